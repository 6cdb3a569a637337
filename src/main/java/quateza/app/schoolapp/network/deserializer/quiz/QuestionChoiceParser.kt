/*
 * Converts a question's "choices" array into QuestionChoice objects. Whether a choice was selected
 * comes from the question-level "submitted_choices" array.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.quiz.QuestionChoice

interface QuestionChoiceParser {

    fun parseChoices(it: JsonNode, isClosed: Boolean): List<QuestionChoice> {
        return it["choices"].map { choice ->
            val isCorrect = isClosed && choice["model_answer"].asBoolean()
            val id = choice["id"].asInt()
            val choiceTitle = choice["title"].asText()
            // A JSON null attachment becomes an empty string.
            val imageAttachment = if (choice["attachment"].isNull) "" else choice["attachment"].asText()

            // Selected choices are listed on the question node, not on the choice
            val isSelected = if (it["submitted_choices"] == null) false
            else it["submitted_choices"].contains(choice["id"])
            QuestionChoice(id, choiceTitle, isSelected, imageAttachment, isCorrect)
        }
    }
}
