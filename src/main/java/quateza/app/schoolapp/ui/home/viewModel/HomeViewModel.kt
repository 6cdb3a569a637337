/*
 * Backs the home screen for parents, teachers and students. It loads settings for the user's role,
 * builds and rebuilds the row of module tabs, and fetches the latest homework, files, assessments,
 * upcoming events and one announcement into LiveData that the screen observes. loadData picks the
 * settings request by role, and each settings callback stores the result on the shared-preferences
 * user before calling updateHomeData, which starts the badge, module and header loads. Module
 * responses are dropped if the selected classroom, subject or child changed while the request was
 * running. Per-module loaded flags feed isAllModulesLoaded, and badge counts stored on HomeTab
 * objects reach the UI through SingleLiveEvents.
 */
package quateza.app.schoolapp.ui.home.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.github.javiersantos.appupdater.AppUpdaterUtils
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.github.javiersantos.appupdater.objects.Update

import java.util.ArrayList
import java.util.Objects

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseFileDownloadViewModel
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.utils.isPresent
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.deserializer.ChildResponse
import quateza.app.schoolapp.network.deserializer.ClassesResponse
import quateza.app.schoolapp.network.deserializer.HomeFilesResponse
import quateza.app.schoolapp.network.deserializer.HomeworkResponse
import quateza.app.schoolapp.network.deserializer.LatestHomeworkBySubjectResponse
import quateza.app.schoolapp.network.deserializer.MessagesInboxResponse
import quateza.app.schoolapp.network.deserializer.UpcomingEventsResponse
import quateza.app.schoolapp.network.deserializer.quiz.LatestExamListResponse
import quateza.app.schoolapp.network.deserializer.settings.StudentSettingsResponse
import quateza.app.schoolapp.network.models.Classroom
import quateza.app.schoolapp.network.models.ClassroomSubject
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.MessageInbox
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.home.HomeTab
import quateza.app.schoolapp.network.models.notificationBadge.NotificationBadge
import quateza.app.schoolapp.network.models.notificationBadge.NotificationExamsBadge
import quateza.app.schoolapp.network.models.notificationBadge.NotificationHomeBadge
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.user.Settings
import quateza.app.schoolapp.ui.exam.viewModel.ExamsActionsViewModel
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.GetHomeworkBySubjectDetailsViewModel
import quateza.app.schoolapp.utils.indexOfFirstOrNull
import quateza.app.schoolapp.utils.notifyObserver
import quateza.app.schoolapp.utils.SharedPreferencesManager

import retrofit2.Response

/**
 * Implements ExamsActionsViewModel and GetHomeworkBySubjectDetailsViewModel, so exam and
 * homework-detail flows can run against this view model; the override members below satisfy those
 * interfaces or the base class.
 */
class HomeViewModel(application: Application) : BaseFileDownloadViewModel(application), ExamsActionsViewModel, GetHomeworkBySubjectDetailsViewModel {


    var selectedBottomIndex: Int = 0

    /**
     * The ordered module tabs shown on the home screen. It is null until setupHomeTabs runs, and
     * handleDisplayingHomeTabs rebuilds it only once it is non-empty. Positions passed to
     * onHomeTabClicked and posted on notifyHomeTabPositionEvent are indexes into this list.
     */
    var homeTabList: ArrayList<HomeTab>? = null
        private set

    var scrollingToFirstHomeworkItem: Boolean = false
    var scrollingToFirstFileItem: Boolean = false
    var scrollingToFirstEventItem: Boolean = false
    var scrollingToFirstAssessmentItem: Boolean = false

    /**
     * Created lazily by getDisplayingAppUpdateDialog. handleDisplayingAppUpdateDialog writes to it
     * with !!, so the getter must run first.
     */
    private var displayingAppUpdateDialog: SingleLiveEvent<Update>? = null

    /**
     * The getters create these holders lazily. Success callbacks write through ?., so a result
     * that arrives before its getter has run is discarded. Some error callbacks use !! and need
     * the holder to already exist.
     */
    private var homeworkResponse: MutableLiveData<List<Homework>>? = null
    private var filesResponse: MutableLiveData<List<Document>>? = null
    private var eventsResponse: MutableLiveData<List<Event>>? = null
    /**
     * Holds the single newest inbox message, or null; checkAllResponsesAreEmpty treats null as "no
     * announcement".
     */
    var announcementResponse = MutableLiveData<MessageInbox?>()
    private var examsResponse: MutableLiveData<MutableList<Exam>>? = null
    /**
     * Created by openSelectedHomeTab; onHomeTabClicked dereferences it with !!, so
     * openSelectedHomeTab must be called first.
     */
    private var tabType: SingleLiveEvent<HomeTab.Type>? = null
    var showWarningDialog: SingleLiveEvent<String?> = SingleLiveEvent()
    /**
     * Fired with no payload after the tab list is rebuilt or the badge counts change, so the
     * screen redraws every tab.
     */
    private val notificationHomeCountEvent = SingleLiveEvent<Void?>()
    /**
     * Carries the index of the single tab whose badge was just cleared, or
     * notificationListScreenPosition for the notifications entry.
     */
    private val notifyHomeTabPositionEvent = SingleLiveEvent<Int?>()
    private val selectingEventLiveData = SingleLiveEvent<Event?>()

    /**
     * Points the interface's error channel at the base showMessage, so both report through one
     * LiveData.
     */
    override var showErrorMessage = showMessage

    /**
     * The exam being acted on; onOpenAssessmentSubmitted reads its type to decide whether to
     * remove the exam or mark it as started.
     */
    override var selectedExam: Exam? = null


