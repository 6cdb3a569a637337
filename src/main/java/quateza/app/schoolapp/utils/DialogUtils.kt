/*
 * Builds and shows modal dialogs. These are non-cancelable progress spinners or horizontal bars,
 * alerts inflated from one shared layout with an icon, a title, an optional message and up to two
 * buttons, and an image preview sized to the screen width. Both progress helpers use one private
 * builder for style, cancel flag and message, then add their own settings and call show. The alert
 * methods cast the passed view to ViewGroup and use it only as the inflation parent.
 */
package quateza.app.schoolapp.utils

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.databinding.ImagePreviewDialogLayoutBinding
import quateza.app.schoolapp.network.models.DialogView

object DialogUtils : ImageLoader {

    /**
     * Returns the already shown dialog so the caller can dismiss it later, because it cannot be
     * cancelled with back or an outside tap.
     */
    fun showProgressDialog(context: Context?, bodyText: String?): ProgressDialog {
        val progressDialog: ProgressDialog = getBasicProgressDialog(context = context, bodyText = bodyText)
        progressDialog.show()
        return progressDialog
    }

    /**
     * Callers move the bar with setProgress against maxPercentage; for example, with a max of 100,
     * setProgress(25) fills a quarter of the bar.
     */
    fun showDeterminateProgressDialog(
        context: Context?,
        bodyText: String?,
        maxPercentage: Int = Constants.MAX_PERCENTAGE_PROGRESS_DIALOG,
    ): ProgressDialog {
        val progressDialog: ProgressDialog = getBasicProgressDialog(context = context, bodyText = bodyText)
        // The indeterminate flag and the horizontal style are set before show(), so the dialog
        // appears as a measurable bar rather than a spinner.
        progressDialog.isIndeterminate = false
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.max = maxPercentage
        progressDialog.show()
        return progressDialog
    }

