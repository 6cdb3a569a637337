/*
 * Shows the questions of an exam, one at a time, to a student or a teacher, with a draggable
 * bottom sheet that lists all questions along with the grade, due date and duration.
 * parseBaseIntentData copies the intent extras into ClosedExamDetailsViewModel and builds the
 * sheet. onCreate wires the two question lists, a loading skeleton, the LiveData observers and the
 * click listeners. From then on the view model drives which question fragment fills the frame,
 * which grade or instructions panel shows, and when the screen finishes with a result. Sliding the
 * sheet cross-fades its collapsed and expanded views, and bottomSheetCollapsed decides what Back
 * does. sheetBehavior exists only after parseBaseIntentData has run, so that must happen before
 * any observer or click touches the sheet.
 */
package quateza.app.schoolapp.ui.examDetails.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.quiz.QuizQuestionListAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.ActivityClosedQuizDetailsBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import quateza.app.schoolapp.ui.custom.VerticalSpaceItemDecoration
import quateza.app.schoolapp.ui.examDetails.view.TeacherExamSubmissionDetails
import quateza.app.schoolapp.ui.examDetails.view.fragment.ClosedExamFreeTextQuestionFragment
import quateza.app.schoolapp.ui.examDetails.view.fragment.ExamMCQQuestionFragment
import quateza.app.schoolapp.ui.examDetails.view.fragment.TeacherClosedExamFreeTextFragment
import quateza.app.schoolapp.ui.examDetails.viewModel.ClosedExamDetailsViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.ViewUtils

class ClosedExamDetailsActivity : BaseActivity(), TeacherExamSubmissionDetails {

    companion object {
        /**
         * Slide offsets reported by BottomSheetBehavior run from 0 (collapsed) to 1 (expanded),
         * and 0.5 is the point where the collapsed views have faded out and the expanded ones
         * start to fade in.
         */
        private const val ZERO_BOTTOM_SHEET_SLIDE_OFFSET = 0f
        private const val HALF_BOTTOM_SHEET_SLIDE_OFFSET = 0.5f
        private const val MAX_BOTTOM_SHEET_SLIDE_OFFSET = 1f
    }

    override lateinit var binding: ActivityClosedQuizDetailsBinding

    override lateinit var viewModel: ClosedExamDetailsViewModel

    /**
     * Created in setupSkeleton and hidden with !! on the first quizQuestions emission, so
     * setupSkeleton has to run before setupObservers.
     */
    private var quizDetailsSkeleton: SkeletonScreen? = null

    /**
     * Assigned only in setupQuizQuestionsBottomSheet, which parseBaseIntentData calls. Reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Starts true and is changed only when a slide reaches exactly 0 or exactly 1. onBackPressed
     * uses it to choose between collapsing the sheet and leaving the screen.
     */
    private var bottomSheetCollapsed = true

    /**
     * The explicit super call reaches BaseActivity's back handling directly, so confirming the
     * dialog does not pass through this class's onBackPressed and open the dialog again.
     */
    override val onDialogBackButtonClicked: () -> Unit = { super.onBackPressed() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding is assigned before super.onCreate because getActivityBinding reads binding.root,
        // so the lateinit must be filled before anything calls it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_closed_quiz_details)
        super.onCreate(savedInstanceState)
        setupQuestionRecyclerView()
        setupSkeleton()
        setupQuestionBottomSheetRecyclerView()
        setupObservers()
        initializeListeners()
        // The setup steps below depend on viewModel, which getBaseViewModel assigns, so they can
        // run only after super.onCreate.
        viewModel.handleDisplayHeaderUserData()
        setFinishButtonVisibility()

        // isExamAssignmentType may be null, and orFalse treats null as a normal quiz, which then
        // gets the total-grade background instead of the instructions panel.
        if (viewModel.isExamAssignmentType.orFalse()) {
            binding.activityQuizDetailsGradeDetailsContainer.visibility = View.GONE
            binding.activityQuizDetailsAssignmentsInstructionsContainer.visibility = View.VISIBLE
            setAssignmentQuestionInstructionDetails(viewModel.currentQuizQuestion)
        } else setQuizTotalGradesBackground()

    }

