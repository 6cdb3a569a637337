/*
 * Shows one teacher exam with its dates, the counts of students who did and did not submit, and a
 * list of student submissions that a switch filters. onCreate reads the exam and the submissions
 * response from the intent into the view model, then sets up observers, dates, counts, listeners
 * and the RecyclerView before asking for the filtered list. The view model answers through
 * LiveData: filteredExamsSubmission fills the adapter, listUpdated redraws after a reload, and
 * navigationToExamDetails opens the grading screen. A RESULT_OK return from grading replaces the
 * stored response and filters the list again.
 */
package quateza.app.schoolapp.ui.examsSubmissionsOverview.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.ExamSubmissionAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityAssessmentsOverviewBinding
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.ExamSubmissionsResponse
import quateza.app.schoolapp.ui.examDetails.view.activity.ClosedExamDetailsActivity
import quateza.app.schoolapp.ui.examsSubmissionsOverview.viewModel.ExamsOverviewViewModel
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

class ExamsOverviewActivity : BaseActivity() {

    private val viewModel: ExamsOverviewViewModel by lazy {
        ViewModelProvider(this)[ExamsOverviewViewModel::class.java]
    }

    private lateinit var binding: ActivityAssessmentsOverviewBinding
    private lateinit var examsAdapter: ExamSubmissionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate because getActivityBinding reads this
        // lateinit field, and reading it before assignment would throw.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_assessments_overview)

        super.onCreate(savedInstanceState)

        // Without authentication, onCreate stops here and none of the screen is set up.
        if (!viewModel.checkUserAuthentication()) return

        // Both extras are required; if either is missing, the !! throws.
        viewModel.examSubmissions = intent.getParcelableExtra("exam_submissions")!!

        viewModel.teacherExam = intent.getParcelableExtra("teacher_exam")!!

        binding.toolbarTextView.text = viewModel.teacherExam.title

        // The filteredExamsSubmission observer uses examsAdapter, which is created further down;
        // LiveData delivers only once the activity is started, so the adapter exists by the first
        // delivery.
        setupObservers()
        setDatesView()

        setNumberOfSubmissionsOverview()

        initializeListeners()

        setupStudentsSubmissionsRecyclerView()

