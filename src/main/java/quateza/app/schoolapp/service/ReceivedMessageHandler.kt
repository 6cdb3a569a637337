/*
 * Turns a push-notification data map into a system notification and an app-icon badge count. The
 * shared handler reads the payload fields, picks which screen the notification opens, and does
 * nothing visible unless a user is logged in. The private helpers map the payload identifier to a
 * bottom-tab position and to a calendar module name. They also decide whether a second intent is
 * needed for screens that have no bottom tab.
 */
package quateza.app.schoolapp.service

import android.content.Context
import android.content.Intent

import me.leolin.shortcutbadger.ShortcutBadger

import quateza.app.schoolapp.getCalendarSelectedTopTab
import quateza.app.schoolapp.getMainIntentOfPushNotification
import quateza.app.schoolapp.getTargetNavigationScreen
import quateza.app.schoolapp.ui.splashScreen.view_model.TargetActivity
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.NotificationHelperUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

interface ReceivedMessageHandler {

    /**
     * Default implementation shared by push services; implementers can call it through super.
     */
    fun handleReceivedMessage(
        data: Map<String, String?>,
        context: Context
    ) {
        val notificationHelperUtils = NotificationHelperUtils(context)
        // Must be numeric: toInt below throws NumberFormatException for any other text.
        val totalUnreadCount = data["total_unread_count"] ?: "0"
        val identifier: String = data["identifier"] ?: TargetActivity.MAIN.moduleName
        // A non-blank subject is preferred as the body text, so message is used only when subject
        // is missing or blank.
        val message = if (data["subject"]?.trim().isNullOrEmpty()) data["message"]?.trim() else {
            data["subject"]?.trim()
        }
        // The order is identifier, subject_id, classroom_id, child_id; entries can be null, and
        // the intent builders receive the list in this order.
        val extraIntentOptionalData = arrayListOf<String?>().apply {
            add(identifier)
            add(data["subject_id"]?.trim())
            add(data["classroom_id"]?.trim())
            add(data["child_id"]?.trim())
        }
        // The payload is parsed before this check, but with no logged-in user nothing is shown and
        // the badge is not changed.
        if (SharedPreferencesManager.getInstance().user == null) return
        notificationHelperUtils.buildNotificationWithIntent(
            data["title"],
            message,
            getNavigationIntents(identifier, extraIntentOptionalData, context),
            totalUnreadCount.toInt()
        )
        // The badge is capped: a count above MAX_NOTIFICATION_NUMBER is shown as
        // MAX_NOTIFICATION_NUMBER, while smaller counts are shown as is.
        ShortcutBadger.applyCount(
            context, totalUnreadCount.toInt()
                .takeIf { it <= Constants.MAX_NOTIFICATION_NUMBER }
                ?: Constants.MAX_NOTIFICATION_NUMBER)

    }

    /**
     * The first intent always opens the main screen on the chosen tab. The second, placed after it
     * so it opens on top, is added only for modules that have no bottom tab.
     */
    private fun getNavigationIntents(
        identifier: String,
        extraIntentOptionalData: ArrayList<String?>,
        context: Context
    ): Array<Intent> {
        val calendarModuleName = getCalendarSelectedModuleName(identifier)
        val pendingIntent = Intent().getMainIntentOfPushNotification(
            context = context,
            bottomTabPosition = getBottomNavigationTabPosition(identifier),
            calendarSelectedModuleName = getCalendarSelectedTopTab(calendarModuleName),
            notificationPayload = extraIntentOptionalData
        )
        val secondPendingIntent = Intent().getTargetNavigationScreen(
            moduleName = identifier,
            notificationUserPayload = extraIntentOptionalData,
            context = context
        )
        return if (isModuleNameNotInMainBottomNavigationTabs(identifier)) {
            arrayOf(pendingIntent, secondPendingIntent)
        } else {
            arrayOf(pendingIntent)
        }
    }

    /**
     * Only absence, events and vacations pick a calendar top tab; every other identifier gives an
     * empty name.
     */
    private fun getCalendarSelectedModuleName(identifier: String): String = when (identifier) {
        TargetActivity.ABSENCE.moduleName -> TargetActivity.ABSENCE.moduleName
        TargetActivity.EVENTS.moduleName -> TargetActivity.EVENTS.moduleName
        TargetActivity.VACATIONS.moduleName -> TargetActivity.VACATIONS.moduleName
        else -> ""
    }


    private fun isModuleNameNotInMainBottomNavigationTabs(moduleName: String) =
        moduleName != TargetActivity.MESSAGES.moduleName
                && moduleName != TargetActivity.EVENTS.moduleName
                && moduleName != TargetActivity.ABSENCE.moduleName
                && moduleName != TargetActivity.VACATIONS.moduleName
                && moduleName != TargetActivity.GRADES.moduleName


    /**
     * Messages map to tab 1, the three calendar modules to tab 2 and grades to tab 3. Any other
     * identifier, including the MAIN default, stays on tab 0.
     */
    private fun getBottomNavigationTabPosition(identifier: String): Int {
        var bottomTabPosition = 0
        when (identifier) {
            TargetActivity.MESSAGES.moduleName ->
                bottomTabPosition = 1
            TargetActivity.ABSENCE.moduleName, TargetActivity.EVENTS.moduleName,
            TargetActivity.VACATIONS.moduleName ->
                bottomTabPosition = 2
            TargetActivity.GRADES.moduleName ->
                bottomTabPosition = 3
        }
        return bottomTabPosition
    }

}
