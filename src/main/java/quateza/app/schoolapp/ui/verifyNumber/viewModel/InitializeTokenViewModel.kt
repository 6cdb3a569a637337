/*
 * Fetches a push token from Firebase instance IDs, or from Huawei Mobile Services if the Firebase
 * lookup fails. It stores the token in SharedPreferencesManager and schedules the token update
 * job. initializeFcmToken is the entry point, and only a failed Firebase lookup leads to
 * initializeHcmToken. The interface keeps no state, and its Huawei path needs the implementer to
 * be a BaseViewModel for its coroutine scope.
 */
package quateza.app.schoolapp.ui.verifyNumber.viewModel

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.utils.CrashlyticsUtils
import quateza.app.schoolapp.utils.SchedulersUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

interface InitializeTokenViewModel {


    fun initializeFcmToken(activity: BaseActivity){
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener(activity, object: OnSuccessListener<InstanceIdResult>{
                override fun onSuccess(instanceIdResult: InstanceIdResult) {
                    SharedPreferencesManager.getInstance().fcmToken = instanceIdResult.token
                    SchedulersUtils.scheduleUpdateTokenJob(activity, false)
                }

            })
        // Fall back to Huawei push when Firebase cannot provide a token
        FirebaseInstanceId.getInstance().instanceId
            .addOnFailureListener(activity, object: OnFailureListener {
                override fun onFailure(exception: Exception) {
                    initializeHcmToken(activity)
                }

            })
    }

    fun initializeHcmToken(activity: BaseActivity){
        (this as BaseViewModel).viewModelScope.launch {
            withContext(Dispatchers.Default) {
                try {
                    val appId = AGConnectServicesConfig.fromContext(activity).getString("client/app_id")
                    val token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
                    SharedPreferencesManager.getInstance().hcmToken = token
                    SchedulersUtils.scheduleUpdateTokenJob(activity, false)
                }catch (ex: ApiException){
                    CrashlyticsUtils.logNonFatalException(ex)
                }
            }
        }

    }


}
