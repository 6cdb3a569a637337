package quateza.app.schoolapp.ui.homeworkDetails.viewModel

import android.net.Uri

import quateza.app.schoolapp.network.models.HomeworkAttachment

/**
 * Called once an attachment has been copied to the cache: the attachment then points at the cached
 * copy, which is what the upload reads.
 */
internal class CopyAttachmentCallback(
    private val attachment: HomeworkAttachment
) : (Uri) -> Unit {

    override fun invoke(uploadedFileUri: Uri) {
        // Later reads of this attachment, such as the upload's, get the cached copy instead of the
        // picked uri.
        attachment.uri = uploadedFileUri
    }
}
