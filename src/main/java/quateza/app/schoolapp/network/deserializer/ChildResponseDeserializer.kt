/*
 * Decodes a children payload by reading the whole body as a JSON tree and copying each element of
 * its children array into a new Child, in array order. Each child's settings go through
 * parseSettings from SettingsParser. The response's defaultSettings is a freshly built Settings()
 * and is not read from the JSON.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.deserializer.settings.SettingsParser
import quateza.app.schoolapp.network.models.Child
import quateza.app.schoolapp.network.models.user.Settings

class ChildResponseDeserializer : JsonDeserializer<ChildResponse>(), SettingsParser {

    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): ChildResponse {
        val root: JsonNode = jsonParser.codec.readTree(jsonParser)
        val childrenJsonNode = root.get("children")
        val childrenList = arrayListOf<Child>()
        val defaultSettings = Settings()

        childrenJsonNode.forEach { childJsonNode ->
            val child = Child()
            child.id = childJsonNode.get("id").asLong()
            child.studentName = childJsonNode.get("name").asText()
            childJsonNode.get("classroom")?.let {
                child.classId = it.get("id").asText()
                child.className = it.get("name").asText()
            }
            child.schoolName = childJsonNode.get("school_name")?.asText()
            child.childInitials = childJsonNode.get("initials")?.asText()
            // takeUnless drops an explicit JSON null, because asText on a null node would give the
            // text "null"; an absent key already yields null through the safe call.
            child.subDomain = childJsonNode.get("subdomain_name")?.takeUnless { it.isNull }?.asText()
            val settingsAsJson = childJsonNode.get("settings")
            child.settings = parseSettings(settingsAsJson)
            childrenList.add(child)
        }
        return ChildResponse(childrenList, defaultSettings)
    }
}
