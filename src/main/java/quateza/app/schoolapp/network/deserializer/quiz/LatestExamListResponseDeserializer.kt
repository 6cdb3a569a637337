/*
 * Reads the "assessments" array and turns each element into an Exam through ExamParser.parseExam,
 * always with the OPEN state.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.deserializer.ExamParser
import quateza.app.schoolapp.network.models.quiz.Exam

class LatestExamListResponseDeserializer : JsonDeserializer<LatestExamListResponse>(), ExamParser {

    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): LatestExamListResponse {
        val element = jsonParser.codec.readTree<JsonNode>(jsonParser)
        // An absent key and an explicit JSON null are treated alike, and both give an empty exam
        // list.
        val assessmentsNode = if (element["assessments"] == null || element["assessments"].isNull) null else element["assessments"]
        val assessments = arrayListOf<Exam>()
        assessmentsNode?.forEach {
            assessments.add(parseExam(it, Exam.State.OPEN))
        }
        return LatestExamListResponse(assessments)
    }

}
