package quateza.app.schoolapp.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.ui.filesScreen.view.FilesActivity
import quateza.app.schoolapp.ui.home.view.MainActivity

/** Jobs F1-F8: files, the teacher's library and the gallery, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class FilesJobsTest {
    private val run = AppRun()

    @After
    fun closeMainScreens() = run.closeMainScreens()

    @Test
    fun f1FilesBySubjectAndCategoryPinnedFirstPagedWithReadMarks() {
        run.server.addDocuments(1, 1, 1, "Math sheet", 11)
        val files = openFiles(run.signedIn("01000000002", "parent123"))
        val list = files.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        assertTrue(run.waitFor { titles(list).size == 10 })
        assertEquals("Fractions worksheet", titles(list)[0])
        assertEquals(View.VISIBLE, run.item(list, 0).findViewById<View>(R.id.pin).visibility)
        assertEquals(R.drawable.ic_red_dot, readMark(list, 0))
        // Near the end the next page comes; past the last page nothing more is asked.
        scrollDown(list)
        assertTrue(run.waitFor { titles(list).size == 13 })
        scrollDown(list)
        assertEquals(13, titles(list).size)

        // Another category, then another subject.
        pick(files, R.id.activity_files_filter_text_view, "CategoryNamesBottomSheet", 2)
        assertTrue(run.waitFor { titles(list) == listOf("Fractions video") })
        val subjects = files.findViewById<RecyclerView>(R.id.activity_files_recyclerview_types_container)
        run.item(subjects, 2).performClick()
        assertTrue(AppRun.screenText(files), run.waitFor { titles(list) == listOf("Reading list") })

        // Omar himself read the worksheet.
        run.signIn("01000000003", null)
        val own = openFiles(run.signedIn("01000000003", "student1"))
        val ownList = own.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        assertTrue(run.waitFor { titles(ownList).size == 10 })
        assertEquals(R.drawable.seen, readMark(ownList, 0))
    }

    // -------------------------------------------------------------------------------------------

    private fun openFiles(main: MainActivity): FilesActivity {
        val tabs = main.findViewById<RecyclerView>(R.id.fragment_home_tabs_recycler_view)
        run.item(tabs, 2).performClick()
        return run.settle(8) as FilesActivity
    }

    /** Opens a bottom sheet by a click and picks a row of it. */
    private fun pick(on: AppCompatActivity, opener: Int, tag: String, position: Int) {
        on.findViewById<View>(opener).performClick()
        run.settle(2)
        val sheet = on.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        run.item(sheet.dialog!!.findViewById(R.id.bottom_sheet_recycler_view), position).performClick()
        run.settle(2)
    }

    /** A finger's swipe up to the list's end. */
    private fun scrollDown(list: RecyclerView) {
        list.scrollToPosition(0)
        run.settle(1)
        list.scrollBy(0, 100_000)
        run.settle(4)
    }

    private fun titles(list: RecyclerView): List<String> {
        val count = if (list.isShown) list.adapter?.itemCount ?: 0 else 0
        // While the list is changing a row may not be laid out yet: then nothing is read this round.
        return runCatching { (0 until count).mapNotNull { run.item(list, it).findViewById<TextView>(R.id.item_files_title)?.text?.toString() } }.getOrDefault(emptyList())
    }

    private fun readMark(list: RecyclerView, position: Int): Int =
        shadowOf(run.item(list, position).findViewById<ImageView>(R.id.file_read_icon).drawable).createdFromResId
}
