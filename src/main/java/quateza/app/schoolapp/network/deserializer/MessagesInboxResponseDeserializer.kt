/*
 * Builds the inbox list from the "messages" array, creating one MessageInbox per element and
 * filling it field by field. Optional fields fall back to defaults, and the author's initials fall
 * back to a slice of the name. The message's top-level link is merged ahead of the parsed
 * attachments.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

import org.joda.time.DateTime

import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.common.AttachmentParser
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.network.models.MessageInbox

class MessagesInboxResponseDeserializer : JsonDeserializer<MessagesInboxResponse>() {
    @Throws(IOException::class)
    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): MessagesInboxResponse {
        val jsonNode: JsonNode = jsonParser.codec.readTree(jsonParser)

        val messagesJson = jsonNode["messages"]

        val messageInboxList = ArrayList<MessageInbox>()

        // The "messages" key must exist, since forEach is called on the node without a null check.
        messagesJson.forEach { messageJson ->
            val messageInbox = MessageInbox()

            messageInbox.apply {
                id = messageJson["id"].asInt()
                message = messageJson["message"].asText()
                // Whether the key is absent or holds JSON null, the chain reaches the elvis
                // default, so the count reads as 0.
                readCount = messageJson["unread_count"]
                    .takeIf { it?.isNull.orFalse().not() }?.asInt() ?: 0
                messageJson["author"].also { author ->
                    authorType = author["type"]
                        .takeIf { it?.isNull.orFalse().not() }?.asText() ?: "normal_user"
                    // authorName is assigned before shortName because the fallback below slices
                    // it: with no initials and the name "Maria", shortName becomes "Ma".
                    authorName = author["name"].asText()
                    // Without initials, use the first two letters of the author name
                    shortName = author["initials"].takeIf { it?.isNull.orFalse().not() }
                        ?.asText() ?: authorName.takeIf { it != null }
                        ?.substring(
                            0,
                            2
                        )
                }
                isReplied = messageJson["has_replies"]
                    .takeIf { it?.isNull.orFalse().not() }?.asBoolean() ?: false
                receiverCanReply = messageJson["receiver_can_reply"]
                    .takeIf { it?.isNull.orFalse().not() }?.asBoolean() ?: false
                topicName = messageJson["topic"]
                    .takeIf { it?.isNull.orFalse().not() }?.asText() ?: ""

                // Joda parses the text as ISO 8601; an unparseable value throws
                // IllegalArgumentException and fails the whole response.
                dateTime = DateTime.parse(messageJson["sent_at"].asText())

                // The "link" key must be present because isNull is read without a safe call; its
                // text becomes the attachment's first argument, with fixed values for the rest.
                val attachmentParsed=Attachment(
                    messageJson["link"].takeIf { it.isNull.not() }?.asText() ?: "", "", "", 0, true
                )

                val attachmentsJson = messageJson["attachments"]
                val attachments=ArrayList<Attachment>()
                // A JSON null link became "" above; that and a link sent as the text "null" are
                // both dropped.
                if(attachmentParsed.attachmentName!="null"&&attachmentParsed.attachmentName.isNotEmpty()){
                    attachments.add(attachmentParsed)
                }
                // The link attachment, when kept, comes before every entry parsed from
                // "attachments".
                attachments.addAll(AttachmentParser.parseAttachments(attachmentsJson))

                attachmentList = attachments
            }

            messageInboxList.add(messageInbox)
        }

        return MessagesInboxResponse(
            messageInboxList = messageInboxList
        )
    }
}
