/*
 * Carries what one dialog needs: host view, title, optional text, button labels and click
 * handlers.
 */
package quateza.app.schoolapp.network.models

import android.view.View

/**
 * By default isError is true and isWarning false.
 */
data class DialogView(
    val view : View,
    val title: String,
    val isError: Boolean = true,
    val message : String? = null,
    val positiveButtonText : String? = null,
    val negativeButtonText : String? = null,
    val onPositiveButtonClicked: (() -> Unit)? = null,
    val onNegativeButtonClicked: (() -> Unit)? = null,

    val isWarning:Boolean = false
)
