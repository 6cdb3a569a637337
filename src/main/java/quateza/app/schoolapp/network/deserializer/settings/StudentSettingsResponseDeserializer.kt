/*
 * Reads the whole response as a tree, parses its settings object with the inherited parseSettings,
 * and derives the classroom flag from a sibling key.
 */
package quateza.app.schoolapp.network.deserializer.settings

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

class StudentSettingsResponseDeserializer : JsonDeserializer<StudentSettingsResponse>(), SettingsParser {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): StudentSettingsResponse {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)
        val settings = parseSettings(node["settings"])
        // A present, non-null classroom value counts as assigned, while an absent key or JSON null
        // gives false.
        val isAssignedToClassroom = node["classroom"]?.let { !it.isNull } ?: false

        return StudentSettingsResponse(settings, isAssignedToClassroom)
    }
}
