/*
 * Loads homework pages 10 at a time, using the id of the last shown item as the cursor, and
 * publishes them through homeworkResponse. loadHomeworkByImage decides whether a request may go
 * out, resets state and calls loadHomeworkImagePerClass, which needs this object to also be a
 * HomeworkViewModel. On success the callback hands the list to
 * handleHomeworkByImageSuccessPageResponse, which either builds the headed first page or appends
 * to the current list. A page shorter than 10 stops further paging, and errors show a message and
 * hide the progress bar.
 */
package quateza.app.schoolapp.ui.homework.viewModel

import android.app.Application

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.network.deserializer.HomeworkResponse
import quateza.app.schoolapp.network.models.Homework

import retrofit2.Response

interface LoadHomeworkByImageViewModel : LoadHomeworkViewModel {
    var allHomeworkByImageAreDisplayed: Boolean

    fun loadHomeworkByImage(forceSendRequest: Boolean, pullToRefresh: Boolean) {
        // Skips when a request is still in flight, or when everything is loaded and the call is
        // not forced.
        if (shouldSkipLoadingHomeworkByImage(forceSendRequest))
            return

        // A forced reload that is not pull-to-refresh clears the list first. Pull-to-refresh keeps
        // the old list until the new first page replaces it.
        if (forceSendRequest && !pullToRefresh) {
            homeworkResponse?.value = null
        }

        allHomeworkByImageAreDisplayed = false
        // The progress bar shows only for non-forced loads, which are the pagination loads.
        homeworkProgressBarLoading.value = !forceSendRequest
        // When the list was just cleared above, this is null, so a forced reload requests the
        // first page.
        val lastHomeworkId = getLastHomeworkId(pullToRefresh)

        loadHomeworkImagePerClass(lastHomeworkId)
    }

    fun loadHomeworkImagePerClass(lastHomeworkId: String?) = with(this as HomeworkViewModel) {
        // Blocks further loads through shouldSkipLoadingHomeworkByImage while this flag stays
        // false.
        isFinishedHomeworkRequest = false

        networkService.getHomework(lastHomeworkId, 10)?.enqueue(object : BaseNetworkCallback<HomeworkResponse>(getApplication(), this@LoadHomeworkByImageViewModel as BaseViewModelContract) {

            override fun onSuccessful(body: Response<HomeworkResponse>) {
                val homeworkList = body.body()?.homeworkList!!
                // A null cursor means the first page, and only then is success flagged and
                // sendNotificationReadTopTabRequest called.
                if (lastHomeworkId == null) {
                    successDataLoaded.value = true
                    sendNotificationReadTopTabRequest("Homework", null)
                }
                handleHomeworkByImageSuccessPageResponse(lastHomeworkId, homeworkList)
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
                hideProgressbarAfterSendingRequest()
            }

            override fun onNetworkError() {
                super.onNetworkError()
                showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
                hideProgressbarAfterSendingRequest()
            }

            override fun onStudentDeactivated() {
                hideProgressbarAfterSendingRequest()
            }
        })

        Unit
    }

    fun getLastHomeworkId(pullToRefresh: Boolean): String? =
            if (pullToRefresh) null else homeworkResponse?.value?.last()?.id?.toString()

    fun shouldSkipLoadingHomeworkByImage(forceSendRequest: Boolean) =
            !isFinishedHomeworkRequest || (!forceSendRequest && allHomeworkByImageAreDisplayed)

    /**
     * Hides the skeleton and shows either the no-data state or the first page.
     */
    private fun handleSuccessFirstHomeworkByImageRequest(subjectHomeworkList: MutableList<Homework>) {
        isShowSkeleton.value = false
        when {
            subjectHomeworkList.isEmpty() -> showNoData!!.value = true
            else -> handleDataForView(subjectHomeworkList)
        }
    }

    // Items with id -1 and -2 are section headers placed before the first homework and the rest.
    fun handleDataForView(homeworkList: MutableList<Homework>) {
        val homeWorks = ArrayList<Homework>()
        val identifierHomework = Homework()
        identifierHomework.id = HomeworkViewModel.LATEST_HOMEWORK_ID.toLong()

        homeWorks.add(identifierHomework)
        // Moves the first homework into the latest section by removing it from the passed list.
        // The caller's list must therefore be non-empty, and it is changed.
        homeWorks.addAll(listOf(homeworkList[0]))
        homeworkList.removeAt(0)

        // For example, 3 homeworks give header, h1, header, h2, h3, which is 5 items; a single
        // homework gives just the first header and that item.
        if (!homeworkList.isEmpty()) {
            val homework = Homework()
            homework.id = HomeworkViewModel.EARLIER_HOMEWORK_ID.toLong()
            homeWorks.add(homework)

            homeWorks.addAll(homeworkList)
        }

        homeworkResponse!!.value = homeWorks
    }

    fun handleHomeworkByImageSuccessPageResponse(lastHomeworkId: String?, homeworkList: List<Homework>) {
        if (lastHomeworkId == null)//handle 1st page response
            // Passes a copy because handleDataForView removes items from the list it receives.
            handleSuccessFirstHomeworkByImageRequest(homeworkList.toMutableList())
        else //handle pagination responses
            homeworkResponse?.value?.addAll(homeworkList)
        // Uses the same page size as the request, so fewer than 10 items ends pagination.
        if (homeworkList.size < 10)
            allHomeworkByImageAreDisplayed = true
        hideProgressbarAfterSendingRequest()
    }
}
