/*
 * Activity helpers for finding the content root, detecting the soft keyboard, converting dp to
 * pixels, enabling or disabling app components, and opening links. The keyboard check builds on
 * the root-view and dp helpers.
 */
package quateza.app.schoolapp.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import kotlin.math.roundToInt
import quateza.app.schoolapp.R

fun Activity.getRootView(): View = findViewById(android.R.id.content)

/**
 * Treats the keyboard as open when the visible window frame is more than 50dp shorter than the
 * root view. For example, at density 2.0 the threshold is 100px, so a 1800px root with a 1500px
 * visible frame gives a difference of 300 and returns true.
 */
fun Activity.isKeyboardOpen(): Boolean {
    val rect = Rect()
    getRootView().getWindowVisibleDisplayFrame(rect)
    val heightDiff = getRootView().height - rect.height()
    val contentViewTop = 50f
    return heightDiff > convertDpToPx(contentViewTop).roundToInt()
}

fun Activity.setComponentStateEnabled(componentNameClass: String, enabled: Boolean) {
    val packageManager = packageManager
    // The argument is a class name relative to the app package, so "ui.Foo" becomes
    // "quateza.app.schoolapp.ui.Foo".
    val componentName = ComponentName(this.packageName, "quateza.app.schoolapp.$componentNameClass")
    // The two branches differ only in the target state, and DONT_KILL_APP keeps the process alive
    // after the change.
    if (enabled) {
        packageManager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    } else {
        packageManager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}

fun Activity.convertDpToPx(dp: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    resources.displayMetrics
)

fun Activity.openFileLink(link: String?, requestCode: Int) {
    try {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(link)
        // The result comes back to this activity's onActivityResult under requestCode.
        startActivityForResult(browserIntent, requestCode)
    } catch (e: Exception) {
        Toast.makeText(this, getString(R.string.no_browser_installed), Toast.LENGTH_SHORT).show()
    }
}
