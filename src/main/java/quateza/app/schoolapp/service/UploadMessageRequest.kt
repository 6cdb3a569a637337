/*
 * Builds multipart POST requests to the API's notifications endpoints with the net.gotev upload
 * service, covering teacher messages, student or parent messages and replies, each with attached
 * files. Each builder copies the access-token, uid and client values from params into headers,
 * adds the message fields and one part per attachment, then starts the upload and returns the
 * library's upload ID. All three share one notification factory, which the library calls per
 * upload to build progress, success, error and cancel notifications. The progress notification
 * carries a cancel action for that upload.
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
import quateza.app.schoolapp.network.models.MessageBody
import quateza.app.schoolapp.network.models.files.Document

/**
 * The same names serve as form-field names and, for ACCESS_TOKEN, UID and CLIENT, as both the
 * params keys read and the header names sent.
 */
const val STUDENT_ID = "student_id"
const val FREE_TEXT = "free_text"
const val RECEIVER_CAN_REPLY = "receiver_can_reply"
const val LINK = "link"
const val UID = "uid"
const val CLIENT = "client"
const val SUBJECT_ID = "subject_id"
const val CLASSROOM_ID = "classroom_id"
const val STUDENT_IDS = "student_ids[]"
const val MESSAGE = "message"
const val TOPIC = "topic"
const val ACCESS_TOKEN = "access-token"
const val SEND_TO_PARENT = "send_to_parent"
const val SEND_TO_STUDENT = "send_to_student"
const val SEND_TO_ID = "send_to_id"
const val SEND_TO_ADMIN = "send_to_admin"
const val ATTACHMENTS = "attachments[]"
const val SEND_TO_TEACHER = "send_to_teacher"

/**
 * Sends a teacher's message scoped to a subject and a classroom, addressed to the ids in
 * audienceList. Each id becomes its own part named student_ids[].
 */
fun uploadTeacherMessageAttachmentsRequest(
    context: Context, params: Map<String, String>, messageBody: MessageBody, audienceList: List<String?>?,
    fileList: List<Document>
): String {
    val path = RetrofitClient.API_HOST + "/notifications"
    val request: MultipartUploadRequest = MultipartUploadRequest(context, path, "POST").apply {
        setMethod("POST")
        // error("") throws IllegalStateException, so a missing header or id value fails before any
        // upload is queued.
        val token = params[ACCESS_TOKEN] ?: error("")
        addHeader(ACCESS_TOKEN, token)
        val uid = params[UID] ?: error("")
        addHeader(UID, uid)
        val client = params[CLIENT] ?: error("")
        addHeader(CLIENT, client)

        val subjectId = params[SUBJECT_ID] ?: error("")
        addParameter(SUBJECT_ID, subjectId)
        val classroomId = params[CLASSROOM_ID] ?: error("")
        addParameter(CLASSROOM_ID, classroomId)

        audienceList?.forEach {
            // A null entry in audienceList throws here. A null list adds no recipients.
            addParameter(STUDENT_IDS, it!!)
        }
        // The flag fields are sent as the string form of their values.
        addParameter(FREE_TEXT, "${messageBody.isFreeText}")
        addParameter(MESSAGE, messageBody.textMessage)
        addParameter(RECEIVER_CAN_REPLY, "${messageBody.receiverCanReply}")
        addParameter(LINK, messageBody.link)
        addParameter(TOPIC, messageBody.topic)
        addParameter(SEND_TO_PARENT, "${messageBody.sendToParent}")
        addParameter(SEND_TO_STUDENT, "${messageBody.sendToStudent}")
        fileList.forEach {
            // The document's URI string is the file source, all files share the part name
            // attachments[], and the title is used as the file name.
            addFileToUpload(it.uri.toString(), ATTACHMENTS, it.title)
        }
        // With zero retries, a failed upload goes straight to the error notification.
        setMaxRetries(0)
        setNotificationConfig(getNotificationConfigFactory())
    }
    // startUpload queues the request with the library and returns its upload ID, which can be used
    // to track or cancel the upload.
    return request.startUpload()
}

/**
 * Unlike the teacher builder, this one addresses recipients by user ids under send_to_id and sends
 * no subject or classroom. A null userIdList adds none.
 */
