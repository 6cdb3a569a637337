/*
 * Runs the screen where the user enters an identification number and, when skoolixFlavor() is
 * true, also a school code, then sends both to IdentificationCodeViewModel. One TextWatcher on
 * both fields turns the Next button on or off and hides the error icons. onNextButtonClicked shows
 * a progress dialog and calls the view model. LiveData observers then close that shared
 * progressDialog and either show a message, show the error icons, or open LoginPasswordActivity.
 * The viewModel field is set only by getBaseViewModel, so it must have run before onCreate
 * dereferences it with !!.
 */
package quateza.app.schoolapp.ui.identificationCodeScreen.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityIdentificationCodeBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.ui.identificationCodeScreen.viewModel.IdentificationCodeViewModel
import quateza.app.schoolapp.ui.loginPassword.view.LoginPasswordActivity
import quateza.app.schoolapp.utils.DialogUtils

class IdentificationCodeActivity : BaseActivity() {
    /**
     * Lazy, so the binding is inflated on first use: setContentView in onCreate or
     * getActivityBinding.
     */
    private val binding: ActivityIdentificationCodeBinding by lazy {
        ActivityIdentificationCodeBinding.inflate(layoutInflater)
    }

    /**
     * Null until getBaseViewModel assigns it. Methods that use ?. do nothing while it is null, and
     * those that use !! throw.
     */
    private var viewModel: IdentificationCodeViewModel? = null

    companion object {
        const val SET_PASSWORD_KEY = "set_password"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With skoolixFlavor() false, both the school code field and its error layout are GONE, so
        // the user can only enter the identification number.
        with(binding.identificationCodeLayout) {
            listOf<View>(
                    findViewById(R.id.activity_identification_code_editText),
                    findViewById(R.id.activity_phone_number_school_code_error_layout)
            ).forEach {
                it.visibility = if (!viewModel!!.skoolixFlavor()) View.GONE else View.VISIBLE
            }
        }
        binding.identificationCodeLayout
            .findViewById<TextInputEditText>(R.id.activity_identification_number_editText)
            .requestFocus()
        if (!viewModel!!.skoolixFlavor()) {
            // The background image is sized to the display height minus the navigation bar height,
            // for example 2340 - 126 = 2214 px, so it fills the area above the bar.
            val screenHeight = getDisplayMetrics().heightPixels - getNavigationBarHeight()
            binding.activityIdentificationBackgroundImageView.layoutParams.height = screenHeight
            scrollToTopOfKeyboard(binding.activityIdentificationScrollView, binding.identificationCodeLayout)
        }
        setObservers()
        onIdentificationCodeTextChanged()
    }

    /**
     * Returns the view model, or null if it is not set yet, in which case no observers are
     * registered.
     */
    private fun setObservers() = viewModel?.apply {
        showMessage.observe(this@IdentificationCodeActivity) {
            // The progress dialog opened by onNextButtonClicked is closed before the message
            // dialog appears, so the two never stack.
            progressDialog?.run {
                if (isShowing.orFalse()) {
                    dismiss()
                }
            }
            DialogUtils.showDialog(
                DialogView(binding.root, it, true, null, resources.getString(R.string.done))
            )
        }
        // Closes the progress dialog before leaving for the password screen with the code the view
        // model emitted.
        navigateToLoginPasswordLiveData.observe(this@IdentificationCodeActivity) {
            dismissDialog()
            navigateToLoginPasswordScreen(it)
        }
        // This LiveData is nullable, so the error icons are wired only when the view model
        // provides it. Any emitted value shows them.
        showErrorIconLiveData?.observe(this@IdentificationCodeActivity) {
            changeErrorIconVisibility(true)
        }
    }

    /**
     * setPassword!! throws if the view model has not set it by the time navigation fires.
     */
    private fun navigateToLoginPasswordScreen(identificationCode: String) {
        startActivity(
            Intent(this, LoginPasswordActivity::class.java)
                .putExtra("identification_code_number", identificationCode)
                .putExtra(SET_PASSWORD_KEY, viewModel!!.setPassword!!)
        )
    }

    private fun dismissDialog() {
        progressDialog?.run {
            if (isShowing)
                dismiss()
        }
    }

    fun onRegisterIdentificationTextViewClicked(view: View) {
        onBackPressed()
    }

