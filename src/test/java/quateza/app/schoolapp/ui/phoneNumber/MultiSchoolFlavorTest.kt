package quateza.app.schoolapp.ui.phoneNumber

import android.app.Activity
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.utils.SharedPreferencesManager

/** A6, in the multi-school flavor: sign in with phone and school code; the app moves to the school's server. */
@RunWith(RobolectricTestRunner::class)
class MultiSchoolFlavorTest {
    private val run = AppRun()
    private val screen get() = run.settle(4)

    private fun type(id: Int, text: String) = screen.findViewById<TextView>(id).setText(text)

    private fun click(id: Int): Activity {
        val view = screen.findViewById<View>(id)
        if (view.isEnabled) view.performClick()
        return run.settle(8)
    }

    @Test
    fun parentSignsInWithPhoneAndSchoolCode() {
        SharedPreferencesManager.getInstance().setWalkThroughVisited(true)
        val storedUrl = SharedPreferencesManager.getInstance().currentUrl
        run.launch()
        type(R.id.activity_phone_number_number_editText, "01000000002")
        type(R.id.activity_phone_number_school_code_editText, "XYZ")
        assertEquals("PhoneNumberActivity", click(R.id.next).javaClass.simpleName)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(run.app.getString(R.string.wrong_login_fields), dialog.findViewById<TextView>(R.id.alert_layout_title_tv).text.toString())
        dialog.dismiss()

        type(R.id.activity_phone_number_school_code_editText, "NVS")
        assertEquals("LoginPasswordActivity", click(R.id.next).javaClass.simpleName)
        type(R.id.activity_login_number_password_editText, "parent123")
        val main = click(R.id.login_button)
        assertEquals("MainActivity", main.javaClass.simpleName)
        // The school's server (and the child's) is reached through the stored server URL.
        assertEquals(storedUrl + RetrofitClient.path(), RetrofitClient.API_HOST)
        val text = AppRun.screenText(main)
        assertTrue(text, listOf("Fractions page 12", "Plant drawing", "Read chapter 2", "Sports day", "Science fair").any { it in text })
    }
}
