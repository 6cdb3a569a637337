/*
 * Decodes a response by reading it as a JSON tree and taking the node under the document key. That
 * node goes to parse from FileParser, and the resulting Document is wrapped in a DocumentResponse.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

class DocumentResponseDeserializer : JsonDeserializer<DocumentResponse>(), FileParser {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): DocumentResponse {
        val rootJsonNode = jsonParser.codec.readTree<JsonNode>(jsonParser)
        val documentJsonNode = rootJsonNode.get("document")
        val document = parse(documentJsonNode)
        return DocumentResponse(document)
    }
}
