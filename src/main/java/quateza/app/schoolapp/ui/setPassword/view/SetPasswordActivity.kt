/*
 * Lets the user set a new password and confirm it, on a screen reached with intent extras that
 * carry a "number", a "verification_code_key" and an "is_phone_number" flag. Two text watchers
 * copy both fields into SetPasswordViewModel, and observers on its LiveData drive the Next button
 * style, the visibility of the two status icons, navigation on success and an error dialog on
 * failure. The Next button opens a progress dialog that only the success or message observer
 * dismisses. The view model is assigned only in getBaseViewModel, and onCreate dereferences it
 * with !!, so it must already be set when onCreate reaches that check.
 */
package quateza.app.schoolapp.ui.setPassword.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivitySetNewPasswordBinding
import quateza.app.schoolapp.getMainIntent
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.ui.setPassword.viewModel.SetPasswordViewModel
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.changeButtonBackground

class SetPasswordActivity : BaseActivity() {

    private var binding: ActivitySetNewPasswordBinding? = null
    var viewModel: SetPasswordViewModel? = null
    var isFromPhoneNumber = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes an extras bundle mandatory: launching without any extras throws here, while
        // a bundle that lacks the key yields false.
        isFromPhoneNumber = intent.extras?.getBoolean("is_phone_number", false)!!
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_new_password)

        binding?.let {
            it.setNewPasswordLayout?.let { setNewPasswordLayout ->

                setNewPasswordLayout
                    .findViewById<TextInputEditText>(R.id.activity_new_password_editText)
                    .requestFocus()
                setNewPasswordLayout.findViewById<TextView>(R.id.activity_new_password_code_number_tv)
                    ?.apply {
                        // Both branches read the same "number" extra, so the label shows that
                        // value whatever the flag says, or is empty when it is absent.
                        text = if (intent.getBooleanExtra("is_phone_number", false)) {
                            intent.extras?.getString("number")
                        } else {
                            intent.extras?.getString("number")
                        }
                    }
            }
        }
        // setupObservers does nothing while viewModel is null, so the observers exist only if the
        // view model was created before this point.
        setupObservers()
        initializeTextChangesActions()
        initializeListeners()
        // For flavours other than the one skoolixFlavor reports, the background is stretched to
        // the screen height minus the navigation bar, for example 2400 − 144 = 2256 pixels.
        if (!viewModel!!.skoolixFlavor()) {
            var displayMetrics = getDisplayMetrics()
            binding?.activitySetNewPasswordBackgroundImageView?.layoutParams?.height =
                displayMetrics.heightPixels - getNavigationBarHeight()
            scrollToTopOfKeyboard(
                binding!!.activitySetNewPasswordScrollView,
                binding?.setNewPasswordLayout!!
            )
        }

    }

    override fun getScreenName(): String {
        return SetPasswordActivity::class.java.simpleName
    }

    override fun getBaseViewModel(): SetPasswordViewModel {
        // ViewModelProvider returns the same activity-scoped instance across configuration
        // changes, so entered values survive a rotation.
        viewModel = ViewModelProvider(this).get(SetPasswordViewModel::class.java)
        return viewModel!!

    }

    override fun getActivityBinding(): View {
        // Throws if called before setContentView has assigned the binding.
        return binding!!.root
    }

    private fun initializeTextChangesActions() = binding?.let {
        it.setNewPasswordLayout?.let { setNewPasswordLayout ->
            setNewPasswordLayout.findViewById<TextInputEditText>(R.id.activity_new_password_editText)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // Kotlin's toString on a null Editable gives the text "null", which would
                        // become the stored password.
                        viewModel?.password = editable.toString()
                        // Any edit resets both icons to the check drawable, undoing the cross
                        // drawable that the showMessage observer sets; whether the icons are shown
                        // is left to the view model's LiveData.
                        setNewPasswordLayout
                            .findViewById<ImageView>(R.id.activity_new_password_img_imageView)
                            .setImageResource(R.drawable.ic_check)
                        setNewPasswordLayout
                            .findViewById<ImageView>(R.id.activity_new_password_reenter_img_imageView)
                            .setImageResource(R.drawable.ic_check)

                    }

                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }
                })
            setNewPasswordLayout
                .findViewById<TextInputEditText>(R.id.activity_new_password_reenter_editText)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // Mirrors the first watcher but fills passwordConfirmation, and likewise
                        // resets both icons.
                        viewModel?.passwordConfirmation = editable.toString()
                        setNewPasswordLayout
                            .findViewById<ImageView>(R.id.activity_new_password_img_imageView)
                            .setImageResource(R.drawable.ic_check)
                        setNewPasswordLayout
                            .findViewById<ImageView>(R.id.activity_new_password_reenter_img_imageView)
                            .setImageResource(R.drawable.ic_check)
                    }

                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }
                })
        }
    }

    private fun initializeListeners() = binding?.let {
        it.setNewPasswordLayout?.let { setNewPasswordLayout ->
            setNewPasswordLayout
                .findViewById<ImageView>(R.id.activity_new_password_icon_edit_number)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })
        }
        it.setNewPasswordLayout?.let { setNewPasswordLayout ->
            setNewPasswordLayout.findViewById<Button>(R.id.activity_new_password_next_btn)
                    ?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {

                    // The dialog is kept in the progressDialog property so that the loginSuccess
                    // or showMessage observer can dismiss it; if neither emits, it stays open.
                    progressDialog = DialogUtils.showProgressDialog(this@SetPasswordActivity, getString(R.string.loading))
                    // Both values come from the launching intent and may be null if those extras
                    // were not supplied.
                    viewModel?.onNextButtonClicked(intent.extras?.getString("number"),intent.extras?.getString("verification_code_key"))
                }
            })
        }
    }

    private fun setupObservers() = viewModel?.let {
        // Each emitted value is handed to changeButtonBackground, so the button's look follows the
        // view model's state rather than the text fields directly.
        viewModel?.enableNextButton?.observe(this@SetPasswordActivity,
            Observer {
                binding!!.setNewPasswordLayout!!.findViewById<Button>(R.id.activity_new_password_next_btn)
                        .changeButtonBackground(it)
            })
        viewModel?.showPasswordTextIconLiveData?.observe(this@SetPasswordActivity,
            Observer {
                // true shows the icon and false removes it from layout (GONE), so it takes no
                // space.
                binding!!.setNewPasswordLayout!!.findViewById<ImageView>(R.id.activity_new_password_img_imageView)
                        .visibility = if (it) View.VISIBLE else View.GONE
            })
        viewModel?.showPasswordConfirmationTextIconLiveData?.observe(
            this@SetPasswordActivity,
            Observer {
                binding!!.setNewPasswordLayout!!.findViewById<ImageView>(R.id.activity_new_password_reenter_img_imageView)
                        .visibility = if (it) View.VISIBLE else View.GONE
            })
        viewModel?.loginSuccess?.observe(this@SetPasswordActivity, Observer {
            if (progressDialog != null) {
                progressDialog?.dismiss()
            }
            // This activity is not finished here, so it stays in the back stack beneath the main
            // screen.
            val intent = Intent().getMainIntent(this@SetPasswordActivity,View.VISIBLE)
            startActivity(intent)

        })
        viewModel?.showMessage?.observe(this@SetPasswordActivity, Observer {
            if (progressDialog != null) {
                progressDialog?.dismiss()
            }
            // Because the receiver is nullable, the unqualified findViewById calls below resolve
            // to the activity's own method and search its whole content view, which includes this
            // layout.
            binding?.setNewPasswordLayout.apply {
                findViewById<ImageView>(R.id.activity_new_password_reenter_img_imageView)
                    .setImageResource(R.drawable.ic_clear_black_24dp)
                findViewById<ImageView>(R.id.activity_new_password_img_imageView)
                    .setImageResource(R.drawable.ic_clear_black_24dp)
                // Visibility is forced on, so the cross icons appear even if the view model had
                // hidden them.
                findViewById<ImageView>(R.id.activity_new_password_reenter_img_imageView).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.activity_new_password_img_imageView)?.visibility =
                    View.VISIBLE
            }

            // Shows the emitted message over the root view, with true as the third flag and a
            // "done" positive button.
            DialogUtils.showDialog(
                    DialogView(
                            binding!!.root,
                            it,
                            true,
                            positiveButtonText = resources.getString(R.string.done)
                    )
            )
        })
    }
}
