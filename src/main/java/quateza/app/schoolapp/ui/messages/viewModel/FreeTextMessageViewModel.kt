/*
 * Keeps a message draft (topic, text, link and attachment list) and recomputes whether the submit
 * button is enabled after every edit. The implementing view model supplies the shared state
 * through the abstract properties, and the default methods here mutate it. Attachments arrive
 * either as a batch of picked URIs or as a single file whose URI and name are first stored by
 * createURI or setFileDetails and then turned into a Document by onFileSelected. The application
 * context comes from casting this to BaseViewModel.
 */
package quateza.app.schoolapp.ui.messages.viewModel

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.models.MessageBody
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.isValidURL

interface FreeTextMessageViewModel: UploadFileViewModel {
    val networkService: NetworkService
    var baseMessage: BaseMessage?
    var fileUri:Uri?
    var fileName: String?
    val messageBody: MessageBody
    val notifyingFileInserted: SingleLiveEvent<Int>
    val notifyingFileList: SingleLiveEvent<Void>
    val attachmentList: ArrayList<Document>
    val submitButtonState: SingleLiveEvent<Boolean>

    // Implementations are always BaseViewModel instances
    private val applicationContext: Application
        get() = (this as BaseViewModel).getApplication<Application>()

    /**
     * orFalse turns a null validation result into false, so the link is accepted only when the
     * check passes or the field is blank; an empty link returns true.
     */
    fun isValidLink(): Boolean {
        return messageBody.link.isValidURL().orFalse()  || messageBody.link.isEmpty()
    }

    /**
     * Removal goes by Document equality; notifyingFileList tells observers to redraw the whole
     * list, since the removed index is not reported.
     */
    fun onFileCloseIconClicked(file: Document) {
        attachmentList.remove(file)
        notifyingFileList.call()
        submitButtonState.value = submitButtonEnabled()
    }

    fun onMessageTextChanged(message: String) {
        // Trimming means whitespace-only text counts as empty in submitButtonEnabled.
        messageBody.textMessage = message.trim()
        submitButtonState.value = submitButtonEnabled()
    }

    fun onTopicTextChanged(topic: String) {
        messageBody.topic = topic.trim()
        submitButtonState.value = submitButtonEnabled()
    }

    fun onMessageLinkTextChanged(link: String) {
        // The link is stored untrimmed, so a link of only spaces counts as non-empty.
        messageBody.link = link
        submitButtonState.value = submitButtonEnabled()
    }

    override fun onFilesSelected(files: java.util.ArrayList<Uri> ) {
        for (file in files){
            val document= Document()
            document.title = FileUtils.getFileName(applicationContext, file)
            document.uri = file
            document.type = FileUtils.getFileType(document,applicationContext)
            // Each file is inserted at index 0, so a batch ends up reversed ahead of the existing
            // items: picking [a, b] gives [b, a, ...old].
            attachmentList.add(0,document)
        }
        notifyingFileList.call()
        submitButtonState.value = submitButtonEnabled()
    }

    /**
     * The authority is the package name plus ".provider", so a matching FileProvider must be
     * declared. fileName and fileUri are kept for a later onFileSelected call.
     */
    fun createURI(): Uri {
        val fileUriAuthority: String = applicationContext.packageName.toString() + ".provider"
        val fileForUri = createImageFile()
        fileName = fileForUri.name
        fileUri = FileProvider.getUriForFile(applicationContext, fileUriAuthority, fileForUri)
        return fileUri!!
    }

    /**
     * This relies on fileUri and fileName having been set by createURI or setFileDetails
     * beforehand. Only index 0 is reported through notifyingFileInserted, not a full refresh.
     */
    override fun onFileSelected() {
        val document= Document()
        document.title = fileName
        document.uri = fileUri
        document.type = FileUtils.getFileType(document,applicationContext)
        attachmentList.add(0,document )
        notifyingFileInserted.value = 0
        submitButtonState.value = submitButtonEnabled()
    }

    /**
     * A topic is required, plus at least one of text, link or attachment. For example, topic
     * "Exam" with nothing else gives false, and adding one file makes it true.
     */
    fun submitButtonEnabled(): Boolean {
        return messageBody.topic.isNotEmpty() && (messageBody.textMessage.isNotEmpty()|| messageBody.link.isNotEmpty() || attachmentList.isNotEmpty())
    }

    override fun setFileDetails(uri: Uri) {
        fileUri = uri
        fileName = FileUtils.getFileName(applicationContext, fileUri!!)
    }

}
