/*
 * Holds the result of submitting an answer; success defaults to true.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = SubmitAnswerResponseDeserializer::class)
data class SubmitAnswerResponse(val success: Boolean = true)
