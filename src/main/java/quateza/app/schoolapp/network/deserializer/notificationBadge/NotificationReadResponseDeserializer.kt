package quateza.app.schoolapp.network.deserializer.notificationBadge

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * Reads the unread total left after a module was marked read, under "total_unread_count" as in
 * the badge count; a missing or null key leaves it null.
 */
class NotificationReadResponseDeserializer : JsonDeserializer<NotificationReadResponse>() {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): NotificationReadResponse {
        // Reads the body as a tree so a missing key can be told apart from one that is present.
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)
        // asInt turns a present but non-numeric value into 0, not null.
        return NotificationReadResponse(node["total_unread_count"]?.takeUnless { it.isNull }?.asInt())
    }
}
