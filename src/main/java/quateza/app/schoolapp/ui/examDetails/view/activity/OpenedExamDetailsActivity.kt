/*
 * Runs the screen for one open exam or assignment: the current question is shown in a fragment
 * container, with a horizontal question strip, a draggable bottom sheet that lists every question,
 * and a header with progress and a countdown. Exam data comes from intent extras, or from the
 * saved bundle after recreation, through setQuizView, which hands it to
 * OpenedExamDetailsViewModel. After that the activity mostly reacts to the view model's LiveData:
 * it swaps question fragments, refreshes lists and progress, and raises the timeout, confirmation
 * and thanks dialogs. Timed exams run a platform countdown whose ticks are pushed into the view
 * model and saved on rotation, while assignments get a due date instead. The bottom sheet
 * cross-fades its collapsed and expanded views by slide offset, and the bottomSheetCollapsed flag
 * decides whether back collapses the sheet or leaves the screen.
 */
package quateza.app.schoolapp.ui.examDetails.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.milliseconds

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.quiz.QuizQuestionListAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.ActivityOpenedQuizDetailsBinding
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import quateza.app.schoolapp.ui.custom.CountDownTimer
import quateza.app.schoolapp.ui.custom.VerticalSpaceItemDecoration
import quateza.app.schoolapp.ui.examDetails.view.fragment.ExamMCQQuestionFragment
import quateza.app.schoolapp.ui.examDetails.view.fragment.OpenedExamFreeTextQuestionFragment
import quateza.app.schoolapp.ui.examDetails.viewModel.OpenedExamDetailsViewModel
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileView
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.ViewUtils
import quateza.app.schoolapp.utils.getDateTimeFormat
import quateza.app.schoolapp.utils.isKeyboardOpen

/**
 * The CountDownTimer and UploadFileView contracts are met by the timer callbacks and file-picker
 * overrides further down; setupTimer, replaceFragment, progressDialog and the picker helpers are
 * inherited and not defined here.
 */
class OpenedExamDetailsActivity : BaseActivity(), CountDownTimer, UploadFileView {

    lateinit var binding: ActivityOpenedQuizDetailsBinding
    lateinit var viewModel: OpenedExamDetailsViewModel
    /**
     * Held so that setRemainingDurationView can cancel a running countdown before starting a new
     * one, and so that onDestroy can stop it.
     */
    private var countDownTimer: android.os.CountDownTimer? = null
    /**
     * Set once by onTimerReachedTenPercent and never cleared in this class; it keeps
     * setupQuizProgressBarAnswerQuestions from repainting the progress bar in the normal colour
     * after the red warning.
     */
    private var isTimerReachedTenPercentOfDurationTime: Boolean = false
    /**
     * Assigned in setupQuizQuestionsBottomSheet, which only setQuizView calls, so clicks,
     * observers and back presses that touch it rely on setQuizView having run first.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private var startThanksDialog: Dialog? = null
    /**
     * One Dialog instance serves both the finish and the close confirmation, so at most one of
     * them shows at a time; the thanks and timeout paths dismiss it too.
     */
    var submitConfirmationDialog: Dialog? = null
    private var timeoutAlertDialog: Dialog? = null
    /**
     * Drives onBackPressed: true means back leaves the screen, false means back collapses the
     * sheet. Sliding only changes it at the exact offsets 0 and 1.
     */
    private var bottomSheetCollapsed = true


    /**
     * Saves the exam, the assignment flag and the question list under the same keys that onCreate
     * reads back and that parseBaseIntentData reads as intent extras.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // The latest tick count from onRemainingTimeChanged is written back as a Duration, so a
        // restored timed exam restarts from where it stopped, since setRemainingDurationView
        // starts from remainingDuration.
        viewModel.currentExam.remainingDuration = viewModel.countDownTimerRemainingTime.milliseconds
        savedInstanceState.putParcelable("quiz", viewModel.currentExam)
        // The !! on the flag and on the list assume setQuizView has already run for this instance.
        savedInstanceState.putBoolean("IS_EXAM_ASSIGNMENT", viewModel.isExamAssignmentType!!)
        savedInstanceState.putParcelableArrayList("quiz_questions", ArrayList(viewModel.currentExam.quizQuestionList!!))
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is set before super.onCreate so that getActivityBinding and parseBaseIntentData,
        // which read it, work if reached during base setup.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_opened_quiz_details)
        super.onCreate(savedInstanceState)
        // viewModel is assigned only in getBaseViewModel, so it must exist once super.onCreate
        // returns; an unauthenticated user skips all the setup below.
        if (!viewModel.checkUserAuthentication()) {
            return
        }
        // After recreation the saved exam, flag and list are applied again through the same
        // setQuizView path that the intent data uses.
        if (savedInstanceState != null) {
            val exam = savedInstanceState.getParcelable<Exam>("quiz")!!
            setQuizView(
                exam, savedInstanceState.getBoolean("IS_EXAM_ASSIGNMENT"),
                savedInstanceState.getParcelableArrayList<QuizQuestion>("quiz_questions")
            )
            viewModel.onViewRecreated()
        }
        // The adapters are created before setupObservers, because several observers cast the
        // recycler adapters to QuizQuestionListAdapter as soon as they fire.
        setupQuestionsRecyclerView()
        setupQuestionBottomSheetRecyclerView()
        setupObservers()
        initializeListeners()
        // This ends in showBottomSheetCollapsedViews, which reads quizQuestionPosition.value!!, so
        // the view model must already hold a position at this point.
        handleDisplayingBottomSheetCollapseWithAnimation()
        viewModel.handleDisplayHeaderUserData()

        // Assignments relabel the finish button as submit, show the due date, drop the timer
        // column through setHeaderContainerToMatchParentWidth and retitle the sheet's view-all
        // link.
        if (viewModel.isExamAssignmentType.orFalse()) {
            binding.activityQuizDetailsFinishTextView.text = getString(R.string.quiz_submit_button)
            binding.activityQuizDetailsHeaderDueToDate.visibility = View.VISIBLE
            binding.activityQuizDetailsHeaderDueToDate.text =
                String.format(getString(R.string.due), getDateTimeFormat(viewModel.currentExam.dueToDate, this))
            setHeaderContainerToMatchParentWidth()
            binding.bottomSheetViewAll.text = getString(R.string.view_description)
        } else {
            binding.activityQuizDetailsFinishTextView.text = getString(R.string.finish)
        }
    }

    /**
     * Keeps the text of the localized due label before its first colon, uppercases it and appends
     * the date formatted with due_date_format. For example, a label such as "Due: %s" gives "DUE"
     * followed by the formatted date.
     */
    private fun setDueDateFormat(textView: TextView) {
        textView.text = String.format(
            ("${getString(R.string.due).split(":")[0].uppercase()} %s"),
            DateUtils(this).formatDate(
                viewModel.currentExam.dueToDate,
                getString(R.string.due_date_format)
            )
        )
    }

