/*
 * Builds the sent-message list from the "messages" array, one MessagesSent per element. The
 * recipient type is mapped through getSendingToType and the status through the MessagesSent.Status
 * enum. Link and attachment handling mirrors the inbox deserializer, except for the "null" text
 * check. Optional fields take defaults, but id, status and sent_at must parse or the whole
 * response fails.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import java.util.Locale

import org.joda.time.DateTime

import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.common.AttachmentParser
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.network.models.MessagesSent
import quateza.app.schoolapp.network.models.base.BaseMessage

class MessagesSentResponseDeserializer : JsonDeserializer<MessagesSentResponse>() {
    @Throws(IOException::class)
    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): MessagesSentResponse {

        val jsonNode: JsonNode = jsonParser.codec.readTree(jsonParser)

        val messagesJson = jsonNode["messages"]

        val messagesSentList = ArrayList<MessagesSent>()

        messagesJson.forEach { messageJson ->
            MessagesSent().also { messagesSent ->

                messagesSent.apply {

                    // The id is read as text and then converted, so both 42 and "42" yield 42;
                    // non-numeric text throws NumberFormatException.
                    id = messageJson["id"].asText().toInt()
                    sentToName = messageJson["sent_to"].asText()
                    message = messageJson["message"].asText()
                    topicName = messageJson["topic"]
                        .takeIf { it?.isNull.orFalse().not() }?.asText() ?: ""
                    receiverCanReply = messageJson["receiver_can_reply"]
                        .takeIf { it?.isNull.orFalse().not() }?.asBoolean() ?: false
                    // Without initials, use the first two letters of the author name
                    shortName = messageJson["sent_by_initials"]
                        .takeIf { it?.isNull.orFalse().not() }?.asText() ?: authorName.takeIf { it != null }
                        ?.substring(
                            0,
                            2
                        )

                    dateTime = DateTime.parse(messageJson["sent_at"].asText())

                    // A missing or null "sent_to_type" passes null on, which getSendingToType maps
                    // to HOMEUSER.
                    sendingToType = getSendingToType(
                        messageJson["sent_to_type"]
                            .takeIf { it?.isNull.orFalse().not() }?.asText()
                    )

                    // The status text is uppercased with the default locale and must then equal a
                    // Status constant name, otherwise valueOf throws IllegalArgumentException.
                    status = MessagesSent.Status.valueOf(
                        messageJson["status"].asText()
                            .uppercase(Locale.getDefault())
                    )

                    val attachmentParsed = Attachment(
                        messageJson["link"].takeIf { it.isNull.not() }?.asText() ?: "", "", "", 0, true
                    )
                    val attachmentsJson = messageJson["attachments"]

                    val attachments=ArrayList<Attachment>()
                    // Only the empty string is filtered here (a JSON null link became "" above), so
                    // a link sent as the text "null" is still added, unlike in the inbox.
                    if(attachmentParsed.attachmentName.isNotEmpty()){
                        attachments.add(attachmentParsed)
                    }
                    // As in the inbox, the link attachment comes first, followed by every parsed
                    // entry.
                    attachments.addAll(AttachmentParser.parseAttachments(attachmentsJson))

                    attachmentList = attachments
                }
                messagesSentList.add(messagesSent)
            }
        }

        return MessagesSentResponse(
            messagesSentList = messagesSentList
        )

    }

    /**
     * Matching is exact and case-sensitive: "Group" gives GROUP, while "group", null or any other
     * text gives HOMEUSER.
     */
    private fun getSendingToType(typeString: String?): BaseMessage.SendingToType {

        return when (typeString) {
            "Group" -> BaseMessage.SendingToType.GROUP
            "Classroom" -> BaseMessage.SendingToType.CLASSROOM
            else -> BaseMessage.SendingToType.HOMEUSER
        }

    }
}
