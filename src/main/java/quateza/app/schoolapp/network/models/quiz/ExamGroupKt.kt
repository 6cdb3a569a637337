/*
 * Gives true when no group has items, and also for an empty list.
 */
@file:JvmName("ExamGroupKt")

package quateza.app.schoolapp.network.models.quiz

fun List<ExamGroup>.quizzesEmpty() = all { it.items.isEmpty() }
