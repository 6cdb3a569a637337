/*
 * Carries the Exam returned when an assignment is started, which is parsed by
 * StartAssignmentResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer.assignment

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = StartAssignmentResponseDeserializer::class)
data class StartAssignmentResponse(
        val assignment: quateza.app.schoolapp.network.models.quiz.Exam
)
