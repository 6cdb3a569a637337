package quateza.app.schoolapp.ui.homework.viewModel

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.models.Homework

/**
 * State shared by the two homework loaders (by image and by subject): the shown list, the
 * skeleton, the no-data state, the bottom progress bar and the one-request-at-a-time flag.
 */
interface LoadHomeworkViewModel {

    var homeworkResponse: MutableLiveData<MutableList<Homework>>?
    val isShowSkeleton: SingleLiveEvent<Boolean>
    var showNoData: SingleLiveEvent<Boolean?>?
    val homeworkProgressBarLoading: SingleLiveEvent<Boolean>
    /**
     * True while no homework request is pending. A loader should send a page only when this is
     * true and should clear it while the request runs, so one request runs at a time.
     */
    var isFinishedHomeworkRequest: Boolean

    /**
     * Every answer to a homework request ends here, so the next page may be asked for.
     */
    fun hideProgressbarAfterSendingRequest() {
        homeworkProgressBarLoading.value = false
        isFinishedHomeworkRequest = true
    }
}
