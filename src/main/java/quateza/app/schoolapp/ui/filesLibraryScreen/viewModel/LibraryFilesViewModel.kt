/*
 * Adapts the shared files view model to a library of linked files: uploads go to a background
 * service through one reused Intent, and their outcomes are tallied in counters held by a global
 * observer. The upload callbacks record each success or failure and add the returned documents.
 * They also drop finished upload ids from a shared list, and that list decides which uploads get
 * progress tracking. Listing and deleting use the network service, and their callbacks report
 * results through showMessage or an error dialog. Files are requested ten at a time, filtered by
 * the selected subject batch or by "all".
 */
package quateza.app.schoolapp.ui.filesLibraryScreen.viewModel

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Parcelable

import java.util.ArrayList

import net.gotev.uploadservice.data.UploadInfo

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.network.deserializer.DeleteFileResponse
import quateza.app.schoolapp.network.deserializer.LibraryFilesResponse
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.SubjectBatch
import quateza.app.schoolapp.service.getGlobalObserverInstance
import quateza.app.schoolapp.service.UploadLinkLibraryService
import quateza.app.schoolapp.ui.filesScreen.viewModel.FilesViewModel
import quateza.app.schoolapp.utils.LocalizationUtils

import retrofit2.Response

class LibraryFilesViewModel(application: Application) : FilesViewModel(application) {

    /**
     * One Intent serves every upload; each sendUploadFileRequest writes the same extra keys again
     * before starting the service.
     */
    private val intent = Intent(application, UploadLinkLibraryService::class.java)

    override fun getIntent() = intent

    override fun onTeacherFilesUploadingCompleted(uploadInfo: UploadInfo?) {
        showUploadedFilesSummary()
        // Removing the id stops skipProgressTracking from tracking this upload any further.
        BaseViewModel.libraryFilesUploadingIdList.remove(uploadInfo?.uploadId)
    }

    override fun onTeacherFilesUploadingWithError(extraErrorMessage: String?) {
        // false records this upload as a failure in the library counter.
        getGlobalObserverInstance()?.increaseUploadedLibraryFilesCounter(false)

        // A null or blank message falls back to the generic failure text, so "  " shows
        // R.string.file_failed.
        showMessage.value = extraErrorMessage?.ifBlank { null }
            ?: getApplication<Application>().getString(R.string.file_failed)
    }

    override fun onTeacherFilesSuccessfullyUploaded(
        documents: List<Document>?,
        categoryList: ArrayList<Category>
    ) {
        // The success is counted even when documents is null and no file gets added.
        getGlobalObserverInstance()?.increaseUploadedLibraryFilesCounter(true)

        documents?.forEach { file ->
            addNewFile(file, categoryList)
        }
    }

    override fun showUploadedFilesSummary() {
        // Without a global observer, no summary is shown.
        val counter = getGlobalObserverInstance()?.libraryFilesUploadProgressCounter ?: return
        // The comparison is strict: with totalNumberOfFiles at 3, the summary appears only once
        // numberOfUploads reaches 4.
        if (counter.numberOfUploads > counter.totalNumberOfFiles) {
            val successText =
                LocalizationUtils.getInputNumberLocalizedFormat(counter.numberOfSuccessUpload.toString())
            val failText =
                LocalizationUtils.getInputNumberLocalizedFormat(counter.numberOfFailUpload.toString())

            showMessage.value =
                "$successText ${getApplication<Application>().resources.getString(R.string.success_upload)} , " +
                        "$failText ${getApplication<Application>().resources.getString(R.string.failed_upload)}"

            // The progress bar is hidden only together with the summary.
            showUploadingProgressBarLiveData.value = false
        }
    }

    override fun getFileLinkURL(document: Document) = document.link.toString()

    override fun shouldSkipEditFile(subjectId: Long) = false

    override fun shouldSkipAddFile(document: Document) = false

    override fun skipProgressTracking(uploadInfo: UploadInfo?) =
        uploadInfo?.uploadId !in BaseViewModel.libraryFilesUploadingIdList

    override fun startUploadingFile(file: Document, data: Intent?) {
        // A null data Intent gives false and empty ids rather than failing.
        val isExistingCategory = data?.getBooleanExtra("file_category_is_existing", false) ?: false
        val subjectId = data?.getStringExtra("subject_id").orEmpty()
        val batchId = data?.getStringExtra("batch_id").orEmpty()

        // The total is raised before the upload begins, so the summary comparison already counts
        // this file.
        getGlobalObserverInstance()?.incrementTotalNumberOfLibraryFiles()

        uploadLibraryFileSharing(file, isExistingCategory, subjectId, batchId)
    }

