/*
 * Shows a list of exam submissions as cards, with the student name, submission date, grade and a
 * colored status label. Each view holder looks up the ExamsOverviewViewModel scoped to the hosting
 * ExamsOverviewActivity. It reads the exam's total mark from that view model and sends card taps
 * back to it. bindViewHolder sets the name and date first, then the click listener, the grade and
 * finally the status label and colors. Every branch sets or clears visibility and listeners
 * explicitly, so a recycled holder keeps nothing from the item it showed before.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemStudentSubmissionBinding
import quateza.app.schoolapp.network.models.quiz.ExamSubmission
import quateza.app.schoolapp.ui.examsSubmissionsOverview.view.ExamsOverviewActivity
import quateza.app.schoolapp.ui.examsSubmissionsOverview.viewModel.ExamsOverviewViewModel
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.LocalizationUtils

/**
 * The list starts empty and can only be swapped as a whole through setExamSubmissionsList.
 */
class ExamSubmissionAdapter(private var examSubmissions: List<ExamSubmission> = emptyList()) :
    RecyclerView.Adapter<ExamSubmissionAdapter.ExamSubmissionViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ExamSubmissionViewHolder =
        ExamSubmissionViewHolder(
            LayoutInflater
                .from(viewGroup.context)
                .inflate(R.layout.list_item_student_submission, viewGroup, false)
        )

    override fun onBindViewHolder(viewHolder: ExamSubmissionViewHolder, position: Int) =
        viewHolder.bindViewHolder(examSubmissions[position])

    /**
     * Replaces the list reference and redraws every row, because notifyDataSetChanged gives no
     * per-item change information.
     */
    fun setExamSubmissionsList(examSubmissionsList: List<ExamSubmission>) {
        examSubmissions = examSubmissionsList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = examSubmissions.size

    /**
     * Its properties are set once when the view is inflated and then reused for every submission
     * bound to this holder.
     */
    class ExamSubmissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ListItemStudentSubmissionBinding? = DataBindingUtil.bind(itemView)
        val context: Context = itemView.context
        /**
         * The cast assumes the item view's context is an ExamsOverviewActivity, and it throws
         * ClassCastException otherwise. Because the ViewModel is scoped to that activity, all
         * holders share one instance with the screen.
         */
        val viewModel: ExamsOverviewViewModel =
            ViewModelProvider(context as ExamsOverviewActivity).get(ExamsOverviewViewModel::class.java)
        /**
         * Chooses between the phone layout, with a prefixed date and statusTextView, and the
         * tablet layout, with a bare date and statusTabletTextView.
         */
        val isMobile: Boolean = context.resources.getBoolean(R.bool.isMobile)

        fun bindViewHolder(examSubmission: ExamSubmission) {
            binding!!.studentNameTextView.text = examSubmission.studentName
            // When submissionDate is null, the date text is not written here. For unsubmitted
            // items, setStudentSubmissionStatus later hides the date view.
            examSubmission.submissionDate?.let {
                val submittedDate =
                    DateUtils(context as ExamsOverviewActivity).formatDate(it, context.getString(R.string.card_date_format))
                binding!!.submitDateTextView.text = if (isMobile)
                    String.format(itemView.context.getString(R.string.student_submission_date), submittedDate)
                else submittedDate
            }
            setSubmissionClickListener(examSubmission)
            // The total mark comes from the shared view model's teacherExam, not from the
            // submission, so every row scales against the same exam total.
            setSubmissionGradeView(
                examSubmission.status,
                examSubmission.mark,
                viewModel.teacherExam.totalMark
            )
            setStudentSubmissionStatus(examSubmission)
        }

        /**
         * NOT_SUBMITTED cards get a null listener, which clears any listener left from a
         * previously bound submission. Every other state opens the details through the view model.
         */
        private fun setSubmissionClickListener(examSubmission: ExamSubmission) {
            if (examSubmission.status == ExamSubmission.State.NOT_SUBMITTED)
                binding!!.cardContainer.setOnClickListener(null)
            else {
                binding!!.cardContainer.setOnClickListener {
                    viewModel.getExamSubmissionDetails(examSubmission)
                }
            }
        }

        private fun setSubmissionGradeView(status: ExamSubmission.State, mark: Float, totalMark: Float) {
            // A total of 0f hides the grade, as does an unsubmitted status, so no "mark out of
            // zero" is displayed.
            if (status == ExamSubmission.State.NOT_SUBMITTED || totalMark == 0f) {
                binding!!.gradeTextView.visibility = View.GONE
            } else {
                binding!!.gradeTextView.visibility = View.VISIBLE
                // LocalizationUtils returns markup, and fromHtml renders it into styled text.
                val gradeText = LocalizationUtils.getTotalGradeFormat(context, mark, totalMark)
                binding!!.gradeTextView.text = HtmlCompat.fromHtml(gradeText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        /**
         * Each of the four reviewed or graded states shows the date and arrow and picks its own
         * label. The else branch covers NOT_SUBMITTED and any other state, hiding those views and
         * labelling the card not_submitted.
         */
        private fun setStudentSubmissionStatus(examSubmission: ExamSubmission) {
            when (examSubmission.status) {
                ExamSubmission.State.GRADED -> {
                    setSubmissionsListItemVisibility(true)
                    val statusText = context.getString(R.string.final_exam)
                    setSubmissionsListItemView(statusText, examSubmission.status)
                }
                ExamSubmission.State.REVIEWED -> {
                    setSubmissionsListItemVisibility(true)
                    val statusText = context.getString(R.string.reviewed)
                    setSubmissionsListItemView(statusText, examSubmission.status)
                }
                ExamSubmission.State.NOT_GRADED -> {
                    setSubmissionsListItemVisibility(true)
                    val statusText = context.getString(R.string.not_final)
                    setSubmissionsListItemView(statusText, examSubmission.status)
                }
                ExamSubmission.State.NOT_REVIEWED -> {
                    setSubmissionsListItemVisibility(true)
                    val statusText = context.getString(R.string.not_reviewed)
                    setSubmissionsListItemView(statusText, examSubmission.status)
                }
                else -> {
                    // The arrow becomes INVISIBLE rather than GONE, so it keeps its space, while
                    // the date is removed entirely.
                    setSubmissionsListItemVisibility(false)
                    val statusText = context.getString(R.string.not_submitted)
                    setSubmissionsListItemView(statusText, examSubmission.status)
                }
            }
        }

        /**
         * GRADED and REVIEWED share one color, and NOT_GRADED and NOT_REVIEWED share another.
         * Every other state falls into the not-submitted color.
         */
        @ColorRes
        private fun getTextColor(status: ExamSubmission.State): Int {
            return when (status) {
                ExamSubmission.State.GRADED, ExamSubmission.State.REVIEWED -> R.color.checked_homework_text_color
                ExamSubmission.State.NOT_GRADED, ExamSubmission.State.NOT_REVIEWED -> R.color.not_final_text_color
                else -> R.color.not_submitted_homework_text_color
            }
        }

        /**
         * Exactly one of the two status views is visible at a time. The phone and tablet views get
         * the same text and color.
         */
        private fun setSubmissionsListItemView(statusText: String, status: ExamSubmission.State) {
            binding!!.run {
                if (isMobile) {
                    statusTextView.visibility = View.VISIBLE
                    statusTabletTextView.visibility = View.GONE
                    statusTextView.text = statusText
                    statusTextView.setTextColor(ContextCompat.getColor(statusTextView.context, getTextColor(status)))
                } else {
                    statusTextView.visibility = View.GONE
                    statusTabletTextView.visibility = View.VISIBLE
                    statusTabletTextView.text = statusText
                    statusTabletTextView.setTextColor(
                        ContextCompat.getColor(
                            statusTabletTextView.context,
                            getTextColor(status)
                        )
                    )

                }
                // The colored strip at the start of the card is tinted on both layouts, using the
                // same state grouping as the text color.
                listItemStartRectangle.setBackgroundColor(ContextCompat.getColor(context, getBackgroundColor(status)))
            }
        }

        @ColorRes
        private fun getBackgroundColor(status: ExamSubmission.State): Int {
            return when (status) {
                ExamSubmission.State.GRADED, ExamSubmission.State.REVIEWED -> R.color.checked_homework_background_color
                ExamSubmission.State.NOT_GRADED, ExamSubmission.State.NOT_REVIEWED -> R.color.not_final_background_color
                else -> R.color.not_submitted_homework_background_color
            }
        }

        /**
         * false is passed only from the else branch of setStudentSubmissionStatus.
         */
        private fun setSubmissionsListItemVisibility(isSubmitted: Boolean) {
            if (isSubmitted) {
                binding!!.run {
                    submitDateTextView.visibility = View.VISIBLE
                    showDetailsArrow.visibility = View.VISIBLE
                }
            } else {
                binding!!.run {
                    submitDateTextView.visibility = View.GONE
                    showDetailsArrow.visibility = View.INVISIBLE
                }
            }
        }
    }
}
