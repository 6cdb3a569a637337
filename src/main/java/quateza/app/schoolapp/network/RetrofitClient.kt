/*
 * Builds Retrofit service proxies for the app's endpoint interfaces against a host derived from
 * the stored school URL. Each getter creates a fresh OkHttp client and Retrofit instance, and all
 * of them share one lazily created interceptor. Debug builds also add body logging and Chucker.
 * The host values are computed once, when the object first loads, so the current URL must already
 * be stored by then.
 */
package quateza.app.schoolapp.network

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import quateza.app.schoolapp.extensions.isDebug
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object RetrofitClient {
    private const val CONNECT_TIMEOUT = 30L
    /**
     * Used in minutes for reads and writes, while the connect timeout is in seconds: 30 seconds to
     * connect, 10 minutes to read or write.
     */
    private const val READ_WRITE_TIMEOUT = 10L
    private const val SCHOOL_SUB_DOMAIN = "school_sub_domain"


    // Single interceptor instance created only when first needed
    private val isSkoolixInterceptor: IsSkoolixInterceptor by lazy {
        IsSkoolixInterceptor()
    }

    /**
     * Replaces only the first match of the sub-domain placeholder with "admin". This throws if no
     * current URL is stored when the object initializes.
     */
    @JvmStatic
    var BASE_HOST = SharedPreferencesManager.getInstance().currentUrl!!.replaceFirst(
        SCHOOL_SUB_DOMAIN.toRegex(),
        "admin"
    )

    /**
     * Built once from BASE_HOST at initialization, so reassigning BASE_HOST later does not change
     * it.
     */
    @JvmStatic
    var API_HOST = "$BASE_HOST${path()}"

    @JvmStatic
    fun getAuthenticationEndPoints(context: Context): UserEndPoints = with(RetrofitClient) {
        getRetrofit(context).create(UserEndPoints::class.java)
    }

    @JvmStatic
    fun getNotificationEndPoints(context: Context): NotificationEndPoints = with(RetrofitClient) {
        getRetrofit(context).create(NotificationEndPoints::class.java)
    }

    @JvmStatic
    fun getParentEndPoints(context: Context): ParentEndPoints = with(RetrofitClient) {
        getRetrofit(context).create(ParentEndPoints::class.java)
    }

    @JvmStatic
    fun getStudentEndPoints(context: Context): StudentEndPoints = with(RetrofitClient) {
        getRetrofit(context).create(StudentEndPoints::class.java)
    }

    @JvmStatic
    fun getTeacherEndPoints(context: Context): TeacherEndPoints = with(RetrofitClient) {
        getRetrofit(context).create(TeacherEndPoints::class.java)
    }

    // Builds a Retrofit instance on top of a freshly configured OkHttp client
    private fun getRetrofit(context: Context): Retrofit {
        val okHttpClientBuilder = OkHttpClient.Builder()

        okHttpClientBuilder
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(READ_WRITE_TIMEOUT, TimeUnit.MINUTES)
            .readTimeout(READ_WRITE_TIMEOUT, TimeUnit.MINUTES)

        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptors see each request before the shared interceptor handles it.
        if (isDebug) {
            okHttpClientBuilder.addInterceptor(HttpLoggingInterceptor().apply {
                setLevel(HttpLoggingInterceptor.Level.BODY)
            })
            okHttpClientBuilder.addInterceptor(ChuckerInterceptor(context))
        }

        okHttpClientBuilder.addInterceptor(isSkoolixInterceptor) // Use cached instance

        return Retrofit.Builder()
            .addConverterFactory(JacksonConverterFactory.create())
            .baseUrl(API_HOST)
            .client(okHttpClientBuilder.build())
            .build()
    }

    /**
     * The trailing slash is needed because Retrofit rejects a base URL that does not end in "/".
     */
    @JvmStatic
    fun path(): String = "/api/home/v2.2/"
}
