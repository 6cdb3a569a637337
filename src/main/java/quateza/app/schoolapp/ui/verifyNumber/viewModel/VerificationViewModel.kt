/*
 * Sends the entered one-time code to the server and turns the reply into either a one-shot
 * navigation event or a message in showMessage, which the screen observes.
 */
package quateza.app.schoolapp.ui.verifyNumber.viewModel

import android.app.Application
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Response

class VerificationViewModel(application: Application):
    BaseViewModel(application), InitializeTokenViewModel{


    var moveToSetPasswordScreenLiveData: SingleLiveEvent<Void> = SingleLiveEvent<Void>()


    fun verifyCode(number:String, code:String) {
        networkService.validateOtp(number, code, SharedPreferencesManager.getInstance().language)
            .enqueue(object : BaseNetworkCallback<Void?>(getApplication<Application>(), this) {
                override fun onSuccessful(body: Response<Void?>) {
                    moveToSetPasswordScreenLiveData.call()
                }

                // Every error response is shown as an incorrect verification code, whatever its
                // status code or server message.
                override fun onErrorMessage(code: Int, message: String) {
                    showMessage.value = getApplication<Application>().getString(R.string.incorrect_verification_code)
                }

                override fun onNetworkError() {
                    // A network failure gets its own message, so the user can tell a connection
                    // problem apart from a wrong code.
                    showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
                }
            })
    }

    /**
     * Overrides the base hook to answer false on this screen, whatever the stored authentication
     * state.
     */
    override fun showLogoutDialogIfNotAuthenticated(): Boolean {
        return false
    }

}
