/*
 * Wraps homeworks read from a response body; Jackson builds it through the annotated custom
 * deserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Homework

@JsonDeserialize(using = LatestHomeworkBySubjectResponseDeserializer::class)
data class LatestHomeworkBySubjectResponse(
        val homeworkList:List<Homework>
)
