/*
 * Builds a MessagesThreadResponse from a JSON object whose "thread" array holds one object per
 * message, keeping the array's order. Each element becomes a MessageInbox with its text, author,
 * initials, topic, sender flag and sent time. It then gets an attachment list in which the
 * message's "link" string, when usable, comes first as its own Attachment. The entries
 * AttachmentParser reads from "attachments" follow it.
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
import quateza.app.schoolapp.network.models.base.BaseMessage

class MessagesThreadResponseDeserializer : JsonDeserializer<MessagesThreadResponse>() {
    @Throws(IOException::class)
    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): MessagesThreadResponse {
        val codec = jsonParser.codec
        val threadNode = codec.readTree<JsonNode>(jsonParser)["thread"]
        val messages = mutableListOf<BaseMessage>()

        for (messageNode in threadNode) {
            val messageInbox = MessageInbox()
            messageInbox.id = messageNode["id"].asInt()
            messageInbox.message = messageNode["message"].asText()
            messageInbox.authorName = messageNode["sent_by_name"].asText()
            // Falls back to the first two letters of the author's name when no initials are sent
            messageInbox.shortName = messageNode["sent_by_initials"].takeUnless { it?.isNull.orFalse() }?.asText() ?: messageInbox.authorName?.take(2)
            // A missing or JSON null topic becomes an empty string, and a missing or null
            // sent_by_me becomes false, so the model gets a plain value rather than null.
            messageInbox.topicName = messageNode["topic"].takeUnless { it?.isNull.orFalse() }?.asText() ?: ""
            messageInbox.sentByMe = messageNode["sent_by_me"].takeUnless { it?.isNull.orFalse() }?.asBoolean() ?: false
            // Joda's DateTime.parse reads sent_at as ISO-8601 text, and text in another format
            // makes it throw, so the whole response fails.
            messageInbox.dateTime = DateTime.parse(messageNode["sent_at"].asText())

            val linkNode = messageNode["link"]
            var link = ""
            if (!linkNode.isNull) {
                link = messageNode["link"].asText()
            }
            // Only the first constructor argument carries data from the message, the URL text; the
            // remaining arguments are fixed values passed for every link.
            val linkAttachment = Attachment(link, "", "", 0, true)

            val attachmentsNode = messageNode["attachments"]
            val attachmentList = mutableListOf<Attachment>()
            // The link entry is added only when the text is non-empty and is not the literal word
            // "null". A message with a link therefore yields that link first, then the parsed
            // attachments.
            if (link != "null" && link.isNotEmpty()) attachmentList.add(linkAttachment)
            attachmentList.addAll(AttachmentParser.parseAttachments(attachmentsNode))
            messageInbox.attachmentList = attachmentList
            messages.add(messageInbox)
        }
        return MessagesThreadResponse(messages)
    }

}
