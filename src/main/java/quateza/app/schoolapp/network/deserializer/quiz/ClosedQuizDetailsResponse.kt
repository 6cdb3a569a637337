/*
 * Wraps one closed exam; Jackson builds it through ClosedQuizDetailsResponseDeserializer rather
 * than by binding fields.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.quiz.Exam

@JsonDeserialize(using = ClosedQuizDetailsResponseDeserializer::class)
data class ClosedQuizDetailsResponse(
    val exam: Exam
)
