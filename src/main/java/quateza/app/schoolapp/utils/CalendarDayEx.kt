/*
 * Converts a CalendarDay to text via its date's toString.
 */
package quateza.app.schoolapp.utils

import com.prolificinteractive.materialcalendarview.CalendarDay

fun CalendarDay.toDateString() = date.toString()
