/*
 * Holds the Grade items that GradesResponseDeserializer reads from the elements of the top-level
 * JSON node.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.Grade

@JsonDeserialize(using = GradesResponseDeserializer::class)
data class GradesResponse (
    val grades: List<Grade>
)
