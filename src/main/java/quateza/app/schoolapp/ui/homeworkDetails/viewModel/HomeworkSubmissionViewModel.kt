package quateza.app.schoolapp.ui.homeworkDetails.viewModel

import android.app.Application
import android.net.Uri

import androidx.core.content.FileProvider

import net.gotev.uploadservice.data.UploadInfo

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.HomeworkSubmitType
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.isPresent

/**
 * A student's (or a parent's acting as the student) submission of one homework: the note and the
 * files in the bottom sheet, the upload and its progress. The default methods cast this to
 * BaseViewModel, so only a BaseViewModel may implement it.
 */
interface HomeworkSubmissionViewModel : UploadFileViewModel {

    var homework: Homework?
    var studentHomeworkSubmitResponse: Homework?
    var studentHomeworkSubmissionFinished: Boolean
    var studentAttachmentClicked: Boolean

    /**
     * The rows of the bottom sheet, built by studentHomeworkSubmitTypeList; the sheet's adapter
     * keeps this same list, so rows are added and removed in it.
     */
    var attachmentList: List<HomeworkSubmitType>
    val applicationContext: Application
    val showHomeworkUploadedDialog: SingleLiveEvent<Void>
    var fileUri: Uri?
    var fileName: String
    var notifyingStudentHomeworkListLiveData: SingleLiveEvent<Void>
    val studentAttachmentsUpdated: SingleLiveEvent<Void>
    var submitStudentButtonStateLiveData: SingleLiveEvent<Boolean>
    var notifyingStudentHomeworkInsertedLiveData: SingleLiveEvent<Int>
    var uploadingPercentageProgressDialog: SingleLiveEvent<Int>

    /**
     * The teacher's files of the homework, shown on the details page.
     */
    val homeworkAttachmentList: List<HomeworkSubmitType>
        get() = homework?.attachmentList.orEmpty()

    /**
     * The bottom sheet's rows: the student's note first, then the student's files. A submitted
     * homework also shows the teacher's comment and its file, when there are any.
     */
    val studentHomeworkSubmitTypeList: List<HomeworkSubmitType>
        get() {
            val rows = mutableListOf<HomeworkSubmitType>()
            homework?.let { homework ->
                if (homework.studentAttachmentList == null) {
                    // Created here because the add calls below go through a safe call, so files
                    // added to a missing list would be dropped.
                    homework.studentAttachmentList = arrayListOf()
                }
                // An unsubmitted homework always shows the note row so it can be typed; a
                // submitted one shows it only when a note was sent.
                if (!homework.isSubmitted || homework.studentComment.comment.isPresent()) {
                    rows.add(homework.studentComment)
                }
                rows.addAll(homework.studentAttachmentList.orEmpty())
                if (homework.isSubmitted) {
                    if (homework.teacherComment.comment.isPresent()) {
                        rows.add(homework.teacherComment)
                    }
                    homework.teacherComment.teacherAttachment?.let { rows.add(it) }
                }
            }
            // Each read builds a new list and replaces attachmentList, so the sheet has to be
            // given this returned list.
            attachmentList = rows
            return attachmentList
        }

    /**
     * The headers the upload sends to sign the request.
     */
    val homeworkParams: Map<String, String>
        get() = mapOf(
            "access-token" to SharedPreferencesManager.getInstance().accessToken.orEmpty(),
            "uid" to SharedPreferencesManager.getInstance().uid.orEmpty(),
            "client" to SharedPreferencesManager.getInstance().client.orEmpty()
        )

    fun onStudentCommentChanged(comment: String) {
        homework?.studentComment?.comment = comment
        updateSubmitStudentButtonState()
    }

    fun onStudentHomeworkCloseIconClicked(homeworkAttachment: HomeworkAttachment) {
        homework?.studentAttachmentList?.remove(homeworkAttachment)
        (attachmentList as? MutableList<HomeworkSubmitType>)?.remove(homeworkAttachment)
        // A removal can be anywhere in the list, so the whole list is redrawn.
        notifyingStudentHomeworkListLiveData.call()
        updateSubmitStudentButtonState()
    }

