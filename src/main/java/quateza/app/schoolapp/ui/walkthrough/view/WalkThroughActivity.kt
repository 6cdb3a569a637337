/*
 * Shows the walkthrough screen and records it as visited as soon as it is created, before the user
 * taps anything. Its single button logs an analytics event and opens the phone number screen in a
 * fresh task.
 */
package quateza.app.schoolapp.ui.walkthrough.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityWalkthroughBinding
import quateza.app.schoolapp.ui.phoneNumber.view.PhoneNumberActivity
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.SharedPreferencesManager

class WalkThroughActivity : BaseActivity() {

    private lateinit var binding: ActivityWalkthroughBinding

    override fun getScreenName() = WalkThroughActivity::class.java.simpleName

    override fun getActivityBinding(): View = binding.root

    override fun getBaseViewModel(): Nothing? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferencesManager.getInstance().setWalkThroughVisited(true)
        // getActivityBinding reads the lateinit binding, so it throws if called before this
        // assignment.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_walkthrough)
        setupListeners()
    }

    private fun setupListeners() = with(binding) {
        // The start button is looked up by id inside walkthroughLayout rather than through a
        // generated binding field.
        walkthroughLayout.findViewById<Button>(R.id.activity_walkhtrough_start_btn).setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.WalkThrough.Action.getStarted)
            startActivity(
                Intent(
                    applicationContext,
                    PhoneNumberActivity::class.java
                ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            )
        }
    }
}
