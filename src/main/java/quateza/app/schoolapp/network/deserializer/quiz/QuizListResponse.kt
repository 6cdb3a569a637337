/*
 * Quiz list data: the subject shown by default, every subject, and that subject's open and closed
 * quizzes, built by QuizListResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.quiz.Exam

@JsonDeserialize(using = QuizListResponseDeserializer::class)
data class QuizListResponse(
        val subject: Subject,
        val subjects: List<Subject>,
        val openQuizzes: List<Exam>,
        val closedQuizzes: List<Exam>
)
