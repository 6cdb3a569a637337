/*
 * Holds a classroom's students as Audience entries, filled by
 * StudentsInClassroomResponseDeserializer from the "students" array.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.Audience

@JsonDeserialize(using = StudentsInClassroomResponseDeserializer::class)
data class StudentsInClassroomResponse(var audience: List<Audience>)
