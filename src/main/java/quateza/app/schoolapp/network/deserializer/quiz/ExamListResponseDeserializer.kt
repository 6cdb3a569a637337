/*
 * Builds an ExamListResponse from a JSON tree in two passes. Exams come from the first subject key
 * under assignments_quizzes. The subjects array is then parsed, and the entry whose name matches
 * that key replaces the placeholder subject.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.deserializer.ExamParser
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.quiz.Exam

class ExamListResponseDeserializer : JsonDeserializer<ExamListResponse>(), ExamParser {

    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): ExamListResponse {
        val jsonNode = jsonParser.codec.readTree<JsonNode>(jsonParser)

        val onlineExamsNode = jsonNode.get("assignments_quizzes")

        var subject = Subject()
        val subjects = mutableListOf<Subject>()
        var openExams = mutableListOf<Exam>()
        var closedExams = mutableListOf<Exam>()

        // Only the first field of assignments_quizzes is read, so exams of any later subjects are
        // ignored. With no node or no field, subject stays a default Subject and both exam lists
        // stay empty.
        if(onlineExamsNode != null){
            val subjectNames = onlineExamsNode.fieldNames()
            if (subjectNames.hasNext()){
                val subjectName = subjectNames.next()

                subject.subjectName = subjectName
                openExams = getOpenedExams(onlineExamsNode.get(subjectName).get("open"))
                closedExams = getClosedExams(onlineExamsNode.get(subjectName).get("closed"))
            }
        }

        val subjectsNode = jsonNode.get("subjects")
        subjectsNode?.let {


            subjectsNode.asSequence().forEach {
                val nextSubject = parseSubject(it)
                subjects.add(nextSubject)

                // Swapping in the parsed subject gives the result the full subject record instead
                // of only its name. If several entries share that name, the last one wins.
                if (subject.subjectName == nextSubject.subjectName){
                    subject = nextSubject
                }
            }
        }

        return ExamListResponse(
            subject = subject,
            subjects = subjects,
            openExams = openExams,
            closedExams = closedExams
        )
    }
}
