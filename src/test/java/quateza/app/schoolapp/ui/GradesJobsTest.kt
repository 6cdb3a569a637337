/*
 * Walks the grades tab, cycle details, marks by category, student goals and groups end to end
 * under Robolectric, signing in as teachers, a parent and students against the test server held by
 * AppRun. Screens are reached by clicks. The helpers below read each row as the space-joined text
 * of its shown views, so a whole row compares as one string such as "Math 88/100". Results of
 * child screens are passed back with receiveResult, and server settings or publishing change
 * between sign-ins to reach the other states.
 */
package quateza.app.schoolapp.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.ui.grades.view.GradeByCategoryActivity
import quateza.app.schoolapp.ui.grades.view.GradesDetailActivity
import quateza.app.schoolapp.ui.grades.view.GradesFragment
import quateza.app.schoolapp.ui.grades.view.StudentGoalsFragment
import quateza.app.schoolapp.ui.groupsScreen.GroupsActivity
import quateza.app.schoolapp.ui.teacherGroupStudentList.TeacherGroupStudentListActivity
import quateza.app.schoolapp.ui.home.view.MainActivity

/** Grades, goals and groups, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class GradesJobsTest {
    /**
     * JUnit makes a new test instance per method, so this AppRun belongs to one test only.
     */
    private val run = AppRun()

    /**
     * Closes screens a test left open, even after a failed assertion.
     */
    @After
    fun closeMainScreens() = run.closeMainScreens()

    /**
     * The grades tab per role: headers with cycles, goals for one classroom, and the empty state.
     */
    @Test
    fun gradesTabListsLatestAndEarlierCyclesOrGoals() {
        // A teacher sees classroom 1's cycles, the newest first; a parent only the published one.
        var main = gradesTab(run.signedIn("01000000001", "teach123"))
        // Headers and cycle titles interleave: the latest header and its cycle, then the earlier
        // header and the older cycles, five rows for the teacher.
        assertEquals(listOf(latest, "Midterm", earlier, "First term", "Monthly test"), cycles(main))
        main = gradesTab(run.signedIn("01000000002", "parent123"))
        // The parent gets only the latest header and the one published cycle.
        assertEquals(listOf(latest, "First term"), cycles(main))
        // Lina's classroom keeps goals instead of grades.
        pick(main, R.id.fragment_grades_student_name_header, "exampleBottomSheet", 1)
        // The main container swaps to the goals fragment.
        assertTrue(run.waitFor { shown(main) is StudentGoalsFragment })
        // Mistake: a student without a classroom has no cycles: the empty view shows.
        main = gradesTab(run.signedIn("01000000022", "student022"))
        run.dialogText()
        // Without a classroom the grades fragment stays, showing its empty view.
        assertTrue(shown(main) is GradesFragment)
        assertTrue(run.waitFor { main.findViewById<View>(R.id.fragment_grades_no_data_container).isShown })
    }

    /**
     * Marks per subject with their categories, the teacher's student list with its incomplete
     * filter, and the colour legend.
     */
    @Test
    fun marksPerSubjectWithCategoriesAndTheStudentsOfACycle() {
        // Omar's published marks; Math opens its categories.
        var main = gradesTab(run.signedIn("01000000003", null))
        val mine = openCycle(main, "First term")
        // Each row reads subject, then mark over total.
        assertEquals(listOf("Math 88/100", "English 41/50"), rows(mine))
        // Tapping a subject row opens a nested list of its categories inside the same row.
        run.item(list(mine), 0).performClick()
        run.settle(2)
        val categories = run.item(list(mine), 0).findViewById<RecyclerView>(R.id.grade_categories_recycler_view)
        assertEquals(listOf("Written 70/80", "Oral 18/20"), (0..1).map { texts(run.item(categories, it), R.id.grade_category_name, R.id.grade_text_view) })
        // Mistake: a cycle without a due date still opens for the teacher; the filter keeps the incomplete.
        main = gradesTab(run.signedIn("01000000001", "teach123"))
        var detail = openCycle(main, "Monthly test")
        // "-/20" shows where no mark was given yet, and the row's status view adds "incomplete".
        assertEquals(listOf("Omar Karim -/20 incomplete", "Youssef Nabil 18/20"), rows(detail))
        // The colour legend icon stays hidden while grading is by marks.
        assertFalse(detail.findViewById<View>(R.id.activity_grades_colors_information_icon).isShown)
        // With the switch on, only the incomplete row is kept.
        detail.findViewById<View>(R.id.filter_student_grades_switch).performClick()
        run.settle(2)
        assertEquals(listOf("Omar Karim -/20 incomplete"), rows(detail))
        // Grading by colours: the legend lists the school's colours.
        run.server.setSchoolSetting("grading_by_colors", true)
        // The setting changed on the server, so the cycle is reopened after a new sign-in before
        // the legend is checked.
        detail = openCycle(gradesTab(run.signedIn("01000000001", "teach123")), "Monthly test")
        detail.findViewById<View>(R.id.activity_grades_colors_information_icon).performClick()
        run.settle(2)
        val legend = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.grade_colors_recycler_view)
        // Four legend entries, three score ranges and one for not evaluated.
        assertEquals(listOf("85-100", "65-84", "0-64", "Not evaluated"), (0..3).map { texts(run.item(legend, it), R.id.grade_title_text_view) })
    }

    /**
     * Entering a mark, choosing a colour, and how a published cycle then looks to teacher, parent
     * and student.
     */
    @Test
    fun teacherSetsAMarkOrAColourAndAPublishedCycleStaysAsItIs() {
        var detail = openCycle(gradesTab(run.signedIn("01000000001", "teach123")), "Monthly test")
        run.item(list(detail), 0).findViewById<View>(R.id.grade_text_view).performClick()
        run.settle(2)
        // The mark editor is a bottom sheet found by its tag.
        val sheet = detail.supportFragmentManager.findFragmentByTag("degreeBottomSheet") as DialogFragment
        val field = sheet.dialog!!.findViewById<EditText>(R.id.bottom_sheet_edit_grades_edit_degree)
        // Mistakes: a mark above the total of 20 is refused, typed whole or mid-text.
        field.setText("25")
        assertEquals("", field.text.toString())
        field.setText("1")
        field.text.insert(0, "9")
        assertEquals("1", field.text.toString())
        field.text.insert(1, "7")
        sheet.dialog!!.findViewById<View>(R.id.bottom_sheet_edit_grades_save).performClick()
        run.settle(4)
        assertEquals("Omar Karim 17/20", rows(detail)[0])
        // By colours: Hany gives Omar's English the first colour.
        run.server.setSchoolSetting("grading_by_colors", true)
        val main = gradesTab(run.signedIn("01000000006", "teach456"))
        detail = openCycle(main, "Monthly test")
        // In colour mode the colour mark opens the colour sheet.
        run.item(list(detail), 0).findViewById<View>(R.id.grade_color_image_view).performClick()
        run.settle(2)
        // Recreated (a rotation) while the colours show, the screen closes the sheet it can't rebuild.
        detail = run.recreate(detail) as GradesDetailActivity
        assertEquals(null, detail.supportFragmentManager.findFragmentByTag("colorBottomSheet"))
        // Opened again on the recreated screen to carry on.
        run.item(list(detail), 0).findViewById<View>(R.id.grade_color_image_view).performClick()
        run.settle(2)
        val colours = (detail.supportFragmentManager.findFragmentByTag("colorBottomSheet") as DialogFragment).dialog!!
        // Row 0 of the sheet is the colour that GREEN holds.
        run.item(colours.findViewById(R.id.bottom_sheet_recycler_view), 0).performClick()
        run.settle(4)
        assertEquals(GREEN, colour(run.item(list(detail), 0)))
        // Published: the list no longer opens the colours, and Omar's parent sees the colour.
        run.server.publishGrades(4)
        detail.onBackPressed()
        shadowOf(main).receiveResult(Intent(main, GradesDetailActivity::class.java), Activity.RESULT_OK, Intent())
        run.settle(4)
        detail = openCycle(main, "Monthly test")
        // Published, the colour mark no longer takes a tap.
        assertFalse(run.item(list(detail), 0).findViewById<View>(R.id.grade_color_image_view).isEnabled)
        detail = openCycle(gradesTab(run.signedIn("01000000002", "parent123")), "Monthly test")
        // In the parent's list the same colour is on row 1.
        assertEquals(GREEN, colour(run.item(list(detail), 1)))
        // Omar's own view shows the mark.
        run.server.setSchoolSetting("grading_by_colors", false)
        // Marks mode again, so the student's row shows the number 17/20.
        detail = openCycle(gradesTab(run.signedIn("01000000003", null)), "Monthly test")
        assertEquals("Math 17/20", rows(detail)[0])
    }

    /**
     * Marks entered per category add up to the cycle mark, are saved through the leave warning,
     * and are kept by the server.
     */
    @Test
    fun gradeByCategorySendsEveryCategoryAndTheRowUpdates() {
        val detail = openCycle(gradesTab(run.signedIn("01000000001", "teach123")), "Midterm")
        run.item(list(detail), 0).performClick()
        val byCategory = run.settle(4) as GradeByCategoryActivity
        val categories = byCategory.findViewById<RecyclerView>(R.id.gradeCategoriesRecyclerView)
                // Enters 70 in category 0 and 15 in category 1, each through its own editor sheet.
                for ((i, mark) in listOf("70", "15").withIndex()) {
            run.item(categories, i).findViewById<View>(R.id.grade_text_view).performClick()
            run.settle(2)
            val sheet = byCategory.supportFragmentManager.findFragmentByTag("editDegreeBottomSheet") as DialogFragment
            sheet.dialog!!.findViewById<EditText>(R.id.bottom_sheet_edit_grades_edit_degree).setText(mark)
            sheet.dialog!!.findViewById<View>(R.id.bottom_sheet_edit_grades_save).performClick()
            run.settle(2)
        }
        // 70 + 15 = 85, shown against the total of 100 before anything is saved.
        assertEquals("85/100", byCategory.findViewById<TextView>(R.id.gradeTextView).text.toString())
        // Mistake: leaving with unsaved marks warns; its submit saves them.
        byCategory.onBackPressed()
        run.settle(2)
        val warning = ShadowDialog.getLatestDialog()
        assertEquals(run.app.getString(R.string.grade_back_warning), warning.findViewById<TextView>(R.id.alert_layout_title_tv).text.toString())
        warning.findViewById<View>(R.id.dialog_layout_button1_btn).performClick()
        run.settle(4)
        assertTrue(byCategory.isFinishing)
        // The screen's result goes to the detail screen by hand so the student's row updates.
        shadowOf(detail).receiveResult(Intent(detail, GradeByCategoryActivity::class.java), shadowOf(byCategory).resultCode, shadowOf(byCategory).resultIntent)
        run.settle(2)
        assertEquals("Omar Karim 85/100", rows(detail)[0])
        // The server kept both categories: the cycle reopened shows them.
        val again = openCycle(gradesTab(run.signedIn("01000000001", "teach123")), "Midterm")
        assertEquals("Omar Karim 85/100", rows(again)[0])
    }

    /**
     * Goals per subject, their colour evaluation and a goal's note.
     */
    @Test
    fun goalsPerSubjectWithColourEvaluationAndNotes() {
        val main = gradesTab(run.signedIn("01000000002", "parent123"))
        pick(main, R.id.fragment_grades_student_name_header, "exampleBottomSheet", 1)
        assertTrue(run.waitFor { shown(main) is StudentGoalsFragment })
        val subjects = main.findViewById<RecyclerView>(R.id.fragment_student_goals_subjects_recyclerview_container)
        // Three subjects in the horizontal list.
        assertTrue(run.waitFor { subjects.adapter?.itemCount == 3 })
        // Mistake: Math, the subject shown first, has no goals: the empty view says so.
        assertTrue(run.waitFor { main.findViewById<View>(R.id.fragment_student_goals_no_data_container).isShown })
        // Subject 1 holds goals.
        run.item(subjects, 1).performClick()
        run.settle(4)
        val goals = main.findViewById<RecyclerView>(R.id.fragment_student_goals_recycler_view)
        // Three rows: a category header, then two goals.
        assertTrue(run.waitFor { goals.adapter?.itemCount == 3 })
        assertEquals("Plant biology", texts(run.item(goals, 0), R.id.item_files_category_tv))
        assertEquals(listOf("Names the parts of a plant", "Explains photosynthesis"), (1..2).map { texts(run.item(goals, it), R.id.item_student_goal_title) })
        // Evaluation circles by resource id: green for the first goal, yellow for the second.
        val circles = listOf(R.drawable.student_goals_evaluation_circle_green, R.drawable.student_goals_evaluation_circle_yellow)
        assertEquals(circles, (1..2).map { shadowOf(run.item(goals, it).findViewById<ImageView>(R.id.item_student_goals_evaluation_circle).drawable).createdFromResId })
        // Tapping a goal shows its note in the same row.
        run.item(goals, 1).performClick()
        run.settle(2)
        assertEquals("Very good", texts(run.item(goals, 1), R.id.item_student_goal_note))
    }

    @Test
    fun studentBooksAndCancelsAGroupAndTheTeacherSeesOwnGroups() {
        // A student books and cancels a group; the teacher then sees her own groups.
        val groups = openGroups(run.signedIn("01000000003", null))
        val courses = run.app.getString(R.string.list_of_courses)
        val a = "Sunday 4:00 PM Mona Samir"
        val b = "Tuesday 5:00 PM Mona Samir"
        // Each group row reads day, time and teacher, then its button text.
        assertEquals(listOf(courses, "$a Book now", "$b Book now"), groupRows(groups))
        // Mistake: group A is full: the server refuses it and nothing is booked.
        book(groups, 1)
        assertEquals("This group is full", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(courses, "$a Book now", "$b Book now"), groupRows(groups))
        // Booking B leaves A disabled; cancelling frees both.
        book(groups, 2)
        assertEquals(listOf(run.app.getString(R.string.my_booking), "$b Pending", courses, "$a Book now (disabled)"), groupRows(groups))
        // The cancel button on the booked row frees both groups.
        run.item(list(groups), 1).findViewById<View>(R.id.item_groups_cancel_btn).performClick()
        run.settle(4)
        assertEquals(listOf(courses, "$a Book now", "$b Book now"), groupRows(groups))
        // The teacher sees her own groups of the classroom.
        val own = openGroups(run.signedIn("01000000001", "teach123"))
        // The teacher's rows show classroom, time, subject and a Students button.
        assertEquals(listOf(run.app.getString(R.string.list_of_groups), "Grade 4 | Sunday 4:00 PM Math Students", "Grade 4 | Tuesday 5:00 PM Math Students"), groupRows(own))
    }

    /**
     * A group's students, with the switch that keeps confirmed bookings only.
     */
    @Test
    fun groupStudentsWithTheConfirmedOnlyFilter() {
        val main = run.signedIn("01000000001", "teach123")
        // Mistake: a group nobody booked shows that no students were found.
        var students = groupStudents(openGroups(main), 2)
        assertTrue(run.waitFor { students.findViewById<View>(R.id.relative_students_no_found).isShown })
        // Closes the empty list before switching classroom from the home header's picker.
        students.finish()
        pick(main, R.id.fragment_home_student_name_header, BaseActivity.CLASSROOM_SUBJECTS_BOTTOM_SHEET, 1)
        students = groupStudents(openGroups(main), 1)
        val confirmed = run.app.getString(R.string.confirmed_groups)
        // Each row reads name, classroom and booking status.
        assertEquals(listOf("Lina Karim Grade 6 - B ${run.app.getString(R.string.pending)}", "Sara Hassan Grade 6 - B $confirmed"), studentRows(students))
        // With the switch on, only the confirmed booking stays.
        students.findViewById<View>(R.id.filter_student_switch).performClick()
        run.settle(2)
        assertEquals(listOf("Sara Hassan Grade 6 - B $confirmed"), studentRows(students))
    }

    // -------------------------------------------------------------------------------------------

    private val latest get() = run.app.getString(R.string.latest_grade)
    /**
     * Both headers are getters, so the strings are read from resources when a test uses them.
     */
    private val earlier get() = run.app.getString(R.string.earlier)

    /**
     * Whatever fragment currently fills the main container.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment)

    /**
     * Taps the grades menu item and returns the same screen, so calls can be chained.
     */
    private fun gradesTab(main: MainActivity): MainActivity {
        main.findViewById<View>(R.id.menu_grades).performClick()
        run.settle(4)
        return main
    }

    /** The rows of the grades tab, headers and cycle titles, once loaded. */
    private fun cycles(main: MainActivity): List<String> {
        // Waits until the list has a GradesAdapter with rows, since another adapter can sit on it
        // first. The wait's result is not asserted; a timeout then surfaces as a wrong list.
        val list = main.findViewById<RecyclerView>(R.id.fragment_grades_grades_recycler)
        run.waitFor { list.adapter?.javaClass?.simpleName == "GradesAdapter" && list.adapter!!.itemCount > 0 }
        // Each row is a header or a cycle, so whichever of the two title views exists is read.
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = run.item(list, i)
            (row.findViewById<TextView>(R.id.item_files_header_tv) ?: row.findViewById(R.id.item_grades_certificates_title)).text.toString()
        }
    }

    /** Opens a header's picker and picks the row at this position. */
    private fun pick(main: MainActivity, header: Int, tag: String, position: Int) {
        // Opens the header's sheet, then taps the row at this position in its list.
        main.findViewById<View>(header).performClick()
        run.settle(2)
        val sheet = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        run.item(sheet.dialog!!.findViewById(R.id.bottom_sheet_recycler_view), position).performClick()
        run.settle(4)
    }

    /**
     * GroupsActivity has its own list id; any other screen passed here is read as a grades detail
     * screen.
     */
    private fun list(activity: Activity): RecyclerView = activity.findViewById(
        when (activity) { is GroupsActivity -> R.id.activity_groups_recyclerview_subjects_container; else -> R.id.activity_grades_detail_grades_recycler })

    /** The shown texts of these views of a row, joined by spaces. */
    private fun texts(row: View, vararg ids: Int): String =
        ids.toList().mapNotNull { id: Int -> row.findViewById<TextView>(id)?.takeIf { v -> v.isShown }?.text?.toString() }.joinToString(" ")

    /** Opens a cycle from the grades tab. */
    private fun openCycle(main: MainActivity, title: String): GradesDetailActivity {
        // cycles is called only to wait for loading; first throws when no row has this title.
        val list = main.findViewById<RecyclerView>(R.id.fragment_grades_grades_recycler)
        cycles(main)
        val at = (0 until list.adapter!!.itemCount).first { run.item(list, it).findViewById<TextView>(R.id.item_grades_certificates_title)?.text == title }
        run.item(list, at).performClick()
        val detail = run.settle(4) as GradesDetailActivity
        // Waits for the detail adapter to have rows before the test reads them.
        run.waitFor { list(detail).adapter?.javaClass?.simpleName == "GradesDetailAdapter" && list(detail).adapter!!.itemCount > 0 }
        return detail
    }

    /** A grades screen's rows: subject or student, mark, and "incomplete" where the teacher's list says so. */
    private fun rows(detail: GradesDetailActivity) = (0 until list(detail).adapter!!.itemCount).map {
        // Subject rows and student rows have different name views; whichever is shown is read.
        val row = run.item(list(detail), it)
        texts(row, R.id.subject_text_view, R.id.student_name_text_view, R.id.grade_text_view) +
            (if (row.findViewById<View>(R.id.status_text_view)?.isShown == true) " incomplete" else "")
    }

    /** The fill colour of a row's colour mark. */
    private fun colour(row: View) = (row.findViewById<ImageView>(R.id.grade_color_image_view).background as GradientDrawable).color!!.defaultColor

    /**
     * Finds the groups tab by its label, not by position, and waits for more than the header row.
     */
    private fun openGroups(main: MainActivity): GroupsActivity {
        val tabs = main.findViewById<RecyclerView>(R.id.fragment_home_tabs_recycler_view)
        val at = (0 until tabs.adapter!!.itemCount).first { run.item(tabs, it).findViewById<TextView>(R.id.textView_name).text == run.app.getString(R.string.groups) }
        run.item(tabs, at).performClick()
        val groups = run.settle(4) as GroupsActivity
        run.waitFor { (list(groups).adapter?.itemCount ?: 0) > 1 }
        return groups
    }

    /** The groups list: headers, and each group's texts with its button ("(disabled)" when it takes no tap). */
    private fun groupRows(groups: GroupsActivity) = (0 until list(groups).adapter!!.itemCount).map {
        // "(disabled)" is added only when the button is shown but takes no tap.
        val row = run.item(list(groups), it)
        val book = row.findViewById<Button>(R.id.item_groups_book_btn)
        texts(row, R.id.item_files_header_tv, R.id.item_groups_subject_name, R.id.item_groups_title, R.id.item_groups_pending_tv, R.id.item_groups_book_btn) +
            (if (book?.isShown == true && !book.isEnabled) " (disabled)" else "")
    }

    /** Taps a group's book button and confirms. */
    private fun book(groups: GroupsActivity, position: Int) {
        // Booking asks for confirmation in the app's dialog; button1 confirms.
        run.item(list(groups), position).findViewById<View>(R.id.item_groups_book_btn).performClick()
        run.settle(2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_layout_button1_btn).performClick()
        run.settle(4)
    }

    private fun groupStudents(groups: GroupsActivity, position: Int): TeacherGroupStudentListActivity {
        // In the teacher's list the same button id opens the group's students.
        run.item(list(groups), position).findViewById<View>(R.id.item_groups_book_btn).performClick()
        val students = run.settle(4) as TeacherGroupStudentListActivity
        // The filter switch showing is taken as the sign that the screen has loaded.
        run.waitFor { students.findViewById<View>(R.id.filter_student_switch).isShown }
        return students
    }

    private fun studentRows(students: TeacherGroupStudentListActivity): List<String> {
        val list = students.findViewById<RecyclerView>(R.id.recycler_view_students)
        return (0 until list.adapter!!.itemCount).map { texts(run.item(list, it), R.id.text_view_student_name, R.id.text_view_student_info, R.id.student_reservation_status) }
    }

    companion object {
        /**
         * Fill colour compared against a row's colour mark after row 0 of the colour sheet was
         * chosen.
         */
        val GREEN = Color.parseColor("#2E7D32")
    }
}
