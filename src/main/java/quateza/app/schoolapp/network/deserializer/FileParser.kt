/*
 * Builds a Document from one file JSON object, reusing CategoryParser's category logic through
 * overrides that only delegate to its defaults. parse fills the plain fields first, then the
 * attachment data, then the category read from the same node. The derived file type is set last.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode
import org.joda.time.DateTime
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.utils.FileUtils

interface FileParser : CategoryParser {

    override fun getCategory(jsonNodeCategory: JsonNode): Category {
        return super.getCategory(jsonNodeCategory)
    }

    override fun getCategoryList(categoryJsonNode: JsonNode): List<Category> {
        return super.getCategoryList(categoryJsonNode)
    }

    fun parse(jsonNodeFile: JsonNode): Document {
        val document = Document()

        document.id = jsonNodeFile["id"].asInt()
        document.availableToId = jsonNodeFile["available_to_id"].asInt()
        document.creatorId = jsonNodeFile["creator_id"].asLong()
        document.subjectId = jsonNodeFile["subject_id"].asLong()
        document.date = DateTime.parse(jsonNodeFile["available_from"].asText())
        document.availableFrom = DateTime.parse(jsonNodeFile["available_from"].asText())
        document.creatorName = jsonNodeFile["creator_name"].asText()
        document.title = jsonNodeFile["title"].asText()
        // A JSON null subject_name becomes null, but a missing key throws because the null check
        // is called on the node itself.
        document.subjectName = jsonNodeFile["subject_name"].let { if (it.isNull) null else it }?.asText()
        document.linkName = jsonNodeFile["link_text"].asText()
        // The status text is upper-cased before the enum lookup, so matching ignores case; a value
        // with no matching constant throws.
        document.status =
            Document.Status.valueOf(jsonNodeFile["status"].asText().uppercase())

        // Any attachment key, even a JSON null, enters this block, where attachment_type and
        // file_name are then required and attachment_id defaults to 0.
        jsonNodeFile["attachment"]?.let {
            document.attachmentId = jsonNodeFile["attachment_id"]?.asInt() ?: 0
            document.attachment = it.asText()
            document.isImage = jsonNodeFile["attachment_type"].asText().contains("image")
            document.attachmentType = jsonNodeFile["attachment_type"].asText()
            document.setName(jsonNodeFile["file_name"].asText())
        }

        document.link =
            if (jsonNodeFile["link"].isNull) null else jsonNodeFile["link"].asText()
        document.category = getCategory(jsonNodeFile)

        // The file type comes last because it receives the document filled by the steps above.
        document.type = FileUtils.getFileType(document)

        document.isViewed = jsonNodeFile["viewed"]?.asBoolean().orFalse()
        document.isPinned = jsonNodeFile["pinned"]?.asBoolean().orFalse()

        return document
    }
}
