/*
 * Wraps the material time picker dialog and forwards the picked hour and minute to a
 * TimePickerCallback. It is not an Android fragment: onCreateDialog builds the dialog, and the
 * caller must show it.
 */
package quateza.app.schoolapp.ui.addFiles.view

import android.content.Context
import androidx.core.content.ContextCompat
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import quateza.app.schoolapp.R

class TimePickerFragment(private val appContext: Context, private val calendar: Calendar, pickerCallback: TimePickerCallback, private val minCalendar: Calendar? = null) : TimePickerDialog.OnTimeSetListener {
    private val pickerCallback: TimePickerCallback

    fun onCreateDialog(): TimePickerDialog? {

        // Seeds the dialog from calendar's hour and minute; the false argument selects 12-hour
        // mode.
        val timePickerDialog = TimePickerDialog.newInstance(
            this, calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            false
        )

        if(minCalendar != null)
            // The lower bound uses only minCalendar's hour and minute with zero seconds, so its
            // date is ignored.
            timePickerDialog.setMinTime(minCalendar[Calendar.HOUR_OF_DAY], minCalendar[Calendar.MINUTE], 0)

        timePickerDialog.setAccentColor(ContextCompat.getColor(appContext, R.color.colorPrimaryLight))
        return timePickerDialog
    }

    // Listener to be passed in when creating TimePickerDialog
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        // The seconds value from the dialog is dropped; only hour and minute reach the callback.
        pickerCallback.onTimeUpdated(hourOfDay, minute)
    }

    init {
        this.pickerCallback = pickerCallback
    }
}
