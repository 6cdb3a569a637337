/*
 * Fetches the submissions of a teacher's exam for a BaseViewModel subclass that implements this
 * interface. onTeacherExamClicked raises the loading flag and routes by exam type to one of two
 * fetch methods. Both fetch methods enqueue a call and pass its result to the same three abstract
 * hooks, which the implementing view model defines. Every default method casts this to
 * BaseViewModel, so an implementer that is not one fails with ClassCastException.
 */
package quateza.app.schoolapp.ui.exam.viewModel

import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.ExamSubmissionsResponse
import quateza.app.schoolapp.network.models.quiz.TeacherExam
import retrofit2.Response

interface TeacherExamDetailsViewModel {

    fun onTeacherExamClicked(teacherExam: TeacherExam) {
        this as BaseViewModel
        loadingDialogLiveEvent.value = true
        // Any type other than ASSIGNMENT takes the quiz endpoint.
        if (teacherExam.type == Exam.ExamType.ASSIGNMENT) {
            getAssignmentSubmissions(teacherExam)
        } else {
            getQuizSubmissions(teacherExam)
        }

    }

    fun getAssignmentSubmissions(assignment: TeacherExam) {
        this as BaseViewModel
        val request = NetworkService.getInstance(application)
            .getAssignmentSubmissions(assignment.id)
        // If the service returns no call, nothing is enqueued and none of the three hooks runs.
        request?.enqueue(object : BaseNetworkCallback<ExamSubmissionsResponse>(application, this) {
            override fun onSuccessful(body: Response<ExamSubmissionsResponse>) {
                // The !! throws if a successful response has no body. The exam is passed along so
                // the hook knows which exam the submissions belong to.
                onExamSubmissionsSuccess(body.body()!!, assignment)
            }

            override fun onErrorMessage(code: Int, message: String) {
                onExamSubmissionsFailure(code, message)
            }

            override fun onNetworkError() {
                onExamSubmissionsNetworkError()
            }

        })
    }

    fun getQuizSubmissions(quiz: TeacherExam) {
        this as BaseViewModel
        val request = NetworkService.getInstance(application)
            .getQuizSubmissions(quiz.id)
        request?.enqueue(object : BaseNetworkCallback<ExamSubmissionsResponse>(application, this) {
            override fun onSuccessful(body: Response<ExamSubmissionsResponse>) {
                onExamSubmissionsSuccess(body.body()!!, quiz)
            }

            override fun onErrorMessage(code: Int, message: String) {
                onExamSubmissionsFailure(code, message)
            }

            override fun onNetworkError() {
                onExamSubmissionsNetworkError()
            }

        })
    }

    fun onExamSubmissionsSuccess(examSubmissionsResponse: ExamSubmissionsResponse, teacherExam: TeacherExam)

    fun onExamSubmissionsFailure(code: Int, message: String)

    fun onExamSubmissionsNetworkError()
}
