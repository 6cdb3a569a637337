/*
 * Holds a like count; Jackson creates it only through GalleryAlbumLikesResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = GalleryAlbumLikesResponseDeserializer::class)
data class GalleryAlbumLikesResponse(val likes: Int)
