/*
 * Tags a question by both ids: exam 5, question 9 gives "[5, 9]".
 */
@file:JvmName("ExamKt")

package quateza.app.schoolapp.network.models.quiz

fun Exam.uniqueTag(questionId: Int) = listOf(id, questionId).toString()
