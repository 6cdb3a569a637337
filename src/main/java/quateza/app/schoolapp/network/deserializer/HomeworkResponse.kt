/*
 * Wraps the parsed homework list; Jackson builds it only through HomeworkResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Homework

@JsonDeserialize(using = HomeworkResponseDeserializer::class)
data class HomeworkResponse(val homeworkList: List<Homework>)
