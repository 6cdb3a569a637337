/*
 * Holds the shared state for forms that attach files. That state is a list of Document entries
 * built from picked or captured URIs, a category taken from the selected subject batch, an
 * "available from" date and time, and the selected classrooms. Picker callbacks first set fileUri
 * and fileName, and addFileToList then turns them into a Document at the head of filesList. List
 * and button changes go out through SingleLiveEvents, some created only when the view asks for
 * them. Subclasses decide the submit and add-link button states.
 */
package quateza.app.schoolapp.ui.addFiles.viewModel

import android.app.Application
import android.net.Uri

import androidx.core.content.FileProvider

import java.util.Calendar

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.SubjectBatch
import quateza.app.schoolapp.network.models.files.SubjectClassroom
import quateza.app.schoolapp.ui.addHomework.viewModel.ClassroomSelectionViewModel
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.FileUtils

abstract class BaseFileFormViewModel(application: Application) : BaseViewModel(application),
    UploadFileViewModel, ClassroomSelectionViewModel {

    val availableFromTimeCalendarLiveData = SingleLiveEvent<String>()
    val availableFromDateCalendarLiveData = SingleLiveEvent<String>()
    val hideCategoryBottomSheet = SingleLiveEvent<Void>()
    val addLinkButtonState = SingleLiveEvent<Boolean>()
    val showTimePickerLiveData = SingleLiveEvent<Calendar>()
    val showDatePickerLiveData = SingleLiveEvent<Calendar>()

    /**
     * These three events stay null until submitButtonState(), notifyFileInserted() or
     * notifyFileListLiveData() is called, and every emit uses ?., so signals sent before that are
     * silently dropped.
     */
    protected var submitButtonStateLiveData: SingleLiveEvent<Boolean>? = null
    protected var notifyingFileInsertedLiveData: SingleLiveEvent<Int>? = null
    private var notifyingFileListLiveData: SingleLiveEvent<Void>? = null

    val showCategoryBottomSheet = SingleLiveEvent<List<Category>>()
    var categoryOptionNewNameSelected = SingleLiveEvent<Boolean>()

    /**
     * One shared instance: the picker events emit this same object, and the time and date setters
     * change it in place.
     */
    protected val availableFromCalendar = Calendar.getInstance()

    val showEditFileNameBottomSheet = SingleLiveEvent<Document>()
    val subjectBatchTitle = SingleLiveEvent<String>()

    /**
     * Scratch fields written by createURI, setFileDetails and onFilesSelected and read by
     * addFileToList, so one of the setters must run before onFileSelected.
     */
    private var fileUri: Uri? = null
    protected var fileName = ""

    var subjectBatchList: List<SubjectBatch>? = null

    var classroomsList: List<SubjectClassroom>? = listOf()

    var fileType = SingleLiveEvent<Constants.AddFileType>()
    val filesList = arrayListOf<Document>()

    var currentFileLinkUrl: String? = null
    var categoryList: List<Category>? = null

    /**
     * Starts with the user's currently selected classroom id; the !! throws during construction if
     * any link in that chain is null.
     */
    override var selectedClassroomsId =
        mutableSetOf(user?.classroomSubjectSelected?.classroom?.id!!)
    override var notifySelectedClassroomsListUpdated = SingleLiveEvent<Void>()

    override val selectClassroom: (SubjectClassroom) -> Unit = { classroom ->
        selectSubjectClassroom(classroom)
    }

    init {
        addLinkButtonState.value = false
        categoryOptionNewNameSelected.value = false
    }

    var currentCategory: Category? = Category()

    /**
     * The FileProvider authority is the app's package name plus ".provider". Storing the URI and
     * name lets a later onFileSelected add the captured file.
     */
    fun createURI(): Uri {
        val file = createImageFile()
        fileName = file.name
        val photoURI = FileProvider.getUriForFile(
            getApplication(), getApplication<Application>().applicationContext.packageName + ".provider",
            file
        )
        fileUri = photoURI

        return photoURI
    }

    override fun setFileDetails(uri: Uri) {
        fileUri = uri
        fileName = FileUtils.getFileName(getApplication(), uri)
    }

    /**
     * Every URI passes through the same scratch fields, and each insert goes to index 0, so
     * picking [a, b, c] leaves the list as [c, b, a, ...]. A single list notification is sent
     * after the loop.
     */
    override fun onFilesSelected(files: ArrayList<Uri>) {
        for (uri in files) {
            fileUri = uri
            fileName = FileUtils.getFileName(getApplication(), uri)
            addFileToList()
        }

        notifyingFileListLiveData?.call()
        updateStateSubmitButton()
    }

    override fun onFileSelected() {
        addFileToList()
        // Posts position 0 because addFileToList always inserts at the head.
        notifyingFileInsertedLiveData?.value = 0
        updateStateSubmitButton()
    }

    protected fun addFileToList() {
        val document = Document()
        document.title = fileName
        document.uri = fileUri
        // currentFileLinkUrl is not cleared here, so the same link is copied onto every later
        // document until onFileUrlChanged changes it.
        document.link = currentFileLinkUrl
        document.type = FileUtils.getFileType(document, getApplication())
        filesList.add(0, document)
    }

    open fun updateStateSubmitButton() {}

    fun notifyFileInserted(): SingleLiveEvent<Int>? {
        if (notifyingFileInsertedLiveData == null)
            notifyingFileInsertedLiveData = SingleLiveEvent()
        return notifyingFileInsertedLiveData
    }

    open fun onFileCloseIconClicked(document: Document) {
        filesList.remove(document)
        notifyingFileListLiveData?.call()
        updateStateSubmitButton()
    }

    /**
     * Finds the document shown in the edit sheet by equality; if it is no longer in the list,
     * indexOf gives -1 and the index access throws.
     */
    fun onFileNameEditClicked(documentName: String) {
        val index = filesList.indexOf(showEditFileNameBottomSheet.value)
        filesList[index].title = documentName
        notifyingFileListLiveData?.call()
    }

    open fun onFileNameChanged(fileName: String) {}

    fun notifyFileListLiveData(): SingleLiveEvent<Void>? {
        if (notifyingFileListLiveData == null)
            notifyingFileListLiveData = SingleLiveEvent()
        return notifyingFileListLiveData
    }

    fun submitButtonState(): SingleLiveEvent<Boolean>? {
        if (submitButtonStateLiveData == null)
            submitButtonStateLiveData = SingleLiveEvent()
        return submitButtonStateLiveData
    }

    fun onCategoryTextChanged(categoryName: String?) {
        currentCategory?.name = categoryName
        updateStateSubmitButton()
    }

    fun onFileUrlChanged(fileUrl: String) {
        currentFileLinkUrl = fileUrl
        updateStateOfAddLinkButton()
    }

    abstract fun updateStateOfAddLinkButton()

    open fun onCategoryNameClicked() {
        showCategoryBottomSheet.value = categoryList
    }

    /**
     * Clears every flag before marking the chosen entry; an out-of-range position throws from get.
     * Passing the name through onCategoryTextChanged writes that same name back onto
     * currentCategory and refreshes the submit state.
     */
    fun onSubjectCategoryChanged(position: Int) {
        categoryList?.forEach { it.isSelected = false }
        categoryList?.get(position)?.isSelected = true
        currentCategory = categoryList?.get(position)
        onCategoryTextChanged(categoryList?.get(position)?.name)
        dismissBottomSheet?.value = true
    }

    fun onChooseExistsCategoryButtonChanged() {
        // Picks the entry with id "-1", which prepareCategoryList preselects. If there is none,
        // currentCategory becomes null. Other entries' flags are left as they are.
        val otherCategory = categoryList?.firstOrNull { it.id == "-1" }
        otherCategory?.let { it.isSelected = true }
        currentCategory = otherCategory
        categoryOptionNewNameSelected.value = false
        updateStateSubmitButton()
    }

    fun onFileTypeChanged(addFileType: Constants.AddFileType) {
        // Discards every attached file without signalling the list event.
        filesList.clear()
        fileType.value = addFileType
    }

    fun onNewCategoryButtonChanged() {
        // A fresh Category with no id holds the name the user types, which onCategoryTextChanged
        // then fills in.
        currentCategory = Category()
        categoryList?.forEach { it.isSelected = false }
        categoryOptionNewNameSelected.value = true
    }

    fun onAvailableTimeClicked() {
        showTimePickerLiveData.value = availableFromCalendar
    }

    /**
     * Only hour and minute change; the date fields set by onDateUpdated stay as they are.
     */
    fun onTimeUpdated(hourOfDay: Int, minute: Int) {
        availableFromCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        availableFromCalendar.set(Calendar.MINUTE, minute)
        availableFromTimeCalendarLiveData.value =
            DateUtils.convertCalendarDayToTime(getApplication(), availableFromCalendar)
    }

    abstract fun setFileDateTime()

    /**
     * month uses Calendar's zero-based numbering, for example 0 for January.
     */
    fun onDateUpdated(year: Int, month: Int, dayOfMonth: Int) {
        availableFromCalendar.set(Calendar.YEAR, year)
        availableFromCalendar.set(Calendar.MONTH, month)
        availableFromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        availableFromDateCalendarLiveData.value = DateUtils.getDateFormatMessageItem(
            DateUtils.convertCalendarToDateTime(availableFromCalendar),
            getApplication<Application>().resources.getString(R.string.date_format)
        )
    }

    fun onAvailableDateClicked() {
        showDatePickerLiveData.value = availableFromCalendar
    }

    /**
     * Gives every document the same category object and the date-time read at call time, so it has
     * to run after the form is filled.
     */
    fun prepareFilesData() {
        for (document in filesList) {
            document.category = currentCategory
            document.availableFrom = DateUtils.convertCalendarToDateTime(availableFromCalendar)
        }
    }

    fun prepareCategoryList() {
        // Categories of the selected batch, without the "all" entry
        categoryList =
            subjectBatchList?.firstOrNull { it.isSelected }?.categoriesList?.filter { it.id != "all" }
                as MutableList<Category>

        categoryList?.forEach { it.isSelected = false }
        // Preselect the category with id "-1"
        categoryList?.firstOrNull { it.id == "-1" }?.let {
            // currentCategory is the very object in the list, so later text edits through
            // onCategoryTextChanged rename that list entry.
            it.isSelected = true
            currentCategory = it
        }
    }

    fun getSelectedSubjectBatchTitle(): String? {
        // first throws NoSuchElementException when the list exists but no batch is selected; a
        // null list yields null.
        return subjectBatchList?.first { it.isSelected }?.name
    }

    fun getSelectedSubjectBatch(): SubjectBatch? {
        // Same rule as above: it throws if no batch is selected and returns null only when
        // subjectBatchList is null.
        return subjectBatchList?.first { it.isSelected }
    }

    /**
     * Matches by id, so a different instance with the same id works. An unknown id leaves every
     * batch deselected and leaves categoryList and the title unchanged.
     */
    open fun onSubjectBatchSelected(subjectBatch: SubjectBatch) {
        subjectBatchList?.forEach { it.isSelected = false }
        subjectBatchList?.firstOrNull { it.id == subjectBatch.id }?.let {
            it.isSelected = true
            prepareCategoryList()
            subjectBatchTitle.value = it.name
        }
    }

    abstract fun isExistingCategory(): Boolean
}
