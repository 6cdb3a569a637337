/*
 * Holds the change-password form state: each field edit stores its text and recomputes whether
 * submit is enabled, and a submit sends the stored texts as one asynchronous request. Results come
 * back as single-shot events: success, a field error key, a general error message, or a network
 * error shown through the base class's error dialog. It also tells the screen whether a parent's
 * children attend more than one school, and gives the selected child's school name.
 */
package quateza.app.schoolapp.ui.settings.viewModel

import android.app.Application
import org.json.JSONObject
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.models.ChangePasswordRequestBody
import retrofit2.Response

class ChangePasswordViewModel(application: Application) : BaseViewModel(application) {
    val submitButtonStateEvent = SingleLiveEvent<Boolean>()
    val successEvent = SingleLiveEvent<Void>()
    val changePasswordErrorEvent = SingleLiveEvent<String>()
    val changePasswordFieldErrorEvent = SingleLiveEvent<String?>()

    private var currentPassword: String = ""
    private var newPassword: String = ""
    private var confirmPassword: String = ""

    init {
        // Initialize the submit button state to false
        submitButtonStateEvent.value = false
    }

    /**
     * Returns true at the first child whose school name differs from the selected child's. For
     * example, selected "A" and list ["A", "B"] gives true. A missing user, a non-parent user or a
     * null list gives false. With no selected child, the comparison value is null, so any child
     * with a non-null school name counts as different.
     */
    fun isParentHaveMoreThanOneSchool(): Boolean {
        user?.apply {
            if (isParent) {
                val selectedChildSchoolName = this.childSelected?.schoolName
                this.childList?.forEach {
                    if (it.schoolName != selectedChildSchoolName) {
                        // Inside the inline apply and forEach, this return leaves the whole
                        // function and not only the lambda.
                        return true
                    }
                }
            }
        }
        return false
    }

    fun getCurrentSchoolName(): String? {
        return user?.childSelected?.schoolName
    }


    fun onCurrentPasswordChanged(password: String) {
        currentPassword = password
        updateSubmitButtonState()
    }

    fun onNewPasswordChanged(password: String) {
        newPassword = password
        updateSubmitButtonState()
    }

    fun onConfirmPasswordChanged(password: String) {
        confirmPassword = password
        updateSubmitButtonState()
    }

    private fun updateSubmitButtonState() {
        // Enable submit button only if all fields are filled
        submitButtonStateEvent.value = currentPassword.isNotEmpty() &&
                newPassword.isNotEmpty() &&
                confirmPassword.isNotEmpty()
    }

    fun onSubmitClicked() {
        // The button check uses isNotEmpty, so whitespace-only text can enable submit. Those texts
        // are rejected here, before any network call. Only the new and confirm fields are checked;
        // the current password is not.
        if (newPassword.isBlank() or confirmPassword.isBlank()) {
            changePasswordErrorEvent.value = getApplication<Application>().resources.getString(R.string.spaces_not_allowed)
            return
        }
        loadingDialogLiveEvent.value = true
        // The body comes from the changePasswordRequestBody getter, so it holds the field values
        // as they are at the moment of submit.
        networkService.changePassword(changePasswordRequestBody)?.enqueue(object :
            BaseNetworkCallback<Void>(getApplication(), this){
            override fun onSuccessful(body: Response<Void>) {
                loadingDialogLiveEvent.value = false
                successEvent.call()
            }

            override fun onErrorObjectReceived(json: JSONObject) {
                // Takes only the first entry of "error_keys"; a non-string entry yields null. The
                // loading flag is not changed on this path.
                changePasswordFieldErrorEvent.value = json.getJSONArray("error_keys").get(0) as? String
            }

            override fun onErrorMessage(code: Int, message: String) {
                loadingDialogLiveEvent.value = false
                changePasswordErrorEvent.value = message
            }

            override fun onNetworkError() {
                loadingDialogLiveEvent.value = false
                showErrorDialogLiveEvent.value = getApplication<Application>().resources.getString(R.string.network_error)
            }
        })
    }

    /**
     * A new body is built on every read, so it always reflects the latest text passed to the
     * change handlers.
     */
    private val changePasswordRequestBody: ChangePasswordRequestBody
        get() = ChangePasswordRequestBody(currentPassword, newPassword, confirmPassword)
}
