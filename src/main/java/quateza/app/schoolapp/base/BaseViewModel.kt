/*
 * Open Android view model that holds the state and actions shared by the app's screens: the
 * signed-in user, header data, notification badges, logout, file sharing and server host
 * switching. The user is read again from SharedPreferencesManager on every access of the user
 * property. The selected child or classroom subject is derived from that user for the header. A
 * change of selection is saved into the stored user, may move parents to another server subdomain,
 * and then triggers a fresh badge request. Results reach the UI through live data events. Badge
 * counts live in the NotificationBadges holder, and the companion upload id lists are shared by
 * every instance.
 */
package quateza.app.schoolapp.base

import android.app.Application
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import java.util.Locale

import me.leolin.shortcutbadger.ShortcutBadger

import quateza.app.schoolapp.BuildConfig
import quateza.app.schoolapp.R
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.deserializer.LogoutResponse
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationCountResponse
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationReadResponse
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.network.models.Child
import quateza.app.schoolapp.network.models.ClassroomSubject
import quateza.app.schoolapp.network.models.Grade
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.notificationBadge.NotificationExamsBadge
import quateza.app.schoolapp.network.models.notificationBadge.SubjectsNotificationBadges
import quateza.app.schoolapp.service.uploadHttpLibraryFile
import quateza.app.schoolapp.service.uploadHttpNormalFile
import quateza.app.schoolapp.ui.filesScreen.view.VideoPlayerActivity
import quateza.app.schoolapp.ui.grades.view.GradesDetailActivity
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.ui.splashScreen.view_model.TargetActivity
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.CrashlyticsUtils
import quateza.app.schoolapp.utils.NetworkUtils
import quateza.app.schoolapp.utils.NotificationHelperUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

import retrofit2.Response

