/*
 * Builds a HomeFilesResponse by passing each element of the optional "documents" array to parse
 * from FileParser. It then overwrites the name of the parsed document's category with that
 * element's "category_name" value.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.models.files.Document

class HomeFilesResponseDeserializer : JsonDeserializer<HomeFilesResponse>(), FileParser,
    CategoryParser {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): HomeFilesResponse {
        val root = jsonParser.codec.readTree<JsonNode>(jsonParser)

        val documents: JsonNode? = root.get("documents")
        val documentList = ArrayList<Document>()

        // Without a "documents" field, the result is an empty list rather than an error.
        if (documents != null) {
            for (document in documents){
                val doc = parse(document)
                val category = doc.category
                if (category != null) {
                    var categoryNameNode = document.get("category_name")
                    // A JSON null in category_name clears the category name.
                    if (categoryNameNode.isNull) categoryNameNode = null
                    category.name = categoryNameNode?.asText()
                }
                documentList.add(doc)
            }
        }

        return HomeFilesResponse(documentList)
    }
}
