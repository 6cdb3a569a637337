/*
 * Loads homework for the selected subject in pages of 10 and keeps the subject tabs, their
 * selection, badge counts and scroll position in step with each response. loadHomeworkBySubject
 * checks a guard, may clear cached pages and shows progress, then sendHomeworkBySubjectRequest
 * enqueues the call. Its callback updates the subject list, resets state on forced loads, marks
 * notifications read on a first page and passes the page to handleFirstOrNextSuccessPageResponse.
 * The inherited subjectHomeworkMap, selectedSubject and isFinishedHomeworkRequest are shared by
 * all steps, and implementers must be a HomeworkViewModel and BaseViewModelContract because the
 * methods cast this.
 */
package quateza.app.schoolapp.ui.homework.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.base.NotificationBadges.notificationBadges
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.HomeworkBySubjectResponse
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.notificationBadge.NotificationBadges
import quateza.app.schoolapp.utils.findOrFirst

import retrofit2.Response

interface LoadHomeworkBySubjectViewModel : HomeworkBySubjectPaginationHandler {

    var subjectsLiveData: MutableLiveData<List<Subject>>
    var scrollingSubjectToPosition: SingleLiveEvent<Int>?

    fun loadHomeworkBySubject(forceSendRequest: Boolean, pullToRefresh: Boolean) {
        if (shouldSkipLoadingHomeworkBySubject(forceSendRequest)) return

        // Cached pages are erased up front only for forced loads that are not pull-to-refresh. For
        // example, force=true and pull=true gives false, so the old pages stay visible until the
        // response arrives.
        val forceEraseOldPagination = forceSendRequest && !pullToRefresh

        if (forceEraseOldPagination) {
            subjectHomeworkMap.clear()
        }
        // The progress bar is shown only for ordinary paging loads, not for forced ones.
        homeworkProgressBarLoading.value = !forceSendRequest

        sendHomeworkBySubjectRequest(
            getLastHomeworkDueDate(pullToRefresh),
            selectedSubject,
            forceEraseOldPagination
        )
    }

    /**
     * Returns true while a request is in flight. A non-forced load is also skipped when the
     * subject has no cached page yet or all of its homework is already shown. A forced load
     * bypasses both of these checks.
     */
    fun shouldSkipLoadingHomeworkBySubject(forceSendRequest: Boolean): Boolean {
        if (!isFinishedHomeworkRequest) return true

        if (!forceSendRequest) {
            if (subjectHomeworkMap[selectedSubject] == null) return true
            if (subjectHomeworkMap[selectedSubject]?.allHomeworkAreDisplayed!!) return true
        }
        return false
    }

    /**
     * The due date of the last cached homework serves as the paging cursor. It is null on
     * pull-to-refresh or when nothing is cached, which requests the first page.
     */
    fun getLastHomeworkDueDate(pullToRefresh: Boolean): String? {
        return if (!pullToRefresh) subjectHomeworkMap[selectedSubject]?.earlierHomeworks?.run {
            get(lastIndex).dueDate.toString()
        } else null
    }

    fun sendHomeworkBySubjectRequest(
        lastHomeworkDueDate: String?,
        selectedSubject: Subject?,
        forceSendRequest: Boolean
    ) {
        val homeworkViewModel = this as HomeworkViewModel
        // Cleared here so that shouldSkipLoadingHomeworkBySubject rejects overlapping loads while
        // this request runs.
        isFinishedHomeworkRequest = false

        val request = homeworkViewModel.networkService.getHomeworkBySubject(
            selectedSubject?.id?.toString(),
            lastHomeworkDueDate,
            10
        )
        request?.enqueue(object : BaseNetworkCallback<HomeworkBySubjectResponse>(
            homeworkViewModel.getApplication<Application>(),
            this@LoadHomeworkBySubjectViewModel as BaseViewModelContract
        ) {

            override fun onSuccessful(body: Response<HomeworkBySubjectResponse>) {
                val response = body.body()!!

                val subject = response.subject
                val subjectList = response.subjectList

                clearHomeworkSubjectBadgesCount(subject)

                handleUpdatingNewSubjectList(subjectList, forceSendRequest, subject)
                // On a forced load, the server's subject becomes the selection and all cached
                // pages are dropped, including those kept during pull-to-refresh.
                handleClearingSubjectHomeworkData(forceSendRequest, subject)

                // When nothing was selected, the subject returned by the server is used, and
                // successDataLoaded is set.
                val currentSubject = selectedSubject ?: subject.also {
                    homeworkViewModel.successDataLoaded.value = true
                }

                // A null cursor means this response is the first page.
                if (lastHomeworkDueDate == null) { // first page: mark the subject's notifications as read
                    homeworkViewModel.sendNotificationReadTopTabRequest("SubjectHomework", currentSubject.id.toString())
                }
                handleFirstOrNextSuccessPageResponse(lastHomeworkDueDate, response)
            }

            override fun onErrorMessage(code: Int, message: String) {
                homeworkViewModel.showMessage.value = message
                hideProgressbarAfterSendingRequest()
            }

            override fun onNetworkError() {
                super.onNetworkError()
                homeworkViewModel.showMessage.value =
                    homeworkViewModel.getApplication<Application>().resources.getString(R.string.network_error)
                hideProgressbarAfterSendingRequest()
            }

            override fun onStudentDeactivated() {
                hideProgressbarAfterSendingRequest()
            }
        })
    }

