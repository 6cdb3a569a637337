/*
 * Shows each posted message in an error dialog, after first closing the activity's
 * submit-confirmation dialog and any progress dialog that is showing.
 */
package quateza.app.schoolapp.ui.examDetails.view.activity

import androidx.lifecycle.Observer
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.utils.DialogUtils

class ShowMessageObserver(private val activity: OpenedExamDetailsActivity) : Observer<String> {
    override fun onChanged(s: String?) {
        activity.submitConfirmationDialog?.dismiss()
        if (activity.progressDialog != null && activity.progressDialog?.isShowing.orFalse()) {
            activity.progressDialog?.dismiss()
        }
        val ended = activity.viewModel.isAssessmentEnded
        // Only when the view model reports the assessment has ended does the dialog get a callback
        // that finishes the activity; otherwise null is passed and the activity stays open.
        val exitActivityOnDismiss: (() -> Unit)? = if (ended) {
            { activity.finish() }
        } else null
        val root = activity.binding.root
        DialogUtils.showErrorDialog(root, s!!, exitActivityOnDismiss)
    }
}
