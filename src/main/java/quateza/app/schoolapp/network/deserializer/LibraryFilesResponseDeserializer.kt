/*
 * Turns a response JSON tree into a LibraryFilesResponse. Each "library_documents" element goes
 * through the inherited parse, and the "batch_subjects" node goes through getBatchSubjectList. The
 * resulting categories are wrapped in one Subject.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.files.LibraryDocument

class LibraryFilesResponseDeserializer : JsonDeserializer<LibraryFilesResponse>(),
    LibraryFileParser, BatchSubjectParser {

    @Throws(IOException::class)
    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): LibraryFilesResponse {
        val jsonNode: JsonNode = jsonParser.codec.readTree(jsonParser)
        val libraryJsonNode: JsonNode? = jsonNode["library_documents"]
        val documents = ArrayList<LibraryDocument>()
        var subject = Subject()
        var subjects = ArrayList<Subject>()

        // A missing "library_documents" key skips the loop through the safe call, which leaves
        // documents empty.
        libraryJsonNode?.forEach { libraryDocument ->
            documents.add(parse(libraryDocument))
        }

        val subjectJsonNode = jsonNode["batch_subjects"]
        subject.categoryArrayList = ArrayList(getBatchSubjectList(subjectJsonNode))

        // subjects ends up either empty or holding this same single Subject, which is also passed
        // on its own.
        if (subject.categoryArrayList.isNotEmpty())
            subjects.add(subject)

        return LibraryFilesResponse(
            subject,
            documents,
            subjects
        )
    }
}
