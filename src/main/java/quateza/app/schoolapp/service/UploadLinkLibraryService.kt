/*
 * Uploads library links one intent at a time on the IntentService worker thread, sending each
 * through NetworkService and waiting for the reply. Every start from onStartCommand sets the
 * expected total, merges the sender's running counts and keeps the service in the foreground with
 * an "uploading n/total" notification. Each result raises a success or fail counter and is sent as
 * a local broadcast on LIBRARY_LINK_UPLOADING_BROADCAST. Once success plus fail reaches the total,
 * the summary notification is shown and the service stops itself. The counters are shared between
 * the main thread and the worker and are changed under the service's lock.
 */
package quateza.app.schoolapp.service

import android.app.IntentService
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager


import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.LibraryFileUploadResponse
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.network.models.files.SubjectBatch
import quateza.app.schoolapp.utils.NotificationHelperUtils

import retrofit2.Response

/**
 * IntentService handles one intent at a time on a worker thread, which raises the counters below,
 * while onStartCommand merges each new start's counts into them on the main thread; both do so
 * holding the service's lock.
 */
class UploadLinkLibraryService : IntentService("UploadFileService"), ParseErrors {

    private var networkService: NetworkService? = null
    /**
     * numberOfUploads counts requests whose call returned, before the reply is judged, and feeds
     * the progress text. Success and fail counts decide when the service stops.
     */
    private var numberOfSuccessUpload = 0
    private var numberOfFail = 0
    private var totalNumberOfFiles = 0
    private var numberOfUploads = 0
    private var notificationHelperUtils: NotificationHelperUtils? = null

    override fun onCreate() {
        super.onCreate()
        // onCreate runs before any start is handled, so networkService is set before the worker
        // uses it.
        networkService = NetworkService.getInstance(applicationContext)
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.run {
            if (extras != null) {

                val link = intent.getStringExtra(LIBRARY_LINK_FILE_UPLOAD_LINK)
                // The literal keys here have the same values as LIBRARY_LINK_CATEGORY and
                // LIBRARY_LINK_IS_EXISTING_CATEGORY. The category extra is required: it is read
                // before the try, so if it is missing the failure is not reported as a failed
                // upload.
                val category = intent.getParcelableExtra<Category>("category")!!
                val isNewCategory = intent.getBooleanExtra("is_existing_category",false)
                // fileId defaults to -1 and is sent back in failure broadcasts so that the
                // receiver can tell which item failed.
                val fileId = intent.getIntExtra(LIBRARY_LINK_FILE_ID_KEY,-1)
                val fileName = intent.getStringExtra(LIBRARY_LINK_NAME)
                var fileSubjectId =  intent.getStringExtra(LIBRARY_LINK_FILE_SUBJECT_ID_KEY)
                if (fileSubjectId == null) fileSubjectId = ""
                val fileBatchId = intent.getStringExtra(LIBRARY_LINK_FILE_BATCH_ID_KEY)
                try {
                    // execute() blocks the worker thread until the reply arrives. If
                    // uploadFileLinkLibrary returns null, res is null and the reply is handled as
                    // an error.
                    val res = networkService!!.uploadFileLinkLibrary(fileName,link,isNewCategory,category,fileSubjectId,fileBatchId)?.execute()
                    synchronized(this@UploadLinkLibraryService) { numberOfUploads++ }
                    parseFileUploadResponse(res,fileId,fileSubjectId)
                }
                catch (e:Exception){
                    // Any exception from the call or from handling its response is reported as a
                    // failed upload.
                    val error = getString(R.string.network_error)
                    onError(error,fileId)
                }
            }
        }
    }

    private fun parseFileUploadResponse(response: Response<LibraryFileUploadResponse>?, fileId : Int,fileSubjectId : String) {

        // Only status 201 counts as success. Any other code, such as 200, or a null response goes
        // to parseErrorResponse.
        if (response != null && response.code()== LIBRARY_LINK_SUCCESS_CREATED_CODE){
            synchronized(this) { numberOfSuccessUpload++ }
            val body = response.body()!!
            handleFileSuccessResponse(body,fileSubjectId)
        }
        else{
            parseErrorResponse(response,fileId)
        }
    }

    /**
     * onError is the ParseErrors callback and is also called from the catch block in
     * onHandleIntent. It counts one failure, then broadcasts it and refreshes the summary.
     */
    override fun onError(error: String, fileId: Int) {
        synchronized(this) { numberOfFail++ }
        handleFailResponse(error,fileId)
    }

    private fun handleFileSuccessResponse(fileUploadResponse: LibraryFileUploadResponse, fileSubjectId : String) {

        sendBroadcast(fileUploadResponse,fileSubjectId)
        // With a total of 3, after 2 successes and 1 failure, 3 >= 3 shows the summary and stops.
        // After only 1 success, the progress notification is rebuilt instead.
        if (numberOfSuccessUpload+numberOfFail >= totalNumberOfFiles){
            updateUploadingNotification()
            stopSelf()
        }
        else buildUploadingNotification()
    }

    private fun updateUploadingNotification() {
        // The summary shows both tallies, for example "2 succeeded , 1 failed", using the app's
        // strings.
        val contentText = "$numberOfSuccessUpload ${getString(R.string.success_upload)} , $numberOfFail ${getString(R.string.failed_upload)}"
        val description =  getString(R.string.file_uploaded)
        notificationHelperUtils!!.updateUploadingNotification(description,LIBRARY_LINK_NOTIFICATION_DONE_ID,contentText)
    }

