/*
 * Holds one tab's type, icon resource and names; notificationCount sits in the body, so equals and
 * hashCode ignore it.
 */
package quateza.app.schoolapp.network.models.home

data class HomeTab(
        val type: Type,
        val iconResourceId: Int,
        val name: String,
        val moduleName: String,
) {
    var notificationCount: Int = 0

    enum class Type {
        HOMEWORK, FILES, GALLERY, VOTES, GROUPS, NOTIFICATIONS, EXAMS;
    }
}