    /**
     * Each flag is set to false when its load starts and to true only when a response passes
     * checkTheSameRequestParams. Error callbacks leave it false. isAllModulesLoaded combines the
     * flags.
     */
    private var isHomeworkLoaded: Boolean = false
    private var isFilesLoaded: Boolean = false
    private var isAssessmentsLoaded: Boolean = false
    private var isEventsLoaded: Boolean = false
    private var isAnnouncementLoaded: Boolean = false
    /**
     * Created by navigateToHomeworkDetails(). onHomeworkClicked writes to it with !!, while
     * onHomeworkSuccessfullyReloaded writes through ?.
     */
    private var navigateToHomeworkDetails: SingleLiveEvent<Homework>? = null
    override val displayingOpenAlertQuizDialog = SingleLiveEvent<Void>()
    override val navigationToExamDetails = SingleLiveEvent<Exam>()
    override val notifyHomeworkReloaded = SingleLiveEvent<String>()

    /**
     * Each tab object is built once here and reused whenever the list is rebuilt, so the badge
     * counts stored on it carry over. The moduleName strings ("Homework", "Exams", "Documents",
     * "Gallery", "Votes", "Groups") are the keys that badge lookups match.
     */
    private val homeworkTab = getHomeworkTab()
    private val examsTabs = getQuizTab()
    private val filesTab = getFilesTab()
    private val galleryTab = getGalleryTab()
    private val votesTab = getVotesTab()
    private val groupTabs = getGroupsTab()


    /**
     * Index just past the last module tab, set by setupHomeTabs. For example, the three fixed tabs
     * plus gallery and votes give 5.
     */
    var notificationListScreenPosition: Int = 0
        private set
    /**
     * A separate tab for the notification list, kept outside homeTabList; its count comes from
     * notificationListBadges.
     */
    var notificationListTab: HomeTab? = null
        private set


    /**
     * Picks the settings request by role. user must be non-null here or !! throws, and the teacher
     * path runs without a Callback.
     */
    fun loadData() {
        if (user!!.isParent) {
            loadParentSettingsAndChildren()
        } else if (user!!.isTeacher) {
            loadTeacherSettingsAndClasses(null)
        } else {
            loadStudentSettingsAndUpdateHeaderUserData()
        }
    }

    /**
     * On success this rebuilds the tabs, copies the settings and the classroom-assignment flag
     * into the stored user, saves the user, then starts the home loads and the unassigned-student
     * warning.
     */
    private fun loadStudentSettingsAndUpdateHeaderUserData() {
        (networkService.getStudentSettings())?.enqueue(object : BaseNetworkCallback<StudentSettingsResponse>(
            getApplication<Application>(),
            this
        ) {
            public override fun onSuccessful(response: Response<StudentSettingsResponse>) {
                // Throws if the body is null, before any user data is written.
                handleDisplayingHomeTabs(Objects.requireNonNull<StudentSettingsResponse>(response.body()).settings)

                val user = SharedPreferencesManager.getInstance().user
                if (user != null) {
                    user.settings = Objects.requireNonNull<StudentSettingsResponse>(response.body()).settings
                    user.isAssignedToClassroom = response.body()!!.isAssignedToClassroom

                    // Saved before showWarningIfNotAssigned runs, because that method reads the
                    // user back from SharedPreferencesManager and checks isAssignedToClassroom.
                    sharedPreferencesManager.user = user
                }
                updateHomeData()
                showWarningIfNotAssigned()
            }

            // Errors are swallowed: no message is shown, the tabs are not rebuilt and
            // updateHomeData is not called.
            override fun onErrorMessage(code: Int, message: String) {}
        })
    }

    /**
     * Appends the session credentials as query parameters to the host plus the document's link.
     * For example, a link "/files/1" gives BASE_HOST + "/files/1?access-token=…&client=…&uid=…".
     */
    fun getFileLinkURL(document: Document): String {
        return RetrofitClient.BASE_HOST + document.link + "?access-token=" + sharedPreferencesManager.accessToken + "&client=" +
                sharedPreferencesManager.client + "&uid=" + sharedPreferencesManager.uid
    }

    /**
     * Same construction as getFileLinkURL, but built on document.attachment instead of
     * document.link.
     */
    fun getVideoURL(document: Document): String {
        return RetrofitClient.BASE_HOST + document.attachment + "?access-token=" + sharedPreferencesManager.accessToken + "&client=" +
                sharedPreferencesManager.client + "&uid=" + sharedPreferencesManager.uid
    }

    /**
     * Called by each settings callback after the user is stored. It requests badge counts first,
     * then the module data, then the header.
     */
    private fun updateHomeData() {
        loadNotificationBadgesCount()
        loadHomeworkFilesExamsEvents()
        handleDisplayHeaderUserData()
    }

    /**
     * homeworkType picks the endpoint. "by_subject" uses the per-subject call, null posts
     * unauthorizedMessage and loads nothing, and any other value uses the per-class image call.
     * user.settings must be non-null or !! throws.
     */
    private fun loadHomework() {
        if (user == null) {
            return
        }
        // Reset before the request so that isAllModulesLoaded reports false while it runs; the
        // null-type branch leaves the flag false.
        isHomeworkLoaded = false

        when (user!!.settings!!.homeworkType) {
            "by_subject" -> {
                loadHomeworkBySubject()
            }
            null -> {
                unauthorizedMessage.setValue(null)
            }
            else -> {
                loadHomeworkImagePerClass()
            }
        }
    }

