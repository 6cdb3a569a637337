/*
 * Exercises the settings tab end to end: profile and version text, privacy policy, language,
 * password, logout and the expired-session dialog. All tests but the last go through settingsTab,
 * which stores a sign-in, launches MainActivity and selects the settings item of the bottom bar.
 * They then drive views by id and take the next screen from AppRun. Results are checked on both
 * sides: in the app's screens and SharedPreferencesManager, and in run.server's account records or
 * through raw sign-in requests to the API host.
 */
package quateza.app.schoolapp.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.utils.SharedPreferencesManager

/** The settings tab: about, language, password and logging out, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val run = AppRun()
    private val prefs = SharedPreferencesManager.getInstance()

    /** Signs in, launches the app and opens the settings tab from the bottom bar. */
    private fun settingsTab(phone: String, password: String): Activity {
        // Marking the walkthrough as seen keeps launch from opening WalkThroughActivity first.
        prefs.setWalkThroughVisited(true)
        run.signIn(phone, password)
        run.until { prefs.user != null }
        val main = run.launch()
        assertEquals("MainActivity", main.javaClass.simpleName)
        main.findViewById<View>(R.id.menu_settings).performClick()
        // Lets the tab's fragment load before the caller reads its views.
        run.settle(4)
        return main
    }

    /**
     * Clicks the view and returns whatever activity is current once the app has settled, which may
     * be a newly opened screen.
     */
    private fun click(activity: Activity, id: Int): Activity {
        activity.findViewById<View>(id).performClick()
        return run.settle(6)
    }

    /** What the server answers to a sign-in with this password. */
    private fun signInAnswer(phone: String, password: String): Int {
        // Posts form-encoded phone and password straight to the sign_in endpoint, outside the app,
        // so the test sees the server's own answer to these credentials.
        val c = URL(RetrofitClient.API_HOST + "sign_in").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("phone=$phone&password=$password".toByteArray()) }
        // Reading responseCode sends the request; no body is read.
        return c.responseCode
    }

    @Test
    fun settingsShowProfileLibraryVersionAndPrivacyPolicy() {
        val main = settingsTab("01000000001", "teach123")
        val text = AppRun.screenText(main)
        // The profile shows the account's name and phone beside the app version.
        assertTrue(text, "Mona Samir" in text && "01000000001" in text && "Version 1.4.3" in text)
        assertTrue(main.findViewById<View>(R.id.fragment_settings_library_tv).isShown)
        val web = click(main, R.id.fragment_settings_privacy_policy_tv)
        assertEquals("WebViewActivity", web.javaClass.simpleName)
        // The web screen shows the privacy policy string the settings screen uses.
        assertTrue(AppRun.screenText(web), main.getString(R.string.privacy_policy) in AppRun.screenText(web))
    }

    @Test
    fun languageSwitchSavesOnServerAndRestartsMainInIt() {
        val main = settingsTab("01000000002", "parent123")
        main.findViewById<View>(R.id.fragment_settings_change_language_tv).performClick()
        run.settle(2)
        // The language chooser is a bottom sheet dialog, so its French row is found through the
        // latest dialog rather than the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottom_sheet_language_french_container).performClick()
        val restarted = run.until { run.current !== main }!!
        // Record 2 is the parent account signed in above; the chosen locale must reach it as well
        // as the local prefs.
        assertEquals("fr", run.server.account(2)["locale"].asText())
        assertEquals("fr", prefs.language)
        assertEquals("MainActivity", restarted.javaClass.simpleName)
        // A new MainActivity instance must replace the old one, and its configuration carries the
        // French locale.
        assertNotSame(main, restarted)
        assertEquals("fr", restarted.resources.configuration.locales[0].language)
    }

    @Test
    fun changedPasswordReplacesTheOldOne() {
        val main = settingsTab("01000000002", "parent123")
        val screen = click(main, R.id.fragment_settings_change_password_tv)
        assertEquals("ChangePasswordActivity", screen.javaClass.simpleName)
        screen.findViewById<EditText>(R.id.activity_change_password_current_edt).setText("parent123")
        screen.findViewById<EditText>(R.id.activity_change_password_new_edt).setText("parent456")
        screen.findViewById<EditText>(R.id.activity_change_password_confirm_edt).setText("parent456")
        screen.findViewById<View>(R.id.activity_change_password_submit_button).performClick()
        // The server's password changes only once the request lands, so the test waits on the
        // stored value before trying either password.
        run.until { run.server.account(2)["password"].asText() != "parent123" }
        assertEquals(409, signInAnswer("01000000002", "parent123"))
        assertEquals(200, signInAnswer("01000000002", "parent456"))
    }

    @Test
    fun logOutFromSettingsClearsTheUserAndShowsThePhoneScreen() {
        val main = settingsTab("01000000002", "parent123")
        main.findViewById<View>(R.id.fragment_settings_logout_tv).performClick()
        val screen = run.until { run.current !== main }!!
        assertEquals("PhoneNumberActivity", screen.javaClass.simpleName)
        // Logout must clear both the access token and the stored user.
        assertTrue(prefs.accessToken.isNullOrEmpty() && prefs.user == null)
    }

    @Test
    fun sessionExpiredDialogLogsOut() {
        prefs.setWalkThroughVisited(true)
        run.signIn("01000000002", "parent123")
        run.until { prefs.user != null }
        // The stored sign-in stays, but the server rejects this token, so launching brings up the
        // unauthorized dialog.
        prefs.accessToken = "expired"
        val main = run.launch()
        run.until { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<android.widget.TextView>(R.id.dialog_layout_message_tv).text.toString()
        assertEquals(main.getString(R.string.unauthorized_alert_message), text)
        // The dialog's second button confirms, logging out to the phone number screen with the
        // session cleared.
        dialog.findViewById<View>(R.id.dialog_layout_button2_btn).performClick()
        val screen = run.until { run.current !== main }!!
        assertEquals("PhoneNumberActivity", screen.javaClass.simpleName)
        assertTrue(prefs.accessToken.isNullOrEmpty() && prefs.user == null)
    }
}
