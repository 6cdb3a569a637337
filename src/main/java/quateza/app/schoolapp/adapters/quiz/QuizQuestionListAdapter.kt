/*
 * Binds one list of quiz questions to one of two layouts: a strip of numbered selector cells, or
 * bottom-sheet rows that may begin with an instructions row. The constructor flag
 * questionBottomSheetCell picks the layout. getItemViewType then picks an id from the companion
 * constants, onCreateViewHolder inflates the matching holder, and onBindViewHolder calls that
 * holder's bind method. Every holder reads shared state from one exam view model taken from the
 * host activity: whether the exam is open or closed, its instructions, and whether it is an
 * assignment. Rows are coloured by the answered flag while the exam is open and by marks or review
 * result once it is closed, and taps send the row's adapter position back to the view model.
 */
package quateza.app.schoolapp.adapters.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.math.BigDecimal

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemAssignmentQuestionBottomSheetBinding
import quateza.app.schoolapp.databinding.ItemInstructionBottomSheetBinding
import quateza.app.schoolapp.databinding.ItemQuizQuestionBottomSheetBinding
import quateza.app.schoolapp.databinding.ItemQuizQuestionSelectionBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion.QuestionAnswerType
import quateza.app.schoolapp.network.models.quiz.QuizQuestionDiffCallback
import quateza.app.schoolapp.ui.examDetails.view.activity.OpenedExamDetailsActivity
import quateza.app.schoolapp.ui.examDetails.viewModel.ClosedExamDetailsViewModel
import quateza.app.schoolapp.ui.examDetails.viewModel.OpenedExamDetailsViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.ViewUtils

/**
 * Takes a Context that must be a FragmentActivity, because the view model lookup casts it. Items
 * are compared through QuizQuestionDiffCallback, so a new list submitted to the adapter rebinds
 * only the rows that changed.
 */
