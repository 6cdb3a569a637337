/*
 * Holds the inbox and sent message lists for the messages screens and handles downloading and
 * opening their attachments. An attachment is addressed by a two-element position list, message
 * index then attachment index. That pair is looked up in the inbox list when currentScreen is 1
 * and in the sent list otherwise. A click records the pair as current, then either opens a local
 * copy or enqueues a DownloadManager request whose id goes into lastFileDownloadingId and is saved
 * per attachment id in SharedPreferencesManager. The download-complete broadcast goes to
 * handleMessageAttachmentReceiver, which matches ids and then opens the file or reports failure.
 * UI reactions leave through SingleLiveEvent fields, such as a viewer Intent or an item-refresh
 * call.
 */
package quateza.app.schoolapp.ui.messages.viewModel

import android.annotation.SuppressLint
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import java.io.File
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.network.models.MessageInbox
import quateza.app.schoolapp.network.models.MessagesSent
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.ui.shared.downloadFiles.DownloadableItem
import quateza.app.schoolapp.ui.shared.downloadFiles.existsLocally
import quateza.app.schoolapp.ui.shared.downloadFiles.generatedFileName
import quateza.app.schoolapp.ui.shared.downloadFiles.toLocaleFile
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

@SuppressLint("CheckResult")
class MessagesViewModel(application: Application) : BaseViewModel(application),
    LoadSentMessagesViewModel, LoadInboxMessagesViewModel, MessageAttachmentsViewModel {


    //Send Message vars
    var isSendMessageFabRotated = SingleLiveEvent<Boolean>()
    /**
     * Set to the message index, the first element of the pair, whenever an attachment is opened.
     */
    var messagePosition = SingleLiveEvent<Int>()
    /**
     * Carries the ACTION_VIEW Intent built by openAttachmentWithSuitableProgram to the observer
     * that launches it.
     */
    var startOpenFileActivityEvent: SingleLiveEvent<Intent>? = SingleLiveEvent()
    /**
     * Emits the message tapped in either list; onMessageItemClicked sets it together with the
     * stored inbox or sent position.
     */
    val startMessageThread = SingleLiveEvent<BaseMessage>()

    //Common for both inbox and sent
    override var notifyItemChangeLiveData: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * System DownloadManager used both to enqueue attachment downloads and to query their status
     * when a broadcast arrives.
     */
    override val downloadManager: DownloadManager =
        getApplication<Application>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    //Attachments Vars
    private var lastMessageAndAttachmentPosition = ArrayList<Int>()

    //Sent Messages Vars
    override var isFinishedSentMessagesRequest = true
    /**
     * Paging for each list starts at FIRST_PAGE_NUMBER.
     */
    override var sentPageNumber = FIRST_PAGE_NUMBER
    var messagesSentResponse = MutableLiveData<MutableList<MessagesSent>>()
    /**
     * Selects which list a position pair refers to: 1 means the inbox list, and any other value
     * means the sent list.
     */
    var currentScreen = 1
    var progressBarEndlessLoading = SingleLiveEvent<Boolean>()
    /**
     * Pair of the attachment whose download or open is in progress. It is emptied once the file is
     * opened, and while it is empty the download broadcast is ignored.
     */
    var currentMessageAndAttachmentPosition = ArrayList<Int>()

    //Get Inbox Messages Vars
    override var isFinishedInboxMessagesRequest = true
    override var inboxPageNumber = FIRST_PAGE_NUMBER
    var inboxMessagesResponse = MutableLiveData<MutableList<MessageInbox>>()

    //used to determine if all the messages are loaded or not
    override var allInboxMessagesAreDisplayed: Boolean? = null
    override var allSentMessagesAreDisplayed: Boolean? = null

    /**
     * Id returned by the latest DownloadManager.enqueue call, or 0 before any. Each new enqueue
     * replaces it, so a broadcast for an earlier download no longer matches and is skipped.
     */
    override var lastFileDownloadingId: Long = 0


    /**
     * Index of the last tapped message, kept separately for each list by onMessageItemClicked.
     */
    var messageInboxPosition: Int = 0
    var messageSentPosition: Int = 0


    init {
        // The send-message button starts out not rotated.
        isSendMessageFabRotated.value = false
    }

    /**
     * Saves the download id under the attachment id, so the receiver can later confirm that a
     * finished download belongs to that attachment.
     */
    private fun addAttachmentDownloadingId(messageAttachmentId: Int, downloadingId: Long) {
        SharedPreferencesManager.getInstance()
            .addDownloadingFileId(messageAttachmentId, downloadingId)
    }

    /**
     * True only when a stored id exists for the attachment and equals the broadcast id. For
     * example, stored 42 and broadcast 42 gives true, and no stored id gives false.
     */
    private fun checkFileDownloadedLocal(messageAttachmentId: Int, broadcastDownloadedId: Long) =
        getAttachmentDownloadingId(messageAttachmentId) != null && getAttachmentDownloadingId(
            messageAttachmentId
        ) == broadcastDownloadedId


    /**
     * Drops the stored download id for the attachment, then opens its local file.
     */
    private fun handleOpenFileAndUpdateAttachmentDownloadingStatus(messageAndAttachmentPosition: ArrayList<Int>) {
        deleteAttachmentDownloadingId(getMessageAttachmentId(messageAndAttachmentPosition))
        openAttachmentWithSuitableProgram(messageAndAttachmentPosition)
    }


    fun onMessageAttachmentClicked(messageAndAttachmentPosition: ArrayList<Int>) {
        // Copies the positions, so later changes to the caller's list do not alter the current
        // pair.
        val messagePositionsList = ArrayList<Int>()
        messagePositionsList.addAll(messageAndAttachmentPosition)
        // An empty argument falls back to the pair saved by setLastMessageAndAttachmentPosition.
        if (messagePositionsList.isEmpty()) {
            messagePositionsList.addAll(lastMessageAndAttachmentPosition)
        }
        // Clears the downloading flag of the previously selected attachment before switching to
        // the new one.
        if (currentMessageAndAttachmentPosition.isNotEmpty())
            setAttachmentDownloadingStatusFalse(currentMessageAndAttachmentPosition)
        currentMessageAndAttachmentPosition.clear()
        currentMessageAndAttachmentPosition.addAll(messagePositionsList)
        // Online, handleDownloadOrOpenAttachment decides whether to download or open. Offline, the
        // file is opened only when it exists locally and its download status check passes;
        // otherwise the network error text is shown.
        if (checkIfThereIsInternet())
            handleDownloadOrOpenAttachment(messagePositionsList)
        else {
            if (checkAttachmentDownloadedExistsInLocalStorage(
                    getMessageAttachmentDownloadedName(messagePositionsList)
                ) && checkMessageAttachmentDownloadStatus(messagePositionsList)
            )
                handleOpenFileAndUpdateAttachmentDownloadingStatus(messagePositionsList)
            else
                showMessage.value = getApplication<Application>().getString(R.string.network_error)
        }
    }

    fun openAttachmentWithSuitableProgram(messageAndAttachmentPosition: ArrayList<Int>) {
        // Clearing the flag also fires notifyItemChangeLiveData, so the item is redrawn.
        setAttachmentDownloadingStatusFalse(messageAndAttachmentPosition)
        messagePosition.value = messageAndAttachmentPosition[0]
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val messageAttachment = getMessageAttachment(messageAndAttachmentPosition)
        // With no attachment at that position, nothing is emitted and the current pair stays set.
        messageAttachment?.let { attachment ->
            var fileToBeOpened: File = (attachment as DownloadableItem).toLocaleFile(
                getApplication(),
                attachment.fileName()
            )
            // A download rejected under the attachment's own file name is retried under
            // generatedFileName. That copy is therefore used when it exists; otherwise the file
            // named by fileName() is opened.
            if (attachment.toLocaleFile(getApplication(), attachment.generatedFileName())
                    .exists()
            )
                fileToBeOpened = attachment.toLocaleFile(getApplication(), attachment.generatedFileName())


            // The file is shared through a FileProvider whose authority is the package name plus
            // ".provider". The attachment type serves as the MIME type, and read access comes from
            // the flag set above.
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    getApplication(),
                    getApplication<Application>().applicationContext.packageName + ".provider",
                    fileToBeOpened
                ), attachment.attachmentType
            )
            startOpenFileActivityEvent!!.value = intent
            // Clearing the current pair ends this open, so a later broadcast is skipped.
            currentMessageAndAttachmentPosition.clear()
        }

    }

    /**
     * Looks up the pair in the list chosen by currentScreen, giving null when that list or its
     * attachment list is absent.
     */
    private fun getMessageAttachment(messageAndAttachmentPosition: ArrayList<Int>): Attachment? =
        if (currentScreen == 1)
            inboxMessagesResponse.value?.get(messageAndAttachmentPosition[0])
                ?.attachmentList?.get(messageAndAttachmentPosition[1])
        else
            messagesSentResponse.value?.get(messageAndAttachmentPosition[0])
                ?.attachmentList?.get(messageAndAttachmentPosition[1])


    /**
     * Marks the attachment as not downloading in the list chosen by currentScreen, then fires
     * notifyItemChangeLiveData so observers refresh.
     */
    private fun setAttachmentDownloadingStatusFalse(messageAndAttachmentPosition: ArrayList<Int>) {
        if (currentScreen == 1) {
            inboxMessagesResponse.value?.get(messageAndAttachmentPosition[0])
                ?.attachmentList?.get(messageAndAttachmentPosition[1])!!.downloading = false
            notifyItemChangeLiveData.call()
        } else {
            messagesSentResponse.value?.get(messageAndAttachmentPosition[0])
                ?.attachmentList?.get(messageAndAttachmentPosition[1])!!.downloading = false
            notifyItemChangeLiveData.call()
        }
    }

    fun handleMessageAttachmentReceiver(intent: Intent) {
        // An intent without a download id yields -1, which fails the id match in the skip check.
        val broadcastDownloadedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        // Skips broadcasts for any download other than the latest one, skips when the status query
        // returns 1000, and skips when no attachment is current.
        if (skipHandleMessageAttachmentReceiver(broadcastDownloadedId)) return
        when (FileUtils.getFileDownloadStatus(downloadManager, lastFileDownloadingId)) {
            // Opens the file only if the id stored for the current attachment equals the broadcast
            // id, so a download started for another attachment does not open this one.
            DownloadManager.STATUS_SUCCESSFUL -> {//Update item if clicked and successful download
                if (checkFileDownloadedLocal(
                        getMessageAttachmentId(
                            currentMessageAndAttachmentPosition
                        ),
                        broadcastDownloadedId
                    )
                ) {
                    handleOpenFileAndUpdateAttachmentDownloadingStatus(
                        currentMessageAndAttachmentPosition
                    )
                }
            }
            else -> {//Set download failed in case of unsuccessful download
                // Any other status drops the stored id, resets the downloading flag and shows an
                // error.
                deleteAttachmentDownloadingId(getMessageAttachmentId(currentMessageAndAttachmentPosition))
                setAttachmentDownloadingStatusFalse(currentMessageAndAttachmentPosition)
                showMessage.value =
                    getApplication<Application>().resources.getString(R.string.openDocumentWithProgramError)
            }

        }

    }

    private fun skipHandleMessageAttachmentReceiver(broadcastFileDownloadedId: Long) =
        (broadcastFileDownloadedId != lastFileDownloadingId
                || FileUtils.getFileDownloadStatus(downloadManager, lastFileDownloadingId) == 1000
                || currentMessageAndAttachmentPosition.isEmpty())

    /**
     * Synchronized on the view model, so concurrent calls run one at a time around the shared
     * lastFileDownloadingId.
     */
    @Synchronized
    fun downloadMessageAttachmentContentOrOpenAttachment(messageAndAttachmentPosition: ArrayList<Int>) {
        // The flag is set before the lookup, so it is raised even when the file opens at once;
        // openAttachmentWithSuitableProgram then clears it.
        setAttachmentDownloadingStatusTrue(messageAndAttachmentPosition)
        val messageAttachment = getMessageAttachment(messageAndAttachmentPosition)
        messageAttachment?.let {
            if ((messageAttachment as DownloadableItem).existsLocally(getApplication()))
                openAttachmentWithSuitableProgram(messageAndAttachmentPosition)
            else {//Start download from Server and cache it.
                // The first attempt saves under the attachment's own file name. If DownloadManager
                // rejects it with an "Invalid file URI" message, the download is retried under
                // generatedFileName; any other IllegalArgumentException is rethrown.
                try {
                    enqueueNewDownload(messageAttachment, messageAttachment.fileName())
                } catch (ex: IllegalArgumentException) {
                    ex.message?.let {
                        if (it.contains("Invalid file URI")) {
                            enqueueNewDownload(
                                messageAttachment,
                                messageAttachment.generatedFileName()
                            )
                        } else {
                            throw ex
                        }
                    } ?: throw ex
                }
                // Runs after either attempt, so the saved id is the one returned by whichever
                // enqueue succeeded.
                addAttachmentDownloadingId(messageAttachment.attachmentId, lastFileDownloadingId)
            }
        }
    }

    /**
     * Builds the request from the FileUtils destination for fileName and the attachment URL, then
     * records the returned id as the latest download.
     */
    private fun enqueueNewDownload(attachment: Attachment, fileName: String) {
        val formattedFileDownloadedPathAndStorageState =
            FileUtils.getFormattedFileDownloadedPathAndStorageState(
                fileName,
                getApplication()
            )
        val request = FileUtils.buildDownloadRequest(
            formattedFileDownloadedPathAndStorageState,
            attachment.url,
            fileName
        )
        lastFileDownloadingId = downloadManager.enqueue(request)
    }

    /**
     * Keeps the list reference itself, not a copy; onMessageAttachmentClicked falls back to it
     * when called with an empty list.
     */
    fun setLastMessageAndAttachmentPosition(lastMessageAndAttachmentPosition: ArrayList<Int>) {
        this.lastMessageAndAttachmentPosition = lastMessageAndAttachmentPosition
    }

    /**
     * Emits the tapped message and stores its index in the inbox or sent field. inboxItem defaults
     * to false, so inbox rows must pass true.
     */
    fun onMessageItemClicked(
        baseMessage: BaseMessage,
        messagePosition:Int,
        inboxItem: Boolean = false
    ) {
        startMessageThread.value = baseMessage
        if (inboxItem) messageInboxPosition = messagePosition else messageSentPosition = messagePosition
    }

    companion object {
        /**
         * Page numbers start at 1.
         */
        const val FIRST_PAGE_NUMBER = 1
        const val MESSAGES_LIMIT = 10
    }
}