    fun handleUpdatingNewSubjectList(
        newSubjectList: ArrayList<Subject>, forceSendRequest: Boolean, subject: Subject
    ) {
        when {
            // An empty list is published as is and skips selection, badges and scrolling.
            newSubjectList.isEmpty() -> {
                subjectsLiveData.value = ArrayList()
                return
            }
            // On the first list load, both the response subject and the first list entry are
            // marked selected.
            subjectsLiveData.value == null -> {
                // first subject is always sent selected
                subject.isSelected = true
                newSubjectList[0].isSelected = true
            }
            else -> setSelectedForSubjectList(newSubjectList)
        }
        setSubjectsLiveDataAndHandleScrollingToSubjectPosition(newSubjectList, forceSendRequest)
    }

    fun setSubjectsLiveDataAndHandleScrollingToSubjectPosition(
        newSubjectList: ArrayList<Subject>,
        forceSendRequest: Boolean
    ) {
        val homeworkViewModel = this as HomeworkViewModel
        setSubjectNotificationBadgesCount(newSubjectList)
        val currentStudent = homeworkViewModel.user
        // A null user or teacher flag counts as false here, so only known non-teachers get the
        // list published.
        if (currentStudent?.isTeacher?.not().orFalse()) {
            subjectsLiveData.value = newSubjectList
        }
        handleSubjectListScrollingToSubjectPosition(forceSendRequest)
    }

    fun setSubjectNotificationBadgesCount(newSubjectList: ArrayList<Subject>) {
        (notificationBadges.getValue() as NotificationBadges?)?.notificationHomeBadge?.homeworkSubjectNotificationBadges
            ?.subjectListBadges?.filter { it.count != 0 }?.forEach {
                // Badge ids are Ints, so each subject id is converted before comparing. Zero-count
                // badges are filtered out above.
                newSubjectList.firstOrNull { subject -> subject.id.toInt() == it.id }?.badgesCount = it.count
            }
    }

    fun handleClearingSubjectHomeworkData(forceSendRequest: Boolean, subject: Subject) {
        if (forceSendRequest) {
            // The previous selection is replaced only when the request was forced.
            selectedSubject = subject
            subjectHomeworkMap.clear()
        }
    }

    fun setSelectedForSubjectList(newSubjectList: List<Subject>) {
        // The predicate never matches while selectedSubject is null, so the subject that gets
        // marked is then left to findOrFirst.
        newSubjectList.findOrFirst { subject -> selectedSubject != null && subject.id == selectedSubject?.id }
            ?.isSelected = true
    }

    // scroll to the selected subject only when the request was forced
    fun handleSubjectListScrollingToSubjectPosition(forceSendRequest: Boolean) {
        if (forceSendRequest) {
            // If several subjects are selected, the last matching index is the one posted.
            subjectsLiveData.value?.forEachIndexed { index, subject ->
                if (subject.isSelected) scrollingSubjectToPosition!!.value = index
            }
        }
    }

    /**
     * The cached badge of the subject just loaded is reset to zero in place.
     */
    fun clearHomeworkSubjectBadgesCount(subject: Subject) {
        (notificationBadges.getValue() as NotificationBadges?)
            ?.notificationHomeBadge?.homeworkSubjectNotificationBadges
            ?.subjectListBadges?.firstOrNull { it.id == subject.id.toInt() }
            ?.count = 0
    }
}
