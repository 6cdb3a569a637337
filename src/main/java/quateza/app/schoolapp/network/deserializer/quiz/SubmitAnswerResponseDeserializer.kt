package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * An accepted answer; a "success" flag is read when the server sends one, otherwise true.
 */
class SubmitAnswerResponseDeserializer : JsonDeserializer<SubmitAnswerResponse>() {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): SubmitAnswerResponse {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)
        // An absent or JSON null flag falls back to the no-argument constructor's default rather
        // than to false.
        return node["success"]?.takeUnless { it.isNull }?.let { SubmitAnswerResponse(it.asBoolean()) }
            ?: SubmitAnswerResponse()
    }
}
