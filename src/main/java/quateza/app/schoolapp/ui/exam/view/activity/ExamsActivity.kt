/*
 * Shows a screen listing exams for the signed-in user, in one of three forms: student exams,
 * teacher exams, or a parent's grouped exams. Each form comes from its own LiveData on
 * ExamsViewModel. onCreate builds the subject strip, the skeleton placeholder, the click listeners
 * and the observers, and only then reads the intent flags and asks the view model to load. Later
 * reloads from a bottom sheet, a filter change or a returning detail screen all go through
 * reloadData, which can show the skeleton again before calling loadExamList. The activity swaps
 * the main RecyclerView's adapter and layout manager whenever new data arrives, so those objects
 * never outlive one emission.
 */
package quateza.app.schoolapp.ui.exam.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.SubjectTypesAdapter
import quateza.app.schoolapp.adapters.quiz.ExamsAdapter
import quateza.app.schoolapp.adapters.quiz.ExamsParentAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.ActivityQuizzesBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.TeacherExam
import quateza.app.schoolapp.network.models.quiz.quizzesEmpty
import quateza.app.schoolapp.ui.custom.HorizontalSpaceItemTypesDecoration
import quateza.app.schoolapp.ui.exam.TeacherExamsAdapter
import quateza.app.schoolapp.ui.exam.view.fragment.ExamTypeBottomSheetDialog
import quateza.app.schoolapp.ui.exam.viewModel.ExamsViewModel
import quateza.app.schoolapp.ui.examDetails.view.activity.ClosedExamDetailsActivity
import quateza.app.schoolapp.ui.examDetails.view.activity.OpenedExamDetailsActivity
import quateza.app.schoolapp.ui.examsSubmissionsOverview.view.ExamsOverviewActivity
import quateza.app.schoolapp.ui.home.view.ClassroomSubjectsBottomSheet
import quateza.app.schoolapp.ui.home.view.StudentNamesBottomSheet
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DialogUtils

class ExamsActivity : BaseActivity() {

    /**
     * Assigned only inside getBaseViewModel, so any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel : ExamsViewModel
    private lateinit var binding: ActivityQuizzesBinding

    /**
     * Created once in setupSkeleton; several callers dereference it with !!, so they must run
     * after onCreate has passed the authentication check.
     */
    private var quizListSkeleton: SkeletonScreen? = null
    /**
     * Holds whichever bottom sheet was shown most recently, so dismiss observers can close it;
     * opening another sheet replaces the reference.
     */
    private var bottomSheetDialogFragment: BottomSheetDialogFragment? = null

    /**
     * Same view as activityQuizzesRecyclerviewTypesContainer, cached by setupSubjectsRecyclerView.
     */
    private var recyclerViewTypes: RecyclerView? = null

    private var subjectsAdapter: SubjectTypesAdapter? = null

    /**
     * Handed to TeacherExamsAdapter; it reads viewModel only when a row is clicked, so it is safe
     * to build before viewModel is assigned.
     */
    val onTeacherExamClicked: (TeacherExam) -> Unit = {
        viewModel.onTeacherExamClicked(it)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is set before super.onCreate because getActivityBinding returns binding.root
        // and throws if binding is still uninitialised.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quizzes)
        super.onCreate(savedInstanceState)
        // If the user is not authenticated, no views, observers or loads are set up.
        if (!viewModel.checkUserAuthentication()) return
        setupSubjectsRecyclerView()
        setupSkeleton()
        initializeListeners()
        setupObservers()
        viewModel.handleDisplayHeaderUserData()
        // Both flags must be set before setToolbarTitle and loadExamList, which read them.
        viewModel.showAllExams = intent.getBooleanExtra(
            "show_all_exams_key", false)
        viewModel.isExamAssignmentType = intent.getBooleanExtra("IS_EXAM_ASSIGNMENT", false)
        setToolbarTitle()
        viewModel.loadExamList()
    }

