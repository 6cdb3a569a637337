/*
 * Backs the screen that edits one existing document. displayExistsFile puts currentDocument into
 * filesList, and for a link it also copies the link and title into the form. Every name or link
 * change goes through updateStateOfAddLinkButton, which sets the submit state and writes into
 * entry 0 of filesList. onSubmitButtonClicked shows loading and sends the update, and the result
 * comes back through the live events. currentDocument must be set before any of these calls,
 * because they use !! on it.
 */
package quateza.app.schoolapp.ui.editFile.viewModel

import android.app.Application
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.FileUploadResponse
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.ui.addFiles.viewModel.BaseFileFormViewModel
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.indexOfFirstOrNull
import quateza.app.schoolapp.utils.notifyObserver
import quateza.app.schoolapp.utils.isValidURL
import retrofit2.Response

open class FileEditViewModel(application: Application) : BaseFileFormViewModel(application) {

    var currentDocument: Document? = null
    var subjectId: Long? = null
    val fileUpdatedSuccessfully = SingleLiveEvent<Void>()
    /**
     * Carries the localized file_already_deleted text and is raised only on response code 403.
     */
    val showFileAlreadyDeletedDialog = SingleLiveEvent<String>()

    fun displayExistsFile() {
        currentCategory?.name = currentDocument?.category?.name
        // The existing document becomes entry 0. updateLinkData and updateValueWithExistingFileId
        // write to index 0, so both throw if the list is empty.
        filesList.add(currentDocument!!)
        if (fileType.value != Constants.AddFileType.LINK) notifyingFileInsertedLiveData?.value =
            filesList.size - 1
        else initializeFileLinkData()
    }

    private fun initializeFileLinkData() {
        currentFileLinkUrl = currentDocument?.link
        fileName = (currentDocument?.title)!!
        updateStateOfAddLinkButton()
    }

    override fun setFileDateTime() {
        currentDocument?.availableFrom!!.apply {
            onTimeUpdated(hourOfDay, minuteOfHour)
            // The month is passed zero-based, so March (3) goes in as 2.
            onDateUpdated(year, monthOfYear - 1, dayOfMonth)
        }
    }

    fun onSubmitButtonClicked() {
        prepareFilesData()
        loadingDialogLiveEvent.value = true
        sendEditFileRequest()
    }

    open fun sendEditFileRequest() {
        networkService.updateFile(
            currentDocument?.title,
            isExistingCategory(),
            currentCategory!!,
            DateUtils.convertCalendarToDateTime(availableFromCalendar),
            currentDocument?.id!!
        )
            ?.enqueue(object : BaseNetworkCallback<FileUploadResponse>(getApplication<Application>()) {
                override fun onSuccessful(response: Response<FileUploadResponse>) {
                    loadingDialogLiveEvent.value = false
                    // Only the first returned document replaces currentDocument, and a missing
                    // body sets it to null.
                    currentDocument = response.body()?.documents?.get(0)
                    categoryList = response.body()?.categoryList?.toMutableList()
                    fileUpdatedSuccessfully.call()
                }

                override fun onErrorMessage(code: Int, message: String) {
                    loadingDialogLiveEvent.value = false
                    if (code == 403) showFileAlreadyDeletedDialog.value =
                        getApplication<Application>().getString(R.string.file_already_deleted)
                    else showMessage.value = message
                }

                override fun onNetworkError() {
                    showMessage.value = getApplication<Application>().getString(R.string.network_error)
                    loadingDialogLiveEvent.value = false
                }
            })
    }

    override fun updateStateSubmitButton() {
        submitButtonStateLiveData?.value =
            filesList.size >= 1 && currentCategory?.name?.trim()?.isNotEmpty().orFalse()
    }

    override fun onFileNameChanged(fileName: String) {
        this.fileName = fileName
        updateStateOfAddLinkButton()
    }

    override fun onFileSelected() {
        // The list is emptied and its observers notified before super.onFileSelected. Index 0 then
        // takes currentDocument's id, so the entry keeps the identity of the existing document.
        filesList.clear()
        notifyFileListLiveData()?.notifyObserver()
        super.onFileSelected()
        updateValueWithExistingFileId(0)
    }

    private fun updateValueWithExistingFileId(index: Int) {
        filesList[index].id = currentDocument?.id!!
    }

    override fun updateStateOfAddLinkButton() {
        // Needs a non-blank valid URL, a non-blank name and a non-blank category. This throws if
        // currentFileLinkUrl or fileName is null.
        submitButtonStateLiveData?.value =
            currentFileLinkUrl!!.trim()
                .isNotEmpty() && currentFileLinkUrl!!.isValidURL().orFalse() && fileName!!.trim()
                .isNotEmpty()
                    && currentCategory?.name?.trim()?.isNotEmpty().orFalse()
        updateLinkData(0)
    }

    private fun updateLinkData(index: Int) {
        filesList[index].title = fileName
        filesList[index].link = currentFileLinkUrl
    }

    override fun isExistingCategory(): Boolean {
        // Matches on the category name of currentDocument, not of currentCategory. A null
        // categoryList gives -1 and so returns false.
        return (categoryList?.indexOfFirstOrNull { it.name == (currentDocument?.category?.name) }
            ?: -1) != -1
    }
}
