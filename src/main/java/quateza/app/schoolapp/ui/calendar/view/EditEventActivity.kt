/*
 * Shows the calendar form pre-filled with an existing event so it can be changed. onCreate reads
 * the Event passed in the launching intent, hands it to the view model and fills the name, link
 * and description fields from it. It also relabels the toolbar and submit button. On submit, a
 * non-repeating event goes straight to the view model's edit handler. A repeating one first opens
 * a warning dialog that asks whether to change every occurrence or only this one.
 * buildConfirmationDialog shows a one-button confirmation whose Done button or back key calls
 * onDoneButtonClicked.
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
import quateza.app.schoolapp.databinding.DialogWarningEventBinding
import quateza.app.schoolapp.network.models.Event

class EditEventActivity : BaseEventActivity() {

    override var componentToBeDisabled: String = "AddEventActivity"
    /**
     * Null until onCreate reads the intent extra. Later methods dereference it with !!, so they
     * must run after onCreate.
     */
    var event: Event? = null

    override fun getScreenName(): String {
        return EditEventActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launching intent must carry a serializable Event under the key event_object. If the
        // extra is missing or of another type, the cast throws and the screen fails to open.
        event = intent.getSerializableExtra("event_object") as Event
        // The view model must get the event before renderLessonData, which reads eventName,
        // eventLink and eventDescription back from it.
        viewModel.setEvent(event!!)

        renderLessonData()
    }

    override fun submitButton() {
        // Any repetition value other than the exact string never counts as repeating. For example,
        // a weekly event opens the warning dialog, while a never event is saved at once with true,
        // the same flag the warning's all-occurrences button sends.
        if (event!!.repetition != "never")
            buildWarningDialog()
        else
            viewModel.onEditEventSubmitButtonClicked(event!!.id, true)
    }

    override fun buildConfirmationDialog() {
        val context: Context = this@EditEventActivity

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

        // As on the add screen, back acts like Done, so leaving the dialog runs
        // onDoneButtonClicked. Returning false lets default key handling continue.
        alertDialog.setOnKeyListener { di, i, ev ->
            if (i == KeyEvent.KEYCODE_BACK) {
                alertDialog.dismiss()
                onDoneButtonClicked()
            }
            false
        }
            dialogBinding.dialogLayoutButton1Btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog.dismiss()
                    onDoneButtonClicked()
                }
            })


        dialogBinding.alertLayoutTitleTv.setText(
            resources.getString(R.string.event_update_confirm))
        dialogBinding.dialogLayoutMessageTv.setText(
            resources.getString(R.string.event_updated))
        dialogBinding.dialogLayoutButton1Btn.setText(getString(R.string.done))
        // The confirmation only needs acknowledging, so the second button is removed from the
        // layout.
        dialogBinding.dialogLayoutButton2Btn.visibility= View.GONE

        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()

    }

    private fun buildWarningDialog() {
        val context: Context = this@EditEventActivity

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)

        val dialogBinding: DialogWarningEventBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_warning_event,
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
        // This dialog sets no key listener and no outside-touch rule, so closing it without
        // pressing a button submits nothing and leaves the form as it is.
        val alertDialog: AlertDialog = builder.create()

        // The all-occurrences choice passes true as the second argument and the current-only
        // choice passes false. Each one dismisses the dialog before submitting.
        dialogBinding.dialogWarningButtonAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                alertDialog.dismiss()
                viewModel.onEditEventSubmitButtonClicked(event!!.id, true)
            }
        })

        dialogBinding.dialogWarningButtonCurrentOnly.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                alertDialog.dismiss()
                viewModel.onEditEventSubmitButtonClicked(event!!.id, false)
            }
        })
        // set title
        val yourLesson = resources.getString(R.string.your_event)
        val title = viewModel.eventName
        val willBedit = resources.getString(R.string.will_be_edited)

        // With eventName Math, the title reads the your_event text, then Math in double quotes,
        // then the will_be_edited text, each joined by a single space.
        var alertTitle: String = "$yourLesson \"$title\" $willBedit"
        dialogBinding.alertWarningTitle.setText(alertTitle)

        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()


    }


    /**
     * render the data of the event being edited into the form
     */
    private fun renderLessonData() {
        // The form layout is shared with the add screen, so the toolbar and submit button are
        // relabelled here with edit_event.
        binding.activityAddNewEventToolbar.setText(resources.getString(R.string.edit_event))
        binding.addEventSubmitButton.setText(resources.getString(R.string.edit_event))

        binding.eventNameEditText.setText(viewModel.eventName)
        binding.eventLinkEditText.setText(viewModel.eventLink)
        binding.eventDescEditText.setText(viewModel.eventDescription)

        // The repeat and link sections are set up after the text fields are filled. These are the
        // same two calls the add screen makes without pre-filling.
        setRepeatLayoutView()

        setLinkLayoutView()
    }
}
