package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.GenerateOtpBySchoolCodeResponse

/**
 * Reads the school-code sign-in answer: its status, the school's subdomain and whether a password
 * must be set. A missing or null key gives null.
 */
class GenerateOtpBySchoolCodeDeserializer : JsonDeserializer<GenerateOtpBySchoolCodeResponse>() {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): GenerateOtpBySchoolCodeResponse {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)
        // Each null is filtered first, because asText on a JSON null gives the text "null" and
        // asBoolean on it gives false.
        return GenerateOtpBySchoolCodeResponse(
            status = node["status"]?.takeUnless { it.isNull }?.asText(),
            subdomain_name = node["subdomain_name"]?.takeUnless { it.isNull }?.asText(),
            set_password = node["set_password"]?.takeUnless { it.isNull }?.asBoolean()
        )
    }
}
