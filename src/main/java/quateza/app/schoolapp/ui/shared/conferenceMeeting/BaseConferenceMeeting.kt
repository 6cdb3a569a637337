package quateza.app.schoolapp.ui.shared.conferenceMeeting

import android.content.Context
import android.content.Intent
import android.net.Uri
import quateza.app.schoolapp.network.models.Event

/**
 * Starts an event's Zoom meeting in the Zoom app when one is installed; the event's link is opened
 * in a browser otherwise (by the implementer). The implementer reports the outcome to the user.
 */
interface BaseConferenceMeeting {
    val context: Context

    /**
     * True for a Zoom event with a meeting id, on a device with an app that joins Zoom meetings.
     */
    fun openZoomPro(event: Event): Boolean =
        event.zoomMeeting == true && !event.zoomId.isNullOrEmpty() &&
                zoomMeetingIntent(event.zoomId.orEmpty(), event.zoomPassword.orEmpty())
                    .resolveActivity(context.packageManager) != null

    fun startZoomMeeting(meetingId: String, meetingPassword: String, context: Context) {
        try {
            // Still guarded, because startActivity throws when no app takes the intent at launch
            // time.
            context.startActivity(zoomMeetingIntent(meetingId, meetingPassword))
            onSuccessfulZoomMeeting()
        } catch (e: Exception) {
            onFailedZoomMeeting()
        }
    }

    fun onFailedZoomMeeting()

    fun onSuccessfulZoomMeeting()

    private fun zoomMeetingIntent(meetingId: String, meetingPassword: String) = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("zoomus://zoom.us/join")
            .buildUpon()
            .appendQueryParameter("confno", meetingId)
            .appendQueryParameter("pwd", meetingPassword)
            .build()
    )
}
