/*
 * Reacts to an assessment-ended event by showing an error dialog with the exam-ended text on the
 * activity's root view, and hands DialogUtils a callback that finishes the activity.
 */
package quateza.app.schoolapp.ui.examDetails.view.activity

import androidx.lifecycle.Observer
import quateza.app.schoolapp.R
import quateza.app.schoolapp.utils.DialogUtils

class EndAssessmentObserver(private val activity: OpenedExamDetailsActivity) : Observer<Void> {
    override fun onChanged(v: Void?) {
        val root = activity.binding.root
        val text = activity.getString(R.string.exam_ended)
        DialogUtils.showErrorDialog(root, text) {
            activity.finish()
        }
    }
}
