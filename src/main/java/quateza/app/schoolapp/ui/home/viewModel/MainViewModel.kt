/*
 * Clears notification badges for the home screen's bottom tabs and the calendar's sub-tabs once a
 * tab's data has loaded. handleOnDataFinished sends the tab position to a per-module handler. The
 * handler reads the count from the shared NotificationBadges holder and sends a notification_read
 * request unless the count is exactly zero. On success, the app icon total is updated from the
 * response and the tab's count is reset to zero in place. bottomTabPosition then emits the tab to
 * refresh: 2 for calendar sub-tabs, otherwise the tab itself. On error, the message goes to
 * showMessage.
 */
package quateza.app.schoolapp.ui.home.viewModel

import android.app.Application

import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.NotificationBadges
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationReadResponse
import quateza.app.schoolapp.utils.NotificationHelperUtils
import quateza.app.schoolapp.utils.notifyObserver

import retrofit2.Response

class MainViewModel(
    application: Application
) : BaseViewModel(
    application = application
) {

    /**
     * Emits the tab whose badge was just cleared, only after a successful request. Calendar
     * sub-tabs 4 to 6 are reported as their parent tab 2.
     */
    val bottomTabPosition: SingleLiveEvent<Int> = SingleLiveEvent()

    /**
     * Receive The Last Opened Tab Then Check Notification Badge Of This Tab
     * And Send {notification_read} Request If Notification Badge Count Is Not Equal To Zero
     */

    fun handleOnDataFinished(tabPosition: Int) {

        // 1 is messages, 3 is grades, and 4 to 6 are calendar sub-tabs. Any other position,
        // including 2, sends nothing.
        when (tabPosition) {

            1 -> {
                handleSendMessagesReadRequest(tabPosition)
            }

            3 -> {
                handleSendGradesReadRequest(tabPosition)
            }

            4, 5 -> {
                handleSendCalendarReadRequest(tabPosition)
            }

            6 -> {
                handleSendCalendarReadRequest(tabPosition)
            }
        }

    }

    /**
     * Check Notification Badge Count For Grade
     * And Send {notification_read} Request If Is Not Equal To Zero
     */

    private fun handleSendGradesReadRequest(tabPosition: Int) {

        val gradeNotificationBadgesCount = getBottomTabNotificationBadges(tabPosition)

        // A request goes out whenever the count is not exactly 0. For example, a count of 3 sends
        // one, and a null count also sends one if the grade badge object exists.
        if (gradeNotificationBadgesCount == null || gradeNotificationBadgesCount != 0) {

            // The module name sent to the server comes from this badge, so without it no request
            // can be made.
            if (NotificationBadges.notificationBadges.value?.gradeNotificationBadge != null) {

                val notificationModuleName =

                    NotificationBadges.notificationBadges.value?.gradeNotificationBadge!!.name

                sendNotificationReadBottomTabRequest(tabPosition, notificationModuleName)

            }

        }

    }

    /**
     * Check Notification Badge Count For Calendar
     * And Send {notification_read} Request If Is Not Equal To Zero
     */

    private fun handleSendCalendarReadRequest(tabPosition: Int) {

        // Uses the sub-tab lookup, because getBottomTabNotificationBadges returns 0 for positions
        // 4 to 6 and would always skip the request.
        val calendarNotificationBadgesCount = getCalendarTabNotificationBadges(tabPosition)

        if (calendarNotificationBadgesCount == null || calendarNotificationBadgesCount != 0) {

            if (NotificationBadges.notificationBadges.value?.calendarNotificationBadge != null) {

                // The calendar badge picks the module name that belongs to this sub-tab position.
                val notificationModuleName =

                    NotificationBadges.notificationBadges.value?.calendarNotificationBadge!!
                        .getNotificationModuleName(tabPosition)

                sendNotificationReadBottomTabRequest(tabPosition, notificationModuleName)

            }

        }

    }

    /**
     * Check Notification Badge Count For Messages
     * And Send {notification_read} Request If Notification Badge Count Is Not Equal To Zero
     */

    private fun handleSendMessagesReadRequest(tabPosition: Int) {

        val messagesNotificationBadgesCount = getBottomTabNotificationBadges(tabPosition)

        if (messagesNotificationBadgesCount == null || messagesNotificationBadgesCount != 0) {

            if (NotificationBadges.notificationBadges.value?.messageNotificationBadge != null) {

                val notificationModuleName =

                    NotificationBadges.notificationBadges.value?.messageNotificationBadge!!.name

                sendNotificationReadBottomTabRequest(tabPosition, notificationModuleName)

            }

        }

    }

    /**
     * Make [notification_read] Request To Set As Read Selected Tab
     */

    private fun sendNotificationReadBottomTabRequest(
        tabPosition: Int,
        notificationModuleName: String?
    ) {

        // A missing module name means there is nothing to mark as read, so no request is sent.
        if (notificationModuleName == null) return

        // The second argument is passed as null. If the call object is null, nothing is enqueued
        // and the badges stay as they are.
        networkService.sendNotificationRead(
            notificationModuleName,
            null
        )?.enqueue(object :

            BaseNetworkCallback<NotificationReadResponse>(
                context = getApplication(),
                baseViewModelContract = this
            ) {

            override fun onSuccessful(response: Response<NotificationReadResponse>) {

                // Updates the app icon with the server's new total. The value may be null when the
                // response has no body.
                updateAppIconNotificationBadgesCount(
                    response.body()?.totalNotificationBadges
                )

                // Resets the count by mutating the current badge object in place. This sets no new
                // value on the holder.
                clearBottomTabNotificationBadges(tabPosition)

                if (isBottomTabPositionCalendar(tabPosition)) {

                    // Calendar sub-tabs report the parent calendar tab 2, and their own badges are
                    // refreshed through the notifyObserver call below.
                    updateBottomTabNotificationPosition(2)

                    notifyCalendarTopTabNotificationBadges()

                } else {

                    updateBottomTabNotificationPosition(tabPosition)

                }

            }

            override fun onErrorMessage(
                code: Int,
                message: String
            ) {

                // Before the error message is shown, the helper is asked to dismiss the
                // notification group if it is empty.
                NotificationHelperUtils(getApplication())
                    .dismissNotificationGroupIfEmpty()

                showMessage.value = message

            }

        })

    }

    /**
     * notify Observers To Set Notification Badge
     * On The Top Tabs In Calendar Subscripting
     */

    private fun notifyCalendarTopTabNotificationBadges() {

        // Sub-tab counts were changed in place, so observers are re-notified explicitly for the
        // calendar's top tabs to redraw.
        NotificationBadges.notificationBadges.notifyObserver()

    }

    /**
     * Clear Notification Badge Of The Selected Bottom Tab
     */

    private fun clearBottomTabNotificationBadges(tabPosition: Int) {

        // Uses the same positions as handleOnDataFinished. Positions 4 to 6 clear the violation,
        // event and vacation counts in that order, and any other position changes nothing.
        when (tabPosition) {

            1 -> {

                NotificationBadges
                    .notificationBadges
                    .value
                    ?.messageNotificationBadge
                    ?.count = 0
            }

            3 -> {

                NotificationBadges
                    .notificationBadges
                    .value
                    ?.gradeNotificationBadge
                    ?.count = 0
            }

            4 -> {

                NotificationBadges
                    .notificationBadges
                    .value
                    ?.calendarNotificationBadge
                    ?.violationBadges
                    ?.count = 0
            }

            5 -> {

                NotificationBadges
                    .notificationBadges
                    .value
                    ?.calendarNotificationBadge
                    ?.eventBadges
                    ?.count = 0
            }

            6 -> {

                NotificationBadges
                    .notificationBadges
                    .value
                    ?.calendarNotificationBadge
                    ?.vacationBadges
                    ?.count = 0
            }

        }

    }

    /**
     * Set Bottom Tab Position as Parent Position
     * If Calendar Is Preview When The Request Success
     */

    private fun updateBottomTabNotificationPosition(tabPosition: Int) {

        bottomTabPosition.value = tabPosition

    }

    /**
     * Get Notification Badges Count Of Bottom Tabs
     */

    fun getBottomTabNotificationBadges(tabPosition: Int): Int? {

        // Positions 1 and 3 return their own counts, and 2 returns the calendar's total. Any other
        // position returns 0, and a missing badge gives null.
        return when (tabPosition) {

            1 -> {

                NotificationBadges.notificationBadges.value
                    ?.messageNotificationBadge
                    ?.count

            }

            2 -> {

                NotificationBadges.notificationBadges.value
                    ?.calendarNotificationBadge
                    ?.totalNotification

            }

            3 -> {

                NotificationBadges.notificationBadges.value
                    ?.gradeNotificationBadge
                    ?.count

            }

            else -> 0

        }

    }

    /**
     * Get Notification Badges Count Of Calendar's Sub Tabs
     */

    private fun getCalendarTabNotificationBadges(tabPosition: Int): Int? {

        // Maps sub-tab 4 to violations, 5 to events and 6 to vacations. Any other position returns
        // 0, and a missing badge gives null.
        return when (tabPosition) {

            4 -> {

                NotificationBadges.notificationBadges.value?.calendarNotificationBadge
                    ?.violationBadges
                    ?.count

            }

            5 -> {

                NotificationBadges.notificationBadges.value?.calendarNotificationBadge
                    ?.eventBadges
                    ?.count

            }

            6 -> {

                NotificationBadges.notificationBadges.value?.calendarNotificationBadge
                    ?.vacationBadges
                    ?.count

            }

            else -> 0

        }

    }

    /**
     * Decides whether a successful request reports tab 2 and re-notifies the calendar's sub-tab
     * badges.
     */
    private fun isBottomTabPositionCalendar(tabPosition: Int): Boolean {

        return tabPosition == 4 || tabPosition == 5 || tabPosition == 6

    }


}
