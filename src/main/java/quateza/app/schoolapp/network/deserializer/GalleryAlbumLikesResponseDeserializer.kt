package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * Reads an album's like count after a like or dislike, under "likes" as in the album list.
 */
class GalleryAlbumLikesResponseDeserializer : JsonDeserializer<GalleryAlbumLikesResponse>() {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): GalleryAlbumLikesResponse {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)
        // Jackson's asInt reads a numeric string such as "12" as 12 and anything non-numeric as 0.
        return GalleryAlbumLikesResponse(node["likes"].asInt())
    }
}
