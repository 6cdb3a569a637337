/*
 * After a fixed delay, picks the first screen from stored preferences and publishes it through
 * navigateTo for the activity to act on.
 */
package quateza.app.schoolapp.ui.splashScreen.view_model

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.utils.Constants

class SplashScreenViewModel(application: Application) : BaseViewModel(application) {

    val navigateTo = SingleLiveEvent<TargetActivity>()

    fun startSplash() {
        viewModelScope.launch {
            delay(Constants.SPLASH_SCREEN_DELAY)

            // Order sets priority: an unvisited walkthrough wins even when there is no token. For
            // example, a visited walkthrough with token "" gives PHONE_NUMBER.
            when {
                !sharedPreferencesManager.isWalkThroughVisited() ->
                    navigateTo.value = TargetActivity.WALK_THROUGH

                sharedPreferencesManager.accessToken.isNullOrEmpty() ->
                    navigateTo.value = TargetActivity.PHONE_NUMBER

                else ->
                    navigateTo.value = TargetActivity.MAIN
            }
        }
    }
}
