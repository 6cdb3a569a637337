/*
 * Wraps a single Homework; Jackson builds it through CheckHomeworkDeserializer instead of default
 * field binding.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Homework

@JsonDeserialize(using = CheckHomeworkDeserializer::class)
data class CheckHomeworkResponse(val homework: Homework)
