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

/** Jobs H1-H7: homework lists, details, submissions and their review, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeworkJobsTest {
    private val run = AppRun()

    @After
    fun closeMainScreens() = run.closeMainScreens()

    @Test
    fun h5aTeacherDeletesOwnHomeworkButIsOfferedNoDeleteOnAnothers() {
        run.server.addSubjectHomework(6, 1, 1, "Hany's math", 4)
        val list = homework(run.signedIn("01000000001", "teach123"))
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Hany's math", "Fractions page 12") })
        fun swipe(position: Int) = run.item(list(list), position).findViewById<com.daimajia.swipe.SwipeLayout>(R.id.item_homework_swipe_layout)
        assertFalse(swipe(1).isSwipeEnabled)
        assertTrue(swipe(2).isSwipeEnabled)
        // Cancel in the warning keeps it.
        swipe(2).findViewById<View>(R.id.item_homework_delete_text_view).performClick()
        run.settle(2)
        assertEquals(run.app.getString(R.string.homework_alert_description), dialogTitles().lines().first { it.isNotBlank() })
        dialogButton(run.app.getString(R.string.cancel))
        assertTrue(run.server.subjectHomework(1) != null)
        swipe(2).findViewById<View>(R.id.item_homework_delete_text_view).performClick()
        run.settle(2)
        dialogButton(run.app.getString(R.string.delete))
        assertTrue(AppRun.screenText(run.current!!), waitFor { rows(list) == listOf("Hany's math") })
        assertEquals(null, run.server.subjectHomework(1))
    }

    @Test
    fun h6SubmissionsOverviewCountsAndFiltersTheNotChecked() {
        run.server.addSubmission(1, 3, "Checked already", "checked")
        val details = open(run.signedIn("01000000001", "teach123"), "Fractions page 12") as HomeworkDetailsActivity
        details.findViewById<View>(R.id.card_view_submissions_container).performClick()
        run.settle(4)
        val names = details.findViewById<RecyclerView>(R.id.student_submissions_recycler_view)
        fun shown() = (0 until names.childCount).map { names.getChildAt(it).findViewById<TextView>(R.id.student_name_text_view).text.toString() }
        assertTrue("${names.adapter?.itemCount} ${names.height} ${names.isLaidOut} ${names.isShown}\n" + AppRun.screenText(details), waitFor { shown() == listOf("Omar Karim", "Youssef Nabil") })
        assertEquals("2", details.findViewById<TextView>(R.id.number_of_submitted_students_text_view).text.toString())
        assertEquals("0", details.findViewById<TextView>(R.id.number_of_not_submitted_students_text_view).text.toString())
        details.findViewById<android.widget.CompoundButton>(R.id.filter_student_submission_switch).isChecked = true
        run.settle(2)
        assertEquals(listOf("Youssef Nabil"), shown())
        // The filter off again lists all.
        details.findViewById<android.widget.CompoundButton>(R.id.filter_student_submission_switch).isChecked = false
        run.settle(2)
        assertEquals(2, shown().size)
    }

    // -------------------------------------------------------------------------------------------

    private fun waitFor(what: () -> Boolean) = run.waitFor(what)

    /** Opens the homework screen from the home tabs. */
    private fun homework(main: MainActivity): HomeworkActivity {
        run.item(main.findViewById(R.id.fragment_home_tabs_recycler_view), 0).performClick()
        return run.settle(8) as HomeworkActivity
    }

    private fun list(screen: HomeworkActivity) = screen.findViewById<RecyclerView>(R.id.activity_home_work_items_recycler)

    private fun itemCount(screen: HomeworkActivity) = list(screen).adapter?.itemCount ?: 0

    /** The titles of the homework rows shown (headers left out). */
    private fun rows(screen: HomeworkActivity): List<String> {
        val list = list(screen)
        return runCatching { (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { run.item(list, it).findViewById<TextView>(R.id.title_text_view)?.text?.toString() } }.getOrDefault(emptyList())
    }

    /** Opens the homework screen and taps the row of this homework. */
    private fun open(main: MainActivity, title: String): android.app.Activity? {
        val list = homework(main)
        check(waitFor { title in rows(list) }) { rows(list).toString() }
        val position = (0 until itemCount(list)).first { run.item(list(list), it).findViewById<TextView>(R.id.title_text_view)?.text == title }
        return tapRow(list, position)
    }

    /** Storage may be written, as the screens ask before they pick or download files. */
    private fun pickerInstalled() = shadowOf(run.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** A file the user has on the device. */
    private fun picked(name: String, text: String) = File(run.app.getExternalFilesDir("picked"), name).apply { parentFile?.mkdirs(); writeText(text) }

    /** The picker the screen opened answers with these files (Robolectric resolves no picker to open). */
    private fun pick(screen: android.app.Activity, vararg files: File) {
        val uris = files.map { androidx.core.content.FileProvider.getUriForFile(run.app, run.app.packageName + ".provider", it) }
        val data = Intent()
        if (uris.size == 1) data.data = uris[0]
        else data.clipData = android.content.ClipData.newRawUri("", uris[0]).apply { uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
        shadowOf(screen).callOnActivityResult(quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileView.READ_REQUEST_CODE, android.app.Activity.RESULT_OK, data)
        run.settle(4)
    }

    private fun shownDialogs() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun dialogTitles() = shownDialogs().mapNotNull { it.findViewById<TextView>(R.id.alert_layout_title_tv)?.text?.toString() }.joinToString("\n")

    private fun dialogButton(text: String) {
        shownDialogs().flatMap { listOf(it.findViewById<TextView>(R.id.dialog_layout_button1_btn), it.findViewById(R.id.dialog_layout_button2_btn)) }
            .first { it?.text?.toString() == text }!!.performClick()
        run.settle(4)
    }

    /** Taps a row of the homework list as a finger would; returns the screen it opened, or null. */
    private fun tapRow(screen: HomeworkActivity, position: Int): android.app.Activity? {
        val row = run.item(list(screen), position)
        val t = android.os.SystemClock.uptimeMillis()
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, row.width / 2f, row.height / 2f, 0))
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, row.width / 2f, row.height / 2f, 0))
        return run.settle(8).takeIf { it !== screen }
    }

    private fun scrollDown(screen: HomeworkActivity) {
        list(screen).scrollToPosition(0)
        run.settle(1)
        list(screen).scrollBy(0, 100_000)
        run.settle(4)
    }

    private fun pickFromHeader(main: MainActivity, tag: String, position: Int) {
        main.findViewById<View>(R.id.fragment_home_student_name_header).performClick()
        run.settle(2)
        val sheet = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        run.item(sheet.dialog!!.findViewById(R.id.bottom_sheet_recycler_view), position).performClick()
        run.settle(2)
    }
}
