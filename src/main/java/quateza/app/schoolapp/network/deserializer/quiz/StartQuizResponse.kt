/*
 * Wraps the exam returned when a quiz starts; StartQuizResponseDeserializer builds it from the
 * response JSON.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.quiz.Exam

@JsonDeserialize(using = StartQuizResponseDeserializer::class)
data class StartQuizResponse(val exam: Exam)
