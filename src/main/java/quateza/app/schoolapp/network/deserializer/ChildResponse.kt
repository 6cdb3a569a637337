/*
 * Holds the parsed children list plus a default Settings; Jackson routes its decoding to
 * ChildResponseDeserializer rather than binding fields by name.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Child
import quateza.app.schoolapp.network.models.user.Settings

@JsonDeserialize(using = ChildResponseDeserializer::class)
data class ChildResponse(
    val children: List<Child>,
    val defaultSettings: Settings,
)
