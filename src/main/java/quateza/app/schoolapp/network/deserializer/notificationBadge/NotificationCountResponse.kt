/*
 * Carries the grouped unread badge counts, which Jackson fills through
 * NotificationCountResponseDeserializer rather than by matching field names.
 */
package quateza.app.schoolapp.network.deserializer.notificationBadge

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.notificationBadge.NotificationBadges

@JsonDeserialize(using = NotificationCountResponseDeserializer::class)
data class NotificationCountResponse(val unreadNotificationBadges: NotificationBadges)
