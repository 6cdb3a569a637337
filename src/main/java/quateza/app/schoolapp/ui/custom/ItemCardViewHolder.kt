/*
 * Binds one home-screen card layout to a file, an exam (quiz or assignment) or a calendar event.
 * Each public bind method fills the title and date line, then paints a top status pill through
 * setTopStatusColors and up to two bottom tags through setBottomTagData, each of which sets text,
 * text color and a tinted background. The HomeViewModel, fetched lazily from the hosting activity,
 * supplies the user's role and receives loading, message and meeting-start signals. Event cards
 * with a link either start a conference meeting through BaseConferenceMeeting or open a URL in an
 * external app.
 */
package quateza.app.schoolapp.ui.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.EventDateTime
import quateza.app.schoolapp.databinding.ItemCardHomeScreenBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.Vacation
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.network.models.Lesson
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel
import quateza.app.schoolapp.ui.shared.conferenceMeeting.BaseConferenceMeeting
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.ViewUtils
import quateza.app.schoolapp.utils.openExternalViewableApp

class ItemCardViewHolder(view: View) : RecyclerView.ViewHolder(view), EventDateTime, BaseConferenceMeeting {
    /**
     * Nullable, so every view access below goes through safe calls; when it is null, the bind
     * methods change nothing on screen.
     */
    val binding: ItemCardHomeScreenBinding? = DataBindingUtil.bind(view)

    /**
     * Created on first use and scoped to the activity, so every holder in that activity shares one
     * HomeViewModel; the cast throws if the view's context is not an AppCompatActivity.
     */
    private val viewModel: HomeViewModel by lazy {
        val ctx = context as AppCompatActivity
        ViewModelProvider(ctx).get(HomeViewModel::class.java)
    }

    override val context: Context
        get() = itemView.context

    override fun onSuccessfulZoomMeeting() {
        // do nothing
    }

    /**
     * Clears the meeting progress indicator and posts a generic error through showMessage for the
     * screen to display.
     */
    override fun onFailedZoomMeeting() {
        viewModel.hideZoomMeetingProgressLoading()
        viewModel.showMessage.value = context.getString(R.string.something_went_wrong)
    }

    /**
     * Teachers see the file's category, falling back to the "uncategorized" label; students see
     * the subject name, and a null subject hides the pill.
     */
    private fun setFileSubjectOrCategory(file: Document) {
        val subjectOrCategoryName = if (isTeacher()) {
            file.category?.name ?: itemView.context.getString(R.string.uncategorized)
        } else {
            file.subjectName
        }

        // The color resource is read as a string so that Color.parseColor can turn it into a color
        // value.
        setTopStatusColors(subjectOrCategoryName, itemView.context.getString(R.color.card_home_file))
    }

    /**
     * A null content hides the pill; otherwise the text is shown in statusColor over a background
     * color that ViewUtils.getColor derives from it.
     */
    private fun setTopStatusColors(content: String? = null, statusColor: String) {
        if (content != null) {
            binding?.subjectCategoryTextView?.visibility = View.VISIBLE
            // Content is parsed as HTML, so markup in names or labels is rendered rather than
            // shown literally.
            binding?.subjectCategoryTextView?.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding?.subjectCategoryTextView?.setTextColor(Color.parseColor(statusColor))
            (binding?.subjectCategoryTextView?.background?.mutate() as? GradientDrawable)?.setColor(ViewUtils.getColor("#1c", statusColor))
        } else {
            binding?.subjectCategoryTextView?.visibility = View.GONE
        }
    }


    /**
     * Same scheme as setTopStatusColors, applied to the first tag view when isFirstTag is true and
     * to the second otherwise.
     */
    private fun setBottomTagData(
        content: String? = null,
        color: String,
        isFirstTag: Boolean = true
    ) {
        val view = if (isFirstTag) binding?.firstTagTextView else binding?.secondTagTextView
        if (content != null) {
            view?.visibility = View.VISIBLE
            view?.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            view?.setTextColor(Color.parseColor(color))
            (view?.background?.mutate() as? GradientDrawable)?.setColor(ViewUtils.getColor("#1c", color))
        } else {
            view?.visibility = View.GONE
        }
    }