    /**
     * Requests the inbox with the arguments (1, 1, true) and publishes only its first message. An
     * empty or missing list publishes null.
     */
    private fun loadAnnouncements() {
        isAnnouncementLoaded = false

        (networkService.getMessagesInbox(1, 1, true))?.enqueue(object : BaseNetworkCallback<MessagesInboxResponse>(getApplication<Application>(), this) {
            public override fun onSuccessful(body: Response<MessagesInboxResponse>) {
                isAnnouncementLoaded = true

                announcementResponse.value = body.body()?.messageInboxList?.firstOrNull()
            }

            // An error also publishes null, which checkAllResponsesAreEmpty counts as empty, but
            // isAnnouncementLoaded stays false.
            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message

                announcementResponse.value = null
            }
        })
    }

    /**
     * Captures the role-specific ids at request time: classroom and subject for teachers, the
     * student for parents, and all null for students. The callback compares them with the current
     * ids, so it drops a response for a selection the user has since left.
     */
    private fun loadHomeworkBySubject() {
        val classroomId = if (user?.isTeacher.orFalse()) networkService.classroomId else null
        val studentId = if (user?.isParent.orFalse()) networkService.studentId else null
        val subjectId = if (user?.isTeacher.orFalse()) networkService.subjectId else null

            (networkService.getLatestHomeworkBySubject())?.enqueue(object : BaseNetworkCallback<LatestHomeworkBySubjectResponse>(getApplication<Application>(), this) {
                public override fun onSuccessful(body: Response<LatestHomeworkBySubjectResponse>) {
                    // check that user still select same classroom or student
                    if (!checkTheSameRequestParams(classroomId, studentId, subjectId)) {
                        return
                    }
                    isHomeworkLoaded = true
                    val homeworkList: List<Homework> = body.body()!!.homeworkList
                    homeworkResponse?.value = homeworkList
                }

                override fun onErrorMessage(code: Int, message: String) {
                    showMessage.value = message
                    // Publishes an empty list on error. getHomeworkResponse must already have run,
                    // because !! is used here.
                    homeworkResponse!!.value = ArrayList()
                }
            })
    }

    /**
     * Returns true when the response still fits the current selection: a teacher whose classroom
     * and subject ids are unchanged, any student, or a parent whose student id is unchanged. For
     * example, a teacher who switched from subject "a" to "b" before the response arrived gets
     * false. A null user or any other role also gets false. Omitted arguments default to null, so
     * loadAssessments passes only studentId.
     */
    private fun checkTheSameRequestParams(classroomId : String? = null, studentId : String? = null, subjectId : String? = null): Boolean {
        if (!user?.isTeacher.orFalse() || !(classroomId == networkService.classroomId && subjectId == networkService.subjectId)) {
            if (!user?.isStudent.orFalse() && !(user?.isParent.orFalse() && studentId == networkService.studentId)){
                return false
            }
        }

        return true
    }

    /**
     * Uses the same request-matching as loadHomeworkBySubject, but calls the per-class image
     * endpoint.
     */
    private fun loadHomeworkImagePerClass() {
        val classroomId = if (user?.isTeacher.orFalse()) networkService.classroomId else null
        val studentId = if (user?.isParent.orFalse()) networkService.studentId else null
        val subjectId = if (user?.isTeacher.orFalse()) networkService.subjectId else null

            (networkService.getLatestHomeworkByImage())?.enqueue(object : BaseNetworkCallback<HomeworkResponse?>(getApplication<Application>(), this) {
                public override fun onSuccessful(body: Response<HomeworkResponse?>) {
                    // check that user still select same classroom or student
                    if (!checkTheSameRequestParams(classroomId, studentId, subjectId)) {
                        return
                    }
                    isHomeworkLoaded = true

                    val homeworkList: List<Homework> = body.body()!!.homeworkList
                    // Only the first entry is retitled with the last_home_work string; an empty
                    // list is published unchanged.
                    if (!homeworkList.isEmpty()) {
                        homeworkList[0].title = applicationContext.getString(R.string.last_home_work)
                    }

                    homeworkResponse?.value = homeworkList
                }

                override fun onErrorMessage(code: Int, message: String) {
                    showMessage.value = message
                    homeworkResponse!!.value = ArrayList()
                }
            })
    }

    /**
     * Returns without touching isEventsLoaded when there is no user, so the flag keeps its
     * previous value.
     */
    private fun loadUpcomingEvents() {
        if (user == null) {
            return
        }
        isEventsLoaded = false

        val classroomId = if (user?.isTeacher.orFalse()) networkService.classroomId else null
        val subjectId = if (user?.isTeacher.orFalse()) networkService.subjectId else null
        val studentId = if (user?.isParent.orFalse()) networkService.studentId else null

            (networkService.getUpcomingEvents())?.enqueue(object : BaseNetworkCallback<UpcomingEventsResponse?>(getApplication<Application>(), this) {
                public override fun onSuccessful(body: Response<UpcomingEventsResponse?>) {
                    // check that user still select same classroom or student
                    if (!checkTheSameRequestParams(classroomId, studentId, subjectId)) {
                        return
                    }
                    isEventsLoaded = true

                    val events: List<Event> = Objects.requireNonNull<UpcomingEventsResponse>(body.body()).events
                    // Caps the list at four entries. For example, 6 events publish indexes 0 to 3,
                    // while 4 or fewer publish unchanged. subList returns a view of the response
                    // list.
                    if (events.size <= 4) {
                        eventsResponse?.value = events
                    } else {
                        eventsResponse?.value = events.subList(0, 4)
                    }
                }

                override fun onErrorMessage(code: Int, message: String) {
                    showMessage.value = message
                    eventsResponse!!.value = ArrayList()
                }
            })
    }

    /**
     * Loads the home documents, using the same selection check as the other module loads.
     */
    private fun loadFiles() {
        if (user == null) {
            return
        }

        isFilesLoaded = false

        val classroomId = if (user?.isTeacher.orFalse()) networkService.classroomId else null
        val subjectId = if (user?.isTeacher.orFalse()) networkService.subjectId else null
        val studentId = if (user?.isParent.orFalse()) networkService.studentId else null

        (networkService.getHomeFiles())?.enqueue(object : BaseNetworkCallback<HomeFilesResponse?>(getApplication<Application>(), this) {
            public override fun onSuccessful(response: Response<HomeFilesResponse?>) {
                // check that user still select same classroom or student
                if (!checkTheSameRequestParams(classroomId, studentId, subjectId)) {
                    return
                }
                isFilesLoaded = true

                // Copies each shown document's isDownloading flag onto the new document with the
                // same id, so an active download keeps its indicator after a reload. For example,
                // if id 7 was downloading and the new list still holds id 7, the new id 7 is
                // marked downloading. Ids missing from the new list are dropped.
                val documentList: ArrayList<Document>? = response.body()?.documentList
                val filesResponseValue = filesResponse?.value
                if (filesResponseValue != null) {
                    for (document in filesResponseValue) {
                        val matchDocument = documentList?.firstOrNull { it.id == document.id }
                        matchDocument?.isDownloading = document.isDownloading
                    }
                }

                // A null body publishes null, which checkAllResponsesAreEmpty does not count as
                // empty.
                filesResponse?.value = documentList
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
                filesResponse?.value = ArrayList()
            }
        })
    }

    /**
     * Passes the child's id for parents and null otherwise. loadHomeworkFilesExamsEvents calls
     * this only for non-teachers.
     */
    private fun loadAssessments() {
        val studentId = if (user?.isParent.orFalse()) networkService.studentId else null

        if (user == null) {
            return
        }
        isAssessmentsLoaded = false

        (networkService.getLatestExamList(studentId))?.enqueue(object : BaseNetworkCallback<LatestExamListResponse>(getApplication<Application>(), this) {
            public override fun onSuccessful(response: Response<LatestExamListResponse>) {
                // check that user still select same student
                if (!checkTheSameRequestParams(studentId = studentId)) {
                    return
                }
                isAssessmentsLoaded = true

                val exams = response.body()?.exams

                // exams are closed unless the user is a student
                // or a parent set to behave as a student
                if (!user?.isStudent.orFalse() && !(user?.isParent.orFalse() && user?.settings?.parentBehaveAsStudentAssessments.orFalse())) {
                    exams?.forEach { it.state = Exam.State.CLOSED }
                } else {
                    exams?.forEach { it.state = Exam.State.OPEN }
                }

                // Copied into a MutableList so that onOpenAssessmentSubmitted can remove or update
                // entries in place.
                examsResponse?.value = exams?.toMutableList()
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
                examsResponse?.value = ArrayList()
            }
        })
    }

    /**
     * Teacher path: settings and classes arrive together. Tabs are rebuilt from the first
     * classroom's settings, the flat classroom-subject list replaces the stored one, and the
     * previous selection is restored if it still exists. The Callback fires only after the user is
     * saved and updateHomeData has started; with no stored user, neither happens.
     */
    private fun loadTeacherSettingsAndClasses(callback: Callback?) {
        (networkService.getTeacherSettingsAndClasses())?.enqueue(object : BaseNetworkCallback<ClassesResponse>(getApplication<Application>(), this) {
            public override fun onSuccessful(response: Response<ClassesResponse>) {
                val classrooms: List<Classroom> = Objects.requireNonNull<ClassesResponse>(response.body()).classrooms
                if (!classrooms.isEmpty()) {
                    handleDisplayingHomeTabs(classrooms[0].settings)
                }

                val user = SharedPreferencesManager.getInstance().user
                if (user != null) {
                    user.authenticatedGmail = response.body()!!.authenticatedGmail
                    user.authenticatedZoomEmail = response.body()!!.authenticatedZoomEmail

                    // keep the currently selected class
                    val oldClassroomSubjects = user.classroomSubjects
                    // The new entries are freshly built objects, so any previous selection is
                    // applied again below.
                    val newClassroomSubjects = convertToClassroomSubjects(classrooms)
                    val classroomSubjectSelected = user.classroomSubjectSelected
                    user.classroomSubjects = newClassroomSubjects

                    // Restoration runs only when an old non-empty list exists and a subject was
                    // selected; otherwise the default block below selects the first entry.
                    if (oldClassroomSubjects != null && oldClassroomSubjects.isNotEmpty() && classroomSubjectSelected != null) {
                        val savedSubject =
                            oldClassroomSubjects.find { it?.isSelected == true }
                        if (savedSubject != null) {
                            // indexOf matches by ClassroomSubject's equals, because the new
                            // entries are different objects. If no entry matches, the first one is
                            // selected and its classroom settings are used.
                            val index: Int? = user.classroomSubjects?.indexOf(savedSubject)
                            // when user not found it in the new list then reset default value
                            if (index == null || index == -1) {
                                if (!user.classroomSubjects?.isEmpty().orFalse()) {
                                    user.classroomSubjects?.get(0)?.isSelected = true
                                    user.settings = user.classroomSubjects?.get(0)?.classroom?.settings
                                }
                            } else {
                                user.classroomSubjects?.get(index)?.isSelected = true
                                user.settings = user.classroomSubjects?.get(index)?.classroom?.settings
                            }
                        }

                        // Top-level settings in the response, when present, override the
                        // per-classroom settings chosen above.
                        if (Objects.requireNonNull<ClassesResponse>(response.body()).settings != null) {
                            user.settings = Objects.requireNonNull<ClassesResponse>(response.body()).settings
                        }
                        sharedPreferencesManager.user = user
                        updateHomeData()
                        callback?.onClassesLoaded()
                        // Returns early so that the default-selection block below does not
                        // overwrite the restored choice.
                        return
                    }

                    // reset default value
                    if (!user.classroomSubjects?.isEmpty().orFalse()) {
                        user.classroomSubjects?.get(0)?.isSelected = true
                        user.settings = user.classroomSubjects?.get(0)?.classroom?.settings
                    } else {
                        user.settings = Objects.requireNonNull<ClassesResponse>(response.body()).settings
                    }

                    sharedPreferencesManager.user = user
                    updateHomeData()
                    callback?.onClassesLoaded()
                }
            }

            // On error nothing is stored, no module loads start and the Callback never fires.
            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
            }
        })
    }

    /**
     * Rebuilds the tabs from fresh settings, but only when setupHomeTabs has already filled the
     * list; a null or empty list is left alone. Unlike setupHomeTabs, null settings throw here
     * instead of showing every optional tab. The order is homework, exams and files, then gallery,
     * votes and groups as enabled; for example, only votes enabled gives four tabs.
     */
    private fun handleDisplayingHomeTabs(settings: Settings?) {
        if (homeTabList == null || homeTabList!!.isEmpty()) {
            return
        }

        homeTabList = ArrayList()
        homeTabList!!.add(homeworkTab)
        homeTabList!!.add(examsTabs)
        homeTabList!!.add(filesTab)

        if (settings!!.displayGalleryModule) {
            homeTabList!!.add(galleryTab)
        }

        if (settings.displayVotesModule) {
            homeTabList!!.add(votesTab)
        }


        if (settings.displayGroupsModule) {
            homeTabList!!.add(groupTabs)
        }

        notificationHomeCountEvent.call()
    }

    /**
     * Flattens classrooms into one entry per classroom-subject pair, in input order. A classroom
     * with a null subject list adds nothing. For example, classroom A with subjects x and y plus
     * classroom B with z gives A-x, A-y, B-z.
     */
    private fun convertToClassroomSubjects(classroomList: List<Classroom>): List<ClassroomSubject> {
        val classroomSubjectList: MutableList<ClassroomSubject> = ArrayList<ClassroomSubject>()

        for (classroom in classroomList) {
            val subjectsList = classroom.subjectsList
            if (subjectsList != null) {
                for (subject in subjectsList) {
                    val classroomSubject = ClassroomSubject()
                    classroomSubject.classroom = classroom
                    classroomSubject.subject = subject

                    classroomSubjectList.add(classroomSubject)
                }
            }
        }
        return classroomSubjectList
    }

    /**
     * Parent path. Tabs are rebuilt from the first child's settings, the stored child list is
     * replaced, and the previously selected child is restored by equals, falling back to the first
     * child. A parent with no children gets defaultSettings. After saving, it sets the subdomain
     * for the selected index, starts the home loads and shows both warnings.
     */
    private fun loadParentSettingsAndChildren() {
        (networkService.getParentSettingsAndChildren())?.enqueue(object : BaseNetworkCallback<ChildResponse>(getApplication<Application>(), this) {
            public override fun onSuccessful(response: Response<ChildResponse>) {
                if (response.body() != null && !response.body()!!.children.isEmpty()) {
                    handleDisplayingHomeTabs(Objects.requireNonNull<ChildResponse>(response.body()).children[0].settings)
                }

                val user = sharedPreferencesManager.user
                if (user != null) {
                    // keep the currently selected child
                    val oldChildren = user.childList
                    val newChildren = Objects.requireNonNull<ChildResponse>(response.body()).children
                    user.childList = newChildren?.toMutableList()

                    // Stays null when no child was selected before. In that case no child is
                    // marked here and setParentSubdomain receives 0.
                    var selectedIndex: Int? = null
                    val savedChild = oldChildren?.find { it.isSelected }
                    if (savedChild != null) {
                        selectedIndex = user.childList?.indexOf(savedChild)
                        // when user not found it in the new list then reset default value
                        if (selectedIndex == null || selectedIndex == -1) {
                            if (!user.childList?.isEmpty().orFalse()) {
                                selectedIndex = 0
                                user.childList?.get(selectedIndex)?.isSelected = true
                                user.settings = user.childList?.get(selectedIndex)?.settings
                            }
                        } else {
                            user.childList?.get(selectedIndex)?.isSelected = true
                            user.settings = user.childList?.get(selectedIndex)?.settings
                        }
                    }

                    // set default settings when parent without children
                    if (Objects.requireNonNull<ChildResponse>(response.body()).children.size == 0) {
                        user.settings = Objects.requireNonNull<ChildResponse>(response.body()).defaultSettings
                    }

                    sharedPreferencesManager.user = user
                    setParentSubdomain(selectedIndex ?: 0)
                    updateHomeData()
                    showWarningIfNotAssigned()
                    showWarningIfNoChildren()
                }
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
            }
        })
    }

    /**
     * Creates the holder on the first call and returns the same instance afterwards. The screen
     * should call this before data loads, since success callbacks skip a missing holder.
     */
    fun getHomeworkResponse(): MutableLiveData<List<Homework>> {
        if (homeworkResponse == null) {
            homeworkResponse = MutableLiveData()
        }
        return homeworkResponse!!
    }

    fun getFilesResponse(): MutableLiveData<List<Document>> {
        if (filesResponse == null) {
            filesResponse = MutableLiveData()
        }
        return filesResponse!!
    }

    fun getAssessmentsResponse(): MutableLiveData<MutableList<Exam>> {
        if (examsResponse == null) {
            examsResponse = MutableLiveData()
        }
        return examsResponse!!
    }

    fun getEventsResponse(): MutableLiveData<List<Event>> {
        if (eventsResponse == null) {
            eventsResponse = MutableLiveData()
        }
        return eventsResponse!!
    }

    /**
     * Assessments are skipped for teachers, which matches isAllModulesLoaded ignoring
     * isAssessmentsLoaded for them. The requests are asynchronous, so their responses can arrive
     * in any order.
     */
    private fun loadHomeworkFilesExamsEvents() {
        loadHomework()
        loadFiles()
        if (user?.isTeacher?.not().orFalse()) {
            loadAssessments()
        }
        loadUpcomingEvents()
        loadAnnouncements()
    }

    /**
     * Posts the type of the tapped tab. tabPosition indexes homeTabList.
     */
    fun onHomeTabClicked(tabPosition: Int) {
        tabType!!.value = homeTabList!![tabPosition].type
    }

    /**
     * Builds the tab list only once; later calls return immediately, and updates go through
     * handleDisplayingHomeTabs. Each optional tab shows when the stored settings enable it, and
     * all three show when settings are null. user must be non-null.
     */
    fun setupHomeTabs() {
        if (homeTabList != null) {
            return
        }

        homeTabList = ArrayList()
        homeTabList!!.add(homeworkTab)
        homeTabList!!.add(examsTabs)
        homeTabList!!.add(filesTab)

        if (user!!.settings != null) {
            if (Objects.requireNonNull<Settings>(user!!.settings).displayGalleryModule) {
                homeTabList!!.add(galleryTab)
            }
        } else {
            homeTabList!!.add(galleryTab)
        }
        if (user!!.settings != null) {
            if (Objects.requireNonNull<Settings>(user!!.settings).displayVotesModule) {
                homeTabList!!.add(votesTab)
            }
        } else {
            homeTabList!!.add(votesTab)
        }
                if (user!!.settings != null)
                {
                    if (Objects.requireNonNull<Settings>(user!!.settings).displayGroupsModule)
                    {
                        homeTabList!!.add(groupTabs)
                    }
                }
                else
                {
                    homeTabList!!.add(groupTabs)
                }

        // The notifications entry sits just after the last module tab, so its position equals the
        // list size.
        notificationListScreenPosition = homeTabList!!.size
        // Uses -1 as its icon value and "Notifications" as the module name matched by
        // clearIconNotificationHomeTopTab.
        notificationListTab = HomeTab(HomeTab.Type.NOTIFICATIONS, -1, "", "Notifications")
    }

    /**
     * Each tab builder pairs a type and icon with a localized title and a fixed moduleName, which
     * serves as the badge lookup key.
     */
    private fun getQuizTab(): HomeTab {
        val type = HomeTab.Type.EXAMS
        return HomeTab(type, R.drawable.ic_btn_quizzez, getApplication<Application>().getString(R.string.assessments), "Exams")
    }

    private fun getGroupsTab(): HomeTab {
        val type = HomeTab.Type.GROUPS
        return HomeTab(type, R.drawable.btn_groups, getApplication<Application>().getString(R.string.groups), "Groups")
    }

    private fun getVotesTab(): HomeTab {
        val type = HomeTab.Type.VOTES
        return HomeTab(type, R.drawable.ic_btn_votes, getApplication<Application>().getString(R.string.votes), "Votes")
    }

    private fun getGalleryTab(): HomeTab {
        val type = HomeTab.Type.GALLERY
        return HomeTab(type, R.drawable.btn_gallery, getApplication<Application>().getString(R.string.gallery), "Gallery")
    }

    /**
     * The FILES tab is keyed "Documents", and the badge and clear methods use that string.
     */
    private fun getFilesTab(): HomeTab {
        val type = HomeTab.Type.FILES
        return HomeTab(type, R.drawable.btn_files, getApplication<Application>().getString(R.string.files), "Documents")
    }

    private fun getHomeworkTab(): HomeTab {
        val type = HomeTab.Type.HOMEWORK
        return HomeTab(type, R.drawable.btn_home_work, getApplication<Application>().getString(R.string.home_work), "Homework")
    }

    fun openSelectedHomeTab(): SingleLiveEvent<HomeTab.Type> {
        if (tabType == null) {
            tabType =
                SingleLiveEvent<HomeTab.Type>()
        }
        return tabType!!
    }

    /**
     * Asks AppUpdaterUtils to check the Google Play listing. Only an available update is posted,
     * and failures are ignored. getDisplayingAppUpdateDialog must have run first, because the
     * listener writes with !!.
     */
    fun handleDisplayingAppUpdateDialog() {
        AppUpdaterUtils(getApplication<Application>())
            .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
            .withListener(object : AppUpdaterUtils.UpdateListener {
                override fun onSuccess(update: Update, isUpdateAvailable: Boolean) {
                    if (isUpdateAvailable) {
                        displayingAppUpdateDialog!!.value = update
                    }
                }

                override fun onFailed(error: AppUpdaterError) {}
            })
            .start()
    }

    fun getDisplayingAppUpdateDialog(): SingleLiveEvent<Update> {
        if (displayingAppUpdateDialog == null) {
            displayingAppUpdateDialog = SingleLiveEvent()
        }
        return displayingAppUpdateDialog!!
    }

    fun navigateToHomeworkDetails(): SingleLiveEvent<Homework> {
        if (navigateToHomeworkDetails == null) {
            navigateToHomeworkDetails = SingleLiveEvent()
        }
        return navigateToHomeworkDetails!!
    }

    /**
     * Ignores taps while the list is empty; the list value must already be non-null. Teachers with
     * "by_subject" homework raise the loading flag and request the details. Everyone else is
     * navigated straight to the tapped item, which requires navigateToHomeworkDetails() to have
     * created the event.
     */
    fun onHomeworkClicked(position: Int) {
        val homeworkResponse = getHomeworkResponse()
        if (homeworkResponse.value!!.isEmpty()) {
            return
        }

        if (user!!.isTeacher && user!!.settings != null && Objects.requireNonNull<Settings>(
                user!!.settings
            ).homeworkType == "by_subject"
        ) {
            loadingDialogLiveEvent.value = true
            getHomeworkBySubjectDetails(homeworkResponse.value?.get(position)!!, getApplication<Application>())
        } else {
            navigateToHomeworkDetails!!.value = (this.homeworkResponse!!.value!!
                .get(position))
        }
    }

    /**
     * Applies a badge bundle to the tabs in order: homework (subject or per-class variant), exams,
     * documents, gallery, votes, and then the notification list count. It finally signals a
     * redraw. It does nothing before setupHomeTabs. Each module's badge must be non-null or !!
     * throws, and groups get no badge here.
     */
    fun handleDisplayNotificationHomeCount(notificationHomeBadge: NotificationHomeBadge) {
        if (homeTabList == null) {
            return
        }

        val homeworkNotificationBadges: NotificationBadge =
            getHomeworkNotificationBadges(notificationHomeBadge)
        displayHomeTabNotificationBadges(
            homeworkNotificationBadges,
            "Homework"
        )

        val notificationExamsBadge = notificationHomeBadge.notificationExamsBadge!!
        displayHomeTabExamsNotificationBadges(
            notificationExamsBadge,
            "Exams"
        )

        val filesNotificationBadges =
            notificationHomeBadge.filesNotificationBadges
        displayHomeTabNotificationBadges(
            filesNotificationBadges!!,
            "Documents"
        )

        val galleryNotificationBadges =
            notificationHomeBadge.galleryNotificationBadges
        displayHomeTabNotificationBadges(
            galleryNotificationBadges!!,
            "Gallery"
        )

        val voteNotificationBadges =
            notificationHomeBadge.voteNotificationBadges
        displayHomeTabNotificationBadges(
            voteNotificationBadges!!,
            "Votes"
        )

        if (notificationListTab != null) {
            val notificationListBadges =
                notificationHomeBadge.notificationListBadges
            notificationListTab!!.notificationCount = notificationListBadges!!.count
        }

        notificationHomeCountEvent.call()
    }

    /**
     * Returns a fresh NotificationBadge when there is no user. "by_subject" homework uses the
     * subject badge, and any other type uses the per-class badge.
     */
    fun getHomeworkNotificationBadges(notificationHomeBadge: NotificationHomeBadge): NotificationBadge {
        return if (user == null) {
            NotificationBadge()
        } else if (user?.settings?.homeworkType == "by_subject") {
            notificationHomeBadge.homeworkSubjectNotificationBadges!!
        } else {
            notificationHomeBadge.homeworkNotificationBadges!!
        }
    }

    /**
     * An empty badge name clears the tab named by moduleName. Both homework badge names map to the
     * "Homework" tab. For any other name the passed moduleName picks the tab, not the badge name,
     * and a missing tab is skipped.
     */
    private fun displayHomeTabNotificationBadges(
        notificationHomeBadge: NotificationBadge,
        moduleName: String?
    ) {
        if (notificationHomeBadge.name.isEmpty()) {
            clearIconNotificationHomeTopTab(moduleName)
        } else if (notificationHomeBadge.name == "SubjectHomework" || notificationHomeBadge.name == "Homework") {
            val tab: HomeTab? = homeTabList?.find { it.moduleName == "Homework" }
            tab?.notificationCount = notificationHomeBadge.count
        } else {
            val tab = homeTabList?.find { it.moduleName == moduleName }
            tab?.notificationCount = notificationHomeBadge.count
        }
    }

    /**
     * Looks the tab up by the badge's appModuleName. The moduleName argument is used only for
     * clearing, when appModuleName is empty.
     */
    private fun displayHomeTabExamsNotificationBadges(
        notificationExamsBadge: NotificationExamsBadge,
        moduleName: String?
    ) {
        if (notificationExamsBadge.appModuleName.isEmpty()) {
            clearIconNotificationHomeTopTab(moduleName)
        } else {
            val tab: HomeTab? = homeTabList?.find { it.moduleName == notificationExamsBadge.appModuleName }
            tab?.notificationCount = notificationExamsBadge.totalNotification
        }
    }

    fun getNotificationHomeCountEvent(): SingleLiveEvent<Void?> {
        return notificationHomeCountEvent
    }

    fun getNotificationHomeTabPositionEvent(): SingleLiveEvent<Int?> {
        return notifyHomeTabPositionEvent
    }

    /**
     * Zeroes the tab's count and posts its index so that only that tab redraws; nothing is posted
     * if the tab is absent. The methods below follow the same pattern for their modules.
     */
    private fun clearIconNotificationHomeworkHomeTab() {
        val tab: HomeTab? = homeTabList?.find { it.moduleName == "Homework" }
        if (tab != null) {
            tab.notificationCount = 0
            notifyHomeTabPositionEvent.value = homeTabList?.indexOf(tab)
        }
    }

    private fun clearIconNotificationExamsHomeTab() {
        val tab: HomeTab? = homeTabList?.firstOrNull { it.moduleName == "Exams" }
        if (tab != null) {
            tab.notificationCount = 0
            notifyHomeTabPositionEvent.value = homeTabList?.indexOf(tab)
        }
    }

    private fun clearIconNotificationFilesHomeTab() {
        val tab: HomeTab? = homeTabList?.firstOrNull { it.moduleName == "Documents" }
        if (tab != null) {
            tab.notificationCount = 0
            notifyHomeTabPositionEvent.value = homeTabList?.indexOf(tab)
        }
    }

    private fun clearIconNotificationGalleryHomeTab() {
        val tab: HomeTab? = homeTabList?.firstOrNull { it.moduleName == "Gallery" }
        if (tab != null) {
            tab.notificationCount = 0
            notifyHomeTabPositionEvent.value = homeTabList?.indexOf(tab)
        }
    }

    private fun clearIconNotificationVotesHomeTab() {
        val tab: HomeTab? = homeTabList?.firstOrNull { it.moduleName == "Votes" }
        if (tab != null) {
            tab.notificationCount = 0
            notifyHomeTabPositionEvent.value = homeTabList?.indexOf(tab)
        }
    }

    /**
     * Dispatches by module name. Unknown names, including "Groups", do nothing.
     */
    fun clearIconNotificationHomeTopTab(moduleName: String?) {
        when (moduleName) {
            "Homework" -> clearIconNotificationHomeworkHomeTab()
            "Exams" -> clearIconNotificationExamsHomeTab()
            "Documents" -> clearIconNotificationFilesHomeTab()
            "Gallery" -> clearIconNotificationGalleryHomeTab()
            "Votes" -> clearIconNotificationVotesHomeTab()
            "Notifications" -> clearIconNotificationList()
        }
    }

    /**
     * Posts notificationListScreenPosition even when the notifications tab is null.
     */
    override fun clearIconNotificationList() {
        if (notificationListTab != null) {
            notificationListTab!!.notificationCount = 0
        }
        notifyHomeTabPositionEvent.value = notificationListScreenPosition
    }

    fun getEventLiveData(): SingleLiveEvent<Event?> = selectingEventLiveData

    /**
     * Posts the tapped event. The position must fall within the at most four published events, and
     * a missing list posts null.
     */
    fun onEventItemClicked(eventPosition: Int) {
        selectingEventLiveData.value = eventsResponse?.value?.get(eventPosition)
    }

    /**
     * Runs at most once per the base flag, which is set even when no warning is shown. For parents
     * it lists every child with a null or empty classId and picks the singular string when exactly
     * one child is unassigned. For students it checks isAssignedToClassroom. A stored user is
     * required.
     */
    fun showWarningIfNotAssigned() {
        if (unassignedClassroomWarningDisplayed) {
            return
        }
        var warning = ""

        val user = SharedPreferencesManager.getInstance().user

        if (user!!.isParent) {
            val unassignedStudentNames = unassignedStudentNames(user)

            // joinToString separates names with ", ", so two unassigned children produce one
            // comma-separated string and select the plural message.
            if (unassignedStudentNames.isPresent()) {
                val unassignedStudents = unassignedStudents(user)

                val withNames = getApplication<Application>().getString(
                    if (unassignedStudents != null && unassignedStudents.size == 1)
                        R.string.contact_your_admin_student_not_assigned
                    else
                        R.string.contact_your_admin_students_not_assigned,
                    unassignedStudentNames,
                )

                warning = withNames
            }
        } else {
            // show message for not assigned student
            if (user.isStudent && !user.isAssignedToClassroom) {
                warning = getApplication<Application>().getString(R.string.contact_your_admin_not_assigned)
            }
        }

        if (warning.isPresent()) {
            showWarningDialog.value = warning
        }

        unassignedClassroomWarningDisplayed = true
    }

    /**
     * Warns once when a parent's child list is present but empty; a null list shows nothing. A
     * stored user is required.
     */
    fun showWarningIfNoChildren() {
        if (parentWithoutChildrenWarningDisplayed) {
            return
        }
        var warning = ""

        val user = SharedPreferencesManager.getInstance().user
        val children = user!!.childList

        if (user.isParent && children != null && children.size == 0) {
            warning =
                getApplication<Application>().getString(R.string.warning_parent_without_children)
        }

        if (warning.isPresent()) {
            showWarningDialog.value = warning
        }

        parentWithoutChildrenWarningDisplayed = true
    }

    /**
     * A child without a class id counts as unassigned.
     */
    private fun unassignedStudents(user: User) =
        user.childList?.filter { it.classId.isNullOrEmpty() }

    private fun unassignedStudentNames(user: User): String? =
        unassignedStudents(user)?.joinToString { "${it.firstName} ${it.lastName}" }

    /**
     * Returns true only when every module came back empty. A holder or value that is still null
     * counts as not empty, so the result stays false until the loads have published. Teachers
     * ignore exams.
     */
    fun checkModulesAreEmpty(): Boolean {
        return if (user?.isTeacher.orFalse()) {
            // If all modules are empty and userType is teacher
            checkAllResponsesAreEmpty()
        } else {
            // If the four common modules and examsResponse are empty
            checkAllResponsesAreEmpty() && examsResponse?.value?.isEmpty().orFalse()
        }
    }

    private fun checkAllResponsesAreEmpty(): Boolean {
        return homeworkResponse?.value?.isEmpty().orFalse() &&
                filesResponse?.value?.isEmpty().orFalse() &&
                eventsResponse?.value?.isEmpty().orFalse() &&
                announcementResponse.value == null
    }

    /**
     * Lets a caller of loadTeacherSettingsAndClasses learn when the teacher's classes and settings
     * are saved and the home loads have started.
     */
    interface Callback {
        fun onClassesLoaded()
    }

    /**
     * A null examId matches nothing. notifyObserver runs after every path, because editing the
     * list in place does not emit a new LiveData value by itself.
     */
    fun onOpenAssessmentSubmitted(isSubmitted: Boolean?, examId: Int?) {
        // submitted assignments and other exam types are removed from the list
        // an assignment that is not submitted yet is marked as started
        if (selectedExam?.type == Exam.ExamType.ASSIGNMENT) {
            if (isSubmitted.orFalse()) {
                findQuizAndUpdateQuizLists(examId)
            } else {
                val assessmentIndex = examsResponse?.value?.indexOfFirstOrNull {
                    examId != null && it?.id == examId && it.type == Exam.ExamType.ASSIGNMENT
                } ?: return

                examsResponse?.value?.get(assessmentIndex)?.isStarted =
                    true
            }
        } else findQuizAndUpdateQuizLists(examId)

        examsResponse?.notifyObserver()
    }

    /**
     * Removes the exam whose id equals examId from the published list, in place.
     */
    private fun findQuizAndUpdateQuizLists(examId: Int?) {
        examsResponse?.value?.remove(examsResponse?.value?.find { examId != null && it.id == examId })
    }

    /**
     * Publishes the reloaded homework to the details navigation event; nothing happens if that
     * event was never created.
     */
    override fun onHomeworkSuccessfullyReloaded(reloadedHomework: Homework) {
        navigateToHomeworkDetails?.value = reloadedHomework
    }

    /**
     * Replaces the homework with the same id in place and then notifies observers. An unknown id
     * returns early. A list that is not a MutableList is left unchanged, but observers are still
     * notified.
     */
    fun onStudentHomeworkSubmitted(homework: Homework) {
        val index = homeworkResponse?.value?.indexOfFirstOrNull { it.id == homework.id } ?: return
        (homeworkResponse?.value as? MutableList<Homework>)?.set(index, homework)
        homeworkResponse?.notifyObserver()
    }

    /**
     * Teachers never load assessments, so their check leaves out isAssessmentsLoaded.
     */
    fun isAllModulesLoaded(): Boolean {
        return if (user?.isTeacher.orFalse()) {
            isHomeworkLoaded && isFilesLoaded && isEventsLoaded && isAnnouncementLoaded
        } else {

            isHomeworkLoaded && isFilesLoaded && isAssessmentsLoaded && isEventsLoaded &&
                    isAnnouncementLoaded
        }
    }



    companion object {
        const val DEFAULT_NOTIFICATION_BADGES_MODULE: String = ""
    }
}
