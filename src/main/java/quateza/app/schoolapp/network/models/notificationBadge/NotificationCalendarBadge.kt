package quateza.app.schoolapp.network.models.notificationBadge

/**
 * The calendar tab's badges: violations, events and vacations, one per sub-tab.
 */
class NotificationCalendarBadge(
    val violationBadges: NotificationBadge,
    val eventBadges: NotificationBadge,
    val vacationBadges: NotificationBadge
) {
    /**
     * Recomputed on every read, so a changed count shows at once; e.g. 2 + 0 + 3 gives 5.
     */
    val totalNotification: Int
        get() = violationBadges.count + eventBadges.count + vacationBadges.count

    /**
     * The module of the calendar sub-tab at tabPosition: 4 violations, 5 events, 6 vacations; any
     * other position has none.
     */
    fun getNotificationModuleName(tabPosition: Int): String = when (tabPosition) {
        4 -> violationBadges.name
        5 -> eventBadges.name
        6 -> vacationBadges.name
        else -> ""
    }
}
