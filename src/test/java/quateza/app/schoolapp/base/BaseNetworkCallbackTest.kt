/*
 * Feeds two hand-made 403 responses straight into a BaseNetworkCallback while a parent is signed
 * in, and records in order which hook each one reaches. A body without the deactivated flag must
 * reach onErrorMessage with the code and its first error text. A body with deactivated set to true
 * must reach handleForbiddenAccess instead.
 */
package quateza.app.schoolapp.base

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Call
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class BaseNetworkCallbackTest {

    @Test
    fun aParentsForbiddenAnswerIsADeactivatedChildOnlyWhenTheServerSaysSo() {
        // The stored user is a parent, the role this behaviour is tested for.
        SharedPreferencesManager.getInstance().user = User().apply { role = User.Role.PARENT }
        val events = mutableListOf<String>()
        val contract = object : BaseViewModelContract {
            override fun handleUnAuthorizedAccess(message: String?) {}
            override fun handleForbiddenAccess() { events.add("deactivated") }
            override fun dismissPullToRefresh() {}
            override fun enablePullToRefresh() {}
        }
        val callback = object : BaseNetworkCallback<Void>(RuntimeEnvironment.getApplication(), contract) {
            override fun onSuccessful(body: Response<Void>) {}
            override fun onErrorMessage(code: Int, message: String) { events.add("$code $message") }
        }

        callback.onResponse(unusedCall, forbidden("""{"errors":["Not allowed"]}"""))
        callback.onResponse(unusedCall, forbidden("""{"errors":["Gone"],"deactivated":true}"""))

        assertEquals(listOf("403 Not allowed", "deactivated"), events)
    }

    /**
     * Every method of this proxy Call returns null, so the test relies on onResponse not calling
     * into it.
     */
    @Suppress("UNCHECKED_CAST")
    private val unusedCall = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(Call::class.java)
    ) { _, _, _ -> null } as Call<Void>

    /**
     * Builds a failed response whose error body is this raw JSON.
     */
    private fun forbidden(body: String): Response<Void> = Response.error(403, body.toResponseBody())
}
