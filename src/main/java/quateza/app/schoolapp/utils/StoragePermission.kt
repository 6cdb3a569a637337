/*
 * Runs a storage permission check for an activity supplied by a subclass. Granted permissions go
 * to onPermissionEnabled, a rationale case shows a dialog leading to the app's settings screen,
 * and otherwise the permissions are requested with requestCode. Subclasses must override activity
 * with a non-null value, because every path dereferences it with !!.
 */
package quateza.app.schoolapp.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.network.models.DialogView

open class StoragePermission {

    //region Vars

    open val activity: BaseActivity? = null
    open val requestCode = 1

    //endregion

    fun checkStoragePermission(permissions: Array<String>) {
        activity!!.run {
            if (hasWriteStoragePermission(permissions))
                onPermissionEnabled()
            else if (shouldShowRequestPermissionsRationale(
                    activity as Activity,
                    permissions
                )
            )
                showRedirectToSettingsDialog(getString(R.string.storage_permission_needed_message))
            else
                onPermissionNeeded(permissions)
        }
    }


    private fun showRedirectToSettingsDialog(message: String) {
        val callback: (() -> Unit) = {
            Intent().run {
                // Opens the system app-details settings page for this package, addressed by a
                // package: URI.
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", activity!!.packageName, null)
                activity!!.startActivity(this)
            }
        }
        val view = DialogView(
            (activity as Activity).getRootView(),
            activity!!.getString(R.string.permission_needed),
            true,
            message,
            activity!!.getString(R.string.open_settings),
            activity!!.getString(R.string.dismiss),
            callback
        )
        DialogUtils.showDialog(view)
    }


    /**
     * Does nothing by default; subclasses override it to act once permission is granted.
     */
    open fun onPermissionEnabled() {}


    open fun onPermissionNeeded(permissions: Array<String>) =
        activity!!.requestPermission(requestCode, permissions)
}
