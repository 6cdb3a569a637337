/*
 * Request body for a password change, with all three fields starting as empty strings.
 */
package quateza.app.schoolapp.network.models

data class ChangePasswordRequestBody (
    var current_password: String = "",
    var password: String = "",
    var password_confirmation: String = "",
)
