/*
 * A badge that also holds a list of per-subject badges, with a derived total.
 */
package quateza.app.schoolapp.network.models.notificationBadge

class SubjectsNotificationBadges (
    val notificationBadgeId: Int,
    val notificationBadgeName: String,
    val notificationBadgeCount: Int,
    val subjectListBadges: List<NotificationBadge>):NotificationBadge(notificationBadgeId,notificationBadgeName,notificationBadgeCount){
        /**
         * Recomputed on each read by summing each subject badge's count, independent of
         * notificationBadgeCount; an empty list gives 0, and counts 2, 0 and 5 give 7.
         */
        val totalSubjectNotificationsCount: Int
        get() = subjectListBadges.map { it.count }.sum()
}
