/*
 * Drives the start and sign-in flows: walkthrough, first sign-in by texted code and new password,
 * password sign-in with forgot password, and registration by identification code. Tests type into
 * and click views by id through AppRun, read the current activity through the screen property, and
 * take the codes the server issued from run.server.lastCode. Rejected input is checked by the
 * title of the last dialog, which dialogTitle reads and dismisses so the next step acts on the
 * screen beneath. After the first sign-in, runScheduledJob runs the pending token job and the
 * server's stored push tokens are checked.
 */
package quateza.app.schoolapp.ui

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.service.UpdateTokenJobService
import quateza.app.schoolapp.utils.SharedPreferencesManager

/** The start and account jobs, from the launcher through the sign-in screens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private val run = AppRun()
    /**
     * A getter, so each read settles the app again and returns the activity current at that
     * moment.
     */
    private val screen get() = run.settle(4)

    private fun named(activity: Activity) = activity.javaClass.simpleName

    private fun text(id: Int) = run.app.getString(id)

    /** The title of the dialog shown last, which the user then closes. */
    private fun dialogTitle(): String {
        val dialog = ShadowDialog.getLatestDialog()
        val lines = mutableListOf<String>()
        // Collects the text of each visible TextView in tree order from the decor view; an
        // invisible view is skipped together with its children, and the first text found is taken
        // as the title.
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) lines.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        // Dismissing here leaves the screen underneath in front for the next step.
        dialog.dismiss()
        return lines.first()
    }

    /**
     * Only the walkthrough flag is set and no sign-in is stored, so launch shows the phone number
     * screen.
     */
    private fun signedOut() = SharedPreferencesManager.getInstance().setWalkThroughVisited(true)

    private fun setPassword(password: String, confirmation: String): Activity {
        run.type(R.id.activity_new_password_editText, password)
        run.type(R.id.activity_new_password_reenter_editText, confirmation)
        // Returns the activity current after the click: SetPasswordActivity again on rejected
        // input, MainActivity once accepted.
        return run.click(R.id.activity_new_password_next_btn)
    }

    /**
     * Runs the job pending with the scheduler as the system would once a network is there (Robolectric
     * keeps the pending jobs of each context's scheduler apart: the one asked is the scheduling screen's).
     */
    private fun runScheduledJob(scheduledFrom: Context) {
        val scheduler = scheduledFrom.getSystemService(JobScheduler::class.java)
        // Waits until the job is pending, then expects exactly one, for UpdateTokenJobService; the
        // failure message shows the stored push token.
        run.until { scheduler.allPendingJobs.isNotEmpty() }
        val jobs = scheduler.allPendingJobs
        assertEquals("push token stored: " + SharedPreferencesManager.getInstance().fcmToken, 1, jobs.size)
        val job = jobs.single()
        assertEquals(UpdateTokenJobService::class.java.name, job.service.className)
        // JobParameters is built by reflection from its constructor with the most parameters: int
        // parameters get the job id, booleans false, all others null.
        val constructor = JobParameters::class.java.constructors.maxBy { it.parameterCount }
        val arguments = constructor.parameterTypes.map { if (it == Int::class.java) job.id else if (it == Boolean::class.java) false else null }
        Robolectric.buildService(UpdateTokenJobService::class.java).create().get()
            .onStartJob(constructor.newInstance(*arguments.toTypedArray()) as JobParameters)
        // Lets the token upload the job started reach the server before the caller checks it.
        run.settle(4)
    }

    @Test
    fun firstRunWalksThroughToPhoneNumber() {
        assertEquals("WalkThroughActivity", named(run.launch()))
        assertEquals("PhoneNumberActivity", named(run.click(R.id.activity_walkhtrough_start_btn)))
        // The walkthrough is shown once: the next start goes straight to the phone screen.
        assertEquals("PhoneNumberActivity", named(run.launch()))
    }

    @Test
    fun firstSignInByTextedCodeAndNewPassword() {
        signedOut()
        // The device's push token, which the scheduled job uploads for this account at the end.
        run.deviceHoldsFirebaseToken("fcm-omar-1")
        val phone = "01000000003"
        run.launch()
        run.type(R.id.activity_phone_number_number_editText, phone)
        val verification = run.click(R.id.next)
        assertEquals("VerificationActivity", named(verification))

        val code = run.server.lastCode(phone)!!
        // Types a code that surely differs from the issued one: 111111 when the issued code is
        // 000000, otherwise 000000.
        run.type(R.id.actvity_verification_code_edit_text, if (code == "000000") "111111" else "000000")
        // A wrong code keeps the verification screen and shows the incorrect-code dialog.
        assertEquals("VerificationActivity", named(run.click(R.id.activity_verification_next_btn)))
        assertEquals(text(R.string.incorrect_verification_code), dialogTitle())
        run.type(R.id.actvity_verification_code_edit_text, code)
        assertEquals("SetPasswordActivity", named(run.click(R.id.activity_verification_next_btn)))

        // Five characters are too few, so the minimum-length dialog appears.
        setPassword("abc12", "abc12")
        assertEquals(text(R.string.password_min_characters), dialogTitle())
        // Blank passwords raise no dialog; they only disable the next button.
        setPassword("      ", "      ")
        assertFalse(screen.findViewById<View>(R.id.activity_new_password_next_btn).isEnabled)
        // Two different entries raise the mismatch dialog.
        setPassword("student1", "student2")
        assertEquals(text(R.string.password_not_match), dialogTitle())
        assertEquals("MainActivity", named(setPassword("student1", "student1")))

        runScheduledJob(verification)
        // Account 3 is the one whose phone signed in here; it must hold exactly the device's
        // token.
        assertEquals(listOf("fcm-omar-1"), run.server.pushTokens(3))
    }

    @Test
    fun passwordSignInAndForgotPassword() {
        signedOut()
        val phone = "01000000001"
        run.launch()
        run.type(R.id.activity_phone_number_number_editText, phone)
        val login = run.click(R.id.next)
        assertEquals("LoginPasswordActivity", named(login))

        run.type(R.id.activity_login_number_password_editText, "wrong-password")
        // A wrong password keeps the password screen and shows the incorrect-password dialog.
        assertEquals("LoginPasswordActivity", named(run.click(R.id.login_button)))
        assertEquals(text(R.string.incorrect_password), dialogTitle())

        // The extra argument names the login activity whose view is clicked; forgot password texts
        // a code to this phone and opens verification.
        assertEquals("VerificationActivity", named(run.click(R.id.forgot_password_text_view, login)))
        assertNotNull(run.server.lastCode(phone))
        // The verification screen shows the phone it was opened for.
        assertEquals(phone, screen.findViewById<TextView>(R.id.activity_verification_number_tv).text.toString())

        // Back on the password screen, the right password signs in.
        run.type(R.id.activity_login_number_password_editText, "teach123", login)
        assertEquals("MainActivity", named(run.click(R.id.login_button, login)))
    }

    @Test
    fun registrationByIdentificationCode() {
        signedOut()
        run.launch()
        assertEquals("IdentificationCodeActivity", named(run.click(R.id.register_without_phone_text_view)))
        run.type(R.id.activity_identification_number_editText, "STU3003")
        assertEquals("LoginPasswordActivity", named(run.click(R.id.next)))
        // The code the server issued for this identification code serves as the one-time password,
        // after which a new password must be set.
        run.type(R.id.activity_login_number_password_editText, run.server.lastCode("STU3003")!!)
        assertEquals("SetPasswordActivity", named(run.click(R.id.login_button)))
        assertEquals("MainActivity", named(setPassword("student1", "student1")))
    }
}
