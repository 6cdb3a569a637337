/*
 * Backs the calendar screens for events, vacations and teacher and home absences. It implements
 * four view-model interfaces and forwards each overridden operation to that interface's default
 * body. It holds the shared state those defaults read and write: the selected day and month, the
 * per-month request maps and the live data the views observe. The UI picks a day with
 * setSelectedDay and a mode constant, which routes to the matching loaders. It also computes the
 * school-year date range from the current date.
 */
package quateza.app.schoolapp.ui.calendar.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.joda.time.DateTime
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.toCalendarDay
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.network.models.TeacherViolations
import quateza.app.schoolapp.network.models.Violation
import quateza.app.schoolapp.ui.calendar.view.ViolationStudent
import quateza.app.schoolapp.utils.DateUtils

class CalendarViewModel(application: Application) : BaseViewModel(application), EventsViewModel, VacationsViewModel, TeacherAbsencesViewModel, HomeAbsencesViewModel {

    companion object {
        /**
         * Mode values for setSelectedDay and forceSendRequest; any other value makes them load
         * nothing.
         */
        const val EVENTS_MODE = 1
        const val VACATION_MODE = 2
        const val ABSENCES_MODE = 3
    }

    enum class CalendarType {
        ABSENCES, EVENTS, VACATIONS
    }

    /*
    general fields
     */
    override var selectedDay: CalendarDay? = null
    /**
     * Re-exposes the base view model's network service, message event and success event under the
     * names the interfaces declare, so their defaults can use them.
     */
    override val currentNetworkService: NetworkService = networkService
    override var calendarType: CalendarType? = null
    var selectedTap: Int = 0

    /*
    events live data
     */
    override var eventsList: MutableLiveData<MutableList<Event>>? = MutableLiveData()
    override var selectedEventList: MutableLiveData<List<Event>>? = MutableLiveData()
    override var startDate: MutableLiveData<String> = MutableLiveData()
    override var endDate: MutableLiveData<String> = MutableLiveData()
    override val showMessageLiveEvent: SingleLiveEvent<String> = showMessage
    override val selectedList = ArrayList<Event>()
    override var currentSuccessDataLoaded: SingleLiveEvent<Boolean> = successDataLoaded
    /*
    monthChange live data
     */
    override var selectedMonth: CalendarDay
    /**
     * Per-month flags for events requests, read and written by the interface defaults; vacations
     * use their own map, so the two kinds track their months separately.
     */
    override var monthEventsSentRequestMap = HashMap<String, Boolean>()


    /*
    vacations live data
     */
    override var selectedVacationList: MutableLiveData<List<Event>>? = MutableLiveData()
    override var vacationsList: MutableLiveData<MutableList<Event>>? = MutableLiveData()
    override var monthVacationsSentRequestMap = HashMap<String, Boolean>()

    /*
    teacher absences live data
     */
    override var teacherViolationsStudentList: MutableLiveData<List<List<ViolationStudent>>>? = MutableLiveData()
    override var selectedTeacherDay: MutableLiveData<Int>? = MutableLiveData()
    override var selectedTeacherDelay: MutableLiveData<Int>? = MutableLiveData()


    /*
    edit or delete event
     */
    val startEditActivity = SingleLiveEvent<Int>()
    override val startDeleteConfirmationDialog: SingleLiveEvent<Void> = SingleLiveEvent()

    /*
    violations
     */
    override var absencesResult: MutableLiveData<Violation>? = MutableLiveData()
    override var delayResult: MutableLiveData<Violation>? = MutableLiveData()

    override var teacherAbsences: MutableLiveData<List<TeacherViolations>>? = MutableLiveData()
    override var teacherDelays: MutableLiveData<List<TeacherViolations>>? = MutableLiveData()


    init {
        // Start of the current month: the 17th of a month becomes the 1st of that same month.
        selectedMonth = DateTime.now().withDayOfMonth(1).toCalendarDay()
    }

    /**
     * Falls back to today until a day is picked, so it never returns null.
     */
    override val selectedDayOrToday: CalendarDay get() = if( selectedDay == null ) CalendarDay.today() else selectedDay!!

    /**
     * The day is stored before loading so that selectedDayOrToday returns the new selection.
     */
    fun setSelectedDay(selectedDay: CalendarDay, mode: Int) {
        this.selectedDay = selectedDay
        forceSendRequest(selectedDay, mode)
    }

