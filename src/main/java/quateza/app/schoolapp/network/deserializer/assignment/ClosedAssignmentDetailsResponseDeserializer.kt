/*
 * Builds a ClosedAssignmentDetailsResponse from a closed-assignment JSON object. The top-level
 * fields become an Exam marked CLOSED. Each entry of "questions" is then turned into an MCQ or
 * free-text question according to its "question_type", and the resulting list is attached to the
 * exam. Choice lists come from QuestionChoiceParser.parseChoices, and each "answer_state" string
 * maps to a QuestionAnswerType.
 */
package quateza.app.schoolapp.network.deserializer.assignment

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

import org.joda.time.DateTime

import quateza.app.schoolapp.network.deserializer.quiz.QuestionChoiceParser
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion

class ClosedAssignmentDetailsResponseDeserializer : JsonDeserializer<ClosedAssignmentDetailsResponse>(),
        QuestionChoiceParser {
    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext)
            : ClosedAssignmentDetailsResponse {

        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)

        val assignment = parseAssignment(node)

        // An unknown question_type aborts the whole parse with a RuntimeException. "true_false"
        // and "mcq" share the MCQ path and differ only by the isTrueFalse flag set in
        // parseMCQQuestion.
        val questions = node["questions"].map {
            when (it["question_type"].asText()) {
                "true_false" -> {
                    // Choices are parsed after the question is constructed and then assigned onto
                    // it; the second argument is true for both choice-based types.
                    parseMCQQuestion(it)
                            .also { q -> q.questionChoiceList = parseChoices(it, true) }
                }
                "mcq" -> {
                    parseMCQQuestion(it)
                            .also { q -> q.questionChoiceList = parseChoices(it, true) }
                }
                "free_text" -> {
                    parseFreeTextQuestion(it)
                }
                else -> {
                    throw RuntimeException("Question type is invalid")
                }
            }
        }

        // Questions are attached after the exam is built because parseAssignment does not read
        // "questions".
        assignment.quizQuestionList = questions

        return ClosedAssignmentDetailsResponse(
                assignment
        )
    }


    /**
     * The due date is read from "available_to" with Joda DateTime.parse. Duration is always null
     * here, and a JSON null for instructions becomes an empty string. studentTotalMark is fixed at
     * Float.MAX_VALUE rather than read from the JSON.
     */
    private fun parseAssignment(jsonNode: JsonNode) = quateza.app.schoolapp.network.models.quiz.Exam(
            id = jsonNode["id"].asInt(),
            title = jsonNode["title"].asText(),
            state = quateza.app.schoolapp.network.models.quiz.Exam.State.CLOSED,
            dueToDate = DateTime.parse(jsonNode["available_to"].asText()),
            duration = null,
            instructions = jsonNode["instructions"].takeUnless { it.isNull }?.asText() ?: "",
            studentTotalMark = Float.MAX_VALUE,
            gradeFinal = jsonNode["grade_final"].asBoolean()
    )

    /**
     * Nullable text fields (title, attachment, comment) go through takeUnless isNull, so a JSON
     * null yields an empty string instead of the text "null". totalMark is fixed at 0 and
     * studentMark at Float.MAX_VALUE.
     */
    private fun parseMCQQuestion(it: JsonNode) = it.let {
        QuizMCQQuestion(
                id = it["id"].asInt(),
                title = it["title"].takeUnless { it.isNull }?.asText() ?: "",
                totalMark = 0F,
                imageUrl = it["attachment"].takeUnless { it.isNull }?.asText() ?: "",
                questionAnswerType = it["answer_state"].asText().let {
                    getAnswerStateType(it)
                },
                studentMark = Float.MAX_VALUE,
                comment = it["comment"].takeUnless { it.isNull }?.asText() ?: "",
                maxAllowedChoices = it["maximum_allowed_choices"].asInt(),
                isTrueFalse = it["question_type"].asText().equals("true_false")
        )
    }

    /**
     * Reads the same shared fields as parseMCQQuestion, plus the student's submitted text answer,
     * attachment, its type and its file name. A missing "submission_id" key gives -1.
     */
    private fun parseFreeTextQuestion(it: JsonNode) = it.let {
        QuizFreeTextQuestion(
                id = it["id"].asInt(),
                title = it["title"].takeUnless { it.isNull }?.asText() ?: "",
                totalMark = 0F,
                imageUrl = it["attachment"].takeUnless { it.isNull }?.asText() ?: "",
                questionAnswerType = it["answer_state"].asText().let {
                    getAnswerStateType(it)
                },
                studentMark = Float.MAX_VALUE,
                comment = it["comment"].takeUnless { it.isNull }?.asText() ?: "",
                userUploadedImageUrl = it["submitted_attachment"].takeUnless { it.isNull }?.asText() ?: "",
                userUploadedFileType = it["submitted_attachment_type"].takeUnless { it.isNull }?.asText() ?: "",
                userAnswer = it["submitted_free_text_answer"].takeUnless { it.isNull }?.asText() ?: "",
                uploadedFileName = it["submitted_file_name"].takeUnless { it.isNull }?.asText() ?: "",
                submissionId = it["submission_id"]?.asInt() ?: -1
        )
    }

    /**
     * Any unrecognised or null state maps to NONE; for example, "graded" gives NONE.
     */
    private fun getAnswerStateType(answerState: String?) = when (answerState) {
        "not_reviewed" -> QuizQuestion.QuestionAnswerType.NOT_REVIEWED
        "incorrect" -> QuizQuestion.QuestionAnswerType.INCORRECT
        "correct" -> QuizQuestion.QuestionAnswerType.CORRECT
        "needs_improvement" -> QuizQuestion.QuestionAnswerType.NEEDS_IMPROVEMENT
        else -> QuizQuestion.QuestionAnswerType.NONE
    }

}
