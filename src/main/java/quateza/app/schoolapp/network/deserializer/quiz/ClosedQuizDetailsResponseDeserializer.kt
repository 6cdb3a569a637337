/*
 * Builds a closed quiz's details from its JSON tree. The top-level fields become an Exam fixed in
 * the CLOSED state. Each entry of the questions array then becomes a multiple-choice or free-text
 * question, chosen by its question_type. Each question's student mark is compared with its total
 * to tag it as ungraded, wrong, correct or needing improvement. A null student mark is carried as
 * Float.MAX_VALUE so the tagging can tell it apart from a real score.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import kotlin.time.Duration.Companion.seconds
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion

class ClosedQuizDetailsResponseDeserializer : JsonDeserializer<ClosedQuizDetailsResponse>(),
    QuestionChoiceParser {

    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): ClosedQuizDetailsResponse {
        val jsonNode = jsonParser.codec.readTree<JsonNode>(jsonParser)

        val exam = parseQuiz(jsonNode)

        // Questions are attached after the Exam is built and keep the order of the JSON questions
        // array.
        exam.quizQuestionList = jsonNode["questions"].map { questionNode ->

            val questionType = questionNode["question_type"].asText()
            // An unknown question type aborts the whole response with a RuntimeException instead
            // of skipping that question.
            when (questionType) {
                "mcq", "true_false" -> {

                    val question = parseMCQQuestion(questionNode)

                    question.questionChoiceList = parseChoices(questionNode, isClosed = true)

                    // Tagging must run after parsing, because it reads the studentMark and
                    // totalMark that were just set from student_mark and mark.
                    question.questionAnswerType = getQuestionAnswerType(question.studentMark, question.totalMark)

                    question
                }
                "free_text" -> {
                    val question = parseFreeTextQuestion(questionNode)
                    question.questionAnswerType = getQuestionAnswerType(question.studentMark, question.totalMark)
                    question
                }
                else -> {
                    throw RuntimeException("Question type is invalid")
                }
            }
        }
        return ClosedQuizDetailsResponse(exam)
    }

    /**
     * The sentinel is checked first. The zero check comes before the equality check, so a mark of
     * 0 out of 0 counts as WRONG, not CORRECT. Examples: 3 of 5 gives NEEDS_IMPROVEMENT, and 5 of
     * 5 gives CORRECT. The comparison uses exact float equality, so 4.9999 of 5 is
     * NEEDS_IMPROVEMENT.
     */
    private fun getQuestionAnswerType(studentMark:Float, totalMark: Float): QuizQuestion.QuestionAnswerType {
        return when {
            studentMark == Float.MAX_VALUE ->{
                QuizQuestion.QuestionAnswerType.NONE
            }
            studentMark == 0f -> {
                QuizQuestion.QuestionAnswerType.WRONG
            }
            studentMark == totalMark ->{
                QuizQuestion.QuestionAnswerType.CORRECT
            }
            else -> {
                QuizQuestion.QuestionAnswerType.NEEDS_IMPROVEMENT
            }
        }
    }

    /**
     * The state is always CLOSED, whatever the JSON holds. duration is a count of seconds turned
     * into a Duration, so 1800 becomes 30 minutes. mark is read as text and then converted, so a
     * non-numeric value throws NumberFormatException. Null instructions become an empty string,
     * and a null student_total_mark becomes Float.MAX_VALUE.
     */
    private fun parseQuiz(json: JsonNode): Exam {
        return with(json) {
            Exam(
                id = get("id").asInt(),
                title = get("title").asText(),
                state = Exam.State.CLOSED,
                dueToDate = DateTime.parse(get("available_to").asText()),
                duration = get("duration").asLong().seconds,
                instructions = get("instructions").let { if (it.isNull) "" else it.asText() },
                mark = get("mark").asText().toFloat(),
                studentTotalMark = get("student_total_mark").let { if (it.isNull) Float.MAX_VALUE else it.asDouble().toFloat() },
                gradeFinal = get("grade_final").asBoolean(),
            )
        }
    }

    /**
     * A JSON null title, attachment or comment becomes an empty string, and a null student_mark
     * becomes the Float.MAX_VALUE ungraded marker. isTrueFalse comes from question_type, so
     * true_false questions reuse this MCQ model.
     */
    private fun parseMCQQuestion(json: JsonNode): QuizMCQQuestion {
        return with(json) {
            QuizMCQQuestion(
                id = get("id").asInt(),
                title = get("title").let { if (it.isNull) "" else it.asText() },
                totalMark = get("mark").asDouble().toFloat(),
                imageUrl = get("attachment").let { if (it.isNull) "" else it.asText() },
                studentMark = get("student_mark").let { if (it.isNull) Float.MAX_VALUE else it.asDouble().toFloat() },
                comment = get("comment").let { if (it.isNull) "" else it.asText() },
                maxAllowedChoices = get("maximum_allowed_choices").asInt(),
                isTrueFalse = get("question_type").asText() == "true_false"
            )
        }
    }


    /**
     * Follows the same null rules as the MCQ parser and adds the student's submission, whose
     * fields become empty strings when null. submission_id goes through a safe call instead: a
     * missing key yields -1, while an explicit JSON null yields 0 from asInt.
     */
    private fun parseFreeTextQuestion(json: JsonNode): QuizFreeTextQuestion {
        return with(json) {
            QuizFreeTextQuestion(
                id = get("id").asInt(),
                title = get("title").let { if (it.isNull) "" else it.asText() },
                totalMark = get("mark").asDouble().toFloat(),
                imageUrl =  get("attachment").let { if (it.isNull) "" else it.asText() },
                studentMark = get("student_mark").let { if (it.isNull) Float.MAX_VALUE else it.asDouble().toFloat() },
                comment = get("comment").let { if (it.isNull) "" else it.asText() },
                userUploadedImageUrl = get("submitted_attachment").let { if (it.isNull) "" else it.asText() },
                userUploadedFileType = get("submitted_attachment_type").let { if (it.isNull) "" else it.asText() },
                userAnswer = get("submitted_free_text_answer").let { if (it.isNull) "" else it.asText() },
                uploadedFileName = get("submitted_file_name").let { if (it.isNull) "" else it.asText() },
                submissionId = json["submission_id"]?.asInt() ?: -1
            )
        }
    }
}
