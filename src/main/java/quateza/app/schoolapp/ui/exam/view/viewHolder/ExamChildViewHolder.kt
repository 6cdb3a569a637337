/*
 * Fills one exam row of an expandable list. The row's view is bound through data binding, and
 * clicks go to the ExamsViewModel of the hosting ExamsActivity. onBindQuiz first writes the title,
 * teacher and due date, and the duration for non-assignments. It then picks the status, grade and
 * action label from the exam's state, its submission flag and its start flag. Private helpers
 * colour the status text, format the duration and build the grade text, which is shown as HTML.
 */
package quateza.app.schoolapp.ui.exam.view.viewHolder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemChildQuizBinding
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.ui.exam.view.activity.ExamsActivity
import quateza.app.schoolapp.ui.exam.viewModel.ExamsViewModel
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.ViewUtils

class ExamChildViewHolder(
    itemView: View?
) : ChildViewHolder(itemView) {

    val context: Context
    var binding: ItemChildQuizBinding? = null
    val viewModel: ExamsViewModel

    /**
     * Lazy because context is only assigned in init. The flag is read from resources on first use,
     * and false means the tablet padding below applies.
     */
    private val isMobile by lazy { context.resources.getBoolean(R.bool.isMobile) }

    /**
     * Order matters: the binding must exist before context is taken from its root. The cast throws
     * if the row was inflated with any context other than an ExamsActivity. Going through
     * ViewModelProvider means every row shares the activity's single ExamsViewModel.
     */
    init {
        binding = DataBindingUtil.bind(itemView!!)
        context = binding!!.root.context
        viewModel = ViewModelProvider(context as ExamsActivity).get(ExamsViewModel::class.java)
    }

    fun onBindQuiz(exam: Exam) {

        binding!!.itemQuizTitle.text = exam.title!!.trim()
        // A marquee only scrolls while its view is selected, hence isSelected right after.
        binding!!.itemQuizTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding!!.itemQuizTitle.isSelected = true
        binding!!.itemQuizTitle.isFocusable = true

        // On non-mobile layouts the card's bottom padding depends on the exam type, and any
        // padding the layout had on the other three sides is replaced with 0.
        if (!isMobile){
            val dimentionResId = if (exam.type == Exam.ExamType.ASSIGNMENT) R.dimen.exams_item_padding_bottom else R.dimen.blue_header_padding_bottom
            binding!!.whiteBackgroundCardContainer.setPadding(0,0,0,itemView.resources.getDimension(dimentionResId).toInt())
        }

        binding!!.itemQuizBy.text = context.getString(R.string.by)+" "+exam.teacherName

        val messageDateFormat = context.resources.getString(R.string.message_date_format)

        // Assignments hide duration and separator here. The state branch below may set these
        // visibilities again, so it has the final say.
        if (exam.type == Exam.ExamType.ASSIGNMENT) {
            binding!!.itemQuizDueToDate.text =
                String.format(context.getString(R.string.due), DateUtils(context).formatDate(exam.dueToDate,messageDateFormat))

            binding!!.itemQuizDurationDate.visibility = View.GONE
            binding!!.itemQuizSeparator.visibility = View.GONE

            binding!!.itemQuizImv.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_assignment)
            )
            ViewUtils.setMarginTextViewInsideConstrainLayout(
                binding!!.itemQuizStatus, 0,0
            )

        } else {

            binding!!.itemQuizDurationDate.visibility = View.VISIBLE
            binding!!.itemQuizDueToDate.text =
                String.format(context.getString(R.string.due), DateUtils(context).formatDate(exam.dueToDate,messageDateFormat))
            binding!!.itemQuizDurationDate.text =
                String.format(context.getString(R.string.duration),durationFormatted(exam))

            // The current end margin is read so that only the start margin changes to 4sdp.
            val params =
                binding!!.itemQuizStatus.layoutParams as ConstraintLayout.LayoutParams

            ViewUtils.setMarginTextViewInsideConstrainLayout(
                binding!!.itemQuizStatus, context.resources.getDimension(R.dimen._4sdp).toInt(), params.marginEnd
            )

            binding!!.itemQuizImv.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_quizzes_empty)
            )
        }

        // Rows are recycled, so both branches set the visibility of status, separator and grade
        // again instead of trusting earlier binds.
        if (exam.state == Exam.State.CLOSED) {
            if (exam.isSubmitted) {
                updateQuizStatusSubmittedStyle()
            } else {
                updateQuizStatusNotSubmittedStyle()
            }
            binding!!.itemQuizStatus.visibility = View.VISIBLE

            // Only the QUIZ type shows a grade once closed; every other type hides grade, duration
            // and separator.
            if (exam.type == Exam.ExamType.QUIZ) {
                binding!!.itemQuizSeparator.visibility = View.VISIBLE
                binding!!.itemQuizDurationDate.visibility = View.VISIBLE
                binding!!.gradeTextView.visibility = View.VISIBLE
                setGradeView(exam)
            } else {
                binding!!.itemQuizSeparator.visibility = View.GONE
                binding!!.itemQuizDurationDate.visibility = View.GONE
                binding!!.gradeTextView.visibility = View.GONE
            }

            binding!!.itemQuizStartOrOpen.visibility = View.VISIBLE
            binding!!.itemQuizStartOrOpen.text = context.resources.getString(R.string.open)
            binding!!.itemQuizStartOrOpen.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryLight
                )
            )

        } else {
            binding!!.gradeTextView.visibility = View.GONE
            binding!!.itemQuizSeparator.visibility = View.GONE
            binding!!.itemQuizStatus.visibility = View.GONE
            binding!!.itemQuizStartOrOpen.visibility = View.VISIBLE

            // An exam that is open and already started offers resume, in the declined_state
            // colour. Otherwise it offers start, in the primary light colour.
            if (exam.isStarted) {
                binding!!.itemQuizStartOrOpen.text =  context.getString(R.string.resume)
                binding!!.itemQuizStartOrOpen.setTextColor(ContextCompat.getColor(context, R.color.declined_state))
            } else {
                binding!!.itemQuizStartOrOpen.text =
                    context.resources.getString(R.string.start)
                binding!!.itemQuizStartOrOpen.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryLight
                    )
                )
            }
        }

        // Replaced on each bind so the listener captures the exam now shown, not one from an
        // earlier recycle.
        itemView.setOnClickListener { viewModel.onExamClicked(exam) }

    }

    // Duration in whole minutes, shown with Arabic digits when the app language is Arabic
    private fun durationFormatted(exam: Exam): String {
       // inWholeMinutes truncates, so 90.5 minutes gives "90". A null duration passes null to
       // toString(), which yields the text "null".
       val  minutes = exam.duration?.inWholeMinutes?.toInt().toString()
        // Only the exact code "ar" triggers digit conversion; any other value keeps the plain
        // digits.
        return if (SharedPreferencesManager.getInstance().language == "ar") {

            LocalizationUtils.convertNumbersToArabic(minutes)
        } else {
            minutes
        }

    }

    private fun updateQuizStatusNotSubmittedStyle() {
        binding!!.itemQuizStatus.text = context.resources.getString(R.string.not_submitted)
        binding!!.itemQuizStatus.setTextColor(
            ContextCompat.getColor(context, R.color.quiz_not_submitted)
        )
    }

    private fun updateQuizStatusSubmittedStyle() {
        binding!!.itemQuizStatus.text = context.resources.getString(R.string.submitted_exam)
        binding!!.itemQuizStatus.setTextColor(
            ContextCompat.getColor(context, R.color.quiz_submitted)
        )
    }

    /**
     * Three cases. Not submitted shows 0 out of mark. Submitted and final shows studentTotalMark
     * out of mark. Submitted but not final shows the not_graded text. mark!! throws when mark is
     * null in the first two cases. The chosen text is parsed as HTML in legacy mode, so any tags
     * it contains become styling.
     */
    private fun setGradeView(exam: Exam) {
        val grade = if (!exam.isSubmitted) {
            LocalizationUtils.getTotalGradeFormat(
                context,
                NOT_SUBMITTED_GRADE,
                exam.mark!!
            )
        } else {
            if (exam.gradeFinal) {
                LocalizationUtils.getTotalGradeFormat(
                    context,
                    exam.studentTotalMark,
                    exam.mark!!
                )
            } else {
                context.getString(R.string.not_graded)
            }
        }
        val gradeView: TextView = binding!!.gradeTextView
        gradeView.text = HtmlCompat.fromHtml(grade, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    companion object {
        /**
         * The earned value passed for unsubmitted exams, so they read as zero out of the exam's
         * mark.
         */
        const val NOT_SUBMITTED_GRADE = 0f
    }
}
