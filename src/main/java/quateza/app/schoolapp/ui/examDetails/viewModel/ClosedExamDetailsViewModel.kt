/*
 * Drives a closed exam's details screen: it holds the current exam and selected question, pushes
 * selection positions and one-shot events to the view through LiveData, downloads and opens
 * free-text answer attachments with DownloadManager, and marks questions as synced when matching
 * WorkManager work finishes. setQuiz must run first, because currentExam and currentQuizQuestion
 * are lateinit and most methods read them. Every selection entry point ends in onQuestionSelected.
 * For attachments, onAttachmentClicked opens a local copy or enqueues a download and keeps its id,
 * and onAttachmentDownloaded checks the completion broadcast against that id and the download
 * status before opening the file.
 */
package quateza.app.schoolapp.ui.examDetails.viewModel

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import java.io.File
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.extensions.toIntent
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.ExamSubmissionsResponse
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizInstructionQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.notifyObserver

/**
 * Placed between a question's unique tag and the attachment flag in work tags, so
 * tagWithAttachment and onQuestionSuccessfullySynced must build the same shape.
 */
private const val EXAM_ANSWER_SUFFIX = " ignore_attachment: "
/**
 * Compared as text, so only work tagged with ignoreAttachment = true marks a question as synced.
 */
private const val WITH_ATTACHMENT = "true"
/**
 * Returned by getDownloadStatus when the query finds no row for the id.
 */
private const val ERROR_STATUS_GENERAL = 1000

