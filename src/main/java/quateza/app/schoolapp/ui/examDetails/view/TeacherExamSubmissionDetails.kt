/*
 * Drives the teacher's grading screen for one exam submission. It connects the right and wrong
 * buttons to the view model, shows the current question's grade or its pending state, and opens
 * the finish, warning and back-press dialogs. An activity mixes in the interface and supplies the
 * binding, the view model and the back-button callback. Clicks and confirmed dialogs push results
 * into the view model, and the dialogs end in viewModel.onFinishGrading. Both grade methods treat
 * a studentMark of Float.MAX_VALUE as ungraded.
 */
package quateza.app.schoolapp.ui.examDetails.view

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import kotlin.math.ceil
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityClosedQuizDetailsBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import quateza.app.schoolapp.ui.examDetails.EditSubmissionGradeBottomSheet
import quateza.app.schoolapp.ui.examDetails.viewModel.ClosedExamDetailsViewModel
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.getRootView

interface TeacherExamSubmissionDetails {
    var binding: ActivityClosedQuizDetailsBinding
    var viewModel: ClosedExamDetailsViewModel
    /**
     * The default getter casts the implementer, so a class that is not a BaseActivity throws
     * ClassCastException on first use of context.
     */
    val context: Context get() = this as BaseActivity
    /**
     * Handed to the back-press dialog as its "go back anyway" action.
     */
    val onDialogBackButtonClicked: (() -> Unit)?

    fun setTeacherQuestionBackgroundAndTitle() {
        // Each click redraws the icons first and then records the mark in the view model.
        binding.wrongIcon.setOnClickListener {
            setEvaluationCorrectOrWrong(false)
            viewModel.updateMarkExercise(false)
        }
        binding.rightIcon.setOnClickListener {
            setEvaluationCorrectOrWrong(true)
            viewModel.updateMarkExercise(true)
        }
        when {
            viewModel.currentQuizQuestion.questionAnswerType == QuizQuestion.QuestionAnswerType.CORRECT -> {
                setEvaluationCorrectOrWrong(true)
            }
            viewModel.currentQuizQuestion.questionAnswerType == QuizQuestion.QuestionAnswerType.INCORRECT -> {
                setEvaluationCorrectOrWrong(false)
            }
        }
    }

    /**
     * Makes exactly one icon active. For isRight=false, the wrong icon gets the close drawable on
     * the wrong-answer background, and the right icon goes inactive on the screen background.
     */
    fun setEvaluationCorrectOrWrong(isRight: Boolean) {
        binding.teacherGradeExerciseDesc.visibility = View.GONE
        binding.teacherGradeExerciseTitle.text = context.getString(if (isRight) R.string.this_answer_is_correct else R.string.this_answer_is_not_correct)
        binding.teacherGradeExerciseTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.wrongIcon.setImageResource(if (isRight) R.drawable.close_inactive else R.drawable.close)
        binding.wrongIcon.setBackgroundColor(ContextCompat.getColor(context, if (isRight) R.color.screen_background else R.color.quiz_question_choice_wrong_answer_background))

        binding.rightIcon.setImageResource(if (isRight) R.drawable.correct_copy_2 else R.drawable.correct_inactive)
        binding.rightIcon.setBackgroundColor(ContextCompat.getColor(context, if (isRight) R.color.quiz_question_choice_right_answer_background else R.color.screen_background))
    }

    fun getQuizQuestionGradeFormat(currentQuestion: QuizQuestion): String {
        // Float.MAX_VALUE marks a question that has not been graded yet
        return if (currentQuestion.studentMark == Float.MAX_VALUE) context.getString(R.string.not_graded_yet)
        else LocalizationUtils.getTotalGradeFormat(context, currentQuestion.studentMark, currentQuestion.totalMark)
    }

