/*
 * Provides default exam-click handling for any view model implementing this contract. A click
 * checks connectivity, records the exam, then either starts an open exam or fetches a closed one's
 * details. Each request sets loadingDialogLiveEvent to true, and its callback sets it back to
 * false before posting either an exam to navigationToExamDetails or text to showErrorMessage. The
 * default members cast this to BaseViewModel, so implementers must extend it.
 */
package quateza.app.schoolapp.ui.exam.viewModel

import android.app.Application
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.assignment.ClosedAssignmentDetailsResponse
import quateza.app.schoolapp.network.deserializer.assignment.StartAssignmentResponse
import quateza.app.schoolapp.network.deserializer.quiz.ClosedQuizDetailsResponse
import quateza.app.schoolapp.network.deserializer.quiz.StartQuizResponse
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.utils.Constants
import retrofit2.Response

interface ExamsActionsViewModel: BaseViewModelContract{
    var selectedExam: Exam?
    val loadingDialogLiveEvent: SingleLiveEvent<Boolean>
    val navigationToExamDetails: SingleLiveEvent<Exam>
    val displayingOpenAlertQuizDialog: SingleLiveEvent<Void>
    var showErrorMessage: SingleLiveEvent<String>
    /**
     * The unchecked cast throws ClassCastException if the implementer is not a BaseViewModel.
     */
    val applicationContext: Application get() = (this as BaseViewModel).application
    fun onExamClicked(exam: Exam) {
        // The message appears only when the connectivity check fails; if this is not a
        // BaseViewModel, the chain yields null, orFalse turns it into false, and the click
        // proceeds.
        if ((this as? BaseViewModel)?.let {!it.checkIfThereIsInternet()}.orFalse()) {
            (this as? BaseViewModel)?.showMessage?.value =
                applicationContext.getString(R.string.network_error)
        } else {
            // Stored before branching because onStartExamClicked and both start requests read
            // selectedExam rather than taking a parameter.
            selectedExam = exam
            if (exam.state == Exam.State.OPEN) {
                handleOpeningExamClicked(exam)
            } else {
                sendClosedExamDetailsRequest(exam)
            }
        }
    }

    private fun sendClosedExamDetailsRequest(exam: Exam){
        (when {
            // Assignments and quizzes use separate endpoints; any type other than ASSIGNMENT is
            // treated as a quiz.
            exam.type == Exam.ExamType.ASSIGNMENT -> sendClosedAssignmentDetailsRequest(exam.id)
            else -> sendClosedQuizDetailsRequest(exam.id)
        })
    }

    private fun handleOpeningExamClicked(exam: Exam) {
        when {
            // An open assignment starts at once, while an open quiz only raises the alert event;
            // starting it is left to a later onStartExamClicked call that relies on selectedExam
            // set above.
            exam.type == Exam.ExamType.ASSIGNMENT -> onStartExamClicked()
            else -> displayingOpenAlertQuizDialog.call()
        }
    }

    private fun sendClosedAssignmentDetailsRequest(assignmentId: Int) {
        // Raised before enqueueing; each of the three callbacks lowers it again.
        loadingDialogLiveEvent.value = true
        NetworkService
            .getInstance(applicationContext).sendClosedAssignmentDetailsRequest(assignmentId)
            ?.enqueue(object : BaseNetworkCallback<ClosedAssignmentDetailsResponse>(applicationContext, this){
                override fun onSuccessful(response: Response<ClosedAssignmentDetailsResponse>) {
                    // The type is stamped onto the payload so the details screen can tell
                    // assignment from quiz; a null body posts null to navigation.
                    hideProgressDialogAndNavigateToExamDetails(response.body()?.assignment.apply { this?.type = Exam.ExamType.ASSIGNMENT })
                }

                override fun onErrorMessage(code: Int, message: String) {
                    hideProgressDialogAndDisplayErrorMessage(code, message)
                }

                override fun onNetworkError() {
                    onExamNetworkError()
                }
            })
    }

