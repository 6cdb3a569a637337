/*
 * Drives the phone-number step: it asks for a login code either by phone alone or, for one flavor,
 * by phone plus school code, and reports the result through generateCodeSuccess and showMessage.
 * onNextClicked picks the path, and both callbacks map a 404 to a local alert string and network
 * failures to the network error text. The school-code path points the base URL at "admin" before
 * its call and at the returned subdomain afterwards, so later requests go to that subdomain.
 */
package quateza.app.schoolapp.ui.phoneNumber.viewModel

import android.app.Application
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.deserializer.GenerateCodeResponse
import quateza.app.schoolapp.network.models.GenerateOtpBySchoolCodeResponse
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Response

open class PhoneNumberViewModel(application: Application) : BaseViewModel(application) {

    val generateCodeSuccess = SingleLiveEvent<Boolean>()
    val navigateToIdentificationCodeScreen = SingleLiveEvent<Void>()

    /**
     * Returns false for this screen; subclasses may override it again.
     */
    override open fun showLogoutDialogIfNotAuthenticated(): Boolean {
        return false
    }

    private fun generateCode(number: String) {
        networkService.generateCode(
            phone = number,
            locale = SharedPreferencesManager.getInstance().language
        )?.enqueue(object : BaseNetworkCallback<GenerateCodeResponse>(getApplication(), this) {
            override fun onSuccessful(body: Response<GenerateCodeResponse>) {
                // The event carries the response's set_password flag rather than a fixed true, and
                // resetTimer runs after it.
                generateCodeSuccess.value = body.body()?.set_password!!
                resetTimer()
            }

            override fun onErrorMessage(code: Int, message: String) {
                when (code) {
                    404 -> showMessage.value = getApplication<Application>().getString(R.string.phone_alert_title)
                    else -> showMessage.value = message
                }
            }

            override fun onNetworkError() {
                showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
            }


        })
    }

    fun onNextClicked(phoneNumber: String, schoolCode: String? = null) {
       // schoolCode is used only on the flavor path; the plain path ignores it.
       if(skoolixFlavor()){
           generateOtpBySchoolCode(phoneNumber,schoolCode )
       }
        else {
           generateCode(phoneNumber)
       }
    }

    private fun generateOtpBySchoolCode(number: String, schoolCode: String?) {
        initializeBaseUrl("admin")
        networkService.generateOtpWithSchoolCode(
        phone = number,
        code =schoolCode,
        locale = SharedPreferencesManager.getInstance().language
        )?.enqueue(object : BaseNetworkCallback<GenerateOtpBySchoolCodeResponse>(getApplication(), this) {
            override fun onSuccessful(body: Response<GenerateOtpBySchoolCodeResponse>) {
                // The base URL is switched before the flag is published, so anything an observer
                // sends in reaction already targets the subdomain. resetTimer is not called on
                // this path.
                initializeBaseUrl(body.body()?.subdomain_name!!)
                generateCodeSuccess.value = body.body()?.set_password!!
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = when (code) {
                    404 -> getApplication<Application>().getString(R.string.phone_alert_title)
                    // Unlike the plain path, an unprocessable-entity code also gets a local
                    // message here.
                    Constants.UNPROCESSIBLE_ENTITY_CODE -> getApplication<Application>()
                        .getString(R.string.wrong_login_fields)
                    else -> message
                }
            }

            override fun onNetworkError() {
                showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
            }


        })

    }


    fun onRegisterWithoutPhoneNumberClicked() {
        // Fires the Void event with no payload; observers only need the signal.
        navigateToIdentificationCodeScreen.call()
    }

    /**
     * Hook for subclasses, called after a code was generated successfully
     */
    protected open fun resetTimer() {
    }
}
