/*
 * Sends the stored push-messaging device tokens to the server as a scheduled job. onStartJob hands
 * off to updateDeviceToken, which enqueues an asynchronous request. The callback either clears the
 * tokens or calls rescheduleJob, and each path ends the job.
 */
package quateza.app.schoolapp.service

import android.app.job.JobParameters
import android.app.job.JobService
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.utils.SchedulersUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Response

class UpdateTokenJobService : JobService() {

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        val fcmToken = SharedPreferencesManager.getInstance().fcmToken
        val hcmToken = SharedPreferencesManager.getInstance().hcmToken

        // With neither token stored there is nothing to send, so the job ends at once without a
        // retry.
        if (fcmToken == null && hcmToken == null) {
            jobFinished(jobParameters, false)
            return false
        }

        updateDeviceToken(
            jobParameters,
            fcmToken,
            hcmToken
        )
        // Returning true tells the system the work continues after this method returns, so the
        // callback must later call jobFinished.
        return true
    }

    private fun updateDeviceToken(
        jobParameters: JobParameters,
        fcmToken: String?,
        hcmToken: String?
    ) {
        val authenticationToken = SharedPreferencesManager.getInstance().accessToken

        // Without an access token the job ends with no retry, and both stored tokens stay in place
        // for a later run.
        if(authenticationToken.isNullOrEmpty()) {
            jobFinished(jobParameters, false)
            return
        }

        val service = NetworkService.getInstance(applicationContext).sendToken(
            fcmToken,
            hcmToken,
            applicationContext,
            1
        )

        service?.enqueue(object : BaseNetworkCallback<Void?>(this@UpdateTokenJobService) {
            override fun onSuccessful(body: Response<Void?>) {
                // Tokens are cleared only after the server accepts them, so a failed send keeps
                // them for the next attempt.
                SharedPreferencesManager.getInstance().fcmToken = null
                SharedPreferencesManager.getInstance().hcmToken = null
                jobFinished(jobParameters, false)
            }

            override fun onErrorMessage(code: Int, message: String) {
                rescheduleJob(jobParameters, fcmToken, hcmToken)
            }
        })
    }

    fun rescheduleJob(
        jobParameters: JobParameters,
        fcmToken: String?,
        hcmToken: String?
    ) {
        val applicationContext = applicationContext
        SchedulersUtils.scheduleUpdateTokenJob(applicationContext, true)
        // Writes the sent tokens back so the next run reads the same values, and passing true to
        // jobFinished also asks the system to retry this job.
        SharedPreferencesManager.getInstance().fcmToken = fcmToken
        SharedPreferencesManager.getInstance().hcmToken = hcmToken
        jobFinished(jobParameters, true)
    }

    /**
     * Returning false means the system does not retry a job it stops.
     */
    override fun onStopJob(jobParameters: JobParameters): Boolean {
        return false
    }
}