    /**
     * Moving the vertical guideline to 100% lets the header span the full width once the timer
     * column is gone. The progress bar keeps its start margin and gets 0 as the second margin
     * argument.
     */
    private fun setHeaderContainerToMatchParentWidth() {
        val activityQuizVerticalGuideLine: ConstraintLayout.LayoutParams =
            binding.itemQuizVerticalGuideLine.layoutParams as ConstraintLayout.LayoutParams
        activityQuizVerticalGuideLine.guidePercent = 1f
        binding.itemQuizVerticalGuideLine.layoutParams = activityQuizVerticalGuideLine
        binding.activityQuizDetailsTimerEndContainer.visibility = View.GONE
        binding.activityQuizDetailsDividerTimerContainer.visibility = View.GONE
        val progressBarQuizQuestionsAnswered: ConstraintLayout.LayoutParams =
            binding.progressBarQuizQuestionsAnswered.layoutParams as ConstraintLayout.LayoutParams
        ViewUtils.setMarginTextViewInsideConstrainLayout(
            binding.progressBarQuizQuestionsAnswered,
            progressBarQuizQuestionsAnswered.marginStart,
            0
        )
    }

    /**
     * On a touch-down outside the focused EditText's visible rectangle, focus is cleared and the
     * soft keyboard is hidden if it is open. The event is always passed on, so the touched view
     * still gets it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentFocus: View? = currentFocus
            if (currentFocus is EditText) {
                val r: Rect = Rect()
                currentFocus.getGlobalVisibleRect(r)
                if (r.contains(event.rawX.toInt(), event.rawY.toInt()).not()) {
                    currentFocus.clearFocus()
                    if (isKeyboardOpen().not())
                        return super.dispatchTouchEvent(event)
                    val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * The bottom sheet's list uses the second adapter constructor argument set to true, unlike the
     * horizontal strip, and spaces its items vertically by the _9sdp dimension.
     */
    private fun setupQuestionBottomSheetRecyclerView() {
        binding.bottomSheetQuestionsRecyclerView.setHasFixedSize(true)
        val spaceDecoration = VerticalSpaceItemDecoration(resources.getDimension(R.dimen._9sdp).toInt())
        binding.bottomSheetQuestionsRecyclerView.addItemDecoration(spaceDecoration)
        binding.bottomSheetQuestionsRecyclerView.adapter = QuizQuestionListAdapter(this, true)
    }

    private fun setupObservers() {
        // A null reload closes the screen; any other value restarts the countdown, or the
        // assignment delay, from currentExam.
        viewModel.reloadExam.observe(this, {
            if (it == null) finish()
            else setRemainingDurationView(viewModel.currentExam)
        })
        // The list must hold at least one element. With 5 elements, the strip gets elements 1 to 4
        // and is visible because the exam has more than one question. The sheet gets all 5 when
        // the exam has instructions and elements 1 to 4 otherwise.
        viewModel.quizQuestions.observe(this, {
            binding.activityQuizDetailsRecyclerviewQuestions.visibility =
                if (viewModel.currentExam.quizQuestionList!!.size > 1) View.VISIBLE
                else View.GONE
            (binding.activityQuizDetailsRecyclerviewQuestions.adapter as QuizQuestionListAdapter).submitList(
                it.subList(1, it.size)
            )
            (binding.bottomSheetQuestionsRecyclerView.adapter as QuizQuestionListAdapter).submitList(
                if (viewModel.currentExam.instructions.isNotEmpty()) it
                else it.subList(1, it.size)
            )
        })
        viewModel.quizQuestionPosition.observe(this, {
            handleDisplayingBottomSheetNextButton(it)
            // The current question's subtype picks the fragment; a QuizQuestion of any other
            // subtype leaves the container unchanged.
            when (viewModel.currentQuizQuestion) {
                is QuizFreeTextQuestion -> displayQuizFreeTextQuestion()
                is QuizMCQQuestion -> displayQuizMCQQuestion()
            }
        })
        viewModel.displayTimeoutAlert.observe(this, { showTimeoutAlert() })
        // The sheet's views are reset first, then the behavior is told to collapse, so the slide
        // callbacks start from the collapsed layout.
        viewModel.displayBottomSheetCollapsedView.observe(this, {
            handleDisplayingBottomSheetCollapseWithoutAnimation()
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        })
        // The empty-string payload makes RecyclerView rebind the item partially instead of fully.
        // The overlay is hidden and the strip scrolls so that the selected question is on screen.
        viewModel.questionSelectionPosition.observe(this, {
            (binding.activityQuizDetailsRecyclerviewQuestions.adapter)?.notifyItemChanged(it, "")
            binding.quizDetailsScreenOverlay.visibility = View.GONE
            binding.activityQuizDetailsRecyclerviewQuestions.scrollToPosition(it)
        })
        viewModel.showMessage.observe(this, ShowMessageObserver(this))
        viewModel.updateQuestionsProgressLiveData.observe(this, {
            setupQuizProgressBarAnswerQuestions()
        })
        // This shift matches the list in the quizQuestions observer: when instructions exist the
        // sheet keeps an extra leading element, so position 2 maps to row 3, and otherwise to row
        // 2.
        viewModel.notifyQuestionPositionLiveData.observe(this, {
            (binding.bottomSheetQuestionsRecyclerView.adapter)?.notifyItemChanged(
                if (viewModel.currentExam.instructions.isNotEmpty()) it + 1
                else it,
                ""
            )
        })
        viewModel.navigateToExamsScreenLiveData.observe(this, {
            redirectToQuizzesScreen(false)
        })
        // Each progress value either creates the inherited progress dialog or reshows it if it was
        // hidden, then updates the percentage.
        viewModel.syncLoadingDialogLiveEvent.observe(this) {
            updateUploadingProgressDialog(it)
        }
        // The confirmation dialog is closed first so that the thanks dialog is not stacked over
        // it; displayThanksAlertDialog also dismisses it.
        viewModel.displayThanksAlertDialog.observe(this, {
            submitConfirmationDialog?.dismiss()
            displayThanksAlertDialog()
        })
        viewModel.endAssessmentEvent.observe(this, EndAssessmentObserver(this))

    }