    /**
     * Reloads data for a day without changing the stored selection; the mode picks which loaders
     * run.
     */
    fun forceSendRequest(selectedDay: CalendarDay, mode: Int) {
        when (mode) {
            EVENTS_MODE -> getSelectedEventDayList(selectedDay)
            VACATION_MODE -> getSelectedVacationDayList(selectedDay)
            // Absences mode runs three loaders for the same day, one after another: violated
            // students, absences and delays.
            ABSENCES_MODE -> {
                loadTeacherViolatedStudents(selectedDay)
                getSelectedTeacherAbsence(selectedDay)
                getSelectedTeacherDelays(selectedDay)
            }
        }
    }


    /*
    Events
     */
    override fun getSelectedEventDayList(day: CalendarDay?) {
        // Each override below only delegates to the named interface's default body; super<...>
        // picks which supertype supplies it when several are inherited.
        super<EventsViewModel>.getSelectedEventDayList(day)
    }

    override fun loadEvents() {
        super<EventsViewModel>.loadEvents()
    }

    override fun onDeleteButtonClicked(deleteAll: Boolean, event: Event) {
        super<EventsViewModel>.onDeleteButtonClicked(deleteAll, event)
    }

    override fun onEventsListChanged() {
        super<EventsViewModel>.onEventsListChanged()
    }

    override fun onEventsMonthChange(calendarDay: CalendarDay, force: Boolean) {
        super<EventsViewModel>.onEventsMonthChange(calendarDay, force)
    }

    /*
    Vacations
     */
    override fun getSelectedVacationDayList(day: CalendarDay?) {
        super<VacationsViewModel>.getSelectedVacationDayList(day)
    }

    override fun loadVacations() {
        super<VacationsViewModel>.loadVacations()
    }

    override fun onVacationsMonthChange(calendarDay: CalendarDay, force: Boolean) {
        super<VacationsViewModel>.onVacationsMonthChange(calendarDay, force)
    }

    override fun sendVacationsRequest(dateTime: DateTime) {
        super<VacationsViewModel>.sendVacationsRequest(dateTime)
    }

    /*
    HomeAbsences
     */
    override fun loadAbsences(refresh: Boolean) {
        super<HomeAbsencesViewModel>.loadAbsences(refresh)
    }

    /*
    TeacherAbsences
     */
    override fun getSelectedTeacherAbsence(day: CalendarDay?) {
        super<TeacherAbsencesViewModel>.getSelectedTeacherAbsence(day)
    }

    override fun getSelectedTeacherDelays(day: CalendarDay?) {
        super<TeacherAbsencesViewModel>.getSelectedTeacherDelays(day)
    }

    override fun loadTeacherAbsences(refresh: Boolean) {
        super<TeacherAbsencesViewModel>.loadTeacherAbsences(refresh)
    }

    override fun loadTeacherViolatedStudents(date: CalendarDay) {
        super<TeacherAbsencesViewModel>.loadTeacherViolatedStudents(date)
    }


    /*
    school year range: first of September to the end of August
     */
    override fun setStartAndEndDateOfCalendar() {
        startDate!!.value = DateUtils.getFormatDateYearMonthDay(getStartCalendarDateTime())
        endDate!!.value = DateUtils.getFormatDateYearMonthDay(getEndCalendarDateTime())
    }

    private fun getStartCalendarDateTime(): DateTime {
        var startTime = DateTime()
        // Before September the school year began in the previous calendar year: in May of year N
        // the start is the 1st of September of N-1, and from September on it is the 1st of
        // September of N.
        if (startTime.monthOfYear < 9) {
            startTime = startTime.withYear(startTime.year - 1)
        }
        // Setting the month first may clamp the day, for example from the 31st to the 30th for
        // September, and withMinimumValue then moves it to the 1st; the time of day stays that of
        // now.
        startTime = startTime.withMonthOfYear(9).dayOfMonth().withMinimumValue()
        return startTime
    }

    private fun getEndCalendarDateTime(): DateTime {
        var endTime = DateTime()
        // This mirrors the start: from September on, the year ends next August, otherwise it ends
        // this August.
        if (endTime.monthOfYear >= 9) {
            endTime = endTime.withYear(endTime.year + 1)
        }
        // August has 31 days, so withMaximumValue yields the 31st; the time of day is again kept
        // from now.
        return endTime.withMonthOfYear(8).dayOfMonth().withMaximumValue()
    }


}
