/*
 * Result of the classrooms call: the classrooms are required, while the two authenticated emails
 * and the school settings default to null when the deserializer finds nothing.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Classroom
import quateza.app.schoolapp.network.models.user.Settings

@JsonDeserialize(using = ClassesResponseDeserializer::class)
data class ClassesResponse(
    val authenticatedZoomEmail: String? = null,
    val authenticatedGmail: String? = null,
    val classrooms: List<Classroom>,
    val settings: Settings? = null,
)
