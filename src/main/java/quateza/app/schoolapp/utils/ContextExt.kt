/*
 * Opens a link with whichever app handles ACTION_VIEW for its Uri. If anything in parsing or
 * starting the activity throws, including a null link in Uri.parse, it shows a short toast of
 * errorOpeningLink, which defaults to the no-browser string.
 */
package quateza.app.schoolapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import quateza.app.schoolapp.R

fun Context.openExternalViewableApp(link: String?,
                                    errorOpeningLink: String? = getString(R.string.no_browser_installed)
) {
    try {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(link)
        startActivity(browserIntent)
    } catch (e: Exception) {
        Toast.makeText(this, errorOpeningLink, Toast.LENGTH_SHORT).show()
    }
}
