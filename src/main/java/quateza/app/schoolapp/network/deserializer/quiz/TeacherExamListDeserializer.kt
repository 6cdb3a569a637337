/*
 * Maps each element of the "assignments_quizzes" array through parseTeacherExam from
 * TeacherExamParser, and wraps the resulting list in a TeacherExamListResponse.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.deserializer.TeacherExamParser

class TeacherExamListDeserializer : JsonDeserializer<TeacherExamListResponse>(), TeacherExamParser {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): TeacherExamListResponse {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)
        // A missing field makes this null and the !! below throws NullPointerException. An empty
        // array yields an empty exam list.
        val assignmentsQuizzesNode = node["assignments_quizzes"]?.map {
            parseTeacherExam(it)
        }

        return TeacherExamListResponse(exams = assignmentsQuizzesNode!!)
    }
}
