/*
 * Handles the user's actions on an opened exam and writes them into the view model's current
 * question. After each change it fires the view model's LiveData notifiers. Each single answer is
 * queued as a unique WorkManager request, named by tagWithAttachment from the question id and the
 * attachment flag, so a newer answer replaces a pending one. Final submission first cancels every
 * queued request for the exam, then sends each unsynced question in order, and only after all
 * succeed sends the finishing request. The methods share currentQuizQuestion, fileUri and fileName
 * on the view model.
 */
package quateza.app.schoolapp.ui.examDetails.viewModel

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.workers.SubmitAssignmentAnswerWorker
import quateza.app.schoolapp.workers.SubmitQuizAnswerWorker

interface OpenedExamDetailsActionListenerHandler {

    /**
     * The implementer must be an OpenedExamDetailsViewModel, and a BaseViewModel for
     * applicationContext, or the first access throws ClassCastException.
     */
    private val viewModel get() = (this as OpenedExamDetailsViewModel)

    private val applicationContext get() = (this as BaseViewModel).getApplication<Application>()

    fun onEditTextChanged(userAnswer: String) {
        // The current question must be free text here, or the cast throws; the old answer is read
        // before it is overwritten so the two can be compared.
        val oldUserAnswer = (viewModel.currentQuizQuestion as QuizFreeTextQuestion).userAnswer
        (viewModel.currentQuizQuestion as QuizFreeTextQuestion).userAnswer = userAnswer
        viewModel.currentQuizQuestion!!.dataSynced = false

        // Position is re-notified only when the answer flips between blank and filled, e.g. "" to
        // "a", not "ab" to "abc".
        if (answerOfFreeTextChanged(oldUserAnswer.orEmpty(), userAnswer))
            viewModel.notifyQuestionPositionLiveData.value = viewModel.quizQuestionPosition.value
        viewModel.updateQuestionsProgressLiveData.call()
    }

    fun onQuestionChoiceClicked(questionChoiceId: Int) {
        val question = viewModel.currentQuizQuestion as QuizMCQQuestion
        val choice = question.questionChoiceList.find {
            it.id == questionChoiceId
        } ?: return

        // Already selected choices are deselected; a true/false question clears every choice
        // before selecting this one, so at most one stays selected; otherwise revertSelection is
        // applied to this choice only.
        when {
            choice.isSelected -> {
                choice.isSelected = false
                viewModel.notifyQuestionChoiceLiveData.call()
                viewModel.updateQuestionsProgressLiveData.call()
            }
            question.isTrueFalse -> {
                question.clearSelectionChoices()
                choice.isSelected = true
                viewModel.notifyQuestionChoiceLiveData.call()
                viewModel.updateQuestionsProgressLiveData.call()
            }
            else -> {
                choice.revertSelection()
                viewModel.notifyQuestionChoiceLiveData.call()
                viewModel.updateQuestionsProgressLiveData.call()
            }
        }
        // Marking the question unsynced makes onSubmitExamClicked resend it.
        question.dataSynced = false
        viewModel.notifyQuestionPositionLiveData.value = viewModel.quizQuestionPosition.value
    }

    /**
     * Clears the attachment state, then queues the question with ignoreAttachment false so the
     * request carries the now empty file name and uri.
     */
    fun onRemoveFreeTextUploadedFileClicked() {
        viewModel.fileName = ""
        viewModel.fileUri = null
        (viewModel.currentQuizQuestion as QuizFreeTextQuestion).userUploadedImageUrl = null
        (viewModel.currentQuizQuestion as QuizFreeTextQuestion).isFileSynced = false
        viewModel.currentQuizQuestion!!.uploadingInProgress = false
        viewModel.showFreeTextUploadingStateLiveData.value = false
        viewModel.submitCurrentQuestion(false)
        viewModel.notifyQuestionPositionLiveData.value = viewModel.quizQuestionPosition.value
        viewModel.updateQuestionsProgressLiveData.call()
    }

