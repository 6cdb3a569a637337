/*
 * Holds a teacher's exam list with the same shape as TeacherExamListResponse, but it is parsed by
 * TeacherQuizListResponseDeserializer instead.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.deserializer.TeacherQuizListResponseDeserializer
import quateza.app.schoolapp.network.models.quiz.TeacherExam

@JsonDeserialize(using = TeacherQuizListResponseDeserializer::class)
data class TeacherQuizListResponse(val exams: List<TeacherExam>)
