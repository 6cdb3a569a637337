/*
 * Builds a StartQuizResponse from a start-quiz JSON response. The response holds one open Exam and
 * its questions. deserialize reads the whole tree and walks the "questions" array. It picks a
 * builder by question_type: MCQ and true/false questions get their choices from parseChoices of
 * QuestionChoiceParser, and free-text questions go to parseFreeTextQuestion. parseQuiz then builds
 * the Exam from the top-level fields and the collected list. Any unknown type stops the whole
 * parse.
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

class StartQuizResponseDeserializer : JsonDeserializer<StartQuizResponse>(),
    QuestionChoiceParser {

    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): StartQuizResponse {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)

        // A missing "questions" field gives null here, so the forEach below throws. An empty array
        // gives an exam with no questions.
        val questionsIterator = node["questions"]

        val quizQuestionList = ArrayList<QuizQuestion>()

        questionsIterator.forEach {
            // Both "mcq" and "true_false" take the same path. parseMCQQuestion tells them apart
            // through isTrueFalse.
            val questionType = it["question_type"].asText()

            when (questionType) {
                "mcq", "true_false" -> {
                    val quizMCQQuestion = parseMCQQuestion(it)
                    // Choices are set after the question is built because the constructor does not
                    // take them.
                    quizMCQQuestion.questionChoiceList = parseChoices(it, false)

                    quizQuestionList.add(quizMCQQuestion)
                }
                "free_text" -> {
                    val quizFreeTextQuestion = parseFreeTextQuestion(it)
                    quizQuestionList.add(quizFreeTextQuestion)
                }
                else -> {
                    // One unknown type fails the entire response rather than skipping that
                    // question.
                    throw RuntimeException("Question type is invalid")
                }
            }
        }

        // Questions keep the order of the JSON array.
        return StartQuizResponse(parseQuiz(node, ArrayList(quizQuestionList)))
    }

    private fun parseQuiz(
        jsonNode: JsonNode,
        quizQuestionList: ArrayList<QuizQuestion>
    ): Exam {
        // state is always OPEN, whatever the JSON holds. duration and remaining_duration are read
        // as whole seconds, so 1800 becomes 30 minutes. mark is parsed from text: "12.5" gives
        // 12.5f, and non-numeric text throws NumberFormatException.
        return Exam(
            id = jsonNode["id"].asInt(),
            title = jsonNode["title"].asText(),
            state = Exam.State.OPEN,
            dueToDate = DateTime.parse(jsonNode["available_to"].asText()),
            quizQuestionList = quizQuestionList,
            duration = jsonNode["duration"].asLong().seconds,
            remainingDuration = jsonNode["remaining_duration"].asLong().seconds,
            instructions = jsonNode["instructions"].asText(),
            mark =  jsonNode["mark"].asText().toFloat(),
        )
    }

    private fun parseMCQQuestion(it: JsonNode) : QuizMCQQuestion {
        return QuizMCQQuestion(
            id = it["id"].asInt(),
            title = if(it["title"].isNull) "" else it["title"].asText(),
            totalMark = it["mark"].asDouble().toFloat(),
            maxAllowedChoices = it["maximum_allowed_choices"].asInt(),
            imageUrl = if(it["attachment"].isNull) null else it["attachment"].asText(),
            // Both an absent field and a JSON null comment become an empty string.
            comment = if(it["comment"] == null || it["comment"].isNull) "" else it["comment"].asText(),
            isTrueFalse = it["question_type"].asText() == "true_false"
        )
    }

    private fun parseFreeTextQuestion(it: JsonNode) : QuizFreeTextQuestion {
        return QuizFreeTextQuestion(
            id = it["id"].asInt(),
            title = if(it["title"].isNull) "" else it["title"].asText(),
            totalMark = it["mark"].asDouble().toFloat(),
            imageUrl = if(it["attachment"].isNull) null else it["attachment"].asText(),
            comment = if(it["comment"] == null || it["comment"].isNull) "" else it["comment"].asText(),

            // Unsubmitted answer fields become empty strings, not null, unlike imageUrl.
            userAnswer = if(it["submitted_free_text_answer"].isNull) "" else it["submitted_free_text_answer"].asText(),
            userUploadedImageUrl = if(it["submitted_attachment"].isNull) "" else it["submitted_attachment"].asText(),
            uploadedFileName = if(it["submitted_file_name"].isNull) "" else it["submitted_file_name"].asText(),
            userUploadedFileType = if(it["submitted_attachment_type"].isNull) "" else it["submitted_attachment_type"].asText()
        )
    }
}