    fun onSubmitCloseExamClicked() {
        // An assignment is only queued and left for later; any other exam goes through the full
        // submission.
        if (viewModel.isExamAssignmentType.orFalse()) {
            submitCurrentQuestion()
            viewModel.currentExam.isStarted = true
            viewModel.navigateToExamsScreenLiveData.call()
        } else {
             onSubmitExamClicked()
        }
    }

    fun onSubmitExamClicked() {
        if (viewModel.checkIfThereIsInternet().not()) {
            viewModel.showMessage.value = applicationContext.getString(R.string.network_error)
            return
        }

        // Resets the sync dialog counter before any question is sent.
        viewModel.syncLoadingDialogLiveEvent.value = 0
        val notSyncedMCQ = viewModel.quizQuestions.value?.filterIsInstance<QuizMCQQuestion>()?.filter { it.dataSynced.not() }
        val notSyncedFreeText = viewModel.quizQuestions.value?.filterIsInstance<QuizFreeTextQuestion>()?.filter{ it.isQuestionSynced().not() }
        // With nothing unsynced, only the finishing request is sent.
        if (notSyncedMCQ?.isEmpty().orFalse() && notSyncedFreeText?.isEmpty().orFalse()) {
            onExamSuccessfullySubmitted()
            return
        }
        // Requires quizQuestions to be loaded. Example: 3 unsynced MCQ and 2 free text give count
        // 5, and questionIteration runs 1 to 5 with MCQ first.
        val count = notSyncedMCQ!!.size + (notSyncedFreeText?.size ?: 0)
        viewModel.viewModelScope.launch {
            // Drop this exam's pending answer work before submitting every unsynced question one by one
            val workManager = WorkManager.getInstance(applicationContext)
            // Both the with and the without attachment names are cancelled for every question, so
            // no queued request is still pending while the answers are sent directly.
            viewModel.quizQuestions.value?.forEach {
                workManager.cancelUniqueWork(viewModel.tagWithAttachment(true, it.id))
                workManager.cancelUniqueWork(viewModel.tagWithAttachment(false, it.id))
            }
            var questionIteration = 1

            for (question in notSyncedMCQ) {
                val result = viewModel.submitFinalExamQuestion(question, count, questionIteration++)
                // The first failed question stops the loop, so the remaining questions and the
                // finishing request are not sent.
                if (!result)
                    return@launch
            }

            for (question in notSyncedFreeText!!) {
                val result = viewModel.submitFinalExamQuestion(question, count, questionIteration++)
                if (!result)
                    return@launch
            }

            onExamSuccessfullySubmitted()
        }
    }

    private fun onExamSuccessfullySubmitted() {
        viewModel.viewModelScope.launch {
            // The loading dialog is hidden and thanks shown only when the finishing request
            // reports success.
            if (viewModel.sendFinishingExamRequest()) {
                viewModel.loadingDialogLiveEvent.value = false
                viewModel.displayThanksAlertDialog.call()
            }
        }
    }

    /**
     * Defaults to ignoring the attachment. With a file picked, its MIME type from the content
     * resolver is stored first, possibly null, so the worker input matches the file.
     */
    fun submitCurrentQuestion(ignoreAttachment: Boolean = true) {
        viewModel.fileUri?.let {
            viewModel.setFileType(fileType = applicationContext.contentResolver.getType(it))
        }
        submitExamWorker(ignoreAttachment)
    }

    private fun submitExamWorker(ignoreAttachment: Boolean) {
        // Reads the answer from the current question at call time; the worker gets a snapshot, so
        // later edits need another submission.
        val questionId = viewModel.currentQuizQuestion!!.id
        val dataFreeTextAnswer = getQuestionFreeTextAnswer()
        val dataChoiceIds  = getQuestionChoicesSelectedIds()

        // Any pending request under the same unique name is dropped before the new one is
        // enqueued.
        WorkManager.getInstance(applicationContext)
            .cancelUniqueWork(viewModel.tagWithAttachment(ignoreAttachment, questionId))
        submitUsingWorkManager(
            questionId = questionId,
            freeTextAnswer = dataFreeTextAnswer,
            choicesSelected = dataChoiceIds,
            ignoreAttachment = ignoreAttachment
        )
    }

