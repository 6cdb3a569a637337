/*
 * Hosts the shared form screen for a calendar event and leaves the submit action, the confirmation
 * dialog and the component name to subclasses. On create it reads the start and end date strings
 * from the launching intent, or from saved state after recreation, and then wires clicks and
 * observers. Clicks open bottom sheets or date and time pickers, and each picker callback writes
 * into EventFormViewModel. The view model's LiveData drives every label, link-login layout, dialog
 * and toast. The lateinit viewModel is set only in getBaseViewModel, so that must run before
 * onCreate reads or writes its dates.
 */
package quateza.app.schoolapp.ui.calendar.view

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import java.io.Serializable
import java.util.Calendar

import org.joda.time.DateTime

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityEventFormBinding
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.ui.addFiles.view.DatePickerCallback
import quateza.app.schoolapp.ui.addFiles.view.TimePickerCallback
import quateza.app.schoolapp.ui.calendar.LinkTypeBottomSheet
import quateza.app.schoolapp.ui.calendar.RepeatTypeBottomSheet
import quateza.app.schoolapp.ui.calendar.viewModel.EventFormViewModel
import quateza.app.schoolapp.utils.setEnabled
import quateza.app.schoolapp.utils.CustomTabUtils
import quateza.app.schoolapp.utils.EmptyTextChangedWatcher
import quateza.app.schoolapp.utils.setComponentStateEnabled

/**
 * Subclasses supply componentToBeDisabled, submitButton and buildConfirmationDialog; everything
 * else is shared and reaches the data only through viewModel.
 */
abstract class BaseEventActivity : BaseActivity() {

    /**
     * Appended to "ui.calendar.view." to form the component passed to setComponentStateEnabled,
     * with false in onCreate and true in onDestroy.
     */
    abstract var componentToBeDisabled: String

    /**
     * Assigned only inside getBaseViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EventFormViewModel

    /**
     * Inflated once on first access, so getActivityBinding and setContentView hand out the same
     * view tree.
     */
    val binding: ActivityEventFormBinding by lazy {
        ActivityEventFormBinding.inflate(layoutInflater)
    }

    /**
     * Keys shared by the launching intent, the saved-state bundle and the result intent.
     * START_DATE_TAG carries a String on the way in but a Long of milliseconds in the result.
     */
    companion object {
        const val START_DATE_TAG = "start_date"
        const val END_DATE_TAG = "end_date"
        const val EXPIRY_DATE_TAG = "expiry_date"
        const val EVENTS_RESPONSE_TAG = "events_response"
    }

    /**
     * Returns the same name for every subclass, not the runtime class.
     */
    override fun getScreenName(): String = AddEventActivity::class.java.simpleName

    /**
     * ViewModelProvider scoped to this activity returns the same instance after a configuration
     * change, so form state survives rotation.
     */
    override fun getBaseViewModel(): EventFormViewModel {
        viewModel = ViewModelProvider(this)[EventFormViewModel::class.java]
        return viewModel
    }

    override fun getActivityBinding(): View = binding.root

    abstract fun submitButton()

    abstract fun buildConfirmationDialog()

