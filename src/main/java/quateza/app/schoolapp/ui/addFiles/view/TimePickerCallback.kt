/*
 * Lets an implementer open a time picker dialog, whose chosen hour and minute come back through
 * onTimeUpdated.
 */
package quateza.app.schoolapp.ui.addFiles.view

import android.content.Context
import androidx.fragment.app.FragmentManager
import java.util.Calendar

interface TimePickerCallback {
    fun onTimeUpdated(hourOfDay: Int, minute: Int)

    /**
     * A non-null minCalendar limits the picker's earliest selectable time.
     */
    fun setupTimePickerFragment(context: Context, calendar: Calendar, supportFragmentManager: FragmentManager, minCalendar: Calendar? = null) {
        val timePicker = TimePickerFragment(context, calendar, this, minCalendar)
        val dialog = timePicker.onCreateDialog()
        dialog?.show(supportFragmentManager, "timePicker")
    }
}
