/*
 * Teacher-side homework actions mixed into the homework view model: the default methods cast this
 * to HomeworkViewModel and work on its subjectHomeworkMap, selectedSubject, user and
 * networkService. Creating or editing starts a background file upload whose id is kept in the
 * shared BaseViewModel.homeworkUploadingIdList until the completion callback removes it. The
 * progress, error and success callbacks feed LiveData events and patch the cached homework lists
 * of the selected subject. Deleting goes through an enqueued network call behind a loading dialog.
 * Each local change to the due or earlier lists ends with handleDataForView, so the view is
 * rebuilt from the cache rather than reloaded.
 */
package quateza.app.schoolapp.ui.homework.viewModel

import android.app.Application
import net.gotev.uploadservice.data.UploadInfo
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.deserializer.HomeworkBySubjectResponse
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.service.uploadHomeworkFiles
import quateza.app.schoolapp.utils.NetworkUtils
import quateza.app.schoolapp.utils.indexOfFirstOrNull
import quateza.app.schoolapp.utils.replaceAtIf
import retrofit2.Response

/**
 * Implementers must be HomeworkViewModel instances, because most methods cast this to that class
 * and the cast throws otherwise.
 */
interface HomeworkBySubjectTeacherActionsHandler : LoadHomeworkBySubjectViewModel {

    fun createOrUpdateHomework(homework: Homework, isEditing: Boolean, classroomsIds: String? = null) {
        (this as HomeworkViewModel).run {
            // When offline, only the network error message is shown and no upload is started or
            // recorded.
            if (!NetworkUtils.isNetworkAvilable(getApplication())) {
                showMessage.value = getApplication<Application>().getString(R.string.network_error)
                return
            }
            // The id returned by uploadHomeworkFiles stays in the shared list until
            // onTeacherHomeworkUploadingCompleted removes it with the matching uploadId.
            BaseViewModel.homeworkUploadingIdList.add(uploadHomeworkFiles(getApplication(), getHomeworkParams(classroomsIds), homework, isEditing))
        }
    }

    fun deleteHomework(homework: Homework) {
        (this as HomeworkViewModel).run {
            // The dialog is shown before the request is enqueued, and each of the three callbacks
            // below clears it, so it never stays open after a response or failure.
            loadingDialogLiveEvent.value = true
            networkService.deleteHomeworkBySubject(homework.id.toInt())?.enqueue(object : BaseNetworkCallback<Void>(getApplication(), this as BaseViewModelContract) {
                override fun onErrorMessage(code: Int, message: String) {
                    loadingDialogLiveEvent.value = false
                    showMessage.value = message
                }

                override fun onSuccessful(body: Response<Void>) {
                    loadingDialogLiveEvent.value = false
                    // A successful delete only removes the item from the cached lists; nothing is
                    // reloaded from the server.
                    onHomeworkDeleted(homework.id)
                }

                override fun onNetworkError() {
                    loadingDialogLiveEvent.value = false
                    showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
                }
            })
        }
    }

    fun onHomeworkDeleted(homeworkId: Long) = run {
        // The homework may sit in either list, so both are searched; only the first entry with
        // that id is removed, and a missing id leaves the list unchanged.
        subjectHomeworkMap[selectedSubject]?.dueHomeworks!!.apply { indexOfFirstOrNull { it.id == homeworkId }?.let { removeAt(it) } }
        subjectHomeworkMap[selectedSubject]?.earlierHomeworks!!.apply { indexOfFirstOrNull { it.id == homeworkId }?.let { removeAt(it) } }
        handleDataForView()
    }

    /**
     * A null uploadInfo posts null instead of a percentage.
     */
    fun onTeacherUploadingHomeworkProgress(uploadInfo: UploadInfo?) = uploadingPercentageProgressDialog.setValue(uploadInfo?.progressPercent)

    fun onTeacherUploadingHomeworkWithError(httpMethod: String?, extraErrorMessage: String?) = (this as HomeworkViewModel).run {
        // A server-supplied message wins; otherwise a PUT gives the failed-update text and any
        // other method, including null, gives the failed-upload text, e.g. ("put", null) shows
        // homework_failed_update.
        showMessage.value = extraErrorMessage ?: if (httpMethod.equals("PUT", ignoreCase = true)) {
            getApplication<Application>().getString(R.string.homework_failed_update)
        } else {
            getApplication<Application>().getString(R.string.homework_failed_upload)
        }
    }

