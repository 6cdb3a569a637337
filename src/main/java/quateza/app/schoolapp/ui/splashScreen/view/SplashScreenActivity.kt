/*
 * Shows the launch screen and sends the user on once the view model picks a destination. onCreate
 * first checks for missing required splits. If any are missing, it shows a blocking dialog and
 * returns before the layout, view model or observers are set up, so no navigation can happen.
 * Otherwise it binds the layout, may hide two views, starts the view model's timed check and
 * observes navigateTo, turning each TargetActivity into an intent.
 */
package quateza.app.schoolapp.ui.splashScreen.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import quateza.app.schoolapp.BuildConfig
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ActivitySplashBinding
import quateza.app.schoolapp.getMainIntent
import quateza.app.schoolapp.getPhoneNumberIntent
import quateza.app.schoolapp.getWalkThroughIntent
import quateza.app.schoolapp.ui.splashScreen.view_model.SplashScreenViewModel
import quateza.app.schoolapp.ui.splashScreen.view_model.TargetActivity

class SplashScreenActivity : AppCompatActivity() {

    private lateinit var viewModel: SplashScreenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val missingSplitsManager = MissingSplitsManagerFactory.create(this)
        val areRequiredSplitsMissing = missingSplitsManager.isMissingRequiredSplits

        // On this path viewModel stays uninitialised, so nothing later in onCreate may touch it.
        if (areRequiredSplitsMissing) {
            showMissingRequiredSplitsDialog()
            return
        }

        val binding : ActivitySplashBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        viewModel = ViewModelProvider(this).get(SplashScreenViewModel::class.java)

        // This is a build-time flag: when true, both views are removed from the layout, not just
        // made invisible.
        if (BuildConfig.hidePharosLogo) {
            binding.imageView3.visibility = View.GONE
            binding.textView3.visibility = View.GONE
        }

        viewModel.startSplash()
        setupObservers()
        
    }


    private fun showMissingRequiredSplitsDialog(){
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_installation_failed_title))
        builder.setMessage(
            String.format(
                getString(R.string.app_installation_failed_body),
                getString(R.string.app_name)
            )
        )
        builder.setPositiveButton(getString(R.string.reinstall_button_text)) { _, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://play.google.com/store/apps/details?id=com.example.schoolapp")
            startActivity(intent)
            finishAndRemoveTask()
        }
        builder.setNeutralButton(getString(R.string.close_button_text)) { _, _ ->
            finishAndRemoveTask() 
        }
        // The dialog cannot be cancelled, so back presses and outside taps do nothing; both
        // buttons end the task.
        builder.setCancelable(false)

        val alertDialog = builder.create()
        alertDialog.show()
        // The buttons exist only once show() has run, so their colours must be set after it.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE)
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLUE)
    }

    private fun setupObservers() {
        viewModel.navigateTo.observe(this, { target ->
            when (target) {
                TargetActivity.MAIN -> startActivity(Intent().getMainIntent(this, 0))
                TargetActivity.PHONE_NUMBER -> startActivity(Intent().getPhoneNumberIntent(this))
                TargetActivity.WALK_THROUGH -> startActivity(Intent().getWalkThroughIntent(this))
                else -> startActivity(Intent().getMainIntent(this, 0))
            }
        })
    }
}
