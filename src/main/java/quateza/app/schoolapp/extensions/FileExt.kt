/*
 * Builds an ACTION_VIEW intent that grants another app read access to a file and tags it with the
 * given MIME type.
 */
package quateza.app.schoolapp.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

fun File.toIntent(appContext: Context, fileType: String, uri: Uri? = null): Intent {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // A passed uri is used as is; otherwise the file is exposed through the FileProvider whose
    // authority is the package name plus .provider.
    intent.setDataAndType(
        uri ?: FileProvider.getUriForFile(appContext, appContext.packageName + ".provider", this),
        fileType
    )
    return intent
}