open class ClosedExamDetailsViewModel(application: Application) : BaseViewModel(application),
    TeacherClosedExamDetailsViewModel {

    val displayImagePreviewDialogLiveData = SingleLiveEvent<String>()

    override val editCommentBottomSheetDismiss: SingleLiveEvent<Void?> = SingleLiveEvent()

    override val onGradingFinished: SingleLiveEvent<ExamSubmissionsResponse?> = SingleLiveEvent()

    companion object {
        const val FIRST_QUESTION_POSITION = 0
    }

    /**
     * Id of the download enqueued for the current attachment; it is reset to 0 after a successful
     * open.
     */
    private var downloadedFileId = 0L

    override lateinit var currentExam: Exam
    override lateinit var currentQuizQuestion: QuizQuestion

    /**
     * Looked up on first use, once the application context is available.
     */
    private val downloadManager by lazy {
        getApplication<Application>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    var attachmentProgressVisibility: SingleLiveEvent<Boolean> = SingleLiveEvent()
    override var quizQuestions: MutableLiveData<List<QuizQuestion>> = MutableLiveData()
    override var quizQuestionPosition: SingleLiveEvent<Int> = SingleLiveEvent()
    var questionSelectionPosition: SingleLiveEvent<Int> = SingleLiveEvent()
    var navigateTo: SingleLiveEvent<Intent> = SingleLiveEvent()
    var displayBottomSheetCollapsedView: SingleLiveEvent<Void> = SingleLiveEvent()
    var showFreeTextUploadingStateLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    override var studentName: String? = null
    override var submissionStudentId: Int? = null
    override var isExamAssignmentType: Boolean? = null
    override var isCorrected: Boolean = false

    /**
     * Throws if quizQuestionList is null or empty. The published list puts an instruction item at
     * index 0, so list positions run one ahead of quizQuestionList indices: list position 1 is
     * question index 0.
     */
    open fun setQuiz(exam: Exam) {
        this.currentExam = exam

        currentQuizQuestion = currentExam.quizQuestionList!![FIRST_QUESTION_POSITION]
        currentQuizQuestion.isSelected = true
        quizQuestionPosition.value = FIRST_QUESTION_POSITION

        val list: MutableList<QuizQuestion> = mutableListOf(
            QuizInstructionQuestion()
        )
        list.addAll(exam.quizQuestionList!!)
        quizQuestions.value = list

        questionSelectionPosition.value = FIRST_QUESTION_POSITION
    }

    override fun onTeacherQuestionUpdated(questionPosition: Int) {
        onQuestionSelected(questionPosition)
    }

    open fun onQuestionSelected(questionPosition: Int) {
        // Drops -1 and any index past the end, so "next" on the last question does nothing; with 3
        // questions, index 3 is ignored.
        if (questionPosition != RecyclerView.NO_POSITION && questionPosition < currentExam.quizQuestionList!!.size) {
            // Removes the previous question's download so its file is not fetched for a question
            // no longer shown.
            downloadManager.remove(downloadedFileId)
            // The previous question was set to true when it was selected, so this normally clears
            // it; reselecting the same question flips it off and then back on below.
            currentQuizQuestion.isSelected = currentQuizQuestion.isSelected.not()
            currentQuizQuestion = currentExam.quizQuestionList!![questionPosition]
            currentQuizQuestion.isSelected = true
            quizQuestionPosition.value = questionPosition
            questionSelectionPosition.notifyObserver()
            questionSelectionPosition.value = questionPosition
        }
    }

    fun onNextButtonClicked() {
        AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.nextButton)
        // Next index is the current one plus 1; throws if no position has been published yet,
        // which means setQuiz has not run.
        onQuestionSelected(quizQuestionPosition.value?.plus(1)!!)
    }

    val freeTextUploadingState: SingleLiveEvent<Boolean> get() {
        return showFreeTextUploadingStateLiveData
    }

    fun onQuizQuestionBottomSheetItemSelectionClicked(adapterPosition: Int) {
        // With instructions, the first row is the instruction item, so position 2 selects question
        // index 1, and position 0 becomes -1, which the guard ignores. Without instructions, the
        // position is used as is.
        if (currentExam.instructions.isNotEmpty() && adapterPosition != RecyclerView.NO_POSITION) {
            onQuestionSelected(adapterPosition - 1)
        } else {
            onQuestionSelected(adapterPosition)
        }
        displayBottomSheetCollapsedView.call()
    }

    open fun getInstructionsHtmlFormat(): Spanned {
        // FROM_HTML_MODE_LEGACY needs API 24; older devices use the deprecated one-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(currentExam.instructions, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(currentExam.instructions)
        }
    }

    open fun onAttachmentClicked() {
        // Only free-text questions that report an attachment go on.
        val question = currentQuizQuestion as? QuizFreeTextQuestion ?: return
        if (question.hasAttachment().not()) return

        val fileDownloadedPathAndStorageState = FileUtils.getFormattedFileDownloadedPathAndStorageState(
            question.uploadedFileName!!, getApplication()
        )
        // A copy under either the uploaded name or the generated name is opened without
        // downloading.
        if (existsLocally(question.uploadedFileName!!)) {
            openAttachedFile(question)
            return
        }
        // Stays visible until onAttachmentDownloaded hides it.
        attachmentProgressVisibility.value = true
        try {
            downloadedFileId = downloadManager.enqueue(
                FileUtils.buildDownloadRequest(
                    filePathDownloadedAndState = fileDownloadedPathAndStorageState,
                    fileUrl = question.userUploadedImageUrl!!,
                    fileName = question.uploadedFileName!!
                )
            )
        } catch (exception: IllegalArgumentException) {
            // If DownloadManager rejects the destination as an invalid file URI, the download is
            // retried under the generated name; any other IllegalArgumentException is rethrown.
            if (exception.message?.contains("Invalid file URI").orFalse()) {
                downloadedFileId = downloadManager.enqueue(
                    FileUtils.buildDownloadRequest(
                        filePathDownloadedAndState = FileUtils.getFormattedFileDownloadedPathAndStorageState(
                            generatedFileName(question.uploadedFileName!!), getApplication()
                        ),
                        fileUrl = question.userUploadedImageUrl!!,
                        fileName = generatedFileName(question.uploadedFileName!!)
                    )
                )
            } else {
                throw exception
            }
        }
    }

    /**
     * Builds "admin_<current question id>.<extension>"; "report.final.pdf" with id 42 gives
     * "admin_42.pdf". With no dot, indexOfLast gives -1 and substring(0) keeps the whole name, so
     * "notes" gives "admin_42.notes".
     */
    private fun generatedFileName(uploadedFileName: String): String {
        val index = uploadedFileName.indexOfLast { it == '.' }
        return "admin_${currentQuizQuestion.id}.${uploadedFileName.substring(index + 1)}"
    }

    /**
     * Reads COLUMN_STATUS of the first matching row; use closes the cursor on every path.
     */
    private fun getDownloadStatus(fileDownloadId: Long): Int {
        val query = DownloadManager.Query()
        query.setFilterById(fileDownloadId)
        val cursor = downloadManager.query(query)
        cursor.use {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                return cursor.getInt(columnIndex)
            }
        }
        return ERROR_STATUS_GENERAL
    }

    fun onAttachmentDownloaded(intent: Intent) {
        attachmentProgressVisibility.value = false
        // Defaults to -1 when the broadcast has no download id.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        // Broadcasts for other downloads, or ids with no row, are ignored; the status is queried
        // again below.
        if (downloadId == downloadedFileId && getDownloadStatus(downloadedFileId) != ERROR_STATUS_GENERAL) {
            if (getDownloadStatus(downloadedFileId) == DownloadManager.STATUS_SUCCESSFUL) {
                val quizFreeTextQuestion = currentQuizQuestion as? QuizFreeTextQuestion ?: return
                // Cleared so a later broadcast with the same id is not acted on.
                downloadedFileId = 0
                openAttachedFile(quizFreeTextQuestion)
            } else {
                // Any status other than successful, such as a failed download, shows an error
                // message.
                showMessage.value =
                    getApplication<Application>().resources.getString(R.string.openDocumentWithProgramError)
            }
        }
    }

    /**
     * Prefers the file under the generated name, because the fallback download in
     * onAttachmentClicked saves it under that name.
     */
    private fun openAttachedFile(freeTextQuestion: QuizFreeTextQuestion) {
        var file = toLocaleFile(getApplication(), freeTextQuestion.uploadedFileName!!)
        file = if (toLocaleFile(getApplication(), generatedFileName(freeTextQuestion.uploadedFileName!!)).exists()) {
            toLocaleFile(getApplication(), generatedFileName(freeTextQuestion.uploadedFileName!!))
        } else {
            file
        }
        navigateTo.value = file.toIntent(getApplication(), freeTextQuestion.userUploadedFileType!!)
    }

    /**
     * Uses the first element of the path and storage-state result as the file path.
     */
    private fun toLocaleFile(context: Context, name: String) =
        File(FileUtils.getFormattedFileDownloadedPathAndStorageState(name, context)[0])

    private fun existsLocally(uploadedFileName: String) =
        toLocaleFile(getApplication(), generatedFileName(uploadedFileName)).exists()
                || toLocaleFile(getApplication(), uploadedFileName).exists()

    fun onQuestionImageClicked() {
        displayImagePreviewDialogLiveData.value = currentQuizQuestion.imageUrl.toString()
    }

    /**
     * Throws ClassCastException if the current question is not multiple choice; an unmatched
     * choice id does nothing.
     */
    fun onQuestionChoiceImageClicked(choiceId: Int) {
        (currentQuizQuestion as QuizMCQQuestion).questionChoiceList.find { it.id == choiceId }
            ?.also { questionChoice ->
                displayImagePreviewDialogLiveData.value = questionChoice.imageUrl
            }
    }

    // Tag identifying the sync work of a question
    fun tagWithAttachment(ignoreAttachment: Boolean, questionId: Int = currentQuizQuestion.id): String =
        currentQuestionUniqueTag(questionId) + EXAM_ANSWER_SUFFIX + ignoreAttachment

    /**
     * The tag is the list's text form, so exam 12 with question 5 gives "[12, 5]", and
     * tagWithAttachment(true, 5) gives "[12, 5] ignore_attachment: true".
     */
    private fun currentQuestionUniqueTag(questionId: Int) =
        listOf(currentExam.id, questionId).toString()

    fun onQuestionSuccessfullySynced(workInfo: WorkInfo) {
        // Takes the first work tag whose text contains the exam id, then marks the first question
        // whose uniqueTag plus the suffix and "true" equals it.
        val uniqueTag = workInfo.tags.find { it.contains("${currentExam.id}") }
        currentExam.quizQuestionList?.find {
            uniqueTag == it.uniqueTag(currentExam.id) + EXAM_ANSWER_SUFFIX + WITH_ATTACHMENT
        }
            ?.apply {
                this.dataSynced = true
            }
    }
}
