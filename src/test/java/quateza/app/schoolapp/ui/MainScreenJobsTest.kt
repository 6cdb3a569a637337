/*
 * Robolectric tests that sign a user in through AppRun and check the main screen: the bottom tabs
 * and their badges, the home dashboard, switching child or classroom subject, and the dialogs
 * shown after sign-in. Each test seeds or reads run.server, signs in with a phone and password,
 * then waits with run.waitFor for the asynchronous screen to match. Bottom tabs are reached by
 * position in the navigation menu view: 0 home, 1 messages, 2 calendar, 3 grades, 4 settings. The
 * launcher badge is read from broadcasts, so launcherThatShowsBadges must run before signing in
 * when a test checks it.
 */
package quateza.app.schoolapp.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.ui.calendar.view.CalendarFragment
import quateza.app.schoolapp.ui.grades.view.GradesFragment
import quateza.app.schoolapp.ui.home.view.HomeFragment
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.messages.view.MessagesFragment
import quateza.app.schoolapp.ui.settings.view.SettingsFragment

/** The main screen's tabs, home dashboard, child/classroom switch and its prompts, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {
    /**
     * JUnit builds a new test class instance per test, so each test gets its own AppRun and server
     * data.
     */
    private val run = AppRun()

    /**
     * Runs after every test so main screens opened by one test are closed through run.
     */
    @After
    fun closeMainScreens() = run.closeMainScreens()
    private val mains = mutableListOf<MainActivity>()

    @Test
    fun tabsOpenTheirScreensAndBadgesDropOnceRead() {
        // Omar's view from his parent ("u2s3"): 1 homework, 1 quiz and 1 message unread in the seed, and these.
        run.server.addUnread("u2s3", "Messages", 1, 120)
        run.server.addUnread("u2s3", "Grades", 1, 1)
        // Registered before sign-in, so a badge receiver is already present when the first counts
        // are broadcast.
        launcherThatShowsBadges()
        val main = signedIn("01000000002", "parent123")
        assertTrue(shown(main) is HomeFragment)
        // Wrapped in waitFor because the counts arrive after the home screen is shown, not with
        // it.
        assertTrue(waitFor { tabBadge(main, 1) == "99+" && tabBadge(main, 3) == "1" && launcherBadge() == 99 })
        // Omar has nothing unread in the calendar, so tab 2 shows no badge; Lina's view later
        // shows one.
        assertEquals(null, tabBadge(main, 2))

        selectTab(main, 1)
        assertTrue(shown(main) is MessagesFragment)
        // Opening messages clears its badge; the launcher then expects 3, the unread homework,
        // quiz and grade left.
        assertTrue(waitFor { tabBadge(main, 1) == null && launcherBadge() == 3 })
        selectTab(main, 2)
        assertTrue(shown(main) is CalendarFragment)
        selectTab(main, 3)
        assertTrue(shown(main) is GradesFragment)
        selectTab(main, 4)
        assertTrue(shown(main) is SettingsFragment)

        // Back from a non-home tab returns to home instead of leaving the activity.
        main.onBackPressed()
        run.settle(2)
        assertTrue(shown(main) is HomeFragment)
    }

    @Test
    fun homeShowsTheLatestOfEachModuleAndOpensTheirScreens() {
        val main = signedIn("01000000002", "parent123")
        val latest = listOf("Fractions page 12", "Fractions quiz", "Fractions worksheet", "Parents meeting", "School trip")
        // The screen text is passed as the failure message, so a failing wait prints what was
        // actually shown.
        assertTrue(AppRun.screenText(main), waitFor { AppRun.screenText(main).let { text -> latest.all { it in text } } })
        // An older item of a module must not appear, since home shows only the latest of each.
        assertFalse("Reading club" in AppRun.screenText(main))
        assertTrue(AppRun.screenText(main), "10:00 AM - 11:00 AM" in AppRun.screenText(main))   // the parents meeting's times
        // The meeting has no link: its card is tagged as an event, without the link tag.
        val events = main.findViewById<RecyclerView>(R.id.fragment_home_events_recycler_view)
        // Scans the event rows until the meeting's title is found; first throws if no row matches.
        val meeting = (0 until events.adapter!!.itemCount).asSequence().map { run.item(events, it) }
            .first { it.findViewById<TextView>(R.id.title_text_view).text.toString() == "Parents meeting" }
        // If the tag is hidden, takeIf yields null and toString gives the string "null", so the
        // assertion fails instead of throwing.
        assertEquals(main.getString(R.string.event), meeting.findViewById<TextView>(R.id.first_tag_text_view).takeIf { it.isShown }?.text.toString())
        assertFalse(meeting.findViewById<View>(R.id.second_tag_text_view).isShown)
        val tabs = main.findViewById<RecyclerView>(R.id.fragment_home_tabs_recycler_view)
        val names = listOf(R.string.home_work, R.string.assessments, R.string.files, R.string.gallery, R.string.votes, R.string.groups)
        // All six home tabs, in this order, with no extra or missing entries.
        assertEquals(names.map { main.getString(it) }, (0 until tabs.adapter!!.itemCount).map { tabText(tabs, it, R.id.textView_name) })
        // Only the first three tabs are checked: homework and assessments show 1, files shows no
        // count.
        assertEquals(listOf("1", "1", null), (0..2).map { tabText(tabs, it, R.id.textView_notification_count) })

        val screens = listOf("HomeworkActivity", "ExamsActivity", "FilesActivity", "GalleryActivity", "VotesActivity", "GroupsActivity")
        // Each home tab, by position, must start the activity of the same index in screens.
        assertEquals(screens, screens.indices.map { run.opens(run.item(tabs, it)) })
        assertEquals("HomeworkDetailsActivity", run.opens(run.item(main.findViewById(R.id.fragment_home_homework_recycler_view), 0)))
        assertEquals("ClosedExamDetailsActivity", run.opens(run.item(main.findViewById(R.id.fragment_home_assessments_recycler_view), 0)))
        assertEquals("MessageThreadActivity", run.opens(main.findViewById(R.id.fragment_home_announcement_container)))
    }

    @Test
    fun parentSwitchesChildAndTeacherSwitchesClassroomSubject() {
        // A var, because the second half of the test signs in as the teacher and replaces it.
        var main = signedIn("01000000002", "parent123")
        assertTrue(waitFor { "Parents meeting" in AppRun.screenText(main) })
        assertEquals("Omar Karim - Grade 4 - A", main.findViewById<TextView>(R.id.fragment_home_student_name_text).text.toString())
        assertEquals(null, tabBadge(main, 2))
        // Picks the second entry, Lina, from the header's child sheet.
        run.pickFromHeader(main, "exampleBottomSheet", 1)
        assertTrue(AppRun.screenText(main), waitFor { AppRun.screenText(main).let { "Lina Karim - Grade 6 - B" in it && "Field trip" in it && "Parents meeting" !in it } })
        assertTrue(waitFor { tabBadge(main, 2) == "1" })

        // Signing in again as the teacher gives a new main screen.
        main = signedIn("01000000001", "teach123")
        val tabs = main.findViewById<RecyclerView>(R.id.fragment_home_tabs_recycler_view)
        assertTrue(waitFor { "Parents meeting" in AppRun.screenText(main) && tabText(tabs, 0, R.id.textView_notification_count) == "1" })
        // Picks the second classroom subject; its home must drop the first subject's items and
        // show its own.
        run.pickFromHeader(main, BaseActivity.CLASSROOM_SUBJECTS_BOTTOM_SHEET, 1)
        assertTrue(AppRun.screenText(main), waitFor { AppRun.screenText(main).let { "Grade 6 - B Science" in it && "Field trip" in it && "Parents meeting" !in it } })
        // After the switch, the homework tab shows no count.
        assertEquals(null, tabText(main.findViewById(R.id.fragment_home_tabs_recycler_view), 0, R.id.textView_notification_count))
    }

    @Test
    fun noUpdatePromptWithoutNewerVersionAndWarningsForNoClassroomAndNoChildren() {
        signedIn("01000000002", "parent123")
        // An empty string means no dialog was shown, so no update prompt appears here.
        assertEquals("", run.dialogText())
        signedIn("01000000022", "student022")
        assertEquals(run.app.getString(R.string.contact_your_admin_not_assigned), run.dialogText())
        // A parent without children has no child to ask the modules about: only the warning comes.
        signedIn("01000000021", "parent021", modules = false)
        // close = false leaves the dialog open while waiting, so the next dialogText call can
        // still read its text.
        assertTrue(waitFor { run.dialogText(close = false).isNotEmpty() })
        assertEquals(run.app.getString(R.string.warning_parent_without_children), run.dialogText())
    }

    // -------------------------------------------------------------------------------------------

    private fun signedIn(phone: String, password: String, modules: Boolean = true) = run.signedIn(phone, password, modules)

    private fun waitFor(what: () -> Boolean) = run.waitFor(what)

    /**
     * Whatever fragment currently fills the main container, or null if none.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment)

    /**
     * Child 0 of the bottom navigation is its menu view; that view's children are the tab items,
     * by position.
     */
    private fun tabItem(main: MainActivity, position: Int): View =
        (main.findViewById<View>(R.id.activity_main_bottom_navigation) as ViewGroup).getChildAt(0)
            .let { (it as BottomNavigationMenuView).getChildAt(position) }

    /** A bottom tab's badge, or null while it has none showing. */
    private fun tabBadge(main: MainActivity, position: Int): String? =
        tabItem(main, position).findViewById<TextView>(R.id.notification_badge)?.takeIf { it.isShown }?.text?.toString()

    private fun selectTab(main: MainActivity, position: Int) {
        // A click followed by settle, so the new fragment is in place before the caller checks it.
        tabItem(main, position).performClick()
        run.settle(2)
    }



    /** A home tab's text view, or null when it is hidden. */
    private fun tabText(tabs: RecyclerView, position: Int, id: Int): String? =
        run.item(tabs, position).findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()


    /** A home screen that takes launcher badge counts, as a device's launcher does. */
    private fun launcherThatShowsBadges() {
        // Registers an activity that answers MAIN with the HOME category, so the app finds a home
        // launcher on the device.
        val pm = shadowOf(run.app.packageManager)
        val home = ComponentName("org.example.launcher", "org.example.launcher.Home")
        pm.addActivityIfNotPresent(home)
        pm.addIntentFilterForActivity(home, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME); addCategory(Intent.CATEGORY_DEFAULT)
        })
        // A receiver for the badge action in the same launcher package, so the badge broadcasts
        // have a listener.
        val badges = ComponentName("org.example.launcher", "org.example.launcher.Badges")
        pm.addReceiverIfNotPresent(badges)
        pm.addIntentFilterForReceiver(badges, IntentFilter(BADGE_COUNT_UPDATE))
    }

    /**
     * The last badge broadcast wins; it gives null if none was sent and -1 if the extra is
     * missing.
     */
    private fun launcherBadge(): Int? = shadowOf(run.app).broadcastIntents
        .lastOrNull { it.action == BADGE_COUNT_UPDATE }?.getIntExtra("badge_count", -1)

    companion object {
        const val BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE"
    }
}
