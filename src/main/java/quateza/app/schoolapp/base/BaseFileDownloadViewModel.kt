/*
 * Starts and tracks DownloadManager downloads of the document in lastSelectedDocument, then opens
 * the result in another app. downloadFileContent either opens an existing local copy through
 * openFileWithSuitableProgram or enqueues a download and records a document-id to download-id
 * entry in SharedPreferencesManager's hashMap. When the completion broadcast arrives,
 * handleFileReceiver matches its id against lastDownloadManagerFileId and that entry, then opens
 * the file or reports an error. Views observe navigateTo and notifyingFileListLiveData. Subclasses
 * react through the open hooks such as onFileDownloaded.
 */
package quateza.app.schoolapp.base

import android.annotation.SuppressLint
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.R
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.extensions.toIntent
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.ui.shared.downloadFiles.existsLocally
import quateza.app.schoolapp.ui.shared.downloadFiles.generatedFileName
import quateza.app.schoolapp.ui.shared.downloadFiles.toLocaleFile
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.notifyObserver
import quateza.app.schoolapp.utils.SharedPreferencesManager

open class BaseFileDownloadViewModel(application: Application) : BaseViewModel(application) {

    /**
     * DownloadManager id of the most recent enqueue; 0 means nothing is pending, and every
     * completion path resets it to 0.
     */
    open var lastDownloadManagerFileId: Long = 0
    /**
     * A SingleLiveEvent, so each open-file Intent reaches the view once rather than on every
     * re-observation.
     */
    open val navigateTo = SingleLiveEvent<Intent>()
    open val navigateToVideo = SingleLiveEvent<Document>()
    open val navigateToLink = SingleLiveEvent<Document>()
    val closeAllSwipeLiveData = SingleLiveEvent<Void>()
    var lastSelectedDocument: Document? = null
    /**
     * Name given to the downloaded file. It is set to fileName() before each enqueue, or to
     * generatedFileName() on the retry.
     */
    var currentDocumentName: String? = null
    @JvmField
    var notifyingFileListLiveData: MutableLiveData<Void> = MutableLiveData()

    fun getNotifyingFileListLiveData() = notifyingFileListLiveData

    fun deleteFileDownloadingId(fileId: Int) {
        SharedPreferencesManager.getInstance().deleteDownloadedFileId(fileId)
    }

    /**
     * Returns null when the document has no recorded download.
     */
    fun getFileDownloadingId(fileId: Int): Long? {
        return SharedPreferencesManager.getInstance().hashMap[fileId]
    }

    fun checkMapContainsFile(fileId: Int): Boolean {
        return SharedPreferencesManager.getInstance().hashMap.containsKey(fileId)
    }

    private fun addFileDownloadingId(fileId: Int, downloadId: Long) {
        SharedPreferencesManager.getInstance().addDownloadingFileId(fileId, downloadId)
    }

    /**
     * Returns COLUMN_STATUS of the download's first row, or 1000 when DownloadManager has no row
     * for that id; `use` closes the cursor either way.
     */
    @SuppressLint("Range")
    private fun getDownloadStatus(fileDownloadId: Long): Int {
        val query = DownloadManager.Query().apply {
            setFilterById(fileDownloadId)
        }

        val downloadManager =
            getApplication<Application>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val cursor = downloadManager.query(query)
        return cursor.use {
            if (cursor.moveToFirst()) {
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            } else 1000 // return an arbitrary undefined invalid status
        }
    }

    /**
     * True only when the download id stored for this document equals the id carried by the
     * broadcast, e.g. stored 42 and broadcast 42.
     */
    private fun checkFileDownloadedLocal(
        item: Document, broadcastDownloadedId: Long
    ): Boolean {
        if (getFileDownloadingId(item.id) != null) {
            val fileDownloadingId = getFileDownloadingId(item.id)
            if (fileDownloadingId != null && fileDownloadingId == broadcastDownloadedId) {
                return true
            }
        }
        return false
    }

    open fun handleUpdateLastSubjectFileDownloadingStatus() {}


    /**
     * Clears tracking and the downloading flag before calling onFileDownloaded, so the subclass
     * hook sees the finished state. Requires attachmentType to be non-null.
     */
    private fun handleOpenFileAndUpdateUI(item: Document) {
        deleteFileDownloadingId(item.id)
        lastDownloadManagerFileId = 0
        item.isDownloading = false
        onFileDownloaded(item)
        val application = getApplication<Application>()
        var file = item.toLocaleFile(application, item.fileName())
        // Prefers the file saved under the generated name, which exists when the first enqueue
        // fell back to it.
        if (item.toLocaleFile(application, item.generatedFileName()).exists()) {
            file = item.toLocaleFile(application, item.generatedFileName())
        }
        navigateTo.value = file.toIntent(
            application,
            item.attachmentType!!
        )
    }

