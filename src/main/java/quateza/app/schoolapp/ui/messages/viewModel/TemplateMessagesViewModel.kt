/*
 * Drives a template-picking screen: loadTemplates fetches templates for the recipients set in
 * messageBody and publishes them, and onTemplateItemClicked keeps at most one template selected
 * and records its id in messageBody. Both methods recompute sendButtonEnabled from the current
 * selection.
 */
package quateza.app.schoolapp.ui.messages.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.TemplateResponse
import quateza.app.schoolapp.network.models.MessageBody
import quateza.app.schoolapp.network.models.Templates
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.utils.notifyObserver

import retrofit2.Response

interface TemplateMessagesViewModel {

    val notifyTemplateResponse: SingleLiveEvent<Void>
    val templateResponse: MutableLiveData<List<Templates>>
    val currentUser: User?
    val currentNetworkService: NetworkService

    val sendButtonEnabled: SingleLiveEvent<Boolean>

    val messageBody: MessageBody

    val showMessageLiveEvent: SingleLiveEvent<String>

    var isUserOrTemplateScreen: Boolean

    // Implementations of this interface are expected to be BaseViewModel instances
    private fun getApplicationContext(): Application =
        (this as BaseViewModel).getApplication<Application>()

    fun loadTemplates() {
        isUserOrTemplateScreen = true
        // The request is filtered by messageBody.sendToParent and sendToStudent. If getTemplates
        // returns null, nothing is enqueued and only isUserOrTemplateScreen changes.
        currentNetworkService.getTemplates(messageBody.sendToParent, messageBody.sendToStudent)
            ?.enqueue(object : BaseNetworkCallback<TemplateResponse>(
                getApplicationContext(),
                this as BaseViewModelContract
            ) {
                override fun onSuccessful(response: Response<TemplateResponse>) {
                    templateResponse.value = response.body()?.templates!!
                    // True exactly when at least one template is selected. An empty or null list
                    // gives false.
                    sendButtonEnabled.value =
                        templateResponse.value?.filter { it.isSelected }?.getOrNull(0)?.isSelected
                            ?: false
                }

                override fun onErrorMessage(code: Int, message: String) {
                    showMessageLiveEvent.value = message
                }
            })
    }

    fun onTemplateItemClicked(position: Int) {
        val wasSelected = templateResponse.value?.get(position)?.isSelected
        // A null here means no list is loaded, so the list is left alone and the send button ends
        // up disabled.
        if (wasSelected != null) {
            // Clearing every item before flipping the clicked one either moves or removes the
            // selection, e.g. [false,true,false] clicked at 0 becomes [true,false,false], and
            // clicked at 1 becomes all false.
            templateResponse.value?.forEach { it.isSelected = false }
            templateResponse.value?.get(position)
                ?.apply { isSelected = !wasSelected }
            // The items are changed in place, so the LiveData value stays the same list, and
            // observers learn of the change only through this event.
            notifyTemplateResponse.notifyObserver()
            // The clicked item's id is stored even when that click deselected it.
            messageBody.templateId = templateResponse.value?.get(position)?.id
        }
        sendButtonEnabled.value =
            templateResponse.value?.filter { it.isSelected }?.getOrNull(0)?.isSelected ?: false
    }
}
