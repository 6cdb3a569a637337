/*
 * Converts exam JSON into Exam objects and subject JSON into Subject objects. The two list helpers
 * iterate an array node and run parseExam on each element with a fixed state, CLOSED or OPEN. A
 * null array node gives an empty list rather than an error.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode
import kotlin.time.Duration.Companion.seconds
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.QuizQuestion

interface ExamParser {
    /**
     * A missing id or name throws.
     */
    fun parseSubject(it: JsonNode): Subject {

        val subject = Subject()

        subject.id = it["id"].asLong()
        subject.subjectName = it["name"].asText()

        return subject
    }

    fun getClosedExams(jsonNodeOpenedExams: JsonNode?): ArrayList<Exam> {

        val exams = ArrayList<Exam>()

        jsonNodeOpenedExams?.forEach {
            exams.add(parseExam(it, Exam.State.CLOSED))
        }

        return exams
    }

    fun getOpenedExams(jsonNodeOpenedExams: JsonNode?): ArrayList<Exam> {
        val exams = ArrayList<Exam>()

        jsonNodeOpenedExams?.forEach {
            exams.add(parseExam(it, Exam.State.OPEN))

        }
        return exams
    }

    fun parseExam(it: JsonNode, state: Exam.State): Exam {
        val id = it["id"].asInt()
        val title = it["title"].asText()
        // available_to is required and sets the exam date; parsing throws on missing or
        // unparseable text.
        val dateTime = DateTime.parse(it["available_to"].asText())
        val questions = ArrayList<QuizQuestion>()
        // A JSON null and a missing subject_name both become null.
        val subjectName = it["subject_name"]?.let { if (it.isNull) null else it }?.asText()
        // duration is read as whole seconds, so 1800 becomes a 30-minute Duration; a missing key
        // leaves it null.
        val duration = it["duration"]?.asLong()?.seconds
        val creatorName = it["creator_name"].asText()
        val started = it["started"].asBoolean()
        val canContinue = it["started"].asBoolean()
        // Missing mark, total and grade_final default to 0, 0 and false.
        val mark = it["mark"]?.asDouble()?.toFloat() ?: 0f
        val total = it["student_total_mark"]?.asDouble()?.toFloat() ?: 0f
        val finalGrade = it["grade_final"]?.asBoolean() ?: false

        // Only the text "quiz" maps to QUIZ; every other type becomes ASSIGNMENT.
        val type = if (it["type"].asText() == "quiz") {
            Exam.ExamType.QUIZ
        } else {
            Exam.ExamType.ASSIGNMENT
        }

        return Exam(
            id,
            title,
            state,
            dateTime,
            duration,
            null,
            creatorName,
            subjectName,
            questions,
            started,
            "",
            mark,
            total,
            finalGrade,
            type,
            canContinue
        )
    }
}
