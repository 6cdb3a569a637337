/*
 * Runs link uploads and file edits one intent at a time on the IntentService worker thread, and
 * reports each outcome. Before each intent is queued, onStartCommand runs on the main thread. It
 * sets the batch total, raises the running counts and shows a foreground progress notification.
 * onHandleIntent builds either an edit call or an upload call, executes it synchronously and sends
 * the reply down a success path or an error path. Both paths broadcast the result locally. Once
 * successes plus failures reach the total, they post a summary notification and stop the service.
 */
package quateza.app.schoolapp.service

import android.app.IntentService
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.joda.time.DateTime
import quateza.app.schoolapp.R
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.FilesNetworkService
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.FileUploadResponse
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.utils.NotificationHelperUtils
import retrofit2.Response

class UploadFileLinkOrEditFileService : IntentService("UploadFileService"), ParseErrors {

    /**
     * Set in onCreate, which runs before any command or intent, so the non-null assertions below
     * find a value.
     */
    private var networkService: NetworkService? = null
    /**
     * The three counters are written from both the main thread and the worker thread, so every
     * write takes the service's lock.
     */
    private var numberOfSuccessUpload = 0
    private var numberOfFail = 0
    private var notificationHelperUtils: NotificationHelperUtils? = null
    /**
     * Overwritten by each start intent. A missing extra gives 0, which makes the first result end
     * the batch.
     */
    private var totalNumberOfFiles = 0
    private var numberOfUploads = 0

