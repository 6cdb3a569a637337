/*
 * Reads an upload response into a FileUploadResponse, parsing categories with CategoryParser and
 * each documents element with FileParser.parse. deserialize first turns the stream into a tree,
 * while getFileUploadResponse applies the same steps to a node already in hand.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import quateza.app.schoolapp.network.models.files.Document

class FileUploadResponseDeserializer : JsonDeserializer<FileUploadResponse>(), FileParser,
    CategoryParser {

    @Throws(IOException::class)
    override fun deserialize(
        jsonParser: JsonParser,
        context: DeserializationContext
    ): FileUploadResponse {

        val root = jsonParser.codec.readTree<JsonNode>(jsonParser)
        val documentNodes = root["documents"]
        val categoryNodes = root["categories"]

        val categoryList = getCategoryList(categoryNodes)
        val list = ArrayList<Document>()

        // A missing documents key yields an empty list; otherwise documents keep their array
        // order.
        documentNodes?.forEach { fileNode ->
            parse(fileNode).let { document ->
                list.add(document)
            }
        }

        return FileUploadResponse(list, categoryList)
    }

    /**
     * Mirrors deserialize for callers that already hold the parsed root node.
     */
    fun getFileUploadResponse(jsonNode: JsonNode): FileUploadResponse {

        val documentNodes = jsonNode["documents"]
        val categoryNodes = jsonNode["categories"]

        val categoryList = getCategoryList(categoryNodes)
        val list = ArrayList<Document>()

        documentNodes?.forEach { fileNode ->
            parse(fileNode).let { document ->
                list.add(document)
            }
        }

        return FileUploadResponse(list, categoryList)
    }
}
