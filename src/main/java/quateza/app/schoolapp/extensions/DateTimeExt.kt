/*
 * Converts a Joda DateTime to a CalendarDay from its year, month and day, dropping time of day.
 */
package quateza.app.schoolapp.extensions

import com.prolificinteractive.materialcalendarview.CalendarDay

import org.joda.time.DateTime

fun DateTime.toCalendarDay() : CalendarDay {
    return CalendarDay.from(this.year, this.monthOfYear, this.dayOfMonth)
}