    fun handleTeacherGradeView(currentQuestion: QuizQuestion) {
        val gradeFormat: String
        // An ungraded question shows a "no grade" label and a prompt, and its title uses the
        // lighter primary color.
        if (currentQuestion.studentMark == Float.MAX_VALUE) {
            gradeFormat = LocalizationUtils.getInputNumberLocalizedFormat(String.format(context.getString(R.string.no_grade_format), DecimalFormatUtils.decimalFormat.format(currentQuestion.totalMark)))
            binding.teacherGradeQuizDesc.visibility = View.VISIBLE
            // The plural quantity is ceil(totalMark), so 2.5 points selects the form for 3, while
            // the text still shows the formatted 2.5.
            val desc = context.resources.getQuantityString(
                R.plurals.pleaseEnterNumberOfPoints,
                ceil(currentQuestion.totalMark).toInt(),
                DecimalFormatUtils.decimalFormat.format(currentQuestion.totalMark)
            )
            binding.teacherGradeQuizDesc.text = LocalizationUtils.getInputNumberLocalizedFormat(desc)
            binding.teacherGradeQuizTitle.text = context.getString(R.string.question_pending)
            binding.teacherGradeQuizTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight))
        } else {
            // The grade string can carry HTML. It is parsed and flattened to plain text before it
            // goes into the degree view.
            gradeFormat = HtmlCompat.fromHtml(getQuizQuestionGradeFormat(currentQuestion), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            binding.teacherGradeQuizDesc.visibility = View.GONE
            binding.teacherGradeQuizTitle.text = context.getString(R.string.this_question_grade)
            binding.teacherGradeQuizTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
        binding.itemGradesDetailDegree.text = gradeFormat

        // Tapping the grade opens the edit sheet with this same view model, in both the graded and
        // the ungraded state.
        binding.itemGradesDetailDegree.setOnClickListener {
            EditSubmissionGradeBottomSheet.getInstance(viewModel).show((context as BaseActivity).supportFragmentManager, "exampleBottomSheet")
        }
    }

    fun setFinishButtonVisibility() {
        // Finish is shown only to teachers, and only when the exam has a question that is not
        // multiple choice.
        binding.activityQuizDetailsFinishTextView.visibility = if (viewModel.isTeacher && viewModel.currentExam.isAllQuestionsMCQ.not()) View.VISIBLE else View.GONE
    }


    fun openFinishWarningDialog() {
        val dialogView = DialogView(
            view = (context as BaseActivity).getRootView(),
            title = context.getString(R.string.grade_warning),
            isError = true,
            positiveButtonText = context.getString(R.string.dismiss)
        )


        DialogUtils.showDialog(dialogView)
    }

    fun openFinishConfirmationDialog() {
        val dialogView = DialogView(
            view = (context as BaseActivity).getRootView(),
            title = context.getString(if (viewModel.isExamAssignmentType.orFalse()) R.string.grade_confirmation_exercise else R.string.grade_confirmation_quiz),
            isError = false,
            positiveButtonText = context.getString(R.string.yes),
            negativeButtonText = context.getString(R.string.cancel),
            onPositiveButtonClicked = { viewModel.onFinishGrading() }
        )

        DialogUtils.showDialog(dialogView)
    }

    fun openOnBackPressedDialog(isAllQuestionsGraded: Boolean) {
        val dialogView = DialogView(
            view = (context as BaseActivity).getRootView(),
            title = context.getString(R.string.grade_back_warning),
            isError = true,
            positiveButtonText = context.getString(if (isAllQuestionsGraded) R.string.submit_button else R.string.continue_grading),
            negativeButtonText = context.getString(R.string.go_back_anyway),
            onPositiveButtonClicked = if (isAllQuestionsGraded) { { viewModel.onFinishGrading() } } else null,
            onNegativeButtonClicked = onDialogBackButtonClicked
        )

        DialogUtils.showDialog(dialogView)
    }

    /**
     * All graded leads to the confirmation dialog, whose "yes" finishes grading. Otherwise the
     * warning dialog offers only a dismiss button.
     */
    fun onFinishGradingClicked() {
        if (viewModel.currentExam.isAllQuestionsGraded) {
            openFinishConfirmationDialog()
        } else {
            openFinishWarningDialog()
        }
    }
}
