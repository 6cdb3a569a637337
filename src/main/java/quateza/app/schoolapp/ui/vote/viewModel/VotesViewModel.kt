/*
 * Drives a two-tab vote screen: voteFragmentPosition decides whether loadVoteList fetches current
 * votes into currentVoteList or finished votes into voteResultList, and views observe the results
 * through the SingleLiveEvents exposed by the getters. Opening a vote's choices copies the vote at
 * the stored card position into currentVoteSelectedLiveEvent. Choice clicks then toggle a single
 * selection on that copy. Sending posts the selected choice id, and only on success is the copy's
 * choice list written back into currentVoteList at currentVotePosition.
 * isFinishedSentVoteChoiceRequest blocks choice clicks while a send is pending, and
 * handleDestroyFragment and resetForceClearObservableFullVoteChoiceScreen bracket the full choice
 * screen so late callbacks show no dialogs.
 */
package quateza.app.schoolapp.ui.vote.viewModel

import android.app.Application

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.deserializer.vote.VoteChoiceResponse
import quateza.app.schoolapp.network.deserializer.vote.VotesResponse
import quateza.app.schoolapp.network.models.votes.Choice
import quateza.app.schoolapp.network.models.votes.Vote
import quateza.app.schoolapp.utils.NetworkUtils
import quateza.app.schoolapp.utils.StringUtils

import retrofit2.Callback
import retrofit2.Response

class VotesViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Card index on each tab. The send success handler writes into currentVotePosition, so it must
     * still point at the vote that was copied into currentVoteSelectedLiveEvent.
     */
    private var currentVotePosition: Int = 0
    private var currentVoteResultPosition: Int = 0
    /**
     * Set by handleDestroyFragment. While it is true, the send callbacks return before showing any
     * dialog.
     */
    private var isForceClearObservableFullVoteChoiceScreen: Boolean = false
    /**
     * Stops onVoteViewChoicesButtonClicked from opening the full choice screen twice. Only
     * setNavigatedToFullVoteChoice sets it back to false.
     */
    private var isNavigatedToFullVoteChoice: Boolean = false
    private var isStudentChange: Boolean = false
    /**
     * 0 selects the current-votes tab and other values select finished votes, though
     * onLargeVoteChoiceClicked blocks only the value 1.
     */
    var voteFragmentPosition: Int = 0

    internal fun isStudentChange(): Boolean {
        return isStudentChange
    }

    internal fun setStudentChange(isStudentChange: Boolean) {
        this.isStudentChange = isStudentChange
    }

    fun isNavigatedToFullVoteChoice(): Boolean {
        return isNavigatedToFullVoteChoice
    }

    fun setNavigatedToFullVoteChoice(isNavigatedToFullVoteChoice: Boolean) {
        this.isNavigatedToFullVoteChoice = isNavigatedToFullVoteChoice
    }

    /**
     * clearObservableOfFullScreen replaces these with fresh instances, so observers attached to
     * the old instances receive no later dialog events.
     */
    private var errorVoteChoiceRequestDialogLiveData = SingleLiveEvent<Void>()
    private var successVoteChoiceRequestDialogLiveData = SingleLiveEvent<Void>()

    private val navigateToPreviousScreen = SingleLiveEvent<Void>()
    /**
     * Null before any send, false while a send is in flight and true once it ends.
     * isEnabledSelectedChoiceItem reads it to block choice clicks.
     */
    private var isFinishedSentVoteChoiceRequest = SingleLiveEvent<Boolean>()
    /**
     * Holds one entry per vote in currentVoteList, true when that vote had no selected choice at
     * load time. A successful send sets the entry at currentVotePosition to false.
     */
    private var isFirstVoteChoiceList = ArrayList<Boolean>()

    // Keeps the first (choiceSize - 1) choices and collapses the rest into a single "more" item.
    fun getCustomSizeOfChoiceList(vote: Vote, choiceSize: Int): ArrayList<Choice> {
        // An exact fit returns the vote's own list as it is, without resetting any choice types.
        if (vote.choiceList.size == choiceSize) return vote.choiceList
        val customChoiceList = ArrayList<Choice>()
        // With 5 choices and choiceSize 3, positions 0 and 1 are kept as NORMAL and position 2
        // becomes a MORE item counting 3. With fewer choices than choiceSize, every choice is kept
        // and no MORE item is added. Types are written on the vote's own Choice objects.
        for ((position, choice) in vote.choiceList.withIndex()) {
            if (position >= choiceSize - 1) {
                customChoiceList.add(getChoiceMoreItem(vote, position))
                break
            }
            choice.type = Choice.Type.NORMAL
            customChoiceList.add(choice)
        }
        // The MORE item is marked selected when the selected choice is one it hides, in the
        // example above one of positions 2 to 4.
        if (vote.choiceList.size >= choiceSize) {
            if (isSelectedVoteChoiceInMoreItems(vote, choiceSize)) customChoiceList[customChoiceList.size - 1].isSelected = true
        }
        return customChoiceList
    }

    private fun isSelectedVoteChoiceInMoreItems(vote: Vote, choiceSize: Int): Boolean {
        for (position in choiceSize - 1 until vote.choiceList.size) {
            if (vote.choiceList[position].isSelected) return true
        }
        return false
    }

    private fun getChoiceMoreItem(vote: Vote, position: Int): Choice {
        // The MORE item takes the first hidden position as its id and that choice's totalVote, and
        // it starts unselected.
        return Choice(id = position, title = getMoreTitleFormat(vote, position), type = Choice.Type.MORE, isSelected = false, totalVote = vote.choiceList[position].totalVote)
    }

    private fun getMoreTitleFormat(vote: Vote, position: Int): String {
        // The remaining count is the list size minus position, for example 5 - 2 = 3, and it fills
        // the plus_more format string.
        return String.format(getApplication<Application>().getString(R.string.plus_more), (vote.choiceList.size - position))
    }

    private var currentVoteList = SingleLiveEvent<ArrayList<Vote>>()
    private var voteResultList = SingleLiveEvent<ArrayList<Vote>>()
    private var voteChoicePosition = SingleLiveEvent<Int>()
    private var navigateToFullVoteChoiceListScreen = SingleLiveEvent<Void>()
    private var refreshVoteButton = SingleLiveEvent<Void>()
    private var currentVoteSelectedLiveEvent = SingleLiveEvent<Vote>()
    private var showingVoteTabMessageTitleLiveEvent = SingleLiveEvent<Boolean>()

    fun getNavigateToPreviousScreen(): SingleLiveEvent<Void> {
        return navigateToPreviousScreen
    }

    fun getCurrentVoteSelected(): SingleLiveEvent<Vote> {
        return currentVoteSelectedLiveEvent
    }

    fun getShowingVoteTabMessageTitle(): SingleLiveEvent<Boolean> {
        return showingVoteTabMessageTitleLiveEvent
    }

    fun getVoteList(): SingleLiveEvent<ArrayList<Vote>> {
        return currentVoteList
    }

    fun getVoteResultList(): SingleLiveEvent<ArrayList<Vote>> {
        return voteResultList
    }

    fun getNavigationToFullVoteChoiceListScreen(): SingleLiveEvent<Void> {
        return navigateToFullVoteChoiceListScreen
    }

    fun getRefreshVoteButton(): SingleLiveEvent<Void> {
        return refreshVoteButton
    }

    fun loadVoteList() {
        // Without network nothing is requested, and both lists keep their previous values.
        if (NetworkUtils.isNetworkAvilable(getApplication())) {
            if (voteFragmentPosition == 0) {
                getCurrentVoteListRequest()
            } else {
                getFinishedVotesListRequest()
            }
        }
    }

    private fun isVoteSelected(choiceList: ArrayList<Choice>): Boolean {
        for (choice in choiceList) {
            if (choice.isSelected) {
                return true
            }
        }
        return false
    }

    private fun getCurrentVoteListRequest() {

        networkService.getCurrentVotes()?.enqueue(object : BaseNetworkCallback<VotesResponse>(this.getApplication(), this), Callback<VotesResponse> {
            override fun onSuccessful(body: Response<VotesResponse>) {
                successDataLoaded.value = true
                // Marks the "Votes" top tab as read through a separately created BaseViewModel.
                BaseViewModel(getApplication()).sendNotificationReadTopTabRequest("Votes")
                val voteList = body.body()?.voteList as ArrayList<Vote>
                // Rebuilt on every load so its indexes line up with the new list.
                isFirstVoteChoiceList = arrayListOf()
                for (vote in voteList) {
                    isFirstVoteChoiceList.add(isVoteSelected(vote.choiceList).not())
                }
                currentVoteList.value = voteList
                // The tab message title is shown only when at least one vote came back.
                showingVoteTabMessageTitleLiveEvent.value = currentVoteList.value!!.isNotEmpty()
            }

            override fun onErrorMessage(errorCode: Int, errorMsg: String) {
                // A 404 gets the localized not-available text, while other codes show the server's
                // message. Either way the list is emptied so observers clear it.
                if (errorCode == 404) {
                    showMessage?.value = getApplication<Application>().getString(R.string.vote_not_available_anymore)
                } else {
                    showMessage?.value = errorMsg
                }
                currentVoteList.value = arrayListOf()
            }

            // A network failure only shows a message and leaves the previously loaded list in
            // place.
            override fun onNetworkError() {
                showMessage?.value = this@VotesViewModel.getApplication<Application>().resources.getString(R.string.network_error)
            }

            override fun onStudentDeactivated() {
                currentVoteList.value = arrayListOf()
            }
        })
    }

    private fun getFinishedVotesListRequest() {

        // Handles responses the same way as the current-votes request, but fills voteResultList
        // and builds no isFirstVoteChoiceList.
        networkService.getFinishedVotes()?.enqueue(object : BaseNetworkCallback<VotesResponse>(this.getApplication(), this), Callback<VotesResponse> {
            override fun onSuccessful(body: Response<VotesResponse>) {
                successDataLoaded.value = true
                BaseViewModel(getApplication()).sendNotificationReadTopTabRequest("Votes")
                voteResultList.value = body.body()?.voteList as ArrayList<Vote>
                showingVoteTabMessageTitleLiveEvent.value = voteResultList.value!!.isNotEmpty()
            }

            override fun onErrorMessage(errorCode: Int, errorMsg: String) {
                if (errorCode == 404) {
                    showMessage?.value = getApplication<Application>().getString(R.string.vote_not_available_anymore)
                } else {
                    showMessage?.value = errorMsg
                }
                voteResultList.value = arrayListOf()
            }

            override fun onNetworkError() {
                showMessage?.value = this@VotesViewModel.getApplication<Application>().resources.getString(R.string.network_error)
            }

            override fun onStudentDeactivated() {
                voteResultList.value = arrayListOf()
            }
        })
    }

    companion object {
        /**
         * getVoteChoice returns this when nothing is selected, and handleSendVoteChoiceRequest
         * then sends no request.
         */
        private const val DEFAULT_CHOICE_ID = -1
    }

    fun onVoteChoiceButtonClicked() {
        if (NetworkUtils.isNetworkAvilable(getApplication()).not()) return

        if (voteFragmentPosition != 0) return

        // Needs currentVoteSelectedLiveEvent already set by onVoteViewChoicesButtonClicked. With
        // no choice selected, the click does nothing.
        if (isVoteSelected(currentVoteSelectedLiveEvent.value!!.choiceList)) {
            handleSendVoteChoiceRequest()
        }
    }

    private fun displaySuccessVoteChoiceDialog() {
        successVoteChoiceRequestDialogLiveData.call()
    }

    private fun displayFailedVoteChoiceDialog() {
        errorVoteChoiceRequestDialogLiveData.call()
    }

    fun displaySuccessVoteChoiceRequestDialogLiveData(): SingleLiveEvent<Void> {
        return successVoteChoiceRequestDialogLiveData
    }

    fun displayErrorVoteChoiceRequestDialogLiveData(): SingleLiveEvent<Void> {
        return errorVoteChoiceRequestDialogLiveData
    }

    fun isFinishedSentVoteChoiceRequest(): SingleLiveEvent<Boolean> {
        return isFinishedSentVoteChoiceRequest
    }

    private fun handleSendVoteChoiceRequest() {
        // Set before the request so choice clicks stay blocked until a callback sets it back to
        // true.
        isFinishedSentVoteChoiceRequest.value = false
        val selectedChoiceId = getVoteChoice()
        if (selectedChoiceId != DEFAULT_CHOICE_ID) {

            networkService.sendVoteChoiceRequest(selectedChoiceId, currentVoteSelectedLiveEvent.value!!.id)?.enqueue(object : BaseNetworkCallback<VoteChoiceResponse>(this.getApplication(), this), Callback<VoteChoiceResponse> {
                override fun onSuccessful(body: Response<VoteChoiceResponse>) {
                    // Only a successful send commits the edited copy into the displayed list.
                    // Reassigning the same list re-emits it so observers redraw the card.
                    currentVoteList.value!![currentVotePosition].choiceList = currentVoteSelectedLiveEvent.value!!.choiceList
                    isFirstVoteChoiceList[currentVotePosition] = false
                    currentVoteList.value = currentVoteList.value
                    refreshVoteButton.call()
                    isFinishedSentVoteChoiceRequest.value = true
                    // When the full screen was destroyed, the data is still updated but the
                    // success dialog is skipped.
                    if (isForceClearObservableFullVoteChoiceScreen) return
                    displaySuccessVoteChoiceDialog()
                }

                override fun onErrorMessage(errorCode: Int, errorMsg: String) {
                    isFinishedSentVoteChoiceRequest.value = true
                    if (isForceClearObservableFullVoteChoiceScreen) return

                    if (errorCode == 404) {
                        displayFailedVoteChoiceDialog()
                    } else {
                        showMessage.value = errorMsg
                    }
                }

                override fun onNetworkError() {
                    // Returns before setting the finished flag, because handleDestroyFragment has
                    // already set it to true in that case.
                    if (isForceClearObservableFullVoteChoiceScreen) return

                    showMessage.value = this@VotesViewModel.getApplication<Application>().resources.getString(R.string.network_error)
                    isFinishedSentVoteChoiceRequest.value = true
                }

                override fun onStudentDeactivated() {
                    isFinishedSentVoteChoiceRequest.value = true
                    // A deactivated student is sent back to the previous screen instead of being
                    // shown a dialog.
                    getNavigateToPreviousScreen().call()
                }
            })
        }
    }

    private fun getVoteChoice(): Int {
        // Returns the first selected choice's id. selectedChoiceAndNotifyChoiceItems keeps at most
        // one choice selected.
        for (choice in currentVoteSelectedLiveEvent.value!!.choiceList) {
            if (choice.isSelected) {
                return choice.id
            }
        }
        return DEFAULT_CHOICE_ID
    }

    private fun getCopyChoiceList(originalChoiceList: ArrayList<Choice>): ArrayList<Choice> {
        val copyChoiceList = ArrayList<Choice>()
        for (choice in originalChoiceList) {
            // New Choice objects from copy() let the full screen toggle isSelected without
            // changing the choices in the displayed list.
            copyChoiceList.add(choice.copy())
        }
        return copyChoiceList
    }

    fun setCurrentVoteCardPosition(position: Int) {
        if (voteFragmentPosition == 0) currentVotePosition = position
        else currentVoteResultPosition = position
    }

    fun getCurrentVoteCardPosition(): Int {
        return if (voteFragmentPosition == 0) currentVotePosition
        else currentVoteResultPosition
    }

    fun clearCachedData() {
        // Both tabs return to their first card.
        currentVotePosition = 0
        currentVoteResultPosition = 0
    }

    private fun selectedChoiceAndNotifyChoiceItems(choicePosition: Int) {
        val choices = currentVoteSelectedLiveEvent.value?.choiceList
        if (choices != null) {
            // Example: with choice 1 selected, clicking 3 clears 1 and emits 1, then sets 3 and
            // emits 3. Clicking the selected choice again just deselects it.
            for ((position, choice) in choices.withIndex()) {
                if (position == choicePosition) {
                    choice.isSelected = !choice.isSelected
                } else {
                    val isAlreadySelected = choice.isSelected
                    choice.isSelected = false
                    if (isAlreadySelected) {
                        voteChoicePosition.value = position
                    }
                }
            }
        }
        // The clicked position is emitted last, after any position that was deselected, so both
        // affected items can redraw.
        voteChoicePosition.value = choicePosition
    }

    fun getVoteChoicePosition(): SingleLiveEvent<Int> {
        return voteChoicePosition
    }

    fun onLargeVoteChoiceClicked(choicePosition: Int) {
        // Finished votes are read-only.
        if (voteFragmentPosition == 1) return

        if (isEnabledSelectedChoiceItem()) {
            selectedChoiceAndNotifyChoiceItems(choicePosition)
        }
    }

    private fun isEnabledSelectedChoiceItem(): Boolean {
        return if (NetworkUtils.isNetworkAvilable(getApplication())) {
            // Clicks are allowed when no vote has been sent yet (null) or the last send has
            // finished (true).
            isFinishedSentVoteChoiceRequest.value == null || isFinishedSentVoteChoiceRequest.value!!
        } else {
            false
        }
    }

    fun onVoteViewChoicesButtonClicked() {
        if (isNavigatedToFullVoteChoice) return
        isNavigatedToFullVoteChoice = true
        // Requires the list for the active tab to be loaded, and the stored card position to be
        // within it.
        val currentVote = getCurrentVoteDisplaying()[getCurrentVoteCardPosition()]
        val copyCurrentVoteChoices = getCopyChoiceList(currentVote.choiceList)
        val copyCurrentVote = currentVote.copy()
        // The copied vote gets the copied choices, so the full screen edits data separate from the
        // displayed list.
        copyCurrentVote.choiceList = copyCurrentVoteChoices
        currentVoteSelectedLiveEvent.value = copyCurrentVote
        navigateToFullVoteChoiceListScreen.call()
    }

    private fun getCurrentVoteDisplaying(): ArrayList<Vote> {
        return (if (voteFragmentPosition == 0) currentVoteList else voteResultList).value!!
    }

    fun isCurrentVoteTitleArabic(): Boolean {
        return if (currentVoteSelectedLiveEvent.value != null) {
            // Returns false when no vote has been opened.
            StringUtils.isArabicCharsDominantText(currentVoteSelectedLiveEvent.value!!.title)
        } else {
            false
        }
    }

    fun isSelectedItemChoice(): Boolean {
        return if (currentVoteSelectedLiveEvent.value != null) {
            isVoteSelected(currentVoteSelectedLiveEvent.value!!.choiceList)
        } else {
            false
        }
    }


    /**
     * Same check as above, but for any vote passed in instead of the opened one.
     */
    fun isSelectedItemChoice(vote: Vote): Boolean {
        return isVoteSelected(vote.choiceList)
    }

    private fun clearObservableOfFullScreen() {
        successVoteChoiceRequestDialogLiveData = SingleLiveEvent()
        errorVoteChoiceRequestDialogLiveData = SingleLiveEvent()
    }


    /**
     * Keeps late send callbacks from showing dialogs, re-enables choice clicks, and detaches old
     * dialog observers by swapping in new events.
     */
    fun handleDestroyFragment() {
        isForceClearObservableFullVoteChoiceScreen = true
        isFinishedSentVoteChoiceRequest.value = true
        clearObservableOfFullScreen()
    }


    /**
     * Must be called when the full choice screen opens again, otherwise send dialogs stay
     * suppressed after handleDestroyFragment.
     */
    fun resetForceClearObservableFullVoteChoiceScreen() {
        isForceClearObservableFullVoteChoiceScreen = false
    }


}
