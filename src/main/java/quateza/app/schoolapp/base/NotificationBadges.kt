package quateza.app.schoolapp.base

import androidx.lifecycle.MutableLiveData

/**
 * The unread counts of the signed-in user, shared by every screen: the tabs, the home modules and
 * the launcher badge read them, and a read acknowledgement or a logout changes them.
 */
object NotificationBadges {
    /**
     * Holds null until the first value is set.
     */
    @JvmField
    val notificationBadges =
        MutableLiveData<quateza.app.schoolapp.network.models.notificationBadge.NotificationBadges?>()

    /**
     * The module a push message opened, until its screen has been marked read; "" otherwise.
     */
    @JvmField
    var currentModule: String = ""

    /**
     * Returns the shared instance, so observers see every later change.
     */
    fun getNotificationBadges() = notificationBadges

    fun setCurrentModule(module: String) {
        currentModule = module
    }
}
