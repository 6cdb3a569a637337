/*
 * Turns Joda DateTime values, calendar-widget days and java.util.Calendar instances into map keys,
 * clock strings and relative phrases for display. Companion functions are static helpers that need
 * no instance, while the instance methods read string resources through the constructor's context.
 * formatVoteDate measures the time left until a deadline and formatDate measures the time since a
 * message. Each picks a phrase by how many whole days, hours or minutes its Duration holds, then
 * hands off to a narrower helper. The stored SharedPreferencesManager language decides whether
 * dates get an Arabic locale plus LocalizationUtils.convertNumbersToArabic, and most results pass
 * through LocalizationUtils.getInputNumberLocalizedFormat.
 */
package quateza.app.schoolapp.utils

import android.content.Context

import com.prolificinteractive.materialcalendarview.CalendarDay

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

import quateza.app.schoolapp.R

/**
 * Utility functions for handling date-related operations
 */
 class DateUtils(var context: Context) {

    companion object {
        private const val DASH = "-"
        private const val TWO_DECIMAL_FORMAT = "%02d"

        const val ARABIC = "ar"

        const val NUMBER_ONE = 1
        const val NUMBER_TWO = 2
        const val NUMBER_TEN = 10
        const val ZERO = 0
        const val NUMBER_THREE = 3


        /**
         * Builds the start of that day (00:00:00) in the default time zone, passing the
         * CalendarDay fields unchanged to the DateTime constructor.
         */
        @JvmStatic
        fun convertCalendarDayToDateTime(calendarDay: CalendarDay): DateTime {
            return DateTime(calendarDay.year, calendarDay.month, calendarDay.day, 0, 0, 0)
        }

        /**
         * Get the CalendarDay for the given year, month and day
         */
        @JvmStatic
        fun getCalendarDay(year: Int, month: Int, day: Int): CalendarDay {
            return CalendarDay.from(year, month, day)
        }

        /**
         * Get the date key of the map, built from the first day of the month of the given date
         * @param dateTime DateTime |
         * @return String
         */
        @JvmStatic
        fun getDateTimeKeyOfMap(dateTime: DateTime): String {
            // Moves to day 1 of the same month and keeps the time, so every date in a month maps
            // to one key: 2020-01-25 gives "2020-01-01".
            val minimumValueDateTime = dateTime.dayOfMonth().withMinimumValue()
            return getFormatDateYearMonthDay(minimumValueDateTime)
        }

        /**
         * Get the DateTime in yyyy-mm-dd format
         */
        @JvmStatic
        fun getFormatDateYearMonthDay(dateTime: DateTime): String {
            // IF DATE = 2020 1 25 --> 2020-01-25
            return String.format(Locale.ENGLISH, "%04d", dateTime.year) + DASH +
                    String.format(Locale.ENGLISH, TWO_DECIMAL_FORMAT, dateTime.monthOfYear) + DASH +
                    String.format(Locale.ENGLISH, TWO_DECIMAL_FORMAT, dateTime.dayOfMonth)
        }


        fun getDateFormatMessageItem(dateTime: DateTime, dateFormat: String): String {

            return if (SharedPreferencesManager.getInstance().language == ARABIC) {
                val parsedStringDate = dateTime.toString(dateFormat, Locale(SharedPreferencesManager.getInstance().language ?: ARABIC))
                LocalizationUtils.convertNumbersToArabic(parsedStringDate)
            } else {
                dateTime.toString(dateFormat)
            }
        }
        /**
         * Convert the Selected calendar day to 12h time format
         */
        fun convertCalendarDayToTime(context: Context, calendar: Calendar): String {
            // Calendar.HOUR is the 12-hour field, running from 0 to 11, so noon and midnight both
            // read 0.
            val hour = calendar.get(Calendar.HOUR)
            val minute = calendar.get(Calendar.MINUTE)
            val timeStamp = if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                context.getString(R.string.am)
            } else {
                context.getString(R.string.pm)
            }
            // Maps 0 to 12, so 00:05 shows "12:05" with the AM string and 13:07 shows "01:07" with
            // the PM string.
            val filterHour = if (hour == 0) {
                12
            } else {
                hour
            }
            // Locale.ENGLISH keeps ASCII digits and two-digit padding until the whole string is
            // localized at the end.
            val twoDigitsHour = String.format(Locale.ENGLISH, TWO_DECIMAL_FORMAT, filterHour)
            val twoDigitMinute = String.format(Locale.ENGLISH, TWO_DECIMAL_FORMAT, minute)
            val selectedTime = "$twoDigitsHour:$twoDigitMinute $timeStamp"
            return LocalizationUtils.getInputNumberLocalizedFormat(selectedTime)
        }


        fun convertCalendarToDateTime(calendar: Calendar): DateTime {
            val timeZone = calendar.timeZone
            // Keeps both the instant and the Calendar's own zone; DateTimeZone.forID throws
            // IllegalArgumentException for an ID that Joda does not recognize.
            val dateTimeZone = DateTimeZone.forID(timeZone.id)
            return DateTime(calendar.timeInMillis, dateTimeZone)
        }
    }

    /**
     * Format the remaining time until the vote ends
     * @param dateTime DateTime of the vote end day
     * @return the time left from the current time
     */
    fun formatVoteDate(dateTime: DateTime): String {
        val currentDate = DateTime().withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        // Measures up to one day after dateTime, and standardDays truncates to whole days.
        // Example: now is Monday 10:00 and dateTime is Wednesday 00:00, so the target is Thursday
        // 00:00 and the span is 2 days 14 hours. standardDays is then 2, and the day branch
        // returns the two-day string.
        val voteEndDateTime = Duration(currentDate, dateTime.plusDays(1))
        return when {
            // With under 24 hours left, the hour wording applies; the next branch takes any other
            // count up to 6.
            voteEndDateTime.standardDays.toInt() == 0 -> {
                LocalizationUtils.getInputNumberLocalizedFormat(getVoteDateHourFormat(voteEndDateTime))
            }
            voteEndDateTime.standardDays.toInt() <= 6 -> {
                LocalizationUtils.getInputNumberLocalizedFormat(getVoteDateDayFormat(voteEndDateTime))
            }
            else -> {
                getVoteDateWeekOrDayFormat(voteEndDateTime, dateTime)
            }
        }
    }

    /**
     * Exactly 7 whole days uses the one-week string. Longer spans show the vote's own date,
     * without the added day, inside the ends_in pattern through setDateDay.
     */
    private fun getVoteDateWeekOrDayFormat(voteEndDateTime: Duration, serverDateTime: DateTime): String {
        return if (voteEndDateTime.standardDays.toInt() == 7) {
            LocalizationUtils.getInputNumberLocalizedFormat(
                context.resources
                    .getString(R.string.end_in_one_week)
            )
        } else {
            String.format(
                context.resources.getString(R.string.ends_in),
                setDateDay(serverDateTime)
            )
        }
    }

    /**
     * Counts of 1 and 2 have their own strings; any other count is passed as a Long into the
     * three-to-ten-days pattern.
     */
    private fun getVoteDateDayFormat(voteEndDateTime: Duration): String {
        return when (voteEndDateTime.standardDays.toInt()) {
            1 -> {
                context.resources.getString(R.string.end_in_one_day)
            }
            2 -> {
                context.resources.getString(R.string.end_in_two_days)
            }
            else -> {
                String.format(
                    context.resources.getString(R.string.end_in_three_to_ten_days),
                    voteEndDateTime.standardDays
                )
            }
        }
    }

    /**
     * Only called while under a day remains, so standardHours is below 24. Counts 0 and 1 share
     * the one-hour string, so 40 minutes left reads as one hour.
     */
    private fun getVoteDateHourFormat(voteEndDateTime: Duration): String {
        return when (voteEndDateTime.standardHours.toInt()) {
            in  0..1 -> {
                context.resources.getString(R.string.end_in_one_hour)
            }
            2 -> {
                context.resources.getString(R.string.end_in_two_hours)
            }
            in 3..10 -> {
                String.format(
                    context.resources.getString(R.string.end_in_three_to_ten_hours),
                    voteEndDateTime.standardHours
                )
            }
            else -> {
                String.format(
                    context.resources.getString(R.string.end_in_hours),
                    voteEndDateTime.standardHours
                )
            }
        }
    }

    /**
     * Format message publish date and time difference
     * @param serverDate DateTime of the current message
     * @return the time difference with the current time
     */
    fun formatDate(serverDate: DateTime): String {
        // The span runs from the message time to now.
        val currentDate = DateTime()
        val diff: Duration = Duration(serverDate, currentDate)

        var date: String = when {
            diff.standardDays.toInt() == 0 -> setDateHour(diff)
            // standardDays counts whole 24-hour periods, so 1 means 24 to 47 hours ago, not the
            // previous calendar day.
            diff.standardDays.toInt() == 1 -> {
                context.resources
                    .getString(R.string.yesterday)
            }
            else -> setDateDay(serverDate)
        }
        // Every branch, including plain resource strings, goes through number localization before
        // it is returned.
        date = LocalizationUtils.getInputNumberLocalizedFormat(date)
        return date
    }

    /**
     * Handle date format with hours format
     *
     * @param diff time passed since the date
     * @return hour format
     */

    private fun setDateHour(diff: Duration): String {
        var date: String? = null
        // Under one hour defers to minute wording; 1 and 2 hours use fixed strings, while 3 to 10
        // and larger counts fill a %d pattern with standardHours.
        when (diff.standardHours.toInt()) {
            ZERO -> date = setDateMinutes(diff)
            NUMBER_ONE -> date = context.resources.getString(R.string.one_hour_ago)
            NUMBER_TWO -> date = context.resources.getString(R.string.two_hours_ago)
            in NUMBER_THREE..NUMBER_TEN -> date = String.format(
                context.resources.getString(R.string.three_to_ten_hours_ago), diff
                    .standardHours
            )
            else -> date = String.format(
                context.resources.getString(R.string.hours_ago), diff
                    .standardHours
            )
        }
        return date
    }

    /**
     * Handle date format with minutes format
     *
     * @param diff time passed since the date
     * @return minutes format
     */
    private fun setDateMinutes(diff: Duration): String {
        var date: String? = null
        // Under one minute falls through to the seconds string; 7 minutes 50 seconds truncates to
        // 7 and uses the three-to-ten pattern.
        when (diff.standardMinutes.toInt()) {
            0 -> date = setDateSeconds()
            NUMBER_ONE -> date = context.resources.getString(R.string.one_minute_ago)
            NUMBER_TWO -> date = context.resources.getString(R.string.two_minutes_ago)
            in NUMBER_THREE..NUMBER_TEN -> date = String.format(
                context.resources
                    .getString(R.string.three_to_ten_minutes_ago), diff.standardMinutes
            )
            else -> date = String.format(
                context.resources.getString(R.string.minutes_ago),
                diff.standardMinutes
            )
        }
        return date
    }

    /**
     * Handle date format with seconds format
     *
     * @return seconds format
     */
    private fun setDateSeconds(): String {
        return context.resources.getString(R.string.a_few_seconds_ago)
    }

    /**
     * Handle date format with days format
     *
     * @param serverDate date to format
     * @return the date in the date_format pattern
     */
    private fun setDateDay(serverDate: DateTime): String {
        val date: String
        // Compares against the literal "ar", the same value as ARABIC. The Arabic path formats
        // with an Arabic locale and then converts digits; the other path uses the default locale.
        if (SharedPreferencesManager.getInstance().language == "ar") {
            val parsedStringDate = serverDate.toString(context.resources.getString(R.string.date_format), Locale(SharedPreferencesManager.getInstance().language))
            date = LocalizationUtils.convertNumbersToArabic(parsedStringDate)
        } else {
            date = serverDate.toString(context.resources.getString(R.string.date_format))
        }
        return date
    }

    /**
     *  Handle Due date with days format
     */
    fun formatDate(dueToDate: DateTime, dueDateFormat: String?): String {
        // Always formats in the stored language's locale, with no separate Arabic branch, and
        // leaves digit handling to LocalizationUtils.getInputNumberLocalizedFormat.
        val parsedStringDate = dueToDate.toString(dueDateFormat, Locale(SharedPreferencesManager.getInstance().language))
        return LocalizationUtils.getInputNumberLocalizedFormat(parsedStringDate)
    }

}
