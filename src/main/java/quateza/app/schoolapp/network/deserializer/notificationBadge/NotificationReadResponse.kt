/*
 * Holds the total unread badge count, which may be null and is parsed by
 * NotificationReadResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer.notificationBadge

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = NotificationReadResponseDeserializer::class)
data class NotificationReadResponse(var totalNotificationBadges: Int?)