    /**
     * Set to false by onTeacherHomeworkUploadingCompleted once an upload ends.
     */
    val showUploadingProgressBarLiveData: SingleLiveEvent<Boolean>

    /**
     * Receives the upload progress percent from onTeacherUploadingHomeworkProgress.
     */
    val uploadingPercentageProgressDialog: SingleLiveEvent<Int>

    fun onTeacherHomeworkSuccessfullyUploaded(homeworkList: List<Homework>?) {
        (this as HomeworkViewModel).run {
            homeworkList?.forEach { hw ->
                if (user?.classroomSubjectSelected?.classroom?.id == hw.availableToId) {
                    onHomeworkCreated(hw, hw.subjectId)
                }
                // This is set inside the loop, so it is posted once per returned homework, and a
                // null or empty list shows no message.
                showMessage.value = getApplication<Application>().getString(R.string.homework_uploaded)
            }
        }
    }

    fun onTeacherHomeworkSuccessfullyUpdated(homeworkList: List<Homework>?) {
        (this as HomeworkViewModel).run {
            // The first homework for the shown classroom replaces its cached copy, and the early
            // return skips the removal below.
            homeworkList?.firstOrNull { user?.classroomSubjectSelected?.classroom?.id == it.availableToId }?.let {
                onHomeworkUpdated(it, it.subjectId)
                showMessage.value = getApplication<Application>().getString(R.string.homework_updated)
                return
            }
            // No returned homework targets the shown classroom, so the first item's id is removed
            // from the cache; the message is still shown, even for a null list.
            homeworkList?.firstOrNull()?.let { onHomeworkDeleted(it.id) }
            showMessage.value = getApplication<Application>().getString(R.string.homework_updated)
        }
    }

    fun onTeacherHomeworkUploadingCompleted(uploadInfo: UploadInfo?) = run {
        // Removes the id recorded by createOrUpdateHomework; a null uploadInfo removes nothing.
        BaseViewModel.homeworkUploadingIdList.remove(uploadInfo?.uploadId)
        showUploadingProgressBarLiveData.value = false
    }

    fun onHomeworkCreated(homework: Homework, subjectId: Long) = (this as HomeworkViewModel).run {
        // The cache is touched only when the selected subject already has loaded data and it
        // matches the homework's subject, so homework for another subject is ignored.
        if (subjectHomeworkMap.containsKey(selectedSubject) && user?.classroomSubjectSelected?.subject?.id == subjectId) {
            subjectHomeworkMap[selectedSubject]?.dueHomeworks!!.apply {
                // New homework always goes into the due list, kept in due-date order: with due
                // days 1, 3, 5 and a new day 3, the first later date is 5 at index 2, so it lands
                // after the equal date; a day 6 goes to the end, index 3.
                add(getIndexByDueDate(this, homework), homework)
            }
            handleDataForView()
        }
    }

    fun onHomeworkUpdated(homework: Homework, subjectId: Long) = (this as HomeworkViewModel).run {
        if (subjectHomeworkMap.containsKey(selectedSubject) && user?.classroomSubjectSelected?.subject?.id == subjectId) {
            // The due-date position is computed while the old entry is still in the list;
            // replaceAtIf is given the new homework, that position and an id match, and the same
            // is repeated for the earlier list.
            subjectHomeworkMap[selectedSubject]?.dueHomeworks?.apply { replaceAtIf(homework, getIndexByDueDate(this, homework)) { it.id == homework.id } }
            subjectHomeworkMap[selectedSubject]?.earlierHomeworks?.apply { replaceAtIf(homework, getIndexByDueDate(this, homework)) { it.id == homework.id } }
            handleDataForView()
        }
    }

    // Position of the first homework due after the given one, or the end of the list
    fun getIndexByDueDate(homeworks: MutableList<Homework>, homework: Homework) = run {
        (homeworks.indexOfFirstOrNull { homework.dueDate.isBefore(it.dueDate) } ?: homeworks.size)
    }

    private fun getHomeworkParams(classroomsIds: String? = null): Map<String, String> = (this as HomeworkViewModel).run {
        // Expects accessToken, uid and client to be set on networkService; available_to_id falls
        // back to the current classroom when no classroom ids are given.
        mutableMapOf(
                "access-token" to networkService.accessToken!!,
                "uid" to networkService.uid!!,
                "client" to networkService.client!!,
                "available_to_id" to (classroomsIds ?: networkService.classroomId),
                "classroom_id" to networkService.classroomId,
                "is_graded_homework" to user?.settings?.gradedOnlineSubjectHomework.toString()
        )
    }

