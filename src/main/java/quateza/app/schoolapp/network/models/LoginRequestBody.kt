/*
 * Holds the phone and password for a login request; either may be null.
 */
package quateza.app.schoolapp.network.models

data class LoginRequestBody(
    var phone: String? = null,
    var password: String? = null
)
