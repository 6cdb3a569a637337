/*
 * Holds a teacher's exams, which TeacherExamListDeserializer builds from the "assignments_quizzes"
 * array.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.quiz.TeacherExam

@JsonDeserialize(using = TeacherExamListDeserializer::class)
data class TeacherExamListResponse(val exams: List<TeacherExam>)
