/*
 * Groups each section's badge object, any of which may be null, with a total count that defaults
 * to 0.
 */
package quateza.app.schoolapp.network.models.notificationBadge

data class NotificationBadges (
    var notificationHomeBadge: NotificationHomeBadge?,
    var messageNotificationBadge: NotificationBadge?,
    var calendarNotificationBadge: NotificationCalendarBadge?,
    var gradeNotificationBadge: NotificationBadge?,
    var totalNotificationBadgesCount:Int?=0
)
