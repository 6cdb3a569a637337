package quateza.app.schoolapp.ui

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.messages.view.composeMessage.ComposeNewMessageActivity

/** Jobs N1-N5: inbox, sent, threads, composing and votes, from the launcher against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    private val run = AppRun()

    @After
    fun closeMainScreens() = run.closeMainScreens()

    @Test
    fun n1n2InboxAndSentArePagedWithUnreadReplyAttachmentAndLinkMarks() {
        // Karim's view of Omar ("u2s3") holds two seeded threads; these make two pages of each list.
        run.server.addMessage("u8", "u2s3", "Reading list", "See the list.", "https://example.org/list", false, "list.pdf")
        repeat(10) { run.server.addMessage("u1", "u2s3", "Note $it", "Note number $it", null, true) }
        repeat(10) { run.server.addMessage("u2s3", "u1", "Question $it", "Question number $it", null, true) }
        val main = messagesTab("01000000002", "parent123")

        val inbox = list(main)
        assertTrue(run.waitFor { inbox.adapter?.itemCount == 10 })
        assertEquals(listOf("School Office", "Reading list", "See the list."), texts(run.item(inbox, 0)))
        assertEquals(listOf(false, true, true), marks(run.item(inbox, 0)))
        assertEquals(R.drawable.ic_message, icon(run.item(inbox, 0)))
        inbox.scrollBy(0, 100_000)
        assertTrue(run.waitFor { inbox.adapter?.itemCount == 13 })
        // Homework reminder: a link, unread; Karim's own question: a reply he has not read yet.
        assertEquals(listOf(false, false, true), marks(run.item(inbox, 11)))
        assertEquals(listOf("Karim Adel", "Quiz question", "Can Omar retake the numbers quiz?"), texts(run.item(inbox, 12)))
        assertEquals(listOf(true, false, false), marks(run.item(inbox, 12)))
        assertEquals(R.drawable.ic_message, icon(run.item(inbox, 12)))

        main.findViewById<View>(R.id.fragment_messages_sent_container).performClick()
        run.settle(4)
        val sent = list(main)
        assertTrue(run.waitFor { sent.adapter?.itemCount == 10 })
        assertEquals(listOf("Mona Samir", "Question 0", "Question number 0"), texts(run.item(sent, 0)))
        assertEquals(View.GONE, run.item(sent, 0).findViewById<View>(R.id.fragment_messages_inbox_sent_status_tv).visibility)
        sent.scrollBy(0, 100_000)
        assertTrue(run.waitFor { sent.adapter?.itemCount == 11 })
        assertEquals("Quiz question", texts(run.item(sent, 10))[1])

        // A teacher sees each sent message's approval; one who has sent nothing sees the empty list's words.
        val teacher = messagesTab("01000000001", "teach123")
        teacher.findViewById<View>(R.id.fragment_messages_sent_container).performClick()
        run.settle(4)
        assertTrue(run.waitFor { list(teacher).adapter?.itemCount == 10 })
        val row = run.item(list(teacher), 0)
        assertEquals(listOf("Karim Adel", "Note 0", "Note number 0"), texts(row))
        assertEquals(teacher.getString(R.string.approved), row.findViewById<TextView>(R.id.fragment_messages_inbox_sent_status_tv).text.toString())
        val other = messagesTab("01000000006", "teach456")
        other.findViewById<View>(R.id.fragment_messages_sent_container).performClick()
        run.settle(4)
        assertTrue(run.waitFor { other.findViewById<TextView>(R.id.fragment_messages_inbox_empty_tv).isShown })
        assertEquals(other.getString(R.string.sent_is_empty), other.findViewById<TextView>(R.id.fragment_messages_inbox_empty_tv).text.toString())
    }

    // -------------------------------------------------------------------------------------------

    private fun messagesTab(phone: String, password: String): MainActivity {
        val main = run.signedIn(phone, password)
        main.findViewById<View>(R.id.menu_messages).performClick()
        run.settle(4)
        return main
    }

    private fun list(main: MainActivity): RecyclerView = main.findViewById(R.id.fragment_messages_inbox_recycler_view)

    /** A row's name, topic and message. */
    private fun texts(row: View) = listOf(R.id.fragment_messages_inbox_item_name_tv, R.id.fragment_messages_inbox_item_topic_tv, R.id.fragment_messages_inbox_item_message_tv)
        .map { row.findViewById<TextView>(it).text.toString().trim() }

    /** Whether a row shows its reply, attachment and link marks. */
    private fun marks(row: View) = listOf(R.id.reply_image_view, R.id.attachment_image_view, R.id.link_image_view)
        .map { row.findViewById<View>(it).visibility == View.VISIBLE }

    /** The row's envelope: ic_message while unread, ic_black_message once read. */
    private fun icon(row: View) = shadowOf(row.findViewById<ImageView>(R.id.fragment_messages_inbox_item_imv).drawable).createdFromResId

    private fun replies(root: Long) = run.server.messages().filter { it["thread_id"].asLong() == root }

    /** Sends what the compose screen holds: the send button, then the confirmation, then the success dialog's dismiss. */
    private fun send(compose: Activity) {
        assertTrue(compose.findViewById<View>(R.id.send_message_submit_button).isEnabled)
        compose.findViewById<View>(R.id.send_message_submit_button).performClick()
        run.settle(2)
        pressDialogButton()
        assertTrue(run.waitFor { shownDialogTitle() == compose.getString(R.string.successfully_sent) })
        pressDialogButton()
        run.settle(2)
        assertTrue(compose.isFinishing)
    }

    private fun shownDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun shownDialogTitle() = shownDialog()?.findViewById<TextView>(R.id.alert_layout_title_tv)?.text?.toString()

    private fun pressDialogButton() {
        shownDialog()!!.findViewById<View>(R.id.dialog_layout_button1_btn).performClick()
        run.settle(2)
    }

    /** Attaches a file as the system's file picker would hand it back. */
    private fun pickFile(compose: Activity, file: File) {
        val pm = shadowOf(run.app.packageManager)
        for (action in listOf(Intent.ACTION_GET_CONTENT, MediaStore.ACTION_IMAGE_CAPTURE)) {
            val picker = ComponentName("org.example.files", "org.example.files.$action")
            pm.addActivityIfNotPresent(picker)
            pm.addIntentFilterForActivity(picker, IntentFilter(action).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*")
            })
        }
        compose.findViewById<View>(R.id.add_attachment_container).performClick()
        compose.findViewById<View>(R.id.message_uploading_file_container).performClick()
        val chooser = shadowOf(compose).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(compose).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        run.settle(2)
    }
}
