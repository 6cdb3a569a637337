/*
 * Screen where the user types a verification code for a phone number and submits it. onCreate
 * builds a reusable alert dialog, shows the number passed in the intent, registers view model
 * observers and attaches the edit-number and code-input listeners. Next stays disabled until the
 * code field holds exactly six non-blank characters. Pressing Next (or Enter) shows a progress
 * dialog and calls verifyCode. The observers close that dialog and then either open
 * SetPasswordActivity with the number and code, or show a message; when that screen returns with
 * request code 1, this one finishes.
 */
package quateza.app.schoolapp.ui.verifyNumber.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityVerificationBinding
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.ui.phoneNumber.view.PhoneNumberActivity
import quateza.app.schoolapp.ui.setPassword.view.SetPasswordActivity
import quateza.app.schoolapp.ui.verifyNumber.viewModel.VerificationViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DialogUtils

class VerificationActivity : BaseActivity() {
    /**
     * Built once in onCreate and reused by the didn't-receive-code alert.
     */
    private var dialog: Dialog? = null

    private var dialogLayoutBinding: DialogLayoutBinding? = null

    lateinit var binding: ActivityVerificationBinding
    /**
     * Assigned only in getBaseViewModel, so every !! use below depends on that having run first.
     */
    private var viewModel: VerificationViewModel? = null