    /**
     * Read at each call, so the role comes from whatever user the view model holds at bind time.
     */
    private fun isTeacher() = viewModel.user?.isTeacher.orFalse()

    fun bindFileViewHolder(file: Document) {
        binding?.titleTextView?.text = file.title

        // Throws if the file has no date.
        binding?.dateValueTextView?.text =
            DateUtils.getDateFormatMessageItem(
                file.date!!,
                itemView.context.getString(R.string.message_date_format)
            )

        binding?.addedOnTitleTextView?.text = itemView.context.getString(R.string.added_on)

        setFileSubjectOrCategory(file)

        // Hides any tag left over from an exam or event bound to this recycled holder.
        binding?.firstTagTextView?.visibility = View.GONE
        binding?.fileIconImageView?.visibility = View.VISIBLE
        binding?.fileIconImageView?.setImageDrawable(
            FileUtils.getFileTypeDrawable(
                itemView.context,
                file.type
            )
        )
        // Reflects the download flag only at bind time, so the card must be rebound for the bar to
        // change.
        binding?.itemFileProgressBar?.visibility = if (file.isDownloading) View.VISIBLE else View.GONE
    }

    fun bindExamViewHolder(exam: Exam) {
        binding?.titleTextView?.text = exam.title

        binding?.dateValueTextView?.text =
            DateUtils.getDateFormatMessageItem(
                exam.dueToDate,
                itemView.context.getString(R.string.message_date_format)
            )

        binding?.addedOnTitleTextView?.text = itemView.context.getString(R.string.due_date)

        // Assignments get the assignment icon; every other exam type gets the quiz icon.
        binding?.iconImageView?.setImageResource(
            if (exam.type == Exam.ExamType.ASSIGNMENT) R.drawable.ic_card_assignment
            else R.drawable.ic_card_quiz
        )

        binding?.fileIconImageView?.visibility = View.GONE

        // The first tag shows the exam type and the second shows the subject, both in the exam
        // card color.
        setBottomTagData(getExamTypeName(exam), context.resources.getString(R.color.exam_card))
        setBottomTagData(exam.subjectName, itemView.context.resources.getString(R.color.exam_card), false)

        setExamState(exam)
    }

    private fun getExamTypeName(exam: Exam) =
        if (exam.type == Exam.ExamType.ASSIGNMENT) itemView.context.getString(R.string.exercise)
        else itemView.context.getString(R.string.quiz)

    /**
     * Order matters for closed quizzes: setGradeView runs after the submitted/not-submitted style
     * and replaces that pill text with the grade.
     */
    private fun setExamState(exam: Exam) {
        if (exam.state == Exam.State.CLOSED) {
            setQuizClosedStateStyle(exam.isSubmitted)

            if (exam.type == Exam.ExamType.QUIZ)
                setGradeView(exam)
        } else {
            setQuizOpenStateStyle(exam.isStarted)
        }
    }

    /**
     * Three cases: not submitted shows 0 out of the exam's mark, graded shows the student's total
     * out of the mark, and submitted but not final shows "not graded". The first two throw if mark
     * is null.
     */
    private fun setGradeView(exam: Exam) {
        val gradeText = if (!exam.isSubmitted) {
            LocalizationUtils.getTotalGradeFormat(itemView.context, 0f, exam.mark!!)
        } else if (exam.gradeFinal) {
            LocalizationUtils.getTotalGradeFormat(itemView.context, exam.studentTotalMark, exam.mark!!)
        } else {
            itemView.context.getString(R.string.not_graded)
        }

        setTopStatusColors(gradeText, itemView.context.getString(R.color.colorPrimaryLight))
    }

    private fun setQuizClosedStateStyle(isSubmitted: Boolean) {
        var quizState = ""
        var quizBackgroundColor = ""

        if (isSubmitted) {
            quizBackgroundColor = itemView.context.getString(R.color.quiz_submitted)
            quizState = itemView.context.getString(R.string.submitted)
        } else {
            quizBackgroundColor = itemView.context.getString(R.color.quiz_not_submitted)
            quizState = itemView.context.getString(R.string.not_submitted)
        }

        setTopStatusColors(quizState, quizBackgroundColor)
    }

