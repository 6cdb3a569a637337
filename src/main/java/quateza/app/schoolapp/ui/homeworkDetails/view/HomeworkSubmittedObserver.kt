/*
 * Reacts to the view model's submission event by showing a completion dialog over the homework
 * details activity. Pressing the dialog's button ends the activity with RESULT_OK and hands the
 * submit response back to the caller.
 */
package quateza.app.schoolapp.ui.homeworkDetails.view

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import quateza.app.schoolapp.R
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.utils.DialogUtils

/**
 * @param activity : the activity showing the submission dialog
 * @return an observer handling the on changed event for the view under observation
 */
internal class HomeworkSubmittedObserver<T>(
    private val activity: HomeworkDetailsActivity
) : Observer<Void?> {

    /**
     * The Void argument is ignored, so every emission shows the dialog. On the positive button, a
     * progress dialog that is still showing is dismissed first. A non-null submit response is then
     * put under "homework_key" for the caller to read from the result intent, and finally the
     * activity finishes.
     */
    override fun onChanged(v: Void?) {
        DialogUtils.showDialog(
            DialogView(
                view = activity.activityBinding,
                title = activity.getString(R.string.your_homework_has_been_submitted),
                false,
                positiveButtonText = activity.getString(R.string.done),
                onPositiveButtonClicked = {
                    if (activity.progressDialog?.isShowing.orFalse())
                        activity.progressDialog?.dismiss()
                    val intent = Intent()
                    activity.viewModel.studentHomeworkSubmitResponse?.let { homework ->
                        intent.putExtra(
                            "homework_key", homework
                        )
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            )
        )
    }

}
