/*
 * Drives account and notification-badge requests from NetworkService through a callback that
 * records which outcome fired, then checks the results against the server owned by AppRun. setUp
 * builds a fresh AppRun before every test and takes the service for that run's application. send
 * enqueues a call and has idleUntil pump the main looper until the callback has recorded
 * something. signIn goes through LoginPasswordViewModel, so the shared preferences are filled the
 * way the login screen fills them; tests that need a signed-in user call it first, and the
 * unauthorized test deliberately does not.
 */
package quateza.app.schoolapp.network

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationCountResponse
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationReadResponse
import quateza.app.schoolapp.ui.loginPassword.viewModel.LoginPasswordViewModel
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Call
import retrofit2.Response

/** Account and badge calls through NetworkService and BaseNetworkCallback, as the view models make them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountNetworkTest {
    /**
     * Replaced in setUp for each test; besides the application, it holds the server whose issued
     * codes the OTP test reads back.
     */
    private lateinit var run: AppRun
    private lateinit var service: NetworkService
    /**
     * A getter rather than a stored value, so each assertion asks SharedPreferencesManager for its
     * instance at the moment it runs.
     */
    private val prefs get() = SharedPreferencesManager.getInstance()

    @Before
    fun setUp() {
        run = AppRun()
        // Taken only after AppRun is built, because it is handed that run's application.
        service = NetworkService.getInstance(run.app)
    }

    /** What one call's BaseNetworkCallback reported; the view model behind it is the contract. */
    private class Outcome<T>(val viewModel: BaseViewModel) : BaseNetworkCallback<T>(viewModel.getApplication<android.app.Application>(), viewModel) {
        /**
         * Only one of these three fields is expected to be set per call; send stops waiting at
         * whichever is set first.
         */
        var response: Response<T>? = null
        var errorCode: Int? = null
        var unauthorized = false
        override fun onSuccessful(body: Response<T>) { response = body }
        override fun onErrorMessage(code: Int, message: String) { errorCode = code }
        /**
         * -1 marks a transport failure, so it cannot be mistaken for an HTTP code such as 422
         * arriving through onErrorMessage.
         */
        override fun onNetworkError() { errorCode = -1 }
        /**
         * Registered in init, before send enqueues the call, so an unauthorized signal raised
         * during the call is not missed; observeForever has no lifecycle owner and is not removed
         * here.
         */
        init { viewModel.unauthorizedMessage.observeForever { unauthorized = true } }
    }

    /**
     * Polls up to 200 times. Each round advances the main looper by 50 ms of virtual time so
     * posted callbacks run, then sleeps 20 ms of real time so Retrofit's background thread can
     * answer. That caps the real sleeping at about 4 seconds before the test fails with "no
     * answer".
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    /**
     * Each call gets its own BaseViewModel, so an unauthorized flag from one call cannot leak into
     * another call's Outcome.
     */
    private fun <T> send(call: Call<T>): Outcome<T> {
        val outcome = Outcome<T>(BaseViewModel(run.app))
        call.enqueue(outcome)
        // A network error also ends the wait, because it sets errorCode to -1.
        idleUntil { outcome.response != null || outcome.errorCode != null || outcome.unauthorized }
        return outcome
    }

    /**
     * Returns once loginSuccess has emitted; if it never emits, idleUntil ends the test with "no
     * answer".
     */
    private fun signIn(phone: String, password: String) {
        val viewModel = LoginPasswordViewModel(run.app)
        var success = false
        // Observed before loginWithPassword runs so that an early emission is still caught.
        viewModel.loginSuccess.observeForever { success = true }
        viewModel.identificationCode = phone
        viewModel.password = password
        viewModel.loginWithPassword()
        idleUntil { success }
    }

    @Test
    fun generatedCodeValidatesAndAWrongOneFails() {
        val phone = "01000000003"
        // The two numbers differ in whether the server asks for a password to be set: true for the
        // first, false for the second.
        assertTrue(send(service.generateCode(phone, "en")).response!!.body()!!.set_password!!)
        assertEquals(false, send(service.generateCode("01000000001", "en")).response!!.body()!!.set_password)
        // lastCode reads back the code the server issued for this number, so the test never has to
        // know how codes are generated.
        val code = run.server.lastCode(phone)!!
        // Builds a wrong code that always differs from the real one: if the issued code is 000000
        // it sends 111111, otherwise 000000. The server must answer 422.
        assertEquals(422, send(service.validateOtp(phone, if (code == "000000") "111111" else "000000", "en")).errorCode)
        assertNotNull(send(service.validateOtp(phone, code, "en")).response)
    }

    @Test
    fun signInStoresTokensAndUserWithRole() {
        signIn("01000000001", "teach123")
        assertTrue(prefs.user!!.isTeacher)
        assertTrue(prefs.user!!.classroomSubjectSelected != null)
        listOf(prefs.accessToken, prefs.uid, prefs.client).forEach { assertTrue(!it.isNullOrEmpty()) }

        // A second sign-in in the same test checks that the stored user, role and uid are
        // overwritten rather than left from the first.
        signIn("01000000002", "parent123")
        assertTrue(prefs.user!!.isParent)
        assertEquals("3", prefs.user!!.childSelected!!.id.toString())
        assertEquals("01000000002", prefs.uid)
    }

    @Test
    fun callWithoutTokensReachesUnauthorizedHandling() {
        // Nothing is signed in, so no tokens are stored; the call must end in the view model's
        // unauthorizedMessage and not in onSuccessful or onErrorMessage.
        val outcome = send(service.updatePreferences("en"))
        assertTrue(outcome.unauthorized)
        assertNull(outcome.response)
        assertNull(outcome.errorCode)
    }

    @Test
    fun badgesCountUnreadAndDropAfterReadingAck() {
        signIn("01000000002", "parent123")
        // The parent's counts before reading: three unread in total, one of them a message.
        val before = send<NotificationCountResponse>(service.getNotificationBadges()).response!!.body()!!.unreadNotificationBadges
        assertEquals(3, before.totalNotificationBadgesCount)
        assertEquals(1, before.messageNotificationBadge!!.count)

        // Marking the Messages badge read returns the new total directly, and the count fetched
        // afterwards agrees: 3 − 1 = 2, with the message badge now at 0.
        val read = send<NotificationReadResponse>(service.sendNotificationRead("Messages", null)).response!!.body()!!
        assertEquals(2, read.totalNotificationBadges)
        val after = send<NotificationCountResponse>(service.getNotificationBadges()).response!!.body()!!.unreadNotificationBadges
        assertEquals(2, after.totalNotificationBadgesCount)
        assertEquals(0, after.messageNotificationBadge!!.count)
    }
}
