/*
 * Builds a LibraryFileUploadResponse from a JSON tree. Subject batches go to getBatchSubjectList,
 * and each library_documents element goes through the inherited parse. The same steps appear
 * twice: once as the Jackson entry point and once for callers that already hold a JsonNode.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.network.models.files.SubjectBatch

class LibraryFileUploadResponseDeserializer : JsonDeserializer<LibraryFileUploadResponse>(),LibraryFileParser, BatchSubjectParser {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): LibraryFileUploadResponse
    {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)

        val libraryFilesNode = node["library_documents"]
        val subjectBatchesNode = node["batch_subjects"]

        val subjectBatchesList : List<SubjectBatch> = getBatchSubjectList(subjectBatchesNode)
        val libraryFiles : ArrayList<LibraryDocument> = arrayListOf()

        // A missing library_documents key yields an empty document list; documents keep the JSON
        // array order.
        libraryFilesNode?.toList()?.forEach {
            libraryFiles.add(parse(it))
        }

        return LibraryFileUploadResponse(libraryFiles,subjectBatchesList)

    }

    /**
     * Gives the same result as deserialize but skips the parser, so the caller passes the root
     * node holding library_documents and batch_subjects.
     */
    fun getLibraryFileUploadResponse(jsonNode: JsonNode) : LibraryFileUploadResponse
    {
        val libraryFilesNode = jsonNode["library_documents"]
        val subjectBatchesNode = jsonNode["batch_subjects"]

        val subjectBatchesList : List<SubjectBatch> = getBatchSubjectList(subjectBatchesNode)
        val libraryFiles : ArrayList<LibraryDocument> = arrayListOf()

        libraryFilesNode?.toList()?.forEach {
            libraryFiles.add(parse(it))
        }

        return LibraryFileUploadResponse(libraryFiles,subjectBatchesList)
    }
}
