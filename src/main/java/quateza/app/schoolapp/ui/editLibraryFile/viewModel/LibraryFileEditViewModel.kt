/*
 * Adds subject batch handling for library documents to the shared file-edit view model. It marks
 * the document's category and subject batch as selected in the held lists. It copies a newly
 * chosen batch's ids onto the document and sends edits through updateLibraryFile. Results reach
 * the screen through live events for loading, messages, the deleted-file dialog and success.
 */
package quateza.app.schoolapp.ui.editLibraryFile.viewModel

import android.app.Application
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.network.deserializer.LibraryFileUploadResponse
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.network.models.files.SubjectBatch
import quateza.app.schoolapp.ui.editFile.viewModel.FileEditViewModel
import retrofit2.Response

class LibraryFileEditViewModel(application: Application) : FileEditViewModel(application) {

    /**
     * Null when the list is null or no id matches; a match is flagged isSelected before it is
     * returned.
     */
    fun getCurrentCategory(document: LibraryDocument): Category? =
        categoryList?.firstOrNull { it.id == document.categoryId }?.apply { isSelected = true }

    fun getCurrentSubjectBatch() {
        // Assumes the current document is a LibraryDocument.
        val document = currentDocument as LibraryDocument
        // Throws when no entry matches both subjectId and batchId, for example a
        // batch removed from the list.
        subjectBatchList?.first {
            // List ids are converted to Long to compare with the document's ids.
            it.subjectId.toLong() == document.subjectId && it.batchId.toLong() == document.batchId
        }?.apply { isSelected = true }
    }

    override fun onSubjectBatchSelected(subjectBatch: SubjectBatch) {
        super.onSubjectBatchSelected(subjectBatch)

        // Both ids are stored as Long; batchId is written only when the document is a
        // LibraryDocument.
        currentDocument?.subjectId = subjectBatch.subjectId.toLong()
        (currentDocument as? LibraryDocument)?.batchId = subjectBatch.batchId.toLong()
    }

    override fun sendEditFileRequest() {
        // currentCategory and the document id must be set, as both are forced non-null here.
        networkService.updateLibraryFile(
            currentDocument?.subjectId.toString(),
            (currentDocument as? LibraryDocument)?.batchId.toString(),
            currentDocument?.title,
            isExistingCategory(),
            currentCategory!!,
            currentDocument?.id!!
        )?.enqueue(object : BaseNetworkCallback<LibraryFileUploadResponse>(getApplication()) {
            override fun onSuccessful(response: Response<LibraryFileUploadResponse>) {
                // Each of the three callbacks clears loading, so the dialog closes whatever the
                // outcome.
                loadingDialogLiveEvent.value = false

                // The first document in the response replaces the current one.
                currentDocument = response.body()?.libraryDocuments?.get(0) as Document?
                categoryList = response.body()?.subjectBatchesList?.toMutableList()

                fileUpdatedSuccessfully.call()
            }

            override fun onErrorMessage(code: Int, message: String) {
                loadingDialogLiveEvent.value = false
                // A 403 means the file was already deleted and gets its own dialog; any other code
                // shows the server message.
                if (code == 403) showFileAlreadyDeletedDialog.value =
                    getApplication<Application>().getString(R.string.file_already_deleted)
                else
                    showMessage.value = message
            }

            override fun onNetworkError() {
                showMessage.value = getApplication<Application>().getString(R.string.network_error)
                loadingDialogLiveEvent.value = false
            }
        })
    }
}
