/*
 * Runs the password or identification-code step of sign-in and forwards what is typed to
 * LoginPasswordViewModel. onCreate reads the intent extras, builds a dialog, attaches listeners
 * and observers, and stores the set-password flag and code in the view model. Each keystroke
 * copies the text into the view model, and a length check enables the login button. A button press
 * or Enter shows progressDialog and calls loginWithPassword. Each LiveData observer first
 * dismisses that dialog, then shows an error, opens SetPasswordActivity or the main screen, or
 * moves to VerificationActivity.
 */
package quateza.app.schoolapp.ui.loginPassword.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ActivityLoginPasswordBinding
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.getMainIntent
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.ui.loginPassword.viewModel.LoginPasswordViewModel
import quateza.app.schoolapp.ui.setPassword.view.SetPasswordActivity
import quateza.app.schoolapp.ui.verifyNumber.view.VerificationActivity
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.base.BaseActivity

class LoginPasswordActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later use
     * shares that one view tree.
     */
    private val binding by lazy {
        ActivityLoginPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only inside getBaseViewModel; setObservers dereferences it with !!, so it must be
     * set before onCreate reaches that call.
     */
    private var viewModel: LoginPasswordViewModel? = null

    /**
     * Chooses what the forgot-password text does: request a reset when true, or just close this
     * screen when false.
     */
    var isFromPhoneNumber: Boolean = true
    private var dialog: Dialog? = null
    private var dialogLayoutBinding: DialogLayoutBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra reads as false, so the declared default of true is replaced on every
        // launch.
        isFromPhoneNumber = intent.getBooleanExtra("is_phone_number", false)
        val root = binding.loginPasswordLayout
        root.findViewById<TextInputEditText>(R.id.activity_login_number_password_editText).requestFocus()
        root.findViewById<TextView>(R.id.forgot_password_text_view).text = if (isFromPhoneNumber) root.resources.getString(R.string.forget_password) else root.resources.getString(R.string.re_enter_identification_code)

        dialog = Dialog(this, R.style.Theme_Dialog)

        // The root is passed only so layout params resolve; with attachToRoot false the dialog
        // view is not added to the activity's hierarchy.
        dialogLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this.applicationContext), R.layout.dialog_layout, binding.root as ViewGroup, false)
        dialog?.setContentView(dialogLayoutBinding!!.root)
        if (viewModel?.skoolixFlavor()?.not()!!) {
            val metrics = getDisplayMetrics()
            val layoutParams = binding.activityLoginBackgroundImageView
                    .layoutParams
            // Stretches the background to the screen height minus the navigation bar, for example
            // 2340 − 126 = 2214 pixels.
            layoutParams.height = metrics.heightPixels - this.getNavigationBarHeight()
            scrollToTopOfKeyboard(
                binding.activityLoginScrollView, binding.loginPasswordLayout
            )
        }
        initializeListeners()
        setObservers()
        onPasswordTextChanged()
        // The flag is read from the intent here, then reused to label the button "Next" for the
        // set-password flow or "Login" otherwise.
        viewModel?.setPassword = intent.getBooleanExtra("set_password", false)
        findViewById<Button>(R.id.login_button).text =  getString(if (viewModel?.setPassword.orFalse()) R.string.button_next else R.string.login)
        // When both extras are present, the "number" block below runs second and its value
        // replaces this identification code.
        if (intent?.hasExtra(IDENTIFICATION_CODE_NUMBER_EXTRAS).orFalse()){
            viewModel?.identificationCode = intent.getStringExtra(IDENTIFICATION_CODE_NUMBER_EXTRAS)!!
            root.findViewById<TextView>(R.id.activity_enter_password_tv).text= intent.getStringExtra(
                IDENTIFICATION_CODE_NUMBER_EXTRAS)
        }
        if (intent?.hasExtra("number").orFalse()){
            viewModel?.identificationCode = intent.getStringExtra("number")!!
            root.findViewById<TextView>(R.id.activity_enter_password_tv).text= intent.extras?.getString(
                "number")
        }
    }

    /**
     * Wires the edit-icon, forgot-password, password-field and login-button listeners on the
     * included password layout, and returns that layout.
     */
    private fun initializeListeners(): View {

        val root = binding.loginPasswordLayout
        root.findViewById<ImageView>(R.id.activity_enter_password_icon_edit_number)
            .setOnClickListener { finish() }

        root.findViewById<TextView>(R.id.forgot_password_text_view)
            .setOnClickListener {
                // The reset path keeps a progress dialog open until one of the view-model
                // observers calls dismissDialog.
                if (isFromPhoneNumber) {
                    progressDialog = DialogUtils.showProgressDialog(
                        this, getString(R.string.loading)
                    )
                    viewModel?.onForgetPasswordClicked()
                } else {
                    finish()
                }
            }

        root.findViewById<TextInputEditText>(R.id.activity_login_number_password_editText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Keeps the view model's password in step with the field, so loginWithPassword
                    // sends whatever was last typed.
                    viewModel?.password = editable.toString()
                    // Any edit hides the error icon that the showMessage observer shows after a
                    // failed attempt.
                    root.findViewById<ImageView>(R.id.activity_login_number_password_image).visibility = View.GONE
                }
            })

        root.findViewById<Button>(R.id.login_button)
            .setOnClickListener { onNextButtonClicked() }

        root.findViewById<TextInputEditText>(R.id.activity_login_number_password_editText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    root.findViewById<ImageView>(R.id.activity_login_number_password_image).visibility = View.GONE
                }
            })
        return root
    }

    /**
     * Registers the three LiveData observers against this activity's lifecycle and returns the
     * same view model.
     */
    private fun setObservers(): LoginPasswordViewModel {
        val model = viewModel!!

        model.showMessage.observe(this, { message: String ->
            dismissDialog()
            // The clear icon marks the field as wrong only when the internet check passes; the
            // message dialog is shown either way.
            if (viewModel?.checkIfThereIsInternet().orFalse()) {
                val passwordLayout = binding.loginPasswordLayout
                passwordLayout.findViewById<ImageView>(R.id.activity_login_number_password_image).setImageResource(R.drawable.ic_clear_black_24dp)
                passwordLayout.findViewById<ImageView>(R.id.activity_login_number_password_image).visibility = View.VISIBLE
            }
            DialogUtils.showDialog(
                DialogView(binding.root, message, true,
                    null, resources.getString(R.string.done))
            )
        })
        model.loginSuccess.observe(
            this
        ) {
            dismissDialog()
            // The FCM token is initialised only after a successful login, before leaving this
            // screen.
            model.initializeFcmToken(this)
            if (intent.getBooleanExtra("set_password", false))
                // Request code 1 matches the check in onActivityResult, so this screen closes once
                // SetPasswordActivity returns.
                startActivityForResult(Intent(this, SetPasswordActivity::class.java)
                    .putExtra("number", intent.getStringExtra(IDENTIFICATION_CODE_NUMBER_EXTRAS))
                    .putExtra("is_phone_number", isFromPhoneNumber)
                    .putExtra("verification_code_key", viewModel?.password!!), 1
                )
            else
                startActivity(Intent().getMainIntent(this, 0))
        }

        model.moveToVerificationActivity.observe(this) {
            dismissDialog()
            // Forwards the "number" extra that this activity received; the !! requires the intent
            // to carry it.
            startActivity(
            Intent(this, VerificationActivity::class.java)
                .putExtra("number", intent.getStringExtra("number")!!)) }
        return model
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from request 1, whether success or cancel, ends this activity too.
        if (requestCode == 1) {
            finish()
        }
    }

    /**
     * Checks isShowing so that observers firing with no visible progress dialog have nothing to
     * dismiss.
     */
    internal fun dismissDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Shared by the login button and the Enter key; the progress dialog stays up until an observer
     * reacts to the login result.
     */
    public fun onNextButtonClicked() {
        hideKeyboard()
        progressDialog = DialogUtils.showProgressDialog(
            this, getString(R.string.loading)
        )
        viewModel?.loginWithPassword()
    }

    /**
     * Gates the login button on input length by switching its enabled state, background and text
     * colour on every text change.
     */
    private fun onPasswordTextChanged() {
        val root = binding.loginPasswordLayout
        root.findViewById<TextInputEditText>(R.id.activity_login_number_password_editText)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Reads the field's current text and trims surrounding spaces before
                        // counting its characters.
                        val length = (binding.loginPasswordLayout.findViewById<View>(
                                R.id.activity_login_number_password_editText) as TextInputEditText).text?.trim()?.length
                        if (length != null) {
                            // With MAX_IDENTIFICATION_CODE_LENGTH of 6, "12345" gives 5 and keeps
                            // the button disabled, while " 123456 " trims to 6 and enables it.
                            if (length >= MAX_IDENTIFICATION_CODE_LENGTH) {
                                // Pressing Enter submits once the code is long enough
                                root.findViewById<TextInputEditText>(R.id.activity_login_number_password_editText).setOnKeyListener(object : View.OnKeyListener {
                                    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                                            onNextButtonClicked()
                                        }
                                        // Returning false leaves the key event unconsumed, so the
                                        // field still gets its default handling after the login
                                        // call.
                                        return false
                                    }
                                })
                                val nextButton = root.findViewById<Button>(R.id.login_button)
                                nextButton.isEnabled = true
                                nextButton.background = getDrawable(R.drawable.rounded_corners_square)
                                nextButton.setTextColor(nextButton.resources.getColor(R.color.intro_button_text_enable))
                            } else {
                                val nextButton = root.findViewById<Button>(R.id.login_button)
                                nextButton.isEnabled = false
                                nextButton.background = getDrawable(R.drawable.rounded_corners_phone_number)
                                nextButton.setTextColor(nextButton.resources.getColor(R.color.authentication_disabled_button_text_color))
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
    }

    override fun getScreenName(): String {
        return LoginPasswordActivity::class.java.simpleName
    }

    /**
     * Creates the activity-scoped view model through ViewModelProvider and keeps it in the
     * viewModel field as a side effect.
     */
    override fun getBaseViewModel(): LoginPasswordViewModel {
        return ViewModelProvider(this).get(LoginPasswordViewModel::class.java)
                .also { viewModel = it }
    }

    override fun getActivityBinding(): View = binding.root

    companion object {
        const val LOGIN_KEY = 1
        /**
         * Intent key for the identification code; its value is also forwarded as "number" to
         * SetPasswordActivity.
         */
        const val IDENTIFICATION_CODE_NUMBER_EXTRAS = "identification_code_number"
        /**
         * Minimum trimmed input length that enables the login button and the Enter shortcut.
         */
        const val MAX_IDENTIFICATION_CODE_LENGTH = 6
    }
}
