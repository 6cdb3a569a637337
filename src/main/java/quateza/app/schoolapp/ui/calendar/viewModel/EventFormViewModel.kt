/*
 * Holds the state of a form for creating or editing a calendar event and turns it into an
 * EventRequestBody for the network service. Three Calendar objects carry the start date and time,
 * the end time and the expiry date, and every change is published as formatted text through
 * LiveData fields for the screen. Editing starts with setEvent, which loads an existing Event into
 * that state. Each submit runs validateEvent, then prepareRequestData, then one asynchronous
 * request. A successful response is stored in eventsResponse, and from then on both submit methods
 * return without sending.
 */
package quateza.app.schoolapp.ui.calendar.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.deserializer.EventsResponse
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.network.models.EventRequestBody
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.isValidURL
import retrofit2.Response

class EventFormViewModel(application: Application) :
    BaseViewModel(application), EventAccountAuthenticationViewModel {

    companion object {
        /**
         * Twelve-hour pattern with a marker. It is used with Locale.US to parse stored times, so
         * "02:30 PM" becomes hour 14.
         */
        const val TIME_FORMAT = "hh:mm a"
        /**
         * Upper bound for end times, so the end never rolls past 23:59 into the next day.
         */
        const val MAX_HOURS = 23
        const val MAX_MINUTES = 59
        const val CALENDAR_AM = "AM"
        const val CALENDAR_PM = "PM"
        /**
         * Before parsing, setTimes replaces these markers with CALENDAR_AM and CALENDAR_PM,
         * because the US-locale parser only accepts the English markers.
         */
        const val CALENDAR_AM_ARABIC = "ص"
        const val CALENDAR_PM_ARABIC = "م"
    }

    var enableSwitchOnSuccess = false

    /**
     * Once non-null, both submit methods return at their first check, so each view model sends at
     * most one successful request.
     */
    var eventsResponse: EventsResponse? = null
    var eventName: String = ""
    var eventDescription: String = ""
    var eventLink: String = ""
    var startDate = ""
    var endDate = ""

    /**
     * All three calendars start at the current moment. The code reads only the hour and minute of
     * toCalendar, and only sets the year, month and day of expiryDateCalendar.
     */
    val expiryDateCalendar = Calendar.getInstance()
    val fromCalendar = Calendar.getInstance()
    val toCalendar = Calendar.getInstance()

    /**
     * Holds a repetition key; the value "never" means no expiry date is needed and none is sent.
     */
    val repeatLiveData = MutableLiveData<String>()
    val fromTimeCalendarLiveData = SingleLiveEvent<String>()
    val fromDateCalendarLiveData = SingleLiveEvent<String>()
    val toTimeCalendarLiveData = SingleLiveEvent<String>()
    /**
     * Null means the user has not picked an expiry date; checkExpiryDateFilled relies on this.
     */
    val expiryDateCalendarLiveData = SingleLiveEvent<String?>()
    val submitButtonStateLiveData = SingleLiveEvent<Boolean>()
    val hideBottomSheet = SingleLiveEvent<Int>()
    val showConfirmationDialog = SingleLiveEvent<Void>()

    override val linkTypeLiveData = MutableLiveData<String>()
    override val showWarningDialog = SingleLiveEvent<Int>()
    override val launchUrlLiveData = SingleLiveEvent<String>()
    override val toggleLinkAuthenticationView = SingleLiveEvent<Void>()

    init {
        repeatLiveData.value = "never"
        linkTypeLiveData.value = "none"
        setDateTimeLiveData()
        expiryDateCalendarLiveData.value = null
        submitButtonStateLiveData.value = false
    }

    /**
     * The button is enabled only with a non-empty name, and with an expiry date unless repetition
     * is "never".
     */
    fun updateSubmitButtonState() {
        submitButtonStateLiveData.value = (eventName.isNotEmpty()) && checkExpiryDateFilled()
    }

    private fun checkExpiryDateFilled(): Boolean {
        return ((repeatLiveData.value == "never") || (expiryDateCalendarLiveData.value != null))
    }

    /**
     * Calendar comparison uses the full instant, so the start's time of day and the expiry's time
     * fields both take part.
     */
    private fun checkExpiryDateAvailability(): Boolean {
        return fromCalendar <= expiryDateCalendar
    }

    /**
     * The title is force-unwrapped and throws if it is null. A description stored as the text
     * "null" counts as empty.
     */
    fun setEvent(event: Event) {
        eventName = event.title!!
        val isEmpty = event.description.isNullOrBlank() || event.description == "null"
        eventDescription = if (isEmpty) "" else event.description!!
        repeatLiveData.value = event.repetition
        // Maps the server's meeting type back to the form's link keys; prepareRequestData reverses
        // this, turning "url" and "none" into "normal".
        linkTypeLiveData.value = when {
            event.meetingType == "google" -> "google"
            event.meetingType == "zoom" -> "zoom"
            event.meetingType == "normal" && !event.link.isNullOrEmpty() -> "url"
            else -> "none"
        }
        fromCalendar[Calendar.YEAR] = event.startDate!!.year
        // Joda's monthOfYear runs from 1 to 12 while Calendar.MONTH runs from 0 to 11, so March
        // (3) becomes 2.
        fromCalendar[Calendar.MONTH] = event.startDate!!.monthOfYear - 1
        fromCalendar[Calendar.DAY_OF_MONTH] = event.startDate!!.dayOfMonth
        setTimes(event)
        // Passing false keeps the loaded end time instead of resetting it to one hour after the
        // start. This also fills the expiry text, so it is non-null afterwards.
        setDateTimeLiveData(false)
        eventLink = event.link ?: ""
    }

    /**
     * Mutates the passed event: its time strings keep the English markers after the call.
     */
    private fun setTimes(event: Event) {
        if (event.expirationDate != null) {
            expiryDateCalendar[Calendar.YEAR] = event.expirationDate!!.year
            expiryDateCalendar[Calendar.MONTH] = event.expirationDate!!.monthOfYear - 1
            expiryDateCalendar[Calendar.DAY_OF_MONTH] = event.expirationDate!!.dayOfMonth
        }
        // Arabic AM/PM markers are swapped for English ones so the time parses with Locale.US
        if (event.startTime != null) {
            val simpleDateFormat = SimpleDateFormat(TIME_FORMAT, Locale.US)
            event.startTime = event.startTime?.replace(CALENDAR_AM_ARABIC, CALENDAR_AM);
            event.startTime = event.startTime?.replace(CALENDAR_PM_ARABIC, CALENDAR_PM);
            // A string that does not match TIME_FORMAT makes parse throw a ParseException.
            // Date.hours gives 0–23, so "12:15 AM" yields hour 0.
            val date = simpleDateFormat.parse(event.startTime)
            fromCalendar[Calendar.HOUR_OF_DAY] = date.hours
            fromCalendar[Calendar.MINUTE] = date.minutes
        }
        if (event.endTime != null) {
            event.endTime = event.endTime?.replace(CALENDAR_AM_ARABIC, CALENDAR_AM);
            event.endTime = event.endTime?.replace(CALENDAR_PM_ARABIC, CALENDAR_PM);
            val simpleDateFormat = SimpleDateFormat(TIME_FORMAT, Locale.US)
            val date = simpleDateFormat.parse(event.endTime)
            toCalendar[Calendar.HOUR_OF_DAY] = date.hours
            toCalendar[Calendar.MINUTE] = date.minutes
        }
    }

    fun onFromTimeUpdated(fromTimeHour: Int, fromTimeMinute: Int) {
        // Keep the current span between start and end time when the start time moves
        val spanHours = toCalendar[Calendar.HOUR_OF_DAY] - fromCalendar[Calendar.HOUR_OF_DAY]
        // The span must be read before fromCalendar is overwritten below; otherwise it would
        // measure against the new start.
        val spanMinutes = toCalendar[Calendar.MINUTE] - fromCalendar[Calendar.MINUTE]
        fromCalendar[Calendar.HOUR_OF_DAY] = fromTimeHour
        fromCalendar[Calendar.MINUTE] = fromTimeMinute
        fromTimeCalendarLiveData.value =
            DateUtils.convertCalendarDayToTime(getApplication(), fromCalendar)
        // Example: start 10:15 and end 11:45 give a span of 1 h 30 min, so a new start of 13:00
        // moves the end to 14:30. A new start of 23:10 with a one-hour span gives 24, which is
        // clamped to 23:59.
        var totalHours = fromTimeHour + spanHours
        var totalMinutes = fromTimeMinute + spanMinutes
        if (totalHours > MAX_HOURS) {
            totalHours = MAX_HOURS
            totalMinutes = MAX_MINUTES
        }
        onToTimeUpdated(totalHours, totalMinutes)
    }

    /**
     * The month is zero-based, as Calendar and Android date pickers use.
     */
    fun onFromDateUpdated(year: Int, month: Int, dayOfMonth: Int) {
        fromCalendar[Calendar.YEAR] = year
        fromCalendar[Calendar.MONTH] = month
        fromCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        fromDateCalendarLiveData.value = DateUtils.getDateFormatMessageItem(
            DateUtils.convertCalendarToDateTime(fromCalendar),
            getApplication<Application>().resources.getString(R.string.date_format)
        )
        // If an expiry date is already set and now falls before the new start, it is moved to the
        // start's date.
        if (!checkExpiryDateAvailability() && expiryDateCalendarLiveData.value != null)
            onExpiryDateUpdated(year, month, dayOfMonth)
    }

    private fun prepareRequestData(): EventRequestBody {
        val expiryDate =
            if (repeatLiveData.value == "never") "" else
                DateTime(expiryDateCalendar).toString("yyyy-MM-dd")
        // linkTypeLiveData.value is only unwrapped when it is neither "url" nor "none".
        val meetingType = if (linkTypeLiveData.value == "url" ||
            linkTypeLiveData.value == "none"
        ) "normal" else linkTypeLiveData.value!!

        val link = if (linkTypeLiveData.value == "none") "" else eventLink
        return EventRequestBody(
            title = eventName,
            description = eventDescription,
            start_date = DateUtils.getFormatDateYearMonthDay(
                DateUtils.convertCalendarToDateTime(fromCalendar)
            ),
            start_time = getStartTimeInEnglishLanguage(),
            end_time = getEndTimeInEnglishLanguage(),
            repetition = repeatLiveData.value!!,
            link = link,
            expiration_date = expiryDate,
            meeting_type = meetingType
        )
    }

    /**
     * Sent in TIME_FORMAT with Locale.US digits and markers; Calendar.HOUR's 0 stands for 12, so
     * 12:05 PM is sent as "12:05 PM".
     */
    private fun getEndTimeInEnglishLanguage(): String {
        val timeAmPm = if (toCalendar[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"
        val hour = toCalendar[Calendar.HOUR].let { if (it == 0) 12 else it }
        val minute = toCalendar[Calendar.MINUTE]
        return String.format(Locale.US, "%02d:%02d %s", hour, minute, timeAmPm)
    }

    /**
     * Uses the same format as the end time. Midnight plus 30 minutes gives HOUR 0, which is sent
     * as "12:30 AM".
     */
    private fun getStartTimeInEnglishLanguage(): String {
        val timeAmPm = if (fromCalendar[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"
        val hour = fromCalendar[Calendar.HOUR].let { if (it == 0) 12 else it }
        val minute = fromCalendar[Calendar.MINUTE]
        return String.format(Locale.US, "%02d:%02d %s", hour, minute, timeAmPm)
    }

    /**
     * A null link type fails. Zoom and Google links pass only when eventUser holds the matching
     * authenticated email.
     */
    private fun isValidLink(): Boolean {
        val currentLinkSelected = linkTypeLiveData.value ?: return false
        return when (currentLinkSelected) {
            "none" -> true
            "zoom" -> (!eventUser?.authenticatedZoomEmail.isNullOrEmpty())
            "google" -> (!eventUser?.authenticatedGmail.isNullOrEmpty())
            "url" -> ((eventLink.isNotEmpty()) && eventLink.isValidURL())
            else -> false
        }
    }

    fun onAddEventSubmitButtonClicked() {
        // Blocks double taps while a request is in flight, and blocks any resend after success.
        if (loadingDialogLiveEvent.value == true || eventsResponse != null)
            return
        if (validateEvent())
            return
        val requestData = prepareRequestData()
        // The loading flag is set before the call and cleared in each of the three callbacks.
        loadingDialogLiveEvent.value = true
        networkService.createEvent(requestData)?.enqueue(object :
            BaseNetworkCallback<EventsResponse>(getApplication()) {
            override fun onSuccessful(response: Response<EventsResponse>) {
                eventsResponse = response.body()
                loadingDialogLiveEvent.value = false
                showConfirmationDialog.call()
            }

            override fun onErrorMessage(code: Int, message: String) {
                loadingDialogLiveEvent.value = false
                showMessage.value = message
            }

            override fun onNetworkError() {
                loadingDialogLiveEvent.value = false
                showMessage.value = getApplication<Application>().getString(R.string.network_error)
            }
        })
    }

    fun onEditEventSubmitButtonClicked(id: Int, updateAll: Boolean) {
        if (loadingDialogLiveEvent.value == true || eventsResponse != null)
            return
        if (validateEvent())
            return
        val requestData = prepareRequestData()
        loadingDialogLiveEvent.value = true
        // updateAll is sent as 1 or 0.
        networkService.updateEvent(requestData, id, if (updateAll) 1 else 0)?.enqueue(object :
            BaseNetworkCallback<EventsResponse>(getApplication()) {
            override fun onSuccessful(response: Response<EventsResponse>) {
                eventsResponse = response.body()
                loadingDialogLiveEvent.value = false
                showConfirmationDialog.call()
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
                loadingDialogLiveEvent.value = false
            }

            override fun onNetworkError() {
                showMessage.value = getApplication<Application>().getString(R.string.network_error)
                loadingDialogLiveEvent.value = false
            }
        })
    }

    // Returns true when a warning was shown and the request must not be sent
    private fun validateEvent(): Boolean {
        // The link check runs first, so a link warning takes precedence over the same-time
        // warning.
        if (!isValidLink()) {
            showWarningDialog.value =
                if (linkTypeLiveData.value == "url") R.string.event_valid_url_warning
                else R.string.event_sign_in_warning
            return true
        } else if (fromCalendar[Calendar.HOUR_OF_DAY] == toCalendar[Calendar.HOUR_OF_DAY] &&
            fromCalendar[Calendar.MINUTE] == toCalendar[Calendar.MINUTE]
        ) {
            showWarningDialog.value = R.string.same_times_error
            return true
        }
        return false
    }

    /**
     * Only the date fields change; the time fields keep the values from creation.
     */
    fun onExpiryDateUpdated(year: Int, month: Int, dayOfMonth: Int) {
        expiryDateCalendar[Calendar.YEAR] = year
        expiryDateCalendar[Calendar.MONTH] = month
        expiryDateCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        expiryDateCalendarLiveData.value = DateUtils.getDateFormatMessageItem(
            DateUtils.convertCalendarToDateTime(expiryDateCalendar),
            getApplication<Application>().resources.getString(R.string.date_format)
        )
    }

    /**
     * Only the time of day is changed; the date fields of toCalendar are left untouched.
     */
    fun onToTimeUpdated(hourOfDay: Int, minute: Int) {
        toCalendar[Calendar.HOUR_OF_DAY] = hourOfDay
        toCalendar[Calendar.MINUTE] = minute
        toTimeCalendarLiveData.value =
            DateUtils.convertCalendarDayToTime(getApplication(), toCalendar)
    }

    /**
     * With setTo true, the end is placed one hour after the start, so 14:20 gives 15:20 and 23:40
     * gives 23:59. It then publishes all four display texts.
     */
    private fun setDateTimeLiveData(setTo: Boolean = true) {
        if (setTo) {
            toCalendar[Calendar.HOUR_OF_DAY] = setToHoursOneHourSpan(fromCalendar[Calendar.HOUR_OF_DAY])
            toCalendar[Calendar.MINUTE] = setToMinutesOneHourSpan(
                fromCalendar[Calendar.HOUR_OF_DAY],
                fromCalendar[Calendar.MINUTE]
            )
        }
        fromTimeCalendarLiveData.value =
            DateUtils.convertCalendarDayToTime(getApplication(), fromCalendar)
        toTimeCalendarLiveData.value =
            DateUtils.convertCalendarDayToTime(getApplication(), toCalendar)
        fromDateCalendarLiveData.value = DateUtils.getDateFormatMessageItem(
            DateUtils.convertCalendarToDateTime(fromCalendar),
            getApplication<Application>().resources.getString(R.string.date_format)
        )
        expiryDateCalendarLiveData.value = DateUtils.getDateFormatMessageItem(
            DateUtils.convertCalendarToDateTime(expiryDateCalendar),
            getApplication<Application>().resources.getString(R.string.date_format)
        )
    }

    private fun setToHoursOneHourSpan(hour: Int): Int {
        return if (hour < MAX_HOURS) hour + 1 else MAX_HOURS
    }

    private fun setToMinutesOneHourSpan(hour: Int, minute: Int): Int {
        // For a start hour of 23, the minutes become 59 to match the clamped hour.
        return if (hour >= MAX_HOURS) MAX_MINUTES else minute
    }

    /**
     * Only name changes re-evaluate the submit button; description and link edits do not.
     */
    fun onNameTextChanged(name: String) {
        eventName = name
        updateSubmitButtonState()
    }

    fun onDescriptionTextChanged(description: String) {
        eventDescription = description
    }

    fun onLinkTextChanged(link: String) {
        eventLink = link
    }

    fun hideBottomSheet(type: Int) {
        hideBottomSheet.value = type
    }
}