    companion object {
        /**
         * Extra key under which the typed code is handed to SetPasswordActivity.
         */
        const val VERIFICATION_CODE_KEY = "verification_code_key"
        /**
         * Code length at which Next becomes enabled.
         */
        private const val MAX_VERIFICATION_CODE_LENGTH = 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verification)
        dialog =  Dialog(this, R.style.Theme_Dialog)
        val inflater = LayoutInflater.from(applicationContext)
        // Passing the root gives the dialog layout its layout params, while attachToRoot false
        // keeps it out of the activity's view tree so it can become the dialog's content.
        dialogLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_layout, binding.root as ViewGroup, false)
        dialog!!.setContentView(dialogLayoutBinding!!.root)
        binding.actvityVerificationCodeEditText.requestFocus()
        // Only when skoolixFlavor() returns false does the background image fill the screen height
        // minus the navigation bar, and scrollToTopOfKeyboard get the scroll view and the
        // didn't-receive-code text.
        if (!viewModel!!.skoolixFlavor())
        {
            val displayMetrics: DisplayMetrics = getDisplayMetrics()
            binding.activityVerificationBackgroundImageView.layoutParams?.height = displayMetrics.heightPixels - getNavigationBarHeight()
            scrollToTopOfKeyboard(binding.activityVerificationScrollView,binding.activityVerificationDontReceiveCodeTv)
        }

        getDataFromExtras()
        requestResult()
        setEditIconClickListener()
        onVerificationCodeTextChanged()
    }

    override fun getScreenName(): String {
        return VerificationActivity::class.java.simpleName
    }
    override fun getActivityBinding(): View {
        return binding.root
    }

    override fun getBaseViewModel(): VerificationViewModel {
        // Fetches the activity-scoped view model and caches it in the field that the rest of the
        // class dereferences.
        viewModel = ViewModelProvider(this)[VerificationViewModel::class.java]
        return viewModel as VerificationViewModel
    }

    private fun getDataFromExtras() {
        // A missing extra yields null, which leaves the number text empty.
        val number = intent.getStringExtra("number")
        binding.activityVerificationNumberTv.text = number
    }

    /**
     * The view argument is unused. The alert shows only the title, icon and second button; the
     * message and first button are hidden. The cancel listener is set again on each click,
     * replacing the previous one.
     */
    fun onDidntReceiveCodeButtonClicked(view: View?) {
        AnalyticsLogger.logEvent(AnalyticsEvent.VerificationCode.Action.didntReceiveCode)
        binding.actvityVerificationCodeEditText.clearFocus()
        dialogLayoutBinding!!.alertLayoutTitleTv.text = getString(R.string.contact_admin_dont_receive_code)
        dialogLayoutBinding!!.alertLayoutTitleTv.visibility = View.VISIBLE
        dialogLayoutBinding!!.dialogLayoutMessageTv.visibility = View.GONE
        dialogLayoutBinding!!.dialogLayoutButton1Btn.visibility = View.GONE

        dialogLayoutBinding!!.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(applicationContext, R.drawable.error))

        dialogLayoutBinding!!.dialogLayoutButton2Btn.setOnClickListener {
            dialog!!.cancel()
        }
        dialog!!.show()
    }

    private fun requestResult() {

        // Fires after a successful verification: the progress dialog closes, the FCM token is
        // initialised, and the number and typed code are forwarded.
        viewModel!!.moveToSetPasswordScreenLiveData.observe(this) {
            dismissDialog()
            viewModel!!.initializeFcmToken(this)
            val intent = Intent(this, SetPasswordActivity::class.java)
                .putExtra("is_phone_number", true)
                .putExtra("number", binding.activityVerificationNumberTv.text)
                .putExtra(VERIFICATION_CODE_KEY, binding.actvityVerificationCodeEditText.text.toString())
            // Request code 1 is the value that onActivityResult matches on.
            startActivityForResult(intent, 1)
        }

        // Null messages are ignored; otherwise the progress dialog is closed before the message
        // dialog with a done button appears.
        viewModel!!.showMessage.observe(this) {
            it?.let {
                dismissDialog()
                DialogUtils.showDialog(
                    DialogView(
                        binding.root,
                        it,
                        true,
                        positiveButtonText = resources.getString(R.string.done)
                    )
                )
            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code from the password screen finishes this one, so going back does not
        // return here.
        if (requestCode == 1)
            finish()
    }

    fun onNextButtonClicked(view: View?) {
        AnalyticsLogger.logEvent(AnalyticsEvent.VerificationCode.Action.next)
        hideKeyboard()
        // Stored in the base class field so that dismissDialog can close it from whichever
        // observer fires.
        progressDialog = DialogUtils.showProgressDialog(this, getString(R.string.loading))
        viewModel!!.verifyCode(
            binding.activityVerificationNumberTv.text.toString(),
            binding.actvityVerificationCodeEditText.text!!.toString()
        )
    }

    private fun dismissDialog() {
        // orFalse turns a null isShowing into false, so only a visible dialog gets dismissed.
        if (progressDialog != null && progressDialog?.isShowing.orFalse()) progressDialog?.dismiss()
    }

    private fun setEditIconClickListener() {
        binding.activityVerificationIconEditNumber.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.VerificationCode.Action.edit)
            hideKeyboard()
            val intent = Intent(this, PhoneNumberActivity::class.java)
            // Sends the current number to the phone number screen; this activity is not finished
            // here.
            startActivity(intent.putExtra("number", binding.activityVerificationNumberTv.text))
        }
    }

    private fun onVerificationCodeTextChanged() {
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // For example, "12345" (length 5) leaves Next disabled, "123456" enables it, and
                // six spaces fail isNotBlank and stay disabled.
                if (binding.actvityVerificationCodeEditText.text?.length == MAX_VERIFICATION_CODE_LENGTH
                    && binding.actvityVerificationCodeEditText.text?.isNotBlank() == true
                ) {

                    // A new key listener replaces the old one each time the condition holds.
                    // Returning false lets the field still handle the key normally.
                    binding.actvityVerificationCodeEditText.setOnKeyListener(object : View.OnKeyListener {
                        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                            if (event.action == KeyEvent.ACTION_DOWN) {
                                // Perform action on key press
                                if(keyCode == KeyEvent.KEYCODE_ENTER)
                                   // Enter on key-down submits the code just as the Next button
                                   // does.
                                   onNextButtonClicked(v)
                            }
                            return false
                        }
                    })

                    binding.activityVerificationImgImageView.visibility = View.VISIBLE
                    binding.activityVerificationNextBtn.isEnabled = true
                    binding.activityVerificationNextBtn.background =
                        getDrawable(R.drawable.rounded_corners_square)
                    binding.activityVerificationNextBtn.setTextColor(
                        resources.getColor(
                            R.color.intro_button_text_enable
                        )
                    )
                } else {
                    // Any length other than six, or a blank code, hides the image and disables and
                    // greys out Next.
                    binding.activityVerificationImgImageView.visibility = View.INVISIBLE
                    binding.activityVerificationNextBtn.isEnabled = false
                    binding.activityVerificationNextBtn.background =
                        getDrawable(R.drawable.rounded_corners_phone_number)
                    binding.activityVerificationNextBtn.setTextColor(
                        resources.getColor(
                            R.color.authentication_disabled_button_text_color
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable) {}
        }
        binding.actvityVerificationCodeEditText.addTextChangedListener(textWatcher)
    }

}
