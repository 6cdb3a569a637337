/*
 * Declares the Retrofit calls for phone sign-in and account changes; Retrofit builds the
 * implementation, and each method returns a Call that does nothing until it is executed or
 * enqueued. The calls before sign-in send only the phone, a code or a request body, plus the
 * locale. The later calls send back the access-token, uid and client values from the sign-in or
 * set-password answer as headers, so one of those two must succeed first.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.GenerateCodeResponse
import quateza.app.schoolapp.network.deserializer.LogoutResponse
import quateza.app.schoolapp.network.deserializer.UserResponse
import quateza.app.schoolapp.network.models.ChangePasswordRequestBody
import quateza.app.schoolapp.network.models.GenerateOtpBySchoolCodeResponse
import quateza.app.schoolapp.network.models.LoginRequestBody
import quateza.app.schoolapp.network.models.SetPasswordRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Sign-in and account calls. Paths are relative to RetrofitClient.API_HOST (".../api/home/v2.2/").
 * Sign-in and set-password answer with the session in the access-token, uid and client headers.
 */
interface UserEndPoints {
    @FormUrlEncoded
    @POST("generate_code")
    fun generateCode(
        @Field("phone") phone: String?,
        @Field("locale") locale: String?
    ): Call<GenerateCodeResponse>

    @FormUrlEncoded
    @POST("generate_otp_by_school_code")
    fun generateOtpBySchoolCode(
        @Field("phone") phone: String?,
        @Field("school_code") code: String?,
        @Field("locale") locale: String?
    ): Call<GenerateOtpBySchoolCodeResponse>

    /**
     * Void means the response body is thrown away, so the caller only learns from the HTTP status
     * whether the code was accepted.
     */
    @FormUrlEncoded
    @POST("validate_otp")
    fun validateOtp(
        @Field("phone") phone: String?,
        @Field("otp") otp: String?,
        @Field("locale") locale: String?
    ): Call<Void?>

    @FormUrlEncoded
    @POST("forgot_password")
    fun forgotPassword(
        @Field("phone") phone: String?,
        @Field("locale") locale: String?
    ): Call<Void?>

    /**
     * The body is sent through the configured converter rather than as form fields, so the locale
     * goes in the query string.
     */
    @POST("sign_in")
    fun signIn(@Body body: LoginRequestBody?, @Query("locale") locale: String?): Call<UserResponse>

    @PUT("set_password")
    fun setNewPassword(
        @Body body: SetPasswordRequestBody?,
        @Query("locale") locale: String?
    ): Call<UserResponse>

    /**
     * This is the only session call that sends the locale as a form field rather than in the query
     * string.
     */
    @FormUrlEncoded
    @PUT("preferences")
    fun updatePreferences(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Field("locale") locale: String?
    ): Call<UserResponse>

    @PUT("change_password")
    fun changePassword(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("locale") lang: String?,
        @Body body: ChangePasswordRequestBody
    ): Call<Void>

    @DELETE("sign_out")
    fun logout(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("device_id") deviceId: String?
    ): Call<LogoutResponse>
}
