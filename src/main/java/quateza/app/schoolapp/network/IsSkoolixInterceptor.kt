/*
 * Adds an is_skoolix_app query parameter to every outgoing OkHttp request before passing the
 * request on down the chain.
 */
package quateza.app.schoolapp.network

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import quateza.app.schoolapp.BuildConfig

class IsSkoolixInterceptor: Interceptor {
    companion object {
        private const val IS_SKOOLIX_APP = "is_skoolix_app"
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalReq = chain.request()

        // Only the URL changes, and the original method and body are carried over.
        val request = originalReq.newBuilder()
            .url(originalReq.url.addQueryParameters())
            .method(originalReq.method, originalReq.body)
            .build()

        return chain.proceed(request)
    }

    // Tags every request with whether this build is the skoolix flavor
    private fun HttpUrl.addQueryParameters(): HttpUrl {
        // The value is the string true only when the build flavor is exactly skoolix, and false
        // otherwise.
        return newBuilder()
            .addQueryParameter(IS_SKOOLIX_APP, BuildConfig.FLAVOR.equals("skoolix").toString())
            .build()
    }
}
