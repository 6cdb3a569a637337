/*
 * Builds local paths and DownloadManager requests for document downloads, reads a download's
 * status, and sorts documents into file types with matching icons.
 * getFormattedFileDownloadedPathAndStorageState returns a two-element array with the path first
 * and the storage state second. checkFileDownloadedExistsInLocalStorage and buildDownloadRequest
 * both read that array by index, so they depend on that order. Type detection runs from
 * getFileType into getFileAttachmentType. When a document has no attachment type, getMimeType
 * supplies one, and getFileTypeDrawable turns the resulting type into an icon.
 */
package quateza.app.schoolapp.utils

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import androidx.core.content.ContextCompat

import java.io.File
import java.util.Locale

import org.joda.time.DateTime

import quateza.app.schoolapp.R
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.models.files.Document

object FileUtils {

    fun checkFileDownloadedExistsInLocalStorage(
        document: Document,
        context: Context
    ): Boolean {
        val filePathDownloadedAndState: Array<String> = getFormattedFileDownloadedPathAndStorageState(
            fileName = document.fileName(),
            context = context
        )

        // Only index 0 is read: the file exists at the path a download for the same storage state
        // would target.
        return File(filePathDownloadedAndState[0]).exists()
    }

    fun getFormattedFileDownloadedPathAndStorageState(
        fileName: String,
        context : Context
    ): Array<String> {
        val state: String = Environment.getExternalStorageState()
        // With storage mounted, the path points into the app-specific downloads directory.
        // Otherwise it points into the public downloads directory and carries the real state
        // string, so callers can tell the two cases apart.
        return if (Environment.MEDIA_MOUNTED == state) {
            arrayOf("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/$fileName", "${Environment.MEDIA_MOUNTED}")
        } else {
            arrayOf("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/$fileName", state)
        }
    }

    fun buildDownloadRequest(
        filePathDownloadedAndState: Array<String>,
        fileUrl: String,
        fileName: String
    ): DownloadManager.Request {
        val request: DownloadManager.Request = getDownloadManagerBaseRequest(fileUrl, fileName)

        // Index 1 picks the destination. Mounted uses the exact path at index 0, and any other
        // state writes fileName into the public downloads directory.
        if (Environment.MEDIA_MOUNTED == filePathDownloadedAndState[1])
            request.setDestinationUri(Uri.fromFile(File(filePathDownloadedAndState[0])))
        else
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )

        return request
    }

    private fun getDownloadManagerBaseRequest(fileUrl: String, fileName: String): DownloadManager.Request {
        // The URL is BASE_HOST concatenated with fileUrl, so fileUrl must be a path on that host.
        // The stored access-token, client and uid values go out as request headers, the
        // notification stays visible, and metered or roaming networks are allowed.
        return DownloadManager.Request(Uri.parse(RetrofitClient.BASE_HOST + fileUrl))
            .setTitle(fileName)
            .addRequestHeader("access-token", SharedPreferencesManager.getInstance().accessToken)
            .addRequestHeader("client", SharedPreferencesManager.getInstance().client)
            .addRequestHeader("uid", SharedPreferencesManager.getInstance().uid)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
    }

    /**
     * Returns the status of the download with the given id,
     * or ERROR_UNKNOWN when no such download is found.
     */
    fun getFileDownloadStatus(downloadManager: DownloadManager, fileDownloadId: Long): Int {
        val query: DownloadManager.Query = DownloadManager.Query()
        query.setFilterById(fileDownloadId)
        val c: Cursor = downloadManager.query(query)
        // use closes the cursor on both branches. The filter is a single id, so only the first row
        // is read.
        return c.use {
            if (c.moveToFirst()) {
                val columnIndex: Int = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                c.getInt(columnIndex)
            } else DownloadManager.ERROR_UNKNOWN
        }
    }

    fun getFileTypeDrawable(context: Context, documentType: Document.FileType):Drawable? {
        // Any type without its own branch, such as OTHER, gets the generic file icon.
        val fileDrawableId : Int = when(documentType){
            Document.FileType.WORD -> R.drawable.ic_word
            Document.FileType.EXCEL -> R.drawable.ic_excel
            Document.FileType.PDF -> R.drawable.ic_pdf
            Document.FileType.IMAGE -> R.drawable.ic_img
            Document.FileType.VIDEO -> R.drawable.ic_video
            Document.FileType.ZIP -> R.drawable.ic_zip
            Document.FileType.LINK -> R.drawable.ic_file_link
            Document.FileType.AUDIO -> R.drawable.ic_audio
            else -> R.drawable.ic_file
        }

        return ContextCompat.getDrawable(context, fileDrawableId)
    }

    fun getFileType(document: Document, context: Context? = null) : Document.FileType {
        // A non-null link or an explicit LINK type takes priority over any MIME data. Otherwise
        // the stored attachmentType is classified, and only when it is null is a MIME type derived
        // from the uri; content uris need a context for that.
        return if (document.link != null || document.type == Document.FileType.LINK)
            Document.FileType.LINK
        else
            getFileAttachmentType(document.attachmentType ?: getMimeType(document.uri, context))
    }

    fun getFileAttachmentType(fileType: String?): Document.FileType {
        // Branches are tried in order and the first match wins. "application/pdf" hits the pdf
        // test, and "application/x-zip-compressed" hits zip before image, video or audio are
        // checked. Word and Excel match only the exact MIME strings listed.
        return when{
            fileType?.contains("pdf").orFalse() -> Document.FileType.PDF
            fileType?.equals("application/msword").orFalse() || fileType?.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document").orFalse() -> Document.FileType.WORD
            fileType?.equals("application/vnd.ms-excel").orFalse() || fileType?.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet").orFalse() -> Document.FileType.EXCEL
            fileType?.contains("zip").orFalse() -> Document.FileType.ZIP
            fileType?.contains("image").orFalse() -> Document.FileType.IMAGE
            fileType?.contains("video").orFalse() -> Document.FileType.VIDEO
            fileType?.contains("audio").orFalse() -> Document.FileType.AUDIO
            else -> Document.FileType.OTHER
        }
    }

    fun getMimeType(uri: Uri?, context: Context?): String? {
        return uri?.let {
            if (uri.scheme.equals("content"))
                ( context?.contentResolver?.getType(it))
            else
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                        .lowercase(Locale.ROOT)
                )
        }
    }

    fun getFileName(context: Context, uri: Uri):String {
        val file = File(uri.toString())
        val uriString = uri.toString()

        return when {
            // Content uris use the provider's DISPLAY_NAME, falling back to the current timestamp
            // string if that column is null. They give an empty string when the cursor is null or
            // has no row.
            uriString.startsWith("content://") ->
                context.contentResolver.query(uri, null, null, null, null).use {
                    it?.let { cursor ->
                        if (cursor.moveToFirst()) {
                            cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)) ?: DateTime.now().toString()
                        } else {
                            ""
                        }
                    }
                }.orEmpty()

            uriString.startsWith("file://") -> file.name

            else -> ""
        }
    }
}
