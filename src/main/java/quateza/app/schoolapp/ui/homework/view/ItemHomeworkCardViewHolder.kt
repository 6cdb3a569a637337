/*
 * Binds one homework item to a RecyclerView card, showing its title, a date, a colored status pill
 * and a subject tag. bindViewHolder reads the user from the activity-scoped HomeViewModel to pick
 * which date to show and whether the tags appear. It then sends teachers and students to different
 * status stylers, and both end in setStatusColors. Clicks go to the view model with the position
 * given at bind time. The view model is resolved lazily, so the item's context must be a
 * FragmentActivity by the first bind.
 */
package quateza.app.schoolapp.ui.homework.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemCardHomeWorkBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.getInputNumberLocalizedFormat
import quateza.app.schoolapp.utils.ViewUtils

class ItemHomeworkCardViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    /**
     * DataBindingUtil.bind may return null, and every later access goes through ?., so a null
     * binding leaves the card unfilled rather than crashing.
     */
    val binding: ItemCardHomeWorkBinding? = DataBindingUtil.bind(view)
    /**
     * Scoped to the activity, so every row shares the screen's HomeViewModel instance; it is
     * created only on first use.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            itemView.context as FragmentActivity
        )[HomeViewModel::class.java]
    }

    fun bindViewHolder(homework: Homework, position: Int) {
        binding?.apply { titleTextView.text = homework.title }
        // Only the exact value "by_subject" counts. A null user or settings gives false, which
        // shows availableFrom and hides both tags.
        val isSubjectType = viewModel.user?.settings?.homeworkType == "by_subject"

        binding?.dueDateValueTextView?.text = DateUtils.getDateFormatMessageItem(
            if (isSubjectType)
                homework.dueDate
            else
                homework.availableFrom,
            itemView.context.getString(R.string.message_date_format)
        )
        setHomeworkStatus(homework, tagEnabled = isSubjectType)
        // The subject tag shows only for non-teachers in by_subject mode. A null user or isTeacher
        // gives null, orFalse() turns that into false, and the tag is hidden.
        setHomeworkBottomTagData(homework, tagEnabled = viewModel.user?.isTeacher?.not().orFalse() && isSubjectType)

        // The position is captured when the row is bound, so the click reports the value from the
        // last bindViewHolder call.
        itemView.setOnClickListener { viewModel.onHomeworkClicked(position) }
    }

    private fun setHomeworkStatus(model: Homework, tagEnabled: Boolean = false) {
        if (isTeacher()) setTeacherHomeworkStateStyle(model, tagEnabled)
        else setHomeworkStateStyle(model, tagEnabled)
    }

    private fun setTeacherHomeworkStateStyle(model: Homework, tagBackgroundEnabled: Boolean) {
        // The color is carried as text because setStatusColors parses it with Color.parseColor.
        var homeworkStatusColorCode = itemView.context.getString(R.color.homework_not_submit)
        val statusText = if (model.isOnlineSubmissionRequired) {
            homeworkStatusColorCode = itemView.context.getString(R.color.quiz_question_grade_correct)
            getTeacherNumberOfStudentSubmitted(model)
        } else itemView.context.getString(R.string.no_online_submission_required)
        setStatusColors(statusText, homeworkStatusColorCode, tagBackgroundEnabled)
    }

    /**
     * A count of zero uses the fixed "no submission found" text. Otherwise the count is inserted
     * into number_of_submitted; for example, 3 yields that message with 3. Both results then pass
     * through getInputNumberLocalizedFormat.
     */
    private fun getTeacherNumberOfStudentSubmitted(model: Homework) =
        if (model.submittedCount == 0) String.format(itemView.context.getString(R.string.no_submission_found)).getInputNumberLocalizedFormat()
        else String.format(
            itemView.context.getString(R.string.number_of_submitted),
            model.submittedCount
        ).getInputNumberLocalizedFormat()

    private fun setStatusColors(status: String, statusColor: String, tagEnabled: Boolean) {
        binding?.apply {
            statusTextView.text = status
            statusTextView.setTextColor(Color.parseColor(statusColor))
            // mutate() keeps the tint from spreading to other views that share the drawable. The
            // "#33" prefix is combined with the status color by ViewUtils.getColor. When the tag
            // is disabled, the status view is hidden, although its text and color are still set.
            if (tagEnabled) {
                (statusTextView.background?.mutate() as? GradientDrawable)?.setColor(
                    ViewUtils.getColor("#33", statusColor)
                )
                statusTextView.visibility = View.VISIBLE
            } else statusTextView.visibility = View.GONE
        }
    }

    private fun setHomeworkStateStyle(model: Homework, tagBackgroundEnabled: Boolean) {
        var homeworkStatusColor: String
        // The when is used as a value, so it must cover every Homework.State, and each branch
        // assigns homeworkStatusColor before it is read.
        val homeworkStatusString = when (model.status) {
            Homework.State.NO_SUBMISSION_REQUIRED -> {
                homeworkStatusColor = itemView.context.getString(R.color.colorPrimaryLight)
                itemView.context.getString(R.string.no_online_submission_required)
            }
            Homework.State.ONLINE_SUBMISSION_REQUIRED -> {
                homeworkStatusColor = itemView.context.getString(R.color.colorPrimaryLight)
                itemView.context.getString(R.string.online_submission_required)
            }
            Homework.State.NOT_SUBMITTED -> {
                homeworkStatusColor = itemView.context.getString(R.color.homework_not_submit)
                itemView.context.getString(R.string.not_submitted)
            }
            Homework.State.SUBMITTED -> {
                homeworkStatusColor = itemView.context.getString(R.color.quiz_question_grade_correct)
                itemView.context.getString(R.string.submitted)
            }
        }
        setStatusColors(homeworkStatusString, homeworkStatusColor, tagBackgroundEnabled)
    }

    private fun isTeacher() = viewModel.user?.isTeacher.orFalse()

    private fun setHomeworkBottomTagData(
        model: Homework,
        tagEnabled: Boolean
    ) {
        binding?.apply {
            firstTagTextView.visibility = if (tagEnabled) View.VISIBLE else View.GONE
            firstTagTextView.text = model.subjectName
        }
        // The tag background is always tinted with the fixed subject color, even when the tag is
        // hidden.
        val subjectColor = itemView.context.getString(R.color.card_homework_subject)
        (binding?.firstTagTextView?.background?.mutate() as? GradientDrawable)?.setColor(
            ViewUtils.getColor("#33", subjectColor)
        )
    }
}
