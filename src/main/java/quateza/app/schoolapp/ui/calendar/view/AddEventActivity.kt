/*
 * Shows the calendar form for creating a new event, relying on BaseEventActivity for the form,
 * view model and submit flow. onCreate sets up the repeat and link sections, and submitButton
 * forwards the tap to the view model's add handler. buildConfirmationDialog shows a one-button
 * success dialog; its Done button and the back key both close it and call onDoneButtonClicked.
 */
package quateza.app.schoolapp.ui.calendar.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ActivityEventFormBinding
import quateza.app.schoolapp.databinding.DialogLayoutBinding

class AddEventActivity : BaseEventActivity() {

    /**
     * Names the sibling edit screen; EditEventActivity holds the mirror value naming this one.
     */
    override var componentToBeDisabled: String = "EditEventActivity"

    override fun getScreenName(): String {
        return AddEventActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new event has no stored values, so the repeat and link sections are set up straight
        // away, without first filling the form as the edit screen does.
        setRepeatLayoutView()
        setLinkLayoutView()
    }

    override fun buildConfirmationDialog() {
        val context: Context = this@AddEventActivity

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)

        val dialogBinding: DialogLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_layout,
            null,
            false
        )

        val binding: ActivityEventFormBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.activity_event_form,
            null,
            false
        )

        builder.setView(dialogBinding.getRoot())
        val alertDialog: AlertDialog = builder.create()

        // The back key does the same as the Done button. Returning false leaves the key event
        // unconsumed, so default handling still runs.
        alertDialog.setOnKeyListener { di, i, ev ->
            if (i == KeyEvent.KEYCODE_BACK) {
                alertDialog.dismiss()
                onDoneButtonClicked()
            }
            false
        }
        dialogBinding.alertLayoutTitleTv.text = getString(R.string.event_confirm)
        dialogBinding.dialogLayoutMessageTv.text = getString(R.string.event_added)
        dialogBinding.dialogLayoutButton1Btn.text = getString(R.string.done)
        dialogBinding.dialogLayoutButton1Btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                alertDialog.dismiss()
                onDoneButtonClicked()
            }
        })
        // Only one action is offered, so the second button is set to GONE and takes no space in
        // the layout.
        dialogBinding.dialogLayoutButton2Btn.visibility=View.GONE

        // With outside taps ignored, the dialog is left through Done or back, and both paths reach
        // onDoneButtonClicked.
        alertDialog.setCanceledOnTouchOutside(false)
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()

    }

    override fun submitButton() {
        // The add handler takes no arguments, unlike onEditEventSubmitButtonClicked on the edit
        // screen, which needs an id and a flag.
        viewModel.onAddEventSubmitButtonClicked()
    }
}
