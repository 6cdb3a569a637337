/*
 * Reads the "students" array of a JSON object into a StudentsInClassroomResponse, making one
 * Audience per element in array order with its id, name and initials.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Audience

class StudentsInClassroomResponseDeserializer : JsonDeserializer<StudentsInClassroomResponse>() {
    @Throws(IOException::class)
    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): StudentsInClassroomResponse {
        val codec = jsonParser.codec
        val studentsNode = codec.readTree<JsonNode>(jsonParser)["students"]
        val students = mutableListOf<Audience>()
        for (studentNode in studentsNode) {
            val audience = Audience()
            // The id is kept as text through asText, so a numeric id 42 becomes "42".
            audience.id = studentNode["id"].asText()
            audience.name = studentNode["name"].asText()
            // Initials sent as JSON null become an empty string rather than the text "null".
            audience.shortName = studentNode["initials"].takeUnless { it.isNull.orFalse() }?.asText() ?: ""
            students.add(audience)
        }
        return StudentsInClassroomResponse(students)
    }

}
