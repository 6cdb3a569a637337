package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * Reads whether the user still has to set a password; a missing or null "set_password" gives null.
 */
class GenerateCodeResponseDeserializer : JsonDeserializer<GenerateCodeResponse>() {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): GenerateCodeResponse {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)
        // The null check matters, because a JSON null would otherwise read as false and hide that
        // the server did not say.
        return GenerateCodeResponse(node["set_password"]?.takeUnless { it.isNull }?.asBoolean())
    }
}
