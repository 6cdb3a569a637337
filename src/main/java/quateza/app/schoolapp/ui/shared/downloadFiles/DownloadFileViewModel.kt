/*
 * Supplies view models with default methods that download and open homework attachments through
 * the system DownloadManager. A click opens the file if it already exists locally. Otherwise,
 * after a network check, it marks only that attachment as in progress and enqueues a download,
 * remembering the download id. The completion broadcast intent is passed to
 * onAttachmentDownloaded, which matches the id, clears the progress flag, and either opens the
 * file or shows an error. Files are opened by posting an Intent to navigateTo, and
 * refreshAttachmentList lets the implementer redraw after each flag change.
 */
package quateza.app.schoolapp.ui.shared.downloadFiles

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.extensions.toIntent
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.NetworkUtils

interface DownloadFileViewModel {

    val showMessageLiveEvent: SingleLiveEvent<String>
    val navigateTo: SingleLiveEvent<Intent>
    /**
     * The cast makes BaseViewModel a requirement for implementers; any other implementer throws
     * ClassCastException here.
     */
    val applicationContext: Application
        get() = (this as BaseViewModel).getApplication()

    val downloadManager: DownloadManager
        get() = applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    var attachmentClicked: HomeworkAttachment?
    var lastDownloadManagerId: Long

    fun refreshAttachmentList(): Unit

    fun attachmentList(): List<HomeworkAttachment?>?


    fun onAttachmentClicked(homeworkAttachment: HomeworkAttachment, pendingPermission: Boolean = false) {
        // With pendingPermission set, the attachment is only stored in attachmentClicked, and
        // nothing is opened or downloaded.
        if (pendingPermission){
            attachmentClicked = homeworkAttachment
            return
        }

        with(homeworkAttachment) {
            if(existsLocally(applicationContext)) {
                openAttachedFile(homeworkAttachment)
            } else {
                if (NetworkUtils.isNetworkAvilable(applicationContext).not()) {
                    showMessageLiveEvent.value = applicationContext.getString(R.string.network_error)
                } else {

                    // Clearing every flag first means at most one attachment shows progress at a
                    // time.
                    attachmentList()?.forEach{
                        it?.downloadInProgress = false
                    }

                    downloadInProgress = true
                    refreshAttachmentList()

                    try {
                        enqueueNewDownload(homeworkAttachment, fileName())
                    }catch(e:IllegalArgumentException){
                        // retry with the generated file name when the original one is rejected as an invalid URI
                        if (e.message?.contains("Invalid file URI").orFalse()) {
                            enqueueNewDownload(homeworkAttachment, generatedFileName())
                        }
                        else throw e
                    }
                }
            }
        }
    }

    fun onAttachmentDownloaded(intent: Intent) {

        // Falls back to -1L when the intent carries no download id.
        val recievedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)

        // The return leaves the whole method, so the first in-progress item that fails a check
        // stops the scan. When no row exists for lastDownloadManagerId, getDownloadStatus returns
        // its default of 1000. That value equals DownloadManager.ERROR_UNKNOWN, so a download the
        // manager no longer lists also ends here.
        attachmentList()?.filterNotNull()?.filter { it.downloadInProgress.orFalse() }?.forEach {
            if (it.downloadManagerId == null || recievedDownloadId != it.downloadManagerId ||
                getDownloadStatus(lastDownloadManagerId) == DownloadManager.ERROR_UNKNOWN){
                return
            }

            it.downloadInProgress = false
            refreshAttachmentList()
            if (getDownloadStatus(lastDownloadManagerId) == DownloadManager.STATUS_SUCCESSFUL) {
                // Resetting the id to 0 happens only on success; the failure branch keeps the old
                // id.
                lastDownloadManagerId = 0L // reset last download manager id
                openAttachedFile(it)
            } else {
              showMessageLiveEvent.value = applicationContext.getString(R.string.openDocumentWithProgramError)
              return
            }
        }
    }

    /**
     * Builds the target path and request through FileUtils, then enqueues it. The id is stored
     * both in lastDownloadManagerId and on the attachment so that the completion broadcast can be
     * matched. A null url throws at the !! below.
     */
    private fun enqueueNewDownload(
        homeworkAttachment: HomeworkAttachment,
        fileName: String
    ) {

        val formattedFileDownloadedPathAndStorageState = FileUtils.getFormattedFileDownloadedPathAndStorageState(
            fileName,
            applicationContext
        )

        val request = FileUtils.buildDownloadRequest(
            formattedFileDownloadedPathAndStorageState,
            homeworkAttachment.url!!,
            fileName
        )
        lastDownloadManagerId = downloadManager.enqueue(request)
        homeworkAttachment.downloadManagerId = lastDownloadManagerId
    }

    private fun openAttachedFile(homeworkAttachment: HomeworkAttachment) {
        with(homeworkAttachment) {

            // Prefers the generated alias when that file exists, otherwise the original name. This
            // matches the fallback name used when the original name was rejected at enqueue.
            val fileNativeName = toLocaleFile(applicationContext, homeworkAttachment.fileName())
            val candidateFileNameAlias = toLocaleFile(applicationContext, generatedFileName())
            val fileName =
                if((candidateFileNameAlias).exists())
                    candidateFileNameAlias
                else
                    fileNativeName


            // A null attachmentType throws here. The built intent is posted for the screen to
            // launch.
            fileName.toIntent(applicationContext, attachmentType!!).apply {
                navigateTo.value = this
            }
        }
    }

    /**
     * Queries the manager by id and reads the status column of the first row. With no row, the
     * initial 1000 is returned. The cursor is closed after reading in either case.
     */
    private fun getDownloadStatus(fileDownloadId: Long): Int {
        var fileDownloadStatus = 1000
        val downloadManagerQuery = DownloadManager.Query()
        downloadManagerQuery.setFilterById(fileDownloadId)
        downloadManager.query(downloadManagerQuery).apply {
            if (moveToFirst()) {
                fileDownloadStatus = getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        }.close()
        return fileDownloadStatus
    }

}
