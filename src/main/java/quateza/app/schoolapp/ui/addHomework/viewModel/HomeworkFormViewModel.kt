/*
 * Backs a homework create-or-edit form by keeping a Homework, two Calendars (available-from and
 * due), the pending picked file and the selected classroom ids, and by pushing one-shot
 * SingleLiveEvent updates to the screen. A picker click sets dueDateTimeSelected and emits the
 * Calendar to edit; the picker result comes back through onDateUpdated or onTimeUpdated, which
 * write to the Calendar that the flag names and publish the formatted text. Changing
 * available-from pushes the due date to at least one day later. Edits to the title, grade,
 * online-submission flag and attachments each recompute whether submit is enabled, and
 * onSubmitClicked writes both Calendars back into homework.
 */
package quateza.app.schoolapp.ui.addHomework.viewModel

import android.app.Application
import android.net.Uri

import androidx.core.content.FileProvider

import java.util.Calendar

import org.joda.time.DateTime

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.files.SubjectClassroom
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.FileUtils

class HomeworkFormViewModel(application: Application) :
        BaseViewModel(application), UploadFileViewModel,ClassroomSelectionViewModel {

    /**
     * Must be assigned before any method that reads it, including the file callbacks,
     * setSelectedClassroomsList and the date setters; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homework: Homework
    /**
     * fileName and fileUri are filled by createURI or setFileDetails and are read later by
     * onFileSelected, so one of those must run first.
     */
    private var fileName = ""
    private var fileUri: Uri? = null
    /**
     * Carries the index of a single inserted attachment, which is always 0 because new attachments
     * are prepended.
     */
    private var notifyingHomeworkInsertedLiveData = SingleLiveEvent<Int>()
    private var notifyingHomeworkListLiveData = SingleLiveEvent<Void>()
    /**
     * Both picker events carry the live Calendar instance itself, not a copy.
     */
    private val showTimePickerLiveData = SingleLiveEvent<Calendar>()
    private val showDatePickerLiveData = SingleLiveEvent<Calendar>()
    private val availableFromDateCalendarLiveData = SingleLiveEvent<String>()
    private val availableFromTimeCalendarLiveData = SingleLiveEvent<String>()
    private val dueDateCalendarLiveData = SingleLiveEvent<String>()
    private val dueTimeCalendarLiveData = SingleLiveEvent<String>()
    private var submitButtonStateLiveData = SingleLiveEvent<Boolean>()

    /**
     * Says which Calendar the next picker result edits: true for the due date, false for
     * available-from. It starts as true.
     */
    private var dueDateTimeSelected = true
    private val availableFromCalendar: Calendar = Calendar.getInstance()
    private var dueDateCalendar: Calendar = Calendar.getInstance()
    private var classroomsList: List<SubjectClassroom>? = null
    /**
     * A set, so adding the same classroom id twice keeps a single entry.
     */
    override  var selectedClassroomsId: MutableSet<Int> = mutableSetOf()
    override var notifySelectedClassroomsListUpdated: SingleLiveEvent<Void> = SingleLiveEvent()
    override val selectClassroom: (SubjectClassroom) -> Unit =
            { classroom ->
                  selectSubjectClassroom(classroom)
            }

    fun getNotifyingHomeworkInsertedLiveData(): SingleLiveEvent<Int> {
        return notifyingHomeworkInsertedLiveData
    }

    fun setNotifyingHomeworkInsertedLiveData(notifyingHomeworkInsertedLiveData: SingleLiveEvent<Int>) {
        this.notifyingHomeworkInsertedLiveData = notifyingHomeworkInsertedLiveData
    }

    fun getNotifyingHomeworkListLiveData(): SingleLiveEvent<Void> {
        return notifyingHomeworkListLiveData
    }

    fun setNotifyingHomeworkListLiveData(notifyingHomeworkListLiveData: SingleLiveEvent<Void>) {
        this.notifyingHomeworkListLiveData = notifyingHomeworkListLiveData
    }

    fun getShowTimePickerLiveData(): SingleLiveEvent<Calendar> {
        return showTimePickerLiveData
    }

    fun getShowDatePickerLiveData(): SingleLiveEvent<Calendar> {
        return showDatePickerLiveData
    }

    fun getAvailableFromDateCalendarLiveData(): SingleLiveEvent<String> {
        return availableFromDateCalendarLiveData
    }

    fun getAvailableFromTimeCalendarLiveData(): SingleLiveEvent<String> {
        return availableFromTimeCalendarLiveData
    }

    fun getDueDateCalendarLiveData(): SingleLiveEvent<String> {
        return dueDateCalendarLiveData
    }

    fun getDueTimeCalendarLiveData(): SingleLiveEvent<String> {
        return dueTimeCalendarLiveData
    }

    fun getSubmitButtonStateLiveData(): SingleLiveEvent<Boolean> {
        return submitButtonStateLiveData
    }

    fun setSubmitButtonStateLiveData(submitButtonStateLiveData: SingleLiveEvent<Boolean>) {
        this.submitButtonStateLiveData = submitButtonStateLiveData
    }

    fun getDueDateTimeSelected(): Boolean {
        return dueDateTimeSelected
    }

    fun setDueDateTimeSelected(dueDateTimeSelected: Boolean) {
        this.dueDateTimeSelected = dueDateTimeSelected
    }

    fun getAvailableFromCalendar(): Calendar {
        return availableFromCalendar
    }

    fun getDueDateCalendar(): Calendar {
        return dueDateCalendar
    }

    fun setDueDateCalendar(dueDateCalendar: Calendar) {
        this.dueDateCalendar = dueDateCalendar
    }

    fun getClassroomsList(): List<SubjectClassroom>? {
        return classroomsList
    }

    fun setClassroomsList(classroomsList: List<SubjectClassroom>?) {
        this.classroomsList = classroomsList
    }

    /**
     * Uses orFalse, so a null user or null settings hides the grade.
     */
    val isHomeworkGradeVisible: Boolean get() {
        return user?.settings?.gradedOnlineSubjectHomework.orFalse() && homework.isOnlineSubmissionRequired
    }

    /**
     * Nothing is cleared first, so repeated calls only add ids. With no stored classrooms it falls
     * back to the user's currently selected classroom, and the !! throws NullPointerException if
     * any link in that chain is null.
     */
    fun setSelectedClassroomsList() {
        if (homework.selectedClassrooms.isEmpty()){
            selectedClassroomsId.add(user?.classroomSubjectSelected?.classroom?.id!!)
        }else {
            homework.selectedClassrooms.forEach {
                selectedClassroomsId.add(it.toInt())
            }
        }
    }

    /**
     * Builds the attachment from the fileName and fileUri stored earlier and leaves its url empty.
     * Because the url is empty, removing it later does not record a deletion id. If attachmentList
     * is null nothing is added, but the insert event and the submit recompute still run.
     */
    override fun onFileSelected() {
        val mimeType = FileUtils.getMimeType(fileUri, getApplication<Application>())
        val attachment = HomeworkAttachment(
                fileName,
                "",
                fileUri,
                mimeType,
                type = FileUtils.getFileAttachmentType(mimeType))

        homework.attachmentList?.add(0, attachment)
        notifyingHomeworkInsertedLiveData.value = 0
        updateSubmitButtonState()
    }

    /**
     * Each file is inserted at index 0, so the list ends up in reverse input order: picking [a, b]
     * puts b first, then a. A single list-refresh event follows the whole batch.
     */
    override fun onFilesSelected(files: ArrayList<Uri>) {
        files.forEach {
            val mimeType = FileUtils.getMimeType(it, getApplication<Application>())
            val fileName = FileUtils.getFileName(getApplication<Application>(),it)
            val attachment = HomeworkAttachment(
                    fileName,
                    "",
                    it,
                    mimeType,
                    type = FileUtils.getFileAttachmentType(mimeType))
            homework.attachmentList?.add(0, attachment)
        }
        notifyingHomeworkListLiveData.call()
        updateSubmitButtonState()
    }


    /**
     * Only attachments with a non-empty url are recorded in deletedAttachmentsIds; locally picked
     * ones have an empty url and are just dropped from the list.
     */
    fun onHomeworkCloseIconClicked(homeworkAttachment: HomeworkAttachment) {
        homework.attachmentList?.remove(homeworkAttachment)
        if (!homeworkAttachment.url.isNullOrEmpty()) {
            homework.deletedAttachmentsIds.add(homeworkAttachment.attachmentId)
        }
        notifyingHomeworkListLiveData.call()
        updateSubmitButtonState()
    }

    private fun updateSubmitButtonState() {
        // A null or blank title makes this false through orFalse, whatever the grade.
        submitButtonStateLiveData.value = homework.title?.trim()?.isNotEmpty().orFalse() && isHomeworkGradeAdded()
    }

    private fun isHomeworkGradeAdded(): Boolean{
        // Tracing the double negation: with gradedOnlineSubjectHomework true the condition part is
        // true, and with it false the part is false. A null user or null settings also yields true
        // here, unlike isHomeworkGradeVisible.
        return if(!user?.settings?.let { !it.gradedOnlineSubjectHomework }.orFalse() &&
                homework.isOnlineSubmissionRequired){
            // A grade of exactly 0 counts as not entered.
            homework.homeworkGrade != 0F
        }else{
            true
        }
    }

    /**
     * Builds the FileProvider authority as the package name plus ".provider" and wraps the file
     * from createImageFile. It remembers the name and Uri so a later onFileSelected can build the
     * attachment.
     */
    fun createURI(): Uri {
        val authority = getApplication<Application>().applicationContext.packageName + ".provider"
        val file = createImageFile()
        fileName = file.name
        fileUri = FileProvider.getUriForFile(getApplication<Application>(), authority, file)
        return fileUri!!
    }

    override fun setFileDetails(uri: Uri) {
        fileUri = uri
        fileName = FileUtils.getFileName(getApplication<Application>(), uri)
    }


    fun onHomeworkTitleChanged(title: String) {
        // Stored trimmed, so a title of only spaces becomes empty and keeps submit disabled.
        homework.title = title.trim()
        updateSubmitButtonState()
    }

    fun onHomeworkOnlineSubmissionRequiredChanged(isRequired: Boolean) {
        homework.isOnlineSubmissionRequired = isRequired
        updateSubmitButtonState()
    }

    fun onHomeworkGradeChanged(grade: String) {
        // An empty field maps to 0 so clearing the input disables submit. Any other non-numeric
        // text, such as a lone decimal separator while typing, also maps to 0.
        homework.homeworkGrade = if(grade == "") 0F else grade.toFloatOrNull() ?: 0F
        updateSubmitButtonState()
    }

    fun onHomeworkDescriptionChanged(description: String) {
        homework.description = description.trim()
    }

    fun onAvailabilityDueDateClicked() {
        // The flag is set before the event is emitted, so the picker's result is routed back to
        // the same Calendar it was opened with.
        dueDateTimeSelected = true
        showDatePickerLiveData.value = dueDateCalendar
    }

    fun onAvailabilityDueTimeClicked() {
        dueDateTimeSelected = true
        showTimePickerLiveData.value = dueDateCalendar
    }

    fun onAvailableFromDateClicked() {
        dueDateTimeSelected = false
        showDatePickerLiveData.value = availableFromCalendar
    }

    fun onAvailableFromTimeClicked() {
        dueDateTimeSelected = false
        showTimePickerLiveData.value = availableFromCalendar
    }

    fun onTimeUpdated(hourOfDay: Int, minute: Int) {
        // Routes the time to the Calendar chosen by the last picker click.
        if (dueDateTimeSelected) setDueTime(hourOfDay, minute) else setAvailableFromTime(hourOfDay, minute)
    }

    private fun setAvailableFromTime(hourOfDay: Int, minute: Int) {
        availableFromCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        availableFromCalendar.set(Calendar.MINUTE, minute)
        availableFromTimeCalendarLiveData.value = DateUtils.convertCalendarDayToTime(getApplication<Application>(), availableFromCalendar)
        // Runs after the new time is stored, so the minimum due date is computed from the updated
        // value.
        onAvailableFromDateTimeChanged()
    }

    private fun setDueTime(hourOfDay: Int, minute: Int) {
        dueDateCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        dueDateCalendar.set(Calendar.MINUTE, minute)
        dueTimeCalendarLiveData.value = DateUtils.convertCalendarDayToTime(getApplication<Application>(), dueDateCalendar)
    }

    /**
     * month goes straight into Calendar.MONTH, so it must be zero-based (0 = January).
     */
    fun onDateUpdated(year: Int, month: Int, dayOfMonth: Int) {
        if (dueDateTimeSelected) setDueDate(year, month, dayOfMonth) else setAvailableFromDate(year, month, dayOfMonth)
    }

    private fun setAvailableFromDate(year: Int, month: Int, dayOfMonth: Int) {
        availableFromCalendar.set(Calendar.YEAR, year)
        availableFromCalendar.set(Calendar.MONTH, month)
        availableFromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val dateTime = DateUtils.convertCalendarToDateTime(availableFromCalendar)
        availableFromDateCalendarLiveData.value = DateUtils.getDateFormatMessageItem(dateTime, getApplication<Application>().resources.getString(R.string.date_format))
        onAvailableFromDateTimeChanged()
    }

    // Keeps the due date at least one day after the available-from date
    private fun onAvailableFromDateTimeChanged() {
        // Example: available-from is 10 March 14:00, so the minimum is 11 March 14:00. A due date
        // of 11 March 09:00 is earlier and moves to 11 March 14:00; a due date of 12 March is left
        // alone.
        val minDueDateCalendar = getMinDueDateCalendar()
        if (dueDateCalendar.timeInMillis < minDueDateCalendar.timeInMillis) {
            // Setting the date and then the time also publishes both formatted strings for the due
            // fields.
            setDueDate(minDueDateCalendar[Calendar.YEAR], minDueDateCalendar[Calendar.MONTH], minDueDateCalendar[Calendar.DAY_OF_MONTH])
            setDueTime(minDueDateCalendar[Calendar.HOUR_OF_DAY], minDueDateCalendar[Calendar.MINUTE])
        }
    }

    private fun setDueDate(year: Int, month: Int, dayOfMonth: Int) {
        dueDateCalendar.set(Calendar.YEAR, year)
        dueDateCalendar.set(Calendar.MONTH, month)
        dueDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val dateTime = DateUtils.convertCalendarToDateTime(dueDateCalendar)
        dueDateCalendarLiveData.value = DateUtils.getDateFormatMessageItem(dateTime, getApplication<Application>().resources.getString(R.string.date_format))
    }

    fun setDueDateTime() {
        // An id of 0 keeps the Calendar's current value; any other id loads the stored due date
        // first. In both cases the date and time are re-applied so the text events fire.
        if(homework.id!=0L){
            dueDateCalendar.timeInMillis = homework.dueDate.millis
        }
        setDueDate(dueDateCalendar[Calendar.YEAR], dueDateCalendar[Calendar.MONTH], dueDateCalendar[Calendar.DAY_OF_MONTH])
        setDueTime(dueDateCalendar[Calendar.HOUR_OF_DAY], dueDateCalendar[Calendar.MINUTE])
    }

    fun setAvailableFromDateTime() {
        // For a new homework both Calendars start at about the current time, so the re-apply below
        // triggers onAvailableFromDateTimeChanged and moves the due date to the same time
        // tomorrow.
        if(homework.id!=0L){
            availableFromCalendar.timeInMillis = homework.availableFrom.millis
        }
        setAvailableFromDate(availableFromCalendar[Calendar.YEAR], availableFromCalendar[Calendar.MONTH], availableFromCalendar[Calendar.DAY_OF_MONTH])
        setAvailableFromTime(availableFromCalendar[Calendar.HOUR_OF_DAY], availableFromCalendar[Calendar.MINUTE])
    }

    fun getMinDueDateCalendar(): Calendar {
        // Works on a clone so that availableFromCalendar is not changed. Adding one DAY_OF_MONTH
        // rolls over month ends, for example from 31 January to 1 February.
        return (availableFromCalendar.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    fun onSubmitClicked() {
        // Shows the loading dialog, replaces each attachment's Uri with the Uri of its cached
        // copy, then copies the due and available-from instants and the subject id into homework
        // before hiding the dialog.
        launchUploadFileViewModelScope {
            loadingDialogLiveEvent.postValue(true)
            homework.attachmentList?.let { attachments ->
                attachments.filter {
                    "${it.uri}" != "null"
                }.forEach { attachment ->
                    copyFileToCache(attachment.uri!!) { cachedUri ->
                        attachment.uri = cachedUri
                    }
                }
            }
            // Joda's DateTime(millis) uses the default time zone; only the instant is taken from
            // the Calendar.
            homework.dueDate = DateTime(dueDateCalendar.timeInMillis)
            homework.availableFrom = DateTime(availableFromCalendar.timeInMillis)
            // Falls back to 0 when the user has no selected subject.
            homework.subjectId = user?.classroomSubjectSelected?.subject?.id ?: 0L
            loadingDialogLiveEvent.postValue(false)
        }
    }

}
