/*
 * Builds and starts background multipart uploads for homework data: a teacher creating or editing
 * a homework, a student submitting one, and a teacher's review of a submission. Each upload
 * function reads the auth headers from the params map, adds form fields and any files, turns
 * retries off, and returns the upload ID where it returns anything. The notification config
 * factory produces a lambda that receives the context and the upload ID when the upload starts.
 * That lambda feeds the ID into the progress notification's cancel action and picks titles for the
 * progress, success, error and cancel states.
 */
package quateza.app.schoolapp.service

import android.content.Context
import net.gotev.uploadservice.data.UploadNotificationAction
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.extensions.getCancelUploadIntent
import net.gotev.uploadservice.placeholders.Placeholder
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.UpdateHomeworkSubmissionBody

/**
 * Form field names sent in the multipart body; keys ending in "[]" are added once per item, so
 * several files or IDs share one key.
 */
const val HOMEWORK_SUBJECT_ID = "subject_id"
const val AVAILABLE_TO_ID = "available_to_id"
const val TITLE = "title"
const val DESCRIPTION = "description"
const val AVAILABLE_FROM = "available_from"
const val DUE_DATE = "due_date"
const val IS_ONLINE_SUBMISSION_REQUIRED = "online_submission_required"
const val HOMEWORK_ATTACHMENTS = "attachments[]"
const val DELETED_ATTACHMENTS = "deleted_attachment_ids[]"
const val IS_GRADED_HOMEWORK = "is_graded_homework"
const val GRADE = "grade"
const val TEACHER_NOTE = "teacher_note"
const val CHECKED = "checked"
const val TEACHER_ATTACHMENT = "teacher_attachment"
const val STUDENT_NOTE = "student_note"
const val SUBMITTED_AT = "submitted_at"

fun uploadHomeworkFiles(
    context: Context,
    params: Map<String, String>,
    homework: Homework,
    isEditing: Boolean
): String {

    // Editing targets the existing homework by ID and is sent as PUT; creating posts to the
    // collection URL.
    val url = if (isEditing)
        "${RetrofitClient.API_HOST}/subject_homeworks/${homework.id}"
    else
        "${RetrofitClient.API_HOST}/subject_homeworks"

    val multipartUsingOkHttp = MultipartUploadRequest(
        context = context, serverUrl = url, method = if (isEditing) "PUT" else "POST"
    ).apply {

        if (isEditing) method = "PUT" else method = "POST"

        // A missing auth key throws IllegalStateException inside apply, so no upload is started
        // and the caller gets the exception instead of an upload ID.
        addHeader("access-token", params["access-token"] ?: error(""))

        addHeader("uid", params["uid"] ?: error(""))

        addHeader("client", params["client"] ?: error(""))

        addParameter(HOMEWORK_SUBJECT_ID, "${homework.subjectId}")

        // Unlike the other fields, available_to_id and classroom_id come from the params map, not
        // from the Homework object, and are required.
        addParameter(AVAILABLE_TO_ID, params["available_to_id"] ?: error(""))
        addParameter("classroom_id", params["classroom_id"] ?: error(""))

        addParameter(TITLE, "${homework.title}")

        // A null description leaves the field out entirely instead of sending the text "null".
        homework.description?.let { addParameter(DESCRIPTION, it) }
        addParameter(AVAILABLE_FROM, "${homework.availableFrom}")

        addParameter(DUE_DATE, "${homework.dueDate}")

        addParameter(IS_ONLINE_SUBMISSION_REQUIRED, "${homework.isOnlineSubmissionRequired}")

        // A null uri becomes the string "null" in the template, so this filter skips attachments
        // that have no file behind them.
        homework.attachmentList?.filter { "${it.uri}" != "null" }?.forEach {
            addFileToUpload("${it.uri}", HOMEWORK_ATTACHMENTS, it.attachmentName)
        }

        // String?.toBoolean is true only for "true" in any letter case; a missing key or "yes"
        // gives false, so no grade is sent.
        val isGradedHomework = params[IS_GRADED_HOMEWORK].toBoolean()

        // The grade is sent only for graded homework that requires online submission
        if (homework.isOnlineSubmissionRequired && isGradedHomework) {
            addParameter(GRADE, "${homework.homeworkGrade}")
        }

        // With zero retries, a failed upload reaches the error notification instead of being sent
        // again.
        maxRetries = 0

        // Each ID removed during editing is added under the same array key, one parameter per ID.
        homework.deletedAttachmentsIds.forEach {
            addParameter(DELETED_ATTACHMENTS, it.toInt().toString())
        }

        notificationConfig = getNotificationConfigFactory(
            isEditingHomework = isEditing
        )
    }

    // Returns the upload ID that the background service assigned to this request.
    return multipartUsingOkHttp.startUpload()
}

