/*
 * Loads a teacher's exams from one of three endpoints and turns the chosen result into a sectioned
 * list for the view. On success, each fetch marks successDataLoaded and then checks showAllExams
 * and isExamAssignmentType. Those flags are read when the response arrives, not when the request
 * starts, and only the endpoint matching the current flags passes its exams on. Errors and network
 * failures become a showMessage text. Exams that pass go to onTeacherExamsSuccessfullyLoaded,
 * which signals showNoData for an empty result or builds the header-separated list published on
 * teacherExamsListLiveData.
 */
package quateza.app.schoolapp.ui.exam.viewModel

import androidx.lifecycle.MutableLiveData
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.assignment.TeacherAssignmentListResponse
import quateza.app.schoolapp.network.deserializer.quiz.TeacherExamListResponse
import quateza.app.schoolapp.network.deserializer.quiz.TeacherQuizListResponse
import quateza.app.schoolapp.network.models.quiz.TeacherExam
import retrofit2.Response

interface TeacherExamsViewModel {

    val showNoData: SingleLiveEvent<Boolean>
    val teacherExamsListLiveData: MutableLiveData<List<TeacherExam>>

    /**
     * When true, only fetchAllTeacherExams delivers data, and the assignment and quiz fetches
     * discard their results.
     */
    var showAllExams: Boolean

    /**
     * Consulted only while showAllExams is false: true lets assignments through, and false lets
     * quizzes through.
     */
    var isExamAssignmentType: Boolean

    fun fetchAllTeacherExams() {
        this as BaseViewModel
        val request = NetworkService
            .getInstance(application)
            .getAllTeacherExamList()
        request?.enqueue(object : BaseNetworkCallback<TeacherExamListResponse>(application, this) {
            override fun onSuccessful(body: Response<TeacherExamListResponse>) {
                // This is set before the flag check, so a discarded response still counts as
                // loaded.
                successDataLoaded.value = true
                if (!showAllExams)
                    return
                onTeacherExamsSuccessfullyLoaded(body.body()?.exams)
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
            }

            override fun onNetworkError() {
                showMessage.value = application.resources.getString(R.string.network_error)
            }

        })
    }

    fun fetchTeacherAssignments() {
        this as BaseViewModel
        val request = NetworkService
            .getInstance(application)
            .getTeacherAssignmentList()
        request?.enqueue(object :
            BaseNetworkCallback<TeacherAssignmentListResponse>(application, this) {

            override fun onSuccessful(body: Response<TeacherAssignmentListResponse>) {
                successDataLoaded.value = true
                if (!isExamAssignmentType || showAllExams)
                    return
                onTeacherExamsSuccessfullyLoaded(body.body()?.exams)
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
            }

            override fun onNetworkError() {
                showMessage.value = application.resources.getString(R.string.network_error)
            }

        })
    }

    fun fetchTeacherQuizzes() {
        this as BaseViewModel
        val request = NetworkService
            .getInstance(application)
            .getTeacherQuizList()
        request?.enqueue(object : BaseNetworkCallback<TeacherQuizListResponse>(application, this) {
            override fun onSuccessful(body: Response<TeacherQuizListResponse>) {
                successDataLoaded.value = true
                // Quizzes pass only when neither flag is set, the opposite of the assignment
                // branch. For any flag state, only one of the three fetches updates the list.
                if (isExamAssignmentType || showAllExams)
                    return
                onTeacherExamsSuccessfullyLoaded(body.body()?.exams)
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
            }

            override fun onNetworkError() {
                showMessage.value = application.resources.getString(R.string.network_error)
            }

        })
    }

    private fun onTeacherExamsSuccessfullyLoaded(exams: List<TeacherExam>?) {
        // A null body or a null exams field also ends up here, and the previous list in
        // teacherExamsListLiveData stays unchanged.
        if (exams.isNullOrEmpty()) {
            showNoData.call()
            return
        }
        handleDataForView(exams)
    }

    /**
     * Expects a non-empty list, since exams[0] is read unconditionally, which the empty check in
     * the caller guarantees. Example: exams [A, B, C] become [-1, A, -2, B, C], and a single exam
     * [A] becomes [-1, A] with no second header. Only the first exam sits under the -1 header.
     */
    private fun handleDataForView(exams: List<TeacherExam>) {
        val modifiedData = arrayListOf<TeacherExam>()
        // Placeholder items with ids -1 and -2 act as section headers in the list
        val nextExamHeader = TeacherExam()
        nextExamHeader.apply {
            id = -1
        }
        modifiedData.add(nextExamHeader)
        modifiedData.add(exams[0])
        if (exams.size > 1) {
            val prevExamHeader = TeacherExam()
            prevExamHeader.apply {
                id = -2
            }
            modifiedData.add(prevExamHeader)

            for (i in 1 until exams.size) {
                modifiedData.add(exams[i])
            }
        }
        // Setting value directly requires the main thread, which Retrofit's enqueue callbacks use
        // on Android.
        teacherExamsListLiveData.value = modifiedData

    }
}
