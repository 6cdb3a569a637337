/*
 * Loads the inbox ten messages per page into the MessagesViewModel that implements this interface.
 * isFinishedInboxMessagesRequest lets only one request run at a time, and every callback branch
 * sets it back. A forced load resets to page 1 and replaces the list; otherwise the next page is
 * appended until a page shorter than ten marks the end. When page 1 replaces the list, a
 * remembered message/attachment position is remapped by message id and its attachment is reopened.
 */
package quateza.app.schoolapp.ui.messages.viewModel

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.MessagesInboxResponse
import quateza.app.schoolapp.network.models.MessageInbox
import quateza.app.schoolapp.utils.NetworkUtils
import retrofit2.Response

interface LoadInboxMessagesViewModel {

    /**
     * Next page to request; it is set to 1 on a forced load and advanced only after a successful
     * response.
     */
    var inboxPageNumber: Int
    var allInboxMessagesAreDisplayed: Boolean?
    var isFinishedInboxMessagesRequest: Boolean

    fun loadInboxMessages(forceUpdate: Boolean) {
        getViewModel().currentMessageAndAttachmentPosition.clear()
        getViewModel().currentScreen = 1
        // Calls made while offline or while a request is pending are dropped, not queued.
        if (NetworkUtils.isNetworkAvilable(getViewModel().application)) {
            if (getViewModel().isFinishedInboxMessagesRequest)
                if (forceUpdate)
                    loadInboxMessagesFirstPage()
                else
                    loadInboxMessagesNextPage()
        }
    }

    /**
     * This throws ClassCastException if the implementer is not a MessagesViewModel.
     */
    private fun getViewModel(): MessagesViewModel {
        return this as MessagesViewModel
    }

    private fun loadInboxMessagesNextPage() {
        // Once a short page has been seen, no further pages are requested until a forced load
        // resets this flag.
        if (allInboxMessagesAreDisplayed.orFalse())
            return
        // The endless-loading indicator is shown only for later pages; the first-page path turns
        // it off.
        getViewModel().progressBarEndlessLoading.value = true
        sendInboxMessagesRequest()
    }

    private fun loadInboxMessagesFirstPage() {
        inboxPageNumber = 1
        allInboxMessagesAreDisplayed = false
        getViewModel().progressBarEndlessLoading.value= false
        sendInboxMessagesRequest()
    }

    private fun sendInboxMessagesRequest() {
        getViewModel().isFinishedInboxMessagesRequest = false
        // The page size of ten must match the size check in onSuccessful.
        val responseCall = getViewModel().networkService.getMessagesInbox(inboxPageNumber, 10)
        responseCall?.enqueue(object : BaseNetworkCallback<MessagesInboxResponse>(getViewModel().application, getViewModel()) {
            override fun onSuccessful(body: Response<MessagesInboxResponse>) {
                getViewModel().successDataLoaded.value = true
                if (inboxPageNumber != 1){
                    // Later pages are appended in place to the current list value. Page 1 goes
                    // through handleAddingFirstInboxMessagesList, which replaces the list.
                    getViewModel().inboxMessagesResponse.value?.addAll(body.body()?.messageInboxList!!)}
                else{
                    handleAddingFirstInboxMessagesList(body.body()?.messageInboxList?.toMutableList()!!)
                }
                // A page of 7 ends paging. A page of exactly 10 allows one more request, which may
                // return 0 items.
                if (body.body()!!.messageInboxList.size < 10) {
                    getViewModel().allInboxMessagesAreDisplayed = true
                }
                // Errors skip this increment, so the same page is requested again on the next
                // call.
                getViewModel().inboxPageNumber++
                getViewModel().progressBarEndlessLoading.value = false
                getViewModel().isFinishedInboxMessagesRequest = true
            }

            override fun onErrorMessage(code: Int, message: String) {
                getViewModel().showMessage.value = message
                getViewModel().progressBarEndlessLoading.value = false
                getViewModel().isFinishedInboxMessagesRequest = true
            }

            override fun onNetworkError() {
                super.onNetworkError()
                getViewModel().showMessage.value = getViewModel().application.resources.getString(R.string.network_error)
                getViewModel().progressBarEndlessLoading.value = false
                getViewModel().isFinishedInboxMessagesRequest = true
            }

            override fun onStudentDeactivated() {
                getViewModel().progressBarEndlessLoading.value = false
                // This also releases the sent-messages request flag.
                getViewModel().isFinishedSentMessagesRequest = true
                getViewModel().isFinishedInboxMessagesRequest = true
            }

        })
    }

    /**
     * The first index of the cached position is translated from the old list to the new one by id.
     * For example, cached [3, 0], where old item 3 has id 42 and id 42 is now at index 1, becomes
     * [1, 0]. indexOfFirst yields -1 when the message is gone, and the position is then cleared
     * instead of reopening the attachment.
     */
    private fun handleAddingFirstInboxMessagesList(notificationList: MutableList<MessageInbox>) {
        if (isCachedMessageInboxAndAttachmentPosition()) {
            val firstItem = getViewModel().inboxMessagesResponse.value?.get(getViewModel().currentMessageAndAttachmentPosition.first())
            val id = firstItem?.id!!
            val currentPosition = getViewModel().currentMessageAndAttachmentPosition
            currentPosition.set(0, notificationList.indexOfFirst {
                id == it.id
            })
        }
        getViewModel().inboxMessagesResponse.value = notificationList
        if (getViewModel().currentMessageAndAttachmentPosition.isNotEmpty() && getViewModel().currentMessageAndAttachmentPosition.first() >= 0)
            getViewModel().handleDownloadOrOpenAttachment(getViewModel().currentMessageAndAttachmentPosition)
        else
            getViewModel().currentMessageAndAttachmentPosition.clear()
    }

    private fun isCachedMessageInboxAndAttachmentPosition(): Boolean {
        // currentScreen 1 is the value loadInboxMessages sets, and a list must already exist for
        // an index into it to be meaningful.
        return getViewModel().currentScreen == 1 && getViewModel().inboxMessagesResponse.value != null && getViewModel().currentMessageAndAttachmentPosition.isNotEmpty()
    }

}
