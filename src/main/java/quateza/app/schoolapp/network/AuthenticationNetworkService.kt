/*
 * Wraps the account endpoints in default methods: sign-in, password reset by phone and OTP,
 * school-code OTP, password change, preferences, logout and push-token registration. The calls
 * that take only a phone or body plus a locale send no session values. The rest also pass
 * accessToken, uid and client. userEndPoints is abstract, so an implementer must set it before any
 * call, or the !! throws.
 */
package quateza.app.schoolapp.network

import android.content.Context

import quateza.app.schoolapp.network.deserializer.GenerateCodeResponse
import quateza.app.schoolapp.network.deserializer.LogoutResponse
import quateza.app.schoolapp.network.deserializer.UserResponse
import quateza.app.schoolapp.network.models.ChangePasswordRequestBody
import quateza.app.schoolapp.network.models.GenerateOtpBySchoolCodeResponse
import quateza.app.schoolapp.network.models.LoginRequestBody
import quateza.app.schoolapp.network.models.SetPasswordRequestBody
import quateza.app.schoolapp.utils.Constants

import retrofit2.Call

interface AuthenticationNetworkService : NetworkServiceUtils {
    var userEndPoints: UserEndPoints?

    fun forgotPassword(phone: String?, locale: String?): Call<Void?> {
        return userEndPoints!!.forgotPassword(phone, locale)
    }

    fun generateCode(phone: String?, locale: String?): Call<GenerateCodeResponse> {
        return userEndPoints!!.generateCode(phone, locale)
    }

    fun generateOtpWithSchoolCode(phone: String?, code: String?, locale: String?): Call<GenerateOtpBySchoolCodeResponse> {
        return userEndPoints!!.generateOtpBySchoolCode(phone, code, locale)
    }

    fun setNewPassword(body: SetPasswordRequestBody?, locale: String?): Call<UserResponse> {
        return userEndPoints!!.setNewPassword(body, locale)
    }

    fun validateOtp(phone: String?, otp: String?, locale: String?): Call<Void?> {
        return userEndPoints!!.validateOtp(phone, otp, locale)
    }

    /**
     * Unlike the other calls, this one takes the language from sharedPreferencesManager rather
     * than from a locale argument.
     */
    fun changePassword(changePasswordRequestBody: ChangePasswordRequestBody): Call<Void> {
        return userEndPoints!!.changePassword(
            accessToken,
            uid,
            client,
            sharedPreferencesManager.language,
            changePasswordRequestBody
        )
    }

    fun logout(deviceId: String?): Call<LogoutResponse> {
        return userEndPoints!!.logout(accessToken, uid, client, deviceId)
    }

    /**
     * This goes through notificationEndPoints, not userEndPoints. A null context throws at
     * context!! before any request is built, and either push token may be left null.
     */
    fun sendToken(firebaseToken: String? = null, huaweiToken: String? = null, context: Context?, deviceType: Int): Call<Void?> {
        val deviceToken = Constants.deviceToken(context!!)
        return notificationEndPoints!!.sendToken(accessToken, uid, client,firebaseToken, huaweiToken, deviceToken, deviceType)
    }

    fun signIn(body: LoginRequestBody?, locale: String?): Call<UserResponse> {
        return userEndPoints!!.signIn(body, locale)
    }

    fun updatePreferences(locale: String?): Call<UserResponse> {
        return userEndPoints!!.updatePreferences(accessToken, uid, client, locale)
    }
}
