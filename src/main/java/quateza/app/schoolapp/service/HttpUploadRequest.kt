/*
 * Builds and starts background multipart POST uploads of a document to the API, one function for
 * ordinary documents and one for library documents, each returning the upload ID from startUpload.
 * Both read auth headers and form fields from the position-indexed lists their callers pass in.
 * Both attach the notificationConfigFactory, which the upload library calls with the upload ID to
 * build status notifications from the four status-config functions here.
 */
package quateza.app.schoolapp.service

import android.content.Context

import java.util.ArrayList

import net.gotev.uploadservice.data.UploadNotificationAction
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.extensions.getCancelUploadIntent
import net.gotev.uploadservice.placeholders.Placeholder
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest

import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.models.files.Document

const val UID_KEY = "uid"
const val ACCESS_TOKEN_KEY = "access-token"
const val CLIENT_KEY = "client"
const val ATTACHMENT = "attachment"
const val SUBJECT_ID_KEY = "subject_id"
const val TITLE_KEY = "title"
const val AVAILABLE_FROM_INDEX = 3
const val CATEGORY_ID_KEY = "category_id"
const val NEW_CATEGORY_NAME_KEY = "new_category_name"

// Read-only: the factory cannot be replaced at runtime
var notificationConfigFactory: (Context, String) -> UploadNotificationConfig
    get() = { context: Context, uploadID: String ->
        UploadNotificationConfig(
            notificationChannelId = "uploading_large_files_channel_id",
            isRingToneEnabled = false,
            progress = progressConfig(context, uploadID),
            success = successConfig(context),
            error = errorConfig(context),
            cancelled = cancelConfig(context)
        )
    }
    set(value) = TODO()

/**
 * Shown when the user cancels: it reports zero uploaded and one failed, and autoClear removes it
 * without a tap.
 */
fun cancelConfig(context: Context) = UploadNotificationStatusConfig(
    title = context.getString(R.string.file_uploaded),
    message = "0 " + context.getString(R.string.success_upload) + " , 1" + " " + context.getString(
        R.string.failed_upload
    ),
    iconColorResourceID = R.mipmap.ic_launcher_round,
    autoClear = true

)

/**
 * Failure notification, with the same zero-succeeded, one-failed counts as the cancel case but
 * left visible.
 */
fun errorConfig(context: Context) = UploadNotificationStatusConfig(
    title = context.getString(R.string.file_uploaded),
    message = "0 " + context.getString(R.string.success_upload) + " , 1 " + context.getString(
        R.string.failed_upload
    ),
    iconResourceID = R.drawable.ic_file_upload,
    iconColorResourceID = R.mipmap.ic_launcher_round
)

fun successConfig(context: Context) = UploadNotificationStatusConfig(
    title = context.getString(R.string.file_uploaded),
    message = "1 " + context.getString(R.string.success_upload) + " , 0 " + context.getString(
        R.string.failed_upload
    ),
    iconResourceID = R.drawable.ic_file_upload,
    iconColorResourceID = R.mipmap.ic_launcher_round
)

/**
 * Title and message are placeholder tokens that the upload library fills in with the file name and
 * progress as the upload runs; the cancel action needs the upload ID to build an intent for this
 * one upload.
 */
fun progressConfig(context: Context, uploadId: String) = UploadNotificationStatusConfig(
    title = "[[FILENAME]]",
    message = Placeholder.Progress.toString(),
    iconResourceID = R.drawable.ic_file_upload,
    iconColorResourceID = R.mipmap.ic_launcher_round,
    actions = arrayListOf(
        UploadNotificationAction(
            android.R.drawable.ic_menu_close_clear_cancel,
            context.getString(R.string.cancel),
            context.getCancelUploadIntent(uploadId)
        )
    )
)

/**
 * headerParams must hold at least 3 items (access-token, uid, client) and queryParams at least 4
 * (subject_id, available_to_id, category value, available_from), or indexing throws
 * IndexOutOfBoundsException.
 */
fun uploadHttpNormalFile(
    context: Context,
    existingCategory: Boolean,
    document: Document,
    headerParams: ArrayList<String>,
    queryParams: ArrayList<String>,
): String {
    val uploadRequest = MultipartUploadRequest(
        context,
        "${RetrofitClient.API_HOST}/documents",
        "POST"
    )
    uploadRequest.setMethod("POST")
    uploadRequest.addHeader(ACCESS_TOKEN_KEY, headerParams[0])
    uploadRequest.addHeader(UID_KEY, headerParams[1])
    uploadRequest.addHeader(CLIENT_KEY, headerParams[2])
    uploadRequest.addParameter(SUBJECT_ID_KEY, queryParams[0])
    uploadRequest.addParameter("available_to_id", queryParams[1])
    uploadRequest.addParameter(TITLE_KEY, document.title.toString())
    // The same queryParams[2] value goes under one of two field names: with existingCategory true
    // it is sent as category_id, and with false as new_category_name.
    val key = if (existingCategory) CATEGORY_ID_KEY else NEW_CATEGORY_NAME_KEY
    uploadRequest.addParameter(key, queryParams[2])
    uploadRequest.addParameter("available_from", queryParams[AVAILABLE_FROM_INDEX])
    // The file is read from the document URI and sent in the attachment part, using the title as
    // the file name.
    uploadRequest.addFileToUpload(document.uri.toString(), ATTACHMENT, document.title)
    uploadRequest
        .setNotificationConfig(notificationConfigFactory)
        .setMaxRetries(0)
    return uploadRequest.startUpload()
}

/**
 * Same flow as uploadHttpNormalFile but for the library_documents endpoint; queryParams needs only
 * 3 items, index 1 is sent as batch_id and no available_from field is sent.
 */
fun uploadHttpLibraryFile(
    context: Context,
    existingCategory: Boolean,
    document: Document,
    headerParams: ArrayList<String>,
    queryParams: ArrayList<String>,
): String {
    val uploadRequest = MultipartUploadRequest(
        context,
        "${RetrofitClient.API_HOST}/library_documents",
        "POST"
    )
    uploadRequest.setMethod("POST")
    uploadRequest.addHeader(ACCESS_TOKEN_KEY, headerParams[0])
    uploadRequest.addHeader(UID_KEY, headerParams[1])
    uploadRequest.addHeader(CLIENT_KEY, headerParams[2])
    uploadRequest.addParameter(SUBJECT_ID_KEY, queryParams[0])
    uploadRequest.addParameter("batch_id", queryParams[1])
    uploadRequest.addParameter(TITLE_KEY, document.title.toString())
    val key = if (existingCategory) {
        CATEGORY_ID_KEY
    } else {
        NEW_CATEGORY_NAME_KEY
    }
    uploadRequest.addParameter(key, queryParams[2])
    uploadRequest.addFileToUpload(document.uri.toString(), ATTACHMENT, document.title)
    uploadRequest
        .setNotificationConfig(notificationConfigFactory)
        .setMaxRetries(0)
    return uploadRequest.startUpload()
}
