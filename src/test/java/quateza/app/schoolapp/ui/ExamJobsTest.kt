package quateza.app.schoolapp.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.ui.exam.view.activity.ExamsActivity
import quateza.app.schoolapp.ui.home.view.MainActivity

/** Jobs E1-E5: assessments from the home screen, taking, reviewing and grading them. */
@RunWith(RobolectricTestRunner::class)
class ExamJobsTest {
    private val run = AppRun()

    @After
    fun closeMainScreens() = run.closeMainScreens()

    @Test
    fun e1StudentSeesOpenAndClosedBySubjectWithTypeFilterAndParentAFlatClosedList() {
        var exams = examsOf(run.signedIn("01000000003", null))
        assertTrue(text(exams), run.waitFor { text(exams).let { "Fractions quiz" in it && "Numbers quiz" in it && "Open" in it && "Closed" in it } })
        // Filtered to assignments: Omar has none in Math, and the screen says so.
        pickType(exams, R.id.bottom_sheet_exam_assignments_container)
        assertTrue(text(exams), run.waitFor { exams.getString(R.string.exercise_empty) in text(exams) && "Fractions quiz" !in text(exams) })
        assertEquals(exams.getString(R.string.exercises), exams.findViewById<TextView>(R.id.activity_quizzes_toolbar_tv).text.toString())
        pickType(exams, R.id.bottom_sheet_exam_quizzes_container)
        assertTrue(text(exams), run.waitFor { "Fractions quiz" in text(exams) && "Numbers quiz" in text(exams) })

        // Karim may not act as Omar: the closed ones only, in one flat list.
        exams = examsOf(run.signedIn("01000000002", "parent123"))
        assertTrue(text(exams), run.waitFor { "Numbers quiz" in text(exams) && exams.getString(R.string.submitted_exam) in text(exams) })
        assertFalse(text(exams), "Fractions quiz" in text(exams) || "Closed" in text(exams))
    }

    // -------------------------------------------------------------------------------------------

    /** The screen's visible text and that of each row of its list, scrolled into view. */
    private fun text(a: Activity): String {
        val list = a.findViewById<RecyclerView>(R.id.activity_quizzes_recycler_view)
        val rows = (0 until (list?.adapter?.itemCount ?: 0)).map { run.item(list, it).let { v -> (v as? TextView)?.text ?: listOf(R.id.item_quiz_title, R.id.item_quiz_header_text_view, R.id.item_quiz_status).mapNotNull { id -> v.findViewById<TextView>(id)?.text }.joinToString() } }
        return AppRun.screenText(a) + "\n" + rows.joinToString("\n")
    }

    /** Opens the assessments tab of home. */
    private fun examsOf(main: MainActivity): ExamsActivity {
        run.item(main.findViewById(R.id.fragment_home_tabs_recycler_view), 1).performClick()
        return run.settle(8) as ExamsActivity
    }

    private fun pickType(exams: ExamsActivity, row: Int) {
        exams.findViewById<View>(R.id.activity_quiz_filter_text_view).performClick()
        run.settle(2)
        sheet(exams, "examplebottomSHeet").findViewById<View>(row).performClick()
        run.settle(4)
    }

    private fun sheet(a: FragmentActivity, tag: String) = (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
}
