/*
 * Collects a phone number, and a school code when the flavor calls for it, then asks
 * PhoneNumberViewModel to continue and reacts to its LiveData results. onCreate prefills the
 * number from the launching intent, adjusts the layout by flavor, attaches one TextWatcher to both
 * input fields and subscribes to the view model. Each Next action shows a progress dialog that
 * stays up until generateCodeSuccess or showMessage fires. generateCodeSuccess then opens
 * VerificationActivity or LoginPasswordActivity with the number, and showMessage marks the fields
 * and shows the message. Debug builds also listen for a shake while the screen is resumed.
 */
package quateza.app.schoolapp.ui.phoneNumber.view

import android.app.Dialog
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText

import quateza.app.schoolapp.BuildConfig
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityPhoneNumberBinding
import quateza.app.schoolapp.extensions.isDebug
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.ui.identificationCodeScreen.view.IdentificationCodeActivity
import quateza.app.schoolapp.ui.loginPassword.view.LoginPasswordActivity
import quateza.app.schoolapp.ui.phoneNumber.viewModel.PhoneNumberViewModel
import quateza.app.schoolapp.ui.verifyNumber.view.VerificationActivity
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.ShakeDetector
import quateza.app.schoolapp.utils.changeButtonBackground

class PhoneNumberActivity : BaseActivity() {
    private val binding: ActivityPhoneNumberBinding by lazy {
        ActivityPhoneNumberBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in getBaseViewModel; the `!!` uses in onCreate, setupObservers and the text
     * watcher throw if that has not run first.
     */
    private var viewModel: PhoneNumberViewModel? = null

    private var phoneNumberErrorDialog: Dialog? = null

    // Shake detection for debug builds
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    /**
     * All three stay null outside debug builds or when no SensorManager is available, so the `?.`
     * calls in onResume and onPause do nothing.
     */
    private var shakeDetector: ShakeDetector? = null

    override fun getScreenName(): String = PhoneNumberActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The number is set before the TextWatcher is attached, so the watcher does not react to
        // this prefill; the check icon and the enabled Next button are therefore set here by hand.
        intent.extras?.let { extras ->
            extras.getString(PHONE_NUMBER_EXTRAS)?.let {
                binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_number_editText)
                    .setText(it)
                binding.phoneNumberLayout.findViewById<ImageView>(R.id.activity_phone_number_img_imageView).visibility =
                    View.VISIBLE
                binding.phoneNumberLayout.findViewById<Button>(R.id.next).changeButtonBackground(true)
            }
        }

