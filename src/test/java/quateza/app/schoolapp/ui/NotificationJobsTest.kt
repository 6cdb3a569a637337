/*
 * Drives the notification list and an incoming push message through the app under Robolectric,
 * with one AppRun shared by both tests. The init block marks the walkthrough as seen and stores a
 * parent sign-in before any test runs, so each test starts from a signed-in session. The first
 * test opens the list from the home icon, checks a first page of ten items, scrolls to load two
 * more and taps one of the new items. The second test feeds a message straight into
 * HuaweiMessagingService and follows the posted notification's pending intent to its screen.
 */
package quateza.app.schoolapp.ui

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.push.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.service.HuaweiMessagingService
import quateza.app.schoolapp.utils.SharedPreferencesManager

/** The notification list and push messages, for the parent Karim (about Omar), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private val run = AppRun()

    init {
        SharedPreferencesManager.getInstance().setWalkThroughVisited(true)
        run.signIn("01000000002", "parent123")
        // Waits for the stored user, so that no test launches the app before the sign-in has been
        // saved.
        run.until { SharedPreferencesManager.getInstance().user != null }
    }

    @Test
    fun notificationListPagesAndATapOpensTheNamedScreen() {
        val main = run.launch()
        main.findViewById<View>(R.id.fragment_home_notifications_icon).performClick()
        val screen = run.until { run.current !== main }!!
        assertEquals("NotificationListActivity", screen.javaClass.simpleName)
        val list = screen.findViewById<RecyclerView>(R.id.activity_notifications_recycler_view)
        // Waiting on the item count keeps the assertion from racing the first page load of ten
        // items.
        run.until { list.adapter!!.itemCount == 10 }
        assertEquals(10, list.adapter!!.itemCount)
        assertTrue(AppRun.screenText(screen), "New message from the school" in AppRun.screenText(screen))

        // Scrolling far past the end reaches the last row, which loads the next page; the count
        // grows from 10 to 12.
        list.scrollBy(0, 10_000)
        run.until { list.adapter!!.itemCount == 12 }
        // A second scroll at the end must neither load more nor duplicate rows, so after settling
        // the count is still 12.
        list.scrollBy(0, 10_000)
        run.settle(2)
        assertEquals(12, list.adapter!!.itemCount)
        assertTrue(AppRun.screenText(screen), "New quiz: Fractions quiz" in AppRun.screenText(screen))

        // Position 10 is the first row of the second page; tapping it opens ExamsActivity, the
        // screen that notification names.
        list.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        assertEquals("ExamsActivity", run.until { run.current !== screen }!!.javaClass.simpleName)
    }

    @Test
    fun pushMessageNotificationOpensItsScreenOverMain() {
        run.signIn("01000000002", "parent123")
        val service = Robolectric.buildService(HuaweiMessagingService::class.java).create().get()
        // The identifier key picks the screen to open, here Votes, and the message becomes the
        // notification's text.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("identifier", "Votes")
            putString("title", "Nile Valley School")
            putString("message", "New poll: School trip destination")
            putString("child_id", "3")
            putString("total_unread_count", "2")
        }))

        val manager = run.app.getSystemService(NotificationManager::class.java)
        // The service may also post a group summary, so the one notification without
        // FLAG_GROUP_SUMMARY is the message's own.
        val notification = shadowOf(manager).allNotifications.single { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals("New poll: School trip destination", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The pending intent carries a back stack with MainActivity under VotesActivity, so going
        // back from the poll screen lands on main.
        val stack = shadowOf(notification.contentIntent).savedIntents.map { it.component!!.shortClassName.substringAfterLast('.') }
        assertEquals(listOf("MainActivity", "VotesActivity"), stack)

        notification.contentIntent.send()
        // Sending starts every intent of the stack; draining nextStartedActivity collects them,
        // and only the VotesActivity intent is then started through run.start.
        val started = generateSequence { shadowOf(run.app).nextStartedActivity }.toList()
        val votes = started.single { it.component!!.className.endsWith(".VotesActivity") }
        assertEquals("VotesActivity", run.start(votes).javaClass.simpleName)
    }
}
