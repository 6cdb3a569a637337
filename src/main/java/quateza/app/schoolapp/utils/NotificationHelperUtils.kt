/*
 * Registers the app's notification channels and posts three kinds of notification: tappable
 * message notifications collected in one group with a summary, an ongoing upload notification, and
 * the finished notification that replaces it. Construction initializes the shared preferences
 * singleton and, on Android 8.0 and above, creates both channels. Every post goes through the
 * lazily cached NotificationManager. A message passes from buildNotificationWithIntent to
 * displayNotification, which sets the launcher badge and posts it, then to
 * displayNotificationGroup for the summary on Android 7.0 and above. The upload notification is
 * returned unposted, and updateUploadingNotification later posts over it under the id the caller
 * supplies.
 */
package quateza.app.schoolapp.utils

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import me.leolin.shortcutbadger.ShortcutBadger

import quateza.app.schoolapp.R
import quateza.app.schoolapp.utils.SharedPreferencesManager.Companion.getInstance

/**
 * A helper class to manage notification channels, and create notifications.
 */
class NotificationHelperUtils(base: Context?) : ContextWrapper(base) {
    /**
     * Filled on first use by getNotificationManager, so members that read it directly rely on that
     * call having happened.
     */
    private var notificationManager: NotificationManager? = null


    init {
        // A null base makes the !! throw before any channel is created.
        getInstance().initialize(base!!)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // changes to these arguments do not reach installs that already have the channel.
            createNotificationChannel(MODULE_CHANNEL_ID, "admin")

            createNotificationChannel(
                UPLOADING_CHANNEL_ID,
                UPLOADING_CHANNEL_NAME,
                false,
                NotificationManager.IMPORTANCE_LOW
            )
        }
    }

    /**
     * Creates and registers a notification channel with the default configuration
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        channelId: String,
        channelName: String,
        showBadge: Boolean = true,
        importance: Int = NotificationManager.IMPORTANCE_HIGH
    ) {
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.setDefaultConfig()
        // The upload channel passes false so upload progress does not add a launcher badge dot.
        notificationChannel.setShowBadge(showBadge)
        getNotificationManager()!!.createNotificationChannel(notificationChannel)
    }


    /**
     * Applies the default lights, vibration and lock screen visibility to the channel
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun NotificationChannel.setDefaultConfig() {
        enableLights(true)
        enableVibration(true)
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        lightColor = Color.BLUE
        // Android reads the array as wait, vibrate, pause, vibrate, pause, so this gives two 500
        // ms buzzes after a 500 ms delay.
        vibrationPattern =
            longArrayOf(VIBRATE_VALUE, VIBRATE_VALUE, VIBRATE_VALUE, VIBRATE_VALUE, VIBRATE_VALUE)
    }

    /**
     * Get system notification manager
     */
    private fun getNotificationManager(): NotificationManager? {
        // Cached after the first lookup so every caller shares one NotificationManager.
        if (notificationManager == null) {
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }

    /**
     * Cancels all notifications when at most one notification is active.
     * {@link android.app.NotificationManager::getActiveNotifications()} is available only
     * in Android 6.0 and above, hence the check is done only when running on
     * Android 6.0 or above.
     */
    fun dismissNotificationGroupIfEmpty() {
        notificationManager?.apply {
            // Reads the cached field without fetching it, so nothing happens before a manager has
            // been obtained. With one or zero active entries, cancelAll clears whatever is left,
            // such as a group summary whose children are gone.
            if (Build.VERSION.SDK_INT >= 23 && activeNotifications?.size!! <= 1)
                cancelAll()
        }
    }

    /**
     * Build notification using non-default text and intent
     */
    fun buildNotificationWithIntent(
        title: String?,
        body: String?,
        intents: Array<Intent>?,
        notificationCount: Int
    ) {
        // The millisecond clock truncated to Int keeps only its low 32 bits and serves as the
        // PendingIntent request code. With FLAG_UPDATE_CURRENT, a matching existing PendingIntent
        // takes the new extras. A null intents array makes the !! throw.
        val id = System.currentTimeMillis().toInt()
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val contentIntent = PendingIntent.getActivities(
            this,
            id,
            intents!!,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // On Android 8.0 and above the channel's settings govern sound, vibration, lights and
        // importance, so the per-notification values set here take effect only on older versions.
        val notificationBuilder = NotificationCompat.Builder(this, MODULE_CHANNEL_ID)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources,
                    R.mipmap.ic_launcher_round
                )
            )
            .setTicker(getString(R.string.app_name))
            .setContentTitle(title)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentText(body)
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(body)
            )
            .setContentIntent(contentIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSound(defaultSoundUri)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setWhen(System.currentTimeMillis())
            .setVibrate(
                longArrayOf(
                    VIBRATE_VALUE,
                    VIBRATE_VALUE,
                    VIBRATE_VALUE,
                    VIBRATE_VALUE,
                    VIBRATE_VALUE
                )
            )
            .setLights(Color.BLUE, LIGHT_VALUE, LIGHT_VALUE)
            .setNumber(1)
            .setColor(toRGB(R.color.colorPrimaryLight, applicationContext))
            .setGroup(GROUP_KEY)

        // Read from the clock again, so this can differ from id. Distinct ids keep each message as
        // its own entry instead of replacing the previous one.
        val notificationId = System.currentTimeMillis().toInt()
        displayNotification(
            notificationBuilder,
            intents,
            id,
            notificationId,
            notificationCount
        )
    }

    private fun displayNotification(
        notificationBuilder: NotificationCompat.Builder,
        intents: Array<Intent>?,
        requestCodeForGroupSummary: Int,
        notificationId: Int,
        notificationCount: Int
    ) {
        val notification = notificationBuilder.build()
        // The badge count is capped, so 150 shows as 99 while 0 to 99 pass unchanged.
        ShortcutBadger.applyNotification(
            applicationContext, notification,
            if (notificationCount > MAX_NUMBER_OF_NOTIFICATIONS) MAX_NUMBER_OF_NOTIFICATIONS else notificationCount
        )

        getNotificationManager()!!.notify(
            notificationId,
            notification
        )
        // The system bundles grouped notifications under a summary from Android 7.0, so older
        // versions skip the summary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            displayNotificationGroup(intents, requestCodeForGroupSummary)
        }
    }

    /**
     * Posts the summary notification of the notification group.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun displayNotificationGroup(intents: Array<Intent>?, requestedCode: Int) {
        val notificationBuilder = NotificationCompat.Builder(this, MODULE_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notifications)
            .setGroup(GROUP_KEY)
            .setGroupSummary(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)

        setContentIntentForNotificationGroup(notificationBuilder, intents, requestedCode)
        // The fixed id Int.MAX_VALUE makes each new summary replace the previous one. The field is
        // non-null here because displayNotification fetched the manager just before.
        notificationManager!!.notify(Int.MAX_VALUE, notificationBuilder.build())
    }

    private fun setContentIntentForNotificationGroup(
        notificationBuilder: NotificationCompat.Builder,
        intents: Array<Intent>?,
        requestedCode: Int
    ) {
        // Uses the same request code and intents as the child notification, so tapping the summary
        // opens the same activities.
        val contentIntent = PendingIntent.getActivities(
            this, requestedCode, intents!!, PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.setContentIntent(contentIntent)
    }

    /**
     * Built but not posted. It is ongoing and not auto-cancelled so the user cannot swipe it away,
     * and it shows an indeterminate progress bar while the upload runs.
     */
    fun buildUploadingNotification(contentTitle: String): Notification {
        return NotificationCompat.Builder(this, UPLOADING_CHANNEL_ID)
            .setContentTitle(contentTitle)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources,
                    R.mipmap.ic_launcher_round
                )
            )
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_file_upload)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(false)
            .setOngoing(true)
            .setVibrate(
                longArrayOf(
                    VIBRATE_VALUE,
                    VIBRATE_VALUE,
                    VIBRATE_VALUE,
                    VIBRATE_VALUE,
                    VIBRATE_VALUE
                )
            )
            .setLights(Color.BLUE, LIGHT_VALUE, LIGHT_VALUE)
            .setProgress(0, 0, true)
            .build()

    }

    fun updateUploadingNotification(
        contentTitle: String, notificationId: Int,
        contentText: String
    ) {
        // Posting under the caller's id replaces the ongoing upload notification. setProgress(0,
        // 0, false) removes the bar, and setOngoing(false) lets the user dismiss it.
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, UPLOADING_CHANNEL_ID)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.ic_file_upload)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        this.resources,
                        R.mipmap.ic_launcher_round
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setOngoing(false)
                .setVibrate(
                    longArrayOf(
                        VIBRATE_VALUE,
                        VIBRATE_VALUE,
                        VIBRATE_VALUE,
                        VIBRATE_VALUE,
                        VIBRATE_VALUE
                    )
                )
                .setLights(Color.BLUE, LIGHT_VALUE, LIGHT_VALUE)
                .setProgress(0, 0, false)

        val notificationManager = getNotificationManager()
        notificationManager!!.notify(notificationId, notificationBuilder.build())

    }

    companion object {
        private const val GROUP_KEY = "notification_group"
        /**
         * Also the channel for message and group summary notifications.
         */
        private const val MODULE_CHANNEL_ID = "Skoolix"
        const val UPLOADING_CHANNEL_ID = "uploading_large_files_channel_id"
        private const val UPLOADING_CHANNEL_NAME = "Uploading files"
        /**
         * Milliseconds the LED stays on and then off.
         */
        private const val LIGHT_VALUE = 3000
        /**
         * Upper bound for the launcher badge count.
         */
        private const val MAX_NUMBER_OF_NOTIFICATIONS = 99
        /**
         * Milliseconds for each step of the vibration pattern.
         */
        private const val VIBRATE_VALUE = 500L
    }
}
