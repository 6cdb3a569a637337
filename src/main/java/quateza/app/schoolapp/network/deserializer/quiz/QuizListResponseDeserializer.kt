/*
 * Takes only the first subject key under "quizzes" and reads its "open" and "closed" exam arrays.
 * It then parses every entry of "subjects" and swaps the placeholder default subject for the
 * parsed subject with the same name. The name has to be set on the placeholder before the subjects
 * loop, because that loop matches on it.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.deserializer.ExamParser
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.quiz.Exam

class QuizListResponseDeserializer : JsonDeserializer<QuizListResponse>(), ExamParser {

    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): QuizListResponse {
        val element = jsonParser.codec.readTree<JsonNode>(jsonParser)

        var defaultSubject = Subject()

        val allSubjects = ArrayList<Subject>()
        var openedExams = ArrayList<Exam>()
        var closedExams = ArrayList<Exam>()

        val quizzes = element["quizzes"]

        if (quizzes != null) {
            val iterator = quizzes.fieldNames()
            // Only the first field name is used. For {"Math":{...},"Art":{...}}, Math becomes the
            // default and Art's quizzes are skipped.
            if (iterator.hasNext()) {
                val subjectName = iterator.next()
                defaultSubject.subjectName = subjectName
                openedExams = getOpenedExams(quizzes[subjectName]["open"])
                closedExams = getClosedExams(quizzes[subjectName]["closed"])
            }
        }

        val subjects = element["subjects"]

        subjects?.forEach {
            parseSubject(it)
                    .run {
                        // If no parsed subject has the matching name, defaultSubject stays a bare
                        // Subject holding only the name. If several subjects match, the last one
                        // wins.
                        if (defaultSubject.subjectName == subjectName)
                            defaultSubject = this
                        allSubjects.add(this)
                    }
        }
        return QuizListResponse(defaultSubject, allSubjects, openedExams, closedExams)
    }
}
