package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * Builds the students who booked a group from the "students" array, each with whether the school
 * confirmed the booking; the classroom name is optional.
 */
class GroupStudentsResponseDeserializer : JsonDeserializer<GroupStudentsResponse>() {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): GroupStudentsResponse {
        val root = jsonParser.codec.readTree<JsonNode>(jsonParser)
        val students = mutableListOf<StudentGroupReservationInfo>()

        // Students keep the order of the array, and an empty array gives an empty list.
        root["students"].forEach { studentNode ->
            students.add(StudentGroupReservationInfo().apply {
                id = studentNode["id"].asLong()
                studentName = studentNode["name"].asText()
                // A JSON null is filtered here so that asText does not store the text "null" as
                // the class name.
                className = studentNode["classroom_name"]?.takeUnless { it.isNull }?.asText()
                isConfirmed = studentNode["confirmed"].asBoolean()
            })
        }
        return GroupStudentsResponse(students)
    }
}
