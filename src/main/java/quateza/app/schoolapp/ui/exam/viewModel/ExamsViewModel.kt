/*
 * Loads a user's exams per subject, either assignments, quizzes or all exams together, and
 * publishes them through LiveData for the exam screens, with teacher variants for teachers.
 * loadExamList and onSubjectClicked go through fetchExams, which picks an endpoint from
 * showAllExams, isExamAssignmentType and the user's role. Each student callback checks the mode
 * flags again, then hands the body to onExamsSuccessfullyLoaded. That method updates notification
 * badges, marks the selected subject, caches the groups in subjectExamMap and publishes them.
 * Later subject clicks are served from that cache, and onOpenQuizSubmitted moves a finished exam
 * from the open group to the closed one in place.
 */
package quateza.app.schoolapp.ui.exam.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.NotificationBadges
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.assignment.AssignmentListResponse
import quateza.app.schoolapp.network.deserializer.quiz.ExamListResponse
import quateza.app.schoolapp.network.deserializer.quiz.QuizListResponse
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.ExamGroup
import quateza.app.schoolapp.network.models.quiz.ExamSubmissionsResponse
import quateza.app.schoolapp.network.models.quiz.TeacherExam
import quateza.app.schoolapp.network.models.quiz.quizzesEmpty
import quateza.app.schoolapp.utils.findOrFirst
import quateza.app.schoolapp.utils.indexOfFirstOrNull
import quateza.app.schoolapp.utils.notifyObserver
import quateza.app.schoolapp.utils.removeFirstIf

import retrofit2.Response

