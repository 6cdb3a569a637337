/*
 * Shows a themed date dialog that opens on the given calendar's year, month and day, and forwards
 * the date the user sets to the callback.
 */
package quateza.app.schoolapp.ui.addFiles.view

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import kotlin.math.min
import quateza.app.schoolapp.R

/** A picker the system recreates has no callback, so it closes itself. */
class DatePickerFragment(
    private val calendar: Calendar = Calendar.getInstance(),
    private val datePickerCallback: DatePickerCallback? = null,
    private val minDate: Long = min(System.currentTimeMillis(), calendar.timeInMillis)
) : DialogFragment(), DatePickerDialog.OnDateSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = DatePickerDialog(
            activity!!, R.style.AppDialogTheme, this, calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Days before minDate cannot be picked in the dialog.
        picker.datePicker.minDate = minDate
        if (datePickerCallback == null) dismiss()
        return picker
    }

    /**
     * Month is zero-based as in Calendar, e.g. 0 for January; with no callback the chosen date is
     * dropped.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        datePickerCallback?.onDateUpdated(year, month, dayOfMonth)
    }
}
