/*
 * Holds the state for the homework details screen, with one nullable homework shared by the
 * submission, download and reload behaviour it inherits. Screens observe its events and read
 * derived values such as grade visibility, the merged attachment list and the optionally filtered
 * submissions list. reloadHomeworkSubmissions goes through the inherited network call, whose
 * success path calls onHomeworkSuccessfullyReloaded to replace homework before
 * notifyHomeworkReloaded fires. Most derived getters read homework at call time, so they reflect
 * the latest reload.
 */
package quateza.app.schoolapp.ui.homeworkDetails.viewModel

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.HomeworkStudentSubmission
import quateza.app.schoolapp.network.models.HomeworkSubmitType
import quateza.app.schoolapp.ui.shared.downloadFiles.DownloadFileViewModel

class HomeworkDetailsViewModel(application: Application) : BaseViewModel(application),
    HomeworkSubmissionViewModel, DownloadFileViewModel, GetHomeworkBySubjectDetailsViewModel {

    override var homework: Homework? = null
    override var studentHomeworkSubmitResponse: Homework? = null
    override var studentHomeworkSubmissionFinished = true
    override var attachmentClicked: HomeworkAttachment? = null
    override var studentAttachmentClicked: Boolean = false
    var submissionsCurrentSize: Int = 0
    override val navigateTo = SingleLiveEvent<Intent>()
    val attachmentsUpdated = SingleLiveEvent<Void>()
    override lateinit var attachmentList: List<HomeworkSubmitType>
    override val applicationContext: Application
        get() = getApplication()
    override val showHomeworkUploadedDialog: SingleLiveEvent<Void> = SingleLiveEvent()
    override var fileUri: Uri? = null
    override var fileName: String = ""
    override var notifyingStudentHomeworkListLiveData = SingleLiveEvent<Void>()
    override val studentAttachmentsUpdated = SingleLiveEvent<Void>()
    override lateinit var submitStudentButtonStateLiveData: SingleLiveEvent<Boolean>
    override var notifyingStudentHomeworkInsertedLiveData: SingleLiveEvent<Int> =
        SingleLiveEvent()
    override var lastDownloadManagerId: Long = 0
    override var uploadingPercentageProgressDialog = SingleLiveEvent<Int>()
    /**
     * Reuses the base class's showMessage event, so messages from the inherited behaviour reach
     * the same observer.
     */
    override val showMessageLiveEvent: SingleLiveEvent<String> = showMessage
    val showHomeworkStatusLiveData = MutableLiveData<Boolean>()
    val selectedTabPosition = MutableLiveData<Int>()
    val navigateToSubmissionDetails = SingleLiveEvent<HomeworkStudentSubmission>()
    override val notifyHomeworkReloaded = SingleLiveEvent<String>()
    val isFilterSubmissionListChecked = MutableLiveData(false)
    var notifyHomeworkSubmissionsList = SingleLiveEvent<Void>()
    /**
     * The lateinit button-state event is created here and starts with the value false before any
     * observer attaches.
     */
    init {
        submitStudentButtonStateLiveData = SingleLiveEvent()
        submitStudentButtonStateLiveData.value = false
    }

    /**
     * True only for a non-teacher user with the graded setting on and a grade other than 0.0f; a
     * null homework also passes the grade test because null != 0.0f.
     */
    fun isStudentHomeworkGradeVisible(): Boolean {
        return user?.settings?.gradedOnlineSubjectHomework.orFalse()
                && user?.let { !it.isTeacher }.orFalse() && homework?.homeworkGrade != 0.0f
    }

    /**
     * Same as the student check, but the user must be a teacher.
     */
    fun isTeacherHomeworkGradeVisible(): Boolean {
        return user?.settings?.gradedOnlineSubjectHomework.orFalse()
                && user?.let { it.isTeacher }.orFalse() && homework?.homeworkGrade != 0.0f
    }

    /**
     * This copies the student's list and appends the homework attachments and the teacher
     * attachment to the copy. If the student list is null, the result is null.
     */
    override fun attachmentList(): ArrayList<HomeworkAttachment>? {
        homework?.studentAttachmentList?.let {
            val list = ArrayList<HomeworkAttachment>(it)
            list.addAll(homework?.attachmentList.orEmpty())
            // For example, 2 student attachments, 1 homework attachment and a teacher attachment
            // give 4 items in that order.
            homework?.teacherComment?.teacherAttachment?.let { teacherAttachment -> list.add(teacherAttachment) }
            return list
        }
        return null
    }

    /**
     * Fires both events so views of the student's attachments and of the combined list refresh
     * together.
     */
    override fun refreshAttachmentList() {
        studentAttachmentsUpdated.call()
        attachmentsUpdated.call()
    }

    fun reloadHomeworkSubmissions() {
        // Requires homework to be set; otherwise the !! throws before any request is made.
        getHomeworkBySubjectDetails(homework!!, getApplication())
    }

    /**
     * Requires the filter flag and the submissions list to be non-null. For example, with 3
     * submissions of which 1 is NOT_CHECKED, a checked filter returns that 1 and an unchecked one
     * returns all 3.
     */
    fun getStudentSubmissionsList(): List<HomeworkStudentSubmission> =
        when (isFilterSubmissionListChecked.value!!) {
            true -> homework?.submissions!!.filter {
                it.status == HomeworkStudentSubmission.State.NOT_CHECKED
            }
            false -> homework?.submissions!!
        }

    /**
     * Replaces the whole object, so later reads of attachments, submissions and grade use the
     * reloaded data.
     */
    override fun onHomeworkSuccessfullyReloaded(reloadedHomework: Homework) {
        homework = reloadedHomework
    }
}
