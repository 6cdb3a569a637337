/*
 * Holds the parsed notification list, which Jackson decodes with NotificationResponseDeserializer
 * instead of mapping the properties by default.
 */
package quateza.app.schoolapp.network.deserializer.notification

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.notification.Notification

@JsonDeserialize(using = NotificationResponseDeserializer::class)
data class NotificationResponse(val notificationList: List<Notification>)
