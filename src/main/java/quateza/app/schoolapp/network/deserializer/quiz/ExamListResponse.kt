/*
 * Groups one selected subject, every listed subject, and that subject's open and closed exams;
 * ExamListResponseDeserializer fills it.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.quiz.Exam

@JsonDeserialize(using = ExamListResponseDeserializer::class)
data class ExamListResponse(
    val subject: Subject,
    val subjects: List<Subject>,
    val openExams: List<Exam>,
    val closedExams: List<Exam>,
)
