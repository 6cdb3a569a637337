/*
 * Converts the "albums" array into an AlbumsResponse of GalleryAlbum objects. It reads each
 * album's scalar fields and turns its "photos" entries into GalleryAlbumAttachment items
 * classified by content type. A null parser or a missing "albums" key yields an empty album list.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.GalleryAlbum
import quateza.app.schoolapp.network.models.GalleryAlbumAttachment
import quateza.app.schoolapp.network.models.files.Document.FileType

/**
 *  Parses albums details
 */
class AlbumResponseDeserializer : JsonDeserializer<AlbumsResponse>() {
    override fun deserialize(jsonParser: JsonParser?, context: DeserializationContext?): AlbumsResponse {
        val jsonNode: JsonNode? = jsonParser?.codec?.readTree(jsonParser)
        val albumNode = jsonNode?.get("albums")

        val albumList: MutableList<GalleryAlbum> = mutableListOf()

        albumNode?.forEach { album ->
            val id: Int = album["id"].asInt()
            val title: String = album["title"].asText()
            // "created_at" is parsed with DateTime.parse, so the text must be in a format that
            // method accepts.
            val createdAt: DateTime = DateTime.parse(album["created_at"].asText())
            val description: String = album["description"].asText()
            val authorName: String = album["author_name"].asText()
            val likes: Int = album["likes"].asInt()
            val isLiked: Boolean = album["is_liked"].asBoolean()

            val albumPhotoNode: JsonNode? = album["photos"]

            var fileUrl: String
            var contentType: String
            var fileType: FileType
            var galleryAlbumAttachment: GalleryAlbumAttachment
            val galleryAlbumAttachmentList: MutableList<GalleryAlbumAttachment> = mutableListOf()

            // A missing "photos" key skips this loop, leaving the album with an empty attachment
            // list.
            albumPhotoNode?.forEach {
                // Photo entries without a "file_url" key are left out of the attachments.
                if (it["file_url"] != null) {
                    fileUrl = it["file_url"].asText()
                    contentType = it["content_type"].asText()
                    // The type is chosen by substring, with image checked first. For example,
                    // "image/png" gives IMAGE, "video/mp4" gives VIDEO, and "application/pdf"
                    // gives OTHER.
                    fileType = when {
                        contentType.contains("image") -> FileType.IMAGE
                        it["content_type"].asText().contains("video") -> FileType.VIDEO
                        else -> FileType.OTHER
                    }
                    galleryAlbumAttachment = GalleryAlbumAttachment(fileUrl, fileType)
                    galleryAlbumAttachmentList.add(galleryAlbumAttachment)
                }
            }

            val galleryAlbum: GalleryAlbum = GalleryAlbum(id, title, createdAt, description, authorName, likes, isLiked, galleryAlbumAttachmentList)
            albumList.add(galleryAlbum)
        }

        return AlbumsResponse(albumList)
    }
}