    /**
     * Saving the dates here lets onCreate prefer the bundle over the intent after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(START_DATE_TAG, viewModel.startDate)
        outState.putString(END_DATE_TAG, viewModel.endDate)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComponentStateEnabled(
            "ui.calendar.view.$componentToBeDisabled",
            false
        )
        // Both dates are required: a missing extra or bundle entry makes the !! throw a
        // NullPointerException.
        viewModel.startDate = if (savedInstanceState == null) intent.getStringExtra(START_DATE_TAG)!!
        else savedInstanceState.getString(START_DATE_TAG)!!
        viewModel.endDate = if (savedInstanceState == null) intent.getStringExtra(END_DATE_TAG)!!
        else savedInstanceState.getString(END_DATE_TAG)!!

        // Runs before setContentView and reads linkTypeLiveData's current value; with no value yet
        // it falls to the "none" layout.
        setLinkLayoutView()
        setContentView(binding.root)
        setListeners()
        setObservers()
    }

    protected fun onDoneButtonClicked() {
        val intent = Intent()
        // The expiry extra is added whenever the repeat value is not exactly "never", including
        // when it is still null. With "daily" the result holds three extras; with "never" it holds
        // two.
        intent.putExtra(EVENTS_RESPONSE_TAG, viewModel.eventsResponse as Serializable)
        intent.putExtra(START_DATE_TAG, viewModel.fromCalendar.timeInMillis)
        if (viewModel.repeatLiveData.value != "never") {
            intent.putExtra(EXPIRY_DATE_TAG, viewModel.expiryDateCalendar.timeInMillis)
        }
        setResult(RESULT_OK, intent); finish()
    }

    private fun setListeners() {
        binding.activityAddNewEventBackArrow.setOnClickListener { onBackPressed() }
        binding.repeatSpinnerLayout.setOnClickListener { onRepeatClicked() }
        binding.eventChosenLinkTypeTv.setOnClickListener { onLinkTypeSpinnerClicked() }
        binding.eventLinkTypeSpinner.setOnClickListener { onLinkTypeSpinnerClicked() }
        binding.addEventSubmitButton.setOnClickListener { submitButton() }
        binding.activityEventLoginTv.setOnClickListener { viewModel.authenticateUser() }
        binding.activityEventSignOutTv.setOnClickListener { viewModel.removeUserAuthentication() }
        // Pastes the text of the first clipboard item only; with no clip, or an item without text,
        // the field is set to an empty string.
        binding.linkPasteIcon.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            binding.eventLinkEditText.setText(clipboard.primaryClip?.getItemAt(0)?.text ?: "")
        }
        setEditTextChangeListeners()
        setDateTimeClickListeners()
    }

    private fun onRepeatClicked() {
        // Dropping focus from both edit texts stops them taking input while the sheet is open.
        clearEditTextFocus()
        val bottomSheet = RepeatTypeBottomSheet()
        bottomSheet.show(supportFragmentManager, "repeatBottomSheet")
    }

    private fun onLinkTypeSpinnerClicked() {
        clearEditTextFocus()
        // The two meeting flags travel to LinkTypeBottomSheet as bundle arguments under the keys
        // below.
        val googleMeetEnabled = viewModel.user?.settings?.isGoogleMeetEnabled.orFalse()
        val zoomMeetEnabled = viewModel.user?.settings?.isZoomEnabled.orFalse()
        LinkTypeBottomSheet().apply {
            arguments = Bundle().apply {
                putBoolean("is_google_meet_enabled", googleMeetEnabled)
                putBoolean("is_zoom_enabled", zoomMeetEnabled)
            }
        }.show(supportFragmentManager, "linkBottomSheet")
    }

    private fun clearEditTextFocus() =
        listOf(binding.eventLinkEditText, binding.eventNameEditText).forEach {
            it.clearFocus()
        }

    /**
     * Each watcher sends the trimmed text on every change, so the view model receives "  Math  "
     * as "Math" and whitespace-only input as "".
     */
    private fun setEditTextChangeListeners() {
        binding.eventNameEditText.addTextChangedListener(object : EmptyTextChangedWatcher() {
            override fun onTextChanged() =
                viewModel.onNameTextChanged(binding.eventNameEditText.text.trim().toString())
        })
        binding.eventLinkEditText.addTextChangedListener(object : EmptyTextChangedWatcher() {
            override fun onTextChanged() =
                viewModel.onLinkTextChanged(binding.eventLinkEditText.text.trim().toString())
        })
        binding.eventDescEditText.addTextChangedListener(object : EmptyTextChangedWatcher() {
            override fun onTextChanged() =
                viewModel.onDescriptionTextChanged(binding.eventDescEditText.text.trim().toString())
        })
    }

