/*
 * Lets the user change their password on a screen with three masked fields for the current, new
 * and confirmation passwords. Every edit to a field sends its full text to
 * ChangePasswordViewModel, and the submit button clears any old field highlights before asking the
 * view model to submit. The view model's events then drive the UI: they enable or disable submit,
 * show a success dialog, show a general error message, or outline the field named by an error key.
 * The binding must exist before super.onCreate, and viewModel is assigned only in
 * getBaseViewModel.
 */
package quateza.app.schoolapp.ui.settings.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.ActivityChangePasswordBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.ui.settings.viewModel.ChangePasswordViewModel
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.setEnabled

class ChangePasswordActivity : BaseActivity() {
    /**
     * Error keys matched in handleFieldsError; MINIMUM is the key for the new-password field, not
     * the current one.
     */
    companion object {
        const val MINIMUM = "password"
        const val CONFIRMATION = "password_confirmation"
        const val CURRENT = "current_password"
    }

    /**
     * Assigned only by getBaseViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: ChangePasswordViewModel
    private lateinit var binding: ActivityChangePasswordBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because getActivityBinding reads binding.root and would fail
        // on an unset lateinit.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_change_password)
        super.onCreate(savedInstanceState)
        initializeView()
        setActivityLabels()
        setListeners()
        setObservers()
    }

    private fun setActivityLabels() {
        // With a single school, the layout's default labels stay; otherwise the current-password
        // label names the current school and the new password is labelled as applying to all
        // schools.
        if (viewModel.isParentHaveMoreThanOneSchool()) {
            with(binding) {
                activityChangePasswordCurrentTv.text =
                    String.format(
                        getString(R.string.current_password_in),
                        viewModel.getCurrentSchoolName()
                    )
                activityChangePasswordNewTv.text =
                    getString(R.string.new_password_in_all_schools)
            }
        }
    }

    /**
     * Masks all three fields so typed passwords show as dots.
     */
    private fun initializeView() {
        with(binding) {
            activityChangePasswordCurrentEdt.transformationMethod =
                PasswordTransformationMethod.getInstance()
            activityChangePasswordNewEdt.transformationMethod =
                PasswordTransformationMethod.getInstance()
            activityChangePasswordConfirmEdt.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
    }

    private fun setListeners() {
        with(binding) {
            activityChangePasswordBackArrow.setOnClickListener { onBackPressed() }

            // Resets every field to the normal background first, so a field flagged by an earlier
            // failed attempt is not still highlighted when the new result arrives.
            activityChangePasswordSubmitButton.setOnClickListener {
                for (v in mutableListOf<TextView>(
                    activityChangePasswordCurrentEdt,
                    activityChangePasswordNewEdt,
                    activityChangePasswordConfirmEdt
                )) {
                    v.background =
                        ContextCompat.getDrawable(this@ChangePasswordActivity, R.drawable.ed_change_password_bg)
                }
                viewModel.onSubmitClicked()

            }
            activityChangePasswordCurrentEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Reads the field's whole text rather than the Editable, so the view model always
                // gets the complete current value after each keystroke.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onCurrentPasswordChanged(activityChangePasswordCurrentEdt.text.toString())
                }
            })

            activityChangePasswordNewEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onNewPasswordChanged(activityChangePasswordNewEdt.text.toString())
                }
            })
            activityChangePasswordConfirmEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onConfirmPasswordChanged(activityChangePasswordConfirmEdt.text.toString())
                }
            })

        }
    }

    private fun setObservers() {
        with(viewModel) {
            // The button's enabled state comes only from the view model, based on the values
            // pushed by the text watchers.
            submitButtonStateEvent.observe(
                this@ChangePasswordActivity,
                Observer { state ->
                    binding.activityChangePasswordSubmitButton.setEnabled(
                        state.orFalse(),
                        true
                    )
                })
            successEvent.observe(this@ChangePasswordActivity, Observer {
                showSuccessDialog()
            })

            // Once shown, the message stays visible until a success hides it.
            changePasswordErrorEvent.observe(
                this@ChangePasswordActivity,
                Observer { errorMessage -> showPasswordErrorText(errorMessage) })

            // Only one field is outlined per event; the other fields keep their current
            // background.
            changePasswordFieldErrorEvent.observe(
                this@ChangePasswordActivity,
                Observer { errorMessage -> handleFieldsError(errorMessage) })
        }
    }

    private fun showPasswordErrorText(errorMessage: String) {
        binding.activityChangePasswordErrorMessage.text = errorMessage
        binding.activityChangePasswordErrorMessage.visibility = View.VISIBLE
    }

    // Highlights the input field that the server-side error key refers to
    private fun handleFieldsError(errorMessage: String?) {
        // Example: the key "password_confirmation" selects the confirm field; null or an unknown
        // key gives null, so nothing is highlighted.
        val view = when (errorMessage) {
            CONFIRMATION -> binding.activityChangePasswordConfirmEdt
            CURRENT -> binding.activityChangePasswordCurrentEdt
            MINIMUM -> binding.activityChangePasswordNewEdt
            else -> null
        }
        view?.background =
            ContextCompat.getDrawable(this@ChangePasswordActivity, R.drawable.ed_change_passwor_bg_error)
    }

    private fun showSuccessDialog() {
        // The positive button calls onBackPressed, so confirming the dialog leaves the screen.
        DialogUtils.showDialog(
                DialogView(
                getActivityBinding(),
                getString(R.string.password_changed_successfully),
                false,
                positiveButtonText = getString(R.string.done),
                onPositiveButtonClicked = { onBackPressed() }
            )
        )
        // Hides any error left over from an earlier failed attempt.
        binding.activityChangePasswordErrorMessage.visibility = View.GONE
    }

    override fun getScreenName(): String {
        // Gives the name "ChangePasswordActivity".
        return ChangePasswordActivity::class.java.simpleName
    }

    override fun getBaseViewModel(): BaseViewModel {
        // ViewModelProvider keyed on this activity returns the same instance across configuration
        // changes, so entered state survives rotation; each call reassigns viewModel to that
        // instance.
        viewModel = ViewModelProvider(this)[ChangePasswordViewModel::class.java]
        return viewModel
    }

    override fun getActivityBinding(): View {
        return binding.root
    }


}
