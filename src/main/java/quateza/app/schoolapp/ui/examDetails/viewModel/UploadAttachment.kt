/*
 * Builds a multipart "attachment" part from a content URI. It reads the whole file into memory
 * through the ContentResolver and tags the bytes with the resolver's MIME type, and it URL-encodes
 * the file name before use.
 */
package quateza.app.schoolapp.ui.examDetails.viewModel

import android.content.Context
import android.net.Uri
import com.google.android.gms.common.util.IOUtils
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime

interface UploadAttachment {

    fun buildFilePart(
        context: Context,
        fileName: String?,
        fileUriString: String?
    ): MultipartBody.Part? {

        // A null or blank name means no attachment, so null is returned before the URI is parsed
        // or read.
        if (fileName.isNullOrBlank()) {
            return null
        }

        val fileUri: Uri = Uri.parse(fileUriString)

        // For example, "my file.pdf" encodes to "my+file.pdf". If UTF-8 is reported as
        // unsupported, the current timestamp string is used as the name.
        val encodedFileName: String = try {
            URLEncoder.encode(fileName, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            DateTime.now().toString()
        }

        val fileTypedBody = readFile(context, fileUri)?.toRequestBody(
            getFileType(
                context,
                fileUri
            )?.toMediaTypeOrNull()
        )

        return MultipartBody.Part.createFormData(
            "attachment",
            encodedFileName,
            fileTypedBody!!
        )
    }


    private fun readFile(appContext: Context, uri: Uri): ByteArray? {
        return try {
            // An IOException is rethrown as an unchecked RuntimeException, so read failures
            // propagate rather than returning null.
            IOUtils.toByteArray(appContext.contentResolver.openInputStream(uri)!!)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    private fun getFileType(appContext: Context, fileUri: Uri): String? {
        var fileType = appContext.contentResolver.getType(fileUri)

        if (fileType == null) {
            fileType = "image/*"
        }

        return fileType
    }
}
