package quateza.app.schoolapp.utils

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import quateza.app.schoolapp.service.UpdateTokenJobService

object SchedulersUtils {
    /**
     * The id is fixed: scheduling again with it replaces the pending job, so repeated calls never
     * queue duplicates.
     */
    private const val UPDATE_TOKEN_JOB_ID = 1001
    private const val RETRY_DELAY_MILLIS = 60_000L

    /**
     * Schedules UpdateTokenJobService to send the stored push tokens once a network is available.
     * One job id is used, so a new schedule replaces a pending one; a retry after a failed send
     * waits a minute first.
     */
    fun scheduleUpdateTokenJob(context: Context, isRetry: Boolean) {
        val jobInfo = JobInfo.Builder(
            UPDATE_TOKEN_JOB_ID,
            ComponentName(context, UpdateTokenJobService::class.java)
        ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        if (isRetry) {
            // Only retries wait. A first schedule may run as soon as any network is up.
            jobInfo.setMinimumLatency(RETRY_DELAY_MILLIS)
        }
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.schedule(jobInfo.build())
    }
}