        // The school code field is shown only for the Skoolix flavor, and the text watcher
        // requires it only there.
        binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_school_code_editText).visibility =
            if (viewModel!!.skoolixFlavor()) View.VISIBLE else View.GONE

        phoneNumberErrorDialog = Dialog(this, R.style.Theme_Dialog)
        calculateScreenHeight()

        // Applies to every flavor except Skoolix: the background is sized to the screen, keyboard
        // scrolling is set up and the school code error layout is hidden.
        if (viewModel?.skoolixFlavor()?.not()!!) {
            val displayMetrics = getDisplayMetrics()
            val backgroundImage = findViewById<ImageView>(R.id.activity_phone_number_background_image_view)

            // Set height to screen height minus navigation bar height
            // This ensures background doesn't extend behind navigation bar
            backgroundImage.layoutParams.height = displayMetrics.heightPixels - getNavigationBarHeight()

            // Setup keyboard handling
            val scrollView = findViewById<View>(R.id.activity_phone_number_scroll_view)
            val titleView = binding.phoneNumberLayout
            scrollToTopOfKeyboard(scrollView, titleView)

            findViewById<RelativeLayout>(R.id.activity_phone_number_school_code_error_layout).visibility =
                View.GONE
        }

        onPhoneNumberTextChanged()
        setupObservers()

        // Initialize shake detector for debug builds
        initializeShakeDetector()

        // The "register without phone" link appears only in the "home" flavor.
        binding.phoneNumberLayout.findViewById<TextView>(R.id.register_without_phone_text_view).visibility =
            if (BuildConfig.FLAVOR == "home") View.VISIBLE else View.GONE
    }

    /**
     * Creates the shake detector but does not register it; registration happens in onResume, which
     * runs after onCreate.
     */
    private fun initializeShakeDetector() {
        if (!isDebug) return

        sensorManager = getSystemService(SENSOR_SERVICE) as? SensorManager
        sensorManager?.let { manager ->
            accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            shakeDetector = ShakeDetector().apply {
                setOnShakeListener {
                    HiddenDialogHelper.showChangeUrlDialog(this@PhoneNumberActivity)
                }
            }
        }
    }

    /**
     * Registering here and unregistering in onPause means shake events arrive only while the
     * activity is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        sensorManager?.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(shakeDetector)
    }

    /**
     * Reads the root height once, after the first layout pass, when the view has a real size.
     */
    private fun calculateScreenHeight() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not overwrite
                // Constants.screenHeight.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                Constants.screenHeight = binding.root.height
            }
        })
    }

    override fun getBaseViewModel(): PhoneNumberViewModel {
        viewModel = ViewModelProvider(this)[PhoneNumberViewModel::class.java]
        return viewModel as PhoneNumberViewModel
    }

    override fun getActivityBinding(): View {
        return binding.root
    }

    /**
     * Must run after viewModel is assigned, because `with(viewModel!!)` throws on null.
     */
    fun setupObservers() {
        with(viewModel!!) {
            generateCodeSuccess.observe(this@PhoneNumberActivity) {
                dismissDialog()

                // A true result goes to VerificationActivity and a false result goes to
                // LoginPasswordActivity. Either way the typed number is passed along, with
                // IS_PHONE_NUMBER_KEY set to true.
                val intent = Intent(this@PhoneNumberActivity, if (it) VerificationActivity::class.java else LoginPasswordActivity::class.java)
                val number =
                    binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_number_editText)
                intent.putExtra(PHONE_NUMBER_EXTRAS, number.text.toString())
                    .putExtra(IS_PHONE_NUMBER_KEY, true)
                startActivity(intent)
            }

            binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_number_editText).requestFocus()

            // Ends the loading state that onNextButtonClicked started, marks the fields, and then
            // shows the message in a dialog. A null message throws at `message!!`.
            showMessage.observe(this@PhoneNumberActivity) { message ->
                if (progressDialog != null && progressDialog?.isShowing.orFalse()) {
                    progressDialog?.dismiss()
                }

                // When checkIfThereIsInternet is false, the number icon shows a check and the
                // school code icon is hidden. Otherwise both icons show a clear mark.
                if (!viewModel?.checkIfThereIsInternet().orFalse()) {
                    binding.phoneNumberLayout.findViewById<ImageView>(R.id.activity_phone_number_img_imageView)
                        .setImageResource(R.drawable.ic_check)
                    binding.phoneNumberLayout.findViewById<ImageView>(R.id.activity_phone_number_school_code_imageView).visibility =
                        View.GONE
                } else {
                    binding.phoneNumberLayout.findViewById<ImageView>(R.id.activity_phone_number_img_imageView)
                        .setImageResource(R.drawable.ic_clear_black_24dp)

                    binding.phoneNumberLayout.findViewById<ImageView>(R.id.activity_phone_number_school_code_imageView)
                        .setImageResource(R.drawable.ic_clear_black_24dp)
                    binding.phoneNumberLayout.findViewById<ImageView>(R.id.activity_phone_number_school_code_imageView).visibility =
                        View.VISIBLE
                }
                binding.phoneNumberLayout.findViewById<ImageView>(R.id.activity_phone_number_img_imageView).visibility =
                    View.VISIBLE

                DialogUtils.showDialog(
                    DialogView(
                        view = binding.root,
                        title = message!!,
                        isError = false,
                        positiveButtonText = getString(R.string.done)
                    )
                )
            }
            this@PhoneNumberActivity.viewModel?.navigateToIdentificationCodeScreen?.observe(this@PhoneNumberActivity) {
                navigateToIdentificationCodeScreen()
            }
        }
    }

    private fun navigateToIdentificationCodeScreen() {
        startActivity(Intent(this, IdentificationCodeActivity::class.java))
    }

    private fun dismissDialog() {
        if (progressDialog != null && progressDialog?.isShowing.orFalse()) {
            progressDialog?.dismiss()
        }
    }

    /**
     * The view parameter is needed only so the method can be bound as a click handler; the
     * Enter-key listeners also call it directly.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onNextButtonClicked(view: View) {
        AnalyticsLogger.logEvent(AnalyticsEvent.PhoneNumber.Action.next)
        hideKeyboard()

        // This dialog is dismissed only by the generateCodeSuccess or showMessage observers, so
        // the view model is expected to emit one of them after onNextClicked.
        progressDialog = DialogUtils.showProgressDialog(this, getString(R.string.loading))

        viewModel?.let { viewModel ->
            val number: TextInputEditText =
                binding.phoneNumberLayout.findViewById(R.id.activity_phone_number_number_editText)
            val code: TextInputEditText =
                binding.phoneNumberLayout.findViewById(R.id.activity_phone_number_school_code_editText)
            // Both raw field texts are passed, including the school code when that field is hidden
            // and so likely empty.
            viewModel.onNextClicked(
                number.text.toString(),
                code.text.toString()
            )
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onRegisterWithoutPhoneTextViewClicked(view: View) {
        AnalyticsLogger.logEvent(AnalyticsEvent.PhoneNumber.Action.registerWithoutPhone)
        hideKeyboard()
        viewModel?.onRegisterWithoutPhoneNumberClicked()
    }

    /**
     * The same watcher is added to both fields, so typing in either one re-checks the number and
     * the Next button state.
     */
    private fun onPhoneNumberTextChanged() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.phoneNumberLayout.findViewById<ImageView>(R.id.activity_phone_number_school_code_imageView).visibility =
                    View.GONE
                // The number counts as valid only when it is non-blank and all digits. For
                // example, "0501234567" passes, while "+971..." or "05 01" fail because '+' and
                // space are not in [0-9].
                if (
                    !binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_number_editText).text!!.isBlank() &&
                    binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_number_editText).text.toString()
                        .matches("[0-9]+".toRegex())
                ) {
                    val drawable =
                        binding.phoneNumberLayout.findViewById<ImageView>(R.id.activity_phone_number_img_imageView)
                    drawable.setImageResource(R.drawable.ic_check)
                    drawable.visibility = View.VISIBLE

                    // These key listeners are set only after the number first becomes valid;
                    // before that, Enter does not submit. Setting them again on each change
                    // replaces the previous listener.
                    binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_number_editText)
                        .setOnKeyListener { v, keyCode, event ->
                            if (event.action == KeyEvent.ACTION_DOWN) {
                                when (keyCode) {
                                    KeyEvent.KEYCODE_ENTER -> {
                                        // On Skoolix, Enter in the number field does not submit,
                                        // because the school code still has to be entered.
                                        if (viewModel?.skoolixFlavor()?.not()!!) {
                                            onNextButtonClicked(v)
                                        }
                                    }
                                }
                            }
                            // Returning false lets the key event continue to the field's normal
                            // handling after the submit.
                            false
                        }

                    binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_school_code_editText)
                        .setOnKeyListener { v, keyCode, event ->
                            if (event.action == KeyEvent.ACTION_DOWN) {
                                when (keyCode) {
                                    KeyEvent.KEYCODE_ENTER -> {
                                        onNextButtonClicked(v)
                                    }
                                }
                            }
                            false
                        }

                    // Enables Next when a school code is present, or when the flavor is not
                    // Skoolix. For example, on Skoolix with a valid number and an empty code, the
                    // button stays disabled.
                    binding.phoneNumberLayout.findViewById<Button>(R.id.next).changeButtonBackground(
                        !binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_school_code_editText).text.isNullOrBlank() || viewModel?.skoolixFlavor()?.not()!! // School code is only required for Skoolix
                    )
                } else {
                    binding.phoneNumberLayout.findViewById<ImageView>(R.id.activity_phone_number_img_imageView).visibility =
                        View.GONE
                    // Clears any compound drawables on the number field while its content is
                    // invalid.
                    binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_number_editText)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    binding.phoneNumberLayout.findViewById<Button>(R.id.next).changeButtonBackground(false)
                }
            }


            override fun afterTextChanged(s: Editable) {}
        }

        binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_number_editText)
            .addTextChangedListener(watcher)
        binding.phoneNumberLayout.findViewById<TextInputEditText>(R.id.activity_phone_number_school_code_editText)
            .addTextChangedListener(watcher)
    }

    /**
     * These keys are read from the incoming intent in onCreate and written into the intent that
     * setupObservers starts.
     */
    companion object {
        const val PHONE_NUMBER_EXTRAS = "number"
        const val IS_PHONE_NUMBER_KEY = "is_phone_number"
    }
}
