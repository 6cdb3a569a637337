/*
 * Request body for setting a password using a phone number and a one-time code.
 */
package quateza.app.schoolapp.network.models

data class SetPasswordRequestBody(
    var phone: String? = null,
    var otp: String? = null,
    var password: String? = null,
    var password_confirmation: String? = null,
)
