/*
 * Receives push tokens and data messages from the Huawei push service. New tokens go to the
 * backend only while an access token is stored, and a failed send is kept for a scheduled retry.
 * Data messages are handed to the shared ReceivedMessageHandler logic.
 */
package quateza.app.schoolapp.service

import android.content.Context

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.utils.CrashlyticsUtils
import quateza.app.schoolapp.utils.SchedulersUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

import retrofit2.Response

class HuaweiMessagingService : HmsMessageService(), ReceivedMessageHandler {

    /**
     * Runs the interface's default handling unchanged, so notification building is shared with
     * other push services that use the interface.
     */
    override fun handleReceivedMessage(data: Map<String, String?>, context: Context) {
        super.handleReceivedMessage(data, context)
    }

    override fun onNewToken(token: String) {
        if (SharedPreferencesManager.getInstance().accessToken.isNullOrEmpty()) return
        val networkService = NetworkService.getInstance(applicationContext)
        networkService.sendToken(
            huaweiToken = token,
            context = applicationContext,
            deviceType = 1
        )?.enqueue(object : BaseNetworkCallback<Void?>(this) {

            // Once the backend has the token, the pending copy is cleared so no retry job sends it
            // again.
            override fun onSuccessful(body: Response<Void?>) {
                SharedPreferencesManager.getInstance().hcmToken = null
            }

            // Keeps the token and schedules a background job so it can be sent again later.
            override fun onErrorMessage(errorCode: Int, errorMessage: String) {
                SharedPreferencesManager.getInstance().hcmToken = token
                SchedulersUtils.scheduleUpdateTokenJob(applicationContext, false)
            }
        })
    }

    /**
     * A null message and a message with empty data are handled alike: each is logged as a
     * non-fatal error and produces no notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        if (remoteMessage?.dataOfMap.isNullOrEmpty()) {
            val exception = RuntimeException("Notification data is empty")
            CrashlyticsUtils.logNonFatalException(exception)
            return
        }
        handleReceivedMessage(remoteMessage!!.dataOfMap, applicationContext)
    }
}
