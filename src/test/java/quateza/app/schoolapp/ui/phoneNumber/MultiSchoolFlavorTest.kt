/*
 * Two tests of the multi-school sign-in and add-child flows, each through AppRun. The first checks
 * that an unknown school code keeps the phone screen with a wrong-fields dialog. It then checks
 * that a known code leads on to password sign-in and MainActivity with home items, and that
 * RetrofitClient.API_HOST is built from the server URL stored before launch. The second stores a
 * push token and a sign-in, opens the settings tab from the bottom navigation, adds a child by
 * school code and checks that both children are listed.
 */
package quateza.app.schoolapp.ui.phoneNumber

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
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

/**
 * In the multi-school flavor: sign in with phone and school code, the app moving to the
 * school's server; a parent adds a child by school code from the settings tab.
 */
@RunWith(RobolectricTestRunner::class)
class MultiSchoolFlavorTest {
    private val run = AppRun()
    /**
     * A getter, so each read settles the app and returns the activity current at that moment.
     */
    private val screen get() = run.settle(4)

    @Test
    fun parentSignsInWithPhoneAndSchoolCode() {
        SharedPreferencesManager.getInstance().setWalkThroughVisited(true)
        // Read before launch, so the check after sign-in compares API_HOST with this stored URL
        // followed by RetrofitClient.path().
        val storedUrl = SharedPreferencesManager.getInstance().currentUrl
        run.launch()
        run.type(R.id.activity_phone_number_number_editText, "01000000002")
        run.type(R.id.activity_phone_number_school_code_editText, "XYZ")
        // An unknown school code is rejected without leaving the phone screen.
        assertEquals("PhoneNumberActivity", run.click(R.id.next).javaClass.simpleName)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(run.app.getString(R.string.wrong_login_fields), dialog.findViewById<TextView>(R.id.alert_layout_title_tv).text.toString())
        dialog.dismiss()

        run.type(R.id.activity_phone_number_school_code_editText, "NVS")
        assertEquals("LoginPasswordActivity", run.click(R.id.next).javaClass.simpleName)
        run.type(R.id.activity_login_number_password_editText, "parent123")
        val main = run.click(R.id.login_button)
        assertEquals("MainActivity", main.javaClass.simpleName)
        // The school's server (and the child's) is reached through the stored server URL.
        assertEquals(storedUrl + RetrofitClient.path(), RetrofitClient.API_HOST)
        val text = AppRun.screenText(main)
        // Any one of these home items is enough to show that data arrived from the school's
        // server.
        assertTrue(text, listOf("Fractions page 12", "Plant drawing", "Read chapter 2", "Sports day", "Science fair").any { it in text })
    }

    @Test
    fun parentAddsChildBySchoolCodeFromSettings() {
        SharedPreferencesManager.getInstance().setWalkThroughVisited(true)
        // The add request carries the device's push token, which Google's services issued earlier.
        run.deviceHoldsFirebaseToken("fcm-karim-1")
        run.signIn("01000000002", "parent123")
        val main = run.launch()
        // Setting selectedItemId runs the same selection as a tap on the bar.
        main.findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation).selectedItemId = R.id.menu_settings
        val children = run.settle(4).findViewById<RecyclerView>(R.id.children_recycler_view)
        // The add icon sits in the first row of the children list.
        children.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.add_child_icon).performClick()
        assertEquals("AddChildActivity", screen.javaClass.simpleName)

        run.type(R.id.school_code_edit_text, "NVS-5005")
        val home = run.click(R.id.add_child_submit_button)
        assertEquals("MainActivity", home.javaClass.simpleName)
        // After the add, MainActivity shows again, and the settings tab must be selected anew to
        // read the updated list.
        home.findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation).selectedItemId = R.id.menu_settings
        val text = AppRun.screenText(run.settle(4))
        assertTrue(text, "Youssef" in text && "Omar" in text)
    }
}
