/*
 * Turns the "templates" JSON array into a TemplateResponse, one Templates entry per element.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.Templates

/**
 * Builds the teacher's message templates from the "templates" array, none selected.
 */
class TemplateResponseDeserializer : JsonDeserializer<TemplateResponse>() {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): TemplateResponse {
        val root = jsonParser.codec.readTree<JsonNode>(jsonParser)
        // Mapping a JsonNode walks its array elements in order, so an empty array gives an empty
        // list; asText turns a numeric id such as 7 into "7".
        val templates = root["templates"].map {
            Templates(id = it["id"].asText(), title = it["title"].asText())
        }
        return TemplateResponse(templates)
    }
}