    /**
     * A started exam offers "resume" in the declined-state color; one not yet started offers
     * "start" in the primary light color.
     */
    private fun setQuizOpenStateStyle(isStated: Boolean) {
        var quizState = ""
        var quizBackgroundColor = ""

        if (isStated) {
            quizBackgroundColor = itemView.context.getString(R.color.declined_state)
            quizState = itemView.context.getString(R.string.resume)
        } else {
            quizBackgroundColor = itemView.context.getString(R.color.colorPrimaryLight)
            quizState = itemView.context.getString(R.string.start)
        }

        setTopStatusColors(quizState, quizBackgroundColor)
    }


    fun bindEventViewHolder(event: Event) {
        binding?.iconImageView?.setImageResource(R.drawable.ic_card_event)

        binding?.titleTextView?.text = event.title

        // renderDateTime comes from EventDateTime and hands the formatted text to this callback,
        // which also shrinks the text to the small size.
        renderDateTime(event) {
            binding?.dateValueTextView?.text = it
            binding?.dateValueTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, DUE_DATE_FONT_SIZE)
        }

        binding?.addedOnTitleTextView?.visibility = View.GONE


        // Vacations get a fixed "vacation" tag instead of the event or subject name.
        if (event is Vacation) {
            setBottomTagData(
                itemView.context.getString(R.string.vacation),
                itemView.context.getString(R.color.colorPrimaryLight)
            )
            // A vacation has no link: a recycled card loses an event's link tag and click.
            setBottomTagData(null, itemView.context.getString(R.color.colorPrimaryLight), false)
            itemView.setOnClickListener(null)
        } else {
            bindingEvent(event)
        }
    }

    /**
     * The first tag names the lesson's subject or says "event"; the second tag and the click
     * action depend on whether a link exists.
     */
    private fun bindingEvent(event: Event) {
        setBottomTagData(
            getEventName(event),
            itemView.context.getString(R.color.colorPrimaryLight)
        )

        if (event.link != null) {
            setBottomTagData(
                itemView.context.getString(R.string.link_attached),
                itemView.context.getString(R.color.colorPrimaryLight),
                false
            )

            // Branches are tried in order: a click while a meeting start is pending does nothing,
            // a meeting the app can open itself starts in-app, and any other link opens
            // externally.
            itemView.setOnClickListener {
                when {
                    viewModel.isZoomMeetingStarting -> { }
                    openZoomPro(event) -> {
                        viewModel.loadingDialogLiveEvent.value = true
                        startZoomMeeting(
                            event.zoomId.orEmpty(),
                            event.zoomPassword.orEmpty(),
                            context
                        )
                        // Set after the start call, so later clicks hit the first branch and do
                        // nothing.
                        viewModel.isZoomMeetingStarting = true
                    }
                    else -> {
                        // The session values are appended to the link as query parameters; the
                        // link is joined with "&", so they follow whatever query string it already
                        // carries.
                        val accessToken = SharedPreferencesManager.getInstance().accessToken
                        val client = SharedPreferencesManager.getInstance().client
                        val uid = SharedPreferencesManager.getInstance().uid
                        val completeUrl =
                            "${RetrofitClient.BASE_HOST}${event.link}&access-token=$accessToken&client=$client&uid=$uid"
                        this.context.openExternalViewableApp(completeUrl)
                    }
                }
            }
        } else {
            // hide the second tag when the event has no link
            setBottomTagData(
                null,
                itemView.context.getString(R.color.colorPrimaryLight),
                false
            )
            // Clears any listener a previous event bound to this recycled card.
            itemView.setOnClickListener(null)
        }
    }

    /**
     * Lessons show their subject name; all other events show the generic "event" label.
     */
    private fun getEventName(event: Event) = if (event is Lesson) event.subjectName else itemView.context.getString(R.string.event)

    companion object {
        // Applied in sp units to the event date text.
        private const val DUE_DATE_FONT_SIZE = 10f
    }
}
