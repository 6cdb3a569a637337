/*
 * Holds the parsed sent messages; Jackson builds it through MessagesSentResponseDeserializer, as
 * the annotation directs.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.MessagesSent

@JsonDeserialize(using = MessagesSentResponseDeserializer::class)
data class MessagesSentResponse(
    val messagesSentList: List<MessagesSent>
)
