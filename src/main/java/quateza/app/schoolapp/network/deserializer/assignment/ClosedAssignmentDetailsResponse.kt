/*
 * Wraps the single closed exam, with its questions, that
 * ClosedAssignmentDetailsResponseDeserializer builds from the response JSON.
 */
package quateza.app.schoolapp.network.deserializer.assignment

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = ClosedAssignmentDetailsResponseDeserializer::class)
data class ClosedAssignmentDetailsResponse(
        val assignment: quateza.app.schoolapp.network.models.quiz.Exam
)
