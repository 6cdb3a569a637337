/*
 * Backs a form for sharing files with a classroom subject, through three flows: a picked file goes
 * to uploadFileSharing, a link is handed to UploadFileLinkOrEditFileService, and library documents
 * are posted directly through uploadFileLink. Category lists are fetched per classroom subject,
 * cached in classroomSubjectMap and published through categoryList, with
 * isFinishedCategoryListRequest blocking a second fetch while one is running. isLinkSharing
 * decides which rule enables the submit button. Each flow calls prepareFilesData before reading
 * filesList[0], so that list must hold at least one document by then.
 */
package quateza.app.schoolapp.ui.addFiles.viewModel

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.CategoryListResponse
import quateza.app.schoolapp.network.deserializer.FileUploadResponse
import quateza.app.schoolapp.network.models.ClassroomSubject
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.service.UploadFileLinkOrEditFileService
import quateza.app.schoolapp.service.getGlobalObserverInstance
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.NetworkUtils
import quateza.app.schoolapp.utils.isValidURL
import retrofit2.Response

class FilesAddViewModel(application: Application) :
    BaseFileFormViewModel(application), UploadFileViewModel {


    /**
     * Set to true when sendCategoryListRequest starts and back to false in each of its callbacks;
     * while it is true, prepareSubjectCategoryList only shows a wait message.
     */
    var isFinishedCategoryListRequest = false
    var isFileSharing = false
    /**
     * Picks the submit-button rule in updateStateSubmitButton and onFileNameChanged, and with
     * isFileSharing makes isSharingOptionEnabled true.
     */
    var isLinkSharing = false

    /**
     * Fired as soon as a link upload has been handed to the service, without waiting for it to
     * finish.
     */
    val finishScreenLiveData = SingleLiveEvent<Void>()
    val classroomSubjectFileSharingTitle = SingleLiveEvent<String>()

    /**
     * Starts as the base user; onClassroomSubjectChanged flips the isSelected flags of its
     * subjects in place.
     */
    var fileSharingUser: User? = user

    /**
     * Signalled after each add-link click that the enabled button let through.
     */
    var resetFileLinkEmptyData = SingleLiveEvent<Void>()

    // Category
    val classroomSubjectMap = hashMapOf<ClassroomSubject, List<Category>>()
    /**
     * Holds the documents returned by a successful library submit.
     */
    val fileUploadedSuccessfully = MutableLiveData<List<Document>>()

    val isSharingOptionEnabled: Boolean get() {
        return isFileSharing || isLinkSharing
    }


    fun isUserLoggedOut(): Boolean {
        return user == null
    }

    fun getClassroomSubjectTitle(): String {
        return user?.classroomSubjectSelected?.title ?: ""
    }

    /**
     * Requires categoryOptionNewNameSelected to hold a value, since a null value reaches the !!
     * and throws; true (new name chosen) returns false.
     */
    override fun isExistingCategory(): Boolean {
        return categoryOptionNewNameSelected.value?.orFalse()?.not()!!
    }

    override fun updateStateSubmitButton() {
        if (isLinkSharing)
            updateLinkSharingSubmitButton()
        else
            updateNormalSubmitButton()

    }

    /**
     * Feeds the availableFromCalendar back through the inherited time and date handlers, time
     * first; the month is passed zero-based, as Calendar stores it.
     */
    override fun setFileDateTime() {
        onTimeUpdated(availableFromCalendar[Calendar.HOUR_OF_DAY], availableFromCalendar[Calendar.MINUTE])
        onDateUpdated(
            availableFromCalendar[Calendar.YEAR],
            availableFromCalendar[Calendar.MONTH], availableFromCalendar[Calendar.DAY_OF_MONTH]
        )
    }


    /**
     * Example: choosing unselected position 2 clears the category flags, saves categoryList under
     * the old subject if it was cached, marks only subject 2 selected, publishes its title,
     * re-runs the current category-option handler and loads the new subject's categories.
     */
    override fun onClassroomSubjectChanged(position: Int) {
        /**
         * To handle show nothing if position -> 0 and  user.classroomSubject is empty
         */
        if (position == 0 && fileSharingUser?.classroomSubjects?.size == 0)
            // Avoids calling get(0) on an empty subject list.
            return

        // If we select same subject there is no change
        if (fileSharingUser?.classroomSubjects?.get(position)?.isSelected?.not().orFalse()) {
            // Change old selection of categoryList to false to all list and if exist in map update it
            categoryList?.forEach {
                it.isSelected = false
            }

            // Update the old subject category list
            if (classroomSubjectMap.containsKey(
                    fileSharingUser?.classroomSubjectSelected
                )
            ) {
                classroomSubjectMap[fileSharingUser?.classroomSubjectSelected!!] =
                    categoryList?.toMutableList()!!
            }

            // Update isSelected
            fileSharingUser?.classroomSubjects?.forEach {
                it.isSelected = false
            }

            fileSharingUser?.classroomSubjects?.get(position)?.isSelected = true

            // Update that subject title in live data
            classroomSubjectFileSharingTitle.value = fileSharingUser?.classroomSubjectSelected?.title

            // Re-applies whichever category option is active so the form matches the newly
            // selected subject.
            if (categoryOptionNewNameSelected.value.orFalse()) {
                onNewCategoryButtonChanged()
            } else {
                onChooseExistsCategoryButtonChanged()
            }

            // After selecting subject we should prepare the category
            prepareSubjectCategoryList()
        }
    }

    override fun onCategoryNameClicked() {
        // Fetch the list first if it isn't loaded yet
        if (categoryList == null) {
            // This only loads the list; a later click is what opens the sheet.
            prepareSubjectCategoryList()
        } else {
            showCategoryBottomSheet.value = categoryList
        }
    }

    /**
     * Serves the selected subject's categories from classroomSubjectMap when fetched before,
     * otherwise starts a request; while a request runs, it only shows a wait message.
     */
    fun prepareSubjectCategoryList() {

        if (isFinishedCategoryListRequest) {
            showMessage.value =
                application.getString(R.string.please_waiting_until_category_list_loaded)
        } else {
            val classroomSubjectSelected = fileSharingUser?.classroomSubjectSelected

            // Check if exits classroomSubjectSelected in list
            if (classroomSubjectMap.containsKey(classroomSubjectSelected)) {
                // If exist get it
                categoryList = classroomSubjectMap[classroomSubjectSelected]
            } else {
                // If not get request from api
                sendCategoryListRequest()
            }
        }
    }

    /**
     * Posts straight to uploadFileLink rather than through the service, taking title, link,
     * category and availableFrom from filesList[0]; category and availableFrom must be non-null,
     * or the !! throws.
     */
    fun onLibraryFilesSubmitButtonClicked() {
        prepareFilesData()

        loadingDialogLiveEvent.value = true

        // 1- Prepare the form parameters
        val currentDocument = filesList[0]
        val fileName = currentDocument.title
        val fileLink = currentDocument.link
        val isExistingCategory = isExistingCategory()
        val categoryName = currentDocument.category!!
        val availableFrom = currentDocument.availableFrom!!
        // Uses user, not fileSharingUser; a missing id is sent as the text null, since that is
        // what toString gives on a null Int.
        val subjectId = user?.classroomSubjectSelected?.subject?.id.toString()
        // Example: classrooms 3 and 7 give "3,7".
        val classroomsId = selectedClassroomsId.joinToString(",")
        // Example: library documents 11 and 12 give "11,12"; other file types send an empty
        // string.
        val libraryFilesId = if (fileType.value == Constants.AddFileType.LIBRARY) {
            filesList.joinToString(",") { it.id.toString() }
        } else ""


        val call = networkService.uploadFileLink(
            filename = fileName,
            link = fileLink,
            isExistingCategory = isExistingCategory,
            category = categoryName,
            availableFromDate = availableFrom,
            subjectId = subjectId,
            classroomId = classroomsId,
            libraryIds = libraryFilesId
        )

        call?.enqueue(object : BaseNetworkCallback<FileUploadResponse?>(application) {
            override fun onSuccessful(response: Response<FileUploadResponse?>) {
                loadingDialogLiveEvent.value = false
                // The response also carries the category list, which replaces categoryList.
                categoryList = response.body()?.categoryList?.toMutableList()

                fileUploadedSuccessfully.value = response.body()?.documents
            }

            override fun onErrorMessage(errorCode: Int, errorMessage: String) {
                loadingDialogLiveEvent.value = false
                showMessage.value = errorMessage
            }

            override fun onNetworkError() {
                loadingDialogLiveEvent.value = false
                showMessage.value = application.getString(R.string.network_error)
            }
        })


    }

    /**
     * In link mode the name feeds the submit button; otherwise it only gates the add-link button.
     */
    override fun onFileNameChanged(fileName: String) {
        this.fileName = fileName

        if (isLinkSharing)
            updateLinkSharingSubmitButton()
        else
            updateStateOfAddLinkButton()
    }

    override fun updateStateOfAddLinkButton() {
        // Example: a URL of spaces trims to length 0, so the button stays disabled whatever the
        // name is.
        addLinkButtonState.value = currentFileLinkUrl?.trim()?.let { it.length > 0 }.orFalse() &&
                currentFileLinkUrl?.isValidURL().orFalse() &&
                fileName.trim().length > 0
    }


    private fun updateNormalSubmitButton() {
        // Normal mode needs at least one file, a non-blank category name and a selected subject.
        submitButtonStateLiveData?.value = (filesList.size >= 1
                && currentCategory?.name?.trim()?.let { it.length > 0 }.orFalse()
                && user?.classroomSubjectSelected != null)
    }

    private fun updateLinkSharingSubmitButton() {
        // Link mode needs no file in the list, only a non-blank valid link, a name and a category.
        submitButtonStateLiveData?.value =
            currentFileLinkUrl?.let { it.trim().length > 0 }.orFalse() &&
                    currentFileLinkUrl?.isValidURL().orFalse() &&
                    fileName.trim().length > 0 &&
                    currentCategory?.name?.trim()?.let { it.length > 0 }.orFalse()
    }

    private fun sendCategoryListRequest() {
        // Set before the call so that overlapping prepareSubjectCategoryList calls wait instead of
        // requesting again.
        isFinishedCategoryListRequest = true

        // Clearing the list makes onCategoryNameClicked route back to prepareSubjectCategoryList,
        // which shows the wait message until the response arrives.
        categoryList = null

        // Captured once, so the response is cached under the subject it was fetched for, even if
        // the selection changes meanwhile; a null selection throws here.
        val selectedSubject = fileSharingUser?.classroomSubjectSelected!!

        fileSharingUser?.let {
            val call =
                networkService.getSubjectCategoryList(
                    selectedSubject.classroom?.id.toString(),
                    selectedSubject.subject?.id.toString()
                )

            call?.enqueue(
                object : BaseNetworkCallback<CategoryListResponse?>(application, this) {
                    override fun onSuccessful(response: Response<CategoryListResponse?>) {
                        categoryList = response.body()?.categoryList?.toMutableList()

                        if (fileSharingUser != null)
                            // categoryList itself still takes the latest response, whichever
                            // subject is now selected.
                            classroomSubjectMap[selectedSubject] =
                                categoryList!!

                        isFinishedCategoryListRequest = false
                    }

                    // Clears the flag without showing the server message, unlike the network-error
                    // path.
                    override fun onErrorMessage(errorCode: Int, errorMessage: String) {
                        isFinishedCategoryListRequest = false
                    }

                    override fun onNetworkError() {
                        super.onNetworkError()

                        isFinishedCategoryListRequest = false
                        showMessage.value = application.getString(R.string.network_error)
                    }
                }
            )
        }
    }

    private fun sendUploadFileLinkRequest(document: Document, isExistingCategory: Boolean?) {
        // Describes a single-file batch (one file, zero successes, zero failures) for the service
        // to run in the background.
        val intent = Intent(application, UploadFileLinkOrEditFileService::class.java)

        intent.putExtra("file_subject_id_key", fileSharingUser?.classroomSubjectSelected?.subject?.id)
        intent.putExtra(
            "classroom_id_key",
            fileSharingUser?.classroomSubjectSelected?.classroom?.id.toString()
        )

        intent.putExtra("file_name", document.title)
        intent.putExtra("category", document.category)
        // A document id of 0 marks a new upload; any other id marks an edit.
        intent.putExtra("is_editing_file", document.id != 0)
        intent.putExtra("is_existing_category", isExistingCategory)
        intent.putExtra("available_from", document.availableFrom)
        intent.putExtra("file_id_key", document.id)
        intent.putExtra("file_uri", document.uri)
        intent.putExtra("file_number", 1)

        intent.putExtra("file_upload_number", 1)
        intent.putExtra("file_upload_success_number", 0)
        intent.putExtra("file_upload_fail_number", 0)

        intent.putExtra("file_upload_link", document.link)

        // From Android O on, a service started from the background must be a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent)
        } else {
            application.startService(intent)
        }

        finishScreenLiveData.call()
    }

    /**
     * Uploads only filesList[0], bumping the global file counter before the upload begins; the
     * selected subject's id must be non-null.
     */
    fun startUploadingFileSharing() {

        prepareFilesData()

        fileSharingUser?.let {
            val uploadFile = filesList[0]
            val isExistingCategory = isExistingCategory()
            val subjectId = it.classroomSubjectSelected?.subject?.id!!
            val classroomId =
                it.classroomSubjectSelected?.classroom?.id.toString()

            getGlobalObserverInstance()?.incrementTotalNumberOfFiles()
            uploadFileSharing(uploadFile, isExistingCategory, subjectId, classroomId)

        }
    }

    fun startUploadingFileLinkSharing() {
        // The link typed into the form is added to the list first, so filesList[0] is that link
        // after prepareFilesData.
        addFileToList()

        prepareFilesData()

        // Without a network, the service is not started and the screen stays open with an error
        // message.
        if (NetworkUtils.isNetworkAvilable(application)) {
            val documentFile = filesList[0]
            val isExistingCategory = isExistingCategory()

            // Send to service request for uploading the link
            sendUploadFileLinkRequest(documentFile, isExistingCategory)

        } else {
            showMessage.value = application.getString(R.string.network_error)
        }
    }

    fun onAddLinkClicked() {
        // Requires addLinkButtonState to hold a value; clicks while it is false are ignored.
        if (!addLinkButtonState.value!!)
            return

        onFileSelected()
        resetFileLinkEmptyData.call()
    }

    /**
     * Replaces the whole file list with the chosen library documents; a null list leaves
     * everything unchanged.
     */
    fun onAddFromLibraryFilesSelected(documentsList: ArrayList<LibraryDocument>?) {
        documentsList?.let {
            filesList.clear()
            filesList.addAll(documentsList)

            notifyFileListLiveData()?.call()
            updateStateSubmitButton()
        }
    }
}
