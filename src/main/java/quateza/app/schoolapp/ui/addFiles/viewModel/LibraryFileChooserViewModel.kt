/*
 * Drives a paged chooser of library documents: loadFiles requests up to FILES_LIMIT documents
 * after the id of the last one shown, and the success path either replaces filesResponse or
 * appends to it. isFinishedFilesRequest stays false from sending until a callback resets it, and
 * isAllFilesDisplayed turns true once a page comes back short. Appends mutate the list in place,
 * so notifyingFileListLiveData tells observers to redraw; it also fires when selectedDocuments,
 * keyed by document id, is toggled.
 */
package quateza.app.schoolapp.ui.addFiles.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.deserializer.LibraryFilesResponse
import quateza.app.schoolapp.network.models.files.LibraryDocument
import retrofit2.Response

class LibraryFileChooserViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private const val FILES_LIMIT = 10
    }

    var isAllFilesDisplayed = false

    var isFinishedFilesRequest = true

    var filesResponse: MutableLiveData<MutableList<LibraryDocument>> = MutableLiveData()

    var notifyingFileListLiveData: SingleLiveEvent<Void> = SingleLiveEvent()

    val filesProgressBarLoading = SingleLiveEvent<Boolean>()

    val selectedDocuments = hashMapOf<Int, LibraryDocument>()

    fun onDocumentSelected(document: LibraryDocument) {
        // Selecting a document whose id is already a key deselects it, so documents sharing an id
        // share one slot.
        if (selectedDocuments.containsKey(document.id))
            selectedDocuments.remove(document.id)
        else
            selectedDocuments[document.id] = document
        notifyingFileListLiveData.call()
    }

    /**
     * Append the next page of documents to the displayed list
     * @param categoryDocumentList documents of the loaded page
     */
    private fun addFileListAndNotifyFileListLiveData(categoryDocumentList: ArrayList<LibraryDocument>) {
        if (categoryDocumentList.isEmpty())
            return

        // With no stored first page the value is null and this page is dropped; in-place mutation
        // notifies no LiveData observer, hence the event call.
        filesResponse.value?.addAll(categoryDocumentList)
        notifyingFileListLiveData.call()
    }

    /**
     * Replace or extend the displayed documents with a loaded page
     * @param subjectCategoryDocumentList documents of the loaded page
     */
    private fun handleFirstOrNextSuccessPageResponse(
        subjectPageNumber: String?,
        subjectCategoryDocumentList: ArrayList<LibraryDocument>
    ) {
        //if page is null then it's first page request so just replace the entire data
        if (subjectPageNumber == null)
            // A null cursor means a first load, so the assignment replaces the list and notifies
            // filesResponse observers.
            filesResponse.value = subjectCategoryDocumentList
        else
            addFileListAndNotifyFileListLiveData(subjectCategoryDocumentList)

        // Example: a page of 7 with FILES_LIMIT 10 marks the end and later loadFiles calls return
        // early; a full page of 10 keeps paging open.
        if (subjectCategoryDocumentList.size < FILES_LIMIT)
            isAllFilesDisplayed = true

        filesProgressBarLoading.value = false
        isFinishedFilesRequest = true
    }

    /**
     * Send network request for fetching more files.
     */
    fun loadFiles(firstTimeLoading: Boolean = false) {
        if (firstTimeLoading) isAllFilesDisplayed = false

        // A first-time load bypasses both flags, so it is sent even while another request is
        // running.
        if (shouldSkipLoadingFiles() && !firstTimeLoading)
            return

        sendFilesRequest(firstTimeLoading)
    }

    /**
     * @return true if a files request is still ongoing or all files are already displayed
     */
    private fun shouldSkipLoadingFiles(): Boolean =
        !isFinishedFilesRequest || isAllFilesDisplayed

    private fun sendFilesRequest(firstTimeLoading: Boolean = false) {

        // The value passed is FILES_LIMIT as a string, the same threshold used to detect the last
        // page.
        val pageNumber = FILES_LIMIT.toString()
        val lastLoadedFileId = getLastFileId(firstTimeLoading)


        // Only later pages show the progress bar.
        if (!firstTimeLoading)
            filesProgressBarLoading.value = true




        // Set before enqueueing so loadFiles calls made meanwhile return early; every callback
        // below sets it back.
        isFinishedFilesRequest = false

        networkService.getTeacherLibraryFiles(
            lastLoadedFileId,
            pageNumber
        )
            ?.enqueue(object : BaseNetworkCallback<LibraryFilesResponse>(
                getApplication(),
                this
            ) {
                override fun onSuccessful(response: Response<LibraryFilesResponse>) {
                    handleFirstOrNextSuccessPageResponse(
                        lastLoadedFileId,
                        response.body()!!.libraryFilesList
                    )
                }

                // Failures also hide the bar and release the flag, so a later loadFiles can retry
                // the same page.
                override fun onErrorMessage(code: Int, message: String) {
                    showMessage.value = message
                    filesProgressBarLoading.value = false
                    isFinishedFilesRequest = true
                }

                override fun onNetworkError() {
                    super.onNetworkError()
                    showMessage.value = getApplication<Application>().resources.getString(
                        R.string.network_error
                    )
                    filesProgressBarLoading.value = false
                    isFinishedFilesRequest = true
                }
            })
    }

    /**
     * Returns the id of the last loaded document as the next-page cursor, or null for a first load
     * or when no list is stored.
     */
    private fun getLastFileId(firstTimeLoading: Boolean): String? =
        if (!firstTimeLoading) filesResponse.value?.let {
            it[it.lastIndex].id.toString()
        } else null
}