fun uploadStudentParentMessageAttachmentsRequest(
    context: Context, params: Map<String, String>, messageBody: MessageBody,
    fileList: List<Document>, studentId: String?
): String {
    val path = RetrofitClient.API_HOST + "/notifications"
    val request: MultipartUploadRequest = MultipartUploadRequest(context, path, "POST").apply {
        setMethod("POST")
        val token = params[ACCESS_TOKEN] ?: error("")
        addHeader(ACCESS_TOKEN, token)
        val uid = params[UID] ?: error("")
        addHeader(UID, uid)
        val client = params[CLIENT] ?: error("")
        addHeader(CLIENT, client)

        messageBody.userIdList?.forEach {
            addParameter(SEND_TO_ID, it!!)
        }
        addParameter(MESSAGE, messageBody.textMessage)
        addParameter(TOPIC, messageBody.topic)
        addParameter(LINK, messageBody.link)
        addParameter(SEND_TO_TEACHER, "${messageBody.sendToTeacher}")
        addParameter(SEND_TO_ADMIN, "${messageBody.sendToAdmin}")
        // student_id is sent only when studentId is not null.
        studentId?.let {
            addParameter(STUDENT_ID, it)
        }
        fileList.forEach {
            addFileToUpload(it.uri.toString(), ATTACHMENTS, it.title)
        }
        setMaxRetries(0)
        setNotificationConfig(getNotificationConfigFactory())
    }
    return request.startUpload()
}

fun uploadReplyMessageAttachmentsRequest(
    context: Context, params: Map<String, String>, messageBody: MessageBody,
    fileList: List<Document>, messageId: Int, studentId: String?
): String {
    // The message being replied to is named in the URL path, so the body carries only the text,
    // the link, an optional student_id and the files.
    val path = RetrofitClient.API_HOST + "/notifications/$messageId/reply"
    val request: MultipartUploadRequest = MultipartUploadRequest(context, path, "POST").apply {
        setMethod("POST")
        val token = params[ACCESS_TOKEN] ?: error("")
        addHeader(ACCESS_TOKEN, token)
        val uid = params[UID] ?: error("")
        addHeader(UID, uid)
        val client = params[CLIENT] ?: error("")
        addHeader(CLIENT, client)

        addParameter(MESSAGE, messageBody.textMessage)
        studentId?.let {
            addParameter(STUDENT_ID, it)
        }
        addParameter(LINK, messageBody.link)
        fileList.forEach {
            addFileToUpload(it.uri.toString(), ATTACHMENTS, it.title)
        }
        setMaxRetries(0)
        setNotificationConfig(getNotificationConfigFactory())
    }
    return request.startUpload()
}

fun getNotificationConfigFactory(): ((context: Context, uploadId: String) -> UploadNotificationConfig) {
    // The library calls this lambda with each upload's ID, so the progress notification's cancel
    // action targets that upload alone.
    return { context, uploadId ->
        UploadNotificationConfig(
            notificationChannelId = "uploading_large_files_channel_id",
            isRingToneEnabled = false,
            progress = homeworkProgressConfig(context, uploadId),
            success = homeworkSuccessConfig(context),
            error = homeworkErrorConfig(context),
            cancelled = homeworkCancelConfig(context)
        )
    }
}

/**
 * Cancel and error use the same text, but only the cancel notification sets autoClear.
 */
fun homeworkCancelConfig(context: Context): UploadNotificationStatusConfig {
    return UploadNotificationStatusConfig(
        title = context.getString(R.string.failed_to_send_message_title),
        message = context.getString(R.string.message_failed),
        largeIconResourceID = R.mipmap.ic_launcher_round,
        autoClear = true
    )
}

fun homeworkErrorConfig(context: Context): UploadNotificationStatusConfig {
    return UploadNotificationStatusConfig(
        title = context.getString(R.string.failed_to_send_message_title),
        message = context.getString(R.string.message_failed),
        iconResourceID = R.drawable.ic_file_upload,
        largeIconResourceID = R.mipmap.ic_launcher_round
    )
}

fun homeworkSuccessConfig(context: Context): UploadNotificationStatusConfig {
    return UploadNotificationStatusConfig(
        title = context.getString(R.string.message_sent_successfully),
        message = "",
        iconResourceID = R.drawable.ic_file_upload,
        largeIconResourceID = R.mipmap.ic_launcher_round
    )
}

fun homeworkProgressConfig(context: Context, uploadId: String): UploadNotificationStatusConfig {
    return UploadNotificationStatusConfig(
        title = context.getString(R.string.sending_message),
        message = "${Placeholder.Progress}",
        iconResourceID = R.drawable.ic_file_upload,
        largeIconResourceID = R.mipmap.ic_launcher_round,
        actions = arrayListOf(UploadNotificationAction(
            icon = android.R.drawable.ic_menu_close_clear_cancel,
            title = context.getString(R.string.cancel),
            intent = context.getCancelUploadIntent(uploadId)
        ))
    )
}
