package quateza.app.schoolapp.network.models

import quateza.app.schoolapp.ui.shared.downloadFiles.DownloadableItem

/**
 * What a homework submission or its review is made of: an attachment or a comment. A comment
 * carries no file, so it keeps an empty name and id 0.
 */
abstract class HomeworkSubmitType : DownloadableItem() {
    override val attachmentName: String = ""
    override val attachmentId: Int = 0

    /**
     * Reads the property, so a subclass that overrides attachmentName changes fileName too.
     */
    override fun fileName(): String = attachmentName
}