    /**
     * Throws ClassCastException if view is not a ViewGroup. When negativeButton is given, the
     * dismiss button runs it instead of closing the dialog.
     */
    fun showErrorDialog(view: View, message: String, negativeButton: (() -> (Unit))? = null) {
        val dialogLayoutBinding: DialogLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(view.context),
            R.layout.dialog_layout,
            view as ViewGroup,
            false
        )
        val dialog = Dialog(view.context, R.style.Theme_Dialog)
        dialog.setContentView(dialogLayoutBinding.root)
        dialogLayoutBinding.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.error
            )
        )
        dialogLayoutBinding.alertLayoutTitleTv.text = message
        dialogLayoutBinding.dialogLayoutMessageTv.visibility = View.GONE
        dialogLayoutBinding.dialogLayoutButton1Btn.visibility = View.GONE
        dialogLayoutBinding.dialogLayoutButton2Btn.text = view.context.getString(R.string.dismiss)
        dialogLayoutBinding.dialogLayoutButton2Btn.setOnClickListener {
            if (negativeButton == null) {
                dialog.dismiss()
            } else {
                negativeButton()
            }
        }
        // With cancel disabled, the dismiss button is the only control that acts on the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Returns the same DialogView it received. The message, both buttons and their handlers all
     * come from its fields.
     */
    fun showDialog(dialogData: DialogView): DialogView {
        val dialogLayoutBinding: DialogLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(dialogData.view.context), R.layout.dialog_layout, dialogData.view as ViewGroup, false)
        val dialog = Dialog((dialogData.view as ViewGroup).context, R.style.Theme_Dialog)
        dialog.setContentView(dialogLayoutBinding.root)

        // The first true flag wins: with both isError and isWarning set, the error icon is shown,
        // and with neither set, the done icon is shown.
        val drawable: Drawable? = ContextCompat.getDrawable((dialogData.view as ViewGroup).context, when {
            dialogData.isError -> R.drawable.error
            dialogData.isWarning -> R.drawable.ic_warning
            else -> R.drawable.done
        })
        dialogLayoutBinding.dialogLayoutIconImgview.setImageDrawable(drawable)
        dialogLayoutBinding.alertLayoutTitleTv.text = dialogData.title
        if (dialogData.message != null) {
            dialogLayoutBinding.dialogLayoutMessageTv.text = dialogData.message
        }

        dialogData.positiveButtonText?.let {
            dialogLayoutBinding.dialogLayoutButton1Btn.text = dialogData.positiveButtonText
            // Dismisses before invoking the callback, so the callback runs with the dialog already
            // closed.
            dialogLayoutBinding.dialogLayoutButton1Btn.setOnClickListener {
                dialog.dismiss()
                dialogData
                    .onPositiveButtonClicked
                    ?.invoke()
            }
        }
        // Visibility of the second button, the message and the first button follows isPresent(),
        // while texts are assigned only for non-null values.
        dialogLayoutBinding.dialogLayoutButton2Btn.visibility = if (dialogData.negativeButtonText.isPresent()) View.VISIBLE else View.GONE
        if (dialogData.negativeButtonText != null) {
            dialogLayoutBinding.dialogLayoutButton2Btn.apply { text = dialogData.negativeButtonText }
        }
        dialogLayoutBinding.dialogLayoutMessageTv.visibility = if (dialogData.message.isPresent()) View.VISIBLE else View.GONE
        dialogLayoutBinding.dialogLayoutButton1Btn.visibility = if (dialogData.positiveButtonText.isPresent()) View.VISIBLE else View.GONE
        // As in showErrorDialog, a non-null onNegativeButtonClicked replaces the default dismiss.
        dialogLayoutBinding.dialogLayoutButton2Btn.setOnClickListener {
            if (dialogData.onNegativeButtonClicked == null) {
                dialog.dismiss()
            } else {
                dialogData.onNegativeButtonClicked!!.invoke()
            }
        }
        dialog.setCancelable(false)
        dialog.show()
        return dialogData
    }


    private fun getBasicProgressDialog(context: Context?, bodyText: String?): ProgressDialog {
        val pd = ProgressDialog(context, R.style.CustomProgressDialog)
        pd.setCancelable(false)
        pd.setMessage(bodyText)

        return pd
    }

    /**
     * Kotlin picks this overload for two-argument calls. Unlike the three-parameter version, it
     * leaves the second button's label and the cancelable flag at their layout and Dialog
     * defaults.
     */
    fun showErrorDialog(view: View, message: String) {
        val dialogLayoutBinding: DialogLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(view.context),
            R.layout.dialog_layout,
            view as ViewGroup,
            false
        )
        val dialog = Dialog(view.context, R.style.Theme_Dialog)
        dialog.setContentView(dialogLayoutBinding.root)

        dialogLayoutBinding.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.error
            )
        )
        dialogLayoutBinding.alertLayoutTitleTv.text = message

        dialogLayoutBinding.dialogLayoutMessageTv.visibility = View.GONE
        dialogLayoutBinding.dialogLayoutButton1Btn.visibility = View.GONE

        dialogLayoutBinding.dialogLayoutButton2Btn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // Sizes the dialog to 90% of the screen width with wrapped height.
    fun setupDialogWindowSize(activity: Activity, dialog: Dialog) {
        val wm = activity.windowManager
        val d = wm.defaultDisplay
        val size = Point()
        d.getSize(size)
        val width = size.x

        val lp = WindowManager.LayoutParams()
        // Copying the current attributes keeps the theme's other window settings, so only width
        // and height are replaced; with no window, nothing changes.
        if (dialog.window != null) {
            lp.copyFrom(dialog.window!!.attributes)
        }

        // For a 1080-pixel-wide display and a factor of 0.9, the width becomes 972 pixels after
        // truncation by toInt.
        lp.width = (width * Constants.MAX_WIDTH_DIALOG).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        if (dialog.window != null) {
            dialog.window!!.attributes = lp
        }
    }

    /**
     * The dialog is shown, then resized, then the image load starts. viewGroup may be null, in
     * which case the layout inflates without parent params.
     */
    fun showImagePreviewDialog(activity: Activity, viewGroup: ViewGroup?, imageUrl: String) {
        val dialog = Dialog(activity, R.style.Theme_Dialog)

        val imagePreviewDialogLayoutBinding: ImagePreviewDialogLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.image_preview_dialog_layout, viewGroup, false)

        dialog.setContentView(imagePreviewDialogLayoutBinding.root)
        dialog.show()

        setupDialogWindowSize(activity, dialog)

        // Passes null for the zoom view because the preview layout provides only the progress bar,
        // the image view and the error image.
        loadQuestionImage(
            fragmentQuizImageProgressBarLoading = imagePreviewDialogLayoutBinding.imagePreviewDialogProgressBar,
            fragmentQuizQuestionImageViewPhoto = imagePreviewDialogLayoutBinding.imagePreviewDialogImageView,
            fragmentQuizErrorImageView = imagePreviewDialogLayoutBinding.imagePreviewDialogErrorImage,
            fragmentQuizZoomImageView = null,
            imageUrl = imageUrl, context = activity
        )
    }
}
