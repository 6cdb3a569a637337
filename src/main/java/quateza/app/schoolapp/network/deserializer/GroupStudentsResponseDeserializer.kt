package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * Builds the students who booked a group from the "students" array. As for groups, a status of 1
 * means the booking is confirmed; the classroom is optional.
 */
class GroupStudentsResponseDeserializer : JsonDeserializer<GroupStudentsResponse>() {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): GroupStudentsResponse {
        val root = jsonParser.codec.readTree<JsonNode>(jsonParser)
        val students = mutableListOf<StudentGroupReservationInfo>()

        root["students"].forEach { studentNode ->
            students.add(StudentGroupReservationInfo().apply {
                id = studentNode["id"].asLong()
                studentName = studentNode["name"].asText()
                studentNode["classroom"]?.takeUnless { it.isNull }?.let {
                    classId = it["id"].asText()
                    className = it["name"].asText()
                }
                isConfirmed = studentNode["status"].asInt() == 1
            })
        }
        return GroupStudentsResponse(students)
    }
}
