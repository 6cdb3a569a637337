/*
 * Mutable holder for the home section's badges, all null until assigned. Files and
 * homework-by-subject use SubjectsNotificationBadges, which carry per-subject lists, while the
 * other sections use single badges.
 */
package quateza.app.schoolapp.network.models.notificationBadge

class NotificationHomeBadge{
     var filesNotificationBadges: SubjectsNotificationBadges? = null
     var homeworkNotificationBadges: NotificationBadge? = null
     var galleryNotificationBadges: NotificationBadge? = null
     var notificationExamsBadge: NotificationExamsBadge? = null
     var notificationListBadges: NotificationBadge? = null
     var homeworkSubjectNotificationBadges: SubjectsNotificationBadges? = null
     var voteNotificationBadges: NotificationBadge? = null

}