    /**
     * Each override from here down only forwards to the LoadHomeworkBySubjectViewModel default
     * with the same arguments, adding no behaviour.
     */
    override fun setSubjectNotificationBadgesCount(newSubjectList: ArrayList<Subject>) {
        super.setSubjectNotificationBadgesCount(newSubjectList)
    }

    override fun handleSubjectListScrollingToSubjectPosition(shouldScrollToRequestedPosition: Boolean) {
        super.handleSubjectListScrollingToSubjectPosition(shouldScrollToRequestedPosition)
    }

    override fun setSelectedForSubjectList(newSubjectList: List<Subject>) {
        super.setSelectedForSubjectList(newSubjectList)
    }

    override fun loadHomeworkBySubject(isPullToRefresh: Boolean, isLoadingMoreData: Boolean) {
        super.loadHomeworkBySubject(isPullToRefresh, isLoadingMoreData)
    }

    override fun clearHomeworkSubjectBadgesCount(subject: Subject) {
        super.clearHomeworkSubjectBadgesCount(subject)
    }

    override fun getLastHomeworkDueDate(isDueHomework: Boolean): String? {
        return super.getLastHomeworkDueDate(isDueHomework)
    }

    /**
     * Called after every cache change above to rebuild the view data from subjectHomeworkMap.
     */
    override fun handleDataForView() {
        super.handleDataForView()
    }

    override fun handleSuccessFirstSubjectRequest(homeworksBySubject: HomeworkBySubjectResponse) {
        super.handleSuccessFirstSubjectRequest(homeworksBySubject)
    }

    override fun sendHomeworkBySubjectRequest(pageUrl: String?, subject: Subject?, isInitializingLoading: Boolean) {
        super.sendHomeworkBySubjectRequest(pageUrl, subject, isInitializingLoading)
    }

    override fun addHomeworkListAndNotifyHomeworkListLiveData(homeworkList: List<Homework>?, subject: Subject?) {
        super.addHomeworkListAndNotifyHomeworkListLiveData(homeworkList, subject)
    }

    override fun hideProgressbarAfterSendingRequest() {
        super.hideProgressbarAfterSendingRequest()
    }

    override fun handleSetupSubjectsDataFirstPage(homeworksBySubject: HomeworkBySubjectResponse) {
        super.handleSetupSubjectsDataFirstPage(homeworksBySubject)
    }

    override fun handleFirstOrNextSuccessPageResponse(pageUrl: String?, homeworksBySubject: HomeworkBySubjectResponse) {
        super.handleFirstOrNextSuccessPageResponse(pageUrl, homeworksBySubject)
    }

    override fun handleUpdatingNewSubjectList(newSubjectList: ArrayList<Subject>, isInitializingLoading: Boolean, subject: Subject) {
        super.handleUpdatingNewSubjectList(newSubjectList, isInitializingLoading, subject)
    }

    override fun addHomeworkOfSubject(subject: Subject?, homeworkList: List<Homework>) {
        super.addHomeworkOfSubject(subject, homeworkList)
    }

    override fun updatePageNumberAndHideProgressbar(subject: Subject) {
        super.updatePageNumberAndHideProgressbar(subject)
    }

    override fun shouldSkipLoadingHomeworkBySubject(isPullToRefresh: Boolean): Boolean {
        return super.shouldSkipLoadingHomeworkBySubject(isPullToRefresh)
    }

    override fun setSubjectsLiveDataAndHandleScrollingToSubjectPosition(newSubjectList: ArrayList<Subject>, shouldScrollToRequestedPosition: Boolean) {
        super.setSubjectsLiveDataAndHandleScrollingToSubjectPosition(newSubjectList, shouldScrollToRequestedPosition)
    }

    override fun handleLoadingFirstSubjectHomework(selectedSubject: Subject?) {
        super.handleLoadingFirstSubjectHomework(selectedSubject)
    }

    override fun handleClearingSubjectHomeworkData(isUserMadeRefresh: Boolean, subject: Subject) {
        super.handleClearingSubjectHomeworkData(isUserMadeRefresh, subject)
    }

}
