/*
 * Provides a default method that any deserializer can mix in to turn one exam JSON object into a
 * TeacherExam.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode

import org.joda.time.DateTime

import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.TeacherExam

interface TeacherExamParser {
    /**
     * The four date fields go through Joda's ISO parser. Type maps only the exact text "quiz" to
     * QUIZ, and any other value, including "Quiz", becomes ASSIGNMENT. A missing mark becomes 0,
     * and a mark such as 7.5 is read as a double and then narrowed to 7.5f.
     */
    fun parseTeacherExam(it: JsonNode) = TeacherExam(
        id = it["id"].asInt(),
        title = it["title"].asText(),
        availableFrom = DateTime.parse(it["available_from"].asText()),
        availableTo = DateTime.parse(it["available_to"].asText()),
        creatorType = it["creator_type"].asText(),
        creatorId = it["creator_id"].asInt(),
        subjectId = it["subject_id"].asInt(),
        position = it["position"].asText(),
        batchId = it["batch_id"].asInt(),
        createdAt = DateTime.parse(it["created_at"].asText()),
        updatedAt = DateTime.parse(it["updated_at"].asText()),
        instructions = it["instructions"].asText(),
        educationYearId = it["education_year_id"].asInt(),
        creatorName = it["creator_name"].asText(),
        subjectName = it["subject_name"].asText(),
        numberOfQuestions = it["number_of_questions"].asInt(),
        type = if (it["type"].asText() == "quiz") Exam.ExamType.QUIZ else Exam.ExamType.ASSIGNMENT,
        totalMark = it["mark"]?.asDouble()?.toFloat() ?: 0f
    )
}
