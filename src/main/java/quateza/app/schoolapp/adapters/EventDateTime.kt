/*
 * Builds the display text for an event's date and optional time range and passes it to a callback,
 * which each path calls exactly once. Implementers supply the context used to read the date
 * format. When the saved language is Arabic, the date is formatted with an Arabic locale and its
 * digits are converted by LocalizationUtils.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import java.util.Locale
import org.joda.time.DateTime
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

interface EventDateTime {

    val context: Context?

    fun renderDateTime(event: Event, onDateSet: (String?) -> Unit) {
        val eventDateString: String?
        if (SharedPreferencesManager.getInstance().language == "ar") {
            // Unlike the other branch, this one requires a non-null date and throws if it is
            // missing.
            val date: DateTime = event.date!!
            eventDateString = LocalizationUtils.convertNumbersToArabic(
                date.toString(
                    context?.resources?.getString(R.string.date_format),
                    Locale(SharedPreferencesManager.getInstance().language)
                )
            )
            val eventWithTimeAndStartAndEndDates = if (event.hasTimes()) event else null
            eventWithTimeAndStartAndEndDates?.let { event ->
                val startTimeString = LocalizationUtils.convertNumbersToArabic(event.startTime!!)
                val endTimeString = LocalizationUtils.convertNumbersToArabic(event.endTime!!)
                // With startTime "09:00" and endTime "10:30", the suffix is "  09:00 - 10:30": two
                // spaces, then the range, appended directly after the date. The return skips the
                // date-only callback below.
                val eventTimeString = "  $startTimeString - $endTimeString"
                onDateSet(eventDateString + eventTimeString)
                return
            }
            onDateSet(eventDateString)
        } else {
            eventDateString = event.date?.toString(
                context?.resources?.getString(R.string.date_format)
            )
            val eventWithTimeAndStartAndEndDates = if (event.hasTimes()) event else null
            eventWithTimeAndStartAndEndDates?.let { event ->
                val startTimeString = event.startTime
                val endTimeString = event.endTime
                val eventTimeString = "  $startTimeString - $endTimeString"
                onDateSet(eventDateString + eventTimeString)
                return
            }
            onDateSet(eventDateString)
        }
    }
}