        // The first request uses the switch's current checked state as the filter.
        viewModel.getExamSubmissionsList(binding.filterStudentSubmissionSwitch.isChecked)
    }

    private fun setDatesView() {
        // The first three views all format availableTo, each with its own pattern, while the last
        // view formats availableFrom.
        val dayMonthFormat = this.getString(R.string.day_month_date_format)
        val formattedDate = DateUtils(this).formatDate(viewModel.teacherExam.availableTo,
            dayMonthFormat)
        binding.dueDateFirstPartView.text =
            String.format(this.getString(R.string.homework_details_due_date), formattedDate)

        val timeFormat = this.getString(R.string.time_format)
        binding.dueDateSecondPartView.text =
            DateUtils(this).formatDate(viewModel.teacherExam.availableTo, timeFormat)

        val timePeriodFormat = this.getString(R.string.time_period_format)
        binding.dueDateTimeTextView.text =
            DateUtils(this).formatDate(viewModel.teacherExam.availableTo, timePeriodFormat)

        val availableFromFormat = this.getString(R.string.card_date_format)
        val availableFromDate =
            DateUtils(this).formatDate(viewModel.teacherExam.availableFrom, availableFromFormat)
        binding.availableFromDateTextView.text = availableFromDate.trim()
    }

    private fun setupObservers() {
        // After a reload, this stops the refresh spinner, redraws dates and counts from the new
        // data and filters the list again with the switch's state.
        viewModel.listUpdated.observe(this) {
            binding.swipeRefreshLayout.isRefreshing = false
            setDatesView()
            setNumberOfSubmissionsOverview()
            viewModel.getExamSubmissionsList(binding.filterStudentSubmissionSwitch.isChecked)
        }

        viewModel.showMessage.observe(this) { message ->
            DialogUtils.showErrorDialog(binding.root, message)
        }

        // Student id and name come from currentExamSubmission and may be null; quizQuestionList
        // must be non-null or the !! throws. onActivityResult handles the result under
        // GRADE_EXAM_SUBMISSIONS_CODE.
        viewModel.navigationToExamDetails.observe(this) { exam ->
            startActivityForResult(
                Intent(this, ClosedExamDetailsActivity::class.java)
                    .putExtra("student_id", viewModel.currentExamSubmission?.studentId)
                    .putExtra("student_name", viewModel.currentExamSubmission?.studentName)
                    .putExtra("quiz", exam)
                    .putExtra("IS_EXAM_ASSIGNMENT",
                        exam.type == Exam.ExamType.ASSIGNMENT)
                    .putParcelableArrayListExtra("quiz_questions",
                        ArrayList(exam.quizQuestionList!!)),
                GRADE_EXAM_SUBMISSIONS_CODE)
        }

        viewModel.filteredExamsSubmission.observe(this) { filteredExamsSubmissions ->
            examsAdapter.setExamSubmissionsList(filteredExamsSubmissions)
            // The empty-list message is visible only while the filtered list has no entries.
            binding.emptyStudentSubmissionListTextView.visibility =
                if (filteredExamsSubmissions.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun initializeListeners() {
        binding.backArrow.setOnClickListener { onBackPressed() }

        // Each toggle filters the list again with the new state.
        binding.filterStudentSubmissionSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.getExamSubmissionsList(checked)
        }
    }

    /**
     * Both counts come from the stored response, and each plural label is picked by its count; for
     * example, 3 selects the form for three.
     */
    private fun setNumberOfSubmissionsOverview() {
        val numberOfSubmittedStudents = viewModel.examSubmissions.submittedCount
        setNumberOfStudents(numberOfSubmittedStudents, binding.numberOfSubmittedStudentsTextView)
        binding.studentSubmittedTextView.text =
            resources.getQuantityString(R.plurals.numberOfStudents,
                viewModel.examSubmissions.submittedCount)

        val numberOfNotSubmittedStudents = viewModel.examSubmissions.notSubmittedCount
        setNumberOfStudents(numberOfNotSubmittedStudents,
            binding.numberOfNotSubmittedStudentsTextView)
        binding.studentNotSubmittedTextView.text =
            resources.getQuantityString(R.plurals.numberOfStudents,
                viewModel.examSubmissions.notSubmittedCount)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The data is replaced only when the request code, RESULT_OK and a non-null intent all
        // match; a missing extra keeps the current data.
        if (requestCode == GRADE_EXAM_SUBMISSIONS_CODE &&
            resultCode == RESULT_OK &&
            data != null) {
            val examSubmissions = data.getParcelableExtra<ExamSubmissionsResponse>("exam_submissions")
            if (examSubmissions != null) {
                viewModel.examSubmissions = examSubmissions
                viewModel.getExamSubmissionsList(binding.filterStudentSubmissionSwitch.isChecked)
            }
        }
    }

    private fun setupStudentsSubmissionsRecyclerView() {
        examsAdapter = ExamSubmissionAdapter()

        // The isMobile resource picks a single-column list, or else a two-column grid.
        val isMobile = resources.getBoolean(R.bool.isMobile)
        val layoutManager = if (isMobile) {
            LinearLayoutManager(this)
        } else {
            GridLayoutManager(this, 2)
        }
        binding.studentSubmissionsRecyclerView.layoutManager = layoutManager
        binding.studentSubmissionsRecyclerView.adapter = examsAdapter
        binding.studentSubmissionsRecyclerView.isFocusable = false
    }

    // In Arabic the plural label already expresses one or two, so the number is hidden
    private fun setNumberOfStudents(
        numberOfSubmittedStudents: Int,
        numberOfStudentsTextView: TextView,
    ) {
        // The number is hidden only for counts 1 or 2 while the language is "ar"; for example, 2
        // in "ar" hides it, while 0 or 3 shows it.
        val shouldNotDisplayNumber =
            1 <= numberOfSubmittedStudents && 2 >= numberOfSubmittedStudents && SharedPreferencesManager.getInstance().language == "ar"
        if (shouldNotDisplayNumber.not()) {
            numberOfStudentsTextView.visibility = View.VISIBLE
            numberOfStudentsTextView.text =
                LocalizationUtils.getInputNumberLocalizedFormat(numberOfSubmittedStudents.toString())
        } else {
            numberOfStudentsTextView.visibility = View.GONE
        }
    }

    override fun getScreenName(): String {
        return ExamsOverviewActivity::class.java.simpleName
    }

    override fun getBaseViewModel(): ExamsOverviewViewModel {
        return viewModel
    }

    override fun reloadData(showSkeleton: Boolean) {
        // Loading happens only when showSkeleton is false; with true, this override loads nothing.
        if (!showSkeleton) viewModel.loadExamSubmissions()
    }

    override fun getActivityBinding(): View {
        return binding.root
    }

    override fun enablePullToRefresh(): Boolean {
        return true
    }

    companion object {
        /**
         * onActivityResult matches on this code to recognise the return from
         * ClosedExamDetailsActivity.
         */
        const val GRADE_EXAM_SUBMISSIONS_CODE = 1000
    }
}
