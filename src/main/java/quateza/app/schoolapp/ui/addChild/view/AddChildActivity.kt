/*
 * Shows a form for entering a school code, passes each edit and each submit action to
 * AddChildViewModel, and reacts to that view model's LiveData. Every text change updates the
 * stored code, and the view model then turns the submit button on or off through
 * isSubmitButtonEnabled. Tapping submit, or pressing Done while the button is enabled, starts the
 * request. A success event opens the main screen, and a message event shows an error dialog. The
 * binding must be set before super.onCreate, and viewModel must be assigned through
 * getBaseViewModel before observers or listeners use it.
 */
package quateza.app.schoolapp.ui.addChild.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityAddChildBinding
import quateza.app.schoolapp.getMainIntent
import quateza.app.schoolapp.ui.addChild.viewModel.AddChildViewModel
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.setEnabled

class AddChildActivity : BaseActivity() {

    private lateinit var binding: ActivityAddChildBinding
    private lateinit var viewModel: AddChildViewModel
    override fun getActivityBinding(): View? {
        return binding.root
    }

    override fun getScreenName(): String? = AddChildActivity::class.java.simpleName

    override fun getBaseViewModel(): AddChildViewModel {
        // This is the only place that assigns viewModel, so it must run before setupObservers and
        // initializeListeners read the lateinit field, or they throw.
        viewModel = ViewModelProvider(this).get(AddChildViewModel::class.java)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The layout is inflated and binding assigned before super.onCreate, because
        // getActivityBinding reads binding.root and would throw on an uninitialized lateinit.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_child)
        super.onCreate(savedInstanceState)

        setupObservers()
        initializeListeners()
    }

    private fun initializeListeners() = binding.apply {
        addChildBackArrow.setOnClickListener { onBackPressed() }
        schoolCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(textValue: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(textValue: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(textValue: Editable?) {
                // Each edit is trimmed before it is forwarded, so " AB1 " is stored as "AB1" and a
                // code of spaces only leaves the button disabled.
                viewModel.onSchoolCodeEditTextChanged(textValue?.trim().toString())
            }
        })
        schoolCodeEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p1: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                // Done on the keyboard submits only while the button is enabled, so the keyboard
                // path follows the same non-empty rule as the button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (addChildSubmitButton.isEnabled)
                        viewModel.onSubmitButtonClicked(this@AddChildActivity)
                }
                // Returning false leaves the action unconsumed, so the default Done handling still
                // runs after the submit.
                return false
            }
        })
        addChildSubmitButton.setOnClickListener { viewModel.onSubmitButtonClicked(this@AddChildActivity) }
    }

    private fun setupObservers() = viewModel.run {
        // The view model's initial false value disables the button as soon as this observer
        // attaches.
        isSubmitButtonEnabled.observe(this@AddChildActivity, Observer { binding.addChildSubmitButton.setEnabled(it, true) })
        childAddedSuccessfully.observe(this@AddChildActivity, Observer {
            // This fires only after the refreshed child list has been saved, so the main screen
            // starts from the updated user.
            startActivity(Intent().getMainIntent(this@AddChildActivity, 0))
        })
        showMessage.observe(this@AddChildActivity, Observer {
            // Shows either the error text from the server or the generic network error string set
            // by the view model.
            DialogUtils.showErrorDialog(binding.root, it)
        })
    }
}