class ExamsViewModel(application: Application) : BaseViewModel(application), ExamsActionsViewModel, TeacherExamsViewModel,
    TeacherExamDetailsViewModel {

    var isStudentChange: Boolean = false
    override var selectedExam: Exam? = null
    private var selectedSubject: Subject? = null
    var selectedTeacherExam: TeacherExam? = null
    override var showAllExams = false
    val subjectsLiveData = MutableLiveData<List<Subject>>()
    val scrollingSubjectToPosition = SingleLiveEvent<Int>()
    val updateSubjectPosition = MutableLiveData<Int>()
    val examListLiveData = MutableLiveData<List<ExamGroup>>()
    val parentExamListLiveData = MutableLiveData<List<Exam>>()
    override val teacherExamsListLiveData = MutableLiveData<List<TeacherExam>>()
    val showSkeleton = SingleLiveEvent<Boolean>()
    override val showNoData = SingleLiveEvent<Boolean>()
    val dismissExamTypeDialogLiveData = SingleLiveEvent<Void>()
    override val displayingOpenAlertQuizDialog = SingleLiveEvent<Void>()
    /**
     * This is the same event object as the base showMessage, so a message posted through either
     * name reaches the same observers.
     */
    override var showErrorMessage: SingleLiveEvent<String> = showMessage

    /**
     * Per-subject cache of the last loaded groups. onSubjectClicked and onGroupClicked read it,
     * and the closed group in findQuizAndUpdateQuizLists may come from it.
     */
    private val subjectExamMap = HashMap<Subject, List<ExamGroup>>()
    override var isExamAssignmentType = true
    override val navigationToExamDetails = SingleLiveEvent<Exam>()
    val navigationToExamSubmissions = SingleLiveEvent<ExamSubmissionsData>()

    /**
     * With firstTimeLoading true the cache is emptied, so every subject is fetched again and group
     * expansion resets to expanded. With false, cached groups keep their expanded flags.
     */
    fun loadExamList(firstTimeLoading: Boolean = true) {
        if (firstTimeLoading) {
            subjectExamMap.clear()
        }

        fetchExams(selectedSubject)
    }

    /**
     * A network error while loading submissions is handled the same way as any other exam network
     * error.
     */
    override fun onExamSubmissionsNetworkError() {
        onExamNetworkError()
    }

    override fun onExamSubmissionsFailure(code: Int, message: String) {
        hideProgressDialogAndDisplayErrorMessage(code, message)
    }

    /**
     * Hides the loading dialog and remembers the teacher exam before emitting navigation, so the
     * submissions screen can read selectedTeacherExam.
     */
    override fun onExamSubmissionsSuccess(examSubmissionsResponse: ExamSubmissionsResponse, teacherExam: TeacherExam) {
        loadingDialogLiveEvent.value = false
        selectedTeacherExam = teacherExam

        navigationToExamSubmissions.value = ExamSubmissionsData(examSubmissionsResponse, teacherExam)
    }

    /**
     * showAllExams takes precedence. For example, showAllExams true with isExamAssignmentType
     * false still loads all exams, not quizzes.
     */
    private fun fetchExams(selectedSubject: Subject?) {
        if (showAllExams)
            fetchAllExamsByRole(selectedSubject)
        else if (isExamAssignmentType)
            fetchAssignmentsByRole(selectedSubject)
        else
            fetchQuizzesByRole(selectedSubject)
    }

    private fun fetchAllExamsByRole(selectedSubject: Subject?) {
        // user is force-unwrapped, so these role checks require a logged-in user to be set.
        if (user!!.isTeacher) fetchAllTeacherExams() else fetchAllExams(selectedSubject)
    }

    private fun fetchAssignmentsByRole(selectedSubject: Subject?) {
        if (user!!.isTeacher) fetchTeacherAssignments() else fetchAssignments(selectedSubject)
    }

    private fun fetchQuizzesByRole(selectedSubject: Subject?) {
        if (user!!.isTeacher) fetchTeacherQuizzes() else fetchQuizzes(selectedSubject)
    }

    private fun fetchAllExams(selectedSubject: Subject?) {
        // With no subject selected, Kotlin's nullable toString sends the id as the text "null".
        networkService.getAllExamList(selectedSubject?.id.toString())?.enqueue(object : BaseNetworkCallback<ExamListResponse>(
            getApplication(), this) {
            override fun onSuccessful(response: Response<ExamListResponse>) {
                successDataLoaded.value = true
                // A response that arrives after the user has left all-exams mode is dropped, so it
                // cannot overwrite the list of the new mode.
                if (showAllExams) {
                    // Both body and subject are force-unwrapped, so a missing body throws here.
                    val subject = response.body()?.subject!!
                    val subjects = response.body()?.subjects!!
                    val openExams = response.body()?.openExams
                    val closedExams = response.body()?.closedExams
                    onExamsSuccessfullyLoaded(subject, subjects, prepareOpenClosedExams(openExams, closedExams))
                }
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
            }
        })
    }

    private fun fetchAssignments(subject: Subject? = null) {
        networkService.getAssignmentList(subject?.id.toString())?.enqueue(object : BaseNetworkCallback<AssignmentListResponse>(
            getApplication(), this) {
            override fun onSuccessful(response: Response<AssignmentListResponse>) {
                successDataLoaded.value = true

                // Drops a stale assignments response if the user switched to quizzes or all exams
                // while the request was running.
                if (!isExamAssignmentType || showAllExams) return

                val subject = response.body()?.subject!!
                val subjects = response.body()?.subjects!!
                val openAssignments = response.body()?.openAssignments
                val closedAssignments = response.body()?.closedAssignments
                onExamsSuccessfullyLoaded(subject, subjects, prepareOpenClosedExams(openAssignments, closedAssignments))
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
            }
        })
    }

    /**
     * Builds the groups in the order [Open, Closed]. onGroupClicked relies on this order through
     * first() and last(). For users who cannot submit assessments, setExamListAdapter reads only
     * index 0.
     */
    private fun prepareOpenClosedExams(openExams: List<Exam>?, closedExams: List<Exam>?): List<ExamGroup> {
        return mutableListOf(
            ExamGroup(getApplication<Application>().resources.getString(R.string.open), openExams),
            ExamGroup(getApplication<Application>().resources.getString(R.string.closed), closedExams)
        ).removeFirstIf(!isUserCanSubmitAssessment()).toList()
    }

    private fun fetchQuizzes(subject: Subject? = null) {
        networkService.getQuizList(subject?.id.toString())?.enqueue(object : BaseNetworkCallback<QuizListResponse>(
            getApplication(), this) {
            override fun onSuccessful(response: Response<QuizListResponse>) {
                successDataLoaded.value = true

                // The mirror of the assignments check: the response is used only in plain quizzes
                // mode.
                if (isExamAssignmentType || showAllExams) return

                val subject = response.body()?.subject!!
                val subjects = response.body()?.subjects!!
                val openQuizzes = response.body()?.openQuizzes
                val closedQuizzes = response.body()?.closedQuizzes
                onExamsSuccessfullyLoaded(subject, subjects, prepareOpenClosedExams(openQuizzes, closedQuizzes))
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
            }
        })
    }

    private fun onExamsSuccessfullyLoaded(
        firstOrLastSelectedSubject: Subject, subjects: List<Subject>, examGroups: List<ExamGroup>,
    ) {

        // All-exams mode clears and recomputes both badge sets, then sets the combined per-subject
        // count from the exams badge.
        if (showAllExams) {
            updateSubjectBadgesForAssignments(firstOrLastSelectedSubject, subjects)
            updateSubjectBadgesForQuizzes(firstOrLastSelectedSubject, subjects)

            val notificationExamsBadge =
                NotificationBadges.getNotificationBadges().value?.notificationHomeBadge?.notificationExamsBadge
            setSubjectAllModuleNotificationBadgesCount(notificationExamsBadge, subjects)
        } else if (isExamAssignmentType) {
            updateSubjectBadgesForAssignments(firstOrLastSelectedSubject, subjects)
        } else {
            updateSubjectBadgesForQuizzes(firstOrLastSelectedSubject, subjects)
        }

        // The server's selected subject is matched by id, not by object, and flagged isSelected
        // before the list is published.
        subjectsLiveData.value = subjects.apply {
            findOrFirst { firstOrLastSelectedSubject.id == it.id }?.isSelected = true
        }

        // Subjects with id 0 are never cached, so clicking one fetches again every time.
        if (firstOrLastSelectedSubject.id != 0L) {
            // Keep the expanded state of groups already loaded for this subject
            subjectExamMap[firstOrLastSelectedSubject] = examGroups.apply {
                forEachIndexed { i, examGroup ->
                    examGroup.expanded = subjectExamMap[firstOrLastSelectedSubject]?.get(i)?.expanded ?: true
                }
            }
        }

        selectedSubject = firstOrLastSelectedSubject
        // List.indexOf gives -1 if the selected subject is not in the published list.
        scrollingSubjectToPosition.value = this.subjectsLiveData.value?.indexOf(selectedSubject)


        if (examGroups.quizzesEmpty())
            showNoData.call()
        else
            setExamListAdapter(examGroups)
    }

    /**
     * Clears the selected subject's quiz badge counts and sends the read request for the "Quizzes"
     * tab. The per-subject counts are then recomputed from the badges read again after clearing.
     */
    private fun updateSubjectBadgesForQuizzes(
        firstOrLastSelectedSubject: Subject, subjects: List<Subject>,
    ) {
        val notificationExamsBadge =
            NotificationBadges.getNotificationBadges().value?.notificationHomeBadge?.notificationExamsBadge
        val quizzesNotificationBadges = notificationExamsBadge?.quizzesNotificationBadges
        clearModuleSubjectBadgesCount(quizzesNotificationBadges, firstOrLastSelectedSubject)
        BaseViewModel(getApplication()).sendNotificationReadTopTabRequest(
            "Quizzes",
            firstOrLastSelectedSubject.id.toString()
        )
        setSubjectNotificationBadgesCount(NotificationBadges.getNotificationBadges().value?.notificationHomeBadge?.notificationExamsBadge
            ?.quizzesNotificationBadges, subjects)
    }

    private fun updateSubjectBadgesForAssignments(
        firstOrLastSelectedSubject: Subject,
        subjects: List<Subject>,
    ) {
        val notificationExamsBadge =
            NotificationBadges.getNotificationBadges().value?.notificationHomeBadge?.notificationExamsBadge
        val assignmentsNotificationBadges = notificationExamsBadge?.assignmentsNotificationBadges
        clearModuleSubjectBadgesCount(assignmentsNotificationBadges, firstOrLastSelectedSubject)
        BaseViewModel(getApplication()).sendNotificationReadTopTabRequest(
            "Assignments",
            firstOrLastSelectedSubject.id.toString()
        )
        setSubjectNotificationBadgesCount(NotificationBadges.getNotificationBadges().value?.notificationHomeBadge?.notificationExamsBadge
            ?.assignmentsNotificationBadges, subjects)
    }


    /**
     * Users who cannot submit get a flat list of the first group's items. Others get only
     * non-empty groups. The filter affects only the published list, while the cache keeps every
     * group.
     */
    private fun setExamListAdapter(examGroups: List<ExamGroup>) {
        if (!isUserCanSubmitAssessment())
            parentExamListLiveData.value = examGroups[0].items
        else
            examListLiveData.value = examGroups.filter { it.items.isNotEmpty() }
    }

    fun onSubjectClicked(position: Int) {
        subjectsLiveData.value?.let {
            // The previously selected subject is deselected before the new one is selected. Each
            // change posts updateSubjectPosition, so both rows are redrawn.
            changeSubjectSelection(it, it.indexOfFirst { subject -> subject.isSelected }, false)
            changeSubjectSelection(it, position, true)
            selectedSubject = it[position]
        }

        // On a cache hit the groups are shown at once, with no skeleton and no request. On a miss
        // the skeleton appears until the fetch ends.
        if (subjectExamMap.containsKey(selectedSubject!!)) {
            setExamListAdapter(subjectExamMap[selectedSubject!!]!!)
        } else {
            showSkeleton.call()
            fetchExams(selectedSubject)
        }
    }

    private fun changeSubjectSelection(subjects: List<Subject>, index: Int, select: Boolean) {
        subjects[index].isSelected = select
        updateSubjectPosition.value = index

    }

    fun onGroupClicked(open: Boolean, expanded: Boolean): ExamGroup? {
        val examGroups = subjectExamMap[selectedSubject!!]

        return examGroups?.run {
            // Uses the cached, unfiltered groups, so first() is Open and last() is Closed even
            // when the published list hides an empty group. Returns null if nothing is cached for
            // the subject.
            val examGroup = if (open) first() else last()
            examGroup?.apply { this.expanded = expanded }
        }
    }

    fun onOpenQuizSubmitted(isSubmitted: Boolean?, examId: Int?): List<ExamGroup>? {
        examListLiveData.value?.run {
            // Assignments that were not submitted stay open and are only marked started. Submitted
            // assignments and every other exam type are moved to the closed group.
            if (selectedExam?.type ?: null == Exam.ExamType.ASSIGNMENT) {
                if (isSubmitted.orFalse()) {
                    findQuizAndUpdateQuizLists(examId)
                } else {
                    this.first().items?.let { items ->
                        val examIndex =
                            items.indexOfFirstOrNull { it?.id == examId && it?.type == Exam.ExamType.ASSIGNMENT }
                                ?: return this

                        this.first().items[examIndex]?.isStarted = true
                    }
                }
            } else {
                findQuizAndUpdateQuizLists(examId)
            }

            // The groups were changed in place, so the LiveData value object is unchanged.
            // notifyObserver is called after the edits so the list is redrawn.
            examListLiveData.notifyObserver()

            return examListLiveData.value

        }
        return null
    }


    //method to close quiz
    private fun findQuizAndUpdateQuizLists(quizId: Int?): List<ExamGroup>? {
        examListLiveData.value?.apply {
            // The exam is found by id alone in the first group. If it is absent, the list is
            // returned unchanged.
            val quiz = first().items?.run {
                val quizIndex = indexOfFirstOrNull { it?.id == quizId } ?: return this@apply
                removeAt(quizIndex)
            }

            quiz?.run { state = Exam.State.CLOSED }
            // The closed group comes from one of three places. It is the published last group when
            // two are shown, otherwise the cached last group, otherwise a new empty Closed group.
            val closedGroup = if (size > 1) last() else selectedSubject?.let { subjectExamMap[it] }?.last()
                ?: ExamGroup(getApplication<Application>().resources.getString(R.string.closed), mutableListOf())
            closedGroup.items?.add(0, quiz)
            // When Closed was hidden for being empty, it is appended to the published list. For
            // example, shown [Open(3)] with cached [Open(3), Closed(0)] becomes [Open(2),
            // Closed(1)]. The cache changes too, because filter keeps the same group objects.
            if (size == 1) examListLiveData.value = this + closedGroup

            return this
        }
        return null
    }

    /**
     * These handlers only set the mode flags and dismiss the dialog. The new mode takes effect on
     * the next fetchExams.
     */
    fun onExamQuizzesTypeClicked() {
        isExamAssignmentType = false
        showAllExams = false
        dismissExamTypeDialogLiveData.call()
    }

    /**
     * isExamAssignmentType is left unchanged, so choosing a single type later needs its own
     * handler to reset showAllExams.
     */
    fun onAllExamsClicked() {
        showAllExams = true
        dismissExamTypeDialogLiveData.call()
    }

    fun onExamAssignmentsTypeClicked() {
        isExamAssignmentType = true
        showAllExams = false
        dismissExamTypeDialogLiveData.call()
    }

}