    /**
     * Both fields are read even when the school code field is hidden, so a hidden field sends
     * whatever text it holds, normally an empty string.
     */
    fun onNextButtonClicked(view: View) {
        hideKeyboard()
        progressDialog = DialogUtils.showProgressDialog(this@IdentificationCodeActivity, getString(R.string.loading))
        viewModel?.onNextButtonClicked(
            identificationCode = binding.identificationCodeLayout
                .findViewById<TextInputEditText>(R.id.activity_identification_number_editText).text.toString(),
            schoolCode = binding.identificationCodeLayout
                .findViewById<TextInputEditText>(R.id.activity_identification_code_editText).text.toString()
        )
    }

    private fun onIdentificationCodeTextChanged() {
        val textWatchers = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Every edit in either field hides the error icons and re-checks the button state.
            // Example: a number of "  " trims to length 0 and disables Next. "42" with a blank
            // school code in the skoolix flavor also disables it. "42" in the other flavor enables
            // it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                changeErrorIconVisibility(false)
                binding.identificationCodeLayout
                        .findViewById<TextInputEditText>(R.id.activity_identification_number_editText)
                        .text?.trim()?.length?.let { identificationNumber ->
                    if (identificationNumber >= 1) {
                        // Submit when the enter key is pressed
                        binding.identificationCodeLayout.findViewById<TextInputEditText>(R.id.activity_identification_number_editText)
                            .setOnKeyListener { v, keyCode, event ->
                                if ((event.action == KeyEvent.ACTION_DOWN) &&
                                    (keyCode == KeyEvent.KEYCODE_ENTER)
                                ) {
                                    onNextButtonClicked(v)
                                }
                                false
                            }

                        // The skoolix flavor needs a school code that is not blank as well as a
                        // number.
                        if (viewModel!!.skoolixFlavor()) {
                            if (binding.identificationCodeLayout
                                    .findViewById<TextInputEditText>(R.id.activity_identification_code_editText)
                                    .text.isNullOrBlank()
                            ) disableNextButton()
                            else {
                                binding.identificationCodeLayout.findViewById<Button>(R.id.next).run {
                                    isEnabled = true
                                    background = getDrawable(R.drawable.rounded_corners_square)
                                    setTextColor(binding.identificationCodeLayout.findViewById<Button>(R.id.next).resources.getColor(R.color.intro_button_text_enable))
                                }
                            }
                        } else {
                            binding.identificationCodeLayout.findViewById<Button>(R.id.next).run {
                                isEnabled = true
                                background = getDrawable(R.drawable.rounded_corners_square)
                                setTextColor(binding.identificationCodeLayout.findViewById<Button>(R.id.next).resources.getColor(R.color.intro_button_text_enable))
                            }
                        }
                    } else disableNextButton()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        }

        // The same watcher instance is added to both fields, so an edit to the school code also
        // re-checks the number field.
        binding.identificationCodeLayout
            .findViewById<TextInputEditText>(R.id.activity_identification_number_editText)
            .addTextChangedListener(textWatchers)

        binding.identificationCodeLayout
            .findViewById<TextInputEditText>(R.id.activity_identification_code_editText)
            .addTextChangedListener(textWatchers)
    }

    /**
     * Toggles both error icons together and returns the layout itself, not the icons.
     */
    fun changeErrorIconVisibility(isShown: Boolean): View = binding.identificationCodeLayout.apply {
        listOf<ImageView>(
            findViewById(R.id.activity_identification_number_img_imageView),
            findViewById(R.id.activity_identification_number_school_code_imageView)
        ).forEach {
            it.visibility = if (isShown) View.VISIBLE else View.GONE
        }
    }

    override fun getScreenName() = IdentificationCodeActivity::class.java.simpleName

    /**
     * Creates or fetches the activity-scoped view model and caches it in the field that the rest
     * of the activity reads.
     */
    override fun getBaseViewModel(): IdentificationCodeViewModel {
        viewModel = ViewModelProvider(this).get(IdentificationCodeViewModel::class.java)
        return viewModel as IdentificationCodeViewModel
    }

    override fun getActivityBinding(): View = binding.root

    /**
     * The opposite of the enabled style in onTextChanged: not clickable, with the phone-number
     * background and the disabled text color.
     */
    fun disableNextButton() {
        binding.identificationCodeLayout.findViewById<Button>(R.id.next).run {
            isEnabled = false
            background = getDrawable(R.drawable.rounded_corners_phone_number)
            setTextColor(resources.getColor(R.color.authentication_disabled_button_text_color))
        }
    }
}