    /**
     * A teacher looking at an answered free-text question gets the grading container. Every other
     * case, including all student views, gets the instructions panel coloured by the answer type.
     */
    private fun setAssignmentQuestionInstructionDetails(currentQuestion: QuizQuestion) {
            if (!viewModel.isTeacher || currentQuestion !is QuizFreeTextQuestion || !currentQuestion.isAnswered) {
                binding.teacherGradeExerciseContainer.visibility = View.GONE
                binding.activityQuizDetailsAssignmentsInstructionsContainer.visibility = View.VISIBLE
                setAssignmentQuestionBackgroundAndTitle()
            } else {
                binding.teacherGradeExerciseContainer.visibility = View.VISIBLE
                binding.activityQuizDetailsAssignmentsInstructionsContainer.visibility = View.GONE
                setTeacherQuestionBackgroundAndTitle()
            }

        // The question comment is shown only to students and only when it is not empty. Teachers
        // never see it here, even when it is set.
        if (currentQuestion.comment.isNotEmpty() && !viewModel.isTeacher) {
            binding.activityQuizDetailsAssignmentsInstructionsDescription.visibility = View.VISIBLE
            binding.activityQuizDetailsAssignmentsInstructionsDescription.text = currentQuestion.comment
        } else binding.activityQuizDetailsAssignmentsInstructionsDescription.visibility = View.GONE
    }

    /**
     * NONE and any type not listed keep an empty title and the neutral instructions colours. Only
     * the reviewed types switch to their own title and colours.
     */
    private fun setAssignmentQuestionBackgroundAndTitle() {
        var title = ""
        var backgroundColor = R.color.quiz_instructions_background
        var titleColor = R.color.colorPrimaryLight
        when (viewModel.currentQuizQuestion.questionAnswerType) {
            QuizQuestion.QuestionAnswerType.NONE -> {
            }
            QuizQuestion.QuestionAnswerType.NOT_REVIEWED -> {
                title = getString(R.string.this_question_is_not_reviewed_yet)
            }
            QuizQuestion.QuestionAnswerType.CORRECT -> {
                title = getString(R.string.this_answer_is_correct)
                backgroundColor = R.color.quiz_question_choice_right_answer_background
                titleColor = R.color.quiz_question_choice_right_answer_stroke
            }
            QuizQuestion.QuestionAnswerType.INCORRECT -> {
                title = getString(R.string.this_answer_is_not_correct)
                backgroundColor = R.color.quiz_question_choice_wrong_answer_background
                titleColor = R.color.quiz_question_choice_wrong_answer_stroke
            }
            QuizQuestion.QuestionAnswerType.NEEDS_IMPROVEMENT -> {
                title = getString(R.string.this_answer_needs_improvement)
                titleColor = R.color.quiz_answer_needs_improvement_answer_stroke
                backgroundColor = R.color.quiz_answer_needs_improvement_answer_background
            }
            else -> {}
        }

        binding.activityQuizDetailsAssignmentsInstructionsTitle.text = title
        binding.activityQuizDetailsAssignmentsInstructionsTitle.setTextColor(
            ContextCompat.getColor(this, titleColor)
        )
        // The background is applied as a drawable tint through ViewUtils rather than a plain
        // colour, so the container's shape drawable is kept.
        ViewUtils.setViewDrawableBackgroundColor(binding.activityQuizDetailsAssignmentsInstructionsContainer, backgroundColor, this)
    }

