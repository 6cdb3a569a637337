/*
 * One gallery album with its author, Joda-Time date and attachment list; only likes and isLiked
 * can change after creation.
 */
package quateza.app.schoolapp.network.models

import org.joda.time.DateTime

data class GalleryAlbum (
        val id: Int,
        val title: String,
        val date: DateTime,
        val description : String,

        val authorName : String,

        var likes: Int,
        var isLiked: Boolean,

        val galleryAlbumAttachmentList: List<GalleryAlbumAttachment>
)
