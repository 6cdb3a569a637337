/*
 * Reads a teacher message payload as a tree and turns each entry of its "audience" array into an
 * Audience, in array order, wrapped in a TeachersMessageResponse.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.models.Audience

/**
 * Deserializer for TeachersMessageResponse class pojo
 */
class TeachersMessageResponseDeserializer : JsonDeserializer<TeachersMessageResponse>() {

    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext) : TeachersMessageResponse {

        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)

       var audiences : MutableList<Audience> = mutableListOf()

        node["audience"].forEach { audienceNode ->

            var audience = Audience().apply {
                // Every field is read with asText, so a numeric id such as 42 arrives as the
                // string "42".
                id = audienceNode["send_to_id"].asText()
                type = audienceNode["send_to_type"].asText()
                name = audienceNode["send_to_name"].asText()
                shortName = audienceNode["send_to_initials"].asText()
                // Only the subjects name is nullable: a JSON null becomes a Kotlin null instead of
                // text.
                subjectsName = audienceNode["subjects_name"].takeUnless { it.isNull }?.asText()
            }
            audiences.add(audience)
        }
        return TeachersMessageResponse(
                audiences = audiences
        )
    }
}