    /**
     * Non-MCQ questions yield an empty list; choice ids are widened to Long for putLongArray.
     */
    private fun getQuestionChoicesSelectedIds(): List<Long> {
        return when (val question = viewModel.currentQuizQuestion) {
            is QuizMCQQuestion -> {
                question.questionChoiceList
                    .filter { it.isSelected }
                    .map { it.id.toLong() }
            }
            else-> listOf()
        }
    }

    /**
     * Non free text questions and a null answer both yield an empty string.
     */
    private fun getQuestionFreeTextAnswer(): String {
        return when (val question = viewModel.currentQuizQuestion) {
            is QuizFreeTextQuestion -> {
                question.userAnswer ?: ""
            }
            else-> ""
        }
    }

    private fun submitUsingWorkManager(
        questionId: Int,
        freeTextAnswer: String,
        choicesSelected: List<Long>,
        ignoreAttachment: Boolean
    ) {
        // The exam type picks the worker class; everything else in the request is identical.
        val oneTimeWR = if (viewModel.isExamAssignmentType.orFalse()){
            getAssignmentOneTimeWorkRequest(questionId, freeTextAnswer, choicesSelected, ignoreAttachment)
        } else {
            getQuizOneTimeWorkRequest(questionId, freeTextAnswer, choicesSelected, ignoreAttachment)
        }

        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(
                viewModel.tagWithAttachment(ignoreAttachment, questionId),
                ExistingWorkPolicy.REPLACE,
                oneTimeWR
            )
    }

    private fun getQuizOneTimeWorkRequest(
        questionId: Int,
        freeTextAnswer: String,
        choicesSelected: List<Long>,
        ignoreAttachment: Boolean
    ): OneTimeWorkRequest {
        // Runs only with a network connection. On retry, LINEAR backoff waits 10000 ms times the
        // attempt count, e.g. 10 s, then 20 s, then 30 s.
        return OneTimeWorkRequest.Builder(SubmitQuizAnswerWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                buildInputData(
                    questionId,
                    freeTextAnswer,
                    choicesSelected,
                    ignoreAttachment
                )
            )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000,
                TimeUnit.MILLISECONDS
            )
            .addTag(viewModel.tagWithAttachment(ignoreAttachment, questionId))
            .build()
    }

    /**
     * Same constraints, input and backoff as the quiz request, but runs
     * SubmitAssignmentAnswerWorker.
     */
    private fun getAssignmentOneTimeWorkRequest(
        questionId: Int,
        freeTextAnswer: String,
        choicesSelected: List<Long>,
        ignoreAttachment: Boolean
    ): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(SubmitAssignmentAnswerWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                buildInputData(
                    questionId,
                    freeTextAnswer,
                    choicesSelected,
                    ignoreAttachment
                )
            )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000,
                TimeUnit.MILLISECONDS
            )
            .addTag(viewModel.tagWithAttachment(ignoreAttachment, questionId))
            .build()
    }

    private fun buildInputData(
        questionId: Int,
        freeTextAnswer: String,
        choicesSelected: List<Long>,
        ignoreAttachment: Boolean
    ): Data {
        // Exam id and file fields come from the view model at build time; a null fileUri is
        // written as the text "null" by Kotlin's toString on a nullable value.
        return Data.Builder()
            .putInt("quiz_id", viewModel.currentExam.id)
            .putInt("question_id", questionId)
            .putString("free_text_answer", freeTextAnswer)
            .putLongArray("choice_ids", choicesSelected.toLongArray())
            .putString("free_text_file_uri", viewModel.fileUri.toString())
            .putString("free_text_file_name", viewModel.fileName)
            .putBoolean("ignore_attachment", ignoreAttachment)
            .build()
    }

    /**
     * True only when exactly one of the two answers is blank; two blanks or two non-blank answers
     * give false.
     */
    private fun answerOfFreeTextChanged(oldUserAnswer: String, newUserAnswer: String): Boolean {
        return (oldUserAnswer.isBlank() && newUserAnswer.isNotBlank()
                || (oldUserAnswer.isNotBlank() && newUserAnswer.isBlank()))
    }
}
