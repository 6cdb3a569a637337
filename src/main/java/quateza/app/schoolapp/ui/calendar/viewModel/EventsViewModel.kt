/*
 * Keeps an in-memory cache of calendar events, loaded one month at a time, plus the event list for
 * the selected day. loadEvents empties the cache and the request map and then fetches the month of
 * selectedDay. onEventsMonthChange fetches further months unless their key is already marked, and
 * each response either sets the first month or is appended to eventsList. getSelectedEventDayList
 * filters that cache for one day. A delete clears everything and force-reloads the displayed
 * month.
 */
package quateza.app.schoolapp.ui.calendar.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.ArrayList
import java.util.HashMap
import org.joda.time.DateTime
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.EventsResponse
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.notifyObserver
import retrofit2.Response

interface EventsViewModel {
    val eventsList: MutableLiveData<MutableList<Event>>?
    val selectedEventList: MutableLiveData<List<Event>>?
    val selectedList : MutableList<Event>
    val selectedDay : CalendarDay?
    var selectedMonth : CalendarDay
    /**
     * Keyed by DateUtils.getDateTimeKeyOfMap. True is set when a request is sent, and false after
     * an error so that the month can be requested again.
     */
    var monthEventsSentRequestMap: HashMap<String, Boolean>
    val currentNetworkService : NetworkService
    val currentSuccessDataLoaded : SingleLiveEvent<Boolean>
    val startDate: MutableLiveData<String>
    val endDate: MutableLiveData<String>
    val showMessageLiveEvent: SingleLiveEvent<String>
    val startDeleteConfirmationDialog : SingleLiveEvent<Void>
    val loadingDialogLiveEvent: SingleLiveEvent<Boolean>
    val calendarType: CalendarViewModel.CalendarType?

    fun setStartAndEndDateOfCalendar()

    fun loadEvents(){
        // Reassigns the current value so that observers get it once more before it is set to null.
        notifyEventsList(this)
        clearEventsData(this)
        clearEventsSelectedList(this)
        // Requires a selected day, otherwise this throws.
        sendEventsRequest(this, DateUtils.convertCalendarDayToDateTime(selectedDay!!))
    }

    private fun notifyEventsList(model: EventsViewModel) {
        if (model.eventsList!!.value != null) {
            model.eventsList!!.value = model.eventsList!!.value
        }
    }

    private fun clearEventsData(model: EventsViewModel) {
        model.eventsList!!.value = null
        model.monthEventsSentRequestMap = HashMap()
    }

    private fun clearEventsSelectedList(model: EventsViewModel) {
        model.selectedList.clear()
        model.selectedEventList!!.value = model.selectedList
    }

    private fun sendEventsRequest(model: EventsViewModel, fromDate: DateTime) {
        // Requests the whole month around fromDate: any day of a 30-day month gives day 1 through
        // day 30.
        val startDate = fromDate.dayOfMonth().withMinimumValue()
        val endDate = fromDate.dayOfMonth().withMaximumValue()

        // Marked before the response arrives, so switching back to this month while the request is
        // in flight does not send it twice.
        model.monthEventsSentRequestMap[DateUtils.getDateTimeKeyOfMap(fromDate)] = true
        model.currentNetworkService
            .getEvents(DateUtils.getFormatDateYearMonthDay(startDate), DateUtils.getFormatDateYearMonthDay(endDate))
            ?.enqueue(object : BaseNetworkCallback<EventsResponse>((model as BaseViewModel).getApplication<Application>(),
                (model as BaseViewModelContract))
            {
                override fun onSuccessful(response: Response<EventsResponse>) {
                    model.currentSuccessDataLoaded.value = true
                    // A non-null list means a month is already cached, so results are appended.
                    // Null means this is the first response since the cache was cleared.
                    if (model.eventsList!!.value != null) {
                        handleAddEvents(model, response)
                    } else {
                        handleAddEventsFirstMonth(model, response)
                    }
                    // Only the EVENTS calendar type rebuilds the selected-day list after a load.
                    if (model.calendarType == CalendarViewModel.CalendarType.EVENTS) {
                        model.getSelectedEventDayList(model.selectedDay)
                    }
                }

                override fun onErrorMessage(code: Int, message: String) {
                    // Reset so that a later month change retries this month.
                    model.monthEventsSentRequestMap[DateUtils.getDateTimeKeyOfMap(fromDate)] = false
                    model.showMessageLiveEvent.value = message
                }
            })
    }

