package quateza.app.schoolapp.network.models.notificationBadge

/**
 * The unread count of one module (or one subject of a module). An empty name means the server
 * sent no badge for it.
 */
open class NotificationBadge(
    val id: Int = 0,
    val name: String = "",
    var count: Int = 0
)
