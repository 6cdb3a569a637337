// Stand-in for net.gotev:uploadservice 4.x (extensions.getCancelUploadIntent), which Maven Central
// does not serve; only the members the app calls.
package net.gotev.uploadservice.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import net.gotev.uploadservice.UploadServiceConfig

/**
 * An intent that cancels the upload with this id; UploadServiceConfig.initialize registers its
 * receiver.
 */
fun Context.getCancelUploadIntent(uploadId: String): PendingIntent {
    val intent = Intent(UploadServiceConfig.cancelUploadAction(this))
        .setPackage(packageName)
        .putExtra(UploadServiceConfig.CANCEL_UPLOAD_ID, uploadId)
    return PendingIntent.getBroadcast(
        this, uploadId.hashCode(), intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
