/*
 * Converts a JSON array of attachment objects into Attachment models in their original order. A
 * null input gives an empty list.
 */
package quateza.app.schoolapp.network.deserializer.common

import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.Attachment

object AttachmentParser {
    /**
     * Entries that lack a "file_name" key are skipped. The other four keys are read without any
     * check, so each kept entry must have them.
     */
    fun parseAttachments(jsonNodeAttachments: JsonNode?): ArrayList<Attachment> {
        val attachments = ArrayList<Attachment>()

        jsonNodeAttachments?.forEach { jsonNodeAttachment: JsonNode ->
            if(jsonNodeAttachment["file_name"] == null) return@forEach

            val fileName = jsonNodeAttachment["file_name"].asText()
            val fileUrl = jsonNodeAttachment["file_url"].asText()
            val contentType = jsonNodeAttachment["content_type"].asText()
            val id = jsonNodeAttachment["id"].asInt()

            val attachment = Attachment(
                fileName,
                fileUrl,
                contentType,
                id,
            )
            attachments.add(attachment)
        }

        return attachments
    }
}
