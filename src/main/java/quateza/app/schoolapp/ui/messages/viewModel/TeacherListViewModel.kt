/*
 * Backs a single-choice recipient picker. It is an interface whose default methods act on state
 * held by the implementing view model, which must also be a BaseViewModel and a
 * BaseViewModelContract. loadTeachers fills audiencesResponse. onStudentClicked keeps at most one
 * row selected and signals notifyUsersResponse. onStudentNextButtonClicked writes the choice into
 * messageBody and requests send option 3 as a free-text message.
 */
package quateza.app.schoolapp.ui.messages.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.TeachersMessageResponse
import quateza.app.schoolapp.network.models.Audience
import quateza.app.schoolapp.network.models.MessageBody
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.utils.notifyObserver

import retrofit2.Response

interface TeacherListViewModel {

    val currentNetworkService: NetworkService

    val currentUser: User?

    val notifyUsersResponse: SingleLiveEvent<Void>

    val audiencesResponse: MutableLiveData<List<Audience>>

    val showSendMessageOptions: SingleLiveEvent<Int>

    val nextButtonEnabled: SingleLiveEvent<Boolean>

    val messageBody: MessageBody

    var showListData: Int

    val showMessageLiveEvent: SingleLiveEvent<String>

    var isUserOrTemplateScreen: Boolean

    private fun getApplicationContext() = (this as BaseViewModel).getApplication<Application>()

    fun loadTeachers() {
        isUserOrTemplateScreen = true
        // A null call from audience() skips loading; on success, a missing body sets the list to
        // null.
        currentNetworkService.audience()?.enqueue(object :
            BaseNetworkCallback<TeachersMessageResponse>(getApplicationContext(), this as BaseViewModelContract) {
            override fun onSuccessful(response: Response<TeachersMessageResponse>) {
                audiencesResponse.value = response.body()?.audiences
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessageLiveEvent.value = message
            }

        })
    }

    fun onStudentNextButtonClicked() {
        setTeacherIdList()
        // Always goes to free text; unlike the student flow, no settings are checked here.
        isUserOrTemplateScreen = false
        messageBody.isFreeText = true
        showSendMessageOptions.value = 3
    }

    fun onStudentClicked(position: Int) {
        // Only one audience can be selected at a time; the clicked one is toggled
        val isPositionSelected = audiencesResponse.value?.get(position)?.isSelected
        audiencesResponse.value?.forEach { it.isSelected = false }
        audiencesResponse.value?.get(position)?.isSelected =
            isPositionSelected?.not()!!
        // True exactly when some row is selected after the click.
        nextButtonEnabled.value = audiencesResponse.value?.filter { it.isSelected }.orEmpty().getOrNull(0)?.isSelected.orFalse()
        // Rows are changed in place, so redrawing depends on this event rather than on a new list
        // value.
        notifyUsersResponse.notifyObserver()
    }

    private fun setTeacherIdList() {
        messageBody.userIdList =
            audiencesResponse.value?.filter { it.isSelected }?.map { it.id }!!.toMutableList()
        // Exactly one of sendToTeacher and sendToAdmin becomes true, depending on whether the
        // first selected id equals "0".
        messageBody.sendToTeacher =
            audiencesResponse.value?.filter { it.isSelected }?.get(0)?.id != "0"
        messageBody.sendToAdmin =
            audiencesResponse.value?.filter { it.isSelected }?.get(0)?.id == "0"
    }
}
