/*
 * Handles clicks on the upload area by running a storage permission check, and once permission is
 * reported as enabled it asks the activity to open its file search. A new StoragePermission object
 * is built on each click, bound to the same activity.
 */
package quateza.app.schoolapp.ui.addFiles.view

import android.view.View
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.utils.StoragePermission

private class FilesAddActivityUploadContainerListener(private val activity: FilesAddActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        object : StoragePermission() {
            override val requestCode = 3
            override val activity = this@FilesAddActivityUploadContainerListener.activity
            override fun onPermissionEnabled() {
                this@FilesAddActivityUploadContainerListener.activity.performFileSearch()
            }
        }.checkStoragePermission(BaseActivity.storagePermissionOnly)
    }
}
