/*
 * Handles the password step of login for the identification code collected earlier. When
 * setPassword is true, the typed password is checked as a verification code through validateOtp.
 * Otherwise it signs in with phone and password, stores the user and the access-token, uid and
 * client headers in SharedPreferencesManager, and hands off to the teacher or parent/student
 * completion from LoginActions. It also sends forgotten-password requests, and the password setter
 * keeps the Next button state in step with the input. identificationCode and setPassword must be
 * assigned before loginWithPassword is called.
 */
package quateza.app.schoolapp.ui.loginPassword.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.UpdateLanguageAPI
import quateza.app.schoolapp.network.deserializer.UserResponse
import quateza.app.schoolapp.network.models.LoginRequestBody
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.ui.shared.login.LoginActions
import quateza.app.schoolapp.ui.verifyNumber.viewModel.InitializeTokenViewModel
import quateza.app.schoolapp.utils.SharedPreferencesManager

import retrofit2.Response

class LoginPasswordViewModel(application: Application) : BaseViewModel(application), UpdateLanguageAPI,
    LoginActions, InitializeTokenViewModel {

    override var loginSuccess = SingleLiveEvent<Void>()

    companion object {
        const val CONFLICT_CODE = 409
    }

    /**
     * Every assignment reruns onFieldUpdated, so enableNextButtonLiveData always reflects the
     * latest password.
     */
    var password: String? = null
        set(value){
            field = value
            onFieldUpdated()
        }
    var setPassword: Boolean = false
    var identificationCode: String = ""
    var enableNextButtonLiveData = MutableLiveData<Boolean>()
    val moveToVerificationActivity = SingleLiveEvent<Void>()

    private fun onFieldUpdated() {
        // Enabled once the password has at least 6 characters: "12345" gives false and "123456"
        // gives true. Assigning null throws because of !!.
        enableNextButtonLiveData.value = password?.length!!>=6
    }

    fun loginWithPassword() {
        // In this branch no user or token is stored here; success goes straight to
        // onAuthenticationCompleted.
        if (setPassword) {
            val validateOtpCall = networkService.validateOtp(
                identificationCode,
                password,
                SharedPreferencesManager.getInstance().language
            )
            validateOtpCall.enqueue(object :
                BaseNetworkCallback<Void?>(getApplication(), this) {
                override fun onSuccessful(body: Response<Void?>) {
                    onAuthenticationCompleted()
                }

                // Every error code is shown as an incorrect verification code, and the server's
                // message is discarded.
                override fun onErrorMessage(code: Int, message: String) {
                    showMessage.value =
                        getApplication<Application>().getString(R.string.incorrect_verification_code)
                }

                override fun onNetworkError() {
                    showMessage.value =
                        getApplication<Application>().resources.getString(R.string.network_error)
                }
            })
        } else {
            val request = LoginRequestBody()
            // The identification code is sent in the phone field.
            request.phone = identificationCode
            request.password = password
            val call = networkService.signIn(request, SharedPreferencesManager.getInstance().language)
            call?.enqueue(object :
                BaseNetworkCallback<UserResponse>(getApplication(), this) {
                override fun onSuccessful(body: Response<UserResponse>) {
                    sharedPreferencesManager.user = body.body()?.user
                    // Headers are looked up by exact name, so a missing header stores null.
                    SharedPreferencesManager.getInstance()
                        .accessToken = body.headers()["access-token"]
                    SharedPreferencesManager.getInstance().uid = body.headers()["uid"]
                    SharedPreferencesManager.getInstance()
                        .client = body.headers()["client"]
                    // Throws if the response body carried no user, because the stored value is
                    // read back with !!.
                    val user: User = sharedPreferencesManager.user!!
                    if (user.isTeacher) {
                        onTeacherLoggedInSuccessfully(getApplication())
                    } else {
                        onParentAndStudentVerificationCodeSucceeded(getApplication())
                    }
                }

                override fun onErrorMessage(code: Int, message: String) {
                    // 409 is shown as an incorrect password, and any other code shows the server's
                    // message.
                    if (code == CONFLICT_CODE) {
                        showMessage.value =
                            getApplication<Application>().getString(R.string.incorrect_password)
                    } else {
                        showMessage.value = message
                    }
                }

                override fun onNetworkError() {
                    showMessage.value =
                        getApplication<Application>().resources.getString(R.string.network_error)
                }
            })
        }
    }

    fun onForgetPasswordClicked() {
        val forgetCall = networkService.forgotPassword(
            identificationCode,
            SharedPreferencesManager.getInstance().language
        )
        forgetCall.enqueue(object :
            BaseNetworkCallback<Void?>(getApplication(), this) {
            // Success only emits a navigation event and changes no state in this view model.
            override fun onSuccessful(body: Response<Void?>) {
                moveToVerificationActivity.call()
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
            }

            override fun onNetworkError() {
                showMessage.value =
                    getApplication<Application>().resources.getString(R.string.network_error)
            }
        })
    }


    override fun showLogoutDialogIfNotAuthenticated(): Boolean {
        return false
    }

    /**
     * Success and failure of these InitializeTokenViewModel callbacks both end in
     * onAuthenticationCompleted, so login finishes the same way whatever the outcome.
     */
    override fun onRequestSuccessful() {
        onAuthenticationCompleted()
    }

    override fun onRequestFailed() {
        onAuthenticationCompleted()
    }
}