/**
 * Also implements data binding's Observable through its own PropertyChangeRegistry, so layouts
 * bound to a subclass can be told to refresh through notifyDataChanged.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application),
    Observable, BaseViewModelContract {
    /**
     * Both warning flags are set to false again in onLogoutResponse, so the next signed-in user
     * starts with them cleared.
     */
    var unassignedClassroomWarningDisplayed = false

    var parentWithoutChildrenWarningDisplayed = false

    /** The application, read as a property (AndroidViewModel only offers the generic getApplication()). */
    val application: Application
        /**
         * The JVM name is changed because a plain property getter would be named getApplication(),
         * which would clash with the inherited AndroidViewModel method of the same erased
         * signature.
         */
        @JvmName("getApplicationInstance") get() = getApplication()

    /**
     * True while a pull-to-refresh reload is running.
     */
    var isRefreshing = false
    /**
     * Exposed as a public JVM field; it is built from the constructor's application argument and
     * carries the credentials read by getHeaderFileParams.
     */
    @JvmField
    var networkService: NetworkService = NetworkService.getInstance(application)
    var showMessage: SingleLiveEvent<String> = SingleLiveEvent()
        protected set

    @JvmField
    var sharedPreferencesManager: SharedPreferencesManager = SharedPreferencesManager.getInstance()
    var successDataLoaded: SingleLiveEvent<Boolean> = SingleLiveEvent()
        protected set

    private val registry: PropertyChangeRegistry = PropertyChangeRegistry()
    /**
     * Only the emission matters, not the value: assigning null still notifies active observers,
     * and both handleUserInformationEmpty and handleUnAuthorizedAccess send this signal.
     */
    var unauthorizedMessage: MutableLiveData<Void?> = MutableLiveData()
    private val navigationToVideoScreen: SingleLiveEvent<Intent> = SingleLiveEvent()
    var dismissSwipeToRefresh: SingleLiveEvent<Void?> = SingleLiveEvent()
    var enableSwipeToRefresh: SingleLiveEvent<Void?> = SingleLiveEvent()
    /**
     * Left null until getForbiddenMessage creates it.
     */
    private var forbiddenMessage: SingleLiveEvent<String>? = null
    val logoutResponseLiveEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val showErrorDialogLiveEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val loadingDialogLiveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    var isZoomMeetingStarting = false

    val dismissBottomSheet: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    val headerListSizeLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }

    val titleHeaderNameLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * Creates the event on the first call and returns that same instance afterwards, so the
     * observer and handleForbiddenAccess always work with one object.
     */
    fun getForbiddenMessage(): SingleLiveEvent<String> {
        if (forbiddenMessage == null) {
            forbiddenMessage = SingleLiveEvent()
        }
        return forbiddenMessage!!
    }

    /**
     * NOTIFICATION_PAYLOAD is the index of the student id in a notification payload list. The
     * lists below live in the companion, so every instance of this class and its subclasses adds
     * to the same lists.
     */
    companion object {
        const val NOTIFICATION_PAYLOAD = 3
        const val FILE_NAME_TEXT = "file_name"
        const val FILE_URL_TEXT = "file_url"

        val homeworkUploadingIdList = mutableListOf<String>()
        val filesUploadingIdList = mutableListOf<String>()
        val libraryFilesUploadingIdList = mutableListOf<String>()
        val messagesUploadingIdList = mutableListOf<String>()

    }

    val navigationToGradesDetail: SingleLiveEvent<Intent> by lazy { SingleLiveEvent() }


    fun getNavigationToVideoScreen(): SingleLiveEvent<Intent> {
        return navigationToVideoScreen
    }

    /**
     * A new JVM name is needed because getUser() below would clash with the property's default
     * getter. Each access reads SharedPreferencesManager again, so methods that change the user
     * first copy it into a local value.
     */
    val user: User?
        @JvmName("storedUser") get() = SharedPreferencesManager.getInstance().user

    fun getUser(): User? = user

    /**
     * Needs a stored user, because the !! throws when there is none. The result is true only for
     * non-teachers whose settings use the "student_goals" grades type.
     */
    fun showGoals(): Boolean {
        return !user!!.isTeacher &&
                user!!.settings != null && user!!.settings?.gradesType == "student_goals"
    }

    /**
     * Filled only when the user is a parent; for any other role it is null, even if a child is
     * marked as selected.
     */
    protected val studentId: String?
        get() {
            var studentId: String? = null
            if (user!!.role == User.Role.PARENT) {
                studentId = childID
            }
            return studentId
        }

    /**
     * Returns the id, as text, of the first child flagged as selected, or null when there is no
     * user, no child list or no selected child.
     */
    private val childID: String?
        get() {
            val user = user
            val indices = user?.childList?.indices
            if (user != null && indices != null) {
                for (i in indices) {
                    if (user.childList?.get(i)?.isSelected.orFalse()) {
                        return user.childList?.get(i)?.id.toString()
                    }
                }
            }
            return null
        }

    /**
     * Builds "classroom name + space + subject name" from the first selected classroom subject.
     * For example, a classroom "5A" with the subject "Math" gives "5A Math". It is empty when
     * nothing is selected.
     */
    private val classroomSelected: String
        get() {
            val classroomSubjects = user?.classroomSubjects
            if (classroomSubjects != null) for (classroomSubject in classroomSubjects) {
                if (classroomSubject.isSelected) {
                    return classroomSubject.classroom?.name + " " + classroomSubject.subject?.subjectName
                }
            }
            return ""
        }

    /**
     * Starts from the "no child selected" string. The loop does not stop early, so if several
     * children are flagged the last one wins. For example, a child "Sara" in class "3B" gives
     * "Sara - 3B", formatted with the stored app language. A child without a class name gives just
     * the name, or an empty string when the name is missing too.
     */
    private val childNameSelected: String
        get() {
            var childNameSelected: String = getApplication<Application>().resources
                .getString(R.string.no_child_selected)
            val childList = user?.childList
            if (childList != null) {
                for (child: Child in childList) {
                    if (child.isSelected.orFalse()) {
                        childNameSelected =
                            if (child.className != null) String.format(
                                Locale(SharedPreferencesManager.getInstance().language),
                                "%s - %s",
                                child.studentName,
                                child.className
                            ) else child.studentName ?: ""
                    }
                }
            }
            return childNameSelected
        }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.remove(callback)
    }

    /**
     * A field id of 0 is the data binding code for "all properties", so every binding on this
     * object is re-read.
     */
    protected fun notifyDataChanged() {
        registry.notifyCallbacks(this, 0, null)
    }

    /**
     * Returns false when no user is stored. Subclasses that override
     * showLogoutDialogIfNotAuthenticated to return false skip the crash log and the unauthorized
     * signal, but still get false.
     */
    fun checkUserAuthentication(): Boolean {
        if (user == null) {
            if (showLogoutDialogIfNotAuthenticated()) {
                handleUserInformationEmpty(RuntimeException("User is null at sharedPreference"))
            }
            return false
        }
        return true
    }

    open fun showLogoutDialogIfNotAuthenticated(): Boolean {
        return true
    }

    /**
     * A missing user raises the unauthorized signal instead of changing the header. For a teacher,
     * the title is set only when there are classroom subjects, and the list size counts classroom
     * subjects. For every other role the size counts children, while the child name title is set
     * only for parents with at least one child.
     */
    fun handleDisplayHeaderUserData() {
        when {
            user == null -> {
                handleUserInformationEmpty(RuntimeException("User is null at sharedPreference"))
            }
            user!!.isTeacher -> {
                val classroomSubjects = user!!.classroomSubjects
                if (classroomSubjects != null && classroomSubjects.isNotEmpty()) {
                    setShowHeaderWithTitleName(classroomSelected)
                }
                headerListSizeLiveData.value = classroomSubjects?.size ?: 0
            }
            else -> {
                if (user!!.role == User.Role.PARENT) {
                    val childList = user!!.childList
                    if (childList?.isNotEmpty().orFalse()) {
                        setShowHeaderWithTitleName(childNameSelected)
                    }
                }
                headerListSizeLiveData.value = user?.childList?.size ?: 0
            }
        }
    }

    /**
     * Logs the problem as a non-fatal crash report, then raises the same unauthorized signal that
     * handleUnAuthorizedAccess uses.
     */
    private fun handleUserInformationEmpty(exception: Exception) {
        CrashlyticsUtils.logNonFatalException(exception)
        unauthorizedMessage.value = null
    }

    private fun setShowHeaderWithTitleName(titleName: String?) {
        titleHeaderNameLiveData.value = titleName
    }

    /**
     * The message argument is not used; observers receive only the signal.
     */
    override fun handleUnAuthorizedAccess(message: String?) {
        unauthorizedMessage.value = null
    }

    /**
     * Warns only parents with two or more children, naming the selected child. With one child or
     * none, nothing is emitted. onForbiddenButtonClicked is the follow-up that removes that child.
     */
    override fun handleForbiddenAccess() {
        if (user != null && user!!.isParent && (user!!.childList?.size ?: 0) >= 2) {
            getForbiddenMessage().value = String.format(
                getApplication<Application>().getString(R.string.warning_parent_has_child_deactivated),
                user!!.childSelected?.studentName
            )
        }
    }

    override fun dismissPullToRefresh() {
        dismissSwipeToRefresh.call()
    }

    override fun enablePullToRefresh() {
        enableSwipeToRefresh.call()
    }

    /**
     * Without a network connection the user only gets a message and no intent is emitted. Editing
     * is allowed only for a teacher and only while the grade has no published date. The due date
     * is passed as text, or as null when it is missing.
     */
    fun moveToGradeDetailActivity(grade: Grade) {
        if (!NetworkUtils.isNetworkAvilable(getApplication<Application>())) {
            showMessage.value = getApplication<Application>().getString(R.string.network_error)
            return
        }

        val isTeacher = user!!.isTeacher && grade.publishedDate == null

        val intent = Intent(getApplication<Application>(), GradesDetailActivity::class.java)
        intent.putExtra("exam_id", grade.id)
        intent.putExtra("grade_title", grade.title)
        intent.putExtra("due_date", grade.dueDate?.toString())
        intent.putExtra("can_edit", isTeacher)

        navigationToGradesDetail.value = intent
    }

    fun checkIfThereIsInternet() = NetworkUtils.isNetworkAvilable(getApplication<Application>())

    /**
     * True only for the build flavor named here. That flavor gets per-child subdomains and is
     * reset to the "admin" subdomain on logout.
     */
    fun skoolixFlavor() = BuildConfig.FLAVOR == "skoolix"

    /**
     * The early return avoids calling get(0) on an empty list. Otherwise the position must be in
     * range, or get throws. All flags are cleared before one is set, so exactly one classroom
     * subject stays selected. The user then takes that classroom's settings and is saved back.
     */
    private fun setSelectedClassroomSubject(position: Int) {
        val user = user

        if (position == 0 && user != null && user.classroomSubjects?.size == 0) return

        user?.classroomSubjects?.forEach { it.isSelected = false }

        user?.classroomSubjects?.get(position)?.isSelected = true
        user?.settings = user?.classroomSubjects?.get(position)?.classroom?.settings

        sharedPreferencesManager.user = user
        CrashlyticsUtils.trackChangeSelectedClassroomSubject(user)
    }

    /**
     * Order matters: the selection is saved first, so the badge request that follows already
     * reflects the new classroom. Subclasses may override this method.
     */
    open fun onClassroomSubjectChanged(position: Int) {
        setSelectedClassroomSubject(position)
        loadNotificationBadgesCount()
        dismissBottomSheet.value = true
    }

    /**
     * Same sequence as onClassroomSubjectChanged, but for a parent's child. setSelectedStudent may
     * also switch the server host before the badge request is sent.
     */
    fun onStudentChanged(position: Int) {
        setSelectedStudent(position)
        loadNotificationBadgesCount()
        dismissBottomSheet.value = true
    }

    /**
     * Mirrors setSelectedClassroomSubject: position 0 on an empty child list is ignored, and the
     * user takes the child's settings. The subdomain switch runs after the user is saved.
     */
    private fun setSelectedStudent(position: Int) {
        val user = user

        if (position == 0 && user != null && user.childList?.size == 0) return

        user?.childList?.forEach { it.isSelected = false }
        user?.childList?.get(position)?.isSelected = true
        user?.settings = user?.childList?.get(position)?.settings

        sharedPreferencesManager.user = user

        setParentSubdomain(position)
        CrashlyticsUtils.trackChangeSelectedStudent(user)
    }

    /**
     * Only parents in the flavor that has subdomains move to the selected child's subdomain. A
     * child without a subdomain leaves the host unchanged.
     */
    fun setParentSubdomain(position: Int) {
        if (!user?.isParent.orFalse()) return

        if (skoolixFlavor()) {
            user?.childList?.get(position)?.subDomain?.let {
                initializeBaseUrl(it)
            }
        }
    }

    /**
     * Skipped when there is no stored user. On success the unread badges replace the shared
     * NotificationBadges value, and their total is pushed to the launcher icon. Unlike the logout
     * and read requests, this callback is given null instead of this view model.
     */
    fun loadNotificationBadgesCount() {
        if(user == null) return
        networkService.getNotificationBadges().enqueue(object : BaseNetworkCallback<NotificationCountResponse>(
            getApplication(), null
        ) {
            override fun onSuccessful(response: Response<NotificationCountResponse>) {
                NotificationBadges.notificationBadges.value = response.body()?.unreadNotificationBadges
                updateAppIconNotificationBadgesCount(NotificationBadges.notificationBadges.value?.totalNotificationBadgesCount)
            }

            override fun onErrorMessage(code: Int, message: String) {
               NotificationHelperUtils(getApplication()).dismissNotificationGroupIfEmpty()
                showMessage.value = message
            }
        })

    }

    /**
     * Removes the stored user and the three credentials. After this, checkUserAuthentication
     * returns false.
     */
    private fun clearUserCachedData() {
        sharedPreferencesManager.user = null
        sharedPreferencesManager.accessToken = null
        sharedPreferencesManager.client = null
        sharedPreferencesManager.uid = null
    }

    /**
     * Clears the shared badges first, then cancels the tracked downloads and the status bar
     * notifications, and only then removes the stored user and credentials.
     */
    private fun onUserLoggingOut() {
        NotificationBadges.notificationBadges.value = null
        handleStopDownloadingFileIfExists()
        clearAllNotificationsFromStatusBar()
        clearUserCachedData()
    }

    /**
     * The loading dialog is shown here and hidden in onLogoutResponse. Success, an error response
     * and a network failure all end in onLogoutResponse, so the local logout runs whatever the
     * server answers.
     */
    fun sendLogoutRequest() {
        loadingDialogLiveEvent.value = true
        networkService.logout(Constants.deviceToken(getApplication()))
            ?.enqueue(
                object : BaseNetworkCallback<LogoutResponse>(getApplication(), this@BaseViewModel) {
                    override fun onSuccessful(body: Response<LogoutResponse>) {
                        onLogoutResponse()
                    }

                    override fun onErrorMessage(code: Int, message: String) {
                        onLogoutResponse()
                    }

                    override fun onNetworkError() {
                        onLogoutResponse()
                    }
                })
    }

    /**
     * Resets the per-session warning flags and sets the launcher badge to 0 before the badge data
     * is dropped. For the flavor with subdomains, the host goes back to "admin". The logout event
     * fires last, after all local state is cleared.
     */
    private fun onLogoutResponse() {
        unassignedClassroomWarningDisplayed = false
        parentWithoutChildrenWarningDisplayed = false
        updateAppIconNotificationBadgesCount(0)
        onUserLoggingOut()
        if (skoolixFlavor()) initializeBaseUrl("admin")
        loadingDialogLiveEvent.value = false
        logoutResponseLiveEvent.call()
    }

    /**
     * cancelAll removes every notification this app has posted.
     */
    private fun clearAllNotificationsFromStatusBar() {
        val mNotificationManager =
            getApplication<Application>().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        mNotificationManager?.cancelAll()
    }

    /**
     * Each entry in the stored map links a file id to a DownloadManager id. Each entry is removed
     * from preferences and its download is cancelled; an empty map returns at once.
     */
    private fun handleStopDownloadingFileIfExists() {
        val downloadManager =
            getApplication<Application>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val hashMap = sharedPreferencesManager.hashMap
        if (hashMap.isEmpty()) {
            return
        }
        for (downloadingFileId in hashMap.keys) {
            sharedPreferencesManager.deleteDownloadedFileId(downloadingFileId)
            downloadManager.remove(hashMap[downloadingFileId]!!)
        }
    }

    /**
     * Tab names that getHomeTopTabNotificationModule does not map give "", and then no request is
     * sent; the same happens when there is no user. Both outcomes reset the current module to "".
     * Only success clears the local tab badge and applies the server's total to the icon.
     */
    fun sendNotificationReadTopTabRequest(moduleName: String?, subjectId: String? = null) {
        val module = getHomeTopTabNotificationModule(moduleName)
        if (module != "" && user != null) {
            networkService.sendNotificationRead(module, subjectId)
                ?.enqueue(object : BaseNetworkCallback<NotificationReadResponse>(getApplication(), this@BaseViewModel) {

                    override fun onSuccessful(body: Response<NotificationReadResponse>) {
                        updateAppIconNotificationBadgesCount(body.body()?.totalNotificationBadges)
                        clearNotificationHomeTopTab(moduleName, subjectId)
                        NotificationBadges.setCurrentModule("")
                    }

                    override fun onErrorMessage(code: Int, message: String) {
                        NotificationHelperUtils(getApplication()).dismissNotificationGroupIfEmpty()
                        NotificationBadges.setCurrentModule("")
                    }
                })
        }
    }

    /**
     * Writes the total into the current badge data and reads it back. When no badge data is
     * loaded, the write is skipped and the icon gets 0, whatever the argument. The change is made
     * inside the existing value, so observers of NotificationBadges are not notified by it.
     */
    fun updateAppIconNotificationBadgesCount(totalNotificationBadges: Int?) {
        NotificationBadges.notificationBadges.value?.totalNotificationBadgesCount = totalNotificationBadges
        val badgesCount = NotificationBadges.notificationBadges.value?.totalNotificationBadgesCount ?: 0
        // The launcher icon badge shows at most 99
        ShortcutBadger.applyCount(getApplication(), if (badgesCount > Constants.MAX_NOTIFICATION_NUMBER) Constants.MAX_NOTIFICATION_NUMBER else badgesCount)
        NotificationHelperUtils(getApplication()).dismissNotificationGroupIfEmpty()

    }

    /**
     * Maps a home tab label to its TargetActivity module name. "Documents" maps to the files
     * module, and any other label gives "".
     */
    private fun getHomeTopTabNotificationModule(moduleName: String?): String {

        return when (moduleName) {
            "Homework" -> TargetActivity.HOMEWORK.moduleName
            "Votes" -> TargetActivity.VOTES.moduleName
            "Gallery" -> TargetActivity.GALLERY.moduleName
            "Assignments" -> TargetActivity.ASSIGNMENTS.moduleName
            "Quizzes" -> TargetActivity.QUIZZES.moduleName
            "Documents" -> TargetActivity.FILES.moduleName
            "Notifications" -> TargetActivity.NOTIFICATIONS.moduleName
            "SubjectHomework" -> TargetActivity.SUBJECT_HOMEWORK.moduleName
            else -> ""
        }
    }

    /**
     * "Homework" and "SubjectHomework" share one handler, and so do "Quizzes" and "Assignments".
     * Unknown names change nothing.
     */
    private fun clearNotificationHomeTopTab(moduleName: String?, subjectId: String?) {
        when (moduleName) {
            "Documents" -> clearNotificationFilesHomeTab(subjectId)
            "Homework" -> clearNotificationHomeworkHomeTab(subjectId)
            "SubjectHomework" -> clearNotificationHomeworkHomeTab(subjectId)
            "Votes" -> clearNotificationVotesHomeTab()
            "Gallery" -> clearNotificationGalleryHomeTab()
            "Quizzes", "Assignments" -> clearNotificationExamsHomeTab(subjectId, moduleName)
            "Notifications" -> clearIconNotificationList()
        }
    }

    /**
     * Picks the quizzes list or the assignments list by module name. It zeroes the entry whose id
     * equals subjectId read as an Int, which throws for text that is not a number. It then sets
     * the tab count from totalSubjectNotificationsCount, after the zeroing. With a null subjectId,
     * no entry is zeroed, but the count is still set again.
     */
    private fun clearNotificationExamsHomeTab(subjectId: String?, moduleName: String?) {
        val subjectNotificationBadges =
            if (moduleName == "Quizzes") NotificationBadges.notificationBadges.value?.notificationHomeBadge?.notificationExamsBadge?.quizzesNotificationBadges
            else NotificationBadges.notificationBadges.value?.notificationHomeBadge?.notificationExamsBadge?.assignmentsNotificationBadges

        subjectNotificationBadges?.let {
            it.subjectListBadges.find { badge -> subjectId != null && badge.id == subjectId.toInt() }?.count = 0
            it.count = it.totalSubjectNotificationsCount
        }
    }

    /**
     * With a subject id, only that subject's entry in the per-subject homework badges is zeroed,
     * and the total is set again. Without one, the general homework badge is zeroed as a whole.
     */
    private fun clearNotificationHomeworkHomeTab(subjectId: String?) {
        if (subjectId != null) {
            val subjectNotificationBadges =
                NotificationBadges.notificationBadges.value?.notificationHomeBadge?.homeworkSubjectNotificationBadges
            subjectNotificationBadges?.let {
                it.subjectListBadges.find { badge -> badge.id == subjectId.toInt() }?.count = 0
                it.count = it.totalSubjectNotificationsCount
            }
        } else {
            NotificationBadges.notificationBadges.value?.notificationHomeBadge?.let {
                it.homeworkNotificationBadges?.count = 0
            }
        }

    }

    /**
     * Same steps as the exams case, applied to the files badges.
     */
    private fun clearNotificationFilesHomeTab(subjectId: String?) {
        val subjectNotificationBadges =
            NotificationBadges.notificationBadges.value?.notificationHomeBadge?.filesNotificationBadges
        subjectNotificationBadges?.let {
            it.subjectListBadges.find { badge -> subjectId != null && badge.id == subjectId.toInt() }?.count = 0
            it.count = it.totalSubjectNotificationsCount
        }
    }

    private fun clearNotificationGalleryHomeTab() {
        NotificationBadges.notificationBadges.value?.notificationHomeBadge?.let {
            it.galleryNotificationBadges?.count = 0
        }
    }

    private fun clearNotificationVotesHomeTab() {
        NotificationBadges.notificationBadges.value?.notificationHomeBadge?.let {
            it.voteNotificationBadges?.count = 0
        }
    }

    /**
     * Open so subclasses can extend it; the base version only zeroes the notification list badge.
     */
    open fun clearIconNotificationList() {
        NotificationBadges.notificationBadges.value?.notificationHomeBadge?.let {
            it.notificationListBadges?.count = 0
        }
    }

    /**
     * Payload layout used here: index 0 holds the module, index 2 the classroom id for teachers,
     * and index 3 (NOTIFICATION_PAYLOAD) the student id for parents. Teachers are checked before
     * parents. Any other user only has the current module set.
     */
    fun setCurrentUserInformation(notificationUserPayload: ArrayList<String>) {
        val module = notificationUserPayload[0]
        NotificationBadges.setCurrentModule(module?:"")
        if (user?.isTeacher.orFalse()) {
            parseTeacherNotificationPayload(notificationUserPayload)
            return
        }
        if (user?.isParent.orFalse()) {
            parseParentNotificationPayload(notificationUserPayload)
            return
        }
    }

    private fun parseParentNotificationPayload(notificationUserPayload: ArrayList<String>) {
        notificationUserPayload[NOTIFICATION_PAYLOAD]?.let {
            setSelectedStudent(getStudentPosition(it))
        }

    }

    /**
     * Compares ids as Ints and falls back to position 0 when no child matches. A missing child
     * list throws because of the !!.
     */
    private fun getStudentPosition(studentId: String): Int {
        val students: List<Child>? = user?.childList
        students!!.forEachIndexed { index, student ->
            if (student.id.toInt() == studentId.toInt()) {
                return index
            }
        }
        return 0
    }

    private fun parseTeacherNotificationPayload(notificationUserPayload: ArrayList<String>) {
        notificationUserPayload[2]?.let {
            setSelectedClassroomSubject(getClassroomPosition(it))
        }

    }

    /**
     * Same lookup for teachers: it matches the classroom id as an Int and falls back to position 0
     * when none matches.
     */
    private fun getClassroomPosition(classroomId: String): Int {
        val classroomSubjects: List<ClassroomSubject>? = user?.classroomSubjects
        classroomSubjects!!.forEachIndexed { index, classroomSubject ->
            if (classroomSubject.classroom?.id == classroomId.toInt()) {
                return index
            }
        }
        return 0
    }

    /**
     * Copies each non-zero badge count onto the subject with the same id. For example, a badge {id
     * 7, count 3} sets subject 7's badgesCount to 3. Subjects whose badge is 0, or that have no
     * badge, keep their previous count.
     */
    fun setSubjectNotificationBadgesCount(
        subjectsNotificationBadges: SubjectsNotificationBadges?,
        newSubjectList: List<Subject>
    ) {

        subjectsNotificationBadges?.subjectListBadges?.forEach {
            if (it.count != 0) {
                val selectedSubject = newSubjectList.find { subject ->
                    subject.id.toInt() == it.id
                }
                selectedSubject?.badgesCount = it.count
            }
        }
    }

    /**
     * Each subject listed in the assignment badges gets the assignment count plus the quiz count
     * for the same id, or plus 0 when there is none. For example, 2 and 1 give 3. Subjects that
     * appear only in the quiz list are not changed.
     */
    fun setSubjectAllModuleNotificationBadgesCount(
        subjectsNotificationBadges: NotificationExamsBadge?,
        newSubjectList: List<Subject>
    ) {
        val assignmentSubjectNotificationBadges =
            subjectsNotificationBadges?.assignmentsNotificationBadges?.subjectListBadges
        val quizzesSubjectNotificationBadges =
            subjectsNotificationBadges?.quizzesNotificationBadges?.subjectListBadges

        assignmentSubjectNotificationBadges?.forEach { assignmentNotification ->
            val selectedSubject = newSubjectList.find { subject ->
                subject.id.toInt() == assignmentNotification.id
            }
            if (selectedSubject != null) {
                selectedSubject.badgesCount = assignmentNotification.count +
                        (quizzesSubjectNotificationBadges?.firstOrNull {
                            it.id == assignmentNotification.id
                        }?.count ?: 0)
            }
        }
    }

    /**
     * Zeroes only the badge entry; the subject's own badgesCount is left as it is.
     */
    fun clearModuleSubjectBadgesCount(
        subjectsNotificationBadges: SubjectsNotificationBadges?,
        subject: Subject
    ) {
        subjectsNotificationBadges?.subjectListBadges?.find { it.id == subject.id.toInt() }?.count =
            0
    }

    /**
     * Removes the selected child from the list read here and stores that list on a freshly read
     * user. It then selects position 0, which reloads badges and closes the sheet. If no child is
     * left, setSelectedStudent returns early at position 0.
     */
    fun onForbiddenButtonClicked() {
        val children = user?.childList?.apply { remove(user?.childSelected) }
        val savedUser = SharedPreferencesManager.getInstance().user
        savedUser?.childList = children
        SharedPreferencesManager.getInstance().user = savedUser
        onStudentChanged(0)
    }

    fun uploadFileSharing(
        document: Document,
        existingCategory: Boolean,
        subjectId: Long,
        classroomId: String
    ) {
        // Only view models that also implement UploadFileViewModel can share files
        val uploadFileViewModel = this as UploadFileViewModel
        // postValue is used because this block runs inside the launched scope. The upload is
        // started after the copy to the cache, and the id it returns is kept in the shared
        // filesUploadingIdList.
        uploadFileViewModel.launchUploadFileViewModelScope {
            loadingDialogLiveEvent.postValue(true)
            document.uri?.let { uri ->
                uploadFileViewModel.copyFileToCache(uri) { copiedUri -> document.uri = copiedUri }
            }
            filesUploadingIdList.add(
                uploadHttpNormalFile(
                    getApplication(),
                    existingCategory,
                    document,
                    getHeaderFileParams(),
                    document.getHttpQueryFileParams(existingCategory, subjectId, classroomId)
                )
            )
            loadingDialogLiveEvent.postValue(false)
        }
    }

    /**
     * Library variant of uploadFileSharing: it sends the library query parameters and keeps the id
     * in libraryFilesUploadingIdList. The same cast applies, so the view model must also implement
     * UploadFileViewModel.
     */
    fun uploadLibraryFileSharing(
        document: Document,
        existingCategory: Boolean,
        subjectId: String,
        batchId: String
    ) {
        val uploadFileViewModel = this as UploadFileViewModel
        uploadFileViewModel.launchUploadFileViewModelScope {
            loadingDialogLiveEvent.postValue(true)
            document.uri?.let { uri ->
                uploadFileViewModel.copyFileToCache(uri) { copiedUri -> document.uri = copiedUri }
            }
            libraryFilesUploadingIdList.add(
                uploadHttpLibraryFile(
                    getApplication(),
                    existingCategory,
                    document,
                    getHeaderFileParams(),
                    document.getHttpQueryLibraryFileParams(existingCategory, subjectId, batchId)
                )
            )
            loadingDialogLiveEvent.postValue(false)
        }
    }

    /**
     * The order is fixed as access token, uid, client. Each value must be present on
     * networkService, or the !! throws.
     */
    internal fun getHeaderFileParams() = arrayListOf<String>().apply {
        add(networkService.accessToken!!)
        add(networkService.uid!!)
        add(networkService.client!!)
    }

    /**
     * The order is subject id, classroom id, then the category id for an existing category or the
     * category name for a new one, then availableFrom and link. Null values turn into the text
     * "null".
     */
    internal fun Document.getHttpQueryFileParams(
        existingCategory: Boolean,
        subjectId: Long,
        classroomId: String
    ) =
        arrayListOf<String>().apply {
            add(subjectId.toString())
            add(classroomId)
            if (existingCategory) add(this@getHttpQueryFileParams.category?.id.toString()) else
                add(this@getHttpQueryFileParams.category?.name.toString())
            add(this@getHttpQueryFileParams.availableFrom.toString())
            add(this@getHttpQueryFileParams.link.toString())
        }

    /**
     * Three entries: subject id, batch id, then the category id for an existing category or the
     * category name for a new one.
     */
    internal fun Document.getHttpQueryLibraryFileParams(
        existingCategory: Boolean,
        subjectId: String,
        batchId: String
    ) =
        arrayListOf<String>().apply {
            add(subjectId)
            add(batchId)
            if (existingCategory) add(this@getHttpQueryLibraryFileParams.category?.id.toString()) else
                add(this@getHttpQueryLibraryFileParams.category?.name.toString())
        }

    @Suppress("SameParameterValue")
    fun initializeBaseUrl(newSubdomain: String) {
        // The stored server URL with its subdomain (the first label of a named host) replaced; an
        // address without one, such as an IP address, is kept as it is.
        RetrofitClient.BASE_HOST = sharedPreferencesManager.currentUrl!!
            .replaceFirst(Regex("(?<=://)[^./:]+(?=\\.[^/:]*[a-zA-Z])"), newSubdomain)
        // The new host is saved before API_HOST is built from it, so the endpoints rebuilt next
        // use the changed subdomain. A stored current URL is required, because of the !!.
        sharedPreferencesManager.saveCurrentUrl(RetrofitClient.BASE_HOST)
        RetrofitClient.API_HOST = RetrofitClient.BASE_HOST + RetrofitClient.path()
        NetworkService.getInstance(getApplication()).initializeEndPoints(getApplication())
    }

    /**
     * Students qualify. Other users qualify when their settings carry the homework flag; those
     * settings are copied from the selected child or classroom when the selection changes.
     */
    val isUserCanSubmitHomework get() = user?.isStudent.orFalse() ||
            user?.settings?.parentBehaveAsStudentHomework.orFalse()

    fun isUserCanSubmitAssessment() = user?.isStudent.orFalse() ||
            user?.settings?.parentBehaveAsStudentAssessments.orFalse()

    fun hideZoomMeetingProgressLoading() {
        isZoomMeetingStarting = false
        loadingDialogLiveEvent.value = false
    }

    fun onVideoAttachmentClicked(homeworkAttachment: HomeworkAttachment) {
        openVideoIntent(homeworkAttachment.url!!, homeworkAttachment.attachmentName)
    }

    fun onVideoAttachmentClicked(attachment: Attachment) {
        openVideoIntent(attachment.url, attachment.attachmentName)
    }

    /**
     * Attachment URLs are relative: each one is prefixed with the current BASE_HOST, so it follows
     * any subdomain switch. The homework overload above requires a non-null URL.
     */
    private fun openVideoIntent(videoUrl: String, attachmentName: String?) {
        Intent(getApplication<Application>(), VideoPlayerActivity::class.java).apply {
            putExtra(FILE_URL_TEXT, RetrofitClient.BASE_HOST + videoUrl)
            putExtra(FILE_NAME_TEXT, attachmentName)
        }.also {
            navigationToVideoScreen.value = it
        }
    }
}
