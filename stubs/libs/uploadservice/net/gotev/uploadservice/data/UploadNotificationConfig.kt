// Stand-in for net.gotev:uploadservice 4.x (data.UploadNotificationConfig,
// UploadNotificationStatusConfig, UploadNotificationAction), which Maven Central does not serve;
// only the members the app calls.
package net.gotev.uploadservice.data

import android.app.PendingIntent

/**
 * The notification of one upload: its channel and what it shows while uploading, on success,
 * on error and when cancelled.
 */
data class UploadNotificationConfig(
    val notificationChannelId: String,
    val isRingToneEnabled: Boolean,
    val progress: UploadNotificationStatusConfig,
    val success: UploadNotificationStatusConfig,
    val error: UploadNotificationStatusConfig,
    val cancelled: UploadNotificationStatusConfig
)

/**
 * What the notification shows in one state. Title and message go through the placeholders
 * processor. iconColorResourceID is used as the notification's colour value, as given.
 * autoClear removes the notification once this (final) state is reached;
 * clearOnActionForAllStatuses removes it when the user taps it.
 */
data class UploadNotificationStatusConfig(
    val title: String,
    val message: String,
    val iconResourceID: Int = android.R.drawable.ic_menu_upload,
    val iconColorResourceID: Int = 0,
    val largeIconResourceID: Int = 0,
    val autoClear: Boolean = false,
    val clearOnActionForAllStatuses: Boolean = false,
    val actions: ArrayList<UploadNotificationAction> = ArrayList()
)

/**
 * A button of the notification: icon, label and the intent it fires.
 */
data class UploadNotificationAction(
    val icon: Int,
    val title: CharSequence,
    val intent: PendingIntent
) {
    /** The same action, for callers that name its parts iconResourceID, title and action. */
    constructor(title: CharSequence, iconResourceID: Int, action: PendingIntent) :
        this(iconResourceID, title, action)
}
