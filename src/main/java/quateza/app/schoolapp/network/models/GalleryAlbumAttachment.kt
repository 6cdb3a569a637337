/*
 * Pairs an attachment URL with its Document.FileType.
 */
package quateza.app.schoolapp.network.models

import quateza.app.schoolapp.network.models.files.Document

data class GalleryAlbumAttachment(
    val url: String,
    val documentType: Document.FileType
)
