/*
 * Renders one student's initials as a chip on the submission-details screen and lets a tap change
 * which student is selected. Every holder gets the HomeworkSubmissionsDetailsViewModel scoped to
 * the hosting HomeworkSubmissionsDetailsActivity, so all holders read and write the same
 * selectedStudentSubmission. bindViewHolder first paints the chip, highlighting it when its
 * studentId matches the current selection and otherwise coloring it by status, then installs a
 * click listener that sets the selection.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemStudentsInitialsBinding
import quateza.app.schoolapp.network.models.HomeworkStudentSubmission
import quateza.app.schoolapp.ui.homeworkDetails.view.HomeworkSubmissionsDetailsActivity
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkSubmissionsDetailsViewModel

class StudentsSubmissionsDetailsViewHolder(itemView: View) :
    StudentSubmissionsAdapter.StudentSubmissionsViewHolder(itemView) {

    var binding: ListItemStudentsInitialsBinding? = DataBindingUtil.bind(itemView)
    val context: Context = itemView.context
    /**
     * The cast needs the item view's context to be the HomeworkSubmissionsDetailsActivity itself,
     * or it throws ClassCastException; ViewModelProvider then hands back that activity's existing
     * instance.
     */
    val viewModel = ViewModelProvider(context as HomeworkSubmissionsDetailsActivity)[HomeworkSubmissionsDetailsViewModel::class.java]

    fun bindViewHolder(studentSubmission: HomeworkStudentSubmission) {
        setStudentInitialStatusView(studentSubmission)
        itemView.setOnClickListener {
            viewModel.selectedStudentSubmission.value = studentSubmission
        }
    }


    private fun setStudentInitialStatusView(studentSubmission: HomeworkStudentSubmission) {
        binding!!.studentInitialTextView.text = studentSubmission.studentInitials
        // selectedStudentSubmission must already hold a value before binding, or the !! throws;
        // the match is by studentId, not by object equality.
        if (studentSubmission.studentId == viewModel.selectedStudentSubmission.value!!.studentId) {
            binding!!.studentInitialTextView.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))
            binding!!.studentInitialBackground.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryLight))
        } else {
            binding!!.studentInitialTextView.setTextColor(ContextCompat.getColor(context, getTextColor(studentSubmission.status)))
            binding!!.studentInitialBackground.setCardBackgroundColor(ContextCompat.getColor(context, getBackgroundColor(studentSubmission.status)))
        }
    }


    private fun getBackgroundColor(status: HomeworkStudentSubmission.State): Int {
        // Any status other than CHECKED, including not submitted, gets the not-checked background.
        return if (status == HomeworkStudentSubmission.State.CHECKED) R.color.checked_student_initial_background_color
        else R.color.not_checked_student_initial_background_color
    }

}
