/*
 * Backs a teacher's view of one student's homework submission, where the teacher can comment,
 * grade, mark it as checked, and attach a file of their own. The current student is held in
 * selectedStudentSubmission. After a reload or a successful upload it is picked again from the new
 * homework by studentId, so the screen stays on the same student. A file is staged through
 * createURI or setFileDetails, and onFileSelected then builds a pending teacherAttachment from
 * fileUri and fileName. Whether the upload succeeds or fails, it ends by resetting
 * ignoreAttachment and firing hideBottomSheet, and a failure restores the stored teacher
 * attachment.
 */
package quateza.app.schoolapp.ui.homeworkDetails.viewModel

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.base.BaseUploadViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.HomeworkStudentSubmission
import quateza.app.schoolapp.network.models.HomeworkSubmitType
import quateza.app.schoolapp.ui.shared.downloadFiles.DownloadFileViewModel
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.utils.FileUtils

import net.gotev.uploadservice.data.UploadInfo

class HomeworkSubmissionsDetailsViewModel(application: Application) : BaseUploadViewModel(application),
    DownloadFileViewModel, GetHomeworkBySubjectDetailsViewModel, UploadFileViewModel, HomeworkSubmissionsGradingViewModel {

    override val applicationContext: Application
    override var attachmentClicked: HomeworkAttachment? = null
    override val navigateTo = SingleLiveEvent<Intent>()
    override val downloadManager: DownloadManager
    override var lastDownloadManagerId: Long = 0

    //==== Edit Screen ====Start
    override val notifyHomeworkReloaded = SingleLiveEvent<String>()
    override val showMessageLiveEvent: SingleLiveEvent<String>
    val hideBottomSheet = SingleLiveEvent<Void>()
    val attachmentsUpdated = SingleLiveEvent<Void>()
    val uploadButtonClickEvent = SingleLiveEvent<Void>()

    /**
     * Must be assigned before the grade visibility check, the reload, or the update handler reads
     * it, or an UninitializedPropertyAccessException is thrown.
     */
    override lateinit var homework: Homework

    // ==== Attachment ====
    private var fileUri: Uri? = null
    private var fileName = ""
    /**
     * Stays true while no new teacher file is pending; onFileSelected clears it and either upload
     * outcome sets it back.
     */
    override var ignoreAttachment = true

    // ==== FINISH ====

    //==== Keyboard ====Start
    override var comment: String = ""
    override var studentGrade: Float? = null
    //==== End ====

    override val selectedStudentSubmission = MutableLiveData<HomeworkStudentSubmission?>()
    override var teacherAttachment = MutableLiveData<HomeworkAttachment?>()

    init {
        applicationContext = application
        downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Aliases the base class's showMessage event, so messages raised through the interface
        // reach the same observers.
        showMessageLiveEvent = showMessage
    }

    override fun refreshAttachmentList() {
        attachmentsUpdated.call()
    }

    fun getHomeworkAttachmentList(): List<HomeworkSubmitType> {
        // Throws a NullPointerException when no submission is selected or its attachment list is
        // null.
        return selectedStudentSubmission.value?.studentAttachmentList?.toMutableList()!!
    }

    override fun attachmentList(): List<HomeworkAttachment?>? {
        // The teacher attachment is appended even when null, so the result can end with a null
        // entry; it is null when no submission is selected.
        return selectedStudentSubmission.value?.studentAttachmentList?.plus(teacherAttachment.value)
    }

    /**
     * orFalse turns a missing user or setting into false; with the setting on but homeworkGrade at
     * 0f, the grade stays hidden.
     */
    fun isStudentHomeworkGradeVisible() = user?.settings?.gradedOnlineSubjectHomework.orFalse() && homework.homeworkGrade != 0f

    fun onDeleteCommentClicked() {
        selectedStudentSubmission.value?.let {
            updateHomeworkSubmission(isDelete = true)
        }
    }

    fun onCommentSubmitted() {
        selectedStudentSubmission.value?.let {
            updateHomeworkSubmission()
        }
    }

    fun onGradeUpdated(grade: String) =
        selectedStudentSubmission.value?.let {
            // Text such as "" or "A" makes toFloat throw a NumberFormatException before any update
            // is sent.
            studentGrade = grade.toFloat()
            updateHomeworkSubmission()
        }

    fun onUploadButtonClicked() = uploadButtonClickEvent.call()

    fun onMarkAsCheckedButtonClicked() =
        selectedStudentSubmission.value?.let {
            updateHomeworkSubmission(isChecked = true)
        }

    fun reloadHomeworkSubmissions() = getHomeworkBySubjectDetails(homework, getApplication())

    override fun onHomeworkSuccessfullyReloaded(reloadedHomework: Homework) {
        homework = reloadedHomework
        // If the student is no longer among the submissions, find returns null and clears the
        // selection; null submissions throw.
        selectedStudentSubmission.value = homework.submissions!!.find { it.studentId == selectedStudentSubmission.value?.studentId }
    }

    private fun onHomeworkSubmissionSuccessfullyUpdated(response: Homework) {
        // Copies only the counts and submissions into the existing homework, so its other fields
        // are kept.
        homework.submittedCount = response.submittedCount
        homework.notSubmittedCount = response.notSubmittedCount
        homework.submissions = response.submissions
        selectedStudentSubmission.value = homework.submissions!!.find { it.studentId == selectedStudentSubmission.value?.studentId }
    }

    fun createURI(): Uri {
        // The FileProvider authority is the package name plus ".provider".
        val applicationId = "${getApplication<Application>().applicationContext.packageName}.provider"
        val createImageFile = createImageFile()
        // Kept so onFileSelected can name the attachment after the created file.
        this.fileName = createImageFile.name

        fileUri = FileProvider.getUriForFile(getApplication(), applicationId, createImageFile)
        return fileUri!!
    }

    override fun onFileSelected() {
        val mimeType = FileUtils.getMimeType(fileUri, getApplication())
        teacherAttachment.value = HomeworkAttachment(
            attachmentName = fileName,
            url = "",
            uri = fileUri,
            attachmentType = mimeType,
            type = FileUtils.getFileAttachmentType(mimeType)
        )
        ignoreAttachment = false
    }

    override fun setFileDetails(uri: Uri) {
        fileUri = uri
        fileName = FileUtils.getFileName(getApplication(), uri)
    }

    fun onUploadingSuccess(uploadInfo: UploadInfo, homework: Homework?) {
        super.onUploadingSuccess(uploadInfo)
        // A null homework here throws before the bottom sheet is hidden.
        onHomeworkSubmissionSuccessfullyUpdated(homework!!)
        ignoreAttachment = true
        hideBottomSheet.call()
    }

    override fun onUploadingError(errorMessage: String, uploadInfo: UploadInfo) {
        super.onUploadingError(errorMessage, uploadInfo)
        // Reverts the pending file to the attachment the submission already holds.
        teacherAttachment.value = selectedStudentSubmission.value?.teacherAttachment
        ignoreAttachment = true
        hideBottomSheet.call()
    }
}