    /**
     * A tap on the header opens the classroom/subject sheet for teachers and the student picker
     * for everyone else; a null user counts as non-teacher through orFalse.
     */
    fun initializeListeners() {
        binding.activityQuizzesStudentNameHeader.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Quiz.Action.topSelector)
            if (viewModel.user?.isTeacher.orFalse()) {
                bottomSheetDialogFragment = ClassroomSubjectsBottomSheet(viewModel)
                bottomSheetDialogFragment?.show(supportFragmentManager, CLASSROOM_SUBJECTS_BOTTOM_SHEET)
            } else {
                bottomSheetDialogFragment = StudentNamesBottomSheet(this, this)
                bottomSheetDialogFragment?.show(supportFragmentManager, "exampleBottomSheet")
            }
        }
        binding.activityQuizzesBackArrow.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Quiz.Action.back)
            onBackPressed()
        }

        // Opens the exam-type filter; when a choice is made, dismissExamTypeDialogLiveData closes
        // it.
        binding.activityQuizFilterTextView.setOnClickListener {
            bottomSheetDialogFragment = ExamTypeBottomSheetDialog()
            bottomSheetDialogFragment?.show(supportFragmentManager, "examplebottomSHeet")
        }
    }

    /**
     * The layout manager is installed before Skeleton.bind so the placeholder rows use the list or
     * grid layout for the device; the real adapter set later replaces the placeholder.
     */
    fun setupSkeleton() {
        binding.activityQuizzesEmptyRelativeLayout.visibility = View.GONE
        binding.activityQuizzesRecyclerView.visibility = View.VISIBLE
        setupExamsRecyclerLayoutManager()
        quizListSkeleton = Skeleton.bind(binding.activityQuizzesRecyclerView)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .count(Constants.NUMBER_OF_SKELETON_ITEM)
            .show()
    }

    /**
     * The isMobile resource picks one column on phones and two columns otherwise. Calling this
     * again also drops any spanSizeLookup added by earlier observers.
     */
    private fun setupExamsRecyclerLayoutManager() {
        val isMobile = resources.getBoolean(R.bool.isMobile)
        binding.activityQuizzesRecyclerView.layoutManager = when (isMobile) {
            true -> LinearLayoutManager(this)
            false -> GridLayoutManager(this, 2)
        }
    }
    private fun setupObservers() {
        // Null emissions are ignored; any non-null list hides the skeleton before deciding between
        // the empty layout and the list.
        viewModel.examListLiveData.observe(this) { quizList ->
            quizList ?: return@observe

            handleDisplayExamsSubjectTypesLayout()
            if (quizList.quizzesEmpty()) {
                handleDisplayEmptyExamsLayout()
            } else {
                handleDisplayExamsRecyclerView()
                val adapter = ExamsAdapter(quizList.toMutableList())
                binding.activityQuizzesRecyclerView.adapter = adapter

                if (!resources.getBoolean(R.bool.isMobile)){
                    // The cast holds because setupExamsRecyclerLayoutManager installs a
                    // GridLayoutManager whenever isMobile is false.
                    val layoutManager = binding.activityQuizzesRecyclerView.layoutManager as GridLayoutManager
                    // Items of view type 2 take both grid columns
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // For example, if position 0 is type 2 and position 1 is type 0, position
                        // 0 spans both columns and position 1 takes one.
                        override fun getSpanSize(position: Int): Int {
                            return when (binding.activityQuizzesRecyclerView.adapter?.getItemViewType(position)) {
                                2 -> 2
                                else -> 1
                            }
                        }
                    }
                }
            }
        }

        // Unlike the other two list observers, this one does not call
        // handleDisplayExamsSubjectTypesLayout, so it neither shows the subject strip nor hides
        // the skeleton.
        viewModel.teacherExamsListLiveData.observe(this){ quizList ->
            if (quizList==null) return@observe
            if (quizList.isEmpty()) {
                handleDisplayEmptyExamsLayout()
            } else {
                handleDisplayExamsRecyclerView()
                val adapter = TeacherExamsAdapter(quizList.toMutableList(),onTeacherExamClicked)
                binding.activityQuizzesRecyclerView.adapter = adapter
                if (!resources.getBoolean(R.bool.isMobile)){
                    // A new two-column grid is created on every emission, so the span rule for
                    // types 1 and 2 is always attached to the current manager.
                    binding.activityQuizzesRecyclerView.layoutManager =
                        GridLayoutManager(this@ExamsActivity, 2)
                    val layoutManager = binding.activityQuizzesRecyclerView.layoutManager as GridLayoutManager
                    // Items of view types 1 and 2 take both grid columns
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (binding.activityQuizzesRecyclerView.adapter?.getItemViewType(position)) {
                                1 -> 2
                                2 -> 2
                                else -> 1
                            }
                        }
                    }
                }
            }
        }

        // No span rule is set here, so on tablets each parent item takes one grid column.
        viewModel.parentExamListLiveData.observe(this) { quizList ->
            quizList ?: return@observe
            handleDisplayExamsSubjectTypesLayout()
            if (quizList.isEmpty()) {
                handleDisplayEmptyExamsLayout()
            } else {
                handleDisplayExamsRecyclerView()
                val adapter = ExamsParentAdapter(quizList)
                binding.activityQuizzesRecyclerView.adapter = adapter
            }
        }

        // Shows the empty layout regardless of list type. The subject strip is still revealed for
        // non-teachers so they can switch subject.
        viewModel.showNoData.observe(this) {
            handleDisplayEmptyExamsLayout()
            quizListSkeleton!!.hide()
            // takeUnless gives null for teachers, so their strip visibility is left unchanged.
            binding.activityQuizzesRecyclerviewTypesContainer.takeUnless { viewModel.user?.isTeacher.orFalse() }?.visibility = View.VISIBLE
        }

        // Restores the loading state: layout manager reset, placeholder shown, empty layout
        // hidden, and list visible.
        viewModel.showSkeleton.observe(this) {
            setupExamsRecyclerLayoutManager()
            quizListSkeleton?.show()
            binding.activityQuizzesEmptyRelativeLayout.visibility = View.GONE
            binding.activityQuizzesRecyclerviewTypesContainer.takeUnless { viewModel.user?.isTeacher.orFalse() }?.visibility = View.VISIBLE
            binding.activityQuizzesRecyclerView.visibility = View.VISIBLE
        }

        // Fires after a selection in the header bottom sheet. isStudentChange is set so that
        // onBackPressed reports the change to the caller, and the list reloads with the skeleton.
        viewModel.dismissBottomSheet?.observe(this) { shouldDismiss ->
            shouldDismiss ?: return@observe
            bottomSheetDialogFragment?.dismiss()
            viewModel.handleDisplayHeaderUserData()
            viewModel.isStudentChange = true
            reloadData(true)
        }
        viewModel.displayingOpenAlertQuizDialog.observe(this) {
            showStartQuizDialog()
        }

        // Opening a detail screen always goes through the view model, which emits the Exam to
        // show.
        viewModel.navigationToExamDetails.observe(this) {
            navigateToExamDetailsScreen(it)
        }
        // The emitted object carries both the submissions response and the teacher exam, and both
        // are passed as extras to the overview screen.
        viewModel.navigationToExamSubmissions.observe(this) {
            val intent = Intent(this,ExamsOverviewActivity::class.java)
            intent.putExtra("exam_submissions", it.examSubmissionsResponse)
            intent.putExtra("teacher_exam", it.teacherExam)
            startActivity(intent)
        }
        viewModel.showMessage.observe(this) {
            DialogUtils.showErrorDialog(binding.root, it)
        }

        setupHeaderObservers()
        setupSubjectListObservers()
        // The exam type may have changed, so the title is recomputed before reloading.
        viewModel.dismissExamTypeDialogLiveData.observe(this) {
            bottomSheetDialogFragment?.dismiss()
            setToolbarTitle()
            reloadData(true)
        }
    }

    /**
     * showAllExams takes precedence over isExamAssignmentType. For example, with both flags true
     * the title is assessments, and with only the assignment flag true it is exercises.
     */
    private fun setToolbarTitle() {
        binding.activityQuizzesToolbarTv.text =
            if (viewModel.showAllExams) getString(R.string.assessments)
            else {
                if (viewModel.isExamAssignmentType) getString(R.string.exercises)
                else {
                    getString(R.string.quizzes)
                }
            }
    }

    /**
     * Uses !! on the skeleton, so this must only run after setupSkeleton.
     */
    internal fun handleDisplayExamsSubjectTypesLayout() {
        binding.activityQuizzesRecyclerviewTypesContainer.takeUnless { viewModel.user?.isTeacher.orFalse() }?.visibility = View.VISIBLE
        quizListSkeleton!!.hide()
    }

    internal fun handleDisplayExamsRecyclerView() {
        binding.activityQuizzesEmptyRelativeLayout.visibility = View.GONE
        binding.activityQuizzesRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Picks the image and texts with the same precedence as setToolbarTitle: all exams, then
     * assignments, then quizzes. It then hides the list.
     */
    internal fun handleDisplayEmptyExamsLayout() {
        binding.activityQuizzesEmptyRelativeLayout.visibility = View.VISIBLE
        if (viewModel.showAllExams){
            binding.activityQuizzesEmptyImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_assessment))
            binding.activityQuizzesEmptyText.text = getString(R.string.assessment_empty)
            binding.activityGroupsNoGroupsFoundDescTv.text = getString(R.string.assessment_description_empty)
        }else{
            if(viewModel.isExamAssignmentType.orFalse()){
                binding.activityQuizzesEmptyImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_assignments_empty))
                binding.activityQuizzesEmptyText.text = getString(R.string.exercise_empty)
                binding.activityGroupsNoGroupsFoundDescTv.text = getString(R.string.exercise_empty_description)
            }else{
                binding.activityQuizzesEmptyImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_quizzes_empty))
                binding.activityQuizzesEmptyText.text = getString(R.string.no_quizzes_title)
                binding.activityGroupsNoGroupsFoundDescTv.text = getString(R.string.quiz_empty_description)
            }
        }
        binding.activityQuizzesRecyclerView.visibility = View.GONE
    }

    /**
     * Both LiveData fields are nullable, so these observers are registered only when the view
     * model provides them.
     */
    private fun setupHeaderObservers() {
        viewModel.headerListSizeLiveData?.observe(this){
            handleShowHeaderLayout(it)
        }
        viewModel.titleHeaderNameLiveData?.observe(this){
            setTitleHeaderName(it)
        }
    }

    /**
     * Each new subject list makes the strip visible and is passed to the adapter; a null adapter
     * skips the update.
     */
    private fun setupSubjectListObservers(){
        viewModel.subjectsLiveData.observe(this) { subjectsList ->
            recyclerViewTypes?.visibility = View.VISIBLE
            subjectsAdapter?.setSubjectList(subjectsList)
        }

        viewModel.scrollingSubjectToPosition.observe(this) { position ->
            recyclerViewTypes?.scrollToPosition(position)
        }

        // The empty-string payload asks the adapter for a partial rebind of that one item instead
        // of a full rebind.
        viewModel.updateSubjectPosition.observe(this) { position ->
            position ?: return@observe
            subjectsAdapter?.notifyItemChanged(position, "")
        }
    }

    /**
     * Sets up a horizontal strip with a large and a small spacing value passed to the item
     * decoration. Fixed size is declared because the strip's bounds do not depend on its contents.
     */
    private fun setupSubjectsRecyclerView() {
        recyclerViewTypes = binding.activityQuizzesRecyclerviewTypesContainer
        val gridLM = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val spaceLarge = resources.getDimension(R.dimen._12sdp).toInt()
        val spaceSmall = resources.getDimension(R.dimen._4sdp).toInt()
        recyclerViewTypes?.addItemDecoration(HorizontalSpaceItemTypesDecoration(spaceLarge,spaceSmall))
        recyclerViewTypes?.setHasFixedSize(true)
        recyclerViewTypes?.layoutManager = gridLM
        subjectsAdapter = SubjectTypesAdapter(this)
        recyclerViewTypes!!.adapter = subjectsAdapter
    }

    /**
     * Open exams start for a result so onActivityResult can reload after a submission; other
     * states open a read-only detail screen with no result. Both paths throw if quizQuestionList
     * is null.
     */
    private fun navigateToExamDetailsScreen(exam: Exam){
        AnalyticsLogger.logEvent(AnalyticsEvent.Quiz.Action.quizDetails)
        if (exam.state == Exam.State.OPEN){
            val intent = Intent(this, OpenedExamDetailsActivity::class.java)
            intent.putExtra("IS_EXAM_ASSIGNMENT", exam.type == Exam.ExamType.ASSIGNMENT)
            intent.putExtra("quiz", exam)
            // The IS_EXAM_ASSIGNMENT extra is true only when the exam type is ASSIGNMENT.
            intent.putParcelableArrayListExtra("quiz_questions", ArrayList(exam.quizQuestionList!!))
            startActivityForResult(intent, OPEN_QUIZ_REQUEST_CODE)
        }else{
            val intent = Intent(this, ClosedExamDetailsActivity::class.java)
            intent.putExtra("quiz", exam)
            intent.putExtra("IS_EXAM_ASSIGNMENT", exam.type == Exam.ExamType.ASSIGNMENT)
            intent.putParcelableArrayListExtra("quiz_questions", ArrayList(exam.quizQuestionList!!))
            startActivity(intent)
        }
    }

    private fun setTitleHeaderName(titleName: String?) {
        // A null title leaves the previous header text in place.
        titleName ?: return
        binding.activityQuizzesStudentNameText.text = titleName
    }

    /**
     * The header count decides the header state: 0 hides the header, 1 shows it with no arrow and
     * no taps, and 2 or more shows it as tappable so the bottom sheet can open.
     */
    private fun handleShowHeaderLayout(headerListSize: Int) {
        when (headerListSize) {
            0 -> {
                binding.activityQuizzesStudentNameHeader.visibility = View.GONE
            }
            1 -> {
                binding.activityQuizzesStudentNameHeader.visibility = View.VISIBLE
                binding.activityQuizzesArrow.visibility = View.GONE
                binding.activityQuizzesStudentNameHeader.isClickable = false
            }
            else -> {
                binding.activityQuizzesStudentNameHeader.visibility = View.VISIBLE
                binding.activityQuizzesStudentNameHeader.isClickable = true
            }
        }
    }

    override fun getActivityBinding(): View = binding.root

    /**
     * Besides returning the view model, this stores it in viewModel, which every other method
     * depends on.
     */
    override fun getBaseViewModel(): BaseViewModel = ViewModelProvider(this).get(ExamsViewModel::class.java)
        .also { viewModel = it }

    override fun getScreenName(): String = ExamsActivity::class.java.simpleName

    /**
     * With showSkeleton true, the screen returns to its loading state and hides the subject strip
     * until data arrives. With false, as after a detail screen returns, the current content stays
     * visible while loading.
     */
    override fun reloadData(showSkeleton : Boolean) {
        super.reloadData(showSkeleton)
        if (showSkeleton){
            binding.activityQuizzesRecyclerviewTypesContainer.visibility = View.GONE
            binding.activityQuizzesEmptyRelativeLayout.visibility = View.GONE
            binding.activityQuizzesRecyclerView.visibility = View.VISIBLE
            setupExamsRecyclerLayoutManager()
            // Like the other !! uses, this assumes setupSkeleton has run.
            quizListSkeleton!!.show()
        }
        viewModel.loadExamList(showSkeleton)

    }

    /**
     * Choosing start calls onStartExamClicked on the view model; choosing cancel only closes the
     * dialog.
     */
    private fun showStartQuizDialog() {
        DialogUtils.showDialog(
            DialogView(
                binding.root,
                getString(R.string.open_quiz_alert),
                true,
                getString(R.string.open_quiz_alert_description),
                getString(R.string.start),
                getString(R.string.cancel_button),
                { viewModel.onStartExamClicked() }
            )
        )
    }
    /**
     * Runs for any request code. If data is null, the view model receives null for both values; if
     * an extra is missing, it gets false and 0. A silent reload always follows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val isQuizSubmitted = data?.extras?.getBoolean("is_assignment_submitted", false)
        val quizId = data?.extras?.getInt("quiz_id",0)

        viewModel.onOpenQuizSubmitted(isQuizSubmitted,quizId)
        reloadData(false)

    }

    /**
     * Does not call super. It always finishes with RESULT_OK, passing the load-success value and
     * whether the header selection changed, so the caller can decide whether to refresh.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("success_sent_request", viewModel.successDataLoaded.value)
        intent.putExtra("is_top_menu_change", viewModel.isStudentChange)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
    /**
     * Turning this on lets a pull gesture trigger a reload; reloadData is the override on this
     * screen that does the reloading.
     */
    override fun enablePullToRefresh(): Boolean = true

    companion object {
        /**
         * Used only for the open-exam detail screen; onActivityResult does not check it.
         */
        private const val OPEN_QUIZ_REQUEST_CODE = 1
    }
}
