/*
 * Loads documents from the server in pages of ten per subject and category, caches them, and
 * pushes the list for the selected subject and category to observers through live data and single
 * events. A load runs loadFiles, then shouldSkipLoadingFiles, handleSendingFilesRequest and
 * sendFilesRequest. The callback feeds onFilesRequestSuccess, which refreshes the subject list,
 * writes the page into subjectFilesMap and advances the page number. The isFinishedFilesRequest
 * flag allows only one files request in flight at a time. Added, edited and deleted files patch
 * the same cached lists in place, updating both the "all" category and the document's own
 * category, and then refresh the displayed list.
 */
package quateza.app.schoolapp.ui.filesScreen.viewModel

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import java.util.LinkedHashMap
import net.gotev.uploadservice.data.UploadInfo
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseFileDownloadViewModel
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.NotificationBadges
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.deserializer.DeleteFileResponse
import quateza.app.schoolapp.network.deserializer.DocumentResponse
import quateza.app.schoolapp.network.deserializer.FileViewer
import quateza.app.schoolapp.network.deserializer.FilesResponse
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.SubjectCategoryFileData
import quateza.app.schoolapp.network.models.files.SubjectFileData
import quateza.app.schoolapp.service.getGlobalObserverInstance
import quateza.app.schoolapp.service.UploadFileLinkOrEditFileService
import quateza.app.schoolapp.ui.filesScreen.view.FilesUploadProgressCounter
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.NetworkUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.findOrFirst
import quateza.app.schoolapp.utils.indexOfFirstOrNull
import quateza.app.schoolapp.utils.notifyObserver
import quateza.app.schoolapp.utils.replaceFirstIf
import retrofit2.Callback
import retrofit2.Response

open class FilesViewModel(application: Application) : BaseFileDownloadViewModel(application), UploadFileViewModel {

    companion object {
        /**
         * Page size, sent as the limit of each files request.
         */
        const val FILES_LIMIT = 10
    }

    /**
     * Index of the selected subject in the subject list. It is set on subject clicks and on forced
     * reloads, and handleUpdateLastSubjectFileDownloadingStatus copies it into
     * lastSelectedSubjectPosition.
     */
    private var currentSelectedSubjectPosition: Int = 0
    /**
     * Created only by getScrollingSubjectToPositionLiveData; until then every ?. write to it is
     * dropped.
     */
    private var scrollingSubjectToPosition: SingleLiveEvent<Int>? = null

    /**
     * Created lazily by getFilesResponse; writes made through ?. before the view asks for it are
     * lost.
     */
    private var filesResponse: MutableLiveData<List<Document>>? = null
    var selectedSubject: Subject? = null

    /**
     * Created lazily by getSubjectsLiveData. Until it exists, handleUpdatingNewSubjectList treats
     * every list as the first one, because the value reads as null.
     */
    private var subjectsLiveData: MutableLiveData<List<Subject>>? = null
    private var subjectPosition: MutableLiveData<Int>? = null

    var isStudentChange: Boolean = false
    var isUploadFileFabRotated = false
    /**
     * Id of the subject whose cached list handleUpdateLastSubjectFileDownloadingStatus scans for
     * an unfinished download.
     */
    private var lastSelectedSubjectId: Long? = null
    override var lastDownloadManagerFileId: Long = 0
    private var lastSelectedSubjectPosition: Int = 0

    /**
     * Documents with an edit in progress. onEditFileClicked refuses to open these, and
     * removeFileFromFileEditList releases them when an edit fails, finishes or cannot start.
     */
    private var editedDocumentList = ArrayList<Document>()

    val showCategoryFilterBottomSheet = SingleLiveEvent<List<Category>>()
    val showUploadingProgressBarLiveData = SingleLiveEvent<Boolean>()
    val showCategoryFilterView = SingleLiveEvent<Boolean>()
    val hideCategoryFilterBottomSheet = SingleLiveEvent<Void>()
    var showNoData = SingleLiveEvent<Boolean>()
    /**
     * Cache of pages: each subject maps to per-category data holding a page number, whether all
     * files are shown, and the document list. The LinkedHashMap keeps insertion order, so
     * entries.iterator().next() in addNewFile and addNewFileToCurrentSelectedCategory yields the
     * earliest inserted subject.
     */
    val subjectFilesMap: MutableMap<Subject?, SubjectFileData> = LinkedHashMap()
    /**
     * One Intent instance is reused for every link upload or edit; sendUploadFileRequest
     * overwrites its extras before each service start.
     */
    private val intent = Intent(this.getApplication(), UploadFileLinkOrEditFileService::class.java)
    open fun getIntent(): Intent = intent
    /**
     * Counts the link uploads and edits started here. It is replaced by a fresh counter once
     * successes plus failures reach the total.
     */
    var linksUploadProgressCounter = FilesUploadProgressCounter()
    /**
     * False while a files request is in flight. shouldSkipLoadingFiles drops new loads until
     * hideProgressbarAfterSendingRequest sets it back.
     */
    protected var isFinishedFilesRequest = true
    val filesProgressBarLoading = SingleLiveEvent<Boolean>()
    val isShowSkeleton = SingleLiveEvent<Boolean>()
    var navigateToEditFileScreen = SingleLiveEvent<Document>()
    var navigateToCheckViewersScreen = SingleLiveEvent<List<FileViewer>>()
    var hideProgressDialogLiveData = SingleLiveEvent<Void>()
    override val navigateTo = SingleLiveEvent<Intent>()
    override val navigateToLink = SingleLiveEvent<Document>()
    override val navigateToVideo = SingleLiveEvent<Document>()
    val uploadingPercentageProgressDialog = SingleLiveEvent<Int>()

    /**
     * Read once when the view model is built; getFileLinkURL and getVideoURL append these values
     * as query parameters.
     */
    val accessToken: String? = sharedPreferencesManager.accessToken
    val client: String? = sharedPreferencesManager.client
    val uid: String? = sharedPreferencesManager.uid

    /**
     * Joins the base host, the document's link path and the three stored values as query
     * parameters. A null value is written as the text null by string concatenation.
     */
    open fun getFileLinkURL(document: Document): String {
        return RetrofitClient.BASE_HOST + document.link + "?access-token=" + accessToken + "&client=" + client + "&uid=" + uid
    }

    /**
     * Same form as getFileLinkURL, but built from the attachment path.
     */
    fun getVideoURL(document: Document): String {
        return RetrofitClient.BASE_HOST + document.attachment + "?access-token=" + accessToken + "&client=" + client + "&uid=" + uid
    }

    /**
     * Without a network the upload is not attempted. An existing file (id not 0) is released from
     * the edit lock and an error message is shown; the upload counters are left untouched.
     */
    private fun checkInternetAndStartUploadingServiceRequest(document: Document, data: Intent?) {
        if (!NetworkUtils.isNetworkAvilable(getApplication())) {
            if (document.id != 0) {
                removeFileFromFileEditList(document.id)
            }
            showMessage.value = getApplication<Application>().getString(R.string.network_error)
        } else {
            sendUploadFileRequest(document, data)
        }
    }

