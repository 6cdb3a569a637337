/*
 * Lets a screen receive dates chosen in a DatePickerFragment; setupDatePickerFragment shows the
 * picker with this object as its callback, which later gets onDateUpdated.
 */
package quateza.app.schoolapp.ui.addFiles.view

import androidx.fragment.app.FragmentManager
import java.util.Calendar
import kotlin.math.min

interface DatePickerCallback {
    fun onDateUpdated(year: Int, month: Int, dayOfMonth: Int)
    /**
     * The default minDate is the earlier of now and the preset date, so a preset date in the past
     * stays selectable.
     */
    fun setupDatePickerFragment(
        calendar: Calendar,
        supportFragmentManager: FragmentManager,
        minDate: Long = min(System.currentTimeMillis(), calendar.timeInMillis)
    ) {
        DatePickerFragment(calendar, this, minDate).show(supportFragmentManager, "DatePicker")
    }
}
