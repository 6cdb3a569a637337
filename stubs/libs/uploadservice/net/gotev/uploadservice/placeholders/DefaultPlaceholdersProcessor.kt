// Stand-in for net.gotev:uploadservice 4.x (placeholders.DefaultPlaceholdersProcessor), which Maven
// Central does not serve; only the members the app calls.
package net.gotev.uploadservice.placeholders

import net.gotev.uploadservice.data.UploadInfo

/**
 * Fills the placeholders of a notification text from an upload's state.
 */
open class DefaultPlaceholdersProcessor {

    /**
     * The library fills more placeholders.
     */
    open fun processPlaceholders(message: String?, uploadInfo: UploadInfo): String =
        (message ?: "").replace(Placeholder.Progress.value, "${uploadInfo.progressPercent} %")
}
