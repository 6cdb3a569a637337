/*
 * Backs a message-thread screen: it loads the thread's messages, opens attachments that are
 * already on the device, and downloads the rest through the system DownloadManager. The thread
 * list lives in a LiveData that getMessagesThreadResponse creates lazily; writes to it use safe
 * calls, so they are silently dropped until that method has been called. Clicking an attachment
 * marks it as downloading, enqueues the download and records the download id on it.
 * handleMessageAttachmentReceiver then matches the completion broadcast against that id, clears
 * the flag and opens the file. Every change to a downloading flag is followed by
 * notifyingMessagesThread so the UI can redraw.
 */
package quateza.app.schoolapp.ui.messageThread.viewModel

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import java.io.File

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.extensions.toIntent
import quateza.app.schoolapp.network.deserializer.MessagesThreadResponse
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.ui.shared.downloadFiles.existsLocally
import quateza.app.schoolapp.ui.shared.downloadFiles.generatedFileName
import quateza.app.schoolapp.ui.shared.downloadFiles.toLocaleFile
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.NetworkUtils

import retrofit2.Response

class MessageThreadsViewModel(application: Application) : BaseViewModel(application) {
    val applicationContext: Application get() = getApplication<Application>()
    var currentBaseMessage: BaseMessage? = null
    var isInboxTab: Boolean? = null
    private var messagesThreadResponse: MutableLiveData<MutableList<BaseMessage>>? = null
    val notifyingMessagesThread = SingleLiveEvent<Void>()
    /**
     * Id of the most recent enqueued download; the receiver queries its status and resets it to 0
     * once the file has opened.
     */
    private var lastDownloadManagerId: Long = 0L
    /**
     * Index of the message whose attachment is downloading; handleMessageAttachmentReceiver looks
     * only at this message's attachments.
     */
    private var currentMessageThreadPosition: Int = 0
    var successReplyToMessage: Boolean = false
    val showMessageLiveEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val downloadManager: DownloadManager get() = applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val navigateTo = SingleLiveEvent<Intent>()
    /**
     * Only assigned when a click arrives with pendingPermission set, so the caller can repeat the
     * click after permission is granted.
     */
    var attachmentClicked: Attachment? = null
        private set

    fun loadMessageThreads() {
        // Inbox threads are fetched from the server, which requires currentBaseMessage to be
        // non-null. Other tabs show just currentBaseMessage, and only when the list is still null
        // or empty, so an existing list is never replaced.
        if (isInboxTab.orFalse()) {
            sendMessagesThreadRequest()
        } else {
            messagesThreadResponse?.value.isNullOrEmpty().takeIf { it }?.let {
                messagesThreadResponse?.value = mutableListOf(currentBaseMessage!!)
            }
        }
    }

    private fun sendMessagesThreadRequest() {
        networkService.getMessagesThread(currentBaseMessage?.id!!)?.enqueue(object : BaseNetworkCallback<MessagesThreadResponse>(getApplication(), this) {
            override fun onSuccessful(body: Response<MessagesThreadResponse>) {
                successDataLoaded.value = true
                // The server's list is published in reverse order; a null body sets the value to
                // null.
                messagesThreadResponse?.value = body.body()?.baseMessageList?.reversed()?.toMutableList()
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
            }

            override fun onNetworkError() {
                super.onNetworkError()
                showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
            }

            // A deactivated-student callback is deliberately handled with no action here.
            override fun onStudentDeactivated() {}
        })
    }

    /**
     * Omitting messageThreadPosition keeps the position from the previous click.
     */
    fun onAttachmentClicked(
        attachment: Attachment,
        messageThreadPosition: Int = currentMessageThreadPosition,
        pendingPermission: Boolean = false,
    ) {
        currentMessageThreadPosition = messageThreadPosition
        if (pendingPermission) {
            attachmentClicked = attachment
        } else {
            if (attachment.existsLocally(applicationContext)) {
                openAttachedFile(attachment)
            } else if (!NetworkUtils.isNetworkAvilable(applicationContext)) {
                showMessageLiveEvent.value = applicationContext.getString(R.string.network_error)
                return
            } else {
                // Clearing every flag first leaves this attachment as the only one marked, which
                // the receiver relies on when it takes the first downloading attachment.
                messagesThreadResponse?.value?.forEach {
                    it.attachmentList?.forEach {
                        it.downloading = false
                    }
                }
                attachment.downloading = true
                notifyingMessagesThread.call()
                try {
                    enqueueNewDownload(attachment, attachment.fileName())
                } catch (ex: IllegalArgumentException) {
                    if (ex.message?.contains("Invalid file URI") == true) {
                        enqueueNewDownload(attachment, attachment.generatedFileName())
                    } else {
                        throw ex
                    }
                }
            }
        }
    }