/**
 * Posts a student's submission to the homework's submit endpoint; the upload ID is not returned to
 * the caller.
 */
fun uploadStudentHomework(
    context: Context,
    params: Map<String, String>,
    homework: Homework,
    studentId: Long? = null,
) {
    val url = "${RetrofitClient.API_HOST}/subject_homeworks/${homework.id}/submit"

    val multipartUploadRequest = MultipartUploadRequest(
        context = context, serverUrl = url, method = "POST"
    ).apply {

        method = "POST"

        addHeader("access-token", params["access-token"] ?: error(""))

        addHeader("uid", params["uid"] ?: error(""))

        addHeader("client", params["client"] ?: error(""))

        addParameter(STUDENT_NOTE, homework.studentComment.comment)

        // add student id if present
        if (studentId != null) {
            addParameter("student_id", studentId.toString())
        }

        // Null-uri attachments are skipped here just as in uploadHomeworkFiles, and files share
        // the attachments[] key.
        homework.studentAttachmentList?.filter { "${it.uri}" != "null" }?.forEach {
            addFileToUpload("${it.uri}", HOMEWORK_ATTACHMENTS, it.attachmentName)
        }

        maxRetries = 0

        // Both flags are false, so the notifications use the plain homework upload and failure
        // titles.
        notificationConfig = getNotificationConfigFactory(false, false)
    }

    multipartUploadRequest.startUpload()
}

/**
 * Sends a teacher's note, checked state and optional grade for one student's submission as a PUT,
 * optionally with one attached file.
 */
fun uploadSubmissionCommentAttachment(
    context: Context,
    params: Map<String, String>,
    body: UpdateHomeworkSubmissionBody
): String {
    val url =
        "${RetrofitClient.API_HOST}/subject_homeworks/${body.homeworkId}/student_submission"

    val multipartUploadRequest = MultipartUploadRequest(
        context = context, serverUrl = url, method = "PUT"
    ).apply {
        method = "PUT"

        addHeader("access-token", params["access-token"] ?: error(""))

        addHeader("uid", params["uid"] ?: error(""))

        addHeader("client", params["client"] ?: error(""))

        addParameter(TEACHER_NOTE, body.teacher_note)

        addParameter("student_id", "${body.student_id}")

        addParameter(CHECKED, "${body.checked}")

        addParameter("classroom_id", "${body.classroom_id}")

        val isGradedHomework = params[IS_GRADED_HOMEWORK].toBoolean()

        // The grade is sent only when it is non-null and the params mark the homework as graded.
        // The value goes through toFloat, so a grade of 8 is sent as 8.0.
        if (body.grade != null && isGradedHomework)
            addParameter(GRADE, "${body.grade!!.toFloat()}")

        addParameter(SUBMITTED_AT, body.submitted_at)

        // ignore_attachment is always sent, so the field is present even when no file is added
        // below.
        addParameter(
            "ignore_attachment", "${body.ignore_attachment}"
        )

        // Only when a teacher attachment is actually uploaded does this request get the
        // attachment-specific notification config.
        if (!body.ignore_attachment && body.teacher_attachment != null) {
            addFileToUpload(
                "${body.teacher_attachment!!.uri}",
                TEACHER_ATTACHMENT,
                body.teacher_attachment!!.attachmentName
            )

            notificationConfig = getNotificationConfigFactory(
                true, isEditingHomework = false
            )
        }

        maxRetries = 0
    }

    return multipartUploadRequest.startUpload()
}

