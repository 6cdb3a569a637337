/*
 * Drives the homework screens end to end under Robolectric, signing in as a student, a parent or a
 * teacher through one shared AppRun and checking both the visible views and the records its server
 * keeps. Tests add homework or submissions to the server where they need them. They then open the
 * homework list from the home tabs, tap, pick files or answer dialogs, and let the app settle
 * before asserting. Robolectric opens no real picker, download or result hand-back, so private
 * helpers stand in for them. Lists load asynchronously, so checks poll through waitFor.
 */
package quateza.app.schoolapp.ui

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.homework.view.HomeworkActivity
import quateza.app.schoolapp.ui.addHomework.view.HomeworkFormActivity
import quateza.app.schoolapp.ui.homeworkDetails.view.HomeworkDetailsActivity
import quateza.app.schoolapp.ui.homeworkDetails.view.HomeworkSubmissionsDetailsActivity

/** Homework lists, details, submissions and their review, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeworkJobsTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own AppRun and its
     * own server.
     */
    private val run = AppRun()

    /**
     * Runs after every test, passed or failed, so screens a test left open are closed before the
     * next one starts.
     */
    @After
    fun closeMainScreens() = run.closeMainScreens()

    /**
     * As i rises from 1 to 11 the last argument falls from -3 to -13, and the list then shows
     * drill 1 first and drill 11 last, after the one due homework.
     */
    @Test
    fun homeworkBySubjectAndByImagePageForEachRole() {
        // Omar's Math: one due (seed) and eleven past, one more than a page.
        for (i in 1..11) run.server.addSubjectHomework(1, 1, 1, "Math drill $i", -i - 2)
        var list = homework(run.signedIn("01000000003", null))
        // rows counts titled rows only. The first page shows 11 of the 12 homeworks: the due one
        // and drills 1 to 10.
        assertTrue(rows(list).toString(), waitFor { rows(list).size == 11 })
        assertEquals(listOf("Fractions page 12"), rows(list).take(1))
        assertEquals("Math drill 10", rows(list).last())
        // Scrolling to the end fetches the next page, and only then does the twelfth row, drill
        // 11, appear.
        scrollDown(list)
        assertTrue(rows(list).toString(), waitFor { rows(list).size == 12 && rows(list).last() == "Math drill 11" })
        val chips = list.findViewById<RecyclerView>(R.id.activity_home_work_recyclerview_types_container)
        assertEquals(View.VISIBLE, chips.visibility)
        // English holds only Hany's homework, past due; Science has none for Grade 4 - A: the empty state.
        run.item(chips, 2).performClick()
        // The list is fetched again for the chosen subject, so the wait compares the whole row
        // list rather than a size.
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Read chapter 2") })
        run.item(chips, 1).performClick()
        assertTrue(AppRun.screenText(run.current!!), waitFor { list.findViewById<View>(R.id.activity_homework_empty_relativeLayout).isShown })

        // Lina's class has homework by image: 2 seeded and 10 more, paged by the last id.
        for (i in 1..10) run.server.addImageHomework(2, i + 2)
        // The parent picks the child at item 1 of the header sheet first, so the list that opens
        // is for that child's class.
        val main = run.signedIn("01000000002", "parent123")
        run.pickFromHeader(main, "exampleBottomSheet", 1)
        list = homework(main)
        // Counted by adapter items: 12 on the first load and 14 once the scroll has fetched the
        // next page.
        assertTrue(AppRun.screenText(run.current!!), waitFor { itemCount(list) == 12 })
        // Listing by image offers no subject chips, so their container is GONE rather than merely
        // empty.
        assertEquals(View.GONE, list.findViewById<View>(R.id.activity_home_work_recyclerview_types_container).visibility)
        scrollDown(list)
        assertTrue(AppRun.screenText(run.current!!), waitFor { itemCount(list) == 14 })

        // Mona's Math for Grade 4 - A, by subject without chips.
        list = homework(run.signedIn("01000000001", "teach123"))
        // The teacher sees the same order as the student: the due homework, then drill 1.
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list).take(2) == listOf("Fractions page 12", "Math drill 1") })
        assertFalse(list.findViewById<View>(R.id.activity_home_work_recyclerview_types_container).isShown)
    }


    /**
     * Robolectric's DownloadManager records requests but fetches nothing, so this test performs
     * the download by hand.
     */
    @Test
    fun aRowOpensItsDetailsWhoseFileDownloadsAndOpensAndWhoseVideoPlays() {
        // The new homework carries a video and a text attachment. Write-storage permission is
        // granted up front so the screen can start a download.
        run.server.addSubjectHomework(1, 1, 1, "Video lesson", 3, "lesson.mp4", "video/mp4", "notes.txt", "text/plain")
        shadowOf(run.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val list = homework(run.signedIn("01000000003", null))
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Video lesson", "Fractions page 12") })
        // The header row is no homework: a tap on it opens nothing.
        assertEquals(null, tapRow(list, 0))
        // Position 1 is the new homework, which lists ahead of the seeded one.
        val details = tapRow(list, 1) as HomeworkDetailsActivity
        val text = AppRun.screenText(details)
        assertTrue(text, listOf("Video lesson", "Video lesson.", "lesson.mp4", "notes.txt").all { it in text })

        val files = details.findViewById<RecyclerView>(R.id.homework_attachment_recycler_view)
        // Attachment 1 is notes.txt. Tapping it enqueues a download whose id the view model keeps
        // in lastDownloadManagerId.
        run.item(files, 1).performClick()
        run.settle(2)
        // The download manager fetches the file from the server into the place asked for.
        val id = details.viewModel.lastDownloadManagerId
        val dm = shadowOf(run.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The shadow request holds the URI, headers and destination the app asked for.
        val request = shadowOf(dm.getRequest(id))
        // The test fetches that URI with the same headers and writes the bytes to the destination,
        // creating its folders first, as a real download would.
        val connection = java.net.URL(request.uri.toString()).openConnection()
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        File(request.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(connection.getInputStream().readBytes())
        // Marked successful so that a status query by the app finds the download finished.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // FileProvider.getUriForFile throws when the path lies outside the provider's configured
        // roots. runCatching turns that into a failed assertion whose message lists the
        // destination and storage folders.
        val root = runCatching { androidx.core.content.FileProvider.getUriForFile(run.app, run.app.packageName + ".provider", File(request.destination.path!!)) }
        assertTrue("${request.destination} ${android.os.Environment.getExternalStorageDirectory()} ${run.app.getExternalFilesDir(null)} $root", root.isSuccess)
        // The completion broadcast carries the download id. Idling the main looper delivers it,
        // and the screen then starts an ACTION_VIEW.
        details.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val view = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The viewed URI goes through the app's own provider, and reading it returns the text of
        // the server's file.
        assertEquals(run.app.packageName + ".provider", view.data!!.authority)
        assertEquals("Video lesson notes.txt", run.app.contentResolver.openInputStream(view.data!!)!!.reader().readText())

        // Attachment 0, the video, opens the player screen instead of downloading.
        assertEquals("VideoPlayerActivity", run.opens(run.item(files, 0)))
    }

    @Test
    fun studentHandsInANoteAndTwoPickedFilesWhichTheTeacherSees() {
        pickerInstalled()
        val details = open(run.signedIn("01000000003", null), "Fractions page 12") as HomeworkDetailsActivity
        // Opens the hand-in bottom sheet of the details screen.
        details.findViewById<View>(R.id.bottom_sheet_add_homework_or_teacher_comment_container).performClick()
        run.settle(2)
        // Nothing to hand in yet: the submit button takes no tap.
        val submit = details.findViewById<View>(R.id.bottom_sheet_submit_button)
        assertFalse(submit.isEnabled)
        // With no camera app, the upload button still opens the document picker.
        details.findViewById<View>(R.id.bottom_sheet_uploading_file_container).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(details).nextStartedActivityForResult.intent.action)
        // Two files come back together, so pick delivers them as ClipData.
        pick(details, picked("answer1.txt", "one half"), picked("answer2.txt", "three quarters"))
        val sheet = details.findViewById<RecyclerView>(R.id.bottom_sheet_answers_recycler_view)
        // Position 0 holds the note field, so two picked files make three items.
        assertTrue(AppRun.screenText(run.current!!), waitFor { sheet.adapter!!.itemCount == 3 })
        run.item(sheet, 0).findViewById<TextView>(R.id.homework_add_comment_edit_text).setText("My answers")
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertTrue(AppRun.screenText(run.current!!), waitFor { run.app.getString(R.string.your_homework_has_been_submitted) in dialogTitles() })
        assertTrue(details.progressDialog != null)
        // Submissions live on the homework record, and this one is found by the student's id.
        val sent = run.server.subjectHomework(1)!!["submissions"].first { it["student_id"].asLong() == 3L }
        assertEquals("My answers", sent["student_note"].asText())
        // The stored bytes of each attachment are read back from the server's file store and
        // compared as text.
        assertEquals(listOf("one half", "three quarters"), sent["student_attachments"].map { String(run.server.file(it["attachment"].asText())!!) })

        val teacher = open(run.signedIn("01000000001", "teach123"), "Fractions page 12") as HomeworkDetailsActivity
        teacher.findViewById<View>(R.id.card_view_submissions_container).performClick()
        run.settle(4)
        assertTrue(AppRun.screenText(teacher), waitFor { "Omar Karim" in AppRun.screenText(teacher) })
        // After this hand-in the teacher's submitted count reads 2.
        assertEquals("2", teacher.findViewById<TextView>(R.id.number_of_submitted_students_text_view).text.toString())
    }

    @Test
    fun teacherCreatesHomeworkForTwoClassroomsWithAFileThenEditsIt() {
        pickerInstalled()
        var list = homework(run.signedIn("01000000006", "teach456"))
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Read chapter 2") })
        list.findViewById<View>(R.id.add_homework_floating_button).performClick()
        val form = run.settle(4) as HomeworkFormActivity
        // A '%' on the form would be a format string shown without its arguments.
        assertFalse("%" in AppRun.screenText(form))
        // No title yet: the form takes no submit.
        assertFalse(form.findViewById<View>(R.id.add_homework_submit_button).isEnabled)
        form.findViewById<TextView>(R.id.homework_title_edit_text).text = "Poem"
        form.findViewById<TextView>(R.id.homework_description_edit_text).text = "Learn the poem."
        val classrooms = form.findViewById<RecyclerView>(R.id.classrooms_recyclerview_files)
        // Tapping classroom row 1 adds the second classroom, and the server then records ids
        // [1,2].
        run.item(classrooms, 1).performClick()
        pick(form, picked("poem.txt", "The poem"))
        // The due date the form offers is a day after the homework opens.
        assertEquals(org.joda.time.DateTime.now().plusDays(1).toString("d MMM yyyy"), form.findViewById<TextView>(R.id.availability_due_date_text_view).text.toString())
        form.findViewById<View>(R.id.add_homework_submit_button).performClick()
        // The form finishes with a result that Robolectric does not pass back, so returnResult
        // hands it to the list, which then reloads.
        returnResult(form, list)
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Poem", "Read chapter 2") })
        // Looked up by title because the server assigns the id.
        val id = run.server.subjectHomeworkId("Poem")
        val created = run.server.subjectHomework(id)!!
        assertEquals("[1,2]", created["classroom_ids"].toString())
        assertEquals("The poem", String(run.server.file(created["files"][0]["attachment"].asText())!!))

        // Edit: a new file added then removed again deletes nothing on the server.
        run.item(list(list), 1).findViewById<View>(R.id.item_homework_edit_text_view).performClick()
        val edit = run.settle(4) as HomeworkFormActivity
        pick(edit, picked("extra.txt", "Extra"))
        val files = edit.findViewById<RecyclerView>(R.id.homework_attachment_recycler_view)
        // The existing poem.txt plus the new pick.
        assertEquals(2, files.adapter!!.itemCount)
        // Closing item 0 drops the fresh pick. The server's file list afterwards still holds only
        // poem.txt.
        run.item(files, 0).findViewById<View>(R.id.list_item_close).performClick()
        run.settle(2)
        edit.findViewById<TextView>(R.id.homework_title_edit_text).text = "Poem by heart"
        edit.findViewById<View>(R.id.add_homework_submit_button).performClick()
        returnResult(edit, list)
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Poem by heart", "Read chapter 2") })
        assertEquals(listOf("poem.txt"), run.server.subjectHomework(id)!!["files"].map { it["file_name"].asText() })
        // The edited homework is still the teacher's own, so its row still swipes.
        assertTrue(run.item(list(list), 1).findViewById<com.daimajia.swipe.SwipeLayout>(R.id.item_homework_swipe_layout).isSwipeEnabled)

        // Students of both classrooms see it (Grade 6 - B is made to list homework by subject).
        run.server.setClassroomSetting(2, "homework_type", "by_subject")
        list = homework(run.signedIn("01000000003", null))
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list).isNotEmpty() })
        // Chip 2 lists the same rows the teacher saw, with the new homework above the older one.
        run.item(list.findViewById(R.id.activity_home_work_recyclerview_types_container), 2).performClick()
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Poem by heart", "Read chapter 2") })
        val main = run.signedIn("01000000002", "parent123")
        run.pickFromHeader(main, "exampleBottomSheet", 1)
        list = homework(main)
        // Lina's first subject, Math, has no homework: her subjects are offered all the same.
        val chips = list.findViewById<RecyclerView>(R.id.activity_home_work_recyclerview_types_container)
        // Three chips appear even though the first subject has no homework.
        assertTrue(AppRun.screenText(run.current!!), waitFor { chips.adapter?.itemCount == 3 })
        run.item(chips, 2).performClick()
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Poem by heart", "Read chapter 2") })
    }

    @Test
    fun teacherDeletesOwnHomeworkButIsOfferedNoDeleteOnAnothers() {
        // Another teacher's homework, which lists first.
        run.server.addSubjectHomework(6, 1, 1, "Hany's math", 4)
        val list = homework(run.signedIn("01000000001", "teach123"))
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Hany's math", "Fractions page 12") })
        // Looks up the row's swipe layout on every call, since rows are rebound after each reload.
        fun swipe(position: Int) = run.item(list(list), position).findViewById<com.daimajia.swipe.SwipeLayout>(R.id.item_homework_swipe_layout)
        // Position 0 is the header. Row 1 belongs to the other teacher and does not swipe; row 2
        // is the teacher's own.
        assertFalse(swipe(1).isSwipeEnabled)
        assertTrue(swipe(2).isSwipeEnabled)
        // Cancel in the warning keeps it.
        swipe(2).findViewById<View>(R.id.item_homework_delete_text_view).performClick()
        run.settle(2)
        // dialogTitles joins the titles of all shown dialogs, and the first non-blank line is the
        // warning.
        assertEquals(run.app.getString(R.string.homework_alert_description), dialogTitles().lines().first { it.isNotBlank() })
        dialogButton(run.app.getString(R.string.cancel))
        // Cancel leaves the server record in place.
        assertTrue(run.server.subjectHomework(1) != null)
        swipe(2).findViewById<View>(R.id.item_homework_delete_text_view).performClick()
        run.settle(2)
        dialogButton(run.app.getString(R.string.delete))
        // After Delete the row is gone and the server no longer has homework 1.
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Hany's math") })
        assertEquals(null, run.server.subjectHomework(1))
    }

    @Test
    fun submissionsOverviewCountsAndFiltersTheNotChecked() {
        // Adds a submission already marked checked, for student 3.
        run.server.addSubmission(1, 3, "Checked already", "checked")
        val details = open(run.signedIn("01000000001", "teach123"), "Fractions page 12") as HomeworkDetailsActivity
        details.findViewById<View>(R.id.card_view_submissions_container).performClick()
        run.settle(4)
        assertTrue("Not checked only" in AppRun.screenText(details))
        val names = details.findViewById<RecyclerView>(R.id.student_submissions_recycler_view)
        // Reads the name view of each laid-out child, so only rows on screen are listed, in order.
        fun shown() = (0 until names.childCount).map { names.getChildAt(it).findViewById<TextView>(R.id.student_name_text_view).text.toString() }
        // The failure message adds the adapter count and layout state, which tells an empty
        // adapter apart from a list not yet laid out.
        assertTrue("${names.adapter?.itemCount} ${names.height} ${names.isLaidOut} ${names.isShown}\n" + AppRun.screenText(details), waitFor { shown() == listOf("Omar Karim", "Youssef Nabil") })
        assertEquals("2", details.findViewById<TextView>(R.id.number_of_submitted_students_text_view).text.toString())
        assertEquals("0", details.findViewById<TextView>(R.id.number_of_not_submitted_students_text_view).text.toString())
        // With the filter on, only submissions not yet checked remain, so the one seeded as
        // checked drops out.
        details.findViewById<android.widget.CompoundButton>(R.id.filter_student_submission_switch).isChecked = true
        run.settle(2)
        assertEquals(listOf("Youssef Nabil"), shown())
        // The filter off again lists all.
        details.findViewById<android.widget.CompoundButton>(R.id.filter_student_submission_switch).isChecked = false
        run.settle(2)
        // With the filter off again, both rows return.
        assertEquals(2, shown().size)
    }

    @Test
    fun teacherCommentsWithAFileGradesAndChecksAndTheStudentSeesIt() {
        pickerInstalled()
        // The submission starts as not_checked so the review can mark it checked.
        run.server.addSubmission(1, 3, "Page 12 done", "not_checked")
        val details = open(run.signedIn("01000000001", "teach123"), "Fractions page 12") as HomeworkDetailsActivity
        details.findViewById<View>(R.id.card_view_submissions_container).performClick()
        run.settle(4)
        // Tapping the first submission row opens its review screen.
        details.findViewById<RecyclerView>(R.id.student_submissions_recycler_view).getChildAt(0).performClick()
        val review = run.settle(4) as HomeworkSubmissionsDetailsActivity
        assertTrue("Page 12 done" in AppRun.screenText(review))
        review.findViewById<View>(R.id.teacher_add_comment_cl).performClick()
        run.settle(2)
        // The comment sheet is a DialogFragment found by its tag, and its dialog holds the views.
        val sheet = (review.supportFragmentManager.findFragmentByTag("CommentBottomSheet") as DialogFragment).dialog!!
        val save = sheet.findViewById<View>(R.id.bottom_sheet_comment_save_btn)
        // An empty comment is not saved.
        assertFalse(save.isEnabled)
        val note = sheet.findViewById<TextView>(R.id.bottom_sheet_comment_content_edt)
        note.text = "Well done"
        // The picker result goes to the review activity, which receives results for the sheet.
        pick(review, picked("marks.txt", "All correct"))
        // With a file the comment's text may be cleared: the file alone can be saved.
        note.text = ""
        assertTrue(save.isEnabled)
        note.text = "Well done"
        // Saving sends the note and the file together.
        save.performClick()
        assertTrue(AppRun.screenText(run.current!!), waitFor { "Well done" in AppRun.screenText(review) && "marks.txt" in AppRun.screenText(review) })
        review.findViewById<View>(R.id.homework_submission_grade_text_view).performClick()
        run.settle(2)
        val grade = (review.supportFragmentManager.findFragmentByTag("EditSubmissionGradeBottomSheet") as DialogFragment).dialog!!
        // A grade of 8 comes back from the server as 8.0.
        grade.findViewById<TextView>(R.id.bottom_sheet_edit_grades_edit_degree).text = "8"
        grade.findViewById<View>(R.id.bottom_sheet_edit_grades_save).performClick()
        run.settle(4)
        review.findViewById<View>(R.id.mark_as_checked_button).performClick()
        // Once the submission is marked checked, the checked card hides.
        assertTrue(AppRun.screenText(run.current!!), waitFor { !review.findViewById<View>(R.id.checked_card_view).isShown })
        var sent = run.server.subjectHomework(1)!!["submissions"].first { it["student_id"].asLong() == 3L }
        // Compares the note, status, grade and the text of the teacher's file in one assertion.
        assertEquals(listOf("Well done", "checked", "8.0", "All correct"), listOf(sent["teacher_note"].asText(), sent["status"].asText(),
            sent["student_grade"].asText(), String(run.server.file(sent["teacher_attachment"]["attachment"].asText())!!)))

        // The teacher's screens are finished so they stop listening before the student signs in.
        leave(review, details)
        var mine = open(run.signedIn("01000000003", null), "Fractions page 12") as HomeworkDetailsActivity
        var text = AppRun.screenText(mine)
        // The student's screen shows both the teacher-comment label and the grade.
        assertTrue(text, listOf(run.app.getString(R.string.teacher_comment), "8").all { it in text })
        // Tapped, the sheet rises whole and its note, files and comment show.
        mine.findViewById<View>(R.id.bottom_sheet_add_homework_or_teacher_comment_container).performClick()
        run.settle(2)
        val rows = mine.findViewById<View>(R.id.bottom_sheet_answers_preview_recycler_view)
        // Fully expanded: the sheet's bottom reaches its parent's height and the preview list is
        // fully opaque.
        assertTrue(mine.findViewById<View>(R.id.bottom_sheet).let { it.bottom == (it.parent as View).height } && rows.alpha == 1f)

        // The teacher deletes the comment: the student's sheet shows no empty teacher comment.
        val again = open(run.signedIn("01000000001", "teach123"), "Fractions page 12") as HomeworkDetailsActivity
        again.findViewById<View>(R.id.card_view_submissions_container).performClick()
        run.settle(4)
        again.findViewById<RecyclerView>(R.id.student_submissions_recycler_view).getChildAt(0).performClick()
        val review2 = run.settle(4) as HomeworkSubmissionsDetailsActivity
        review2.findViewById<View>(R.id.delete_teacher_comment_icn).performClick()
        // Once the comment is deleted, the add-comment area shows again.
        assertTrue(AppRun.screenText(run.current!!), waitFor { review2.findViewById<View>(R.id.teacher_add_comment_cl).isShown })
        sent = run.server.subjectHomework(1)!!["submissions"].first { it["student_id"].asLong() == 3L }
        // The note is emptied and the attachment becomes JSON null, while the grade of 8.0 stays.
        assertEquals(listOf("", "null", "8.0"), listOf(sent["teacher_note"].asText(), sent["teacher_attachment"].toString(), sent["student_grade"].asText()))
        mine = open(run.signedIn("01000000003", "student1"), "Fractions page 12") as HomeworkDetailsActivity
        text = AppRun.screenText(mine)
        assertFalse(text, run.app.getString(R.string.teacher_comment) in text)
    }

    // -------------------------------------------------------------------------------------------

    private fun waitFor(what: () -> Boolean) = run.waitFor(what)

    /** Opens the homework screen from the home tabs. */
    private fun homework(main: MainActivity): HomeworkActivity {
        // Tab 0 opens homework. The screen that settle(8) returns is cast to the list screen.
        run.item(main.findViewById(R.id.fragment_home_tabs_recycler_view), 0).performClick()
        return run.settle(8) as HomeworkActivity
    }

    private fun list(screen: HomeworkActivity) = screen.findViewById<RecyclerView>(R.id.activity_home_work_items_recycler)

    /**
     * Gives 0 until an adapter is attached.
     */
    private fun itemCount(screen: HomeworkActivity) = list(screen).adapter?.itemCount ?: 0

    /** The titles of the homework rows shown (headers left out). */
    private fun rows(screen: HomeworkActivity): List<String> {
        val list = list(screen)
        // mapNotNull drops items without a title view, such as headers. runCatching gives an empty
        // list if reading fails during a reload, so waitFor simply tries again.
        return runCatching { (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { run.item(list, it).findViewById<TextView>(R.id.title_text_view)?.text?.toString() } }.getOrDefault(emptyList())
    }

    /** Opens the homework screen and taps the row of this homework. */
    private fun open(main: MainActivity, title: String): android.app.Activity? {
        val list = homework(main)
        // If the title never appears, check throws with the current rows as its message.
        check(waitFor { title in rows(list) }) { rows(list).toString() }
        // The first position whose title matches exactly.
        val position = (0 until itemCount(list)).first { run.item(list(list), it).findViewById<TextView>(R.id.title_text_view)?.text == title }
        return tapRow(list, position)
    }

    /** A document picker is installed (no camera app), and storage may be written, as the screens ask before they pick or download files. */
    private fun pickerInstalled() {
        // Registers a made-up activity for GET_CONTENT so screens can resolve a document picker.
        // No camera activity is registered.
        val picker = android.content.ComponentName("org.example.files", "org.example.files.PickActivity")
        shadowOf(run.app.packageManager).addActivityIfNotPresent(picker)
        // Matches openable content of any type, the way a document picker does.
        shadowOf(run.app.packageManager).addIntentFilterForActivity(picker, android.content.IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*")
        })
        shadowOf(run.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** A file the user has on the device. */
    private fun picked(name: String, text: String) = File(run.app.getExternalFilesDir("picked"), name).apply { parentFile?.mkdirs(); writeText(text) }

    /** The picker the screen opened answers with these files (Robolectric resolves no picker to open). */
    private fun pick(screen: android.app.Activity, vararg files: File) {
        // Each file is given a content URI from the app's provider, as a picker would return.
        val uris = files.map { androidx.core.content.FileProvider.getUriForFile(run.app, run.app.packageName + ".provider", it) }
        val data = Intent()
        // One file goes in as data. More go in as ClipData with the first URI under an empty label
        // and the rest added as items. pick needs at least one file.
        if (uris.size == 1) data.data = uris[0]
        else data.clipData = android.content.ClipData.newRawUri("", uris[0]).apply { uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
        // Delivers the result under UploadFileView's request code with RESULT_OK.
        shadowOf(screen).callOnActivityResult(quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileView.READ_REQUEST_CODE, android.app.Activity.RESULT_OK, data)
        run.settle(4)
    }

    /** A screen opened for a result has finished: the system hands its result to the screen that opened it. */
    private fun returnResult(from: android.app.Activity, to: android.app.Activity) {
        // Fails, naming the screen, if the form never finishes.
        check(waitFor { from.isFinishing }) { "${from.javaClass.simpleName} did not finish" }
        // Passes the form's intent, result code and result data to the screen that opened it.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        run.settle(4)
    }

    /** The user leaves these screens (back), which then stop listening. */
    private fun leave(vararg screens: android.app.Activity) {
        screens.forEach { it.finish() }
        run.settle(1)
    }

    /**
     * Robolectric also remembers dismissed dialogs, so only those still showing count.
     */
    private fun shownDialogs() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * Reads the app's alert title view. Dialogs without it add nothing.
     */
    private fun dialogTitles() = shownDialogs().mapNotNull { it.findViewById<TextView>(R.id.alert_layout_title_tv)?.text?.toString() }.joinToString("\n")

    private fun dialogButton(text: String) {
        // Collects both buttons of every shown dialog and clicks the first whose text matches. If
        // none matches, this throws.
        shownDialogs().flatMap { listOf(it.findViewById<TextView>(R.id.dialog_layout_button1_btn), it.findViewById(R.id.dialog_layout_button2_btn)) }
            .first { it?.text?.toString() == text }!!.performClick()
        run.settle(4)
    }

    /** Taps a row of the homework list as a finger would; returns the screen it opened, or null. */
    private fun tapRow(screen: HomeworkActivity, position: Int): android.app.Activity? {
        val row = run.item(list(screen), position)
        // A down and an up at the row's centre, 80 ms apart, so the row's touch handling, its
        // swipe layout included, sees a tap rather than a programmatic click.
        val t = android.os.SystemClock.uptimeMillis()
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, row.width / 2f, row.height / 2f, 0))
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, row.width / 2f, row.height / 2f, 0))
        // Returns null when the list is still in front, as happens after a tap on the header.
        return run.settle(8).takeIf { it !== screen }
    }

    private fun scrollDown(screen: HomeworkActivity) {
        // Going to the top first means scrollBy always has distance to travel. 100000 px passes
        // the end of any of these lists, so the last rows come into view.
        list(screen).scrollToPosition(0)
        run.settle(1)
        list(screen).scrollBy(0, 100_000)
        run.settle(4)
    }
}
