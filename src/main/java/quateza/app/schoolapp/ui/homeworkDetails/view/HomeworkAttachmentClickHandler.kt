package quateza.app.schoolapp.ui.homeworkDetails.view

import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.utils.StoragePermission

/**
 * @param homeworkActivity : the instance of the activity used to check the permission
 * @return invoked function to handle downloading homework attachments
 */
internal class HomeworkAttachmentClickHandler(
     private val homeworkActivity: HomeworkDetailsActivity
) : ((HomeworkAttachment) -> Unit) {

    /**
     * Each click checks the storage permission before handling the attachment.
     */
    override fun invoke(attachment: HomeworkAttachment) {
        // create  the instance of the storage permission class, with the current activity
        object : StoragePermission() {

            override val activity: HomeworkDetailsActivity = homeworkActivity

            /**
             * Permission is granted, so the attachment is handled normally.
             */
            override fun onPermissionEnabled() {
                // pass the clicked attachment to the view model
                homeworkActivity.viewModel.onAttachmentClicked(attachment)
            }

            /**
             * Permission is still needed; the attachment is passed with the extra flag set to
             * true.
             */
            override fun onPermissionNeeded(permissions: Array<String>) {
                super.onPermissionNeeded(permissions)
                homeworkActivity.viewModel.onAttachmentClicked(attachment, true)
            }
        }.checkStoragePermission(BaseActivity.Companion.storagePermissionOnly)

    }
}