    private fun sendClosedQuizDetailsRequest(quizId: Int) {
        loadingDialogLiveEvent.value = true
        NetworkService
            .getInstance(applicationContext).sendClosedQuizDetailsRequest(quizId)
            ?.enqueue(object : BaseNetworkCallback<ClosedQuizDetailsResponse>(applicationContext, this){
                override fun onSuccessful(response: Response<ClosedQuizDetailsResponse>) {
                    hideProgressDialogAndNavigateToExamDetails(response.body()?.exam.apply { this?.type = Exam.ExamType.QUIZ })
                }

                override fun onErrorMessage(code: Int, message: String) {
                    hideProgressDialogAndDisplayErrorMessage(code, message)
                }

                override fun onNetworkError() {
                    onExamNetworkError()
                }
            })
    }

    fun onStartExamClicked() {
        when {
            // selectedExam must already be set, because both start paths dereference it with !!; a
            // null selection falls into the quiz branch.
            selectedExam?.type == Exam.ExamType.ASSIGNMENT -> onStartAssignmentClicked()
            else -> onStartQuizClicked()
        }
    }

    private fun onStartQuizClicked() {
        loadingDialogLiveEvent.value = true
        // The quiz start sends the device token along with the id, while the assignment start
        // sends only the id.
        NetworkService
            .getInstance(applicationContext).startQuiz(selectedExam!!.id, Constants.deviceToken(applicationContext))
            ?.enqueue(object : BaseNetworkCallback<StartQuizResponse>(applicationContext, this){
                override fun onSuccessful(response: Response<StartQuizResponse>) {
                    hideProgressDialogAndNavigateToExamDetails(response.body()?.exam.apply { this?.type = Exam.ExamType.QUIZ })
                }

                override fun onErrorMessage(code: Int, message: String) {
                    hideProgressDialogAndDisplayErrorMessage(code, message)
                }

                override fun onNetworkError() {
                    onExamNetworkError()
                }
            })
    }

    private fun onStartAssignmentClicked() {
        loadingDialogLiveEvent.value = true
        NetworkService
            .getInstance(applicationContext).startAssignment(selectedExam!!.id)
            ?.enqueue(object : BaseNetworkCallback<StartAssignmentResponse>(applicationContext, this){
                override fun onSuccessful(response: Response<StartAssignmentResponse>) {
                    hideProgressDialogAndNavigateToExamDetails(response.body()?.assignment.apply { this?.type = Exam.ExamType.ASSIGNMENT })
                }

                override fun onErrorMessage(code: Int, message: String) {
                    hideProgressDialogAndDisplayErrorMessage(code, message)
                }

                override fun onNetworkError() {
                    onExamNetworkError()
                }
            })
    }

    /**
     * Maps the HTTP code to text: 403 shows the server's own message, 404 shows exam_ended, and
     * anything else, such as 500, shows something_went_wrong.
     */
    fun hideProgressDialogAndDisplayErrorMessage(code: Int, message: String) {
        loadingDialogLiveEvent.value = false
        val errorMessage = when (code) {
            403 -> message
            404 -> applicationContext.resources.getString(R.string.exam_ended)
            else -> applicationContext.resources.getString(R.string.something_went_wrong)
        }
        showErrorMessage.value = errorMessage
    }

    /**
     * Used for transport failures, which have no code, so it always shows network_error after
     * hiding the loader.
     */
    fun onExamNetworkError() {
        loadingDialogLiveEvent.value = false
        showErrorMessage.value = applicationContext.resources.getString(R.string.network_error)
    }

    /**
     * Hides the loader before posting, so the dialog is gone by the time observers navigate.
     */
    private fun hideProgressDialogAndNavigateToExamDetails(exam: Exam?) {
        loadingDialogLiveEvent.value = false
        navigationToExamDetails.value = exam
    }
}
