/*
 * Closes the held AlertDialog whenever the view this listener is attached to is clicked, and does
 * nothing else.
 */
package quateza.app.schoolapp.adapters

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class ConfirmDeleteDialogClickListener(private val alertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        alertDialog.dismiss()
    }
}
