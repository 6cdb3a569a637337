/*
 * Builds server URLs that link or unlink the current user's Google or Zoom account, and handles
 * the result that comes back as a URI string. authenticateUser and removeUserAuthentication choose
 * an endpoint from linkTypeLiveData and post the full URL to launchUrlLiveData for an observer to
 * open. onAccountAuthenticated then reads the returned query parameters, stores the username on
 * the user, saves the user to shared preferences and signals the view to toggle. The default
 * getters cast the implementer to BaseViewModel, so only BaseViewModel subclasses can use them.
 */
package quateza.app.schoolapp.ui.calendar.viewModel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.hash

interface EventAccountAuthenticationViewModel {
    val eventUser: User?
        get() = (this as BaseViewModel).user
    val sharedPreferences: SharedPreferencesManager
        get() = (this as BaseViewModel).sharedPreferencesManager
    val launchUrlLiveData: SingleLiveEvent<String>
    val linkTypeLiveData: MutableLiveData<String>
    val toggleLinkAuthenticationView: SingleLiveEvent<Void>
    val showWarningDialog: SingleLiveEvent<Int>

    fun authenticateUser() {
        val hasAuthenticatedGoogleEmail = !eventUser?.authenticatedGmail.isNullOrEmpty()
        val hasAuthenticatedZoomEmail = !eventUser?.authenticatedZoomEmail.isNullOrEmpty()
        val isGoogleSelected = linkTypeLiveData.value == "google"
        val isZoomSelected = linkTypeLiveData.value == "zoom"

        // Nothing is launched when the selected type already has a stored email.
        if (hasAuthenticatedGoogleEmail && isGoogleSelected ||
                hasAuthenticatedZoomEmail && isZoomSelected) {
            return
        }
        // Any link type other than "google", including null, falls through to the Zoom endpoint.
        val urlTypeString = if (isGoogleSelected) "/google_authentication?" else
            "/zoom_authentication?"

        // No URL is emitted when the user or its phone is null.
        eventUser?.phone?.let {
            launchUrlLiveData.value =
                "${RetrofitClient.BASE_HOST}$urlTypeString" + getUrlParams(it)
        }
    }

    fun removeUserAuthentication() {
        val urlTypeString =
            if (linkTypeLiveData.value == "google")
                "/remove_google_authentication?" else "/remove_zoom_authentication?"

        eventUser?.phone?.let {
            launchUrlLiveData.value =
                "${RetrofitClient.BASE_HOST}$urlTypeString" + getUrlParams(it)
        }
    }

    // The phone number is sent together with a hash of itself, salted with the phone number twice
    private fun getUrlParams(phoneNumber: String) =
        "phone=$phoneNumber&hash=${hash(phoneNumber, phoneNumber + phoneNumber)}"

    fun onAccountAuthenticated(intentData: String) {
        val success = getSuccessQueryParameter(intentData)
        val emailUserName = getUsernameQueryParameter(intentData)

        // A missing or non-"true" success parameter shows the failure warning and leaves the user
        // unchanged.
        if (!success) {
            showWarningDialog.value = R.string.authorization_failed
            return
        }
        // Throws if no user is loaded. A null username is stored as well, which clears the stored
        // email for that link type.
        eventUser!!.run {
            if (linkTypeLiveData.value == "google") {
                authenticatedGmail = emailUserName
            } else {
                authenticatedZoomEmail = emailUserName
            }
            sharedPreferences.user = this
            toggleLinkAuthenticationView.call()
        }
    }

    private fun getSuccessQueryParameter(data: String): Boolean {
        val uri = Uri.parse(data)
        // toBoolean is true only for "true" in any letter case, so any other value counts as
        // failure.
        return uri.getQueryParameter("success")?.toBoolean() ?: false
    }

    fun getUsernameQueryParameter(intentData: String): String? {
        val uri = Uri.parse(intentData)
        val param = uri.getQueryParameter("username")
        // The literal text "null" from the server is turned into a real null.
        return if (param == "null") null else param
    }
}