/**
 * The returned lambda is invoked with the context and the upload ID, so each status config can be
 * built for that specific upload.
 */
fun getNotificationConfigFactory(
    isCommentAttachment: Boolean = false, isEditingHomework: Boolean
): (context: Context, uploadId: String) -> UploadNotificationConfig = { context, uploadId ->
    val channelId = "uploading_large_files_channel_id"
    val progress = homeworkProgressConfig(context, uploadId, isCommentAttachment, isEditingHomework)
    val success = homeworkSuccessConfig(context, isCommentAttachment, isEditingHomework)
    val error = homeworkErrorConfig(context, isCommentAttachment, isEditingHomework)
    val cancelled = homeworkCancelConfig(context, isCommentAttachment, isEditingHomework)
    UploadNotificationConfig(
        channelId, false, progress, success, error, cancelled
    )
}

/**
 * The first true flag picks the title. For example, isCommentAttachment true with
 * isEditingHomework true still shows the attachment title.
 */
fun homeworkProgressConfig(
    context: Context, uploadId: String, isCommentAttachment: Boolean = false, isEditingHomework: Boolean = false
): UploadNotificationStatusConfig = UploadNotificationStatusConfig(
    title = when {
        isCommentAttachment -> context.getString(R.string.uploading_attachment)
        isEditingHomework -> context.getString(R.string.updating_homework)
        else -> context.getString(R.string.uploading_homework)
    },
    message = "${Placeholder.Progress}",
    iconResourceID = R.drawable.ic_file_upload,
    iconColorResourceID = R.mipmap.ic_launcher_round,
    actions = arrayListOf(
        UploadNotificationAction(
            iconResourceID = android.R.drawable.ic_menu_close_clear_cancel,
            title = context.getString(R.string.cancel),
            action = context.getCancelUploadIntent(uploadId)
        )
    ),
)

fun homeworkErrorConfig(
    context: Context, isCommentAttachment: Boolean = false, isEditingHomework: Boolean = false
): UploadNotificationStatusConfig = UploadNotificationStatusConfig(
    title = when {
        isCommentAttachment -> context.getString(R.string.attachment_failed_upload)
        isEditingHomework -> context.getString(R.string.homework_failed_update)
        else -> context.getString(R.string.homework_failed_upload)
    },
    message = "",
    iconResourceID = R.drawable.ic_file_upload,
    iconColorResourceID = R.mipmap.ic_launcher_round
)

fun homeworkSuccessConfig(
    context: Context, isCommentAttachment: Boolean = false, isEditingHomework: Boolean = false
): UploadNotificationStatusConfig = UploadNotificationStatusConfig(
    title = when {
        isCommentAttachment -> context.getString(R.string.attachment_success_upload)
        isEditingHomework -> context.getString(R.string.homework_success_update)
        else -> context.getString(R.string.homework_success_upload)
    },
    message = "",
    iconResourceID = R.drawable.ic_file_upload,
    iconColorResourceID = R.mipmap.ic_launcher_round
)

/**
 * Cancelled uploads reuse the failure titles of each case, and this config has no icon resource
 * set, unlike the other three.
 */
fun homeworkCancelConfig(
    context: Context, isCommentAttachment: Boolean = false, isEditingHomework: Boolean = false
): UploadNotificationStatusConfig = UploadNotificationStatusConfig(
    title = when {
        isCommentAttachment -> context.getString(R.string.attachment_failed_upload)
        isEditingHomework -> context.getString(R.string.homework_failed_update)
        else -> context.getString(R.string.homework_failed_upload)
    },
    message = "",
    iconColorResourceID = R.mipmap.ic_launcher_round,
    clearOnActionForAllStatuses = true
)
