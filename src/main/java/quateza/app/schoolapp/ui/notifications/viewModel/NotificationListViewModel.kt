/*
 * Pages through the notification list and turns a tapped notification into a navigation Intent.
 * loadNotifications decides whether to fetch and sendNotificationsRequest enqueues the call. Its
 * callback replaces or extends the list held by the LiveData from getNotificationsResponse, then
 * onNotificationPageLoaded advances the page. pageNumber, lastPageReached and
 * isFinishedNotificationsRequest are shared between these steps, and only a first-time load resets
 * them. getNotificationsResponse must be called before a response arrives, because the callback
 * writes through a nullable reference and drops results while it is null.
 */
package quateza.app.schoolapp.ui.notifications.viewModel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.getTargetNavigationScreen
import quateza.app.schoolapp.network.deserializer.notification.NotificationResponse
import quateza.app.schoolapp.network.models.notification.Notification
import quateza.app.schoolapp.ui.splashScreen.view_model.TargetActivity
import retrofit2.Response

class NotificationListViewModel(application: Application) : BaseViewModel(application) {
    var notificationsProgressBarLoading = SingleLiveEvent<Boolean>()
    private var notificationsResponse: MutableLiveData<MutableList<Notification>>? = null
    var navigationToTargetIntent = SingleLiveEvent<Intent>()
    var isStudentChange: Boolean = false
    /**
     * True when no request is in flight. Sending a request clears it, and a success or any handled
     * failure sets it again.
     */
    private var isFinishedNotificationsRequest: Boolean = true
    private var lastPageReached: Boolean = false
    private var pageNumber = FIRST_PAGE_NUMBER

    fun loadNotifications(firstTimeLoading: Boolean) {
        if (shouldSkipLoadingNotification(firstTimeLoading))
            return
        if (firstTimeLoading) {
            pageNumber = FIRST_PAGE_NUMBER
            lastPageReached = false
        }
        // The paging spinner shows only for later pages; a first-time load leaves it off.
        notificationsProgressBarLoading.value = !firstTimeLoading
        sendNotificationsRequest()
    }

    private fun shouldSkipLoadingNotification(firstTimeLoading: Boolean): Boolean {
        // A first-time load is never skipped, even while another request runs. A later-page load
        // is skipped while a request is in flight or after a short page has marked the end.
        return !firstTimeLoading && (!isFinishedNotificationsRequest || lastPageReached)
    }

    private fun sendNotificationsRequest() {
        isFinishedNotificationsRequest = false
        networkService.getNotificationList(pageNumber, NOTIFICATIONS_LIMIT)?.enqueue(object :
            BaseNetworkCallback<NotificationResponse>(getApplication(), this) {
            override fun onSuccessful(response: Response<NotificationResponse>) {
                successDataLoaded.value = true
                val responseNotificationList = response.body()?.notificationList ?: ArrayList()
                // Page 1 replaces the whole list, so a refresh drops earlier pages, while later
                // pages are appended to the list already held.
                if (pageNumber == FIRST_PAGE_NUMBER) {
                    sendNotificationReadTopTabRequest(
                        "Notifications"
                    )
                    notificationsResponse?.value = responseNotificationList as ArrayList<Notification>
                } else
                    notificationsResponse?.value?.addAll(responseNotificationList)
                onNotificationPageLoaded(responseNotificationList)
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
                updatePageNumberAndHideProgressbar()
            }

            override fun onNetworkError() {
                super.onNetworkError()
                showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
                updatePageNumberAndHideProgressbar()
            }

            override fun onStudentDeactivated() {
                updatePageNumberAndHideProgressbar()
            }
        })
    }

    private fun onNotificationPageLoaded(responseNotificationList: List<Notification>) {
        // A page shorter than the limit marks the end: 7 items sets the flag, while a full page of
        // 10 allows one more request, which may come back empty. The page number only advances
        // here, so after an error the next load asks for the same page again.
        lastPageReached = responseNotificationList.size < NOTIFICATIONS_LIMIT
        pageNumber++
        notificationsProgressBarLoading.value = false
        isFinishedNotificationsRequest = true
    }

    private fun updatePageNumberAndHideProgressbar() {
        notificationsProgressBarLoading.value = false
        isFinishedNotificationsRequest = true
    }

    fun onNotificationItemClicked(position: Int) {
        // Falls back to the messages module name when no list has been set.
        val identifier = notificationsResponse?.value?.get(position)?.identifier
            ?: TargetActivity.MESSAGES.moduleName
        var subjectId: String? = null
        var classroomId: String? = null
        // The student id goes in as the fourth extra, after identifier, subject id and classroom
        // id. Subject id and classroom id stay null for non-teachers or when nothing is selected.
        val tabIndex = studentId
        // Subject and classroom are only passed on for teachers
        val classroomSubjectSelected = user.takeIf { it?.isTeacher.orFalse() }
            ?.classroomSubjectSelected
        if (classroomSubjectSelected != null) {
            subjectId = classroomSubjectSelected.subject?.id?.toString()
            classroomId = classroomSubjectSelected.classroom?.id?.toString()
        }
        val extraList = arrayListOf(identifier, subjectId, classroomId, tabIndex)
        val intent = Intent()
        navigationToTargetIntent.value = intent.getTargetNavigationScreen(identifier, extraList, getApplication())
    }

    fun getNotificationsResponse(): MutableLiveData<MutableList<Notification>> {
        if (notificationsResponse == null) {
            notificationsResponse = MutableLiveData()
        }
        return notificationsResponse!!
    }

    companion object {
        private const val FIRST_PAGE_NUMBER = 1
        private const val NOTIFICATIONS_LIMIT = 10
    }
}