    /**
     * The dialog is created only on the first call and reused afterwards. The percentage goes
     * through getInputNumberLocalizedFormat before being parsed back to Int for the progress
     * value.
     */
    private fun updateUploadingProgressDialog(percentage: Int) {
        if (progressDialog == null) {
            progressDialog =
                DialogUtils.showDeterminateProgressDialog(this, getString(R.string.submitting))
        } else {
            if (progressDialog?.isShowing == false) {
                progressDialog?.show()
            }
        }
        progressDialog?.progress =
            LocalizationUtils.getInputNumberLocalizedFormat(percentage.toString()).toInt()
    }

    /**
     * Called for every slide step above the half-way point, so the analytics event and the alpha
     * updates repeat many times during one drag.
     */
    private fun transitionBottomSheetExpanded(slideOffset: Float) {
        AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.dragExpandedBottomSheet)
        if (isExpandedViewsVisible().not()) {
            showBottomSheetExpandableViews()
        }
        hideAllCollapsedViewsUsingAlpha()
        if (slideOffset == MAX_BOTTOM_SHEET_SLIDE_OFFSET)
            bottomSheetCollapsed = false
        // Maps offsets 0.5 to 1 onto alpha 0 to 1. For example, 0.75 gives 1 - 0.25*2 = 0.5, and 1
        // gives 1.
        val offsetAlpha = 1f - (1f - slideOffset) * 2
        binding.bottomSheetCloseButton.alpha = offsetAlpha
        binding.bottomSheetQuizName.alpha = offsetAlpha
        binding.bottomSheetQuizNumberQuestions.alpha = offsetAlpha
        binding.bottomSheetDueToDate.alpha = offsetAlpha
        binding.bottomSheetDurationDate.alpha = offsetAlpha
        binding.bottomSheetQuestionsRecyclerView.alpha = offsetAlpha
        binding.bottomSheetSubmitButton.alpha = offsetAlpha
        // The screen overlay follows the raw offset, so it darkens steadily from collapsed to
        // expanded.
        binding.quizDetailsScreenOverlay.alpha = slideOffset
    }

    /**
     * The close button stands for the whole group of expanded views when checking whether they are
     * showing.
     */
    private fun isExpandedViewsVisible() = binding.bottomSheetCloseButton.visibility == View.VISIBLE

    /**
     * Collapsed views go fully transparent rather than invisible, so they can fade back in without
     * a visibility change.
     */
    private fun hideAllCollapsedViewsUsingAlpha() {
        binding.bottomSheetViewAll.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        binding.bottomSheetInstructionsAttached.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        binding.bottomSheetNextButton.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        binding.bottomSheetTopView.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        binding.bottomSheetArrowImageView.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
    }

    /**
     * Handles offsets from 0 to 0.5, mirroring transitionBottomSheetExpanded for the collapsed
     * group of views.
     */
    private fun transitionBottomSheetCollapsed(slideOffset: Float) {
        AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.dragCollapsedBottomSheet)
        if (isCollapsedViewsVisible().not()) {
            showBottomSheetCollapsedViews()
        }
        hideAllExpandedViewsUsingAlpha()
        if (slideOffset == ZERO_BOTTOM_SHEET_SLIDE_OFFSET)
            bottomSheetCollapsed = true
        // Maps offsets 0.5 down to 0 onto alpha 0 up to 1. For example, 0.25 gives 1 - 0.5 = 0.5,
        // so both groups are transparent at the midpoint.
        val offsetAlpha = 1f - 2 * slideOffset
        binding.bottomSheetViewAll.alpha = offsetAlpha
        binding.bottomSheetInstructionsAttached.alpha = offsetAlpha
        binding.bottomSheetNextButton.alpha = offsetAlpha
        binding.bottomSheetTopView.alpha = offsetAlpha
        binding.bottomSheetArrowImageView.alpha = offsetAlpha
        binding.quizDetailsScreenOverlay.alpha = slideOffset
        // At exactly 0 the overlay is removed so that it stops covering the question content.
        binding.quizDetailsScreenOverlay.visibility =
            if (slideOffset == ZERO_BOTTOM_SHEET_SLIDE_OFFSET) View.GONE
            else View.VISIBLE
    }

    private fun hideAllExpandedViewsUsingAlpha() {
        binding.bottomSheetCloseButton.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        binding.bottomSheetQuizName.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        binding.bottomSheetQuizNumberQuestions.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        binding.bottomSheetDueToDate.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        binding.bottomSheetDurationDate.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        binding.bottomSheetQuestionsRecyclerView.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
    }

    /**
     * The view-all link stands for the collapsed group of views, as the close button does for the
     * expanded one.
     */
    private fun isCollapsedViewsVisible() = binding.bottomSheetViewAll.visibility == View.VISIBLE

    private fun displayQuizMCQQuestion() {
        replaceFragment(
            binding.activityQuizDetailsQuestionFrameLayout.id,
            ExamMCQQuestionFragment.newInstance()
        )
    }

    /**
     * Both the question list and the exam extras are required, and a missing one throws. The
     * assignment flag defaults to false, which means a timed exam.
     */
    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)
        val questionList = intent?.getParcelableArrayListExtra<QuizQuestion>("quiz_questions")
            ?: throw NullPointerException()
        val quiz = intent.getParcelableExtra<Exam>("quiz")
            ?: throw NullPointerException()
        setQuizView(quiz, intent.getBooleanExtra("IS_EXAM_ASSIGNMENT", false), questionList)
        setRemainingDurationView(quiz)
    }

    /**
     * The assignment flag is stored before setQuiz. A non-null question list replaces the exam's
     * own list, which is how the separately parcelled list is reattached. The progress views and
     * the bottom sheet are then built from the exam.
     */
    private fun setQuizView(quiz: Exam, isExamAssignment: Boolean, quizQuestion: List<QuizQuestion>? = null) {
        viewModel.isExamAssignmentType = isExamAssignment
        if (quizQuestion != null) quiz.quizQuestionList = quizQuestion
        viewModel.setQuiz(quiz)
        binding.activityQuizDetailsToolbarTextView.text = viewModel.currentExam.title
        binding.activityQuizDetailsQuestionsStateSuccessAnswer.text =
            String.format(
                getString(R.string.answered_question),
                viewModel.questionsAnsweredCount,
                quiz.quizQuestionList!!.size
            )
        setupQuizProgressBarAnswerQuestions()
        setupQuizQuestionsBottomSheet()
        // A closed exam has its finish button hidden; the sheet's submit button follows the same
        // rule in showBottomSheetExpandableViews.
        binding.activityQuizDetailsFinishTextView.visibility =
            if (viewModel.currentExam.state == Exam.State.CLOSED) View.GONE else View.VISIBLE
    }

    /**
     * Timed exams restart the platform countdown from remainingDuration, with one-second ticks
     * drawn into the counter text. Assignments never get a countdown and start the view model's
     * close delay instead.
     */
    private fun setRemainingDurationView(quiz: Exam) {
        if (viewModel.isExamAssignmentType.orFalse().not()) {
            countDownTimer?.cancel()
            // Any earlier timer is cancelled before this, so a reload never leaves two countdowns
            // ticking. Both duration and remainingDuration must be non-null here.
            countDownTimer = setupTimer(
                quiz.duration!!.toDouble(DurationUnit.MILLISECONDS).toLong(),
                quiz.remainingDuration?.toDouble(DurationUnit.MILLISECONDS)?.toLong()!!,
                Constants.ONE_SECOND_IN_MILLISECONDS, binding.activityQuizDetailsCounterTime
            )
        } else {
            viewModel.startCloseAssignmentDelay()
        }
    }

    /**
     * The peek height comes from bottom_sheet_height and the state starts as settling. Every call
     * adds another slide callback to the behavior.
     */
    private fun setupQuizQuestionsBottomSheet() {
        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        sheetBehavior.peekHeight = resources.getDimension(R.dimen.bottom_sheet_height).toInt()
        sheetBehavior.state = BottomSheetBehavior.STATE_SETTLING

        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            // Offsets run from 0 when collapsed to 1 when expanded, and the half-way mark picks
            // which group of views is faded.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset > HALF_BOTTOM_SHEET_SLIDE_OFFSET)
                    transitionBottomSheetExpanded(slideOffset)
                else transitionBottomSheetCollapsed(slideOffset)
            }
        })
    }

    /**
     * Used by the view-all click: collapsed views are made invisible and the expanded ones shown
     * at once, rather than faded by the slide callbacks.
     */
    private fun handleDisplayingBottomSheetExpandState() {
        hideBottomSheetCollapsedViews()
        showBottomSheetExpandableViews()
    }

    /**
     * Used once from onCreate to set the starting collapsed layout before any slide has happened.
     */
    private fun handleDisplayingBottomSheetCollapseWithAnimation() {
        hideBottomSheetExpandableViews()
        showBottomSheetCollapsedViews()
    }

    /**
     * Used when collapsing from code (the close button, back press and the view model event):
     * collapsed views are shown first, then the expanded ones are hidden.
     */
    private fun handleDisplayingBottomSheetCollapseWithoutAnimation() {
        showBottomSheetCollapsedViews()
        hideAllBottomSheetExpandableViews()
    }

    private fun displayQuizFreeTextQuestion() {
        replaceFragment(
            binding.activityQuizDetailsQuestionFrameLayout.id,
            OpenedExamFreeTextQuestionFragment.newInstance()
        )
    }

    private fun setupQuestionsRecyclerView() {
        binding.activityQuizDetailsRecyclerviewQuestions.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.activityQuizDetailsRecyclerviewQuestions.setHasFixedSize(true)
        binding.activityQuizDetailsRecyclerviewQuestions.adapter = QuizQuestionListAdapter(this)
    }

    /**
     * The bar runs from 0 to the question count. For example, 3 answered out of 10 gives max 10
     * and progress 3. The label shows both numbers in localized digits.
     */
    private fun setupQuizProgressBarAnswerQuestions() {
        val totalNumberOfQuestions = viewModel.currentExam.quizQuestionList?.size!!
        binding.progressBarQuizQuestionsAnswered.max =
            totalNumberOfQuestions.toFloat()
        binding.progressBarQuizQuestionsAnswered.progress = viewModel.questionsAnsweredCount.toFloat()
        val primaryColor = ContextCompat.getColor(this, R.color.quiz_details_percentage_progress)
        // After the ten-percent warning the bar stays red, because only this check separates the
        // two colours.
        if (isTimerReachedTenPercentOfDurationTime.not()) {
            binding.progressBarQuizQuestionsAnswered.progressColor = primaryColor
        }
        binding.activityQuizDetailsQuestionsStateSuccessAnswer.text = String.format(
            getString(R.string.answered_question),
            LocalizationUtils.getInputNumberLocalizedFormat(viewModel.questionsAnsweredCount.toString()),
            LocalizationUtils.getInputNumberLocalizedFormat(totalNumberOfQuestions.toString())
        )
    }

    /**
     * Back, next, close, finish and view-all are wired here. The sheet's submit button is wired
     * separately each time the expanded views are shown.
     */
    private fun initializeListeners() {
        binding.activityQuizDetailsBackArrow.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Quiz.Action.back)
            onBackPressed()
        }
        binding.bottomSheetNextButton.setOnClickListener {
            viewModel.onNextButtonClicked()
        }
        binding.bottomSheetCloseButton.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.closedBottomSheetButton)
            binding.quizDetailsScreenOverlay.visibility = View.GONE
            handleDisplayingBottomSheetCollapseWithoutAnimation()
            // The sheet's views are reset before the behavior collapses, and the overlay is hidden
            // by hand because no slide callback may reach offset 0 to remove it.
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        binding.activityQuizDetailsFinishTextView.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.finish)
            displayWarningFinishQuizAlertDialog()
        }
        binding.bottomSheetViewAll.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.viewAll)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            handleDisplayingBottomSheetExpandState()
        }
    }

    /**
     * Returns at once if the shared confirmation dialog is already open, so double taps never
     * stack it. Otherwise its content is rebuilt from a freshly inflated layout on every call.
     */
    private fun displayWarningFinishQuizAlertDialog() {
        if (submitConfirmationDialog == null) {
            submitConfirmationDialog = Dialog(this, R.style.Theme_Dialog)
        }
        if (submitConfirmationDialog!!.isShowing) return

        val mInflater = LayoutInflater.from(applicationContext)
        val customDialogViewBinding: DialogLayoutBinding =
            DataBindingUtil.inflate(mInflater, R.layout.dialog_layout, getActivityBinding() as ViewGroup, false)
        submitConfirmationDialog?.setContentView(customDialogViewBinding.root)
        submitConfirmationDialog?.setCanceledOnTouchOutside(false)

        customDialogViewBinding.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.error
            )
        )

        customDialogViewBinding.alertLayoutTitleTv.text = getString(R.string.finish_quiz_alert)
        customDialogViewBinding.dialogLayoutMessageTv.visibility = View.GONE
        customDialogViewBinding.dialogLayoutButton1Btn.text = resources.getString(R.string.submit_button)
        customDialogViewBinding.dialogLayoutButton2Btn.text = resources.getString(R.string.cancel_button)

        // Submit does not dismiss the dialog itself; it stays until the thanks path or the timeout
        // path dismisses it.
        customDialogViewBinding.dialogLayoutButton1Btn.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.submit)
            viewModel.onSubmitExamClicked()
        }

        customDialogViewBinding.dialogLayoutButton2Btn.setOnClickListener {
            submitConfirmationDialog?.dismiss()
        }

        submitConfirmationDialog?.setCancelable(false)
        submitConfirmationDialog?.show()
    }

    /**
     * Shares submitConfirmationDialog with the finish dialog. A new layout is inflated on each
     * call, so a message hidden by one variant does not carry over into the other.
     */
    private fun displayWarningCloseExamAlertDialog() {
        if (submitConfirmationDialog == null) {
            submitConfirmationDialog = Dialog(this, R.style.Theme_Dialog)
        }
        if (submitConfirmationDialog!!.isShowing) return

        val mInflater = LayoutInflater.from(applicationContext)
        val customDialogViewBinding: DialogLayoutBinding =
            DataBindingUtil.inflate(mInflater, R.layout.dialog_layout, getActivityBinding() as ViewGroup, false)
        submitConfirmationDialog?.setContentView(customDialogViewBinding.root)
        submitConfirmationDialog?.setCanceledOnTouchOutside(false)

        customDialogViewBinding.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.error
            )
        )

        // For assignments the message stays visible and the buttons read pause and return; for
        // exams the dialog matches the finish confirmation.
        if (viewModel.isExamAssignmentType.orFalse()) {
            customDialogViewBinding.alertLayoutTitleTv.text = getString(R.string.finish_exercise_alert)
            customDialogViewBinding.dialogLayoutMessageTv.text = getString(R.string.finish_exercise_details_alert)
            customDialogViewBinding.dialogLayoutButton1Btn.text = resources.getString(R.string.pause_exercise)
            customDialogViewBinding.dialogLayoutButton2Btn.text = resources.getString(R.string.return_button)
        } else {
            customDialogViewBinding.alertLayoutTitleTv.text = getString(R.string.finish_quiz_alert)
            customDialogViewBinding.dialogLayoutMessageTv.visibility = View.GONE
            customDialogViewBinding.dialogLayoutButton1Btn.text = resources.getString(R.string.submit_button)
            customDialogViewBinding.dialogLayoutButton2Btn.text = resources.getString(R.string.cancel_button)
        }

        // Unlike the finish dialog, this button closes the dialog before calling
        // onSubmitCloseExamClicked.
        customDialogViewBinding.dialogLayoutButton1Btn.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.submit)
            submitConfirmationDialog?.dismiss()
            viewModel.onSubmitCloseExamClicked()
        }

        customDialogViewBinding.dialogLayoutButton2Btn.setOnClickListener {
            submitConfirmationDialog?.dismiss()
        }

        submitConfirmationDialog?.setCancelable(false)
        submitConfirmationDialog?.show()
    }

    /**
     * Closes the timeout and confirmation dialogs so that only the thanks dialog remains, then
     * reuses startThanksDialog and returns if it is already showing.
     */
    private fun displayThanksAlertDialog() {
        timeoutAlertDialog?.dismiss()
        submitConfirmationDialog?.dismiss()
        if (startThanksDialog == null) {
            startThanksDialog = Dialog(this, R.style.Theme_Dialog)
        }
        if (startThanksDialog!!.isShowing) return

        val mInflater = LayoutInflater.from(applicationContext)
        val customDialogViewBinding: DialogLayoutBinding =
            DataBindingUtil.inflate(mInflater, R.layout.dialog_layout, getActivityBinding() as ViewGroup, false)
        startThanksDialog?.setContentView(customDialogViewBinding.root)
        startThanksDialog?.setCanceledOnTouchOutside(false)

        customDialogViewBinding.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.done
            )
        )

        if (viewModel.isExamAssignmentType.orFalse()) {
            customDialogViewBinding.alertLayoutTitleTv.text = getString(R.string.exercise_thank_title_alert)
            customDialogViewBinding.dialogLayoutMessageTv.text = getString(R.string.exercise_thank_description_alert)
        } else {
            customDialogViewBinding.alertLayoutTitleTv.text = getString(R.string.thanks_title_quiz_alert)
            customDialogViewBinding.dialogLayoutMessageTv.text = getString(R.string.thanks_description_quiz_alert)
        }
        customDialogViewBinding.dialogLayoutMessageTv.visibility = View.VISIBLE
        // Done closes the dialog and returns to the caller with the submitted flag set to true.
        customDialogViewBinding.dialogLayoutButton1Btn.setOnClickListener {
            startThanksDialog?.dismiss()
            redirectToQuizzesScreen(true)
        }
        customDialogViewBinding.dialogLayoutButton1Btn.text = resources.getString(R.string.done)
        // Only the Done button is visible, and with setCancelable(false) it is the only way out of
        // this dialog.
        customDialogViewBinding.dialogLayoutButton2Btn.visibility = View.GONE
        customDialogViewBinding.dialogLayoutButton2Btn.setOnClickListener {
            startThanksDialog?.dismiss()
        }

        startThanksDialog?.setCancelable(false)
        startThanksDialog?.show()
    }

    override fun getActivityBinding(): View {
        return binding.root
    }

    /**
     * Beyond returning it, this creates or fetches the activity-scoped view model and stores it in
     * the lateinit viewModel field that the rest of the class uses.
     */
    override fun getBaseViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this).get(OpenedExamDetailsViewModel::class.java)
        return viewModel
    }

    override fun getScreenName(): String {
        return OpenedExamDetailsActivity::class.java.simpleName
    }

    /**
     * Timer expiry is only forwarded; the timeout dialog appears when the view model posts
     * displayTimeoutAlert.
     */
    override fun onTimerFinished() {
        viewModel.onTimerFinished()
    }

    /**
     * Each tick stores the remaining milliseconds so that onSaveInstanceState can persist them.
     */
    override fun onRemainingTimeChanged(remainingTime: Long) {
        viewModel.countDownTimerRemainingTime = remainingTime
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // A cancelled picker removes only the empty file made for the camera; a file already
        // picked and uploaded stays.
        if (resultCode == Activity.RESULT_CANCELED) {
            // When there is no file URI, no stream can be opened, or read() hits end of stream,
            // the expression yields -1, so only an empty or missing file is removed.
            if ((viewModel.fileUri?.let { contentResolver.openInputStream(it)?.use { s -> s.read() } } ?: -1) < 0)
                viewModel.onRemoveFreeTextUploadedFileClicked()
            return
        }
        // 2 is the request code of the attachment file picker
        if (requestCode == UploadFileView.READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The returned URI becomes the file details only when the result carries one; the
            // upload request is sent in either case.
            if (resultData != null && resultData.data != null)
                parseFileData(resultData)
            viewModel.sendUploadFileRequest()
            Toast.makeText(this, getString(R.string.quiz_attachment_uploading_message), Toast.LENGTH_LONG).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The file picker opens only when permissionToWriteGranted accepts the grant results and
        // the request code matches.
        if (permissionToWriteGranted(grantResults) && requestCode == 2) {
            performFileSearch()
        }
    }

    /**
     * The view model creates a URI first, and it is handed to the picker; the cancel branch of
     * onActivityResult later checks that same URI.
     */
    fun performFileSearch() {
        initializeFilePicker(viewModel.createURI())
    }

    private fun parseFileData(resultData: Intent) {
        resultData.data?.let { uri ->
            viewModel.setFileDetails(uri)
        }
    }

    /**
     * Does nothing once the thanks dialog is up, so a late timeout cannot cover a finished
     * submission. The confirmation dialog is closed because the timeout replaces it.
     */
    private fun showTimeoutAlert() {
        if (startThanksDialog?.isShowing.orFalse()) return
        submitConfirmationDialog?.dismiss()
        if (timeoutAlertDialog == null) {
            timeoutAlertDialog = Dialog(this, R.style.Theme_Dialog)
        }
        if (timeoutAlertDialog!!.isShowing) return

        val mInflater = LayoutInflater.from(applicationContext)
        val customDialogViewBinding: DialogLayoutBinding =
            DataBindingUtil.inflate(mInflater, R.layout.dialog_layout, getActivityBinding() as ViewGroup, false)
        timeoutAlertDialog?.setContentView(customDialogViewBinding.root)
        timeoutAlertDialog?.setCanceledOnTouchOutside(false)

        customDialogViewBinding.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_time_out
            )
        )

        customDialogViewBinding.alertLayoutTitleTv.text = getString(R.string.quiz_timeout_title)
        customDialogViewBinding.dialogLayoutMessageTv.text = getString(R.string.quiz_timeout_title_description)

        // The only button submits; with the second button hidden and cancelling disabled, the user
        // cannot dismiss the dialog without submitting.
        customDialogViewBinding.dialogLayoutButton1Btn.setOnClickListener {
            viewModel.onSubmitExamClicked()
        }

        customDialogViewBinding.dialogLayoutButton1Btn.text = resources.getString(R.string.submit_button)
        customDialogViewBinding.dialogLayoutButton2Btn.visibility = View.GONE

        timeoutAlertDialog?.setCancelable(false)
        timeoutAlertDialog?.show()
    }

    /**
     * Recolours the counter, divider, answered label and progress bar in red, and sets the flag so
     * that later progress updates keep the red bar.
     */
    override fun onTimerReachedTenPercent() {
        isTimerReachedTenPercentOfDurationTime = true
        binding.activityQuizDetailsCounterContainer.background =
            ContextCompat.getDrawable(this, R.drawable.rounded_corner_counter_red)
        val redColor = ContextCompat.getColor(this, R.color.quiz_details_timer_red)
        binding.activityQuizDetailsCounterTime.setTextColor(redColor)
        binding.activityQuizDetailsCounterText.setTextColor(redColor)
        binding.activityQuizDetailsDividerTimerContainer.setBackgroundColor(redColor)
        binding.activityQuizDetailsQuestionsStateSuccessAnswer.setTextColor(redColor)
        binding.progressBarQuizQuestionsAnswered.progressColor = redColor
        binding.progressBarQuizQuestionsAnswered.background =
            ContextCompat.getDrawable(this, R.drawable.rounded_corner_quiz_progress_red_questions)
    }

    /**
     * INVISIBLE keeps these views' layout space, so the collapsed row does not reflow when they
     * return.
     */
    private fun hideBottomSheetCollapsedViews() {
        binding.bottomSheetViewAll.visibility = View.INVISIBLE
        binding.bottomSheetInstructionsAttached.visibility = View.INVISIBLE
        binding.bottomSheetNextButton.visibility = View.INVISIBLE
        binding.bottomSheetArrowImageView.visibility = View.INVISIBLE
    }

    /**
     * The instructions label shows only for non-assignment exams that have instructions. The next
     * button follows the current position, which must be set (!!). The sheet's rounded background
     * is applied again here.
     */
    private fun showBottomSheetCollapsedViews() {
        binding.bottomSheetViewAll.visibility = View.VISIBLE
        binding.bottomSheetInstructionsAttached.visibility =
            if (viewModel.isExamAssignmentType.orFalse().not() && viewModel.currentExam.instructions.isNotEmpty()) {
                View.VISIBLE
            } else View.GONE
        handleDisplayingBottomSheetNextButton(viewModel.quizQuestionPosition.value!!)
        bottomSheetCollapsed = true
        binding.bottomSheetTopView.visibility = View.VISIBLE
        binding.bottomSheet.background = getDrawable(R.drawable.rounded_corner_quiz_question_bottom_sheet)
    }

    /**
     * With 5 questions, position 4 is the last one, so the next button and the arrow are hidden;
     * positions 0 to 3 show them.
     */
    private fun handleDisplayingBottomSheetNextButton(position: Int) {
        val isLastQuestion = position == viewModel.currentExam.quizQuestionList?.size!!.minus(1)
        binding.bottomSheetNextButton.visibility =
            if (isLastQuestion) View.GONE
            else View.VISIBLE
        // For Arabic the arrow is rotated by DRAWABLE_ARABIC_ROTATION to suit right-to-left
        // reading; other languages keep whatever rotation it already has.
        if (SharedPreferencesManager.getInstance().language == "ar") {
            binding.bottomSheetArrowImageView.rotation = Constants.DRAWABLE_ARABIC_ROTATION
        }
        binding.bottomSheetArrowImageView.visibility =
            if (isLastQuestion) View.GONE
            else View.VISIBLE

    }

    /**
     * The questions list is GONE rather than INVISIBLE so that it gives up its height, while the
     * other views keep their place in the layout.
     */
    private fun hideBottomSheetExpandableViews() {
        binding.bottomSheetCloseButton.visibility = View.INVISIBLE
        binding.bottomSheetQuizName.visibility = View.INVISIBLE
        binding.bottomSheetQuizNumberQuestions.visibility = View.INVISIBLE
        binding.bottomSheetDueToDate.visibility = View.INVISIBLE
        binding.bottomSheetDurationDate.visibility = View.INVISIBLE
        binding.bottomSheetQuestionsRecyclerView.visibility = View.GONE
        binding.bottomSheetSubmitButton.visibility = View.INVISIBLE
    }

    private fun hideAllBottomSheetExpandableViews() {
        binding.bottomSheetCloseButton.visibility = View.INVISIBLE
        binding.bottomSheetQuizName.visibility = View.INVISIBLE
        binding.bottomSheetQuizNumberQuestions.visibility = View.INVISIBLE
        binding.bottomSheetDueToDate.visibility = View.INVISIBLE
        binding.bottomSheetDurationDate.visibility = View.INVISIBLE
        binding.bottomSheetQuestionsRecyclerView.visibility = View.GONE
        binding.bottomSheetSubmitButton.visibility = View.INVISIBLE
    }

    /**
     * The title, due date, duration and question count are filled on every expansion, and the
     * overlay is shown to cover the screen behind the sheet.
     */
    private fun showBottomSheetExpandableViews() {
        binding.bottomSheetCloseButton.visibility = View.VISIBLE
        binding.bottomSheetQuizName.visibility = View.VISIBLE
        binding.bottomSheetQuizName.text = viewModel.currentExam.title
        binding.bottomSheetQuizNumberQuestions.visibility = View.VISIBLE
        binding.bottomSheetDueToDate.visibility = View.VISIBLE
        binding.bottomSheetDurationDate.visibility = View.VISIBLE
        binding.bottomSheetQuestionsRecyclerView.visibility = View.VISIBLE
        binding.bottomSheetSubmitButton.visibility =
            if (viewModel.currentExam.state == Exam.State.CLOSED) View.GONE else View.VISIBLE
        // Setting the listener again on each expansion replaces the earlier one rather than adding
        // a second.
        binding.bottomSheetSubmitButton.setOnClickListener {
            displayWarningFinishQuizAlertDialog()
        }
        setupBottomSheetDueToAndDurationDateViews()
        displayBottomSheetNumberOfQuestion()
        binding.quizDetailsScreenOverlay.visibility = View.VISIBLE
    }

    /**
     * The plural form is chosen from the question count, and the result is then passed through
     * localized number formatting.
     */
    private fun displayBottomSheetNumberOfQuestion() {
        val totalNumberOfQuestions = viewModel.currentExam.quizQuestionList?.size!!
        val textQuestionsNumber = resources.getQuantityString(
            R.plurals.numberOfQuestion,
            totalNumberOfQuestions,
            totalNumberOfQuestions
        )
        binding.bottomSheetQuizNumberQuestions.text = LocalizationUtils.getInputNumberLocalizedFormat(textQuestionsNumber)
    }

    /**
     * Assignments hide the duration line because they are not timed; exams show the duration in
     * whole minutes.
     */
    private fun setupBottomSheetDueToAndDurationDateViews() {
        setDueDateFormat(binding.bottomSheetDueToDate)
        if (viewModel.isExamAssignmentType.orFalse()) {
            binding.bottomSheetDurationDate.visibility = View.GONE
        } else {
            // The minute count is truncated. For example, 45.5 minutes becomes "45", and with
            // Arabic selected the digits are then converted to Arabic numerals.
            var quizDuration = viewModel.currentExam.duration!!.toDouble(DurationUnit.MINUTES).toInt().toString()
            if (SharedPreferencesManager.getInstance().language == "ar") quizDuration =
                LocalizationUtils.convertNumbersToArabic(quizDuration)
            binding.bottomSheetDurationDate.text = String.format(getString(R.string.duration), quizDuration)
        }
    }

    /**
     * With the sheet expanded, back only collapses it; with it collapsed, back goes on to the
     * leave-screen flow.
     */
    override fun onBackPressed() {
        if (bottomSheetCollapsed) {
            onBackPressedToFinishScreen()
        } else {
            handleDisplayingBottomSheetCollapseWithoutAnimation()
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Leaving an open exam asks for confirmation first; any other state returns to the caller at
     * once without the submitted flag.
     */
    private fun onBackPressedToFinishScreen() {
        if (viewModel.currentExam.state == Exam.State.OPEN) {
            displayWarningCloseExamAlertDialog()
        } else {
            redirectToQuizzesScreen(false)
        }
    }

    /**
     * Always reports RESULT_OK with the exam id; isSubmitted tells the caller whether the exit
     * came from the thanks dialog.
     */
    private fun redirectToQuizzesScreen(isSubmitted: Boolean) {
        val returnIntent = Intent()
        returnIntent.putExtra("quiz_id", viewModel.currentExam.id)
        returnIntent.putExtra("is_assignment_submitted", isSubmitted)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * The current answer is submitted whenever the screen leaves the foreground, for example on
     * rotation or when the picker opens, but only for an authenticated user.
     */
    override fun onStop() {
        super.onStop()
        if (!viewModel.checkUserAuthentication()) return
        viewModel.submitCurrentQuestion(viewModel.ignoreCurrentQuestionAttachment())
    }

    /**
     * The timer is cancelled so that no more ticks or finish callbacks reach this activity after
     * it is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Offsets follow BottomSheetBehavior's range of 0 (collapsed) to 1 (expanded);
     * ZERO_BOTTOM_SHEET_SLIDE_OFFSET is also used as a fully transparent alpha.
     */
    companion object {
        private const val HALF_BOTTOM_SHEET_SLIDE_OFFSET = 0.5f
        private const val MAX_BOTTOM_SHEET_SLIDE_OFFSET = 1f
        private const val ZERO_BOTTOM_SHEET_SLIDE_OFFSET = 0F
    }

}
