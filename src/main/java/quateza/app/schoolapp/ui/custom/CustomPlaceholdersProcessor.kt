/*
 * Customizes upload notification text. After the default placeholders are expanded, [[FILENAME]]
 * is replaced by the first upload file's multipartRemoteFileName property, or by a localized
 * fallback, shortened to 20 characters plus an ellipsis.
 */
package quateza.app.schoolapp.ui.custom

import android.content.Context
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.placeholders.DefaultPlaceholdersProcessor
import quateza.app.schoolapp.R

class CustomPlaceholdersProcessor(private val context: Context) :
    DefaultPlaceholdersProcessor() {

    companion object {
        const val FILENAME_PLACEHOLDER = "[[FILENAME]]"
        const val FILENAME_MAX_LENGTH = 20
    }

    override fun processPlaceholders(message: String?, uploadInfo: UploadInfo): String {
        val processedMessage = super.processPlaceholders(message, uploadInfo)

        var uploadingFileName = uploadInfo.files.firstOrNull()
            ?.properties
            ?.get("multipartRemoteFileName")
            ?: context.getString(R.string.uploading_file)

        // A 25-character name becomes its first 20 characters plus "...", 23 characters in all.
        if (uploadingFileName.length > FILENAME_MAX_LENGTH) {
            uploadingFileName = "${uploadingFileName.substring(0, FILENAME_MAX_LENGTH)}..."
        }

        // change the message template on the fly once the upload reaches 100 %
        val currentMessage =
            if (processedMessage.contains("100 %")) "Processing..." else processedMessage

        // When the message was swapped for Processing... no placeholder is left, so this replace
        // changes nothing.
        return currentMessage.replace(FILENAME_PLACEHOLDER, uploadingFileName)
    }

}