    override fun sendUploadFileRequest(document: Document, data: Intent?) {
        val subjectId = data?.getStringExtra("subject_id")
        val batchId = data?.getStringExtra("batch_id")
        val isExistingCategory = data?.getBooleanExtra("file_category_is_existing", false) ?: false

        // totalNumberOfFiles is raised before the extras are written, so the third link sent
        // carries file_number 3.
        with(linksUploadProgressCounter) {
            totalNumberOfFiles ++

            intent.apply {
                putExtra("file_subject_id_key", subjectId)
                putExtra("file_batch_id_key", batchId)
                putExtra("file_name", document.title)
                // Casting to Parcelable? selects the Parcelable overload of putExtra and still
                // allows a null category.
                putExtra("category", document.category as Parcelable?)
                putExtra("is_existing_category", isExistingCategory)
                putExtra("file_id_key", document.id)
                putExtra("file_number", totalNumberOfFiles)
                putExtra("file_upload_number", numberOfUploads)
                putExtra("file_upload_success_number", numberOfSuccessUpload)
                putExtra("file_upload_fail_number", numberOfFailUpload)
                putExtra("file_upload_link", document.link)
            }
        }

        // On Android O and later the service is started as a foreground service; older versions
        // use startService.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            getApplication<Application>().startForegroundService(intent)
        else getApplication<Application>().startService(intent)
    }

    /**
     * first throws NoSuchElementException when no entry matches the document's category id. The
     * result is null when the match is not a SubjectBatch, and the "all" entry is filtered out.
     */
    fun getCategoriesListOfSubjectBatch(document: Document?) =
        actualSubjectCategoryList.first { it.id == document?.category?.id }
            .let { (it as? SubjectBatch)?.categoriesList }?.filter { it.id != "all" }

    override fun deleteFile(document: Document) {
        // When no call is returned, nothing is deleted and nothing is shown.
        val callRequest = networkService.deleteLibraryFile(document.id) ?: return

        callRequest.enqueue(object : BaseNetworkCallback<DeleteFileResponse>(getApplication(), this) {
            override fun onSuccessful(body: Response<DeleteFileResponse>) {
                onFileSuccessfullyDeleted(document)

                hideProgressDialogLiveData.call()
            }

            override fun onErrorMessage(code: Int, message: String) {
                // A 403 means the file is already deleted: an error dialog is shown, the progress
                // dialog is hidden and the edit flow is told. Any other code only shows the server
                // message.
                if (code == 403) {
                    showErrorDialogLiveEvent.value =
                        getApplication<Application>().getString(R.string.file_already_deleted)

                    hideProgressDialogLiveData.call()

                    onEditFileAlreadyDeleted(document.id)
                } else showMessage.value = message
            }

            override fun onNetworkError() {
                super.onNetworkError()

                showMessage.value =
                    getApplication<Application>().resources.getString(R.string.network_error)
            }
        })
    }

    override fun sendFilesRequest(
        pullToRefresh: Boolean,
        selectedSubjectRequest: Subject?,
        forceSendRequest: Boolean
    ) {
        isFinishedFilesRequest = false
        // The page size is passed as text, just like the ids.
        val numberItemsPerRequest = "10"
        val startFileId = getSubjectLastFileId(pullToRefresh)

        // A missing selection, or a category that is not a SubjectBatch, sends "all" for both the
        // subject id and the batch id.
        networkService.getTeacherLibraryFiles(
            startFileId, numberItemsPerRequest,
            selectedSubjectRequest?.selectedCategory.let { it as? SubjectBatch }?.subjectId ?: "all",
            selectedSubjectRequest?.selectedCategory.let { it as? SubjectBatch }?.batchId ?: "all"
        )?.enqueue(object : BaseNetworkCallback<LibraryFilesResponse>(getApplication(), this) {
            override fun onSuccessful(response: Response<LibraryFilesResponse>) {
                // The body is assumed non-null; a null body throws here.
                val filesList = response.body()!!.libraryFilesList
                val subjectList = response.body()!!.subjectList
                val actualSubject = response.body()!!.subject

                onFilesRequestSuccess(
                    subjectList, selectedSubjectRequest,
                    actualSubject, forceSendRequest, startFileId,
                    ArrayList(filesList)
                )
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message

                hideProgressbarAfterSendingRequest()
            }

            override fun onNetworkError() {
                super.onNetworkError()
                showMessage.value =
                    getApplication<Application>().resources.getString(R.string.network_error)

                hideProgressbarAfterSendingRequest()
            }

            // A deactivated student gets no message; only the progress bar is hidden.
            override fun onStudentDeactivated() {
                hideProgressbarAfterSendingRequest()
            }
        })
    }
    
}
