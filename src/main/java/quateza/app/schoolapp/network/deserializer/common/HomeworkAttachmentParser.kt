/*
 * Builds HomeworkAttachment models from JSON. parseAttachments walks the array and keeps only the
 * entries that parseAttachment accepts, so one bad entry is dropped rather than failing the list.
 * parseAttachment can also be called alone for a single object. The file URL is read from
 * "attachment" and the content type from "attachment_type". The content type is also mapped into
 * the model's type by FileUtils.
 */
package quateza.app.schoolapp.network.deserializer.common

import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.utils.FileUtils

object HomeworkAttachmentParser {
    fun parseAttachments(jsonNodeAttachments: JsonNode?): ArrayList<HomeworkAttachment> {
        val attachments = ArrayList<HomeworkAttachment>()

        jsonNodeAttachments?.forEach { jsonNodeAttachment: JsonNode ->
            parseAttachment(jsonNodeAttachment)?.let {
                attachments.add(it)
            }
        }

        return attachments
    }

    fun parseAttachment(jsonNodeAttachment: JsonNode): HomeworkAttachment? {
        // A missing "file_name" key means the entry is not a file attachment, so it returns null
        // and parseAttachments skips it.
        if (jsonNodeAttachment["file_name"] == null) return null

        val fileName = jsonNodeAttachment["file_name"].asText()
        val fileUrl = jsonNodeAttachment["attachment"].asText()
        val contentType = jsonNodeAttachment["attachment_type"].asText()
        val idJsonNode = jsonNodeAttachment["id"]
        // A missing "id" key gives -1 instead of failing, so callers can spot an attachment that
        // has no server id.
        val id = idJsonNode?.asInt() ?: -1

        return HomeworkAttachment(
            fileName,
            fileUrl,
            null,
            attachmentType = contentType,
            attachmentId = id,
            false,
        ).apply {
            type = FileUtils.getFileAttachmentType(contentType)
        }
    }
}