    private fun handleFailResponse(message: String,fileId: Int) {
        sendFileUploadedFailureBroadcast(message,fileId)
        // Unlike the success path, every failure refreshes the summary notification, even before
        // the last result is in.
        updateUploadingNotification()
        if (numberOfSuccessUpload+numberOfFail >= totalNumberOfFiles) stopSelf()
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The helper has to exist before super.onStartCommand queues the intent for the worker,
        // because the worker's result handlers use it.
        notificationHelperUtils = NotificationHelperUtils(this)
        // Each start sets the total from the intent. The sender's running counts may not yet hold
        // results the worker has just counted, so they only raise the service's own.
        totalNumberOfFiles = intent!!.getIntExtra(LIBRARY_LINK_FILES_NUMBER,0)
        synchronized(this) {
            numberOfUploads = maxOf(numberOfUploads, intent.getIntExtra(LIBRARY_LINK_FILE_UPLOAD_NUMBER,0))
            numberOfSuccessUpload = maxOf(numberOfSuccessUpload, intent.getIntExtra(LIBRARY_LINK_FILE_UPLOAD_SUCCESS_NUMBER,0))
            numberOfFail = maxOf(numberOfFail, intent.getIntExtra(LIBRARY_LINK_FILE_UPLOAD_FAILED_NUMBER,0))
        }
        // startForeground is called on every start, keeping the service in the foreground while
        // intents are queued.
        buildUploadingNotification()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun buildUploadingNotification() {
        val description = "${getString(R.string.uploading)} $numberOfUploads/$totalNumberOfFiles"
        // Each call posts under LIBRARY_LINK_NOTIFICATION_ID, so the new progress text replaces
        // the previous one.
        startForeground(LIBRARY_LINK_NOTIFICATION_ID,notificationHelperUtils!!.buildUploadingNotification(description))
    }

    private fun sendFileUploadedFailureBroadcast(message: String?,fileId: Int) {
        val broadCastIntent = Intent(LIBRARY_LINK_UPLOADING_BROADCAST)
            .putExtra(LIBRARY_LINK_BROADCAST_MESSAGE,message)
            .putExtra(LIBRARY_LINK_BROADCAST_RESULT, LIBRARY_LINK_UPLOAD_FAIL)
            .putExtra(LIBRARY_LINK_FILE_ID_KEY,fileId)
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
    }

    private fun sendBroadcast(fileDetailsResponse: LibraryFileUploadResponse,fileSubjectId: String){

        val subjectCategoryList = fileDetailsResponse.subjectBatchesList
        val file = fileDetailsResponse.libraryDocuments

        // putParcelableArrayListExtra takes an ArrayList, so both response lists are cast. A list
        // of another runtime type throws ClassCastException.
        val broadCastIntent = Intent(LIBRARY_LINK_UPLOADING_BROADCAST)
            .putExtra(LIBRARY_LINK_BROADCAST_MESSAGE,getString(R.string.file_uploaded))
            .putExtra(LIBRARY_LINK_BROADCAST_RESULT, LIBRARY_LINK_UPLOAD_SUCCESS)
            .putParcelableArrayListExtra(LIBRARY_LINK_FILE_UPLOADED, file as ArrayList<LibraryDocument>)
            .putExtra(LIBRARY_LINK_FILE_SUBJECT_ID_KEY,fileSubjectId)
            .putParcelableArrayListExtra(LIBRARY_LINK_SUBJECT_CATEGORY_LIST, subjectCategoryList as ArrayList<SubjectBatch>)

        LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent)
    }

    companion object {
        const val LIBRARY_LINK_BROADCAST_MESSAGE = "message"
        const val LIBRARY_LINK_BROADCAST_RESULT = "result"
        const val LIBRARY_LINK_FILES_NUMBER = "file_number"
        /**
         * 102 is the ongoing foreground progress notification and 103 the separate summary shown
         * by updateUploadingNotification.
         */
        const val LIBRARY_LINK_NOTIFICATION_ID = 102
        const val LIBRARY_LINK_NOTIFICATION_DONE_ID = 103
        const val LIBRARY_LINK_UPLOADING_BROADCAST = "library_file_upload_broadcast"
        /**
         * These values are sent under LIBRARY_LINK_BROADCAST_RESULT to tell receivers whether an
         * item succeeded or failed.
         */
        const val LIBRARY_LINK_UPLOAD_SUCCESS = 1
        const val LIBRARY_LINK_UPLOAD_FAIL = 0
        const val LIBRARY_LINK_FILE_UPLOADED = "file_uploaded"
        const val LIBRARY_LINK_FILE_ID_KEY = "file_id_key"
        const val LIBRARY_LINK_FILE_SUBJECT_ID_KEY = "file_subject_id_key"
        const val LIBRARY_LINK_FILE_BATCH_ID_KEY = "file_batch_id_key"
        const val LIBRARY_LINK_SUBJECT_CATEGORY_LIST = "subject_category_list"
        const val LIBRARY_LINK_FILE_UPLOAD_NUMBER = "file_upload_number"
        const val LIBRARY_LINK_FILE_UPLOAD_SUCCESS_NUMBER = "file_upload_success_number"
        const val LIBRARY_LINK_FILE_UPLOAD_FAILED_NUMBER = "file_upload_fail_number"
        const val LIBRARY_LINK_NAME = "file_name"
        const val LIBRARY_LINK_IS_EXISTING_CATEGORY = "is_existing_category"
        const val LIBRARY_LINK_FILE_UPLOAD_LINK = "file_upload_link"
        const val LIBRARY_LINK_CATEGORY = "category"
        /**
         * 201 is the HTTP Created status.
         */
        const val LIBRARY_LINK_SUCCESS_CREATED_CODE = 201
    }
}
