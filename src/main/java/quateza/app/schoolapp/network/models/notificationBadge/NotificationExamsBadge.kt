package quateza.app.schoolapp.network.models.notificationBadge

/**
 * The exams tab's badge: its quizzes and assignments together, shown on the home tab named
 * appModuleName.
 */
class NotificationExamsBadge(
    val quizzesNotificationBadges: SubjectsNotificationBadges,
    val assignmentsNotificationBadges: SubjectsNotificationBadges,
    val appModuleName: String
) {
    /**
     * Recomputed on every read; e.g. 4 quizzes and 1 assignment give 5.
     */
    val totalNotification: Int
        get() = quizzesNotificationBadges.count + assignmentsNotificationBadges.count
}
