/*
 * Turns the payload of a started assignment into a StartAssignmentResponse that wraps one Exam.
 * deserialize reads the whole tree, maps each entry of "questions" to a multiple-choice or
 * free-text question by its question_type, and keeps the order. It then passes the list to
 * parseAssignment, which fills the Exam from the top-level fields. MCQ choices come from
 * parseChoices, which the class inherits from QuestionChoiceParser.
 */
package quateza.app.schoolapp.network.deserializer.assignment

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import kotlin.time.Duration.Companion.seconds
import org.joda.time.DateTime
import quateza.app.schoolapp.network.deserializer.quiz.QuestionChoiceParser
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion

class StartAssignmentResponseDeserializer : JsonDeserializer<StartAssignmentResponse>(),
    QuestionChoiceParser {

    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): StartAssignmentResponse {
        val node: JsonNode = jsonParser.codec.readTree(jsonParser)
        val questionTypeFreeText = "free_text"


        // If the payload has no "questions" field, Jackson returns null here and the map call
        // throws, so the whole response fails.
        val quizQuestionList = node["questions"].map {
            // "true_false" takes the MCQ path and is told apart only by the isTrueFalse flag. Any
            // other unknown type aborts the whole deserialization with a RuntimeException rather
            // than skipping that question.
            val question: QuizQuestion = when (it["question_type"].asText()) {
                "mcq", "true_false" -> {
                    parseMCQQuestion(it).apply {
                        // The choices are set after construction, through apply, so the question
                        // object has to exist before its choices are parsed.
                        questionChoiceList = parseChoices(it, false)
                    }
                }
                questionTypeFreeText -> {
                    parseFreeTextQuestion(it)
                }
                else ->
                    throw RuntimeException("Question type is invalid")
            }

            question
        }

        // The list is copied into an ArrayList because parseAssignment, and the Exam it builds,
        // take that concrete type.
        val assignment = parseAssignment(node, ArrayList(quizQuestionList))

        return StartAssignmentResponse(assignment)
    }

    /**
     * State is always OPEN here, whatever the payload says;
     * remaining_duration is read as whole seconds, so 90 becomes 1m 30s.
     */
    private fun parseAssignment(
        jsonNode: JsonNode,
        quizQuestionList: ArrayList<QuizQuestion>
    ) = Exam(
        id = jsonNode["id"].asInt(),
        title = jsonNode["title"].asText(),
        state = Exam.State.OPEN,
        dueToDate = DateTime.parse(jsonNode["available_to"].asText()),
        null,
        quizQuestionList = quizQuestionList,
        remainingDuration = jsonNode["remaining_duration"].asLong().seconds,
        instructions = jsonNode["instructions"].takeIf { !it.isNull }?.asText().orEmpty()
    )

    /**
     * A JSON null title becomes an empty string, while a null attachment stays null for imageUrl.
     * The third argument is fixed at 0f and the comment is always empty.
     */
    private fun parseMCQQuestion(it: JsonNode): QuizMCQQuestion {
        return QuizMCQQuestion(
            id = it["id"].asInt(),
            title = it["title"].takeIf { node -> !node.isNull }?.asText().orEmpty(),
            0f,
            maxAllowedChoices = it["maximum_allowed_choices"].asInt(),
            imageUrl = it["attachment"].takeIf { node -> !node.isNull }?.asText(),
            comment = "",
            isTrueFalse = it["question_type"].asText() == "true_false"
        )
    }

    /**
     * Each submitted_* field that is JSON null becomes an empty string, so a free-text question
     * with no answer yet still gets non-null values. imageUrl alone may be null.
     */
    private fun parseFreeTextQuestion(it: JsonNode): QuizFreeTextQuestion {
        return QuizFreeTextQuestion(
            id = it["id"].asInt(),
            title = it["title"].takeIf { node -> !node.isNull }?.asText().orEmpty(),
            0f,
            imageUrl = it["attachment"].takeIf { node -> !node.isNull }?.asText(),
            comment = "",
            userAnswer = it["submitted_free_text_answer"].takeIf { node -> !node.isNull }?.asText().orEmpty(),
            userUploadedImageUrl = it["submitted_attachment"].takeIf { node -> !node.isNull }?.asText().orEmpty(),
            uploadedFileName = it["submitted_file_name"].takeIf { node -> !node.isNull }?.asText().orEmpty(),
            userUploadedFileType = it["submitted_attachment_type"].takeIf { node -> !node.isNull }?.asText().orEmpty(),
        )
    }


}