    /**
     * Releases the edit lock for fileId and clears the uploading flag on the matching displayed
     * document. The file list observer is notified only when such a document exists.
     */
    private fun removeFileFromFileEditList(fileId: Int) {
        val foundFile = editedDocumentList.firstOrNull {
            it.id == fileId
        }
        if (foundFile != null) {
            editedDocumentList.remove(foundFile)
        }

        filesResponse?.value?.firstOrNull {
            it.id == fileId
        }?.apply {
            isUploading = false
        }?.let {
            notifyingFileListLiveData.notifyObserver()
        }
    }

    /**
     * Starts the service that uploads a link or saves an edit of a document. The total is raised
     * first, so the file_number extra is the new total; for example, the third file queued gets 3.
     * is_editing_file is true when the document already has a server id, that is, an id other than
     * 0.
     */
    open fun sendUploadFileRequest(document: Document, data: Intent?) {
        // Both extras fall back when the result intent is missing: no classrooms, and a category
        // treated as not existing.
        val classroomIds = data?.getStringExtra("selected_classrooms") ?: ""
        val isExistingCategory = data?.getBooleanExtra("file_category_is_existing", false) ?: false

        linksUploadProgressCounter.apply {
            this.totalNumberOfFiles += 1
        }

        intent.apply {
            putExtra("file_subject_id_key", user?.classroomSubjectSelected?.subject?.id)
            putExtra("classroom_id_key", classroomIds)
            putExtra("file_name", document.title)
            putExtra("category", document.category)
            putExtra("is_editing_file", document.id != 0)
            putExtra("is_existing_category", isExistingCategory)
            putExtra("available_from", document.availableFrom)
            putExtra("file_id_key", document.id)
            putExtra("file_uri", document.uri)
            putExtra("file_number", linksUploadProgressCounter.totalNumberOfFiles)
            putExtra("file_upload_number", linksUploadProgressCounter.numberOfUploads)
            putExtra("file_upload_success_number", linksUploadProgressCounter.numberOfSuccessUpload)
            putExtra("file_upload_fail_number", linksUploadProgressCounter.numberOfFailUpload)
            putExtra("file_upload_link", document.link)
        }

        // Android O and later restrict starting background services, so startForegroundService is
        // used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getApplication<Application>().startForegroundService(intent)
        } else {
            getApplication<Application>().startService(intent)
        }
    }

    /**
     * forceSendRequest true restarts from the first page; false asks for the next page of the
     * selected subject and category.
     */
    fun loadFiles(forceSendRequest: Boolean, pullToRefresh: Boolean) {
        if (shouldSkipLoadingFiles(forceSendRequest)) {
            return
        }

        handleSendingFilesRequest(forceSendRequest, pullToRefresh)
    }

    /**
     * startFromFirstRequest is true only for a forced load that is not a pull-to-refresh. It drops
     * the whole cache and the selection, so the response decides the subject. Pull-to-refresh
     * keeps the cache, yet the null paging values in sendFilesRequest still make it a first-page
     * request. The progress bar shows only for paging loads, where forceSendRequest is false.
     */
    private fun handleSendingFilesRequest(forceSendRequest: Boolean, pullToRefresh: Boolean) {
        val startFromFirstRequest = forceSendRequest && !pullToRefresh
        if (startFromFirstRequest) {
            subjectFilesMap.clear()
            selectedSubject = null
        }
        filesProgressBarLoading.value = !forceSendRequest
        sendFilesRequest(pullToRefresh, selectedSubject, startFromFirstRequest)
    }

    /**
     * Skips while a request is in flight. A paging load is also skipped when the selected subject
     * has no cache yet, or when its selected category already shows every file. That second check
     * assumes the cached subject also holds an entry for the selected category. Forced loads pass
     * whenever no request is pending.
     */
    private fun shouldSkipLoadingFiles(forceSendRequest: Boolean): Boolean {
        if (!isFinishedFilesRequest) {
            return true
        }

        if (!forceSendRequest) {
            if (subjectFilesMap[selectedSubject] == null) {
                return true
            } else if (subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
                    selectedSubject?.selectedCategory
                )?.allFilesAreDisplayed!!
            ) {
                return true
            }
            return false
        }

        return false
    }

    /**
     * Must run at the end of every request path, success or failure. Otherwise
     * isFinishedFilesRequest stays false and every later load is skipped.
     */
    protected fun hideProgressbarAfterSendingRequest() {
        filesProgressBarLoading.value = false
        isFinishedFilesRequest = true
    }

    /**
     * Appends a next page. The subject may have left the cache, for example when a forced reload
     * cleared it while the request ran; the page is then dropped. An empty page marks the category
     * as fully shown, which stops further paging.
     */
    private fun addFileListAndNotifyFileListLiveData(
        categoryDocumentList: ArrayList<Document>,
        selectedSubjectRequest: Subject?
    ) {
        if (!subjectFilesMap.containsKey(selectedSubjectRequest)) {
            return
        }

        if (categoryDocumentList.isEmpty()) {
            subjectFilesMap[selectedSubjectRequest]?.subjectCategoryFileDataMap?.get(
                selectedSubjectRequest?.selectedCategory
            )?.allFilesAreDisplayed = true
            return
        }
        addFilesOfSubject(selectedSubjectRequest, categoryDocumentList)
    }

    /**
     * Id of the last cached document in the selected category, sent so the server continues after
     * it. It is null on pull-to-refresh or with no cache, and onFilesRequestSuccess treats null as
     * a first page.
     */
    protected fun getSubjectLastFileId(pullToRefresh: Boolean): String? {
        return if (!pullToRefresh) {
            val documentList =
                subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(selectedSubject?.selectedCategory)?.documentList
            documentList?.get(documentList.lastIndex)?.id?.toString()
        } else {
            null
        }
    }

    private fun getPinnedFilesIds(pullToRefresh: Boolean): String? {
        // user?.isTeacher?.not() is true for non-teachers, so this branch runs for teachers, and
        // when the flag is unknown, on paging loads. The ids of pinned cached documents are joined
        // with commas; for example, pinned 5 and 9 give "5,9".
        return if (!pullToRefresh && !user?.isTeacher?.not().orFalse()) {
            val documentList =
                subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(selectedSubject?.selectedCategory)?.documentList
            documentList?.filter { it.isPinned }?.map { it.id }?.joinToString(",")
        } else {
            null
        }
    }

    /**
     * Page number stored for the selected category; null on pull-to-refresh.
     */
    protected fun getSubjectPageNumber(pullToRefresh: Boolean): Int? {
        return if (!pullToRefresh) {
            subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(selectedSubject?.selectedCategory)?.pageNumber
        } else {
            null
        }
    }

    /**
     * The third argument receives the startFromFirstRequest value from handleSendingFilesRequest.
     * Only non-teachers with a subject send a subject id; others send an empty id, and the
     * category defaults to "all". The paging values are read before the call, so the callback
     * works with the last file id of this request, not of any later one.
     */
    open fun sendFilesRequest(
        pullToRefresh: Boolean,
        selectedSubjectRequest: Subject?,
        forceSendRequest: Boolean
    ) {
        isFinishedFilesRequest = false

        val categoryId = selectedSubjectRequest?.selectedCategoryId ?: "all"
        val subjectId =
            if (user?.isTeacher?.not().orFalse() && selectedSubjectRequest != null) selectedSubjectRequest.id.toString() else ""
        val limit = FILES_LIMIT.toString()
        val subjectPageNumber = getSubjectPageNumber(pullToRefresh)
        val subjectLastFileId = getSubjectLastFileId(pullToRefresh)
        val pinnedFilesId = getPinnedFilesIds(pullToRefresh)

        val filesResponse = networkService.getFiles(
            subjectId,
            categoryId,
            subjectLastFileId,
            limit,
            subjectPageNumber,
            pinnedFilesId
        )

        filesResponse?.enqueue(
            object : BaseNetworkCallback<FilesResponse>(getApplication(), this),
                Callback<FilesResponse> {

                override fun onSuccessful(response: Response<FilesResponse>) {
                    // The body is required on a successful response.
                    val subjectCategoryDocumentList = response.body()!!.subjectCategoryDocumentList
                    val subjectList = response.body()!!.subjectList
                    val subject = response.body()!!.subject

                    onFilesRequestSuccess(
                        subjectList,
                        selectedSubjectRequest,
                        subject,
                        forceSendRequest,
                        subjectLastFileId,
                        subjectCategoryDocumentList
                    )
                }

                // Each failure path clears the in-flight flag through
                // hideProgressbarAfterSendingRequest.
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

                override fun onStudentDeactivated() {
                    hideProgressbarAfterSendingRequest()
                }
            }
        )
    }

    /**
     * Order matters: badges are cleared, the subject list is refreshed, and a forced load clears
     * the cache before the page is stored. The page is keyed by the requested subject. On a fresh
     * load none was requested, so it is keyed by the subject findOrFirst returns from the list, or
     * else the response's own subject; only that case sets successDataLoaded. A null lastFileId
     * marks a first page, which also sends the read request for the Documents tab.
     */
    fun onFilesRequestSuccess(
        subjectList: ArrayList<Subject>,
        selectedSubjectRequest: Subject?,
        subject: Subject,
        forceSendRequest: Boolean,
        lastFileId: String?,
        subjectCategoryFileList: ArrayList<Document>
    ) {
        val newSelectedSubject =
            subjectList.findOrFirst { it.id == selectedSubjectRequest?.id }
                ?: subject

        clearFileSubjectBadgesCount(newSelectedSubject)
        handleUpdatingNewSubjectList(subjectList, forceSendRequest, newSelectedSubject)
        handleClearingSubjectFilesData(forceSendRequest, newSelectedSubject)

        val subjectIdForSendReadRequest = selectedSubjectRequest ?: run {
            successDataLoaded.value = true
            newSelectedSubject
        }

        if (lastFileId == null) {
            sendNotificationReadTopTabRequest(
                "Documents",
                subjectIdForSendReadRequest.id.toString()
            )
        }

        handleFirstOrNextSuccessPageResponse(
            lastFileId,
            subjectIdForSendReadRequest,
            subjectCategoryFileList
        )
    }

    fun refreshLinkItem() {
        // Runs only for non-teachers with a selected subject; navigateToLink must hold the
        // document that was opened.
        if (user?.isTeacher?.not().orFalse() && selectedSubject != null) {
            getDocument(
                documentId = navigateToLink.value!!.id,
                subjectId = selectedSubject?.id?.toString() ?: "null"
            )
        }
    }

    /**
     * Refetches one document and swaps it, matched by id, into both the "all" list and its own
     * category list of the selected subject, then refreshes the file list observer.
     */
    private fun getDocument(documentId:Int,subjectId:String){
        val documentResponse = networkService.getDocument(documentId, subjectId)

        documentResponse?.enqueue(
            object : BaseNetworkCallback<DocumentResponse>(getApplication(), this), Callback<DocumentResponse> {
                    override fun onSuccessful(body: Response<DocumentResponse>) {
                        body.body()?.let { documentResponse ->
                            val newDocument = documentResponse.document
                            newDocument?.let { newDocument ->
                                val newCategoryList = getFilesByCategory(
                                    selectedSubject?.categoryArrayList
                                        ?.find {
                                            it.id == "all"
                                        }
                                )

                                newCategoryList?.replaceFirstIf(newDocument) { it.id == newDocument.id }

                                val newFileCategoryList = getFilesByCategory(newDocument.category)
                                newFileCategoryList?.replaceFirstIf(newDocument) { it.id == newDocument.id }

                                notifyingFileListLiveData.notifyObserver()
                            }
                        }
                    }

                    override fun onErrorMessage(code: Int, message: String) {
                        showMessage.value=message
                    }

                    override fun onNetworkError() {
                        super.onNetworkError()
                        showMessage.value=getApplication<Application>().resources.getString(R.string.network_error)
                    }

                }
            )
    }

    /**
     * onCheckViewersClicked does not act itself; it returns a function that forwards the clicked
     * position to this handler.
     */
    private val onCheckViewersClickedAction: (Int) -> Unit = CheckViewersClickedHandler(this)
    fun onCheckViewersClicked() = { position: Int ->

        onCheckViewersClickedAction(position)
    }

    /**
     * A null last id means the page replaces the category cache; otherwise it is appended. A page
     * shorter than 10 entries, for example 7, marks the category as fully shown, so
     * shouldSkipLoadingFiles blocks the next paging load. Afterwards the page number advances and
     * the in-flight flag is cleared.
     */
    private fun handleFirstOrNextSuccessPageResponse(
        subjectLastFileId: String?,
        subjectIdForSendReadRequest: Subject,
        subjectCategoryDocumentList: ArrayList<Document>
    ) {
        if (subjectLastFileId == null) {
            handleSuccessFirstSubjectRequest(subjectIdForSendReadRequest, subjectCategoryDocumentList)
        } else {
            addFileListAndNotifyFileListLiveData(
                subjectCategoryDocumentList,
                subjectIdForSendReadRequest
            )
        }

        if (subjectCategoryDocumentList.size < 10) {
            subjectFilesMap[subjectIdForSendReadRequest]?.subjectCategoryFileDataMap?.get(
                subjectIdForSendReadRequest.selectedCategory
            )?.allFilesAreDisplayed = true
        }

        updatePageNumberAndHideProgressbar(subjectIdForSendReadRequest)
        notifyCategoryShowFilterView()
    }

    /**
     * The filter shows only when the selected subject has more than one category besides "all".
     * For example, all, A and B give 2 and show it; all and A give 1 and hide it.
     */
    private fun notifyCategoryShowFilterView() {
        showCategoryFilterView.value = selectedSubject != null &&
                selectedSubject?.categoryArrayList != null &&
                selectedSubject?.categoryArrayList?.filter { it.id != "all" }?.size ?: 0 > 1
    }

    /**
     * Keeps a selection made while the request ran; otherwise adopts the subject of this page. The
     * subject must have a selected category.
     */
    private fun handleSuccessFirstSubjectRequest(
        subjectIdForSendReadRequest: Subject,
        subjectCategoryDocumentList: java.util.ArrayList<Document>
    ) {
        if (selectedSubject == null) {
            selectedSubject = subjectIdForSendReadRequest
        }

        val category = subjectIdForSendReadRequest.selectedCategory!!
        handleSetupSubjectsDataFirstPage(subjectIdForSendReadRequest, category, subjectCategoryDocumentList)
        handleLoadingFirstSubjectFiles(subjectIdForSendReadRequest)
    }

    /**
     * A forced load drops all cached pages and adopts the subject chosen from the response.
     */
    private fun handleClearingSubjectFilesData(
        forceSendRequest: Boolean,
        newSelectedSubject: Subject
    ) {
        if (forceSendRequest) {
            selectedSubject = newSelectedSubject
            subjectFilesMap.clear()
        }
    }

    /**
     * An empty list is posted as empty, and selection and scrolling are skipped. On the first list
     * (no value yet), the first subject and its first category are marked, and so is the chosen
     * subject, which may be a separate instance; the first category list must exist. Later lists
     * re-mark the current selection instead.
     */
    private fun handleUpdatingNewSubjectList(
        newSubjectList: java.util.ArrayList<Subject>,
        forceSendRequest: Boolean,
        newSelectedSubject: Subject
    ) {
        if (newSubjectList.isEmpty()) {
            subjectsLiveData?.value = ArrayList()
            return
        }

        if (subjectsLiveData?.value == null) {
            newSubjectList[0].isSelected = true
            newSubjectList[0].categoryArrayList!![0].isSelected = true

            newSelectedSubject.isSelected = true
            newSelectedSubject.categoryArrayList!![0].isSelected = true
        } else {
            setSelectedForSubjectList(newSubjectList)
        }

        setSubjectsLiveDataAndHandleScrollingToSubjectPosition(newSubjectList, forceSendRequest)
    }

    /**
     * For non-teachers, the list is posted, lastSelectedSubjectId is set to its first subject, and
     * the selected subject's categories are refreshed from its match in the new list. Teachers get
     * no list posted here.
     */
    private fun setSubjectsLiveDataAndHandleScrollingToSubjectPosition(
        newSubjectList: java.util.ArrayList<Subject>,
        forceSendRequest: Boolean
    ) {
        setSubjectNotificationBadgesCount(newSubjectList)

        setSubjectCategorySelected(newSubjectList)

        if (user?.isTeacher?.not().orFalse()) {
            subjectsLiveData?.value = newSubjectList
            lastSelectedSubjectId = (subjectsLiveData?.value as ArrayList<Subject>).first().id
            selectedSubject?.categoryArrayList =
                newSubjectList.firstOrNull { it.id == selectedSubject?.id }?.categoryArrayList
        }

        handleSubjectListScrollingToSubjectPosition(forceSendRequest)
    }

    /**
     * Copies the selected flag and name of each known category onto the category with the same id
     * in the new list, so a reload keeps the user's filter. Teachers use the first subject of the
     * new list and adopt its categories. Others copy from each subject already in the live data
     * list to its match by id.
     */
    private fun setSubjectCategorySelected(newSubjectList: java.util.ArrayList<Subject>) {
        if (user?.isTeacher.orFalse()) {
            selectedSubject?.categoryArrayList?.forEach { category ->
                newSubjectList[0].categoryArrayList!!.firstOrNull {
                    it.id == category.id
                }?.apply {
                    this.isSelected = category.isSelected
                    this.name = category.name
                }
            }

            selectedSubject?.categoryArrayList = newSubjectList[0].categoryArrayList
        } else {
            subjectsLiveData?.value?.forEach { subject ->
                newSubjectList.firstOrNull {
                    it.id == subject.id
                }?.let { newSubject ->
                    subject.categoryArrayList.forEach { category ->
                        newSubject.categoryArrayList!!.firstOrNull { it.id == category.id }
                            ?.apply {
                                this.isSelected = category.isSelected
                                this.name = category.name
                            }
                    }
                }
            }
        }
    }

    /**
     * Only forced loads scroll. There is no break, so each selected index is posted in turn and
     * the last one stays as the value.
     */
    private fun handleSubjectListScrollingToSubjectPosition(forceSendRequest: Boolean) {
        if (forceSendRequest) {
            subjectsLiveData?.value?.let { subjectList ->
                for (i in 0 until subjectList.size) {
                    if (subjectList[i].isSelected) {
                        currentSelectedSubjectPosition = i
                        scrollingSubjectToPosition?.value = currentSelectedSubjectPosition
                    }
                }
            }
        }
    }

    /**
     * Stores a first page as a fresh entry for its category, built from 1, false and the page's
     * documents. The subject's other cached categories are kept.
     */
    private fun handleSetupSubjectsDataFirstPage(
        subjectIdForSendReadRequest: Subject?,
        category: Category,
        subjectCategoryDocumentList: java.util.ArrayList<Document>
    ) {
        subjectIdForSendReadRequest?.let {
            val subjectCategoryFileData = SubjectCategoryFileData(1, false, subjectCategoryDocumentList)

            val subjectCategoryFileDataMap = if (subjectFilesMap.containsKey(it)) {
                subjectFilesMap[it]?.subjectCategoryFileDataMap
            } else {
                HashMap()
            }

            subjectCategoryFileDataMap?.put(category, subjectCategoryFileData)

            subjectFilesMap[it] = SubjectFileData(subjectCategoryFileDataMap)
        }
    }

    /**
     * An empty cached first page shows the no-data state; otherwise the cache is handed to the
     * view. A subject absent from the cache never shows the no-data state.
     */
    private fun handleLoadingFirstSubjectFiles(subjectIdForSendReadRequest: Subject) {
        var isFilesEmptyInCache = false

        if (subjectFilesMap[subjectIdForSendReadRequest] != null) {
            val documentList =
                subjectFilesMap[subjectIdForSendReadRequest]?.subjectCategoryFileDataMap?.get(
                    subjectIdForSendReadRequest.selectedCategory
                )?.documentList

            isFilesEmptyInCache = documentList!!.isEmpty()
        }

        if (isFilesEmptyInCache) {
            showNoData.value = true
        } else {
            loadFirstSubjectFiles(subjectIdForSendReadRequest)
        }
    }

    /**
     * Advances the stored page; for example, a first page stored as 1 becomes 2, which the next
     * paging request sends. The category entry must exist and hold a page number.
     */
    private fun updatePageNumberAndHideProgressbar(subjectIdForSendReadRequest: Subject) {
        subjectFilesMap[subjectIdForSendReadRequest]?.apply {
            val pageNumber =
                subjectCategoryFileDataMap?.get(subjectIdForSendReadRequest.selectedCategory)?.pageNumber
            subjectCategoryFileDataMap?.get(subjectIdForSendReadRequest.selectedCategory)?.pageNumber =
                pageNumber!! + 1

            subjectFilesMap[subjectIdForSendReadRequest] = this
        }

        hideProgressbarAfterSendingRequest()
    }

    /**
     * Ignored when the subject has left the cache; otherwise appends to the selected category's
     * list.
     */
    private fun addFilesOfSubject(subject: Subject?, documents: List<Document>) {
        if (!subjectFilesMap.containsKey(subject)) {
            return
        }
        subjectFilesMap[subject]?.subjectCategoryFileDataMap?.get(subject?.selectedCategory)?.documentList?.addAll(
            documents
        )
    }

    /**
     * Success updates the caches and closes the progress dialog. A 403 means the file is already
     * gone: an error dialog appears, the dialog closes, and onEditFileAlreadyDeleted cleans the
     * caches in the same way. Other errors only show the message.
     */
    override fun deleteFile(document: Document) {
        networkService.deleteFile(document.id)?.enqueue(
            object : BaseNetworkCallback<DeleteFileResponse>(getApplication(), this),
                Callback<DeleteFileResponse> {

                override fun onSuccessful(body: Response<DeleteFileResponse>) {
                    onFileSuccessfullyDeleted(document)
                    hideProgressDialogLiveData.call()
                }

                override fun onErrorMessage(code: Int, message: String) {
                    if (code == 403) {
                        showErrorDialogLiveEvent.value =
                            getApplication<Application>().getString(R.string.file_already_deleted)

                        hideProgressDialogLiveData.call()
                        onEditFileAlreadyDeleted(document.id)
                    } else {
                        showMessage.value = message
                    }
                }

                override fun onNetworkError() {
                    super.onNetworkError()
                    showMessage.value =
                        getApplication<Application>().resources.getString(R.string.network_error)
                }
            }
        )
    }

    /**
     * Removes the document from the "all" list, from its own category list and from the displayed
     * list, in that order.
     */
    protected fun onFileSuccessfullyDeleted(document: Document) {
        deleteFileFromAllCategory(document)
        deleteFileFromNormalCategory(document)

        removeFileEditFromOldList(document)
    }

    /**
     * The map key is the selected subject's own category whose id matches the document's category.
     */
    private fun deleteFileFromNormalCategory(document: Document) {
        val fileList =
            subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
                selectedSubject?.categoryArrayList?.firstOrNull { it.id == document.category?.id }
            )?.documentList

        val oldFile = fileList?.firstOrNull { it.id == document.id }
        if (oldFile != null) fileList.remove(oldFile)
    }

    private fun deleteFileFromAllCategory(document: Document) {
        val fileList =
            subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
                selectedSubject?.categoryArrayList?.firstOrNull {
                    it.id == "all"
                }
            )?.documentList

        val oldFile = fileList?.firstOrNull { it.id == document.id }
        fileList?.remove(oldFile)
    }

    /**
     * Hands the cached list to the view when it has entries; otherwise nothing is posted.
     */
    private fun loadFirstSubjectFiles(subjectIdForSendReadRequest: Subject) {

        var allFilesList: java.util.ArrayList<Document>? = null

        val cacheDataExistIsExist =
            subjectFilesMap[subjectIdForSendReadRequest]?.subjectCategoryFileDataMap?.get(
                subjectIdForSendReadRequest.selectedCategory
            )?.run {
                val documentList = this.documentList
                allFilesList = documentList
                !allFilesList.isNullOrEmpty()
            } ?: false

        // Show the cached files only if the selected category is "all" or matches the category of the cached files.
        if (cacheDataExistIsExist) {

            if (subjectIdForSendReadRequest.selectedCategory?.id == "all" ||
                subjectIdForSendReadRequest.selectedCategory?.id == allFilesList?.get(0)?.category?.id
            ) {
                handleDataForView(allFilesList!!)
            }
        }
    }

    /**
     * onEach returns the list it ran on, so the cached list object itself is posted, and later
     * in-place edits of the cache appear in the displayed list. Each document also found in
     * editedDocumentList gets that entry flagged as uploading.
     */
    private fun handleDataForView(allFilesList: List<Document>) {
        allFilesList.onEach { document ->
            editedDocumentList.firstOrNull { it.id == document.id }?.apply {
                this.isUploading = true
            }
        }.let {
            filesResponse?.value = it
        }
    }

    /**
     * True when "all" is selected or the subject has only one category.
     */
    fun isAllCategoriesState(): Boolean {
        return selectedSubject?.selectedCategoryId == "all" || selectedSubject?.categoryArrayList?.size == 1
    }

    /** @return FilesResponse live data*/
    fun getFilesResponse(): MutableLiveData<List<Document>> {
        // Created on the first call; writes made earlier through ?. were dropped.
        if (filesResponse == null) {
            filesResponse = MutableLiveData()
        }
        return filesResponse!!
    }

    /** @return Subject List from FilesResponse live data*/
    fun getSubjectsLiveData(): MutableLiveData<List<Subject>> {
        if (subjectsLiveData == null) {
            subjectsLiveData = MutableLiveData()
        }
        return subjectsLiveData!!
    }

    /** @return Subject position live data*/
    fun getSubjectPositionLiveData(): MutableLiveData<Int> {
        if (subjectPosition == null) {
            subjectPosition = MutableLiveData()
        }
        return subjectPosition!!
    }

    /** increase uploaded/edited files counter*/
    fun increaseUploadedFiles() {
        // Each success counts as both an upload and a success. Once successes plus failures reach
        // the total, for example 2 successes and 1 failure out of 3 files, the counter is
        // replaced.
        linksUploadProgressCounter.apply {
            this.numberOfUploads += 1
            this.numberOfSuccessUpload += 1

        }

        if (linksUploadProgressCounter.numberOfSuccessUpload + linksUploadProgressCounter.numberOfFailUpload >= linksUploadProgressCounter.totalNumberOfFiles) {
            resetNumbers()
        }
    }

    /** increase fail uploaded/edited files counter*/
    fun increaseFailUploadedFiles(fileId: Int) {
        // Id 0 marks a new file, which holds no edit lock to release.
        if (fileId != 0) {
            removeFileFromFileEditList(fileId)
        }

        linksUploadProgressCounter.apply {
            this.numberOfFailUpload += 1
        }

        // The reset happens when successes and failures together reach the total.
        if (linksUploadProgressCounter.numberOfSuccessUpload + linksUploadProgressCounter.numberOfFailUpload >= linksUploadProgressCounter.totalNumberOfFiles) {
            resetNumbers()
        }
    }

    /** mark the downloaded file as viewed */
    override fun onFileDownloaded(document: Document) {
        // Sets the flag on the document in both the "all" list and its own category list; no
        // observer is notified here.
        val fileList = getFilesByCategory(selectedSubject?.categoryArrayList?.firstOrNull {
                it.id == "all"
            })

        fileList?.find { it.id == document.id }?.apply {
            isViewed = true
        }

        val fileResponse = getFilesByCategory(document.category)
        fileResponse?.find {
            it.id == document.id
        }?.apply {
            isViewed = true
        }
    }

    /** When the current upload/edit task is finished it should reset counter's*/
    private fun resetNumbers() {
        linksUploadProgressCounter = FilesUploadProgressCounter()
    }

    /** Display Summary of the number of success and fail uploaded files in the end of the previous task*/
    open fun showUploadedFilesSummary() {
        // The return inside apply leaves the whole method, so the summary shows only when the
        // global counter's uploads exceed its total, for example 3 uploads of 2 files. The message
        // gives the localized success count and text, then the failure count and text, and the
        // upload progress bar is hidden.
        getGlobalObserverInstance()?.filesUploadProgressCounter?.apply {
            if (this.numberOfUploads <= this.totalNumberOfFiles) {
                return
            }
        }?.run {
            val successCountStr =
                LocalizationUtils.getInputNumberLocalizedFormat(numberOfSuccessUpload.toString())
            val failCountStr =
                LocalizationUtils.getInputNumberLocalizedFormat(this.numberOfFailUpload.toString())

            showMessage.value =
                "$successCountStr ${getApplication<Application>().resources.getString(R.string.success_upload)} , $failCountStr ${getApplication<Application>().resources.getString(R.string.failed_upload)}"

            showUploadingProgressBarLiveData.value = false
        }
    }

    /**
     * Requires the subject list to be loaded and the position to be in range. The previously
     * selected subject is cleared and its index posted, then the new index is posted. The new
     * subject's cached category is shown at once, or else requested with the skeleton shown.
     */
    fun onSubjectTypeClicked(subjectSelectedPosition: Int) {
        // lastSubjectSelectedPosition
        this.subjectsLiveData?.value!!.let { subjectsList ->
            for (i in 0 until subjectsList.size) {
                if (subjectsList[i].isSelected) {
                    subjectsList[i].isSelected = false
                    subjectPosition?.value = i
                    break
                }
            }

            // currentSubjectSelectedPosition
            currentSelectedSubjectPosition = subjectSelectedPosition

            subjectsList[subjectSelectedPosition].isSelected = true
            selectedSubject = subjectsList[subjectSelectedPosition]
            subjectPosition?.value = subjectSelectedPosition

            // Reset progressbar
            filesProgressBarLoading.value = false

            // The cache is used only when both the subject and its selected category are stored.
            val subjectFilesMapContainSelectedSubject = subjectFilesMap.containsKey(selectedSubject!!)

            val isCategoryDataExistsAndCached =
                subjectFilesMap[selectedSubject!!]?.subjectCategoryFileDataMap?.containsKey(
                    selectedSubject?.selectedCategory
                ).orFalse()

            if (subjectFilesMapContainSelectedSubject && isCategoryDataExistsAndCached) {
                handleDataForView(
                    subjectFilesMap[selectedSubject!!]?.subjectCategoryFileDataMap?.get(
                        selectedSubject?.selectedCategory
                    )?.documentList!!
                )
            } else {
                isShowSkeleton.value = true
                sendFilesRequest(false, selectedSubject, false)
            }

            notifyCategoryShowFilterView()
        }
    }

    /**
     * Runs only for non-teachers, and the subject list must be loaded. It finds the cached subject
     * with lastSelectedSubjectId, clears the first document still flagged as downloading, and
     * deletes its stored download id; -1 means none was found. The current subject then becomes
     * the last selected one.
     */
    override fun handleUpdateLastSubjectFileDownloadingStatus() {
        if (user?.isTeacher.orFalse()) return

        val list = subjectsLiveData?.value!!
        val subjectListEntry = subjectFilesMap.entries.filter {
            it.key?.id == lastSelectedSubjectId
        }.map { it.toPair() }.toMap()

        if (subjectListEntry.isEmpty()) return

        val documentList =
            subjectFilesMap[subjectListEntry.keys.first()]?.subjectCategoryFileDataMap?.get(
                subjectListEntry.keys.first()?.selectedCategory
            )?.documentList

        var downloadingFileId = -1

        for (document in documentList!!) {
            if (document.isDownloading) {
                document.isDownloading = false
                downloadingFileId = document.id
                break
            }
        }

        if (downloadingFileId != -1) {
            SharedPreferencesManager.getInstance().deleteDownloadedFileId(downloadingFileId)
        }
        lastSelectedSubjectPosition = currentSelectedSubjectPosition
        lastSelectedSubjectId = list[lastSelectedSubjectPosition].id
    }

    /**
     * Drops files that belong to another subject or classroom. The categories are replaced, then
     * the document is inserted into the "all" list, or replaced there when isEditFileInAllCategory
     * is set. When the selected category is "all" or the document's own category, the document
     * also reaches the shown list. Otherwise it goes only into its cached category list in the
     * first map entry, and only if that category is cached.
     */
    fun addNewFile(
        document: Document,
        categoryList: ArrayList<Category>?,
        isEditFileInAllCategory: Boolean = false
    ) {
        if (shouldSkipAddFile(document)) return

        setSubjectCategoryList(categoryList)

        if (isEditFileInAllCategory) {
            editFileInAllCategory(document)
        } else {
            addFileInAllCategory(document)
        }

        if (selectedSubject?.selectedCategory?.id == "all") {
            addNewFileToCurrentSelectedCategory(document)
        } else if (selectedSubject?.selectedCategory?.id == document.category?.id) {
            addNewFileToCurrentSelectedCategory(document)
        } else {
            if (subjectFilesMap.entries.iterator().next().value?.subjectCategoryFileDataMap?.containsKey(
                    document.category
                ).orFalse()
            ) {
                val newFileList =
                    subjectFilesMap.entries.iterator().next().value?.subjectCategoryFileDataMap?.get(
                        document.category
                    )?.documentList

                // Inserted at the index indexOfFirstOrNull gives for the first unpinned entry, or
                // at 0.
                val indexOfFirstNewDocument = newFileList?.indexOfFirstOrNull {
                    !it.isPinned
                } ?: 0

                newFileList?.add(indexOfFirstNewDocument, document)
            }
        }
    }

    /**
     * Both the subject id and the available-to classroom id must match the user's current
     * selection.
     */
    open fun shouldSkipAddFile(document: Document): Boolean {
        val subjectId = document.subjectId

        return subjectId != user?.classroomSubjectSelected?.subject?.id ||
                document.availableToId != user?.classroomSubjectSelected?.classroom?.id
    }


    /**
     * With no cache, or an empty cached list, a pull-to-refresh style reload runs instead: the
     * cache is kept and the first page fetched.
     */
    private fun addNewFileToCurrentSelectedCategory(document: Document) {
        val fileResponse =
            subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(selectedSubject?.selectedCategory)

        if (fileResponse == null || (selectedSubject != null && fileResponse.documentList!!.size == 0)) {
            handleSendingFilesRequest(true, true)
            return
        }

        addFileInNormalCategory(document)

        // Refreshes the view from the selected category list of the first map entry.
        subjectFilesMap.entries.iterator().next().value?.subjectCategoryFileDataMap?.get(
            selectedSubject?.selectedCategory
        )?.documentList?.let {
            updateUIFileResponseList(it)
        }
    }

    /**
     * A non-empty displayed list is usually the cached list object (see handleDataForView), so the
     * insert is already in it. Slot 0 is set from the cached head and the observer notified. If
     * the displayed list is not a MutableList, the set is skipped.
     */
    private fun updateFilesResponseWithNewFile(newDocumentList: ArrayList<Document>) {
        if (newDocumentList.isEmpty()) {
            filesResponse?.value = newDocumentList
        } else {
            (filesResponse?.value as? MutableList<Document>)?.set(0, newDocumentList[0])
            notifyingFileListLiveData.notifyObserver()
        }
    }

    /**
     * The map key is the selected subject's category whose id matches the document's category.
     */
    private fun addFileInNormalCategory(document: Document) {
        val newFileList =
            subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
                selectedSubject?.categoryArrayList?.firstOrNull { it.id == document.category?.id }
            )?.documentList

        val indexOfFirstNewDocument = newFileList?.indexOfFirstOrNull {
            !it.isPinned
        } ?: 0

        newFileList?.add(indexOfFirstNewDocument, document)
    }

    private fun addFileInAllCategory(document: Document) {
        val newFileList =
            subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
                selectedSubject?.categoryArrayList?.firstOrNull {
                    it.id == "all"
                }
            )?.documentList

        val indexOfFirstNewDocument = newFileList?.indexOfFirstOrNull {
            !it.isPinned
        } ?: 0

        newFileList?.add(indexOfFirstNewDocument, document)
    }

    /**
     * Marks the element findOrFirst returns for the current selected id.
     */
    private fun setSelectedForSubjectList(newSubjectList: List<Subject>) {
        val selectedSubjectFromNewSubjectList =
            newSubjectList.findOrFirst { selectedSubject != null && it.id == selectedSubject?.id }
        selectedSubjectFromNewSubjectList?.isSelected = true
    }

    /**
     * Copies only non-zero badge counts onto subjects with the matching id; a subject whose badge
     * is zero keeps its previous count.
     */
    private fun setSubjectNotificationBadgesCount(newSubjectList: java.util.ArrayList<Subject>) {
        NotificationBadges.getNotificationBadges().value?.notificationHomeBadge?.filesNotificationBadges?.subjectListBadges?.let {
            it.forEach { notificationBadge ->
                if (notificationBadge.count != 0) {
                    newSubjectList.firstOrNull {
                        it.id.toInt() == notificationBadge.id
                    }.apply {
                        this?.badgesCount = notificationBadge.count
                    }
                }
            }
        }
    }

    /**
     * Zeroes the badge of the subject whose files are being loaded.
     */
    fun clearFileSubjectBadgesCount(subject: Subject) {
        NotificationBadges.getNotificationBadges().value?.notificationHomeBadge?.filesNotificationBadges?.subjectListBadges?.find {
            it.id == subject.id.toInt()
        }?.apply {
            this.count = 0
        }
    }

    /** =========================File Editing================================*/

    override fun onEditFileClicked(document: Document) {
        // A document with an edit in progress cannot be opened again for editing.
        if (editedDocumentList.firstOrNull { it.id == document.id } == null) {
            navigateToEditFileScreen.value = document
        } else {
            showMessage.value =
                getApplication<Application>().resources.getString(R.string.please_waiting_until_file_uploaded)
        }
    }

    private fun addFileListAndStartUploadingProcess(document: Document, data: Intent?) {
        checkInternetAndStartUploadingServiceRequest(document, data)
    }

    /**
     * Marks the category at [position] as selected for the selected subject and shows its files,
     * requesting them when they are not cached yet.
     */
    fun onSubjectCategoryChanged(position: Int) {
        // Deselect all categories of the selected subject
        selectedSubject?.categoryArrayList?.forEach { category -> category.isSelected = false }

        // The category list must exist and the position must be in range. The updated list is also
        // set on the same subject inside the live data list, so both copies agree.
        selectedSubject?.categoryArrayList!![position]?.isSelected = true
        subjectsLiveData?.value?.findOrFirst {
            it.id == selectedSubject?.id
        }?.apply {
            this.categoryArrayList = selectedSubject?.categoryArrayList
        }

        val subjectFilesMapContainSelectedSubject = subjectFilesMap.containsKey(selectedSubject!!)
        val isCategoryDataExistsAndCached =
            subjectFilesMap[selectedSubject!!]?.subjectCategoryFileDataMap?.containsKey(
                selectedSubject?.selectedCategory
            ).orFalse()
        if (subjectFilesMapContainSelectedSubject && isCategoryDataExistsAndCached) {
            handleDataForView(
                subjectFilesMap[selectedSubject!!]?.subjectCategoryFileDataMap?.get(
                    selectedSubject?.selectedCategory
                )?.documentList!!
            )
        } else {
            isShowSkeleton.value = true
            sendFilesRequest(false, selectedSubject, false)
        }

        hideCategoryFilterBottomSheet.call()
    }

    fun onFilterClicked() {
        showCategoryFilterBottomSheet.value = selectedSubject?.categoryArrayList
    }

    /**
     * The deleted file must be present in the displayed list.
     */
    fun onEditFileAlreadyDeleted(fileDeletedId: Int) {

        val fileDeleted =
            filesResponse?.value?.firstOrNull { it -> it.id == fileDeletedId }!!

        removeFileFromFileEditList(fileDeletedId)
        onFileSuccessfullyDeleted(fileDeleted)
    }

    /**
     * The old version is read from the displayed list before the edit lock is released. The lock
     * is released even when the edit belongs to another subject and is skipped. In the same
     * category, the file is replaced in place there and in "all"; otherwise it moves between
     * category lists. The view is then refreshed from the selected category.
     */
    fun editExistsFile(
        updatedDocument: Document,
        subjectId: Long,
        categoryList: ArrayList<Category>?
    ) {
        val fileListResponse = filesResponse?.value

        val fileDocument =
            fileListResponse?.firstOrNull { it.id == updatedDocument.id }

        removeFileFromFileEditList(updatedDocument.id)

        if (shouldSkipEditFile(subjectId)) return

        if (fileDocument?.category?.id == updatedDocument.category?.id) {
            /** if we edit file of the same category allow it to be at the same position of the file in the previous category before handle changes*/
            editFileOfTheSameCategory(categoryList, updatedDocument)
            /** Replace the edited file in the "all" category as well*/
            editFileInAllCategory(updatedDocument)

        } else {
            editFileOfDiffCategory(categoryList, updatedDocument, fileDocument)
        }

        subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
            selectedSubject?.selectedCategory
        )?.documentList?.let {
            updateUIFileResponseList(it)
        }
    }

    open fun shouldSkipEditFile(subjectId: Long): Boolean {
        return subjectId != user?.classroomSubjectSelected?.subject?.id
    }

    /**
     * A non-empty displayed list is refreshed in place; an empty one is replaced with the cached
     * list.
     */
    private fun updateUIFileResponseList(documentList: java.util.ArrayList<Document>) {
        if (filesResponse?.value?.isNotEmpty().orFalse()) {
            updateFilesResponseWithNewFile(documentList)
        } else {
            handleDataForView(documentList)
        }
    }

    /**
     * Replaces the entry with the same id in the "all" list; nothing happens when it is absent.
     */
    private fun editFileInAllCategory(updatedDocument: Document) {
        val allFileList =
            subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
                selectedSubject?.categoryArrayList?.firstOrNull {
                    it.id == "all"
                }
            )?.documentList

        val documentIndex = allFileList?.indexOfFirstOrNull {
            it.id == updatedDocument.id
        }

        if (documentIndex != null) {
            allFileList?.set(documentIndex, updatedDocument)
            notifyingFileListLiveData.notifyObserver()
        }
    }

    /**
     * Marks the opened link or video as viewed in the "all" list and in its category list, then
     * notifies observers.
     */
    fun onVideoOrLinkViewed(isLink: Boolean = false) {
        val fileItem = if (isLink) navigateToLink.value else navigateToVideo.value

        getFilesByCategory(selectedSubject?.categoryArrayList?.firstOrNull {
            it.id == "all"
        })?.run {
            this.find { fileItem != null && it.id == fileItem.id }?.let {
                it.isViewed = true
            }
        }

        getFilesByCategory(fileItem?.category)?.run {
            this.find { fileItem != null && it.id == fileItem.id }?.let {
                it.isViewed = true
            }
        }

        notifyingFileListLiveData.notifyObserver()
    }

    private fun getFilesByCategory(category: Category?): java.util.ArrayList<Document>? {
        return subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
            category
        )?.documentList
    }

    /**
     * Removes the old version from its old category list. When the new category has no cache, only
     * the "all" entry is replaced and the categories updated; otherwise addNewFile re-inserts it
     * and replaces the "all" entry. The old entry leaves the displayed list only when it is shown
     * there and the selected category is not the new one.
     */
    private fun editFileOfDiffCategory(
        categoryList: ArrayList<Category>?,
        document: Document,
        oldDocument: Document?
    ) {
        subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
            oldDocument?.category
        )?.let {
            it.documentList?.removeAll { doc -> doc.id == oldDocument?.id }
        }

        val categoryListOfTheEditedFile =
            subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
                document.category
            )

        if (categoryListOfTheEditedFile == null) {
            editFileInAllCategory(document)
            setSubjectCategoryList(categoryList)
        } else {
            addNewFile(
                document,
                categoryList,
                true
            )
        }

        val indexOfOldFile = filesResponse?.value?.indexOfFirstOrNull { it.id == oldDocument?.id }
        if (indexOfOldFile != null && selectedSubject?.selectedCategory?.id != document.category?.id) {
            removeFileEditFromOldList(oldDocument!!)
        }
    }

    private fun removeFileEditFromOldList(oldDocument: Document) {
        removeNormalFile(oldDocument)
    }

    /**
     * With at most one entry left, filesResponse itself is notified, so an empty list reaches its
     * observers; longer lists use the file list notifier. The displayed list must have a value.
     */
    private fun removeNormalFile(oldDocument: Document) {
        (filesResponse?.value as? MutableList<Document>)?.remove(oldDocument)

        if (filesResponse?.value?.size!! <= 1) {
            filesResponse?.notifyObserver()
        } else {
            notifyingFileListLiveData.notifyObserver()
        }
    }

    private fun editFileOfTheSameCategory(
        categoryList: ArrayList<Category>?,
        document: Document
    ) {
        setSubjectCategoryList(categoryList)

        val indexOfFirstNewDocument =
            subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
                document.category
            )?.documentList?.indexOf(
                subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(
                    document.category
                )?.documentList?.firstOrNull {
                    it.id == document.id
                }
            )

        // The file keeps its position; a missing file gives index -1 and the list is left as is.
        indexOfFirstNewDocument?.takeIf { it >= 0 }?.let { index ->
            subjectFilesMap[selectedSubject]?.subjectCategoryFileDataMap?.get(document.category)?.documentList?.let { documentList ->
                documentList[index] = document
            }
        }
    }

    /**
     * Replaces the category list and re-selects the category whose id matches the old selection.
     * For example, a selected id 7 that is present in the new list stays selected; when it is
     * absent, no category is marked.
     */
    private fun setSubjectCategoryList(categoryList: ArrayList<Category>?) {
        val oldCategoryId = selectedSubject?.selectedCategory

        /** to make sure insert the updated categoryList*/
        selectedSubject?.categoryArrayList = categoryList

        selectedSubject?.categoryArrayList?.firstOrNull { it.id == oldCategoryId?.id }
            ?.apply {
                this.isSelected = true
            }

        notifyCategoryShowFilterView()
    }

    fun getSelectedCategoryName(): String? {
        return if (selectedSubject?.selectedCategory?.id == "all") {
            selectedSubject?.selectedCategory?.name
        } else {
            selectedSubject?.selectedCategory?.name
        }
    }

    /**
     * Categories other than "all"; the category list must exist.
     */
    val actualSubjectCategoryList: ArrayList<Category> get() =
        ArrayList(selectedSubject?.categoryArrayList?.filter {
            it.id != "all"
        }!!)

    /** end *============ File Editing ==========**/

    fun uploadFileList(data: Intent?) {

        // Documents with a link go through the service path with its network check; the rest are
        // uploaded as files.
        val documentListSelected = data?.getParcelableArrayListExtra<Document>("FILE_LIST_KEY")

        documentListSelected?.forEach() { document ->
            if (document.link != null) {
                addFileListAndStartUploadingProcess(document, data)
            } else {
                startUploadingFile(document, data)
            }
        }
    }

    /**
     * Counts the file in the global progress counter before the upload starts; the user's subject
     * id must be set.
     */
    open fun startUploadingFile(file: Document, data: Intent?) {

        val isExistingCategory = data?.getBooleanExtra("file_category_is_existing", false) ?: false
        val uploadClassroomIds = data?.getStringExtra("selected_classrooms") ?: ""

        getGlobalObserverInstance()?.incrementTotalNumberOfFiles()

        uploadFileSharing(
            file,
            isExistingCategory,
            user?.classroomSubjectSelected?.subject?.id!!,
            uploadClassroomIds
        )
    }

    /**
     * Counts a failure, and falls back to the generic failure text when the message is null or
     * blank.
     */
    open fun onTeacherFilesUploadingWithError(extraErrorMessage: String?) {
        getGlobalObserverInstance()?.increaseUploadedFilesCounter(false)

        showMessage.value = if (extraErrorMessage.isNullOrBlank()) {
            getApplication<Application>().getString(R.string.file_failed)
        } else {
            extraErrorMessage
        }
    }

    fun onTeacherFilesUploadingProgress(uploadInfo: UploadInfo?) {
        uploadingPercentageProgressDialog.value = uploadInfo?.progressPercent
    }

    /**
     * Counts one success for the batch, then adds each returned document to the caches.
     */
    open fun onTeacherFilesSuccessfullyUploaded(
        documents: List<Document>?,
        categoryList: ArrayList<Category>
    ) {
        getGlobalObserverInstance()?.increaseUploadedFilesCounter(true)

        documents?.forEach {
            addNewFile(it, categoryList)
        }
    }

    /**
     * Shows the summary, then stops tracking this upload id.
     */
    open fun onTeacherFilesUploadingCompleted(uploadInfo: UploadInfo?) {
        showUploadedFilesSummary()
        filesUploadingIdList.remove(uploadInfo?.uploadId)
    }

    /**
     * Progress of uploads not started from this list is ignored.
     */
    open fun skipProgressTracking(uploadInfo: UploadInfo?): Boolean =
        !filesUploadingIdList.contains(uploadInfo?.uploadId)

    fun getScrollingSubjectToPositionLiveData(): SingleLiveEvent<Int> {
        if (scrollingSubjectToPosition == null) {
            scrollingSubjectToPosition = SingleLiveEvent()
        }

        return scrollingSubjectToPosition!!
    }
}
