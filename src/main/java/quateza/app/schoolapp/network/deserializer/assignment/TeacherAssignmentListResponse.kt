/*
 * Holds a teacher's list of exams. Jackson builds it through
 * TeacherAssignmentListResponseDeserializer, not through default field mapping.
 */
package quateza.app.schoolapp.network.deserializer.assignment

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.deserializer.TeacherAssignmentListResponseDeserializer
import quateza.app.schoolapp.network.models.quiz.TeacherExam

@JsonDeserialize(using = TeacherAssignmentListResponseDeserializer::class)
data class TeacherAssignmentListResponse(val exams: List<TeacherExam>)