    private fun setupSkeleton() {
        // Both the empty view and the horizontal question list stay hidden until the first
        // quizQuestions emission decides whether the list should show.
        binding.activityQuizDetailsEmptyRelativeLayout.visibility = View.GONE
        binding.activityQuizDetailsRecyclerviewQuestions.visibility = View.GONE
        quizDetailsSkeleton = Skeleton.bind(binding.activityClosedQuizDetailsContainer)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.quiz_details_view_skeleton)
            .show()
    }

    private fun setupQuestionBottomSheetRecyclerView() {
        binding.bottomSheetQuestionsRecyclerView.setHasFixedSize(true)
        // The spacing dimension is read in pixels as a Float and truncated to Int for the item
        // decoration, so 12.7px becomes 12.
        val spacingRecyclerViewStudentFiles = resources.getDimension(R.dimen._9sdp)
        binding.bottomSheetQuestionsRecyclerView
            .addItemDecoration(VerticalSpaceItemDecoration(spacingRecyclerViewStudentFiles.toInt()))
        // The same adapter class serves both lists. The flag switches it to the bottom-sheet cell
        // layout.
        binding.bottomSheetQuestionsRecyclerView.adapter = QuizQuestionListAdapter(this, questionBottomSheetCell = true)
    }


    private fun setupObservers() {


        viewModel.quizQuestions.observe(this) { list ->
            binding.activityQuizDetailsToolbarTextView.text = viewModel.getAssessmentTitle()
            // The horizontal list shows only when the exam has more than one question. For
            // example, with a single question it stays GONE even though the title is updated.
            binding.activityQuizDetailsRecyclerviewQuestions.visibility =
                if (viewModel.currentExam.quizQuestionList!!.size > 1) View.VISIBLE
                else View.GONE
            (binding.activityQuizDetailsRecyclerviewQuestions.adapter as QuizQuestionListAdapter).submitList(
                list.subList(1, list.size)
            )
            // The bottom sheet list keeps the leading item only when the exam has instructions
            (binding.bottomSheetQuestionsRecyclerView.adapter as QuizQuestionListAdapter).submitList(
                if (viewModel.currentExam.instructions.isEmpty()) list.subList(1, list.size)
                else list
            )
            // The sheet starts in its collapsed look whenever a new question list arrives.
            // showBottomSheetCollapsedViews inside this call reads quizQuestionPosition with !!,
            // so the view model must already have set a position.
            handleDisplayingBottomSheetCollapseWithAnimation()
            quizDetailsSkeleton!!.hide()
            binding.activityQuizDetailsCoordinatorLayout.visibility = View.VISIBLE
        }

        viewModel.quizQuestionPosition.observe(this) { position ->
            handleDisplayingBottomSheetNextButton(position)
            val quizQuestion = viewModel.currentQuizQuestion
            // Only free-text questions refresh their bottom-sheet row. The index is shifted by one
            // when instructions exist, because that list then keeps the leading entry: position 2
            // with instructions notifies item 3, and without instructions it notifies item 2.
            if (quizQuestion is QuizFreeTextQuestion) {
                displayQuizFreeTextQuestion()
                val adapter = binding.bottomSheetQuestionsRecyclerView.adapter
                val adapterPosition =
                    if (viewModel.currentExam.instructions.isNotEmpty()) position + 1 else position
                // The empty payload makes the adapter run a partial rebind of that row instead of
                // a full redraw.
                adapter?.notifyItemChanged(adapterPosition, "")
            }
            else if (quizQuestion is QuizMCQQuestion) displayQuizMCQQuestion()
            // The grade and instructions panels are rebuilt on every position change, so they
            // always match the question now shown in the frame.
            setupQuestionGradeDetailsContainer()
        }

        viewModel.displayBottomSheetCollapsedView.observe(this) {
            handleDisplayingBottomSheetCollapseWithoutAnimation()
            // The views are switched before the state is set. This keeps the collapsed controls
            // visible while the sheet animates down.
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        viewModel.questionSelectionPosition.observe(this) { position ->
            val adapter = binding.activityQuizDetailsRecyclerviewQuestions.adapter
            // The position is used directly as an index into the horizontal list, which starts at
            // the second entry of the emitted list, so the view model's numbering has to follow
            // that list.
            adapter?.notifyItemChanged(position, "")
            binding.quizDetailsScreenOverlay.visibility = View.GONE
            binding.activityQuizDetailsRecyclerviewQuestions.scrollToPosition(position)
        }

        viewModel.showMessage.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }

        // Grading finished: the response is handed back to the caller under the "exam_submissions"
        // key with RESULT_OK, and the screen closes.
        viewModel.onGradingFinished.observe(this) { examSubmissionsResponse ->
            val returnIntent = Intent()
            returnIntent.putExtra("exam_submissions", examSubmissionsResponse)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }


    }

    private fun displayQuizMCQQuestion() {
        replaceFragment(
            binding.activityQuizDetailsQuestionFrameLayout.id,
            ExamMCQQuestionFragment.newInstance()
        )
    }

    /**
     * Fills the view model from the intent and then creates the bottom sheet. If there are no
     * extras at all, none of this runs and sheetBehavior stays uninitialised.
     */
    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)
        intent?.let { intentData ->
            if (intentData.extras != null) {

                viewModel.studentName = intentData.getStringExtra("student_name")
                // A missing "student_id" extra arrives as -1.
                viewModel.submissionStudentId = intentData.getIntExtra("student_id", -1)

                val parcelableQuizQuestions =
                    intentData.getParcelableArrayListExtra<QuizQuestion>("quiz_questions") as ArrayList<QuizQuestion>
                val isExamAssignmentType = intentData.getBooleanExtra("IS_EXAM_ASSIGNMENT", false)
                viewModel.isExamAssignmentType = isExamAssignmentType
                // The exam parcel's own question list is replaced by the separately passed
                // "quiz_questions" list before the view model sees the exam, so the view model
                // works only with that list.
                viewModel.setQuiz(
                    (intentData.getParcelableExtra<Exam>("quiz") as Exam).apply {
                        this.quizQuestionList = parcelableQuizQuestions
                    }
                )

                binding.activityQuizDetailsToolbarTextView.text = viewModel.getAssessmentTitle()
                // sheetBehavior is created here, so every later use of the sheet depends on this
                // branch having run.
                setupQuizQuestionsBottomSheet()
            }
        }
    }

    /**
     * Quizzes get the per-question grade view and the bottom-sheet totals. Assignments hide the
     * total grade and reuse the instructions panel instead.
     */
    private fun setupQuestionGradeDetailsContainer() {
        val quizQuestion = viewModel.currentQuizQuestion
        if (viewModel.isExamAssignmentType.orFalse()) {
            binding.bottomSheetTotalGrade.visibility = View.GONE
            setAssignmentQuestionInstructionDetails(viewModel.currentQuizQuestion)
        } else {
            setQuizTotalGradesBackground()
            handleGradeView(quizQuestion)
            binding.bottomSheetQuizGradeTitle.text = getString(R.string.quiz_grade)
            handleBottomSheetStudentTotalGrade()
            handleBottomSheetStudentGradeInfo()
        }
    }

    private fun handleGradeView(quizQuestion: QuizQuestion) {
        // Mirrors the check in setAssignmentQuestionInstructionDetails: only a teacher with an
        // answered free-text question gets the grading container.
        if (!viewModel.isTeacher || quizQuestion !is QuizFreeTextQuestion
            || !quizQuestion.isAnswered) {

            binding.teacherGradeQuizContainer.visibility = View.GONE
            binding.activityQuizDetailsGradeDetailsContainer.visibility = View.VISIBLE
            handleDefaultGradeView(quizQuestion)
        }
        else {
            binding.teacherGradeQuizContainer.visibility = View.VISIBLE
            binding.activityQuizDetailsGradeDetailsContainer.visibility = View.GONE
            handleTeacherGradeView(quizQuestion)
        }
    }

    private fun handleDefaultGradeView(quizQuestion: QuizQuestion) {
        val studentQuestionMark = getQuizQuestionGradeFormat(quizQuestion)
        // The mark string is parsed as HTML in legacy mode, so the markup produced by
        // getQuizQuestionGradeFormat is rendered as styled text.
        binding.activityQuizDetailsQuestionDetailsGradeValue.text =
            HtmlCompat.fromHtml(studentQuestionMark, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The wrong-answer colours are the default. INCORRECT, NOT_REVIEWED and any other type not
        // matched below keep them.
        var textColor = R.color.quiz_question_choice_wrong_answer_stroke
        var dividerColor = R.color.quiz_question_choice_wrong_answer_stroke
        var backgroundColor = R.color.quiz_question_choice_wrong_answer_background
        when (quizQuestion.questionAnswerType) {
            QuizQuestion.QuestionAnswerType.NONE -> {
                backgroundColor = R.color.quiz_details_timer
                textColor = R.color.colorPrimaryLight
                dividerColor = R.color.quiz_details_divider
            }
            QuizQuestion.QuestionAnswerType.CORRECT -> {
                backgroundColor = R.color.quiz_question_choice_right_answer_background
                dividerColor = R.color.quiz_question_choice_right_answer_stroke
                textColor = R.color.quiz_question_choice_right_answer_stroke
            }
            QuizQuestion.QuestionAnswerType.NEEDS_IMPROVEMENT -> {
                backgroundColor = R.color.quiz_answer_needs_improvement_answer_background
                dividerColor = R.color.quiz_answer_needs_improvement_answer_stroke
                textColor = R.color.quiz_answer_needs_improvement_answer_stroke
            }
            else -> {
            }
        }

        setGradeColors(backgroundColor, textColor, dividerColor)

    }

    /**
     * Teachers get an INVISIBLE divider, which still holds its space, and a coloured grades title
     * with no "your grade" label. Students get a coloured divider instead. Both get the container
     * background and the value text colour.
     */
    private fun setGradeColors(backgroundColor: Int, textColor: Int, dividerColor: Int) {
        if (viewModel.isTeacher) {
            binding.activityQuizDetailsDividerGradeContainer.visibility = View.INVISIBLE

            binding.activityQuizDetailsQuestionDetailsGradesTitle.setTextColor(
                ContextCompat.getColor(
                    this,
                    textColor
                )
            )
            binding.activityQuizDetailsQuestionDetailsYourGradeTitle.visibility = View.GONE

        } else {
            ViewUtils.setViewDrawableBackgroundColor(
                binding.activityQuizDetailsDividerGradeContainer,
                dividerColor,
                this
            )
        }

        ViewUtils.setViewDrawableBackgroundColor(
            binding.activityQuizDetailsGradeDetailsContainer,
            backgroundColor,
            this
        )

       binding.activityQuizDetailsQuestionDetailsGradeValue.setTextColor(ContextCompat.getColor(this, textColor))
    }

    private fun setQuizTotalGradesBackground() {
        ViewUtils.setViewDrawableBackgroundColor(
            binding.bottomSheetTotalGrade,
            R.color.quiz_instructions_background,
            this
        )
    }

    private fun handleBottomSheetStudentGradeInfo() {
        // For students, this line alone decides visibility: the "not final" note shows only while
        // gradeFinal is false. The teacher branch below always hides it.
        binding.bottomSheetQuizGradeDescription.visibility =
            if (viewModel.currentExam.gradeFinal) View.GONE else View.VISIBLE

        if (viewModel.isTeacher) {
            binding.bottomSheetGradeDividerContainer.visibility = View.GONE
            binding.bottomSheetYourGradeText.visibility = View.GONE
            binding.bottomSheetQuizGradeDescription.visibility = View.GONE
        } else binding.bottomSheetQuizGradeDescription.text =
            getString(R.string.this_grade_is_not_final)
    }

    /**
     * The order of the cases matters: an exam with no graded questions shows "not graded yet" for
     * teachers as well, before any total is computed.
     */
    private fun handleBottomSheetStudentTotalGrade() {
        val quizGrade =
            when {
                viewModel.currentExam.isAllQuestionNotGraded -> getString(R.string.not_graded_yet)

                viewModel.isTeacher -> {
                    // Teachers see the sum of the question marks, skipping any mark equal to
                    // Float.MAX_VALUE. For example, marks 3, MAX_VALUE and 2.5 give 5.5. An empty
                    // list sums to 0, and only a null list reaches the !! below.
                    val totalStudentGrade = viewModel.currentExam.quizQuestionList?.filter { it.studentMark != Float.MAX_VALUE }?.map { it.studentMark }?.sum()
                    LocalizationUtils.getTotalGradeFormat(
                        this,
                        totalStudentGrade!!,
                        viewModel.currentExam.mark!!
                    )
                }
                else -> LocalizationUtils.getTotalGradeFormat(
                    this,
                    viewModel.currentExam.studentTotalMark,
                    viewModel.currentExam.mark!!
                )
            }
        binding.bottomSheetStudentGradeValue.text = HtmlCompat.fromHtml(
            quizGrade,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun setupQuizQuestionsBottomSheet() {
        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        sheetBehavior.peekHeight =
            resources.getDimension(R.dimen.bottom_sheet_height).toInt()
        sheetBehavior.state = BottomSheetBehavior.STATE_SETTLING
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            // Each slide frame is handed to exactly one of the two transitions, split at 0.5, so
            // only one set of views is fading at any time.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset > HALF_BOTTOM_SHEET_SLIDE_OFFSET) {
                    transitionBottomSheetExpanded(
                        slideOffset
                    )
                } else transitionBottomSheetCollapsed(slideOffset)
            }
        })
        setupBottomSheetDueToAndDurationDateViews()
    }

    private fun transitionBottomSheetExpanded(slideOffset: Float) {
        if (!isExpandedViewsVisible()) {
            showBottomSheetExpandableViews()
        }
        hideAllCollapsedViewsUsingAlpha()
        // Only a full expansion to exactly 1 marks the sheet as expanded for Back handling.
        // Offsets in between leave the flag unchanged.
        if (slideOffset == MAX_BOTTOM_SHEET_SLIDE_OFFSET) bottomSheetCollapsed = false
        val alpha =
            MAX_BOTTOM_SHEET_SLIDE_OFFSET - (MAX_BOTTOM_SHEET_SLIDE_OFFSET - slideOffset) * 2
        binding.bottomSheetCloseButton.alpha = alpha
        binding.bottomSheetQuizName.alpha = alpha
        binding.bottomSheetQuizNumberQuestions.alpha = alpha

        binding.bottomSheetDueToDate.alpha = alpha
        binding.bottomSheetDurationDate.alpha = alpha
        binding.bottomSheetQuestionsRecyclerView.alpha = alpha
        binding.bottomSheetTotalGrade.alpha = alpha

        // The dimming overlay follows the raw offset, so it is half opaque at 0.5 and fully opaque
        // when expanded.
        binding.quizDetailsScreenOverlay.alpha = slideOffset

    }

    private fun hideAllCollapsedViewsUsingAlpha() {
        binding.bottomSheetViewAll.alpha = 0f
        binding.bottomSheetInstructionsAttached.alpha = 0f
        binding.bottomSheetNextButton.alpha = 0f
        binding.bottomSheetTopView.alpha = 0f
        binding.bottomSheetArrowImageView.alpha = 0f
    }

    /**
     * The close button stands in for the whole expanded group, because show and hide always set it
     * together with the other expanded views.
     */
    private fun isExpandedViewsVisible(): Boolean {
        return binding.bottomSheetCloseButton.visibility == View.VISIBLE
    }

    private fun transitionBottomSheetCollapsed(slideOffset: Float) {
        if (!isCollapsedViewsVisible()) showBottomSheetCollapsedViews()

        hideAllExpandedViewsUsingAlpha()

        if (slideOffset == ZERO_BOTTOM_SHEET_SLIDE_OFFSET) bottomSheetCollapsed = true

        val alpha =
            MAX_BOTTOM_SHEET_SLIDE_OFFSET - 2 * slideOffset

        binding.bottomSheetViewAll.alpha = alpha
        binding.bottomSheetInstructionsAttached.alpha = alpha
        binding.bottomSheetNextButton.alpha = alpha
        binding.bottomSheetTopView.alpha = alpha
        binding.bottomSheetTopView.visibility = View.VISIBLE
        binding.bottomSheetArrowImageView.alpha = alpha
        binding.quizDetailsScreenOverlay.alpha = slideOffset
        // At offset 0 the overlay is removed entirely, so it no longer sits over the content.
        binding.quizDetailsScreenOverlay.visibility = if (slideOffset == 0F) View.GONE else View.VISIBLE
    }

    private fun hideAllExpandedViewsUsingAlpha() {
        binding.bottomSheetCloseButton.alpha = 0f
        binding.bottomSheetQuizName.alpha = 0f
        binding.bottomSheetQuizNumberQuestions.alpha = 0f
        binding.bottomSheetDueToDate.alpha = 0f
        binding.bottomSheetDurationDate.alpha = 0f
        binding.bottomSheetQuestionsRecyclerView.alpha = 0f
        binding.bottomSheetTotalGrade.alpha = 0f
    }

    /**
     * The "view all" button stands in for the whole collapsed group, in the same way the close
     * button does for the expanded one.
     */
    private fun isCollapsedViewsVisible(): Boolean {
        return binding.bottomSheetViewAll.visibility == View.VISIBLE
    }


    private fun handleDisplayingBottomSheetExpandState() {
        showBottomSheetExpandableViews()
        hideBottomSheetCollapsedViews()
    }

    /**
     * Despite the name, this differs from the variant below only in that
     * hideBottomSheetExpandableViews also hides the dimming overlay.
     */
    private fun handleDisplayingBottomSheetCollapseWithAnimation() {
        showBottomSheetCollapsedViews()
        hideBottomSheetExpandableViews()
    }

    private fun handleDisplayingBottomSheetCollapseWithoutAnimation() {
        showBottomSheetCollapsedViews()
        hideAllBottomSheetExpandableViews()
    }

    /**
     * Same as hideBottomSheetExpandableViews except that the overlay is left untouched. Callers
     * that need it gone hide it themselves, as the close button does.
     */
    private fun hideAllBottomSheetExpandableViews() {
        binding.bottomSheetCloseButton.visibility = View.INVISIBLE
        binding.bottomSheetQuizName.visibility = View.INVISIBLE
        binding.bottomSheetQuizNumberQuestions.visibility = View.INVISIBLE
        binding.bottomSheetDueToDate.visibility = View.INVISIBLE
        binding.bottomSheetDurationDate.visibility = View.INVISIBLE
        binding.bottomSheetQuestionsRecyclerView.visibility = View.GONE
    }


    private fun displayQuizFreeTextQuestion() {
        replaceFragment(
            binding.activityQuizDetailsQuestionFrameLayout.id,
            if (viewModel.isTeacher) TeacherClosedExamFreeTextFragment.newInstance() else ClosedExamFreeTextQuestionFragment.newInstance()
        )
    }

    /**
     * Fixed size is safe to set here because the list is laid out horizontally and its row height
     * does not depend on the items.
     */
    private fun setupQuestionRecyclerView() {
        binding.activityQuizDetailsRecyclerviewQuestions.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.activityQuizDetailsRecyclerviewQuestions.setHasFixedSize(true)
        binding.activityQuizDetailsRecyclerviewQuestions.adapter = QuizQuestionListAdapter(this)
    }

    private fun initializeListeners() {
        binding.activityQuizDetailsBackArrow.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Quiz.Action.back)
            onBackPressed()
        }

        // Moving on is left to the view model, which then emits quizQuestionPosition, and that
        // observer swaps the fragment.
        binding.bottomSheetNextButton.setOnClickListener {
            viewModel.onNextButtonClicked()
        }

        binding.bottomSheetCloseButton.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.closedBottomSheetButton)
            // The overlay is hidden here explicitly because the collapse variant used below leaves
            // it as it is.
            binding.quizDetailsScreenOverlay.visibility = View.GONE
            handleDisplayingBottomSheetCollapseWithoutAnimation()
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // Keeps the bottom sheet from taking over the list's scroll gestures
        binding.bottomSheetQuestionsRecyclerView
            .setOnTouchListener { view, _ ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls
                // normally.
                false
            }

        binding.bottomSheetViewAll.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.viewAll)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            handleDisplayingBottomSheetExpandState()
        }

        binding.activityQuizDetailsFinishTextView.setOnClickListener { onFinishGradingClicked() }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only when the write permission was granted is the attachment action retried.
        if (permissionToWriteGranted(grantResults)) {
            viewModel.onAttachmentClicked()
        }
    }

    override fun getActivityBinding(): View? {
        return binding.root
    }

    /**
     * This is the only place viewModel is assigned. ViewModelProvider returns the same instance
     * across configuration changes of this activity.
     */
    override fun getBaseViewModel(): BaseViewModel? {
        viewModel = ViewModelProvider(this)[ClosedExamDetailsViewModel::class.java]
        return viewModel
    }

    override fun getScreenName(): String {
        return ClosedExamDetailsActivity::class.java.simpleName
    }

    /**
     * Reloads always run without the skeleton, whatever the caller asks for.
     */
    override fun reloadData(showSkeleton: Boolean) {
        super.reloadData(showSkeleton = false)
    }

    /**
     * The collapsed controls use INVISIBLE so the sheet layout keeps their space, while the top
     * view uses GONE and collapses.
     */
    private fun hideBottomSheetCollapsedViews() {
        binding.bottomSheetViewAll.visibility = View.INVISIBLE
        binding.bottomSheetInstructionsAttached.visibility = View.INVISIBLE
        binding.bottomSheetNextButton.visibility = View.INVISIBLE
        binding.bottomSheetArrowImageView.visibility = View.INVISIBLE
        binding.bottomSheetTopView.visibility = View.GONE
    }

    private fun showBottomSheetCollapsedViews() {
        binding.bottomSheetViewAll.visibility = View.VISIBLE
        // Assignments never show the "instructions attached" label, and quizzes show it only when
        // instructions are not empty.
        binding.bottomSheetInstructionsAttached.visibility =
            if (viewModel.isExamAssignmentType.orFalse() || viewModel.currentExam.instructions.isEmpty()) View.GONE else View.VISIBLE

        // Reads the current position with !!, so the view model must have set a position before
        // the sheet is shown collapsed.
        handleDisplayingBottomSheetNextButton(viewModel.quizQuestionPosition.value!!)

        binding.bottomSheetTopView.visibility = View.VISIBLE
        binding.bottomSheet.background = getDrawable(R.drawable.rounded_corner_quiz_question_bottom_sheet)
    }

    private fun handleDisplayingBottomSheetNextButton(position: Int){
        // The next button is hidden only on the last question. For example, with 5 questions it is
        // hidden at position 4 and visible at positions 0 to 3.
        val displayNextButton = (position != viewModel.currentExam.quizQuestionList!!.size - 1)
        binding.bottomSheetNextButton.visibility = if (displayNextButton) View.VISIBLE else View.GONE

        // For Arabic the arrow is rotated to point the other way. The rotation is never reset for
        // other languages within this screen.
        if (SharedPreferencesManager.getInstance().language == "ar")
            binding.bottomSheetArrowImageView.rotation = Constants.DRAWABLE_ARABIC_ROTATION

        binding.bottomSheetArrowImageView.visibility = if (displayNextButton) View.VISIBLE else View.GONE
    }

    private fun hideBottomSheetExpandableViews() {
        binding.bottomSheetCloseButton.visibility = View.INVISIBLE
        binding.bottomSheetQuizName.visibility = View.INVISIBLE
        binding.bottomSheetQuizNumberQuestions.visibility = View.INVISIBLE
        binding.bottomSheetDueToDate.visibility = View.INVISIBLE
        binding.bottomSheetDurationDate.visibility = View.INVISIBLE
        binding.bottomSheetQuestionsRecyclerView.visibility = View.GONE
        binding.quizDetailsScreenOverlay.visibility = View.GONE
    }

    private fun showBottomSheetExpandableViews() {
        binding.bottomSheetCloseButton.visibility = View.VISIBLE
        binding.bottomSheetQuizName.visibility = View.VISIBLE
        // The title is reloaded on every expansion, so it follows the current state of the view
        // model.
        binding.bottomSheetQuizName.text = viewModel.getAssessmentTitle()

        binding.bottomSheetQuizNumberQuestions.visibility = View.VISIBLE
        binding.bottomSheetDueToDate.visibility = View.VISIBLE
        // The duration row is hidden for teachers. setupBottomSheetDueToAndDurationDateViews below
        // still fills it in, and hides it for assignments.
        binding.bottomSheetDurationDate.visibility = if (viewModel.isTeacher) View.GONE else View.VISIBLE
        binding.bottomSheetQuestionsRecyclerView.visibility = View.VISIBLE
        setupBottomSheetDueToAndDurationDateViews()
        displayBottomSheetNumberOfQuestion()
        binding.bottomSheetTopView.visibility = View.INVISIBLE
        binding.bottomSheet.background =  getDrawable(R.drawable.rounded_corner_quiz_question_bottom_sheet)
        // Assignments have no total grade in the sheet. Quizzes show it whenever the sheet
        // expands.
        binding.bottomSheetTotalGrade.visibility = if (viewModel.isExamAssignmentType.orFalse()) View.GONE else View.VISIBLE
        binding.quizDetailsScreenOverlay.visibility = View.VISIBLE
    }

    private fun displayBottomSheetNumberOfQuestion() {
        val questionsNumber = viewModel.currentExam.quizQuestionList!!.size
        val textQuizNumberQuestion =
            resources.getQuantityString(
                R.plurals.numberOfQuestion,
                questionsNumber,
                questionsNumber
            )
        binding.bottomSheetQuizNumberQuestions.text =
            LocalizationUtils.getInputNumberLocalizedFormat(textQuizNumberQuestion)
    }

    private fun setupBottomSheetDueToAndDurationDateViews() {
        val dueToDate = getString(R.string.due)
        // Only the text before the first colon of the localized "due" string is kept, followed by
        // a space and a placeholder for the date. For example, a label of the form "Due: …"
        // becomes "Due %s".
        val formattedDueToDate = "${dueToDate.split(":")[0]} %s"
        val formattedBottomSheetDueDate = String.format(
            formattedDueToDate,
            DateUtils(this).formatDate(viewModel.currentExam.dueToDate,getString(R.string.due_date_format))
        )
        binding.bottomSheetDueToDate.text = formattedBottomSheetDueDate

        if (!viewModel.isExamAssignmentType.orFalse()) {
            // Quizzes must carry a duration, because it is read with !!. It is shown in whole
            // minutes, so a duration of 90 minutes and 30 seconds shows as 90.
            var duration = viewModel.currentExam.duration!!.inWholeMinutes.toInt().toString()
            if (SharedPreferencesManager.getInstance().language == "ar")
                // For Arabic, the minute count is rewritten with Arabic digits before it goes into
                // the duration string.
                duration = LocalizationUtils.convertNumbersToArabic(duration)

            val durationDate = getString(R.string.duration)
            val formattedDurationDate = String.format(durationDate, duration)
            binding.bottomSheetDurationDate.text = formattedDurationDate
        } else
            binding.bottomSheetDurationDate.visibility = View.GONE
    }

    override fun onBackPressed() {
        // While the sheet is expanded, Back only collapses it. Leaving the screen takes a second
        // Back press once the sheet is collapsed.
        if (bottomSheetCollapsed) {
            onBackPressedWhileBottomSheetCollapsed()
        } else {
            handleDisplayingBottomSheetCollapseWithoutAnimation()
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun onBackPressedWhileBottomSheetCollapsed() {
        // A confirmation dialog appears only for corrected exams that contain at least one non-MCQ
        // question. Whether every question is graded is passed on to the dialog. All other cases
        // leave the screen at once.
        if (!viewModel.currentExam.isAllQuestionsMCQ && viewModel.isCorrected)
            openOnBackPressedDialog(viewModel.currentExam.isAllQuestionsGraded)
        else
            super.onBackPressed()
    }
}
