/*
 * Holds the exams from a latest-exams response; its deserializer marks each one as open.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.quiz.Exam

@JsonDeserialize(using = LatestExamListResponseDeserializer::class)
data class LatestExamListResponse(val exams: List<Exam>)
