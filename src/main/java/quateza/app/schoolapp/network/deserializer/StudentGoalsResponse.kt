/*
 * Result of the student-goals request: the chosen subject, that subject's goals and every listed
 * subject, built by StudentGoalsResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.Goal
import quateza.app.schoolapp.network.models.Subject

@JsonDeserialize(using = StudentGoalsResponseDeserializer::class)
data class StudentGoalsResponse(
    val subject: Subject,
    val subjectGoalsList: List<Goal>,
    val subjectList: ArrayList<Subject>
)
