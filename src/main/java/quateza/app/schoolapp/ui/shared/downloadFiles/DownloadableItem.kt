package quateza.app.schoolapp.ui.shared.downloadFiles

/**
 * An item that can be downloaded to the device: its attachment's name and id, and the name of the
 * local file it is saved under.
 */
abstract class DownloadableItem {
    abstract val attachmentName: String
    abstract val attachmentId: Int

    /**
     * The name of the saved file, which need not equal attachmentName.
     */
    abstract fun fileName(): String
}
