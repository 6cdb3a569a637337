/*
 * Holds the parsed settings together with whether the student has a classroom, and Jackson builds
 * it through StudentSettingsResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer.settings

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.user.Settings

@JsonDeserialize(using = StudentSettingsResponseDeserializer::class)
data class StudentSettingsResponse(
    val settings: Settings,
    val isAssignedToClassroom: Boolean
)
