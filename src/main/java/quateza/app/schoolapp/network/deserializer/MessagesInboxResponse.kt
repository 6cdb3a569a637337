/*
 * Holds the parsed inbox messages; Jackson builds it through MessagesInboxResponseDeserializer, as
 * the annotation directs.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.MessageInbox

@JsonDeserialize(using = MessagesInboxResponseDeserializer::class)
data class MessagesInboxResponse(
    val messageInboxList: List<MessageInbox>
)
