/*
 * Drives an exam that is still open for answers, building on ClosedExamDetailsViewModel with
 * reloading, question selection, file attachments and a time limit. After the view is recreated it
 * restarts the quiz or assignment over NetworkService and publishes the refreshed Exam through
 * reloadExam, copying its remainingDuration onto currentExam. setQuiz builds the question list and
 * picks currentQuizQuestion; the attachment members then read and write file details on that
 * question, and their setters need it to be a QuizFreeTextQuestion. An upload goes out through
 * submitCurrentQuestion and is confirmed later when a WorkManager WorkInfo whose tag matches the
 * question arrives. startCloseAssignmentDelay ends the exam by time through onTimerFinished.
 */
package quateza.app.schoolapp.ui.examDetails.viewModel

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import java.io.File
import kotlin.time.DurationUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.extensions.toIntent
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.assignment.StartAssignmentResponse
import quateza.app.schoolapp.network.deserializer.quiz.StartQuizResponse
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizInstructionQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.FileUtils
import retrofit2.Response

class OpenedExamDetailsViewModel(application: Application) : ClosedExamDetailsViewModel(application),
    OpenedExamDetailsNetworkHandler,
    OpenedExamDetailsActionListenerHandler,
    UploadAttachment, UploadFileViewModel {

    /**
     * Set only by onTimerFinished, once the time limit has run out.
     */
    var quizTimeout = false
    var isAssessmentEnded = false
    var countDownTimerRemainingTime: Long = 0

    /**
     * Observers get the restarted exam here, or null when the restart failed or the response had
     * no exam.
     */
    val reloadExam = MutableLiveData<Exam>()
    val syncLoadingDialogLiveEvent = SingleLiveEvent<Int>()
    val hideFileUploadingProgress = SingleLiveEvent<Void>()
    val endAssessmentEvent = SingleLiveEvent<Void>()
    val notifyQuestionChoiceLiveData = SingleLiveEvent<Void>()
    val notifyQuestionPositionLiveData = SingleLiveEvent<Int>()
    val displayTimeoutAlert = SingleLiveEvent<Void>()
    val displayThanksAlertDialog = SingleLiveEvent<Void>()
    val updateQuestionsProgressLiveData = SingleLiveEvent<Void>()
    val navigateToExamsScreenLiveData = SingleLiveEvent<Void>()

    fun onViewRecreated() {
        // A null isExamAssignmentType counts as false, so the quiz path is taken.
        if (isExamAssignmentType.orFalse()) onAssignmentViewRecreated()
        else onQuizViewRecreated()
    }

    private fun onQuizViewRecreated() {
        loadingDialogLiveEvent.value = true
        // The start-quiz call carries the device token as well as the exam id; every error or
        // network failure ends in onAssessmentReloadFailed.
        NetworkService.getInstance(application).startQuiz(currentExam.id, Constants.deviceToken(application))
            ?.enqueue(object : BaseNetworkCallback<StartQuizResponse>(application, this) {
                override fun onSuccessful(body: Response<StartQuizResponse>) {
                    // The type is stamped onto the response exam so that later code can tell quiz
                    // from assignment.
                    onAssessmentReloadSuccessfully(
                        body.body()?.exam?.also { it.type = Exam.ExamType.QUIZ }
                    )
                }

                override fun onErrorMessage(code: Int, message: String) =
                    onAssessmentReloadFailed()

                override fun onNetworkError() =
                    onAssessmentReloadFailed()
            })
    }


    private fun onAssignmentViewRecreated() {
        loadingDialogLiveEvent.value = true
        NetworkService.getInstance(application).startAssignment(currentExam.id)
            ?.enqueue(object : BaseNetworkCallback<StartAssignmentResponse>(application, this) {

                override fun onSuccessful(body: Response<StartAssignmentResponse>) {
                    // As on the quiz path, but the exam comes from the response's assignment field
                    // and is typed ASSIGNMENT.
                    onAssessmentReloadSuccessfully(
                        body.body()?.assignment?.also { it.type = Exam.ExamType.ASSIGNMENT }
                    )
                }

                override fun onErrorMessage(code: Int, message: String) =
                    onAssessmentReloadFailed()

                override fun onNetworkError() = onAssessmentReloadFailed()
            })
    }

    fun onAssessmentReloadFailed() {
        loadingDialogLiveEvent.value = false
        // Posting null tells observers that the reload failed.
        reloadExam.value = null
    }

    private fun onAssessmentReloadSuccessfully(exam: Exam?) {
        loadingDialogLiveEvent.value = false
        // An empty body gives a null exam, which also clears remainingDuration, so
        // startCloseAssignmentDelay will then not start a timer.
        currentExam.remainingDuration = exam?.remainingDuration
        reloadExam.value = exam
    }

    override fun setQuiz(exam: Exam) {
        currentExam = exam

        // The list shown in the UI opens with an instruction entry, so the real questions sit one
        // place later than in quizQuestionList.
        val dialogList = ArrayList<QuizQuestion>()
        dialogList.add(QuizInstructionQuestion())
        dialogList.addAll(exam.quizQuestionList!!)
        quizQuestions.setValue(dialogList)

        if (exam.quizQuestionList!!.size >= 2) quizQuestions.setValue(dialogList)

        var position = 0
        var selectedQuizQuestion: QuizQuestion? = null
        for (quizQuestion in exam.quizQuestionList!!)
            if (quizQuestion.isSelected) {
                selectedQuizQuestion = quizQuestion
                break
            }

        if (selectedQuizQuestion != null) {
            var index = 0
            // The index is counted in quizQuestionList, which has no instruction entry; for
            // example, if the third question is selected, position becomes 2.
            for (quizQuestion in exam.quizQuestionList!!) {
                if (quizQuestion.isSelected) {
                    position = index
                    break
                } else index++
            }

            quizQuestionPosition.setValue(position)
            questionSelectionPosition.value = position

            currentQuizQuestion = selectedQuizQuestion
        } else {
            // With no question selected, the first real question becomes current and is marked
            // selected, so a later reload finds it again.
            quizQuestionPosition.setValue(0)
            questionSelectionPosition.setValue(0)
            currentQuizQuestion = currentExam.quizQuestionList!!.get(quizQuestionPosition.getValue()!!)
            currentQuizQuestion.isSelected = true
        }
    }

    fun onAttachmentSuccessfullyUploaded(workInfo: WorkInfo) {
        var uploadedQuestion: QuizQuestion? = null

        // Only the first tag that contains the exam id is used for matching.
        val uploadQuestionTag = workInfo.tags.firstOrNull {
            it.contains(currentExam.id.toString())
        }

        // The upload work is tagged with the question's unique tag when its attachment is sent
        for (question in currentExam.quizQuestionList.orEmpty())
            // The match needs the exact suffix " ignore_attachment: false", so uploads sent with
            // that flag set to true never match here.
            if (uploadQuestionTag == "${question.uniqueTag(currentExam.id)} ignore_attachment: false") {
                uploadedQuestion = question
                break
            }

        uploadedQuestion?.run {
            (uploadedQuestion as QuizFreeTextQuestion).also {
                it.uploadingInProgress = false
                it.isFileSynced = true
            }
        }
    }

    /**
     * Yields true only when the current question is free text and its upload is not running; any
     * other question type yields false.
     */
    fun uploadingFileCompleted(): Boolean =
        with(currentQuizQuestion as? QuizFreeTextQuestion) {
            this?.uploadingInProgress?.not().orFalse()
        }

    /**
     * Called when the time limit runs out: it sets the timeout flag and shows the alert.
     */
    fun onTimerFinished() {
        quizTimeout = true
        displayTimeoutAlert.call()
    }

    //region upload attachment

    var fileUri: Uri?
        get() = (currentQuizQuestion as? QuizFreeTextQuestion)?.uploadedFileUri
        set(fileUri) {
            (currentQuizQuestion as QuizFreeTextQuestion).uploadedFileUri = fileUri
        }

    /**
     * The getter falls back to empty when the current question is not free text; the setter casts
     * and throws in that case.
     */
    var fileName: String
        get() {
            return (currentQuizQuestion as? QuizFreeTextQuestion)?.uploadedFileName ?: ""
        }
        set(fileName) {
            (currentQuizQuestion as QuizFreeTextQuestion).uploadedFileName = fileName
        }

    /**
     * The file comes from createImageFile and is shared through the FileProvider authority made of
     * the package name plus ".provider"; its URI and name are stored on the current question
     * before the URI is returned.
     */
    fun createURI(): Uri {
        val file = createImageFile()
        val photoURI: Uri = FileProvider.getUriForFile(
            application,
            application.applicationContext.packageName + ".provider",
            file
        )
        fileUri = photoURI
        fileName = file.name
        return photoURI
    }

    /**
     * The name comes from FileUtils and the MIME type from the content resolver, which may be
     * null.
     */
    override fun setFileDetails(photoURI: Uri) {
        fileUri = photoURI
        fileName = FileUtils.getFileName(application, photoURI)
        (currentQuizQuestion as QuizFreeTextQuestion)
            .userUploadedFileType = application.contentResolver.getType(photoURI)
    }

    fun setFileType(question: QuizQuestion = currentQuizQuestion, fileType: String?) {
        (question as QuizFreeTextQuestion).userUploadedFileType = fileType
    }

    /**
     * With no stored file it defers to the parent handler; otherwise it opens the stored file,
     * which needs userUploadedFileType set, since that value is unwrapped with !!.
     */
    override fun onAttachmentClicked() {
        (currentQuizQuestion as? QuizFreeTextQuestion)?.let {
            if (fileUri?.toString().isNullOrBlank()) {
                super.onAttachmentClicked()
                return
            }
            navigateTo.value = File(fileUri.toString()).toIntent(
                appContext = application,
                fileType = (currentQuizQuestion as QuizFreeTextQuestion).userUploadedFileType!!,
                uri = (currentQuizQuestion as QuizFreeTextQuestion).uploadedFileUri
            )
        }
    }

    /**
     * The UI is told which question changed and is asked to refresh progress before the question
     * is marked unsynced and uploading; passing false to submitCurrentQuestion sends the request
     * with its attachment.
     */
    fun sendUploadFileRequest() {
        notifyQuestionPositionLiveData.setValue(quizQuestionPosition.value)
        updateQuestionsProgressLiveData.call()

        (currentQuizQuestion as? QuizFreeTextQuestion)?.isFileSynced = false
        currentQuizQuestion.run { uploadingInProgress = true }
        showFreeTextUploadingStateLiveData.setValue(true)

        submitCurrentQuestion(false)
    }

    override fun onQuestionSelected(questionPosition: Int) {
        // An unsynced answer is submitted before the parent changes the current question, since
        // afterwards it would be sent for the wrong question.
        if (!currentQuizQuestion.isQuestionSynced()) submitCurrentQuestion()
        super.onQuestionSelected(questionPosition)
    }

    /**
     * Instruction questions give false; a free-text question gives true only while it has no file.
     */
    fun ignoreCurrentQuestionAttachment(): Boolean =
        currentQuizQuestion is QuizMCQQuestion ||
                (currentQuizQuestion is QuizFreeTextQuestion && fileUri == null)

    /**
     * Only MCQ and free-text questions can count; for example, one answered MCQ, one unanswered
     * free-text question and one instruction entry give 1.
     */
    val questionsAnsweredCount: Int get() {
        var answeredQuestions = 0

        for (quizQuestion in currentExam.quizQuestionList!!) {
            val isAnswered =
                if (quizQuestion is QuizMCQQuestion)
                    quizQuestion.isAnswered
                else if (quizQuestion is QuizFreeTextQuestion)
                    quizQuestion.isAnswered
                else false

            answeredQuestions += if (isAnswered) 1 else 0
        }
        return answeredQuestions
    }

    /**
     * remainingDuration is a Duration, converted to milliseconds for delay; for example, 90
     * seconds waits 90000 ms. If it is null nothing is scheduled. The returned Job lets the caller
     * cancel the wait, and it also stops when the ViewModel is cleared.
     */
    fun startCloseAssignmentDelay(): Job = viewModelScope.launch {
        currentExam.remainingDuration?.let {
            delay(it.toLong(DurationUnit.MILLISECONDS))
            onTimerFinished()
        }
    }
}
