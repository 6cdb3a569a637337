/*
 * Opens a URL in a Custom Tab when some installed app that handles the URL also exposes the Custom
 * Tabs service; otherwise it sends a plain ACTION_VIEW intent and shows an error dialog if no
 * activity accepts it. launchUrl stores url and view in object fields that every private helper
 * reads, so it must run first, and each call replaces the previous values. The object keeps
 * holding the last view, and through it its context, until the next call.
 */
package quateza.app.schoolapp.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View

import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.ContextCompat

import quateza.app.schoolapp.R

object CustomTabUtils {

    private lateinit var view: View
    private lateinit var url: String

    fun launchUrl(url: String, view: View) {
        this.url = url
        this.view = view

        if (customTabSupported()) {
            launchCustomTab()
        } else {
            openBrowserIntent()
        }
    }

    private fun customTabSupported(): Boolean {
        val packageManager = view.context.packageManager
        val resolveInfos = getAvailableBrowserIntents(packageManager)

        //Keep only the browsers that support custom tabs
        val customTabBrowsers = mutableListOf<ResolveInfo>()
        for (info in resolveInfos) {
            val serviceIntent = Intent().apply {
                action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                setPackage(info.activityInfo.packageName)
            }
            // resolveService returns null when the package offers no service for the Custom Tabs
            // action, so only browsers that do are kept.
            packageManager.resolveService(serviceIntent, 0)?.let { customTabBrowsers.add(info) }
        }

        return customTabBrowsers.isNotEmpty()
    }

    private fun getAvailableBrowserIntents(packageManager: PackageManager): List<ResolveInfo> {
        val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url))
        return packageManager.queryIntentActivities(browserIntent, 0)
    }

    private fun launchCustomTab() {
        val builder = CustomTabsIntent.Builder().apply {
            setToolbarColor(ContextCompat.getColor(view.context, R.color.colorPrimaryDark))
        }
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(view.context, Uri.parse(url))
    }

    private fun openBrowserIntent() {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
            // Passing null applies no activity options.
            ContextCompat.startActivity(view.context, intent, null)
        } catch (e: ActivityNotFoundException) {
            DialogUtils.showErrorDialog(
                    view = view,
                    message = view.context.getString(R.string.no_browser_installed)
            )
        }
    }
}
