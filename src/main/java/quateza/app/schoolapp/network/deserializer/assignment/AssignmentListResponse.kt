/*
 * Holds one parsed assignment list: the selected subject, every listed subject, and that subject's
 * open and closed exams, all built by AssignmentListResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer.assignment

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.Subject

@JsonDeserialize(using = AssignmentListResponseDeserializer::class)
data class AssignmentListResponse(
        val subject: Subject,
        val subjects: List<Subject>,
        val openAssignments: List<quateza.app.schoolapp.network.models.quiz.Exam>,
        val closedAssignments: List<quateza.app.schoolapp.network.models.quiz.Exam>
)
