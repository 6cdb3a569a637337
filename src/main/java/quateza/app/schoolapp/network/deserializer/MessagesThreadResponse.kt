/*
 * Wraps a list of BaseMessage values; Jackson builds it through
 * MessagesThreadResponseDeserializer, as the annotation directs.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.base.BaseMessage

@JsonDeserialize(using = MessagesThreadResponseDeserializer::class)
data class MessagesThreadResponse(
    val baseMessageList: List<BaseMessage>
)
