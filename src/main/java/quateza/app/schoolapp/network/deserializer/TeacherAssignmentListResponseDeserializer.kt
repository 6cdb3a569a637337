/*
 * Maps each element of the "assignments" array to a TeacherExam through the parseTeacherExam
 * default method inherited from TeacherExamParser. The resulting list is wrapped in a
 * TeacherAssignmentListResponse.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.deserializer.assignment.TeacherAssignmentListResponse
import quateza.app.schoolapp.network.models.quiz.TeacherExam

class TeacherAssignmentListResponseDeserializer : JsonDeserializer<TeacherAssignmentListResponse>(),
    TeacherExamParser {

    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): TeacherAssignmentListResponse {
        val codec = jsonParser.codec
        val jsonNode = codec.readTree<JsonNode>(jsonParser)
        // map keeps the element order, so the list matches the order the server sent.
        val assignmentsNodes: List<TeacherExam>? = jsonNode["assignments"]?.map {
            parseTeacherExam(it)
        }
        return TeacherAssignmentListResponse(assignmentsNodes!!)
    }

}