    /**
     * A file for the camera to write into; the name and uri are kept so onFileSelected can build
     * the attachment when the camera returns.
     */
    fun createURI(): Uri {
        // The authority has to match the FileProvider declared in the manifest, or getUriForFile
        // throws.
        val authority = applicationContext.packageName + ".provider"
        val file = createImageFile()
        fileName = file.name
        fileUri = FileProvider.getUriForFile(applicationContext, authority, file)
        // Not null here, as it was set on the line above.
        return fileUri!!
    }

    override fun setFileDetails(uri: Uri) {
        fileUri = uri
        fileName = FileUtils.getFileName(applicationContext, uri)
    }

    override fun onFileSelected() {
        // fileUri and fileName are the ones kept by the last createURI or setFileDetails call.
        val attachment = newStudentAttachment(fileUri, fileName) ?: return
        homework?.studentAttachmentList?.add(attachment)
        (attachmentList as? MutableList<HomeworkSubmitType>)?.let {
            it.add(attachment)
            // Only the new last row is announced, so the sheet can insert it without redrawing the
            // rest.
            notifyingStudentHomeworkInsertedLiveData.value = it.size - 1
        }
        updateSubmitStudentButtonState()
    }

    override fun onFilesSelected(files: ArrayList<Uri>) {
        files.forEach { uri ->
            val attachment =
                newStudentAttachment(uri, FileUtils.getFileName(applicationContext, uri))
                    ?: return@forEach
            homework?.studentAttachmentList?.add(attachment)
            (attachmentList as? MutableList<HomeworkSubmitType>)?.add(attachment)
        }
        // One redraw after the loop, since any number of rows may have been added.
        notifyingStudentHomeworkListLiveData.call()
        updateSubmitStudentButtonState()
    }

    /**
     * Null when nothing was picked, as when the camera was left without a photo.
     */
    private fun newStudentAttachment(uri: Uri?, name: String): HomeworkAttachment? {
        uri ?: return null
        val mimeType = FileUtils.getMimeType(uri, applicationContext)
        return HomeworkAttachment(
            name,
            "",
            uri,
            mimeType,
            type = FileUtils.getFileAttachmentType(mimeType)
        )
    }

    /**
     * Submitting needs a note or at least one file.
     */
    fun updateSubmitStudentButtonState() {
        // Re-run after every change to the note or the files.
        submitStudentButtonStateLiveData.value =
            homework?.studentComment?.comment.isPresent() ||
                    !homework?.studentAttachmentList.isNullOrEmpty()
    }

    /**
     * [studentId] is the child a parent submits for; a student submits for themself. A second tap
     * while an upload runs is ignored.
     */
    fun onBottomSheetSubmitButtonClicked(studentId: Long? = null) {
        // studentHomeworkSubmissionFinished is false while an upload runs: it is cleared here and
        // set again on error or completion.
        if (!studentHomeworkSubmissionFinished || homework == null) return
        if (!(this as BaseViewModel).checkIfThereIsInternet()) {
            (this as BaseViewModel).showMessage.value =
                applicationContext.getString(R.string.network_error)
            return
        }
        // Cleared before the upload starts, so a second tap returns at the check above.
        studentHomeworkSubmissionFinished = false
        // Opens the progress at 0% before the first progress event arrives.
        uploadingPercentageProgressDialog.value = 0
        submitHomeworkWithAttachments(this, studentId)
    }

    fun onStudentHomeworkUploadingProgress(uploadInfo: UploadInfo) {
        uploadingPercentageProgressDialog.value = uploadInfo.progressPercent
    }

    fun onStudentHomeworkUploadingWithError(uploadInfo: UploadInfo, errorMessage: String?) {
        // Lets the user submit again after a failure.
        studentHomeworkSubmissionFinished = true
        (this as BaseViewModel).showMessage.value =
            errorMessage ?: applicationContext.getString(R.string.something_went_wrong)
    }

    /**
     * The server's copy of the submitted homework goes back to the list that opened the details.
     */
    fun onStudentHomeworkUploadingSuccess(uploadInfo: UploadInfo, submittedHomework: Homework?) {
        // Success leaves the finished flag alone; onStudentHomeworkUploadingCompleted sets it.
        studentHomeworkSubmitResponse = submittedHomework
        showHomeworkUploadedDialog.call()
    }

    fun onStudentHomeworkUploadingCompleted() {
        // Allows the next submission.
        studentHomeworkSubmissionFinished = true
    }
}