    /**
     * Only the first document flagged isDownloading is handled. If none is flagged, the broadcast
     * is ignored.
     */
    @SuppressLint("Range")
    fun handleFileReceiver(intent: Intent, filesResponse: MutableLiveData<List<Document>>?) {
        // -1 if the broadcast lacks the id extra.
        val broadcastDownloadedId = intent.getLongExtra(
            DownloadManager.EXTRA_DOWNLOAD_ID, -1
        )
        val item = filesResponse?.value?.firstOrNull { it.isDownloading }
        item?.let {
            // With lastDownloadManagerFileId 42, broadcast id 42 and a stored row, the status
            // decides success or error. Any other id, or a missing row, goes to the last branch.
            if (broadcastDownloadedId == lastDownloadManagerFileId && getDownloadStatus(
                    lastDownloadManagerFileId
                ) != 1000
            ) {
                if (getDownloadStatus(lastDownloadManagerFileId) == DownloadManager.STATUS_SUCCESSFUL) {
                    // The file is opened only if the stored mapping also matches; the list is
                    // refreshed either way.
                    if (checkFileDownloadedLocal(
                            item,
                            broadcastDownloadedId
                        )
                    ) {
                        handleOpenFileAndUpdateUI(item)
                    }
                    notifyingFileListLiveData.notifyObserver()
                    lastDownloadManagerFileId = 0
                } else {
                    deleteFileDownloadingId(item.id)
                    filesResponse?.value?.firstOrNull { it.isDownloading }?.isDownloading = false
                    notifyingFileListLiveData.notifyObserver()
                    showMessage.value = getApplication<Application>().resources
                        .getString(R.string.openDocumentWithProgramError)
                }
            } else { // Other download or unknown status
                deleteFileDownloadingId(item.id)
                notifyingFileListLiveData.notifyObserver()
            }
        }
    }

    /**
     * Does nothing unless both a document and a name are set. Otherwise the enqueue's id replaces
     * lastDownloadManagerFileId.
     */
    private fun downloadDocument() {
        if (lastSelectedDocument != null && currentDocumentName != null) {
            val downloadManager =
                getApplication<Application>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val path = FileUtils.getFormattedFileDownloadedPathAndStorageState(
                currentDocumentName!!, getApplication<Application>()
            )

            lastDownloadManagerFileId = downloadManager.enqueue(
                FileUtils.buildDownloadRequest(
                    path, lastSelectedDocument!!.attachment!!, currentDocumentName!!
                )
            )
        }
    }

    open fun onFileDownloaded(document: Document) {}

    open fun onEditFileClicked(document: Document) {}

    open fun deleteFile(document: Document) {}

    /**
     * Locks on this view model, so overlapping calls run one after another.
     */
    @Synchronized
    fun downloadFileContent() {
        lastSelectedDocument?.let { item ->
            item.isDownloading = true
            // Marks the item as downloading and refreshes the list before any download work
            // starts.
            notifyingFileListLiveData.notifyObserver()
            val application = getApplication<Application>()
            if (item.existsLocally(application)) {
                openFileWithSuitableProgram()
            } else {
                // DownloadManager rejects some names with "Invalid file URI". In that case the
                // download is retried once under the generated name; any other
                // IllegalArgumentException propagates.
                try {
                    currentDocumentName = item.fileName()
                    downloadDocument()
                } catch (iae: IllegalArgumentException) {
                    // Use generated name
                    if (iae.message?.contains("Invalid file URI").orFalse()) {
                        currentDocumentName = item.generatedFileName()
                        downloadDocument()
                    } else {
                        throw iae
                    }
                }
                // Stores the id just enqueued so handleFileReceiver can match the completion
                // broadcast to this document.
                addFileDownloadingId(item.id, lastDownloadManagerFileId)
            }
        }
    }

    /**
     * Marks the document viewed and emits an ACTION_VIEW Intent for its local copy, preferring the
     * generated-name file when it exists.
     */
    fun openFileWithSuitableProgram() {
        lastSelectedDocument?.let { item ->
            val openFile = Intent(Intent.ACTION_VIEW)
            lastDownloadManagerFileId = 0
            item.isDownloading = false
            item.isViewed = true

            // Lets the receiving app read the content URI without holding storage permission.
            openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val application = getApplication<Application>()
            var file = item.toLocaleFile(application, item.fileName())
            if (item.toLocaleFile(application, item.generatedFileName()).exists()) {
                file = item.toLocaleFile(application, item.generatedFileName())
            }
            file?.let {
                // The authority must match a FileProvider declared for this package; getUriForFile
                // throws if the file lies outside its configured paths.
                val uri = FileProvider.getUriForFile(
                    application,
                    application.applicationContext.packageName + ".provider",
                    it
                )

                openFile.setDataAndType(uri, item.attachmentType)
                navigateTo.value = openFile
            }

        }
    }
}
