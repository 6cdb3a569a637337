/*
 * Drives composing a new message or a reply: the user picks recipients or a template, writes text,
 * and the message is sent either as a direct network request or, when files are attached, as a
 * background upload. onMessageOptionClicked sets which screen is shown, onSendMessageButtonClicked
 * checks the link and connectivity and asks for confirmation, and onConfirmSendMessageClicked then
 * routes the send. A null baseMessage means a new message and a non-null one means a reply; an
 * empty attachmentList means no upload. messageBody and attachmentList are the shared state these
 * steps read, and every direct send reports back through sendMessageResponseCallback.
 */
package quateza.app.schoolapp.ui.messages.viewModel

import android.app.Application
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseUploadViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.models.Audience
import quateza.app.schoolapp.network.models.MessageBody
import quateza.app.schoolapp.network.models.Templates
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.service.uploadReplyMessageAttachmentsRequest
import quateza.app.schoolapp.service.uploadStudentParentMessageAttachmentsRequest
import quateza.app.schoolapp.service.uploadTeacherMessageAttachmentsRequest

import retrofit2.Response

class ComposeNewMessageViewModel(application: Application) : BaseUploadViewModel(application), StudentListViewModel, TemplateMessagesViewModel, FreeTextMessageViewModel,
        TeacherListViewModel {

    override var baseMessage: BaseMessage? = null //if null this mean that it's new message

    override var isUserOrTemplateScreen: Boolean = false
    override var fileUri: Uri? = null
    var isAddAttachmentExpanded: Boolean = false

    override val attachmentList = arrayListOf<Document>() //stores all attached files

    override var fileName: String? = ""

    override val notifyingFileInserted: SingleLiveEvent<Int> = SingleLiveEvent()
    override val submitButtonState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    override val notifyingFileList: SingleLiveEvent<Void> = SingleLiveEvent()
    override val sendButtonEnabled: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val showConfirmationOrWarningDialog = MutableLiveData<Boolean>()

    //startOfTeacherListViewModel
    override val audiencesResponse = MutableLiveData<List<Audience>>()
    override val notifyUsersResponse = SingleLiveEvent<Void>()
    override var isAllSelected = false
    //End of teacherListViewModel

    //startTemplateMessagesViewModel
    override val templateResponse = MutableLiveData<List<Templates>>()
    override val notifyTemplateResponse = SingleLiveEvent<Void>()
    //End of TemplateMessagesViewModel

    val messageOptionList = listOf(application.getString(R.string.template_message),
            application.getString(R.string.write_text))

    override val nextButtonEnabled = SingleLiveEvent<Boolean>()
    override val showSendMessageOptions = SingleLiveEvent<Int>()
    /**
     * 1 is the recipients list and 2 is the templates list, as read by reloadStudentsOrTemplates
     * and set by onMessageOptionClicked.
     */
    override var showListData: Int = 1 //check for the current screen

    override val messageBody = MessageBody()

    override val showMessageLiveEvent: SingleLiveEvent<String> = showMessage

    override val currentUser: User? = user

    override val currentNetworkService: NetworkService = networkService

    init {
        // Next starts disabled so the first screen cannot advance before anything is chosen.
        nextButtonEnabled.value = false
    }

    fun reloadStudentsOrTemplates() {
        // Reloading does nothing unless a user or template list is currently on screen.
        if (!isUserOrTemplateScreen)
            return
        when (showListData) {
            // Teachers pick among students and everyone else picks among teachers; orFalse treats
            // a null user as not a teacher.
            1 -> if (user?.isTeacher.orFalse()) loadStudents() else loadTeachers()
            2 -> loadTemplates()
        }
    }

    //Send Reply Message or new message
    fun onConfirmSendMessageClicked() {
        (if (attachmentList.isNotEmpty()) showProgressDialog else loadingDialogLiveEvent).value = true
        // Replies branch on attachments here, but new messages leave that choice to
        // handleSendingNewMessageRequest, because it also depends on isFreeText.
        if (baseMessage == null) { //it's new Message
            handleSendingNewMessageRequest()
        } else {
            if (attachmentList.isEmpty())
                sendReplyMessageRequest()
            else uploadReplyMessageAttachments()
        }
    }

    private fun sendReplyMessageRequest() {
        // Only reached from the reply branch, where baseMessage is non-null, so its id is present.
        networkService.sendReplyMessage(messageBody, baseMessage?.id!!, studentId)
                ?.enqueue(sendMessageResponseCallback)
    }

    private fun uploadReplyMessageAttachments() {
        // Each attachment is copied into the cache before the upload request is built, and the
        // returned work id is kept in messagesUploadingIdList.
        launchUploadFileViewModelScope {
            copyFilesToCache()
            messagesUploadingIdList.add(uploadReplyMessageAttachmentsRequest(getApplication(), homeMessageParams,
                    messageBody, attachmentList, baseMessage?.id!!, studentId))
        }
    }

    private fun handleSendingNewMessageRequest() {
        // Only free-text messages upload their attachments; a template message goes through the
        // plain request even if files were attached.
        if (messageBody.isFreeText && attachmentList.isNotEmpty())
            uploadNewMessageAttachments()
        else
            sendNewMessageRequest()
    }

    private fun uploadNewMessageAttachments() {
        launchUploadFileViewModelScope {
            copyFilesToCache()
            // Teachers upload with classroom and subject headers and the computed audience ids,
            // while others upload with auth headers and studentId.
            if (user?.isTeacher.orFalse()) {
                messagesUploadingIdList.add(uploadTeacherMessageAttachmentsRequest(getApplication(),
                        teacherMessageParams, messageBody, teacherAudiencesId, attachmentList))
            } else {
                messagesUploadingIdList.add(uploadStudentParentMessageAttachmentsRequest(getApplication(),
                        homeMessageParams, messageBody, attachmentList, studentId))
            }
        }
    }

    private fun copyFilesToCache() {
        attachmentList.forEach { file ->
            val uri = Uri.parse(file.uri.toString())
            // The callback replaces each document's uri with the cached copy's uri, so the upload
            // reads from the cache.
            copyFileToCache(uri) { file.uri = it }
        }
    }

    private val sendMessageResponseCallback: BaseNetworkCallback<Void>
        get() = object : BaseNetworkCallback<Void>(getApplication(), this) {
            override fun onSuccessful(body: Response<Void>) {
                successEvent.value = true
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
                // When the send fails on the template screen, the template list is fetched again.
                if (showSendMessageOptions.value == 2)
                    loadTemplates()
            }

            override fun onNetworkError() {
                super.onNetworkError()
                showMessage.value = getApplication<Application>().getString(R.string.network_error)
            }
        }

    //"-1" is sent when the selection count matches the audiences' last index
    private val teacherAudiencesId: List<String>?
        get() {
            // With 5 audiences (lastIndex 4) and 4 selected ids, the sizes match and the single id
            // "-1" is sent instead of the list.
            if (messageBody.userIdList?.size == audiencesResponse.value?.lastIndex && user!!.isTeacher)
                return mutableListOf("-1")
            return messageBody.userIdList
        }

    /**
     * Holds the same auth headers as homeMessageParams plus classroom_id and subject_id, and
     * LinkedHashMap keeps them in insertion order.
     */
    private val teacherMessageParams: Map<String, String>
        get() {
            val map: MutableMap<String, String> = LinkedHashMap()
            map["access-token"] = networkService.accessToken!!
            map["uid"] = networkService.uid!!
            map["client"] = networkService.client!!
            map["classroom_id"] = networkService.classroomId
            map["subject_id"] = networkService.subjectId
            return map
        }

    private val homeMessageParams: Map<String, String>
        get() {
            val map: MutableMap<String, String> = LinkedHashMap()
            map["access-token"] = networkService.accessToken!!
            map["uid"] = networkService.uid!!
            map["client"] = networkService.client!!
            return map
        }

    private fun sendNewMessageRequest() {
        // The result must be non-null here, either the "-1" list or a non-null userIdList.
        networkService.sendMessageInbox(messageBody, teacherAudiencesId!!)?.enqueue(sendMessageResponseCallback)
    }

    /**
     * Position 0 matches the first entry of messageOptionList, the template option; any other
     * position switches to free text on screen 3.
     */
    fun onMessageOptionClicked(position: Int) {
        when (position) {
            0 -> {
                showListData = 2
                showSendMessageOptions.value = 2
            }
            else -> {
                messageBody.isFreeText = true
                showSendMessageOptions.value = 3
            }
        }
    }

    fun onSendMessageButtonClicked() {
        // false opens the warning dialog for an invalid link; true opens the send confirmation,
        // which only happens when a connection is available.
        if(!isValidLink())
            showConfirmationOrWarningDialog.value = false
        else if(checkIfThereIsInternet())
            showConfirmationOrWarningDialog.value = true
        else
            showMessage.value = getApplication<Application>().getString(R.string.network_error)
    }

    /**
     * A null recipient list counts as zero, so it returns false.
     */
    fun checkSendingMessageToMoreThanOnePerson() = (messageBody.userIdList?.size ?: 0) >= 2

    fun getAuthorShortName(): String {
        // The short name comes from the first selected audience if it is loaded, otherwise from
        // the message being replied to.
        val audience = audiencesResponse.value?.find { it.id == messageBody.userIdList?.get(0) }
        return if (audience != null) audience.shortName!! else baseMessage?.shortName!!
    }

    fun getAuthorName(): String {
        return if (checkSendingMessageToMoreThanOnePerson()) {
            getAuthorNamesFormat()
        } else {
            // Single recipient: the name is the matched audience's name, or the replied message's
            // author name when no audience matches.
            val audience = audiencesResponse.value?.find { it.id == messageBody.userIdList?.get(0) }
            (if (audience != null) audience.name else baseMessage?.authorName)!!
        }
    }

    private fun getAuthorNamesFormat(): String {
        val firstAuthorName = audiencesResponse.value?.find { it.id == messageBody.userIdList?.get(0) }?.name
        val secondAuthorName = audiencesResponse.value?.find { it.id == messageBody.userIdList?.get(1) }?.name
        // With ids [a, b, c, d, e] this yields "nameA, nameB and 3 more" using the localized
        // words; with exactly two ids it yields "nameA and nameB".
        return if (messageBody.userIdList?.size!! > 2) {
            val and = getApplication<Application>().getString(R.string.and_operator)
            val more = getApplication<Application>().getString(R.string.more)
            "$firstAuthorName, $secondAuthorName $and ${messageBody.userIdList?.size!! - 2} $more"
        } else {
            val and = getApplication<Application>().getString(R.string.and_operator)
            "$firstAuthorName $and $secondAuthorName"
        }
    }
}
