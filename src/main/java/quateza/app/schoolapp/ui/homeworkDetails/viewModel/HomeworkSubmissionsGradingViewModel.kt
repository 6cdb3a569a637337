/*
 * Builds and sends a teacher's grading update for the selected student's homework submission.
 * Stored session values become request headers, the interface's state becomes the update body, any
 * teacher attachment is copied to cache, and the upload is queued with its returned id added to a
 * shared list. Every default method casts this to HomeworkSubmissionsDetailsViewModel, so an
 * implementer of any other type throws ClassCastException.
 */
package quateza.app.schoolapp.ui.homeworkDetails.viewModel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.HomeworkStudentSubmission
import quateza.app.schoolapp.network.models.UpdateHomeworkSubmissionBody
import quateza.app.schoolapp.service.uploadSubmissionCommentAttachment
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.utils.SharedPreferencesManager

interface HomeworkSubmissionsGradingViewModel : UploadFileViewModel {

    var comment: String
    val selectedStudentSubmission: MutableLiveData<HomeworkStudentSubmission?>
    var teacherAttachment: MutableLiveData<HomeworkAttachment?>
    var homework: Homework
    var studentGrade: Float?
    var ignoreAttachment: Boolean

    fun getHeaderParams(): MutableMap<String, String> {
        val headerMap = mutableMapOf<String, String>()
        // Each stored credential must already be saved, or the !! throws NullPointerException.
        headerMap["access-token"] = SharedPreferencesManager.getInstance().accessToken!!
        headerMap["uid"] = SharedPreferencesManager.getInstance().uid!!
        headerMap["client"] = SharedPreferencesManager.getInstance().client!!
        // A missing user or settings gives the header the string "null".
        headerMap["is_graded_homework"] =
            (this as HomeworkSubmissionsDetailsViewModel).user?.settings?.gradedOnlineSubjectHomework.toString()
        return headerMap
    }

    /**
     * A null isChecked keeps the current CHECKED status; isDelete blanks the note and attachment
     * and forces ignore_attachment false, so isDelete=true with ignoreAttachment=true still sends
     * false, while the grade is always sent.
     */
    fun getUpdateHomeworkSubmissionBody(isDelete: Boolean = false, isChecked: Boolean? = null): UpdateHomeworkSubmissionBody {
        // A submission must be selected before any update is built.
        val submission = selectedStudentSubmission.value!!
        return UpdateHomeworkSubmissionBody(classroom_id = (this as HomeworkSubmissionsDetailsViewModel).user?.classroomSubjectSelected?.classroom?.id
            ?: 0,
            homeworkId = homework.id,
            student_id = submission.studentId,
            checked = isChecked ?: (submission.status == HomeworkStudentSubmission.State.CHECKED),
            teacher_note = if (!isDelete) comment else "",
            teacher_attachment = if (!isDelete) teacherAttachment.value else null,
            ignore_attachment = !isDelete && ignoreAttachment,
            grade = studentGrade)
    }

    fun copyAttachmentToCache(body: UpdateHomeworkSubmissionBody) {
        if (ignoreAttachment) return
        // The callback swaps the body's uri for the cached copy's uri.
        if (body.teacher_attachment != null) copyFileToCache(Uri.parse(body.teacher_attachment?.uri.toString())) { uri ->
            body.teacher_attachment?.uri = uri
        }
    }

    fun updateHomeworkSubmission(isDelete: Boolean = false, isChecked: Boolean? = null) {
        // The progress dialog appears only when an attachment will be uploaded; otherwise only the
        // loading flag is set.
        if (teacherAttachment.value != null && !isDelete && !ignoreAttachment) (this as HomeworkSubmissionsDetailsViewModel).showProgressDialog.call()
        else (this as HomeworkSubmissionsDetailsViewModel).loadingDialogLiveEvent.value = true
        launchUploadFileViewModelScope {
            val body = getUpdateHomeworkSubmissionBody(isDelete, isChecked)
            copyAttachmentToCache(body)
            // The id returned for this upload is recorded in the list shared through
            // BaseViewModel.
            BaseViewModel.messagesUploadingIdList.add(
                uploadSubmissionCommentAttachment(
                    (this@HomeworkSubmissionsGradingViewModel as HomeworkSubmissionsDetailsViewModel).getApplication<Application>(),
                    getHeaderParams(),
                    body
                )
            )
        }
    }
}
