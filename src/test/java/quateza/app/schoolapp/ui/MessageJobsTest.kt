/*
 * End-to-end Robolectric tests of the messages tab and votes: paged inbox and sent lists, a
 * thread's attachments and replies, composing to students, parents and teachers, and voting. Each
 * test seeds run.server with messages, signs in through messagesTab or run.signedIn, and drives
 * views with clicks followed by run.settle. What reaches the server is then checked through
 * run.server.messages(), run.server.file and run.server.votes(). Sending always goes through the
 * send helper, which clicks the button and dismisses the confirmation and success dialogs in that
 * order. Dialogs are found through ShadowDialog, taking the last one still showing.
 */
package quateza.app.schoolapp.ui

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileView

/** Inbox, sent, threads, composing and votes, from the launcher against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    /**
     * A fresh AppRun per test instance, so messages added in one test do not show up in another.
     */
    private val run = AppRun()

    @After
    fun closeMainScreens() = run.closeMainScreens()

    @Test
    fun inboxAndSentArePagedWithUnreadReplyAttachmentAndLinkMarks() {
        // Karim's view of Omar ("u2s3") holds two seeded threads; these make two pages of each list.
        repeat(10) { run.server.addMessage("u1", "u2s3", "Note $it", "Note number $it", null, true) }
        // A non-replyable office message with a link and a file; it is added last, so it becomes
        // the newest inbox row.
        run.server.addMessage("u8", "u2s3", "Reading list", "See the list.", "https://example.org/list", false, "list.pdf")
        // Ten messages from Omar's key to Mona fill the first page of the sent list.
        repeat(10) { run.server.addMessage("u2s3", "u1", "Question $it", "Question number $it", null, true) }
        val main = messagesTab("01000000002", "parent123")

        val inbox = list(main)
        // The first page holds 10 rows; the inbox has 13 in all: 10 notes, the reading list and 2
        // seeded threads.
        assertTrue(run.waitFor { inbox.adapter?.itemCount == 10 })
        assertEquals(listOf("School Office", "Reading list", "See the list."), texts(run.item(inbox, 0)))
        // Reply mark off, since replies are off, while the attachment and link marks are on.
        assertEquals(listOf(false, true, true), marks(run.item(inbox, 0)))
        assertEquals(R.drawable.ic_message, icon(run.item(inbox, 0)))
        // Scrolling far past the end makes the list reach its last row and load the second page.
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
        assertEquals(listOf("Mona Samir", "Question 9", "Question number 9"), texts(run.item(sent, 0)))
        // A parent's sent rows hide the approval status; a teacher's sent rows show it below.
        assertEquals(View.GONE, run.item(sent, 0).findViewById<View>(R.id.fragment_messages_inbox_sent_status_tv).visibility)
        sent.scrollBy(0, 100_000)
        // 10 questions plus the seeded quiz question make 11 sent rows, so the second page adds
        // one.
        assertTrue(run.waitFor { sent.adapter?.itemCount == 11 })
        assertEquals("Quiz question", texts(run.item(sent, 10))[1])

        // A teacher sees each sent message's approval; one who has sent nothing sees the empty list's words.
        val teacher = messagesTab("01000000001", "teach123")
        teacher.findViewById<View>(R.id.fragment_messages_sent_container).performClick()
        run.settle(4)
        assertTrue(run.waitFor { list(teacher).adapter?.itemCount == 10 })
        val row = run.item(list(teacher), 0)
        assertEquals(listOf("Karim Adel", "Note 9", "Note number 9"), texts(row))
        assertEquals(teacher.getString(R.string.approved), row.findViewById<TextView>(R.id.fragment_messages_inbox_sent_status_tv).text.toString())
        // A second teacher who has sent nothing, to reach the empty-list text.
        val other = messagesTab("01000000006", "teach456")
        other.findViewById<View>(R.id.fragment_messages_sent_container).performClick()
        run.settle(4)
        assertTrue(run.waitFor { other.findViewById<TextView>(R.id.fragment_messages_inbox_empty_tv).isShown })
        assertEquals(other.getString(R.string.sent_is_empty), other.findViewById<TextView>(R.id.fragment_messages_inbox_empty_tv).text.toString())
    }

    @Test
    fun threadShowsAttachmentsAndTakesAReplyWhereAllowed() {
        run.server.addMessage("u8", "u2s3", "Office note", "No replies, please.", null, false)
        val trip = run.server.addMessage("u1", "u2s3", "Trip photos", "Photos and a clip.", "https://example.org/trip", true, "trip.pdf", "clip.mp4")
        // Storage permissions are granted in advance, so no permission request stands between the
        // file click and the download.
        shadowOf(run.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = messagesTab("01000000002", "parent123")
        // Two seeded threads plus the two added here.
        assertTrue(run.waitFor { list(main).adapter?.itemCount == 4 })
        run.item(list(main), 0).performClick()
        // settle hands back the activity now in front, here the opened thread.
        val thread = run.settle(8)
        assertEquals("MessageThreadActivity", thread.javaClass.simpleName)
        assertEquals("Trip photos", thread.findViewById<TextView>(R.id.toolbar_text_view).text.toString())
        val messages = thread.findViewById<RecyclerView>(R.id.message_thread_recyclerview)
        assertTrue(run.waitFor { messages.adapter?.itemCount == 1 })
        val files = run.item(messages, 0).findViewById<RecyclerView>(R.id.attachments_recycler_view)
        // The link is listed as the first attachment, then the files in the order they were added.
        assertEquals(listOf(thread.getString(R.string.go_to_link), "trip.pdf", "clip.mp4"),
            (0..2).map { run.item(files, it).findViewById<TextView>(R.id.text_view_attachment_name).text.toString() })

        // The link opens in a browser, the file downloads from the server, the clip plays in the app.
        run.item(files, 0).performClick()
        assertEquals("https://example.org/trip", shadowOf(thread).nextStartedActivity.dataString)
        run.item(files, 1).performClick()
        // The last download request is the one the file click made; its URI is fetched directly to
        // prove it serves the file's content.
        val downloads = shadowOf(run.app.getSystemService(DownloadManager::class.java))
        val url = shadowOf(downloads.getRequest(downloads.requestCount - 1L)).uri.toString()
        assertEquals("content of trip.pdf", URL(url).readText())
        assertEquals("VideoPlayerActivity", run.opens(run.item(files, 2)))

        // A reply with no words is refused; one with words, then one with a file, reach Mona.
        var compose = run.click(R.id.reply_floating_button, thread)
        assertEquals("ComposeNewMessageActivity", compose.javaClass.simpleName)
        // The topic is prefilled by formatting the string resource re with the thread's topic.
        assertEquals(String.format(compose.getString(R.string.re), "Trip photos"), compose.findViewById<TextView>(R.id.topic_edit_text).text.toString())
        // Empty content keeps the send button disabled.
        assertFalse(compose.findViewById<View>(R.id.send_message_submit_button).isEnabled)
        run.type(R.id.message_content_edit_text, "Thank you!", compose)
        send(compose)
        // Replies are found by thread_id matching the id addMessage returned for the trip thread.
        assertTrue(run.waitFor { replies(trip).map { it["message"].asText() } == listOf("Thank you!") })
        // Hands the thread the compose screen's OK result, as the system would when the reply
        // finishes; the thread then lists the new message.
        shadowOf(thread).receiveResult(Intent(thread, ComposeNewMessageActivity::class.java), Activity.RESULT_OK, null)
        assertTrue(run.waitFor { messages.adapter?.itemCount == 2 })
        compose = run.click(R.id.reply_floating_button, thread)
        pickFile(compose, File(run.app.filesDir, "thanks.txt").apply { writeText("A thank-you card") })
        send(compose)
        assertTrue(run.waitFor { replies(trip).size == 2 })
        // single fails unless exactly one attachment was sent with the second reply.
        val card = replies(trip).last()["attachments"].single()
        assertEquals("thanks.txt", card["file_name"].asText())
        // The stored file's bytes must match what was written locally, so the upload carried the
        // content.
        assertEquals("A thank-you card", String(run.server.file(card["attachment"].asText())!!))
        shadowOf(thread).receiveResult(Intent(thread, ComposeNewMessageActivity::class.java), Activity.RESULT_OK, null)
        assertTrue(run.waitFor { messages.adapter?.itemCount == 3 })

        // The office forbade replies: its thread has no reply button.
        thread.onBackPressed()
        // Row 1 is the office note, the older of the two added threads.
        run.item(list(main), 1).performClick()
        val closed = run.settle(8)
        assertEquals("Office note", closed.findViewById<TextView>(R.id.toolbar_text_view).text.toString())
        assertEquals(View.GONE, closed.findViewById<View>(R.id.reply_floating_button).visibility)
    }

    @Test
    fun teacherSendsATemplateAndFreeTextAndAParentsEmptyMessageIsRefused() {
        // Mona teaches Grade 4 - A: Omar (his parent is Karim) and Youssef (no parent).
        val main = messagesTab("01000000001", "teach123")
        var compose = composeFor(main, R.id.fragment_messages_send_to_students_tv)
        var people = compose.findViewById<RecyclerView>(R.id.students_recycler_view)
        // One select-all row plus Grade 4 - A's two students.
        assertTrue(run.waitFor { people.adapter?.itemCount == 3 })
        assertEquals(listOf(compose.getString(R.string.select_all_students), "Omar Karim", "Youssef Nabil"), names(people))
        // Next stays disabled until at least one person is picked.
        assertFalse(compose.findViewById<View>(R.id.next_button_text_view).isEnabled)
        // Row 1 is Omar; row 0 would select all.
        tap(run.item(people, 1))
        compose = run.click(R.id.next_button_text_view, compose)
        // Message type 0 leads to templates; type 1, used below, leads to free text.
        tap(run.item(compose.findViewById(R.id.message_types_recycler_view), 0))
        val templates = compose.findViewById<RecyclerView>(R.id.template_messages_recycler_view)
        assertTrue(run.waitFor { templates.adapter?.itemCount == 2 })
        tap(run.item(templates, 1))
        // The template screen uses its own send button id.
        send(compose, R.id.send_message_button)
        var sent = run.server.messages().last()
        assertEquals("Great progress this week!", sent["message"].asText())
        // Only Omar's id is a recipient, though the class has two students.
        assertEquals(listOf("u3"), sent["recipients"].map { it.asText() })

        compose = composeFor(main, R.id.fragment_messages_send_to_parents_tv)
        people = compose.findViewById(R.id.students_recycler_view)
        assertTrue(run.waitFor { people.adapter?.itemCount == 3 })
        // Select all for parents: Youssef has no parent, so only Karim's key for Omar is expected.
        tap(run.item(people, 0))
        compose = run.click(R.id.next_button_text_view, compose)
        tap(run.item(compose.findViewById(R.id.message_types_recycler_view), 1))
        run.type(R.id.topic_edit_text, "Trip money", compose)
        run.type(R.id.message_content_edit_text, "Please send the trip money by Thursday.", compose)
        compose.findViewById<CompoundButton>(R.id.enable_receiver_can_reply_switch).isChecked = true
        send(compose)
        sent = run.server.messages().last()
        // asText turns the boolean reply flag into the string "true".
        assertEquals(listOf("Trip money", "Please send the trip money by Thursday.", "Grade 4 - A", "true"),
            listOf("topic", "message", "sent_to", "receiver_can_reply").map { sent[it].asText() })
        assertEquals(listOf("u2s3"), sent["recipients"].map { it.asText() })

        // Karim writes to Mona about Omar with a link and a file: nothing goes before a topic and words are there.
        val parent = messagesTab("01000000002", "parent123")
        compose = run.click(R.id.compose_message_floating_button, parent)
        people = compose.findViewById(R.id.students_recycler_view)
        assertTrue(run.waitFor { people.adapter?.itemCount == 3 })
        // A parent's list of people to write to, in this order.
        assertEquals(listOf("Mona Samir", "Hany Fawzy", "School Office"), names(people))
        tap(run.item(people, 0))
        compose = run.click(R.id.next_button_text_view, compose)
        // Disabled with neither topic nor content, and still disabled with only a topic.
        assertFalse(compose.findViewById<View>(R.id.send_message_submit_button).isEnabled)
        run.type(R.id.topic_edit_text, "Absence", compose)
        assertFalse(compose.findViewById<View>(R.id.send_message_submit_button).isEnabled)
        run.type(R.id.message_content_edit_text, "Omar was ill on Monday.", compose)
        pickFile(compose, File(run.app.filesDir, "note.txt").apply { writeText("Doctor's note") })
        run.type(R.id.message_link_edit_text, "https://example.org/clinic", compose)
        send(compose)
        sent = run.server.messages().last()
        assertEquals(listOf("Absence", "Omar was ill on Monday.", "https://example.org/clinic", "Mona Samir"),
            listOf("topic", "message", "link", "sent_to").map { sent[it].asText() })
        assertEquals(listOf("u1"), sent["recipients"].map { it.asText() })
        // The one attachment's stored bytes must equal the picked file's text.
        assertEquals("Doctor's note", String(run.server.file(sent["attachments"].single()["attachment"].asText())!!))
        // Mona's inbox shows it first, with its attachment and link marks.
        val inbox = list(messagesTab("01000000001", "teach123"))
        // Waits for any row; the newest message must be first.
        assertTrue(run.waitFor { (inbox.adapter?.itemCount ?: 0) > 0 })
        assertEquals(listOf("Karim Adel", "Absence", "Omar was ill on Monday."), texts(run.item(inbox, 0)))
        assertEquals(listOf(false, true, true), marks(run.item(inbox, 0)))
    }

    @Test
    fun parentVotesInACurrentPollAndSeesAClosedPollsResults() {
        // Karim, viewing Omar, has not voted in the trip poll; the sports day poll closed at Thursday 2, Saturday 1.
        run.signedIn("01000000002", "parent123").let { run.item(it.findViewById(R.id.fragment_home_tabs_recycler_view), 4).performClick() }
        val votes = run.settle(8)
        assertEquals("VotesActivity", votes.javaClass.simpleName)
        assertTrue(run.waitFor { text(votes, R.id.textView_vote_title) == "Where should the school trip go?" })
        // The current poll's choices screen, opened from the votes list.
        var poll = run.click(R.id.button_vote_view_choices, votes)
        val choices = poll.findViewById<RecyclerView>(R.id.recycler_view_vote_choices)
        assertTrue(run.waitFor { choices.adapter?.itemCount == 3 })
        // No percentage signs, so no results show while the poll is open.
        assertFalse("%" in AppRun.screenText(poll))          // no results before the poll closes
        // No choice picked: the vote button stays off.
        assertFalse(poll.findViewById<View>(R.id.button_vote).isEnabled)
        tap(run.item(choices, 0))
        assertTrue(poll.findViewById<View>(R.id.button_vote).isEnabled)
        poll.findViewById<View>(R.id.button_vote).performClick()
        assertTrue(run.waitFor { shownDialogTitle() == poll.getString(R.string.thanks_for_your_vote) })
        pressDialogButton()
        // Poll 1 must record choice 1 under Omar's key.
        val trip = run.server.votes().first { it["id"].asInt() == 1 }["answers"]
        assertTrue(trip.any { it["key"].asText() == "u2s3" && it["choice_id"].asInt() == 1 })

        // Results: the closed poll's shares as the app rounds them, and no vote button.
        votes.findViewById<View>(R.id.card_view_results_of_votes_container).performClick()
        run.settle(4)
        assertTrue(run.waitFor { text(votes, R.id.textView_vote_title) == "Sports day date" })
        poll = run.click(R.id.button_vote_view_choices, votes)
        val results = poll.findViewById<RecyclerView>(R.id.recycler_view_vote_choices)
        assertTrue(run.waitFor { results.adapter?.itemCount == 2 })
        // Example: 2 of 3 votes is 66.7% and shows as 66, while 1 of 3 shows as 33, so the
        // fraction is dropped, not rounded up.
        assertEquals(listOf("Thursday 66", "Saturday 33"), (0..1).map { run.item(results, it).let { row ->
            text(row, R.id.text_view_choice) + " " + text(row, R.id.text_view_choice_percentage) } })
        // A closed poll offers no vote button.
        assertEquals(View.GONE, poll.findViewById<View>(R.id.button_vote).visibility)
    }

    // -------------------------------------------------------------------------------------------

    private fun messagesTab(phone: String, password: String): MainActivity {
        // Signs in, opens the messages tab through the bottom menu item, and settles before
        // returning.
        val main = run.signedIn(phone, password)
        main.findViewById<View>(R.id.menu_messages).performClick()
        run.settle(4)
        return main
    }

    /**
     * Takes an Activity or a View; anything else fails the cast.
     */
    private fun text(on: Any, id: Int) = (if (on is Activity) on.findViewById<TextView>(id) else (on as View).findViewById<TextView>(id)).text.toString()

    /**
     * The inbox and sent lists share this one recycler view, so it is looked up again after each
     * switch.
     */
    private fun list(main: MainActivity): RecyclerView = main.findViewById(R.id.fragment_messages_inbox_recycler_view)

    /** A row's name, topic and message. */
    private fun texts(row: View) = listOf(R.id.fragment_messages_inbox_item_name_tv, R.id.fragment_messages_inbox_item_topic_tv, R.id.fragment_messages_inbox_item_message_tv)
        .map { row.findViewById<TextView>(it).text.toString().trim() }

    /** Whether a row shows its reply, attachment and link marks. */
    private fun marks(row: View) = listOf(R.id.reply_image_view, R.id.attachment_image_view, R.id.link_image_view)
        .map { row.findViewById<View>(it).visibility == View.VISIBLE }

    /** The row's envelope: ic_message while unread, ic_black_message once read. */
    private fun icon(row: View) = shadowOf(row.findViewById<ImageView>(R.id.fragment_messages_inbox_item_imv).drawable).createdFromResId

    /**
     * Every stored message whose thread_id is the given root message's id.
     */
    private fun replies(root: Long) = run.server.messages().filter { it["thread_id"].asLong() == root }

    /** Sends what the compose screen holds: the send button, then the confirmation, then the success dialog's dismiss. */
    private fun send(compose: Activity, button: Int = R.id.send_message_submit_button) {
        // Asserting first makes a disabled button fail the test instead of doing nothing on click.
        assertTrue(compose.findViewById<View>(button).isEnabled)
        compose.findViewById<View>(button).performClick()
        run.settle(2)
        // The first dialog is the confirmation; pressing its button sends.
        pressDialogButton()
        // The success dialog comes only after the server answers, so this waits for it.
        assertTrue(run.waitFor { shownDialogTitle() == compose.getString(R.string.successfully_sent) })
        pressDialogButton()
        run.settle(2)
        // The compose screen closes itself after success, and no dialog is left showing.
        assertTrue(compose.isFinishing)
        assertNull(shownDialog())
    }

    /**
     * The last dialog still showing, or null when none is.
     */
    private fun shownDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun shownDialogTitle() = shownDialog()?.findViewById<TextView>(R.id.alert_layout_title_tv)?.text?.toString()

    private fun pressDialogButton() {
        // The !! throws when no dialog is showing, so a missing dialog fails right here.
        shownDialog()!!.findViewById<View>(R.id.dialog_layout_button1_btn).performClick()
        run.settle(2)
    }

    /** Attaches a file as the system's file picker hands it back (Robolectric's storage has no place for the picker's camera file). */
    private fun pickFile(compose: Activity, file: File) {
        // Opens the attach choice first, then delivers the picked file's Uri to readPickedFiles as
        // the picker's result would.
        compose.findViewById<View>(R.id.add_attachment_container).performClick()
        (compose as UploadFileView).readPickedFiles(Intent().setData(Uri.fromFile(file)))
        run.settle(2)
    }

    /** A finger's tap: the screen redraws before the next one. */
    private fun tap(view: View) {
        view.performClick()
        run.settle(2)
    }

    /** The teacher's compose button, then one of its two choices (to students or to parents). */
    private fun composeFor(main: MainActivity, choice: Int): Activity {
        // The first click shows the two choices; click then taps one and returns the compose
        // screen it opens.
        main.findViewById<View>(R.id.compose_message_floating_button).performClick()
        run.settle(2)
        return run.click(choice, main)
    }

    /**
     * Every row's name, in list order, including the select-all row when present.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount)
        .map { run.item(list, it).findViewById<TextView>(R.id.send_message_student_name_text_view).text.toString() }
}
