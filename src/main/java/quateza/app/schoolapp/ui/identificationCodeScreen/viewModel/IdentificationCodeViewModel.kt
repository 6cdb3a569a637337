/*
 * Sends an identification code to the server and, on success, records whether the user still has
 * to set a password, then emits the code so the UI can move to the password screen. There are two
 * request paths. When skoolixFlavor() is false it calls generateCode. Otherwise it first points
 * the network service at the "admin" host, calls generateOtpWithSchoolCode, and switches the base
 * URL to the returned subdomain before signalling navigation. Failures become text on showMessage,
 * and a 404 maps to a localized alert title in both paths.
 */
package quateza.app.schoolapp.ui.identificationCodeScreen.viewModel

import android.app.Application

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.GenerateCodeResponse
import quateza.app.schoolapp.network.models.GenerateOtpBySchoolCodeResponse
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.SharedPreferencesManager

import retrofit2.Response

class IdentificationCodeViewModel(application: Application) : BaseViewModel(application) {

    val navigateToLoginPasswordLiveData = SingleLiveEvent<String>()
    /**
     * Written from the response's set_password flag just before navigation fires, so observers of
     * navigateToLoginPasswordLiveData can read it; orFalse keeps it false when the body or flag is
     * null.
     */
    var setPassword: Boolean = false

    val showErrorIconLiveData = SingleLiveEvent<Void>()
    override fun showLogoutDialogIfNotAuthenticated(): Boolean {
        return false
    }


    /**
     * schoolCode is sent only in the flavor branch and is ignored by generateCode.
     */
    fun onNextButtonClicked(identificationCode: String, schoolCode: String?) {

        if (!skoolixFlavor()) {
            val createRequestCall =
                networkService.generateCode(
                    identificationCode,
                   SharedPreferencesManager.getInstance().language
                )
            // If the call is null, no request is made and no event is emitted.
            createRequestCall?.enqueue(object : BaseNetworkCallback<GenerateCodeResponse>(
                getApplication(),
                this
            ) {
                override fun onSuccessful(body: Response<GenerateCodeResponse>) {
                    // Assigned before the live data value so the flag is already current when the
                    // navigation observer runs.
                    setPassword = body.body()?.set_password.orFalse()
                    navigateToLoginPasswordLiveData.value = identificationCode
                }

                override fun onErrorMessage(code: Int, message: String) {
                    // A 404 is replaced by the localized alert title, and any other code shows the
                    // server's message as is; only this branch also fires showErrorIconLiveData.
                    val errorReason =
                        if (code == 404) getApplication<Application>().getString(
                            R.string.identification_alert_title
                        ) else message
                    showMessage.value = errorReason
                    showErrorIconLiveData.call()
                }

                override fun onNetworkError() {
                    showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
                }
            })
        } else {

            // Resolve the school's subdomain through the admin host first
            initializeBaseUrl("admin")
            val createRequestCall =
                networkService.generateOtpWithSchoolCode(identificationCode, schoolCode,SharedPreferencesManager.getInstance().language)
            createRequestCall?.enqueue(object :
                BaseNetworkCallback<GenerateOtpBySchoolCodeResponse>(
                    getApplication(),
                    this
                ) {
                override fun onSuccessful(body: Response<GenerateOtpBySchoolCodeResponse>) {
                    // The subdomain must be applied before navigating so later requests go to the
                    // school's host; a null body or subdomain throws here because of !!.
                    initializeBaseUrl(body.body()?.subdomain_name!!)
                    setPassword = body.body()?.set_password.orFalse()
                    navigateToLoginPasswordLiveData.value = identificationCode
                }

                override fun onErrorMessage(code: Int, message: String) {
                    // The server message is the fallback for codes other than 404 and
                    // UNPROCESSIBLE_ENTITY_CODE; unlike the other branch, no error icon event is
                    // sent.
                    var errorMessage = message
                    when (code) {
                        404 -> {
                            errorMessage = getApplication<Application>().getString(
                                R.string.identification_alert_title
                            )
                        }
                        Constants.UNPROCESSIBLE_ENTITY_CODE -> {
                            errorMessage = getApplication<Application>().getString(
                                R.string.wrong_identification_login_fields
                            )
                        }
                    }
                    showMessage.value = errorMessage
                }

                override fun onNetworkError() {
                    showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
                }
            })
        }
    }
}
