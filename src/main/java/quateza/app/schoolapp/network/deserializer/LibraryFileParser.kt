/*
 * Maps one library document JSON object onto a new LibraryDocument, field by field. Optional
 * fields use safe calls, so absent keys leave them null. Attachment details are read only when an
 * attachment key exists. File type and category are worked out after the raw fields are set.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode
import org.joda.time.DateTime
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.utils.FileUtils

interface LibraryFileParser : BatchSubjectParser
{
    fun parse(jsonNodeFile: JsonNode): LibraryDocument
    {
        val file : LibraryDocument = LibraryDocument()
        file.id = jsonNodeFile["id"].asInt()
        file.creatorId = jsonNodeFile["creator_id"].asLong()
        file.subjectId = jsonNodeFile["subject_id"].asLong()
        file.batchId = jsonNodeFile["batch_id"].asLong()
        if(jsonNodeFile["creator_name"]!=null)
        file.creatorName = jsonNodeFile["creator_name"]?.asText()
        file.title = jsonNodeFile["title"]?.asText()
        // Treats both an absent key and an explicit JSON null as no subject name, so a JSON null
        // never becomes the text "null".
        file.subjectName = if(jsonNodeFile["subject_name"] == null ||jsonNodeFile["subject_name"].isNull)
            null
        else
            jsonNodeFile["subject_name"]?.asText()
        file.linkName = jsonNodeFile["link_text"]?.asText()
        file.categoryName = jsonNodeFile["category_name"]?.asText()
        file.categoryId = jsonNodeFile["category_id"]?.asText()

        if(jsonNodeFile["attachment"]!=null)
        {
            // The check above only tests key presence, so an attachment holding JSON null still
            // enters this block; a missing attachment_id defaults to 0.
            file.attachmentId = jsonNodeFile["attachment_id"]?.asInt() ?: 0
            file.attachment = jsonNodeFile["attachment"]?.asText()
            // For an attachment_type of image/png, contains("image") is true and isImage is set.
            file.isImage = jsonNodeFile["attachment_type"]?.asText()?.contains("image").orFalse()
            file.attachmentType = jsonNodeFile["attachment_type"]?.asText()
            file.setName(jsonNodeFile["file_name"]?.asText())
        }

        
        file.link = if(jsonNodeFile["link"].isNull)
            null
        else
            jsonNodeFile["link"].asText()

        // Runs after the link and attachment fields are filled, because the type is worked out
        // from the document itself.
        file.type = FileUtils.getFileType(file)
        file.createdAt = DateTime.parse(jsonNodeFile["created_at"].asText())

        val classroomNames:ArrayList<String> = arrayListOf()
        val classroomName= jsonNodeFile["classrooms_names"]

        // A missing classrooms_names key leaves an empty list rather than null.
        classroomName?.toList()?.forEach{
            classroomNames.add(it.asText())
        }
        file.classroomNames = classroomNames
        file.category = getBatchSubject(jsonNodeFile)

        return file
    }

}