class QuizQuestionListAdapter(
    private val context: Context,
    private val questionBottomSheetCell: Boolean = false
) :
    ListAdapter<QuizQuestion, QuizQuestionListAdapter.BaseQuestionViewHolder>(
        QuizQuestionDiffCallback()
    ) {
    /**
     * Looked up once, when the adapter is built, and shared by all holders. Every later bind reads
     * the exam's current state and instructions from it, so the rows follow whatever that view
     * model holds at bind time.
     */
    private val viewModel: ClosedExamDetailsViewModel =
        getQuizDetailsViewModel()

    /**
     * ViewModelProvider scoped to the activity returns that activity's existing instance, so the
     * adapter and the screen share one view model. On OpenedExamDetailsActivity the opened-exam
     * subclass is fetched; any other FragmentActivity gets the closed-exam model. A context that
     * is not a FragmentActivity throws ClassCastException at the cast.
     */
    private fun getQuizDetailsViewModel(): ClosedExamDetailsViewModel {
        return if (context is OpenedExamDetailsActivity)
            ViewModelProvider(context as FragmentActivity).get(
                OpenedExamDetailsViewModel::class.java
            )
        else ViewModelProvider(context as FragmentActivity).get(ClosedExamDetailsViewModel::class.java)
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. SELECTOR_CELL
     * is never matched there by name; it reaches the else branch.
     */
    companion object {
        private const val QUIZ_BOTTOM_SHEET_CELL = 1
        private const val ASSIGNMENT_BOTTOM_SHEET_CELL = 2
        private const val SELECTOR_CELL = 3
        private const val INSTRUCTIONS_BOTTOM_SHEET_CELL = 4
    }

    /**
     * Any id other than the three bottom-sheet ids, including SELECTOR_CELL, produces a selection
     * holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseQuestionViewHolder {
        when (viewType) {
            INSTRUCTIONS_BOTTOM_SHEET_CELL -> {
                return getInstructionsBottomSheetViewHolder(viewGroup)
            }
            ASSIGNMENT_BOTTOM_SHEET_CELL -> {
                return getAssignmentQuestionBottomSheetViewHolder(viewGroup)
            }
            QUIZ_BOTTOM_SHEET_CELL -> {
                return getQuizQuestionBottomSheetViewHolder(viewGroup)
            }
            else -> {
                return getQuestionSelectionViewHolder(viewGroup)
            }
        }
    }

    /**
     * Each factory inflates with attachToRoot false, because RecyclerView attaches the row itself;
     * the parent is passed only so the layout params resolve.
     */
    private fun getInstructionsBottomSheetViewHolder(viewGroup: ViewGroup): InstructionBottomSheetViewHolder {
        val view = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.item_instruction_bottom_sheet, viewGroup, false)
        return InstructionBottomSheetViewHolder(view)
    }

    private fun getAssignmentQuestionBottomSheetViewHolder(viewGroup: ViewGroup): AssignmentQuestionBottomSheetViewHolder {
        val view = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.item_assignment_question_bottom_sheet, viewGroup, false)
        return AssignmentQuestionBottomSheetViewHolder(
            view
        )
    }

    private fun getQuestionSelectionViewHolder(viewGroup: ViewGroup): QuestionSelectionViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_quiz_question_selection, viewGroup, false)
        return QuestionSelectionViewHolder(view)
    }

    private fun getQuizQuestionBottomSheetViewHolder(viewGroup: ViewGroup): QuestionBottomSheetViewHolder {
        val view = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.item_quiz_question_bottom_sheet, viewGroup, false)
        return QuestionBottomSheetViewHolder(view)
    }

    /**
     * Dispatches on the holder's class rather than the view type. The quiz and assignment holders
     * each have their own method named bindQuestionBottomSheetViewHolder. The instruction holder
     * gets no position, because its content comes from the view model and not from the item.
     */
    override fun onBindViewHolder(viewHolder: BaseQuestionViewHolder, position: Int) {
        when (viewHolder) {
            is QuestionBottomSheetViewHolder -> {
                viewHolder.bindQuestionBottomSheetViewHolder(position)
            }
            is QuestionSelectionViewHolder -> {
                viewHolder.bindQuestionSelectionViewHolder(position)
            }
            is AssignmentQuestionBottomSheetViewHolder -> {
                viewHolder.bindQuestionBottomSheetViewHolder(position)
            }
            is InstructionBottomSheetViewHolder -> {
                viewHolder.bindInstructionBottomSheetViewHolder()
            }
        }
    }

    /**
     * When the adapter is built without the bottom-sheet flag, every row is a selector cell,
     * whatever the exam holds.
     */
    override fun getItemViewType(position: Int): Int {
        return if (questionBottomSheetCell) getBottomSheetCellType(position) else SELECTOR_CELL
    }

    /**
     * Checks run in order, so a non-empty instructions text claims position 0 before the
     * assignment check runs. For example, with instructions and an assignment exam, position 0 is
     * the instruction cell and position 1 is an assignment cell. Without instructions, position 0
     * is already an assignment cell.
     */
    private fun getBottomSheetCellType(position: Int) =
        if (viewModel.currentExam.instructions.isNotEmpty() && position == 0)
            INSTRUCTIONS_BOTTOM_SHEET_CELL
        else if (viewModel.isExamAssignmentType.orFalse())
            ASSIGNMENT_BOTTOM_SHEET_CELL
        else QUIZ_BOTTOM_SHEET_CELL

    // When instructions are shown they take position 0, so question numbering is shifted by one
    private fun getQuestionPositionName(questionPosition: Int) =
        if (viewModel.currentExam.instructions.isNotEmpty()) questionPosition else questionPosition + 1

    /**
     * Common supertype so one ListAdapter can hold all four holder kinds; it adds nothing itself.
     */
    open class BaseQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Small numbered cell in the question strip. Its colours show selection, answered state, or
     * the graded result.
     */
    inner class QuestionSelectionViewHolder(itemView: View) : BaseQuestionViewHolder(itemView) {
        /**
         * The non-null assertion throws when the holder is built if binding the row view yields
         * null.
         */
        var binding: ItemQuizQuestionSelectionBinding =
            DataBindingUtil.bind(itemView)!!

        /**
         * The listener is set once per holder and reads adapterPosition when tapped. A recycled or
         * moved holder therefore reports its current row, not the one it was first bound to.
         */
        init {
            itemView.setOnClickListener {
                AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.questionSelectorClicked)
                viewModel.onQuestionSelected(adapterPosition)
            }
        }

        /**
         * The label is always position + 1, so the first cell reads 1 in the locale's digits. A
         * selected question gets accent text on a light primary background, and its answer state
         * is not shown until it is deselected.
         */
        fun bindQuestionSelectionViewHolder(position: Int) {
            val question = getItem(position)
            binding.listItemQuizQuestionSelection.text =
                LocalizationUtils.getInputNumberLocalizedFormat((position + 1).toString())
            if (question.isSelected) {
                binding.listItemQuizQuestionSelection.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
                ViewUtils.setViewDrawableBackgroundColor(
                    binding.listItemQuizQuestionSelection,
                    R.color.colorPrimaryLight,
                    context
                )
            } else {
                setTextViewDrawableBackground(question)
            }
        }

        /**
         * A closed exam shows results; any other state shows only whether the question has been
         * answered.
         */
        private fun setTextViewDrawableBackground(quizQuestion: QuizQuestion) {
            if (viewModel.currentExam.state == Exam.State.CLOSED) {
                handleQuestionSelectionClosed(quizQuestion)
            } else {
                handleQuestionSelectionOpenedWithoutAnswerStyle(quizQuestion)
            }
        }

        /**
         * A total mark of exactly 0 is the signal to colour by review result instead of by points.
         * Questions worth points are coloured by comparing the student's mark with the total.
         */
        private fun handleQuestionSelectionClosed(quizQuestion: QuizQuestion) {
            if (quizQuestion.totalMark == 0f)
                setAssignmentTextViewDrawableBackground(quizQuestion)
            else setQuizTextViewDrawableBackground(quizQuestion)
        }

        /**
         * The background is chosen from the answered flag first. Then the text colour is reset to
         * primary, which clears any accent colour left by an earlier selected binding of this
         * recycled holder.
         */
        private fun handleQuestionSelectionOpenedWithoutAnswerStyle(quizQuestion: QuizQuestion) {
            handleQuestionSelectionQuizOpened(quizQuestion)
            binding.listItemQuizQuestionSelection.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
        }

        /**
         * INCORRECT and WRONG get the same red pair, and NONE and NOT_REVIEWED share the
         * unanswered look. Any other value sets nothing, so the cell keeps the colours from its
         * previous binding.
         */
        private fun setAssignmentTextViewDrawableBackground(quizQuestion: QuizQuestion) {
            val questionAnswerType = quizQuestion.questionAnswerType
            when (questionAnswerType) {
                QuestionAnswerType.CORRECT -> {
                    ViewUtils.setViewDrawableBackgroundColor(
                        binding.listItemQuizQuestionSelection,
                        R.color.quiz_question_right_answer_stroke,
                        context
                    )
                    binding.listItemQuizQuestionSelection.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorAccent
                        )
                    )
                }
                QuestionAnswerType.INCORRECT -> {
                    ViewUtils.setViewDrawableBackgroundColor(
                        binding.listItemQuizQuestionSelection,
                        R.color.quiz_details_timer_background_red,
                        context
                    )
                    binding.listItemQuizQuestionSelection.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.quiz_question_wrong_answer_stroke
                        )
                    )
                }
                QuestionAnswerType.WRONG -> {
                    ViewUtils.setViewDrawableBackgroundColor(
                        binding.listItemQuizQuestionSelection,
                        R.color.quiz_details_timer_background_red,
                        context
                    )
                    binding.listItemQuizQuestionSelection.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.quiz_question_wrong_answer_stroke
                        )
                    )
                }
                QuestionAnswerType.NEEDS_IMPROVEMENT -> {
                    ViewUtils.setViewDrawableBackgroundColor(
                        binding.listItemQuizQuestionSelection,
                        R.color.quiz_answer_needs_improvement_answer_background,
                        context
                    )
                    binding.listItemQuizQuestionSelection.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.quiz_answer_needs_improvement_answer_stroke
                        )
                    )
                }
                QuestionAnswerType.NONE, QuestionAnswerType.NOT_REVIEWED -> {
                    ViewUtils.setViewDrawableBackgroundColor(
                        binding.listItemQuizQuestionSelection,
                        R.color.quiz_details_unanswered_question,
                        context
                    )
                    binding.listItemQuizQuestionSelection.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                }
                else -> {
                }
            }
        }

        /**
         * Branch order matters. Float.MAX_VALUE is tested first and read as no mark, and 0 comes
         * before the total comparison. With a total of 5, for example: a mark of 0 gives red, 5
         * gives the right-answer colour, and 2.5 gives the needs-improvement colours. The checks
         * use exact float equality.
         */
        private fun setQuizTextViewDrawableBackground(quizQuestion: QuizQuestion) {
            val studentMark = quizQuestion.studentMark
            if (studentMark == Float.MAX_VALUE) {
                ViewUtils.setViewDrawableBackgroundColor(
                    binding.listItemQuizQuestionSelection,
                    R.color.quiz_details_unanswered_question,
                    context
                )
                binding.listItemQuizQuestionSelection.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            } else if (studentMark == 0.0f) {
                ViewUtils.setViewDrawableBackgroundColor(
                    binding.listItemQuizQuestionSelection,
                    R.color.quiz_details_timer_background_red,
                    context
                )
                binding.listItemQuizQuestionSelection.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.quiz_question_wrong_answer_stroke
                    )
                )
            } else if (studentMark == quizQuestion.totalMark) {
                ViewUtils.setViewDrawableBackgroundColor(
                    binding.listItemQuizQuestionSelection,
                    R.color.quiz_question_right_answer_stroke,
                    context
                )
                binding.listItemQuizQuestionSelection.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
            } else {
                ViewUtils.setViewDrawableBackgroundColor(
                    binding.listItemQuizQuestionSelection,
                    R.color.quiz_answer_needs_improvement_answer_background,
                    context
                )
                binding.listItemQuizQuestionSelection.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.quiz_answer_needs_improvement_answer_stroke
                    )
                )
            }
        }

        /**
         * Only free-text and MCQ questions expose isAnswered here. Any other subtype leaves the
         * background as it was.
         */
        private fun handleQuestionSelectionQuizOpened(quizQuestion: QuizQuestion) {
            if (quizQuestion is QuizFreeTextQuestion) {
                setQuestionSelectionAnswerState(quizQuestion.isAnswered)
            } else if (quizQuestion is QuizMCQQuestion) {
                setQuestionSelectionAnswerState(quizQuestion.isAnswered)
            }
        }

        /**
         * Sets only the background; the caller sets the text colour.
         */
        private fun setQuestionSelectionAnswerState(isAnswered: Boolean) {
            if (isAnswered)
                ViewUtils.setViewDrawableBackgroundColor(
                    binding.listItemQuizQuestionSelection,
                    R.color.quiz_details_answered_question,
                    context
                )
            else ViewUtils.setViewDrawableBackgroundColor(
                binding.listItemQuizQuestionSelection,
                R.color.quiz_details_unanswered_question,
                context
            )
        }

    }

    /**
     * Bottom-sheet row for a point-graded quiz question: a numbered title, a points line and an
     * answered-status line.
     */
    inner class QuestionBottomSheetViewHolder(itemView: View) : BaseQuestionViewHolder(itemView) {
        var binding: ItemQuizQuestionBottomSheetBinding = DataBindingUtil.bind(itemView)!!

        /**
         * Same tap handling as the assignment row: the current adapter position goes to the view
         * model's bottom-sheet selection handler.
         */
        init {
            itemView.setOnClickListener {
                AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.questionBottomSheetClicked)
                viewModel.onQuizQuestionBottomSheetItemSelectionClicked(adapterPosition)
            }
        }

        /**
         * The title number comes from getQuestionPositionName. With instructions, adapter position
         * 3 is titled question 3; without them it is question 4. In an open exam the points line
         * shows the question's total mark. The float goes through its decimal string and
         * BigDecimal before pointsFormat, and the status line is made visible again.
         */
        fun bindQuestionBottomSheetViewHolder(questionPosition: Int) {
            val question = getItem(questionPosition)
            val studentMark = question.studentMark
            val totalMark = question.totalMark
            binding.itemQuizBottomSheetQuestionTitle.text =
                LocalizationUtils.getInputNumberLocalizedFormat(
                    String.format(
                        context.getString(R.string.question_number),
                        getQuestionPositionName(questionPosition)
                    )
                )
            if (viewModel.currentExam.state == Exam.State.CLOSED) {
                handleClosedQuizPointStyle(studentMark, totalMark)
            } else {
                binding.itemQuizBottomSheetQuestionPoints.text =
                    LocalizationUtils.getInputNumberLocalizedFormat(
                        DecimalFormatUtils.pointsFormat(
                            BigDecimal(question.totalMark.toString()).stripTrailingZeros().toFloat(),
                            context
                        )
                    )
                // Needed because handleClosedQuizPointStyle hides the status line, and a recycled
                // holder would otherwise keep it hidden.
                binding.itemQuizBottomSheetQuestionStatus.visibility = View.VISIBLE
                if (question is QuizFreeTextQuestion) {
                    setQuestionBottomSheetStatusColor(question.isAnswered)
                } else if (question is QuizMCQQuestion) {
                    setQuestionBottomSheetStatusColor(question.isAnswered)
                }
            }

        }

        /**
         * The no-mark value Float.MAX_VALUE shows the not-graded text in a light colour.
         * Otherwise, when compares against 0 first and the total second. So 3 of 3 is correct, 1
         * of 3 is needs improvement, and 0 of 0 is coloured wrong. The points string is parsed as
         * HTML with flag 0, the legacy mode. The status line is hidden because a closed quiz shows
         * only points.
         */
        private fun handleClosedQuizPointStyle(studentMark: Float, totalMark: Float) {
            val color: Int
            val points: String
            if (studentMark == Float.MAX_VALUE) {
                color = R.color.colorPrimaryLight
                points = context.getString(R.string.not_graded_yet)
            } else {
                color = when (studentMark) {
                    0.0f -> R.color.quiz_question_grade_wrong
                    totalMark -> R.color.quiz_question_grade_correct
                    else -> R.color.quiz_answer_needs_improvement_answer_stroke
                }
                points = LocalizationUtils.getTotalGradeFormat(context, studentMark, totalMark)
            }
            binding.itemQuizBottomSheetQuestionPoints.text = HtmlCompat.fromHtml(points, 0)
            binding.itemQuizBottomSheetQuestionPoints.setTextColor(
                ContextCompat.getColor(
                    context,
                    color
                )
            )
            binding.itemQuizBottomSheetQuestionStatus.visibility = View.GONE
        }

        /**
         * Answered rows show grey answered text. Unanswered rows show the not-answered string in
         * its own colour.
         */
        private fun setQuestionBottomSheetStatusColor(isAnswered: Boolean) {
            binding.itemQuizBottomSheetQuestionStatus.setTextColor(
                if (isAnswered) ContextCompat.getColor(context, R.color.quiz_details_gray)
                else ContextCompat.getColor(
                    context,
                    R.color.quiz_details_bottom_sheet_not_answered_question
                )
            )
            binding.itemQuizBottomSheetQuestionStatus.text = context.getString(
                if (isAnswered) R.string.answered
                else R.string.not_answered
            )
        }
    }

    /**
     * Header row holding the exam's instructions. No click listener is set, so tapping it does
     * nothing.
     */
    inner class InstructionBottomSheetViewHolder(itemView: View) : BaseQuestionViewHolder(itemView) {
        var binding: ItemInstructionBottomSheetBinding = DataBindingUtil.bind(itemView)!!

        /**
         * The background colour is set on every bind. The title reads description for assignment
         * exams and instructions otherwise, and the body is the HTML-formatted instructions built
         * by the view model.
         */
        fun bindInstructionBottomSheetViewHolder() {
            ViewUtils.setViewDrawableBackgroundColor(itemView ,R.color.quiz_instructions_background, context)
            binding.bottomSheetInstructionsTitle.text = context.getString(
                    if (viewModel.isExamAssignmentType.orFalse()) R.string.description else R.string.instructions
                )
            binding.bottomSheetInstructionsDescription.text = viewModel.getInstructionsHtmlFormat()
        }
    }

    /**
     * Bottom-sheet row for an assignment question. It has no points line; its status line shows
     * the review result once the exam is closed.
     */
    inner class AssignmentQuestionBottomSheetViewHolder(itemView: View) :
        BaseQuestionViewHolder(itemView) {
        var binding: ItemAssignmentQuestionBottomSheetBinding = DataBindingUtil.bind(itemView)!!

        init {
            itemView.setOnClickListener {
                AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.questionBottomSheetClicked)
                viewModel.onQuizQuestionBottomSheetItemSelectionClicked(adapterPosition)
            }
        }

        /**
         * Numbered the same way as quiz rows. A closed exam shows the review result; otherwise the
         * answered state is shown for free-text and MCQ questions. This holder never changes the
         * status line's visibility.
         */
        fun bindQuestionBottomSheetViewHolder(questionPosition: Int) {
            val question = getItem(questionPosition)
            binding.itemQuizBottomSheetQuestionTitle.text =
                LocalizationUtils.getInputNumberLocalizedFormat(
                    String.format(
                        context.getString(R.string.question_number),
                        getQuestionPositionName(questionPosition)
                    )
                )
            if (viewModel.currentExam.state == Exam.State.CLOSED) {
                handleClosedAssignmentGradeStyle(question)
            } else {
                if (question is QuizFreeTextQuestion) {
                    setQuestionBottomSheetStatusColor(question.isAnswered)
                } else if (question is QuizMCQQuestion) {
                    setQuestionBottomSheetStatusColor(question.isAnswered)
                }
            }
        }

        /**
         * Each review result maps to a colour and a string. NONE, WRONG and any other value fall
         * to else, which shows empty text in the light primary colour. The text is parsed as HTML
         * with flag 0 before it is set.
         */
        private fun handleClosedAssignmentGradeStyle(question: QuizQuestion) {
            val questionAnswerType = question.questionAnswerType
            val color: Int
            val points: String
            when (questionAnswerType) {
                QuestionAnswerType.NOT_REVIEWED -> {
                    color = R.color.colorPrimaryLight
                    points = context.getString(R.string.not_reviewed)
                }
                QuestionAnswerType.CORRECT -> {
                    color = R.color.quiz_question_grade_correct
                    points = context.getString(R.string.correct)
                }
                QuestionAnswerType.INCORRECT -> {
                    color = R.color.quiz_question_grade_wrong
                    points = context.getString(R.string.not_correct)
                }
                QuestionAnswerType.NEEDS_IMPROVEMENT -> {
                    color = R.color.quiz_answer_needs_improvement_answer_stroke
                    points = context.getString(R.string.needs_improvement)
                }
                else -> {
                    color = R.color.colorPrimaryLight
                    points = ""
                }
            }
            binding.itemQuizBottomSheetQuestionStatus.text = HtmlCompat.fromHtml(points, 0)
            binding.itemQuizBottomSheetQuestionStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    color
                )
            )
        }

        /**
         * Same mapping as the quiz row's method: grey answered text, or the not-answered string
         * and colour.
         */
        private fun setQuestionBottomSheetStatusColor(isAnswered: Boolean) {
            binding.itemQuizBottomSheetQuestionStatus.setTextColor(
                if (isAnswered) ContextCompat.getColor(context, R.color.quiz_details_gray)
                else ContextCompat.getColor(
                    context,
                    R.color.quiz_details_bottom_sheet_not_answered_question
                )
            )
            binding.itemQuizBottomSheetQuestionStatus.text = context.getString(
                if (isAnswered) R.string.answered
                else R.string.not_answered
            )
        }
    }

}
