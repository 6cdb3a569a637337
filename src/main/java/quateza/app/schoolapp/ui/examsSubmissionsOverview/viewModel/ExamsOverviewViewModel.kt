/*
 * Backs a teacher's screen that lists the students' submissions for one exam and opens a single
 * submission. The submissions callback stores the response and fires listUpdated.
 * getExamSubmissionsList then filters the stored list off the main thread and publishes it through
 * filteredExamsSubmission. Selecting a submission records it, shows the loading dialog and
 * requests details from the assignment or quiz endpoint, chosen by teacherExam.type. On success
 * the returned Exam is tagged with that type and emitted on navigationToExamDetails; errors clear
 * the dialog and post a message. teacherExam must be assigned before loading or opening anything.
 */
package quateza.app.schoolapp.ui.examsSubmissionsOverview.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.assignment.ClosedAssignmentDetailsResponse
import quateza.app.schoolapp.network.deserializer.quiz.ClosedQuizDetailsResponse
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.ExamSubmission
import quateza.app.schoolapp.network.models.quiz.ExamSubmissionsResponse
import quateza.app.schoolapp.network.models.quiz.TeacherExam
import quateza.app.schoolapp.ui.exam.viewModel.TeacherExamDetailsViewModel

import retrofit2.Response

/**
 * Implements the submission callbacks of TeacherExamDetailsViewModel, while loading and message
 * events come from BaseViewModel.
 */
class ExamsOverviewViewModel(application: Application) :
    BaseViewModel(application),
    TeacherExamDetailsViewModel {

    /**
     * Assigned only in onExamSubmissionsSuccess, so getExamSubmissionsList throws
     * UninitializedPropertyAccessException if it runs before that callback.
     */
    lateinit var examSubmissions: ExamSubmissionsResponse

    /**
     * Both its type and id are read by loadExamSubmissions and the detail requests.
     */
    lateinit var teacherExam: TeacherExam

    val listUpdated = SingleLiveEvent<Void>()

    val navigationToExamDetails = SingleLiveEvent<Exam>()
    /**
     * Holds the row the teacher tapped and is set before its detail request goes out.
     */
    var currentExamSubmission: ExamSubmission? = null
    val filteredExamsSubmission = MutableLiveData<List<ExamSubmission>>()

    /**
     * The teacherExam argument is not stored, so the field keeps whatever was assigned earlier.
     */
    override fun onExamSubmissionsSuccess(
            examSubmissionsResponse: ExamSubmissionsResponse,
            teacherExam: TeacherExam
    ) {
        examSubmissions = examSubmissionsResponse
        // Only signals that new data exists; the visible list is built later by
        // getExamSubmissionsList.
        listUpdated.call()
    }

    fun getExamSubmissionsList(isFilterChecked: Boolean = false) {
        viewModelScope.launch {
            var filteredList = withContext(Dispatchers.Default) {
                // With the filter on, only submissions still awaiting grading or review remain;
                // for example, statuses [NOT_GRADED, other, NOT_REVIEWED] leave two items. The !!
                // throws if submissions is null.
                if (isFilterChecked) examSubmissions.submissions!!.filter {
                    it.status == ExamSubmission.State.NOT_GRADED || it.status == ExamSubmission.State.NOT_REVIEWED
                }
                else examSubmissions.submissions!!
            }
            // LiveData.value may only be set on the main thread, so the result is switched back
            // before assignment.
            withContext(Dispatchers.Main) {
                filteredExamsSubmission.value = filteredList
            }
        }
    }

    override fun onExamSubmissionsFailure(code: Int, message: String) {
        hideProgressDialogAndDisplayErrorMessage(code, message)
    }

    fun hideProgressDialogAndDisplayErrorMessage(code: Int, message: String) {
        loadingDialogLiveEvent.value = false
        // A 404 shows the text "404" itself, a 403 shows the server's message, and any other code
        // shows the generic error string.
        val messageToBeDisplayed: String =
                when (code) {
                    404 -> {
                        404.toString()
                    }
                    403 -> {
                        message
                    }
                    else -> {
                        getApplication<Application>().resources.getString(R.string.something_went_wrong)
                    }
                }
        showMessage.value = messageToBeDisplayed
    }

    override fun onExamSubmissionsNetworkError() {
        loadingDialogLiveEvent.value = false
        showMessage.value =
                getApplication<Application>().resources.getString(R.string.network_error)
    }

    /**
     * Any type other than ASSIGNMENT goes to the quiz endpoint.
     */
    fun loadExamSubmissions() {
        // if exam is in assignment state
        if (teacherExam.type == Exam.ExamType.ASSIGNMENT) getAssignmentSubmissions(teacherExam)
        else getQuizSubmissions(teacherExam) // else exam is in quiz state
    }

    fun getExamSubmissionDetails(studentSubmission: ExamSubmission) {
        currentExamSubmission = studentSubmission
        // if exam is in assignment state
        if (teacherExam.type == Exam.ExamType.ASSIGNMENT) getAssignmentSubmissionDetails(studentSubmission.studentId)
        else getQuizSubmissionDetails(studentSubmission.studentId) // else exam is in quiz state
    }

    private fun getAssignmentSubmissionDetails(studentId: Int) {
        // Every callback path below sets this back to false.
        loadingDialogLiveEvent.value = true
        val examDetailsRequestCall =
                NetworkService.getInstance(getApplication())
                        .getAssignmentSubmissionDetails(teacherExam.id, studentId)
        examDetailsRequestCall?.enqueue(
                object : BaseNetworkCallback<ClosedAssignmentDetailsResponse>(
                        getApplication(),
                        this
                ) {
                    override fun onSuccessful(body: Response<ClosedAssignmentDetailsResponse>) {
                        // Tags the returned assignment as ASSIGNMENT before passing it on; a null
                        // body or null assignment sends null instead.
                        hideProgressDialogAndNavigateToExamDetails(body.body()?.assignment?.apply {
                            type = Exam.ExamType.ASSIGNMENT
                        })
                    }

                    override fun onErrorMessage(code: Int, message: String) {
                        hideProgressDialogAndDisplayErrorMessage(code, message)
                    }

                    override fun onNetworkError() {
                        onExamSubmissionsNetworkError()
                    }
                },
        )
    }

    /**
     * Observers of navigationToExamDetails may receive null when the response carried no exam.
     */
    private fun hideProgressDialogAndNavigateToExamDetails(exam: Exam?) {
        loadingDialogLiveEvent.value = false
        navigationToExamDetails.value = exam
    }

    private fun getQuizSubmissionDetails(studentId: Int) {
        loadingDialogLiveEvent.value = true
        val examDetailsRequestCall =
                NetworkService.getInstance(getApplication())
                        .getQuizSubmissionDetails(teacherExam.id, studentId)
        examDetailsRequestCall?.enqueue(
                object : BaseNetworkCallback<ClosedQuizDetailsResponse>(getApplication(), this) {
                    override fun onSuccessful(body: Response<ClosedQuizDetailsResponse>) {
                        // Same as the assignment path, but the exam is tagged as QUIZ.
                        hideProgressDialogAndNavigateToExamDetails(body.body()?.exam?.apply {
                            type = Exam.ExamType.QUIZ
                        })
                    }

                    override fun onErrorMessage(code: Int, message: String) {
                        hideProgressDialogAndDisplayErrorMessage(code, message)
                    }

                    override fun onNetworkError() {
                        onExamSubmissionsNetworkError()
                    }
                },
        )
    }

    /**
     * Fires once for each new instance, so observers can enable swipe-to-refresh.
     */
    init {
        enableSwipeToRefresh.call()
    }
}
