/*
 * Extension functions that map a DownloadableItem to local files: an alias name built from
 * attachmentId and the extension, a File built from element 0 of the FileUtils path result, and an
 * existence check under either name.
 */
@file:JvmName("DownloadableItemKt")

package quateza.app.schoolapp.ui.shared.downloadFiles

import android.content.Context
import quateza.app.schoolapp.utils.FileUtils
import java.io.File

/**
 * For attachmentId 7 and "notes.pdf" this gives "admin_7.pdf". With no dot, the index is -1, so
 * the whole name is kept: "report" gives "admin_7.report".
 */
fun DownloadableItem.generatedFileName(): String {
    val fileTypeIndex = fileName().lastIndexOf('.')
    return "admin_${this.attachmentId}.${fileName().substring(fileTypeIndex+1)}"
}

fun DownloadableItem.toLocaleFile(
    context: Context,
    fileName: String
): File {
    val directoryName = FileUtils.getFormattedFileDownloadedPathAndStorageState(
        fileName,
        context
    )[0]

    return File(directoryName)
}

fun DownloadableItem.existsLocally(context: Context): Boolean =
    this.toLocaleFile(context,
        this.generatedFileName()).exists() ||
            this.toLocaleFile(context,
                this.fileName()).exists()