    /**
     * Builds a single-button error dialog with the given message. The OK button only dismisses it,
     * and the second button is hidden.
     */
    private fun buildWarningDialog(warningTitle: String) {
        val builder = AlertDialog.Builder(this)
        val dialogBinding = DataBindingUtil.inflate<DialogLayoutBinding>(
            LayoutInflater.from(this),
            R.layout.dialog_layout, null, false
        )
        DataBindingUtil.inflate<ActivityEventFormBinding>(
            LayoutInflater.from(this),
            R.layout.activity_event_form, null, false
        )

        builder.setView(dialogBinding.root)
        val dialog = builder.create()

        dialogBinding.apply {
            dialogLayoutIconImgview.setImageResource(R.drawable.error)
            dialogLayoutButton1Btn.setText(R.string.mdtp_ok)
            dialogLayoutButton1Btn.setOnClickListener {
                dialog.dismiss()
            }
            dialogLayoutButton2Btn.visibility = View.GONE
            dialogLayoutMessageTv.visibility = View.VISIBLE
            dialogLayoutMessageTv.text = warningTitle
            alertLayoutTitleTv.text = getString(R.string.error)
        }

        // Clearing the window background leaves only the inflated layout's own drawing visible
        // around the dialog.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    private fun setDateTimeClickListeners() {
        binding.availableTimeTextView.setOnClickListener {
            // Both sides are truncated to midnight, so only the calendar day is compared. A start
            // of today at 18:00 passes the current time as the last argument; a start of tomorrow
            // passes null.
            val sourceCalendarDate = DateTime(Calendar.getInstance()).withTimeAtStartOfDay()
            val comparedCalendarDate = DateTime(viewModel.fromCalendar).withTimeAtStartOfDay()
            val todayDateCalendar =
                if (sourceCalendarDate == comparedCalendarDate) Calendar.getInstance() else null
            fromTimePickerListener.setupTimePickerFragment(
                this,
                viewModel.fromCalendar,
                supportFragmentManager,
                todayDateCalendar
            )
        }
        binding.availableDateTextView.setOnClickListener {
            hideKeyboard()
            // The last argument is the earlier of the start and now. A start of yesterday passes
            // yesterday's millis; a start next week passes the current time.
            val today = DateTime(viewModel.fromCalendar)
            var todayDate =
                if (today.isBeforeNow) Calendar.getInstance().also {
                    it.timeInMillis = viewModel.fromCalendar.timeInMillis
                } else null
            if (todayDate == null) todayDate = Calendar.getInstance()
            fromDatePickerListener.setupDatePickerFragment(
                viewModel.fromCalendar,
                supportFragmentManager,
                todayDate.timeInMillis
            )
        }
        // The end-time picker gets the start calendar as its last argument, linking the end time
        // to the chosen start.
        binding.availableTimeToTextView.setOnClickListener {
            toTimePickerListener.setupTimePickerFragment(
                this,
                viewModel.toCalendar,
                supportFragmentManager,
                viewModel.fromCalendar
            )
        }
        binding.selectDateLayout.setOnClickListener {
            hideKeyboard()
            // The expiry picker receives the start's millis as its last argument.
            expiryDatePickerListener.setupDatePickerFragment(
                viewModel.expiryDateCalendar,
                supportFragmentManager,
                viewModel.fromCalendar.timeInMillis
            )
        }
    }

    /**
     * Each picker callback below only forwards the picked values to the matching view-model
     * update. The observers in setObservers then refresh the labels.
     */
    private val fromTimePickerListener = object : TimePickerCallback {

        override fun onTimeUpdated(hourOfDay: Int, minute: Int) =
            viewModel.onFromTimeUpdated(hourOfDay, minute)

    }

    private val fromDatePickerListener = object : DatePickerCallback {

        override fun onDateUpdated(year: Int, month: Int, dayOfMonth: Int) =
            viewModel.onFromDateUpdated(year, month, dayOfMonth)
    }

    private val toTimePickerListener = object : TimePickerCallback {

        override fun onTimeUpdated(hourOfDay: Int, minute: Int) =
            viewModel.onToTimeUpdated(hourOfDay, minute)

    }

    private val expiryDatePickerListener = object : DatePickerCallback {

        override fun onDateUpdated(year: Int, month: Int, dayOfMonth: Int) {
            viewModel.onExpiryDateUpdated(year, month, dayOfMonth)
            // The submit state is recomputed here as well, because the expiry date affects it.
            viewModel.updateSubmitButtonState()
        }

    }

