/*
 * Turns a teacher quiz list payload into a TeacherQuizListResponse. It reads the whole body as a
 * tree and maps each element of its "quizzes" array through parseTeacherExam, which comes from
 * TeacherExamParser.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.deserializer.quiz.TeacherQuizListResponse

class TeacherQuizListResponseDeserializer : JsonDeserializer<TeacherQuizListResponse>(), TeacherExamParser {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): TeacherQuizListResponse {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)

        node["quizzes"].let {
            return TeacherQuizListResponse(
                    exams = it.map {
                        // The resulting exams keep the order of the quizzes array.
                        parseTeacherExam(it)
                    }
            )
        }
    }
}
