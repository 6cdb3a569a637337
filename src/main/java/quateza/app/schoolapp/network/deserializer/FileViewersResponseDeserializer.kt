/*
 * Builds a FileViewersResponse from JSON by mapping each element of the "students" array through
 * parseFileViewer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

class FileViewersResponseDeserializer : JsonDeserializer<FileViewersResponse>() {
    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): FileViewersResponse {
        val jsonNode: JsonNode = jsonParser.codec.readTree(jsonParser)
        val jsonNodesFileViewers = jsonNode.get("students")
        val fileViewers = mutableListOf<FileViewer>()
        // A missing "students" key gives null here, so the result is an empty list rather than an
        // error.
        jsonNodesFileViewers?.forEach { jsonNodeFileViewer ->
            fileViewers.add(parseFileViewer(jsonNodeFileViewer))
        }
        return FileViewersResponse(fileViewers)
    }

    /**
     * Every key must be present, since an absent one gives null before the as-call; asInt and
     * asBoolean return 0 and false for values they cannot convert.
     */
    private fun parseFileViewer(jsonNodeFileViewer: JsonNode): FileViewer {
        val studentId = jsonNodeFileViewer["student_id"].asInt()
        val studentName = jsonNodeFileViewer["student_name"].asText()
        val studentInitials = jsonNodeFileViewer["student_initials"].asText()
        val viewed = jsonNodeFileViewer["viewed"].asBoolean()
        val type = jsonNodeFileViewer["viewers"].asText()
        return FileViewer(studentName, studentInitials, studentId, viewed, type)
    }
}
