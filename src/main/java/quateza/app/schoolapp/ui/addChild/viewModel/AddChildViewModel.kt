/*
 * Holds the school code typed on the add-child screen, allows submission only when the code is
 * non-empty, and sends it to the server. Before submitting, it makes sure a messaging token is
 * stored, fetching one through Firebase Instance ID if none is stored, and only then enqueues the
 * network call. On success, it replaces the saved user's child list, keeps the previously selected
 * child selected, and fires childAddedSuccessfully. On failure, it hides the loading dialog and
 * publishes text through showMessage for the activity to show.
 */
package quateza.app.schoolapp.ui.addChild.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.deserializer.ChildResponse
import quateza.app.schoolapp.network.models.Child
import quateza.app.schoolapp.ui.addChild.view.AddChildActivity
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Response

class AddChildViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts false, so the button stays disabled until a non-empty code arrives.
     */
    val isSubmitButtonEnabled = MutableLiveData(false)
    val childAddedSuccessfully = SingleLiveEvent<Void>()
    var schoolCode = ""

    fun onSchoolCodeEditTextChanged(text: String) {
        schoolCode = text
        updateSubmitButtonState()
    }

    fun onSubmitButtonClicked(activity: AddChildActivity) {
        // The loading dialog stays on until a success, error, network-error or token-failure path
        // sets it back to false.
        loadingDialogLiveEvent.value = true
        val fcmToken = sharedPreferencesManager.fcmToken
        // Without a stored FCM token, fetch and store one before sending the request
        if (fcmToken == null || fcmToken.isEmpty()) {
            // The success listener is tied to the activity, so Play Services removes it when the
            // activity stops. The token is saved before the request, so later submits skip this
            // fetch.
            FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener(
                    activity,
                    OnSuccessListener<InstanceIdResult> { instanceIdResult ->
                        val newToken = instanceIdResult.token
                        SharedPreferencesManager.getInstance().fcmToken = newToken
                        sendAddChildRequest()
                    })
            // The failure listener is registered on a second instanceId lookup. It hides the
            // loading dialog and shows the network error without sending the request.
            FirebaseInstanceId.getInstance().instanceId
                .addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(it: Exception) {
                        loadingDialogLiveEvent.value = false
                        showMessage.value = getApplication<Application>().getString(R.string.network_error)
                        return
                    }
                })
        } else
            sendAddChildRequest()
    }

    private fun sendAddChildRequest() {
        val call = networkService.addChild(schoolCode, getApplication())
        call?.enqueue(object : BaseNetworkCallback<ChildResponse>(getApplication()) {

            override fun onSuccessful(body: Response<ChildResponse>) {
                loadingDialogLiveEvent.value = false
                val user = sharedPreferencesManager.user
                val children = body.body()?.children
                // Keep the previously selected child selected in the refreshed list
                val selectedChildId = user?.childList?.find { it.isSelected }?.id ?: 0L
                user?.childList = children as ArrayList<Child>
                user?.childList?.find { it.id == selectedChildId }?.isSelected = true
                // The updated user is saved before the event fires, so the screen opened next sees
                // the new list.
                sharedPreferencesManager.user = user
                setParentSubdomain(0)
                childAddedSuccessfully.call()
            }

            override fun onErrorMessage(code: Int, message: String) {
                loadingDialogLiveEvent.value = false
                // The message passed by BaseNetworkCallback is shown unchanged in the activity's
                // error dialog.
                showMessage.value = message
            }

            override fun onNetworkError() {
                loadingDialogLiveEvent.value = false
                showMessage.value = getApplication<Application>().getString(R.string.network_error)
            }
        })
    }

    private fun updateSubmitButtonState() {
        // Any non-empty code enables the button, and an empty string disables it.
        isSubmitButtonEnabled.value = schoolCode.isNotEmpty()
    }
}