    /**
     * Every observer is bound to this activity's lifecycle. The one-shot triggers (dialogs,
     * bottom-sheet close, message, URL) call straight into UI builders.
     */
    private fun setObservers() {
        viewModel.expiryDateCalendarLiveData.observe(this) {
            binding.expiryDateTextView.text = it
        }
        viewModel.fromTimeCalendarLiveData.observe(this) {
            binding.availableTimeTextView.text = it
        }
        viewModel.toTimeCalendarLiveData.observe(this) {
            binding.availableTimeToTextView.text = it
        }
        viewModel.fromDateCalendarLiveData.observe(this) {
            binding.availableDateTextView.text = it
        }
        viewModel.submitButtonStateLiveData.observe(this) {
            setStateOfSubmitButton(it)
        }
        viewModel.launchUrlLiveData.observe(this) {
            CustomTabUtils.launchUrl(it, binding.root)
        }
        viewModel.toggleLinkAuthenticationView.observe(this) {
            setLinkLayoutView()
        }
        viewModel.showConfirmationDialog.observe(this) { buildConfirmationDialog() }
        viewModel.hideBottomSheet.observe(this) { hideBottomSheet(it) }
        viewModel.showWarningDialog.observe(this) {
            buildWarningDialog(getString(it))
        }
        viewModel.showMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 1 refreshes the repeat section and 0 the link section; null or any other value is ignored.
     */
    private fun hideBottomSheet(type: Int?) {
        when (type) {
            // repeat bottom sheet
            1 -> {
                setRepeatLayoutView()
            }
            // link bottom sheet
            0 -> {
                setLinkLayoutView()
            }
        }
    }

    protected fun setRepeatLayoutView() = with(binding) {
        // The expiry row is shown first and hidden again only in the "never" branch. Any value
        // other than "daily" or "never", null included, reads as weekly.
        selectDateLayout.setVisibility(View.VISIBLE)
        when (viewModel.repeatLiveData.value) {
            "daily" -> {
                textRepeat.text = getString(R.string.every_day)
            }
            "never" -> {
                // Clearing the expiry LiveData makes its observer blank the expiry text.
                viewModel.expiryDateCalendarLiveData.value = null
                textRepeat.text = getString(R.string.only_once)
                selectDateLayout.setVisibility(View.GONE)
            }
            else -> textRepeat.text = getString(R.string.every_week)
        }
        // Runs after the repeat change so the submit state reflects the new repeat and expiry
        // values.
        viewModel.updateSubmitButtonState()
    }

    /**
     * Maps the link type string to a layout; null or an unknown value shows the plain "none"
     * layout with the link field hidden.
     */
    protected fun setLinkLayoutView() =
        when (viewModel.linkTypeLiveData.value) {
            "google" -> setGoogleLinkLayout()
            "url" -> setNormalLinkLayout(true)
            "zoom" -> setZoomLinkLayout()
            else -> setNormalLinkLayout(false)
        }

    private fun setGoogleLinkLayout() {
        binding.activityEventLoginIv.setImageResource(R.drawable.ic_google)
        binding.eventChosenLinkTypeTv.text = getString(R.string.generate_google_meet_link)
        val userEmail = viewModel.user?.authenticatedGmail
        // This flag is true when no Gmail address is stored. In that case the label asks to sign
        // in, and setAuthenticatedLayout hides sign-out. Otherwise the label shows the address.
        val isUserAuthenticated = userEmail.isNullOrEmpty()
        binding.activityEventLoginTv.text =
            if (isUserAuthenticated) getString(R.string.sign_in_with_google)
            else userEmail
        setAuthenticatedLayout(isUserAuthenticated)
    }

    private fun setZoomLinkLayout() {
        binding.activityEventLoginIv.setImageResource(R.drawable.ic_zoom)
        binding.eventChosenLinkTypeTv.text = getString(R.string.generate_zoom_meet_link)
        val userEmail = viewModel.user?.authenticatedZoomEmail
        // Same rule as the Google layout, using the stored Zoom address.
        val isUserAuthenticated = userEmail.isNullOrEmpty()
        binding.activityEventLoginTv.text =
            if (isUserAuthenticated) getString(R.string.sign_in_with_zoom)
            else userEmail
        setAuthenticatedLayout(isUserAuthenticated)
    }

    /**
     * The login row is always hidden here. The link field shows only for the "url" type.
     */
    private fun setNormalLinkLayout(isUrl: Boolean) {
        binding.eventLinkLayout.setVisibility(if (isUrl) View.VISIBLE else View.GONE)
        binding.activityEventLoginLayout.setVisibility(View.GONE)
        binding.eventChosenLinkTypeTv.text =
            getString(if (isUrl) R.string.add_link else R.string.none)
    }

    /**
     * True means no account: sign-out is hidden and the label uses the login colour. False shows
     * sign-out and uses the username colour.
     */
    private fun setAuthenticatedLayout(toggleSign: Boolean) {
        binding.activityEventLoginLayout.setVisibility(View.VISIBLE)
        binding.eventLinkLayout.setVisibility(View.GONE)
        binding.activityEventSignOutTv.setVisibility(if (toggleSign) View.GONE else View.VISIBLE)
        binding.activityEventLoginTv.setTextColor(
            ContextCompat.getColor(
                this,
                if (toggleSign) R.color.event_login_color else R.color.event_username_color
            )
        )
    }

    private fun setStateOfSubmitButton(isEnabled: Boolean) =
        binding.addEventSubmitButton.setEnabled(isEnabled, true)

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Any incoming intent that carries data is treated as an account-authentication return,
        // and its URI string goes to the view model.
        if (intent != null && intent.data != null) {
            viewModel.onAccountAuthenticated(intent.data.toString())
        }
    }

    override fun onDestroy() {
        // Re-enables the component disabled in onCreate before the activity is torn down.
        setComponentStateEnabled(
            "ui.calendar.view.$componentToBeDisabled",
            true
        )
        super.onDestroy()
    }

}
