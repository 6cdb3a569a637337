/*
 * Holds a teacher's groups, each labelled for display, as built by
 * TeacherGroupResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.Group

@JsonDeserialize(using = TeacherGroupResponseDeserializer::class)
data class TeacherGroupResponse(val groupList: List<Group>)
