/*
 * Wraps one Homework, which Jackson builds through HomeworkDetailsDeserializer from the response's
 * "homework" field.
 */
package quateza.app.schoolapp.network.deserializer.homework

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Homework

@JsonDeserialize(using = HomeworkDetailsDeserializer::class)
data class HomeworkDetailsResponse(val homework: Homework)
