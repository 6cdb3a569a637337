/*
 * Checks where the launcher leads by the class name of the screen AppRun settles on. The cases are
 * a first run, a signed-out user who has seen the walk-through, and three signed-in users whose
 * home must show at least one known item title. JUnit makes a new instance for each test method,
 * so each test gets its own AppRun and server.
 */
package quateza.app.schoolapp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quateza.app.schoolapp.utils.SharedPreferencesManager

/** The launcher leads each kind of user to the screen the app means for them. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val run = AppRun()

    @Test
    fun firstRunReachesWalkThrough() {
        assertEquals("WalkThroughActivity", run.launch().javaClass.simpleName)
    }

    @Test
    fun signedOutUserReachesPhoneNumber() {
        SharedPreferencesManager.getInstance().setWalkThroughVisited(true)
        assertEquals("PhoneNumberActivity", run.launch().javaClass.simpleName)
    }

    @Test
    fun teacherReachesHome() = reachesHome("01000000001", "teach123")

    @Test
    fun parentReachesHome() = reachesHome("01000000002", "parent123")

    /**
     * A null password takes signIn's first-sign-in path, with the texted code and a new password.
     */
    @Test
    fun studentReachesHome() = reachesHome("01000000003", null)

    private fun reachesHome(phone: String, password: String?) {
        SharedPreferencesManager.getInstance().setWalkThroughVisited(true)
        run.signIn(phone, password)
        val screen = run.launch()
        assertEquals("MainActivity", screen.javaClass.simpleName)
        val text = AppRun.screenText(screen)
        // Any one of these titles is enough; on failure, the message is the whole screen text.
        assertTrue(text, listOf("Fractions page 12", "Plant drawing", "Read chapter 2", "Sports day", "Science fair").any { it in text })
    }
}
