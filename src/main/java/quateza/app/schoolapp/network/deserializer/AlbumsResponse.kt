package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.GalleryAlbum

/**
 * Response structure for gallery albums
 *
 * @property galleryAlbumList List of [GalleryAlbum]
 */
@JsonDeserialize(using = AlbumResponseDeserializer::class)
data class AlbumsResponse(val galleryAlbumList: List<GalleryAlbum>)
