/*
 * Result of finishing a quiz, built by FinishQuizResponseDeserializer; success defaults to true.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = FinishQuizResponseDeserializer::class)
data class FinishQuizResponse(val success: Boolean = true)
