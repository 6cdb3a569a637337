/*
 * Supplies grading logic for a teacher's view of a submission as default interface methods, which
 * cast the implementer to BaseViewModel to reach the loading flag, the message event and the
 * network service. UI edits change currentQuizQuestion in place, set isCorrected and pass
 * quizQuestionPosition to onTeacherQuestionUpdated. onFinishGrading then sends the data of every
 * free-text question, as an assignment update or a quiz update, for currentExam and
 * submissionStudentId. Success posts the response body to onGradingFinished. Failures clear the
 * loading flag and post text to showMessage.
 */
package quateza.app.schoolapp.ui.examDetails.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import java.net.HttpURLConnection
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.AssignmentSubmissionBody
import quateza.app.schoolapp.network.models.QuizSubmissionBody
import quateza.app.schoolapp.network.models.UpdateAssignmentSubmissionBody
import quateza.app.schoolapp.network.models.UpdateQuizSubmissionBody
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.ExamSubmissionsResponse
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Response

interface TeacherClosedExamDetailsViewModel {
    var isCorrected: Boolean
    var quizQuestions: MutableLiveData<List<QuizQuestion>>
    var currentQuizQuestion: QuizQuestion
    val onGradingFinished: SingleLiveEvent<ExamSubmissionsResponse?>
    var isExamAssignmentType: Boolean?
    var studentName: String?
    var submissionStudentId: Int?
    fun getAssessmentTitle(): String? =
        if (isTeacher) studentName else currentExam.title
    val editCommentBottomSheetDismiss: SingleLiveEvent<Void?>
    var quizQuestionPosition: SingleLiveEvent<Int>
    var currentExam: Exam

    /**
     * Needs the implementer to be a BaseViewModel, because the cast throws ClassCastException
     * otherwise, and needs submissionStudentId to be set before the call.
     */
    fun gradeAssignmentRequest(): Unit = with(this as BaseViewModel) {
        loadingDialogLiveEvent.setValue(true)
        // Only free-text questions are sent. Only CORRECT maps to "correct", so every other answer
        // type is sent as "incorrect". If quizQuestions holds no value, the list is null.
        val list = quizQuestions.value?.filterIsInstance<QuizFreeTextQuestion>()?.map {
            val isCorrect = if (it.questionAnswerType == QuizQuestion.QuestionAnswerType.CORRECT) {
                "correct"
            } else {
                "incorrect"
            }
            AssignmentSubmissionBody(it.submissionId, it.comment, isCorrect)
        }

        val call = networkService.updateAssignmentSubmission(
            UpdateAssignmentSubmissionBody(list),
            currentExam.id,
            submissionStudentId!!
        )

        call?.enqueue(object :
            BaseNetworkCallback<ExamSubmissionsResponse?>(getApplication(), this as BaseViewModelContract) {
            override fun onSuccessful(response: Response<ExamSubmissionsResponse?>) {
                loadingDialogLiveEvent.value = false
                // The qualified this is required because a plain this inside the callback object
                // would mean the callback, not the view model.
                this@TeacherClosedExamDetailsViewModel.onGradingFinished.value = response.body()
            }

            override fun onErrorMessage(code: Int, message: String) =
                onRequestFailed(code, message)

            override fun onNetworkError(): Unit = onRequestNetworkError()
        })
    }

    fun gradeQuizRequest(): Unit = with(this as BaseViewModel) {
        loadingDialogLiveEvent.setValue(true)
        // Quiz grading sends each free-text question's numeric mark in place of the correct or
        // incorrect flag used for assignments.
        val list = quizQuestions.value?.filterIsInstance<QuizFreeTextQuestion>()?.map {
            QuizSubmissionBody(
                it.submissionId,
                it.comment,
                it.studentMark
            )
        }

        val call = networkService.updateQuizSubmission(
            UpdateQuizSubmissionBody(list?.toMutableList()),
            currentExam.id,
            submissionStudentId!!
        )

        call?.enqueue(object :
            BaseNetworkCallback<ExamSubmissionsResponse?>(getApplication(), this as BaseViewModelContract) {
            override fun onSuccessful(response: Response<ExamSubmissionsResponse?>) {
                loadingDialogLiveEvent.value = false
                this@TeacherClosedExamDetailsViewModel.onGradingFinished.value = response.body()
            }

            override fun onErrorMessage(code: Int, message: String) =
                onRequestFailed(code, message)

            override fun onNetworkError(): Unit = onRequestNetworkError()
        })
    }

    /**
     * Reads the role from the stored user on every access, so it follows whichever user is saved
     * at the time.
     */
    val isTeacher get() = SharedPreferencesManager.getInstance().user!!.isTeacher

    fun onEditCommentClicked(newComment: String) {
        currentQuizQuestion.comment = newComment
        // The new comment is kept only in memory on the question; it reaches the server only when
        // onFinishGrading runs.
        editCommentBottomSheetDismiss.call()
    }

    fun updateGradeQuiz(studentMark: String) {
        // A mark such as "7.5" becomes 7.5f. Text such as "7,5" throws NumberFormatException
        // before the position is notified or isCorrected is set.
        currentQuizQuestion.studentMark = studentMark.toFloat()
        // quizQuestionPosition must already hold a value, because the !! throws otherwise.
        onTeacherQuestionUpdated(quizQuestionPosition.value!!)
        isCorrected = true
    }

    fun updateMarkExercise(isRight: Boolean) {
        currentQuizQuestion.questionAnswerType = if (isRight) QuizQuestion.QuestionAnswerType.CORRECT
        else QuizQuestion.QuestionAnswerType.INCORRECT
        onTeacherQuestionUpdated(quizQuestionPosition.value!!)
        isCorrected = true
    }

    fun onTeacherQuestionUpdated(questionPosition: Int)

    fun onFinishGrading() {
        // A null type counts as not an assignment, so the quiz request is sent.
        if (isExamAssignmentType.orFalse()) {
            gradeAssignmentRequest()
        } else {
            gradeQuizRequest()
        }
    }

    fun onRequestFailed(code: Int, message: String) = with(this as BaseViewModel) {
        loadingDialogLiveEvent.value = false

        // For example, a 403 shows the server's message as it is, a 404 shows the text "404", and
        // a 500 shows the generic something-went-wrong string.
        val failedMessage: String = when (code) {
            HttpURLConnection.HTTP_FORBIDDEN -> message
            HttpURLConnection.HTTP_NOT_FOUND -> HttpURLConnection.HTTP_NOT_FOUND.toString()
            else -> getApplication<Application>().resources.getString(R.string.something_went_wrong)
        }

        showMessage.value = failedMessage
    }

    fun onRequestNetworkError() {
        with(this@TeacherClosedExamDetailsViewModel as BaseViewModel) {
            loadingDialogLiveEvent.value = false
            showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
        }
    }
}
