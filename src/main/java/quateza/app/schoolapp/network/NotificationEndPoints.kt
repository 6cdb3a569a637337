/*
 * Declares two Retrofit form posts that send the same access-token, uid and client headers: one
 * registers device push tokens, and the other replies to a message by its id.
 */
package quateza.app.schoolapp.network

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Push-token registration and message replies, shared by every role.
 */
interface NotificationEndPoints {
    /**
     * Any of the three token fields may be null and is then left out of the form; device_type is a
     * plain Int, so it is always sent.
     */
    @FormUrlEncoded
    @POST("device_tokens")
    fun sendToken(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Field("firebase_token") firebaseToken: String?,
        @Field("huawei_token") huaweiToken: String?,
        @Field("device_token") deviceToken: String?,
        @Field("device_type") deviceType: Int
    ): Call<Void?>

    /**
     * The message id fills the path, so replying to message 5 posts to notifications/5/reply;
     * student_id goes in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("notifications/{id}/reply")
    fun sendReplyMessage(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") messageId: Int,
        @Field("message") text: String?,
        @Field("link") link: String?,
        @Field("student_id") studentId: String?
    ): Call<Void>
}
