package quateza.app.schoolapp.ui.messages.viewModel

import android.app.Application
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.MessagesSentResponse
import quateza.app.schoolapp.network.models.MessagesSent
import quateza.app.schoolapp.utils.NetworkUtils
import retrofit2.Response

/**
 * Mixin interface: every default method casts this to MessagesViewModel, so only that class may
 * implement it or each call throws ClassCastException.
 */
interface LoadSentMessagesViewModel {
    var allSentMessagesAreDisplayed: Boolean?
    var sentPageNumber: Int
    var isFinishedSentMessagesRequest: Boolean

    // Load sent messages to populate them into the screen
    fun loadSentMessages(forceUpdate: Boolean) {
        (this as MessagesViewModel).apply {
            // The saved positions are cleared on every call, so a pending attachment position
            // never survives a reload of the sent list.
            currentMessageAndAttachmentPosition.clear()
            // Sent messages screen
            currentScreen = 2
            // Without network nothing is requested and the current list stays as it is; no message
            // is shown.
            if (NetworkUtils.isNetworkAvilable(getApplication())) {
                // Check that last request has been finished or not
                if (isFinishedSentMessagesRequest) {
                    // A second call while a request is still running is dropped, not queued, so
                    // pages cannot be fetched twice or out of order.
                    if (forceUpdate) {
                        // Handle loading the first page state
                        loadSentMessagesFirstPage()
                    } else {
                        // Any next page state
                        loadSentMessagesNextPage()
                    }
                } else
                    return
            }
        }
    }

    // Load next page for sent messages as end-less
    fun loadSentMessagesNextPage() {
        // Check if all sent messages have been displayed or not before
        if (allSentMessagesAreDisplayed.orFalse())
            // Once a short page has arrived, later scrolls send no more requests until a
            // first-page reload resets the flag.
            return
        // Change progress bar value to display that next page is under loading now
        (this as MessagesViewModel).progressBarEndlessLoading.value = true
        sendSentMessagesRequest()
    }

    // Load first page for sent messages or in case of refreshing all sent messages
    fun loadSentMessagesFirstPage() {
        // Re-initialize all fields which will be sent to request during endless pagination
        sentPageNumber = 1
        // Reset before the request so that a list that ended earlier can be paged again after a
        // refresh.
        allSentMessagesAreDisplayed = false
        // Change progress bar value to false, as back to first page
        (this as MessagesViewModel).progressBarEndlessLoading.value = false
        sendSentMessagesRequest()
    }

    fun sendSentMessagesRequest() {
        (this as MessagesViewModel).apply {
            // Set before enqueue and set back to true in all three callbacks; a callback that
            // never runs would block further loads.
            isFinishedSentMessagesRequest = false
            // Page size is 10 messages
            networkService.getMessagesSent(sentPageNumber, 10)?.let {
                it.enqueue(object : BaseNetworkCallback<MessagesSentResponse>(getApplication(), this) {

                    override fun onSuccessful(body: Response<MessagesSentResponse>) {
                        successDataLoaded.value = true
                        val messageSentList = body.body()?.messagesSentList?.toMutableList()
                        // Throws if the body or its list is null; the first-page and append paths
                        // rely on a non-null list.
                        sortByStartDateDesc(messageSentList!!)
                        // Page 1 replaces the whole list, and later pages are appended in place,
                        // so each page is sorted on its own, not merged with earlier pages.
                        if (sentPageNumber == 1)
                            handleAddingFirstSentMessagesList(messageSentList)
                        else
                            messagesSentResponse.value?.addAll(messageSentList)
                        // Check messages in response less than default page size,
                        // so we don't need to add any more items after it
                        if (body.body()?.messagesSentList!!.size < 10)
                            // Example: with page size 10, a page of 7 marks the end; a last page
                            // of exactly 10 still needs one more request that returns 0.
                            allSentMessagesAreDisplayed = true
                        // Increment page number to be equal next page, and sending it in each request
                        // to avoid downloading the same page data more than once
                        sentPageNumber++
                        progressBarEndlessLoading.value = false
                        // Set last so the flag is freed only after the page number and list are
                        // updated.
                        isFinishedSentMessagesRequest = true
                    }

                    override fun onErrorMessage(code: Int, message: String) {
                        showMessage.value = message
                        progressBarEndlessLoading.value = false
                        isFinishedSentMessagesRequest = true
                    }

                    override fun onNetworkError() {
                        super.onNetworkError()
                        showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
                        progressBarEndlessLoading.value = false
                        isFinishedSentMessagesRequest = true
                    }
                })
            }
        }
    }

    // Handle adding first page request to messagesSentResponse list
    fun handleAddingFirstSentMessagesList(messageSentList: MutableList<MessagesSent>) {
        with(this as MessagesViewModel) {
            // If the sent screen was cached with a selected attachment,
            // find the new position of its message in the received list
            if (isCachedMessageSentAndAttachmentPosition()) {
                // Reads the id from the old list before it is replaced, because the saved position
                // points into the old list.
                val messageSentId = messagesSentResponse.value?.get(currentMessageAndAttachmentPosition.first())?.id!!
                // indexOfFirst gives -1 when the message is gone, and the check below then drops
                // the saved position.
                currentMessageAndAttachmentPosition[0] = messageSentList.indexOfFirst { it.id == messageSentId }
            }
            // Add items to messagesSentResponse
            messagesSentResponse.value = messageSentList
            // Resume handling the selected attachment if its message is still in the list
            if (currentMessageAndAttachmentPosition.isNotEmpty() && currentMessageAndAttachmentPosition.first() >= 0)
                handleDownloadOrOpenAttachment(currentMessageAndAttachmentPosition)
            else
                currentMessageAndAttachmentPosition.clear()
        }
    }

    // Check if in cases sent screen cached and its data are not null and there was attachment position
    fun isCachedMessageSentAndAttachmentPosition(): Boolean =
        with(this as MessagesViewModel) {
            // Screen 2 is the sent screen; the saved position only means something for the screen
            // it was saved on.
            currentScreen == 2 && messagesSentResponse.value != null && currentMessageAndAttachmentPosition.isNotEmpty()
        }

    // Sort message sent by date time to be descending
    fun sortByStartDateDesc(messagesSentList: MutableList<MessagesSent>) {
        // Arguments are swapped in compareTo, so the newest dateTime comes first.
        messagesSentList.sortWith(Comparator<MessagesSent> { messagesSent1, messagesSent2 ->
            messagesSent2.dateTime.compareTo(messagesSent1.dateTime)
        })
    }
}
