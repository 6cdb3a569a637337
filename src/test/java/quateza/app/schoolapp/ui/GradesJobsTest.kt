package quateza.app.schoolapp.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.ui.grades.view.GradesFragment
import quateza.app.schoolapp.ui.grades.view.StudentGoalsFragment
import quateza.app.schoolapp.ui.home.view.MainActivity

/** Jobs G1-G7: grades, goals and groups, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class GradesJobsTest {
    private val run = AppRun()

    @After
    fun closeMainScreens() = run.closeMainScreens()

    @Test
    fun g1GradesTabListsLatestAndEarlierCyclesOrGoals() {
        // A teacher sees classroom 1's cycles, the newest first; a parent only the published one.
        var main = gradesTab(run.signedIn("01000000001", "teach123"))
        assertEquals(listOf(latest, "Midterm", earlier, "First term"), cycles(main))
        main = gradesTab(run.signedIn("01000000002", "parent123"))
        assertEquals(listOf(latest, "First term"), cycles(main))
        // Lina's classroom keeps goals instead of grades.
        pick(main, R.id.fragment_grades_student_name_header, "exampleBottomSheet", 1)
        assertTrue(run.waitFor { shown(main) is StudentGoalsFragment })
        // Mistake: a student without a classroom has no cycles: the empty view shows.
        main = gradesTab(run.signedIn("01000000022", "student022"))
        run.dialogText()
        assertTrue(shown(main) is GradesFragment)
        assertTrue(run.waitFor { main.findViewById<View>(R.id.fragment_grades_no_data_container).isShown })
    }

    // -------------------------------------------------------------------------------------------

    private val latest get() = run.app.getString(R.string.latest_grade)
    private val earlier get() = run.app.getString(R.string.earlier)

    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment)

    private fun gradesTab(main: MainActivity): MainActivity {
        main.findViewById<View>(R.id.menu_grades).performClick()
        run.settle(4)
        return main
    }

    /** The rows of the grades tab, headers and cycle titles, once loaded. */
    private fun cycles(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.fragment_grades_grades_recycler)
        run.waitFor { list.adapter?.javaClass?.simpleName == "GradesAdapter" && list.adapter!!.itemCount > 0 }
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = run.item(list, i)
            (row.findViewById<TextView>(R.id.item_files_header_tv) ?: row.findViewById(R.id.item_grades_certificates_title)).text.toString()
        }
    }

    /** Opens a header's picker and picks the row at this position. */
    private fun pick(main: MainActivity, header: Int, tag: String, position: Int) {
        main.findViewById<View>(header).performClick()
        run.settle(2)
        val sheet = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        run.item(sheet.dialog!!.findViewById(R.id.bottom_sheet_recycler_view), position).performClick()
        run.settle(4)
    }
}
