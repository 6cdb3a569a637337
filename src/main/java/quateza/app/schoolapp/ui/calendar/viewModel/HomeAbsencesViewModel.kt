/*
 * Gives a view model default logic for loading absences and delays; the implementer must also be a
 * BaseViewModel and a BaseViewModelContract, since the callback casts this to both. loadAbsences
 * shows cached data first on a normal load, then requests fresh data when getAbsences() returns a
 * call, and stores the response's absence and delays in their LiveData. On a normal load it also
 * lets the implementer set the calendar range. Errors reach observers through
 * showMessageLiveEvent.
 */
package quateza.app.schoolapp.ui.calendar.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.AbsencesResponse
import quateza.app.schoolapp.network.models.Violation

import retrofit2.Response

interface HomeAbsencesViewModel {

    val currentNetworkService: NetworkService

    val currentSuccessDataLoaded: SingleLiveEvent<Boolean>

    val showMessageLiveEvent: SingleLiveEvent<String>

    val absencesResult: MutableLiveData<Violation>?

    val delayResult: MutableLiveData<Violation>?

    fun loadAbsences(pullToRefresh: Boolean) {
        // Cached data is pushed again only on a normal load, so the screen fills before the
        // request returns; a pull-to-refresh skips this and waits for the network.
        if (absencesResult!!.value != null && !pullToRefresh) {
            notifyHomeCalendarAbsences()
        }
        currentNetworkService.getAbsences()?.let { it ->
            it.enqueue(object : BaseNetworkCallback<AbsencesResponse>((this as BaseViewModel).getApplication<Application>(),
                this as BaseViewModelContract) {
                override fun onSuccessful(response: Response<AbsencesResponse>) {

                    currentSuccessDataLoaded.value = true

                    absencesResult?.value = response.body()?.absence
                    delayResult?.value = response.body()?.delays


                    // Only a normal load resets the calendar bounds; a refresh keeps the current
                    // ones.
                    if (!pullToRefresh) {
                        setStartAndEndDateOfCalendar()
                    }
                }

                override fun onErrorMessage(code: Int, message: String) {
                    showMessageLiveEvent.value = message
                }
            })
        }
    }

    fun setStartAndEndDateOfCalendar()


    // Re-emits the cached values so observers refresh
    private fun notifyHomeCalendarAbsences() {
        // setValue notifies active observers even when the value is unchanged, so self-assignment
        // is enough.
        absencesResult!!.value = absencesResult!!.value
        delayResult!!.value = delayResult!!.value
    }
}
