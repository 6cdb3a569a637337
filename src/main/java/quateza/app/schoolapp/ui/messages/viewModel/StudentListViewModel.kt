/*
 * Backs a screen where a teacher picks message recipients from the list returned by getStudents.
 * It is an interface whose default methods work on state held by the implementing view model,
 * which must also be a BaseViewModel and a BaseViewModelContract. loadStudents fills
 * audiencesResponse. The click handlers flip isSelected on those same Audience objects in place
 * and fire notifyUsersResponse. onTeacherNextButtonClicked copies the chosen ids into messageBody
 * and then picks which send option to show from the user's settings.
 */
package quateza.app.schoolapp.ui.messages.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.StudentsInClassroomResponse
import quateza.app.schoolapp.network.models.Audience
import quateza.app.schoolapp.network.models.MessageBody
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.utils.notifyObserver

import retrofit2.Response

interface StudentListViewModel {

    val currentNetworkService: NetworkService

    val currentUser: User?

    val notifyUsersResponse: SingleLiveEvent<Void>

    val audiencesResponse: MutableLiveData<List<Audience>>

    val showSendMessageOptions: SingleLiveEvent<Int>

    val nextButtonEnabled: SingleLiveEvent<Boolean>

    val messageBody: MessageBody

    var showListData: Int

    val showMessageLiveEvent: SingleLiveEvent<String>

    var isAllSelected: Boolean

    var isUserOrTemplateScreen: Boolean

    /**
     * Relies on the implementing class being a BaseViewModel; otherwise the cast throws
     * ClassCastException.
     */
    private fun getApplicationContext() = (this as BaseViewModel).getApplication<Application>()


    fun loadStudents() {
        isUserOrTemplateScreen = true

        val request = currentNetworkService.getStudents(
            messageBody.sendToParent,
            messageBody.sendToStudent
        )

        // Renames row 0 with the select-all text that fits the flags: both flags give the general
        // text, sendToParent alone gives the parents text, and any other case gives the students
        // text, including when neither flag is set.
        val updateSelectAllText: (List<Audience>?) -> Unit = {
            it?.firstOrNull()?.name =
                when {
                    messageBody.sendToParent && messageBody.sendToStudent -> getApplicationContext().getString(R.string.select_all)
                    messageBody.sendToParent -> getApplicationContext().getString(R.string.select_all_parents)
                    else -> getApplicationContext().getString(R.string.select_all_students)
                }
        }

        // Carries over the selection state of audiences already present in the current list
        fun List<Audience>?.persistSelectedItems() =
            this?.forEach { audience ->
                this@StudentListViewModel.audiencesResponse.value?.find { audience.id == it.id }?.let {
                    audience.isSelected = it.isSelected
                }
            }

        // A null request means nothing is loaded and audiencesResponse keeps its old value.
        request?.enqueue(object :
            BaseNetworkCallback<StudentsInClassroomResponse>(getApplicationContext(), this as BaseViewModelContract) {

            override fun onSuccessful(response: Response<StudentsInClassroomResponse>) {
                val audiences = response.body()?.audience
                updateSelectAllText(audiences)
                // Selections must be copied before the assignment below, because
                // persistSelectedItems reads the previous list from audiencesResponse.
                audiences?.persistSelectedItems()
                audiencesResponse.value = audiences
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessageLiveEvent.value = message
            }
        })
    }

    fun onTeacherClicked(position: Int) {

        // Clicking position 0 flips isAllSelected and applies it to every row, row 0 included.
        when (position) {
            0 -> {
                isAllSelected = !isAllSelected
                audiencesResponse.value?.forEach { audience ->
                    audience.isSelected = isAllSelected
                }
            }
            else -> {
                val isPositionIsSelected = audiencesResponse.value?.get(position)?.isSelected
                isPositionIsSelected?.let { handleAudienceSelection(it, position) }
            }
        }
        // True when at least one row is selected, counting the select-all row; an empty or
        // unloaded list gives false.
        nextButtonEnabled.value = audiencesResponse.value?.filter { it.isSelected }.orEmpty().getOrNull(0)?.isSelected.orFalse()
        // Rows change in place rather than through a new list value, so observers are told to
        // redraw through this separate event.
        notifyUsersResponse.notifyObserver()
    }

    fun handleAudienceSelection(isPositionSelected: Boolean, position: Int) {
        // Example with rows [all, A, B] after select-all: clicking B clears isAllSelected and row
        // 0 but leaves A selected, and then B flips to unselected.
        when {
            isAllSelected -> {
                isAllSelected = false
                audiencesResponse.value?.get(0)?.isSelected = false
            }
            else -> handleClearAllSelectionItems(isPositionSelected)
        }
        audiencesResponse.value?.get(position)?.isSelected = !isPositionSelected
    }

    /**
     * Acts only when the clicked row was selected and the row with id "-1" is also selected; it
     * then clears every row, and the caller still sets the clicked row to unselected.
     */
    fun handleClearAllSelectionItems(isSelected: Boolean) {
        if (isSelected) {
            val isSelectAllSelected =
                audiencesResponse.value?.find { it.id == "-1" }?.isSelected.orFalse()
            if (isSelectAllSelected) {
                audiencesResponse.value?.forEach { audience ->
                    audience.isSelected = false
                }
            }
        }
    }


    /**
     * Missing settings count as false. If neither permission is set, the ids are still stored but
     * no option event is emitted.
     */
    fun onTeacherNextButtonClicked() {
        setStudentIdList()
        val teacherRole = currentUser?.settings?.teacherCanSendTemplateMessage
        val freeTextRole = currentUser?.settings?.teacherCanSendFreeTextMessage

        when {
            // Both permissions give option 1 with list mode 3. Template only gives option 2 with
            // mode 2. Free text only marks the body as free text and uses option 3 without
            // changing showListData.
            teacherRole.orFalse() && freeTextRole.orFalse() -> {
                isUserOrTemplateScreen = false
                showListData = 3
                showSendMessageOptions.value = 1
            }
            teacherRole.orFalse() -> {
                isUserOrTemplateScreen = true
                showListData = 2
                showSendMessageOptions.value = 2
            }
            freeTextRole.orFalse() -> {
                isUserOrTemplateScreen = false
                messageBody.isFreeText = true
                showSendMessageOptions.value = 3
            }
        }
    }

    private fun setStudentIdList() {
        // Drops row 0, which loadStudents relabels as the select-all row, so only the remaining
        // rows' ids are sent.
        messageBody.userIdList = audiencesResponse.value?.drop(1)?.filter { it.isSelected }?.map { it.id }!!.toMutableList()
    }

}
