/*
 * Fills one row of the homework-details submissions list with the student name, the submission
 * date, a status label with colors, an optional grade badge and a click action. It reads the user
 * settings and the homework from the HomeworkDetailsViewModel of the hosting
 * HomeworkDetailsActivity. For submitted rows, a tap posts the submission to
 * navigateToSubmissionDetails. bindViewHolder sets the text first, then setStudentSubmissionStatus
 * picks visibility, colors and clickability by status, and finally setHomeworkGrade shows or hides
 * the grade. The R.bool.isMobile resource decides whether the phone or the tablet status view is
 * used and whether the date gets a label.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemStudentSubmissionBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.HomeworkStudentSubmission
import quateza.app.schoolapp.ui.homeworkDetails.view.HomeworkDetailsActivity
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkDetailsViewModel
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.ViewUtils

class StudentsSubmissionsOverviewViewHolder(itemView: View) :
    StudentSubmissionsAdapter.StudentSubmissionsViewHolder(itemView) {

    var binding: ListItemStudentSubmissionBinding? = DataBindingUtil.bind(itemView)
    val context: Context = itemView.context
    /**
     * The cast requires the item view's context to be a HomeworkDetailsActivity, or construction
     * throws ClassCastException.
     */
    val viewModel =
        ViewModelProvider(context as HomeworkDetailsActivity)[HomeworkDetailsViewModel::class.java]
    /**
     * This is read once when the holder is created, so it reflects the configuration at that time.
     */
    val isMobile = context.resources.getBoolean(R.bool.isMobile)

    fun bindViewHolder(studentSubmission: HomeworkStudentSubmission) {

        binding!!.studentNameTextView.text = studentSubmission.studentName
        // The card_date_format string is used as the pattern for DateUtils, which is built from
        // the hosting activity.
        val formattedSubmissionCreatedDate = itemView.context.getString(R.string.card_date_format).let { dateFormat ->
            (itemView.context as HomeworkDetailsActivity).run {
                DateUtils(this).formatDate(
                    studentSubmission.submittedAt,
                    dateFormat
                )
            }
        }

        // On mobile the date is wrapped in the student_submission_date format string, while
        // tablets show the bare formatted date.
        binding!!.submitDateTextView.text = if (isMobile) String.format(
            itemView.context.getString(R.string.student_submission_date),
            formattedSubmissionCreatedDate
        )
        else formattedSubmissionCreatedDate

        setStudentSubmissionStatus(itemView, studentSubmission)
        // viewModel.homework must be non-null here, even when the grade ends up hidden, or the !!
        // throws.
        setHomeworkGrade(studentSubmission.studentGrade, viewModel.homework!!.homeworkGrade, binding?.gradeTextView)

    }

    private fun setHomeworkGrade(studentGrade: Float?, homeworkGrade: Float, gradeTextView: TextView?) {

        // The badge is hidden when the user setting is off or missing, or when the homework total
        // is exactly 0.
        if (!isHomeworkGradeVisible()) {
            gradeTextView?.visibility = View.GONE
            return
        }

        gradeTextView?.visibility = View.VISIBLE
        // Text and background both depend only on whether studentGrade is null. A graded row gets
        // colorPrimaryLight on the graded background, and an ungraded row gets colorPrimary on the
        // ungraded background.
        val textColor = if (studentGrade != null) ContextCompat.getColor(context, R.color.colorPrimaryLight)
        else ContextCompat.getColor(context, R.color.colorPrimary)

        val backgroundColorRes =
            if (studentGrade == null) R.color.ungraded_homework_background
            else R.color.graded_homework_background

        gradeTextView?.setTextColor(textColor)
        // The string from getTotalGradeFormat is parsed as HTML, so any markup in it is rendered;
        // a null studentGrade is passed through unchanged.
        gradeTextView?.text = HtmlCompat.fromHtml(LocalizationUtils.getTotalGradeFormat(context, studentGrade, homeworkGrade), HtmlCompat.FROM_HTML_MODE_LEGACY)
        ViewUtils.setViewDrawableBackgroundColor(gradeTextView, backgroundColorRes, context)
        
    }

    // A homework with a total grade of zero is not graded
    private fun isHomeworkGradeVisible() = viewModel.user?.settings?.gradedOnlineSubjectHomework.orFalse() &&
            viewModel.homework?.homeworkGrade != 0f

    /**
     * CHECKED and NOT_CHECKED count as submitted: the date and arrow are shown and the row is
     * clickable. Every other state is labelled not_submitted, hides the date, makes the arrow
     * invisible and sets isClickable to false.
     */
    private fun setStudentSubmissionStatus(itemView: View, homeworkSubmission: HomeworkStudentSubmission) {
        when (homeworkSubmission.status) {

            HomeworkStudentSubmission.State.CHECKED -> {
                setSubmissionsListItemVisibility(true)
                val statusText = context.getString(R.string.checked)
                setSubmissionsListItemView(statusText, homeworkSubmission.status)
                setOnListItemClickListener(itemView, true, homeworkSubmission)
            }

            HomeworkStudentSubmission.State.NOT_CHECKED -> {
                setSubmissionsListItemVisibility(true)
                val statusText = context.getString(R.string.not_checked)
                setSubmissionsListItemView(statusText, homeworkSubmission.status)
                setOnListItemClickListener(itemView, true, homeworkSubmission)
            }

            else -> {
                setSubmissionsListItemVisibility(false)
                val statusText = context.getString(R.string.not_submitted)
                setSubmissionsListItemView(statusText, homeworkSubmission.status)
                setOnListItemClickListener(itemView, false, homeworkSubmission)
            }

        }
    }

    /**
     * Only when isClickable is true is a listener installed that posts this submission to
     * navigateToSubmissionDetails.
     */
    private fun setOnListItemClickListener(itemView: View, isClickable: Boolean, homeworkSubmission: HomeworkStudentSubmission) {
        itemView.isClickable = isClickable
        if (isClickable)
            itemView.setOnClickListener { viewModel.navigateToSubmissionDetails.value = homeworkSubmission }
    }

    private fun setSubmissionsListItemView(
        statusText: String,
        status: HomeworkStudentSubmission.State
    ) {

        // Exactly one of the two status views ends up visible, and the start rectangle is colored
        // in both layouts.
        binding!!.apply {
            if (isMobile) {
                statusTextView.visibility = View.VISIBLE
                statusTabletTextView.visibility = View.GONE
                statusTextView.text = statusText
                statusTextView.setTextColor(ContextCompat.getColor(statusTextView.context, getTextColor(status)))
            } else {
                statusTextView.visibility = View.GONE
                statusTabletTextView.visibility = View.VISIBLE
                statusTabletTextView.text = statusText
                statusTabletTextView.setTextColor(ContextCompat.getColor(statusTabletTextView.context, getTextColor(status)))
            }

            listItemStartRectangle.setBackgroundColor(ContextCompat.getColor(context, getBackgroundColor(status)))
        }

    }

    /**
     * The else branch covers every state other than the two named ones, for example not submitted.
     */
    private fun getBackgroundColor(status: HomeworkStudentSubmission.State): Int {
        return when (status) {
            HomeworkStudentSubmission.State.NOT_CHECKED -> R.color.not_checked_homework_background_color
            HomeworkStudentSubmission.State.CHECKED -> R.color.checked_homework_background_color
            else -> R.color.not_submitted_homework_background_color
        }
    }

    private fun setSubmissionsListItemVisibility(isSubmitted: Boolean) {

        if (isSubmitted) {
            binding!!.submitDateTextView.visibility = View.VISIBLE
            binding!!.showDetailsArrow.visibility = View.VISIBLE
        } else {
            binding!!.submitDateTextView.visibility = View.GONE
            // INVISIBLE keeps the arrow's space in the layout, while GONE removes the date
            // entirely.
            binding!!.showDetailsArrow.visibility = View.INVISIBLE
        }

    }

}
