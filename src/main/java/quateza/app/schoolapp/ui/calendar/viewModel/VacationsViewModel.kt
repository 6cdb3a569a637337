/*
 * Keeps a month-by-month cache of vacation events for a calendar screen, along with the events of
 * the selected day. loadVacations resets the cache and the request map, then requests the month of
 * the selected day. onVacationsMonthChange requests each other month once. Each response either
 * starts the list or is appended to it, and the selected-day list is rebuilt from it. The
 * implementing class must also be a BaseViewModel and BaseViewModelContract, and vacationsList and
 * selectedVacationList must be set before any call.
 */
package quateza.app.schoolapp.ui.calendar.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.Objects
import org.joda.time.DateTime
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.VacationsResponse
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.utils.DateUtils
import retrofit2.Response

interface VacationsViewModel {

    val startDate: MutableLiveData<String>
    val endDate: MutableLiveData<String>
    var selectedVacationList: MutableLiveData<List<Event>>?
    val showMessageLiveEvent: SingleLiveEvent<String>
    val currentNetworkService: NetworkService
    val calendarType: CalendarViewModel.CalendarType?
    val currentSuccessDataLoaded: SingleLiveEvent<Boolean>
    var vacationsList: MutableLiveData<MutableList<Event>>?
    val selectedList: MutableList<Event>
    /**
     * Holds month keys from DateUtils.getDateTimeKeyOfMap: true once a request is sent, false
     * after it fails. A missing or false key lets the month be requested again.
     */
    var monthVacationsSentRequestMap: HashMap<String, Boolean>
    var selectedMonth: CalendarDay
    val selectedDay: CalendarDay?

    val selectedDayOrToday: CalendarDay
        get() = if (selectedDay == null) CalendarDay.today() else selectedDay!!

    fun loadVacations() {
        // Observers get the current list once more before it is set to null below.
        notifyVacationsList()
        clearVacationsData()
        clearVacationsSelectedList()
        sendVacationsRequest(DateUtils.convertCalendarDayToDateTime(selectedDayOrToday))
    }

    private fun notifyVacationsList() {
        // Setting the same instance makes LiveData dispatch to observers again.
        if (vacationsList!!.value != null) vacationsList!!.setValue(vacationsList!!.value)
    }

    private fun clearVacationsData() {
        vacationsList!!.value = null
        monthVacationsSentRequestMap = HashMap()
    }

    private fun clearVacationsSelectedList() {
        selectedList.clear()
        selectedVacationList!!.setValue(selectedList)
    }

    /**
     * Requests the vacations of the whole month that contains [dateTime].
     */
    fun sendVacationsRequest(dateTime: DateTime) {
        // For any day in a 30-day month these are days 1 and 30 of that month, so one request
        // covers the whole month.
        val monthStart = dateTime.dayOfMonth().withMinimumValue()
        val monthEnd = dateTime.dayOfMonth().withMaximumValue()
        monthVacationsSentRequestMap.put(DateUtils.getDateTimeKeyOfMap(dateTime), true)
        val callResponse = currentNetworkService.getVacations(DateUtils.getFormatDateYearMonthDay(monthStart), DateUtils.getFormatDateYearMonthDay(monthEnd))
        if (callResponse != null) {
            // The casts throw if the implementing class is not both a BaseViewModel and a
            // BaseViewModelContract.
            callResponse.enqueue(object : BaseNetworkCallback<VacationsResponse>((this as BaseViewModel).getApplication<Application>(), this as BaseViewModelContract) {
                override fun onSuccessful(response: Response<VacationsResponse>) {
                    currentSuccessDataLoaded.setValue(true)
                    // A null list means no month has loaded since the last clear, so the first
                    // response replaces it and sets the calendar bounds; later responses append.
                    if (vacationsList!!.value != null) {
                        handleAddVacations(response)
                    } else {
                        handleAddVacationsFirstMonth(response)
                    }
                    // Rebuilds the selected-day list so it includes the newly loaded month.
                    if (calendarType == CalendarViewModel.CalendarType.VACATIONS) getSelectedVacationDayList(selectedDay)
                }

                override fun onErrorMessage(code: Int, message: String) {
                    // The key stays in the map with false, so the month is requested again when
                    // the user comes back to it.
                    monthVacationsSentRequestMap.put(DateUtils.getDateTimeKeyOfMap(dateTime), false)
                    showMessageLiveEvent.setValue(message)
                }

            })
        }
    }

    private fun handleAddVacationsFirstMonth(response: Response<VacationsResponse>) {
        setStartAndEndDateOfCalendar()
        val responseBody = response.body()
        var vacations: MutableList<Event>? = null
        if (responseBody != null) {
            val responseVacations = responseBody.vacations
            if (responseVacations != null)
                vacations = responseVacations.toMutableList<Event>()
        }
        // Stays null when the body or its vacation list is null, so the next response is treated
        // as the first one again.
        vacationsList!!.setValue(vacations)
    }

    /**
     * Supplied by the implementing class; called only for the first month loaded after a clear.
     */
    fun setStartAndEndDateOfCalendar()
    private fun handleAddVacations(response: Response<VacationsResponse>) {
        if (vacationsList != null && vacationsList!!.value != null) vacationsList!!.value!!.addAll(response.body()!!.vacations!!)
        // addAll changes the list in place, so the same instance is set again to notify observers.
        vacationsList!!.setValue(vacationsList!!.value)
    }

    fun onVacationsMonthChange(calendarDay: CalendarDay, forceRefreshing: Boolean) {
        selectedMonth = calendarDay
        val requestDate = DateUtils.convertCalendarDayToDateTime(calendarDay)
        // A forced refresh drops the month's cached events first so the new response does not add
        // them twice. Otherwise the selection is shown only while the new month matches the
        // selected day's month.
        if (forceRefreshing) removeAllInMonth(vacationsList!!.value, calendarDay.month) else if (selectedMonth.month != selectedDay!!.month) selectedVacationList!!.value = ArrayList() else selectedVacationList!!.value = selectedList
        // A month key is recorded before the request is sent, so switching back to a month whose
        // request is pending or finished sends nothing; a failed request keeps its key, set to
        // false, and is sent again.
        if (forceRefreshing || monthVacationsSentRequestMap[DateUtils.getDateTimeKeyOfMap(requestDate)] != true) sendVacationsRequest(requestDate)
    }

    private fun removeAllInMonth(events: MutableList<Event>?, month: Int) {
        // The change is made in place, without notifying observers; the refreshed response
        // notifies them later.
        if (events != null) events.removeAll { event ->
            val date = event.date
            date != null && date.monthOfYear == month
        }
    }

    fun getSelectedVacationDayList(selectedDay: CalendarDay?) {
        if (vacationsList!!.value != null) {
            // A selected day outside the shown month, or a list that has not loaded, falls through
            // to an empty selection.
            if (selectedDay!!.month == selectedMonth.month) {
                selectedList.clear()
                var i = 0
                val vacationListSize: Int = vacationsList!!.value!!.size
                while (i < vacationListSize) {
                    // An event matches only when its day, month and year all equal those of the
                    // selected day.
                    if (selectedDay.day == vacationsList!!.value!![i].date!!.dayOfMonth && selectedDay.month == vacationsList!!.value!![i].date!!.monthOfYear && selectedDay.year == vacationsList!!.value!![i].date!!.year) selectedList.add(Objects.requireNonNull(vacationsList!!.value!![i]))
                    i++
                }
                selectedVacationList!!.setValue(selectedList)
                return
            }
        }
        selectedVacationList!!.value = ArrayList()
    }
}