    override fun onCreate() {
        super.onCreate()
        networkService = NetworkService.getInstance(applicationContext)
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            if (intent.extras != null) {
                val uri = intent.getStringExtra(FILE_UPLOAD_LINK)
                val category = intent.getParcelableExtra<Category>(CATEGORY)!!
                val isExistingCategory = intent.getBooleanExtra(IS_EXISTING_CATEGORY, false)
                val isEditingFile = intent.getBooleanExtra(IS_EDITING_FILE, false)
                // A value of -1 marks a missing file id or subject id. getSubjectId turns a
                // missing subject id into an empty string.
                val fileId = intent.getIntExtra(FILE_ID_KEY, -1)
                val fileName = intent.getStringExtra(FILE_NAME)
                val availableFrom = intent.getSerializableExtra(AVAILABLE_FROM) as DateTime
                val fileSubjectId = intent.getLongExtra(FILE_SUBJECT_ID_KEY, -1)

                val classroomId = getClassroomId(intent)

                try {
                    // Editing calls updateFile on the base service. A new link needs a
                    // FilesNetworkService; if the instance is not one, the cast throws and the
                    // catch below reports a network error.
                    val call = if(isEditingFile) {
                        networkService!!.updateFile(fileName, isExistingCategory, category, availableFrom, fileId)
                    } else {
                        (networkService as FilesNetworkService).uploadFileLink(
                            fileName,
                            uri,
                            isExistingCategory,
                            category,
                            availableFrom,
                            getSubjectId(fileSubjectId),
                            classroomId
                        )
                    }

                    // execute() blocks this worker thread until the reply arrives, so the next
                    // queued intent waits. A null call gives a null response, which the parsers
                    // pass on as a failure.
                    val response = call?.execute()
                    // Counted before the reply is parsed, so the progress text counts finished
                    // requests whether they succeeded or not.
                    synchronized(this) { numberOfUploads += 1 }
                    if(isEditingFile) {
                        parseFileEditResponse(response, fileId, fileSubjectId)
                    } else {
                        parseFileUploadResponse(response, fileId, fileSubjectId)
                    }

                } catch (e: Exception) {
                    // Any exception from building, executing or parsing the call, including a
                    // failed non-null assertion, is reported as the same generic network error.
                    val error = getString(R.string.network_error)
                    onError(error, fileId)
                }
            }
        }
    }

    /**
     * Sends an empty string, rather than omitting the value, when the intent has no classroom id
     * extra.
     */
    private fun getClassroomId(intent: Intent): String? {
        return if(intent.hasExtra(CLASSROOM_ID_KEY)) {
            intent.getStringExtra(CLASSROOM_ID_KEY)
        } else {
            ""
        }
    }

    /**
     * Maps the -1 default to an empty string and any other id to its decimal text; for example, 42
     * becomes "42".
     */
    private fun getSubjectId(subjectId : Long) : String {
        return if(subjectId == -1L) {
            ""
        } else {
            subjectId.toString()
        }
    }

    private fun parseFileEditResponse(response: Response<FileUploadResponse>?, fileId: Int, fileSubjectId: Long) {
        // Edits succeed on any 2xx status, while uploads require exactly 201, so a 200 reply to an
        // upload takes the error path.
        val isSuccess = response?.isSuccessful.orFalse()
        if(isSuccess) {
            synchronized(this) { numberOfSuccessUpload += 1 }
            val body = response!!.body()!!
            handleFileSuccessResponse(body, fileSubjectId, isEditingFile = true)
        } else {
            parseErrorResponse(response, fileId)
        }
    }

    private fun parseFileUploadResponse(response: Response<FileUploadResponse>?, fileId: Int, fileSubjectId: Long) {
        if(response != null && response.code() == SUCCESS_CREATED_CODE) {
            synchronized(this) { numberOfSuccessUpload += 1 }
            val body = response.body()!!
            handleFileSuccessResponse(body, fileSubjectId, isEditingFile = false)
        } else {
            parseErrorResponse(response, fileId)
        }
    }

    override fun onError(error: String, fileId: Int) {
        synchronized(this) { numberOfFail += 1 }
        handleFailResponse(error, fileId)
    }

    private fun handleFileSuccessResponse(body: FileUploadResponse, fileSubjectId: Long, isEditingFile: Boolean) {
        sendBroadcast(
            body,
            fileSubjectId,
            isEditingFile
        )

        // Example: with a total of 3, after two successes and one failure 2 + 1 >= 3, so the
        // summary replaces the progress notification and the service stops. After only one result,
        // the progress notification is rebuilt instead.
        val endUploadCondition = numberOfSuccessUpload + numberOfFail >= totalNumberOfFiles
        if (endUploadCondition) {
            updateUploadingNotification()
            stopSelf()
        } else {
            buildUploadingNotification()
        }
    }

    /**
     * The tally shows success and failure counts under notificationDoneId, not the foreground
     * notificationId.
     */
    private fun updateUploadingNotification() {
        val notificationMessage =
            "$numberOfSuccessUpload ${getString(R.string.success_upload)} , $numberOfFail ${getString(R.string.failed_upload)}"
        val message = getString(R.string.file_uploaded)
        notificationHelperUtils!!.updateUploadingNotification(
            message,
            notificationDoneId,
            notificationMessage
        )
    }

    private fun handleFailResponse(message: String, fileId : Int) {
        sendFileUploadedFailureBroadcast(message, fileId)
        // Unlike the success path, a failure refreshes the summary tally every time, not only when
        // the batch ends.
        updateUploadingNotification()
        val endUploadCondition = numberOfSuccessUpload + numberOfFail >= totalNumberOfFiles
        if (endUploadCondition) {
            stopSelf()
        }
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // Rebuilt on every start command, before buildUploadingNotification uses it.
        notificationHelperUtils =
            NotificationHelperUtils(this)
        // The total and the running counts come from the caller, which lets a batch split across
        // many starts carry its progress forward. The caller's counts may not yet hold results the
        // worker thread has just counted, so they only raise the service's own, under its lock.
        totalNumberOfFiles = intent!!.getIntExtra(FILES_NUMBER, 0)
        synchronized(this) {
            numberOfUploads = maxOf(numberOfUploads, intent.getIntExtra(FILE_UPLOAD_NUMBER, 0))
            numberOfSuccessUpload = maxOf(numberOfSuccessUpload, intent.getIntExtra(FILE_UPLOAD_SUCCESS_NUMBER, 0))
            numberOfFail = maxOf(numberOfFail, intent.getIntExtra(FILE_UPLOAD_FAILED_NUMBER, 0))
        }
        // Calling startForeground on each command keeps the service in the foreground and
        // refreshes the numberOfUploads/totalNumberOfFiles text, such as 2/5.
        buildUploadingNotification()
        // The superclass queues the intent for onHandleIntent and supplies the restart policy.
        return super.onStartCommand(
            intent,
            flags,
            startId
        )
    }

    private fun buildUploadingNotification() {
        val message = getString(R.string.uploading)
        val notificationMessage = "$message $numberOfUploads/$totalNumberOfFiles"
        startForeground(
            notificationId,
            notificationHelperUtils!!.buildUploadingNotification(
                notificationMessage
            )
        )
    }

    /**
     * Receivers tell outcomes apart by BROADCAST_RESULT. This path sends UPLOAD_FAIL with the
     * error text and file id; the success path sends UPLOAD_SUCCESS.
     */
    private fun sendFileUploadedFailureBroadcast(error: String, fileId: Int) {
        val intent =
            Intent(UPLOADING_BROADCAST)
        intent.putExtra(BROADCAST_MESSAGE, error)
        intent.putExtra(BROADCAST_RESULT, UPLOAD_FAIL)
        intent.putExtra(FILE_ID_KEY, fileId)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun sendBroadcast(body: FileUploadResponse, fileSubjectId: Long, isEditingFile: Boolean) {
        val categoryList = body.categoryList
        val documents = body.documents

        val intent =
            Intent(UPLOADING_BROADCAST)
        intent.putExtra(BROADCAST_MESSAGE, getString(R.string.file_uploaded))
        intent.putExtra(IS_EDITING_FILE, isEditingFile)
        intent.putExtra(BROADCAST_RESULT, UPLOAD_SUCCESS)
        // putParcelableArrayListExtra accepts only an ArrayList, hence the casts of the reply's
        // lists.
        intent.putParcelableArrayListExtra(FILE_UPLOADED, documents as java.util.ArrayList<Document>)
        intent.putExtra(FILE_SUBJECT_ID_KEY, fileSubjectId)
        intent.putParcelableArrayListExtra(SUBJECT_CATEGORY_LIST, categoryList as java.util.ArrayList<Category>)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        const val FILES_NUMBER = "file_number"
        const val FILE_UPLOAD_NUMBER = "file_upload_number"
        const val FILE_UPLOAD_SUCCESS_NUMBER = "file_upload_success_number"
        const val FILE_UPLOAD_FAILED_NUMBER = "file_upload_fail_number"
        /**
         * Two ids keep the end-of-batch summary separate from the foreground progress
         * notification.
         */
        const val notificationDoneId = 103
        const val notificationId = 102
        const val UPLOADING_BROADCAST = "upload_broadcast"
        const val UPLOAD_FAIL = 0
        const val UPLOAD_SUCCESS = 1
        const val CATEGORY = "category"
        const val IS_EXISTING_CATEGORY = "is_existing_category"
        const val IS_EDITING_FILE = "is_editing_file"
        const val FILE_ID_KEY = "file_id_key"
        const val FILE_NAME = "file_name"
        const val AVAILABLE_FROM = "available_from"
        const val FILE_UPLOAD_LINK = "file_upload_link"
        const val FILE_SUBJECT_ID_KEY = "file_subject_id_key"
        const val CLASSROOM_ID_KEY = "classroom_id_key"
        const val SUCCESS_CREATED_CODE = 201
        const val FILE_UPLOADED = "file_uploaded"
        const val SUBJECT_CATEGORY_LIST = "subject_category_list"
        const val BROADCAST_RESULT = "result"
        const val BROADCAST_MESSAGE = "message"
        const val FILE_URI = "file_uri"
    }
}