    private fun enqueueNewDownload(attachmentDTO: Attachment, filename: String) {
        lastDownloadManagerId = downloadManager.enqueue(
            FileUtils.buildDownloadRequest(FileUtils.getFormattedFileDownloadedPathAndStorageState(filename, applicationContext), attachmentDTO.url, filename)
        )
        // The id is stored on the attachment so the completion broadcast can be matched to it.
        attachmentDTO.downloadManagerId = lastDownloadManagerId
    }

    private fun openAttachedFile(attachmentDTO: Attachment) {
        val file = attachmentDTO.toLocaleFile(applicationContext, attachmentDTO.fileName())
        val downloadedFileWithGeneratedName = attachmentDTO.toLocaleFile(applicationContext, attachmentDTO.generatedFileName())
        // A file saved under the generated name wins over one saved under the attachment's own
        // name.
        val fileUri: File = if (downloadedFileWithGeneratedName.exists()) {
            attachmentDTO.toLocaleFile(applicationContext, attachmentDTO.generatedFileName())
        } else {
            file
        }
        val intent = fileUri.toIntent(applicationContext, attachmentDTO.attachmentType)
        navigateTo.value = intent
    }

    fun handleMessageAttachmentReceiver(intent: Intent) {
        with(intent) {
            // Falls back to -1L when the broadcast has no download id extra.
            val referenceID = getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // Returns early when there is no list or when the current message has no attachments
            // or no downloading attachment; otherwise the next line repeats the lookup and can use
            // !!.
            messagesThreadResponse?.value?.get(currentMessageThreadPosition)?.attachmentList?.firstOrNull { it.downloading } ?: return
            val messageAttachment = messagesThreadResponse?.value?.get(currentMessageThreadPosition)?.attachmentList?.firstOrNull { it.downloading }!!
            // Ignore broadcasts for other downloads and downloads that are no longer known to the manager
            if (messageAttachment.downloadManagerId != referenceID || getDownloadStatus(lastDownloadManagerId) == DownloadManager.ERROR_UNKNOWN) return
            // The flag is cleared and the UI refreshed before the status check, so the downloading
            // state also ends when the download failed.
            messageAttachment.downloading = false
            notifyingMessagesThread.call()
            if (getDownloadStatus(lastDownloadManagerId) != DownloadManager.STATUS_SUCCESSFUL) {
                showMessageLiveEvent.value = applicationContext.getString(R.string.openDocumentWithProgramError)
                return
            }
            lastDownloadManagerId = 0L
            openAttachedFile(messageAttachment)
        }

    }

    /**
     * Clears all download flags and refreshes the list before delegating to the inherited video
     * handler.
     */
    fun onVideoClicked(attachment: Attachment) {
        messagesThreadResponse?.value?.forEach {
            it.attachmentList?.forEach {
                it.downloading = false
            }
        }
        notifyingMessagesThread.call()
        onVideoAttachmentClicked(attachment)
    }

    private fun getDownloadStatus(fileDownloadId: Long): Int =
        FileUtils.getFileDownloadStatus(downloadManager, fileDownloadId)

    /**
     * A link click likewise cancels any downloading indicator shown in the thread.
     */
    fun onMessageLinkClicked() {
        messagesThreadResponse?.value?.forEach {
            it.attachmentList?.forEach {
                it.downloading = false
            }
        }
        notifyingMessagesThread.call()
    }

    /**
     * Both conditions must be true, and a null isInboxTab or currentBaseMessage counts as false.
     */
    fun replyButtonEnabled(): Boolean {
        return isInboxTab.orFalse() && currentBaseMessage?.receiverCanReply.orFalse()
    }

    /**
     * Creates the LiveData on first call and returns that same instance afterwards; call it before
     * loading, or loaded data is lost.
     */
    fun getMessagesThreadResponse(): MutableLiveData<MutableList<BaseMessage>> {
        return if (messagesThreadResponse == null) {
            messagesThreadResponse = MutableLiveData()
            messagesThreadResponse!!
        } else {
            messagesThreadResponse!!
        }
    }
}