    private fun handleAddEvents(
        model: EventsViewModel,
        response: Response<EventsResponse>,
    ) {
        // Throws if the response has no body or no events.
        model.eventsList?.value?.addAll(response.body()?.events!!)
        model.eventsList?.notifyObserver()
    }

    fun getSelectedEventDayList(selectedDay: CalendarDay?) {
        // Compares months only, not years. selectedDay is checked only when events are cached, and
        // it throws there if it is null.
        if (eventsList!!.value != null && selectedDay!!.month == selectedMonth.month) {
            selectedList.clear()
            for (event: Event in eventsList!!.value!!) {
                // event.date must be non-null here. Undated events throw.
                if (selectedDay.day == event.date!!.dayOfMonth &&
                        selectedDay.month == event.date.monthOfYear &&
                        selectedDay.year == event.date.year
                ) {
                    selectedList.add(event)
                }
            }
            // The same selectedList instance is posted each time.
            selectedEventList!!.value = selectedList
        } else {
            selectedEventList!!.value = arrayListOf()
        }
    }

    fun onEventsMonthChange(calendarDay: CalendarDay, forceRefreshing: Boolean) {
        selectedMonth = calendarDay
        val currentCalendarDateTime = DateUtils.convertCalendarDayToDateTime(calendarDay)

        if (forceRefreshing) {
            // Drops cached events in this month number of any year. The forced request below then
            // skips the already-requested check.
            removeAllInMonth(eventsList!!.value, calendarDay.month)
        } else {
            // Without forcing, the selected day's events are shown only when the displayed month
            // contains that day.
            if (selectedMonth.month != selectedDay!!.month) {
                selectedEventList!!.value = ArrayList()
            } else {
                selectedEventList!!.value = selectedList
            }
        }
        // For example, going back to a month that has already been loaded returns here and does
        // not send a request.
        if (!forceRefreshing && monthEventsSentRequestMap[DateUtils.getDateTimeKeyOfMap(currentCalendarDateTime)] == true) {
            return
        }
        sendEventsRequest(this, currentCalendarDateTime)
    }

    private fun removeAllInMonth(eventList: MutableList<Event>?, month: Int) {
        // Undated events are never removed.
        eventList?.removeAll { e ->
            e.date != null && e.date.monthOfYear == month
        }
    }

    private fun handleAddEventsFirstMonth(
        model: EventsViewModel,
        response: Response<EventsResponse>,
    ) {
        model.setStartAndEndDateOfCalendar()
        // A missing body sets the list to null, so the next response is again treated as the first
        // month.
        model.eventsList?.value = response.body()?.events as MutableList<Event>?
    }

    fun onDeleteButtonClicked(deleteAll: Boolean, event: Event) {
        loadingDialogLiveEvent.value=true
        currentNetworkService
            .deleteEvent(event.id, if (deleteAll) 1 else 0)
            ?.enqueue(object : BaseNetworkCallback<EventsResponse>((this as BaseViewModel).getApplication<Application>()) {
                override fun onSuccessful(body: Response<EventsResponse>) {
                    loadingDialogLiveEvent.value=false
                    // The list is reloaded before the confirmation dialog event fires.
                    onEventsListChanged()
                    startDeleteConfirmationDialog.call()
                }

                override fun onErrorMessage(code: Int, message: String) {
                    loadingDialogLiveEvent.value=false
                    showMessageLiveEvent.value = message
                }

                override fun onNetworkError() {
                    loadingDialogLiveEvent.value=false
                    showMessageLiveEvent.value = (this@EventsViewModel as BaseViewModel).getApplication<Application>()
                        .getString(R.string.network_error)
                }
            })
    }

    fun onEventsListChanged(){
        // The list is emptied in place rather than set to null, so the reload below is appended by
        // handleAddEvents. A list that was already null stays null and takes the first-month path.
        monthEventsSentRequestMap.clear()
        eventsList!!.value?.clear()
        onEventsMonthChange(selectedMonth, true)
    }

}
