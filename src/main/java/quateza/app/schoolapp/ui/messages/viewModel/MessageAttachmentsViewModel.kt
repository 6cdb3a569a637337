package quateza.app.schoolapp.ui.messages.viewModel

import android.app.DownloadManager
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.ui.shared.downloadFiles.generatedFileName
import quateza.app.schoolapp.ui.shared.downloadFiles.toLocaleFile
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import java.io.File

/**
 * Handles attachments downloading status,
 * every message attachment keeps its own status
 * */
interface MessageAttachmentsViewModel {

    /**
     * Implementers must supply these; lastFileDownloadingId is the id of the download whose
     * progress is being followed.
     */
    val downloadManager: DownloadManager
    var lastFileDownloadingId: Long
    var notifyItemChangeLiveData: SingleLiveEvent<Void>

    // Check that file downloaded before or not
    fun checkAttachmentDownloadedExistsInLocalStorage(attachmentName: String): Boolean {
        // Only the first element, the path, is used; the file's existence decides the later
        // branches.
        val filePath = FileUtils.getFormattedFileDownloadedPathAndStorageState(
            attachmentName,
            (this as MessagesViewModel).getApplication()
        )[0]
        return File(filePath).exists()
    }

    // Check hashMap contains a downloaded attachmentId download id
    fun checkMapContainsAttachment(messageAttachmentId: Int): Boolean =
        SharedPreferencesManager.getInstance().hashMap.containsKey(messageAttachmentId)

    // Get last download id for current attachment id
    fun getAttachmentDownloadingId(messageAttachmentId: Int): Long? =
        SharedPreferencesManager.getInstance().hashMap[messageAttachmentId]

    // Get message attachment id from the list using the message and attachment positions
    fun getMessageAttachmentId(messageAndAttachmentPosition: ArrayList<Int>): Int =
        with(this as MessagesViewModel) {
            // Screen 1 reads the inbox list, and any other value reads the sent list; positions
            // are [message index, attachment index].
            when (currentScreen) {
                // Inbox screen
                1 -> {
                    // Throws if the list or attachment list is null, or if either index is out of
                    // range.
                    inboxMessagesResponse.value?.get(messageAndAttachmentPosition[0])
                        ?.attachmentList?.get(messageAndAttachmentPosition[1])!!.attachmentId
                }
                else -> {
                    messagesSentResponse.value?.get(messageAndAttachmentPosition[0])
                        ?.attachmentList?.get(messageAndAttachmentPosition[1])!!.attachmentId
                }
            }
        }

    // Get the name the message attachment is downloaded under: the generated one when the download
    // fell back to it, else its file name
    fun getMessageAttachmentDownloadedName(messageAndAttachmentPosition: ArrayList<Int>): String =
        with(this as MessagesViewModel) {
            when (currentScreen) {
                // Inbox screen
                1 -> {
                    inboxMessagesResponse.value?.get(messageAndAttachmentPosition[0])
                        ?.attachmentList?.get(messageAndAttachmentPosition[1])!!
                }
                else -> {
                    messagesSentResponse.value?.get(messageAndAttachmentPosition[0])
                        ?.attachmentList?.get(messageAndAttachmentPosition[1])!!
                }
            }.let {
                if (it.toLocaleFile(getApplication(), it.generatedFileName()).exists()) it.generatedFileName()
                else it.fileName()
            }
        }

    // Check if file downloading status equals DownloadManager.STATUS_SUCCESSFUL, or no download id is saved
    fun checkMessageAttachmentDownloadStatus(messageAndAttachmentPosition: ArrayList<Int>): Boolean {
        val messageAttachmentId = getMessageAttachmentId(messageAndAttachmentPosition)
        // The saved id is looked up twice; a null id counts as done, so the caller deletes nothing
        // and opens the file.
        return getAttachmentDownloadingId(messageAttachmentId) == null ||
            FileUtils.getFileDownloadStatus(
            downloadManager,
            getAttachmentDownloadingId(messageAttachmentId)!!
        ) == DownloadManager.STATUS_SUCCESSFUL
    }

    // Delete downloaded file id for corresponding file
    fun deleteAttachmentDownloadingId(messageAttachmentId: Int) {
        // The id is removed once the download has ended, successful or failed, so unfinished
        // downloads can be resumed after a restart.
        return SharedPreferencesManager.getInstance().deleteDownloadedFileId(messageAttachmentId)
    }

    // Handle download attachment state according to its existence in local storage
    fun handleDownloadOrOpenAttachment(messageAndAttachmentPosition: ArrayList<Int>) {
        with(this as MessagesViewModel) {
            val messageAttachmentId = getMessageAttachmentId(messageAndAttachmentPosition)
            val messageAttachmentDownloadedName = getMessageAttachmentDownloadedName(messageAndAttachmentPosition)
            // No saved id means this attachment was never downloaded, so the whole decision goes
            // to the download-or-open path.
            if (!checkMapContainsAttachment(messageAttachmentId)) {
                // No download id saved, so we need to download the attachment
                downloadMessageAttachmentContentOrOpenAttachment(messageAndAttachmentPosition)
            } else {
                // A saved id without the file means the download is still running, so it is
                // tracked again instead of being started again.
                if (!checkAttachmentDownloadedExistsInLocalStorage(messageAttachmentDownloadedName)) {
                    // Handle restoring download attachment available
                    setAttachmentDownloadingStatusTrue(messageAndAttachmentPosition)
                    // Safe to force-unwrap because the map check above proved the key exists.
                    lastFileDownloadingId = getAttachmentDownloadingId(messageAttachmentId)!!
                } else {
                    // The file exists but may be partly written, so the DownloadManager status
                    // decides between waiting and opening.
                    if (!checkMessageAttachmentDownloadStatus(messageAndAttachmentPosition)) {
                        // Handle restoring download attachment available
                        setAttachmentDownloadingStatusTrue(messageAndAttachmentPosition)
                        lastFileDownloadingId = getAttachmentDownloadingId(messageAttachmentId)!!
                    } else {
                        // Download has finished, so its saved download id is no longer needed
                        deleteAttachmentDownloadingId(messageAttachmentId)
                        // Get suitable app to open the downloaded attachment with, as is already saved in local storage
                        openAttachmentWithSuitableProgram(messageAndAttachmentPosition)
                    }
                }
            }
        }
    }

    // Set attachment downloading status to be true
    fun setAttachmentDownloadingStatusTrue(messageAndAttachmentPosition: ArrayList<Int>) {
        // Changes the attachment item in place; the list LiveData is not set again, so the event
        // below tells the view to redraw.
        with(this as MessagesViewModel) {
            when (currentScreen) {
                // Inbox screen
                1 -> inboxMessagesResponse.value?.get(messageAndAttachmentPosition[0])
                    ?.attachmentList?.get(messageAndAttachmentPosition[1])!!.downloading = true
                else -> messagesSentResponse.value?.get(messageAndAttachmentPosition[0])
                    ?.attachmentList?.get(messageAndAttachmentPosition[1])!!.downloading = true
            }
            // A SingleLiveEvent is delivered only once, so a view that starts observing later will
            // not redraw twice.
            notifyItemChangeLiveData.call()
        }
    }
}
