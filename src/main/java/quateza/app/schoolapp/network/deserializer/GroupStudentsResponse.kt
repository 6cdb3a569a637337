/*
 * Student reservation entries read by GroupStudentsResponseDeserializer, kept as a single list.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = GroupStudentsResponseDeserializer::class)
data class GroupStudentsResponse (
    val students: List<StudentGroupReservationInfo>
)
