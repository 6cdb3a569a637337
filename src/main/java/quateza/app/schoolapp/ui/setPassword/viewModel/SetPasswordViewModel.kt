/*
 * Backs the set-password screen. Each assignment to either password field recomputes the two
 * length-indicator flags and the Next-button flag. The Next click checks the pair, then sends the
 * phone, the verification code and both passwords to the server. On success it stores the returned
 * user and the access-token, uid and client headers, then hands off to the teacher path or the
 * parent/student path.
 */
package quateza.app.schoolapp.ui.setPassword.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.UpdateLanguageAPI
import quateza.app.schoolapp.network.deserializer.UserResponse
import quateza.app.schoolapp.network.models.SetPasswordRequestBody
import quateza.app.schoolapp.ui.shared.login.LoginActions
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.isPresent
import retrofit2.Response

class SetPasswordViewModel(application: Application) : BaseViewModel(application), UpdateLanguageAPI,
    LoginActions {

    /**
     * Every write runs all three updaters, not just the one for this field, so after each change
     * the icons and the button reflect both current values.
     */
    var password: String? = null
        set(value) {
            field = value
            onPasswordFieldUpdated()
            onPasswordConfirmationFieldUpdated()
            onFieldUpdated()
        }
    /**
     * Same setter chain as password, so the order in which the two fields are filled does not
     * matter.
     */
    var passwordConfirmation: String? = null
        set(value) {
            field = value
            onPasswordFieldUpdated()
            onPasswordConfirmationFieldUpdated()
            onFieldUpdated()
        }
    /**
     * Set only by onFieldUpdated, which combines both fields into this one flag.
     */
    val enableNextButton = MutableLiveData<Boolean>()
    /**
     * These icon flags keep their last value when the matching field is set to null, because the
     * updaters skip null.
     */
    val showPasswordTextIconLiveData = MutableLiveData<Boolean>()
    val showPasswordConfirmationTextIconLiveData = MutableLiveData<Boolean>()
    override var loginSuccess: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Success and failure both end the same way, through onAuthenticationCompleted.
     */
    override fun onRequestSuccessful() {
        onAuthenticationCompleted()
    }

    override fun onRequestFailed() {
        onAuthenticationCompleted()
    }

    private fun onPasswordFieldUpdated() {
        val password = password
        if (null != password)
            // For example, "abcde" (5 characters) sets false and "abcdef" (6) sets true.
            showPasswordTextIconLiveData.value = password.length >= PASSWORD_MIN_LENGTH
    }

    private fun onPasswordConfirmationFieldUpdated() {
        val passwordConfirmation = passwordConfirmation
        if (null != passwordConfirmation)
            showPasswordConfirmationTextIconLiveData.value =
                passwordConfirmation.length >= PASSWORD_MIN_LENGTH
    }

    fun onNextButtonClicked(number: String?, verificationCode:String?) {
        // The mismatch check runs first, so once the two fields are equal the length check on
        // password also covers the confirmation. For example, "abc12" in both fields passes here
        // but fails below, since 5 < 6.
        if (password != passwordConfirmation) {
            showMessage.value = getApplication<Application>().getString(R.string.password_not_match)
            return
        }
        if (password!!.length < PASSWORD_MIN_LENGTH) {
            showMessage.value = getApplication<Application>().getString(R.string.password_min_characters)
            return
        }
        val newTeacherAccountBody = SetPasswordRequestBody()
        newTeacherAccountBody.phone =number
        newTeacherAccountBody.password_confirmation = passwordConfirmation
        newTeacherAccountBody.otp = verificationCode
        newTeacherAccountBody.password = password
        // If this call returns null, ?.enqueue sends nothing and no message is shown.
        networkService.setNewPassword(
            newTeacherAccountBody,
            SharedPreferencesManager.instance.language
        )
            ?.enqueue(
                object : BaseNetworkCallback<UserResponse?>(getApplication(), this) {
                    override fun onSuccessful(response: Response<UserResponse?>) {
                        sharedPreferencesManager.user = response.body()?.user
                        // A header missing from the response is read as null and stored that way.
                        SharedPreferencesManager.instance
                            .accessToken = response.headers()["access-token"]
                        SharedPreferencesManager.instance
                            .uid = response.headers()["uid"]
                        SharedPreferencesManager.instance
                            .client = response.headers()["client"]
                        // The user is read back from preferences after saving, and its isTeacher
                        // flag picks which login continuation runs.
                        val user = sharedPreferencesManager.user
                        if (user!!.isTeacher)
                            onTeacherLoggedInSuccessfully(getApplication())
                        else
                            onParentAndStudentVerificationCodeSucceeded(getApplication())
                    }

                    // The server's message is shown as it is, and errorCode is not used.
                    override fun onErrorMessage(errorCode:Int,message: String) {
                        showMessage.setValue(message)
                    }

                    override fun onNetworkError() {
                        showMessage.setValue(
                            getApplication<Application>().getResources()
                                .getString(R.string.network_error)
                        )
                    }
                })
    }

    /**
     * A null field counts as not present through orFalse, so the button stays disabled until
     * isPresent holds for both fields.
     */
    private fun onFieldUpdated() {
        enableNextButton.value =
            (password?.isPresent().orFalse() && passwordConfirmation?.isPresent().orFalse())
    }

    override fun showLogoutDialogIfNotAuthenticated(): Boolean = false

    companion object {
        /**
         * The indicator icons and the Next-click check both use this value, so changing it moves
         * both thresholds.
         */
        const val PASSWORD_MIN_LENGTH = 6
    }
}
