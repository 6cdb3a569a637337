/*
 * Runs the assessment screens end to end against the server owned by AppRun, signed in as a
 * student, a parent or a teacher. Every test reaches the list through examsOf from home. The
 * helpers find rows by title, press dialog buttons, feed the file picker through onActivityResult
 * and read the screen's text, including list rows scrolled into view. Results are checked both on
 * screen and in the answers the server stored. closeMainScreens runs after each test.
 */
package quateza.app.schoolapp.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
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
import org.robolectric.shadows.ShadowDialog
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.ui.exam.view.activity.ExamsActivity
import quateza.app.schoolapp.ui.examDetails.view.activity.OpenedExamDetailsActivity
import quateza.app.schoolapp.ui.home.view.MainActivity

/** Assessments from the home screen, taking, reviewing and grading them. */
@RunWith(RobolectricTestRunner::class)
class ExamJobsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own AppRun.
     */
    private val run = AppRun()

    @After
    fun closeMainScreens() = run.closeMainScreens()

    @Test
    fun studentSeesOpenAndClosedBySubjectWithTypeFilterAndParentAFlatClosedList() {
        // A var because the same name is reused later for the parent's list.
        var exams = examsOf(run.signedIn("01000000003", null))
        // The result of waitFor is asserted, with the whole screen text as the failure message; a
        // student sees both an Open and a Closed heading.
        assertTrue(text(exams), run.waitFor { text(exams).let { "Open" in it && "Fractions quiz" in it && "Closed" in it && "Numbers quiz" in it && "Shapes assignment" in it } })
        // The submitted marker shows after the last Closed heading, that is, under the closed
        // group.
        assertTrue(text(exams), exams.getString(R.string.submitted_exam) in closed(exams))
        // Measures assignment appears before the Closed heading, so it is listed among the open
        // ones.
        assertTrue(text(exams), "Measures assignment" in text(exams).substringBefore(exams.getString(R.string.closed)))
        // Filtering to assignments removes every title containing quiz and changes the toolbar
        // title to the exercises label.
        pickType(exams, R.id.bottom_sheet_exam_assignments_container)
        assertTrue(text(exams), run.waitFor { "Shapes assignment" in text(exams) && "quiz" !in text(exams) })
        assertEquals(exams.getString(R.string.exercises), exams.findViewById<TextView>(R.id.activity_quizzes_toolbar_tv).text.toString())
        // Science has none: the screen says so.
        val subjects = exams.findViewById<RecyclerView>(R.id.activity_quizzes_recyclerview_types_container)
        // The subject row at position 1 is waited for before it is clicked, because it may not be
        // bound yet.
        run.waitFor { subjects.findViewHolderForAdapterPosition(1) != null }
        run.item(subjects, 1).performClick()
        assertTrue(text(exams), run.waitFor { exams.getString(R.string.exercise_empty) in text(exams) && "Shapes" !in text(exams) })

        // Karim may not act as Omar: the closed ones only, in one flat list.
        exams = examsOf(run.signedIn("01000000002", "parent123"))
        assertTrue(text(exams), run.waitFor { "Numbers quiz" in text(exams) && "Shapes assignment" in text(exams) })
        // The parent sees neither the open quiz nor a Closed heading.
        assertFalse(text(exams), "Fractions quiz" in text(exams) || "Closed" in text(exams))
    }

    @Test
    fun studentTakesAQuizWorkersSendEachAnswerFinishSubmitsAndTimeEndsAnother() {
        // Adds the quiz whose time runs out later in this test; its answers are later read back as
        // exam 6.
        run.server.copyExam(1, "Short quiz", 2)
        // The device is on a working network, as the workers' constraint asks.
        val net = run.app.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Signed in with no password.
        val exams = examsOf(run.signedIn("01000000003", null))
        val quiz = start(exams, "Fractions quiz")
        assertFalse("%" in AppRun.screenText(quiz))          // no format string shown as it is
        choose(quiz, 0)                                     // 1/2 + 1/4 = 3/4
        quiz.findViewById<View>(R.id.bottom_sheet_next_button).performClick(); run.settle(2)
        choose(quiz, 0)                                     // 3/6 equals 1/2: True
        quiz.findViewById<View>(R.id.bottom_sheet_next_button).performClick(); run.settle(2)
        // Answers the third question, which is free text.
        run.type(R.id.fragment_quiz_question_answer_edit_text, "Make the bottoms equal, then add the tops.", quiz)
        // The picker, cancelled, attaches nothing; then a file is picked, and the workers send every answer.
        pickFile(quiz, null)
        assertFalse(quiz.findViewById<View>(R.id.fragment_quiz_question_attachment_uploaded_icon).isShown)
        pickFile(quiz, File(run.app.getExternalFilesDir(null), "working.txt").apply { writeText("1/2 = 2/4") })
        // Three stored answers for exam 1 and student 3 show that one was sent per question: two
        // choices and the free text. answers() returns an empty array until the server has any, so
        // polling size() never meets null.
        assertTrue(run.waitFor { answers(1).size() == 3 })
        // The picked file's name is stored on the free-text answer to question 13, not as an
        // answer of its own.
        assertEquals(listOf("111", "121", "Make the bottoms equal, then add the tops.", "working.txt"),
            listOf(answer(1, 11)["choices"][0].asText(), answer(1, 12)["choices"][0].asText(), answer(1, 13)["free_text"].asText(), answer(1, 13)["file_name"].asText()))
        // Cancelling the picker again keeps the uploaded file.
        pickFile(quiz, null)
        assertTrue(quiz.findViewById<View>(R.id.fragment_quiz_question_attachment_uploaded_icon).isShown)

        // Finish asks for confirmation before anything is submitted.
        quiz.findViewById<View>(R.id.activity_quiz_details_finish_text_view).performClick(); run.settle(2)
        press(R.id.dialog_layout_button1_btn)               // submit
        assertTrue(run.waitFor { quiz.getString(R.string.thanks_title_quiz_alert) in shownText() })
        back(exams, quiz)
        // finished_at set on the server marks the quiz as handed in.
        assertTrue(run.server.answers(1, 3)!!.hasNonNull("finished_at"))
        assertEquals("working.txt", answer(1, 13)["file_name"].asText())
        assertTrue(text(exams), run.waitFor { closed(exams).let { "Fractions quiz" in it && "Short quiz" !in it } })

        // The short quiz's time runs out: the screen says so, and handing in ends it.
        val short = start(exams, "Short quiz")
        // The timeout dialog appears by itself while the screen is open.
        assertTrue(run.waitFor { short.getString(R.string.quiz_timeout_title) in shownText() })
        Thread.sleep(2000)
        press(R.id.dialog_layout_button1_btn)
        assertTrue(run.waitFor { short.getString(R.string.thanks_title_quiz_alert) in shownText() })
        back(exams, short)
        assertTrue(text(exams), run.waitFor { "Short quiz" in closed(exams) })
        assertTrue(run.server.answers(6, 3)!!.hasNonNull("finished_at"))   // the copy, handed in at its time's end
    }

    @Test
    fun closedQuizShowsMarksVerdictsCommentsModelAnswersAndAnAssignmentItsVerdictCommentAndFile() {
        // Karim reviews Omar's closed ones (S/P).
        val exams = examsOf(run.signedIn("01000000002", "parent123"))
        // The wait's result is not asserted, because open fails on its own if the title is never
        // listed.
        run.waitFor { "Numbers quiz" in text(exams) }
        val quiz = open(exams, "Numbers quiz")
        // The marks are shown as scored over total, 2/2 and 4/4.
        assertTrue(text(quiz), text(quiz).let { "7 x 8 = ?" in it && "2/2" in it && "4/4" in it })
        // Row 0 of the first question's choices has the right-answer background; createdFromResId
        // tells which drawable it was built from.
        val modelAnswer = run.item(quiz.findViewById(R.id.fragment_quiz_question_recyclerview), 0).background
        assertEquals(R.drawable.rounded_corner_right_answer, shadowOf(modelAnswer).createdFromResId)
        quiz.findViewById<View>(R.id.bottom_sheet_next_button).performClick(); run.settle(2)
        assertTrue(text(quiz), text(quiz).let { "One thousand" in it && "Correct" in it && "Well done" in it })
        // The last question offers no next one.
        assertFalse(quiz.findViewById<View>(R.id.bottom_sheet_next_button).isShown)
        quiz.onBackPressed(); run.settle(2)

        val shapes = open(exams, "Shapes assignment")
        assertTrue(text(shapes), text(shapes).let { "Draw a square and a triangle." in it && "My drawing is attached." in it && "Neat work" in it })
        // For an assignment, the instructions title shows the correct-answer verdict.
        assertEquals(shapes.getString(R.string.this_answer_is_correct), shapes.findViewById<TextView>(R.id.activity_quiz_details_assignments_instructions_title).text.toString())
        assertTrue(shapes.findViewById<View>(R.id.fragment_quiz_question_attachment_uploaded_icon).isShown)
    }

    @Test
    fun teacherSeesOwnQuizzesAndAssignmentsAndTheirSubmissionsWithFilters() {
        val exams = examsOf(run.signedIn("01000000001", "teach123"))
        // The teacher's list holds both quizzes and the assignment before any filter is applied.
        assertTrue(text(exams), run.waitFor { listOf("Fractions quiz", "Numbers quiz", "Shapes assignment").all { it in text(exams) } })
        pickType(exams, R.id.bottom_sheet_exam_assignments_container)
        assertTrue(text(exams), run.waitFor { "Shapes assignment" in text(exams) && "quiz" !in text(exams) })
        pickType(exams, R.id.bottom_sheet_exam_quizzes_container)
        assertTrue(text(exams), run.waitFor { "Numbers quiz" in text(exams) && "Shapes" !in text(exams) })

        var overview = open(exams, "Numbers quiz")
        // Before filtering, both students who submitted are listed.
        assertTrue(text(overview), "Omar Karim" in text(overview) && "Youssef Nabil" in text(overview))
        // Only those still to grade.
        overview.findViewById<View>(R.id.filter_student_submission_switch).performClick(); run.settle(2)
        // The switch leaves only the student still to be graded.
        assertTrue(text(overview), "Youssef Nabil" in text(overview) && "Omar Karim" !in text(overview))
        overview.onBackPressed(); run.settle(2)
        overview = open(exams, "Fractions quiz")
        overview.findViewById<View>(R.id.filter_student_submission_switch).performClick(); run.settle(2)
        // The Fractions quiz has nothing left to grade, so the empty-list text shows.
        assertTrue(overview.findViewById<View>(R.id.empty_student_submission_list_text_view).isShown)
    }

    @Test
    fun teacherGradesAFreeTextAnswerAndTheStudentSeesIt() {
        val exams = examsOf(run.signedIn("01000000001", "teach123"))
        run.waitFor { "Numbers quiz" in text(exams) }
        val overview = open(exams, "Numbers quiz")
        val list = overview.findViewById<RecyclerView>(R.id.student_submissions_recycler_view)
        // The student's row is found by name rather than by position.
        val row = (0 until list.adapter!!.itemCount).first { run.item(list, it).findViewById<TextView>(R.id.student_name_text_view).text == "Youssef Nabil" }
        run.item(list, row).findViewById<View>(R.id.card_container).performClick()
        // settle yields the grading screen the click opened.
        val grading = run.settle(6)
        // Moves to the question whose mark is later read back as question 32.
        grading.findViewById<View>(R.id.bottom_sheet_next_button).performClick(); run.settle(2)
        // The question has room, and its tabs lie below the teacher's grade row.
        assertTrue(grading.findViewById<View>(R.id.activity_quiz_details_question_frame_layout).height > 0 &&
            grading.findViewById<View>(R.id.activity_quiz_details_recyclerview_questions).top >= grading.findViewById<View>(R.id.teacher_grade_quiz_container).bottom)
        grading.findViewById<View>(R.id.item_grades_detail_degree).performClick(); run.settle(2)
        // The grade sheet is found by its fragment tag.
        val sheet = sheet(grading as FragmentActivity, "exampleBottomSheet")
        // More than the question's 2 points is refused.
        sheet.findViewById<TextView>(R.id.bottom_sheet_edit_grades_edit_degree).text = "3"
        // 3 exceeds the question's 2 points, so save stays disabled; 1.5 is then accepted.
        assertFalse(sheet.findViewById<View>(R.id.bottom_sheet_edit_grades_save).isEnabled)
        sheet.findViewById<TextView>(R.id.bottom_sheet_edit_grades_edit_degree).text = "1.5"
        sheet.findViewById<View>(R.id.bottom_sheet_edit_grades_save).performClick(); run.settle(2)
        run.type(R.id.teacher_comment_edit_text, "Write it as one thousand.", grading)
        grading.findViewById<View>(R.id.send_icon).performClick(); run.settle(2)
        grading.findViewById<View>(R.id.activity_quiz_details_finish_text_view).performClick(); run.settle(2)
        press(R.id.dialog_layout_button1_btn)               // yes
        assertTrue(run.waitFor { grading.isFinishing })
        // The server keeps the mark and comment as text for exam 3, question 32, student 5.
        assertEquals(listOf("1.5", "Write it as one thousand."), answer(3, 32, 5).let { listOf(it["mark"].asText(), it["comment"].asText()) })
        assertEquals("needs_improvement", answer(3, 32, 5)["answer_state"].asText())   // 1.5 of 2

        // The graded student then signs in and finds the mark and the comment on that question.
        val mine = examsOf(run.signedIn("01000000005", "student005"))
        run.waitFor { "Numbers quiz" in text(mine) }
        val quiz = open(mine, "Numbers quiz")
        quiz.findViewById<View>(R.id.bottom_sheet_next_button).performClick(); run.settle(2)
        assertTrue(text(quiz), "Write it as one thousand." in text(quiz) && "1.5" in text(quiz))
    }

    // -------------------------------------------------------------------------------------------

    /** Opens a row of the assessments list by its title and follows the screen it starts. */
    private fun open(exams: Activity, title: String): Activity {
        val list = exams.findViewById<RecyclerView>(R.id.activity_quizzes_recycler_view)
        // Rows without item_quiz_title give null and never match; first throws if no row has the
        // title.
        val row = (0 until list.adapter!!.itemCount).first { run.item(list, it).findViewById<TextView>(R.id.item_quiz_title)?.text == title }
        // Clicks exam_container when it has its own click listener, otherwise the whole row.
        run.item(list, row).let { it.findViewById<View>(R.id.exam_container)?.takeIf { c -> c.hasOnClickListeners() } ?: it }.performClick()
        return run.settle(6)
    }

    /**
     * Answers stored for student 3, or an empty JSON array while the server has none, so size()
     * can be polled safely in a wait.
     */
    private fun answers(exam: Long) = run.server.answers(exam, 3)?.get("answers") ?: com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.arrayNode()

    /**
     * Finds one stored answer by question_id, for student 3 by default. It throws if the server
     * holds no answers for that exam and student, or none for the question.
     */
    private fun answer(exam: Long, question: Int, student: Long = 3) =
        (run.server.answers(exam, student)!!["answers"]).first { it["question_id"].asInt() == question }

    /** Titles shown under the closed group. */
    private fun closed(exams: ExamsActivity) = text(exams).substringAfterLast(exams.getString(R.string.closed))

    /** Opens an assessment from the list; a quiz asks first, and starts. */
    private fun start(exams: ExamsActivity, title: String): OpenedExamDetailsActivity {
        // Same row lookup as open, but the row itself is always clicked.
        val list = exams.findViewById<RecyclerView>(R.id.activity_quizzes_recycler_view)
        val row = (0 until list.adapter!!.itemCount).first { run.item(list, it).findViewById<TextView>(R.id.item_quiz_title)?.text == title }
        run.item(list, row).performClick()
        run.settle(2)
        press(R.id.dialog_layout_button1_btn)
        // The cast fails the test if the quiz screen did not come up.
        return run.settle(6) as OpenedExamDetailsActivity
    }

    /**
     * Clicks a choice row by position, then lets the screen update.
     */
    private fun choose(quiz: Activity, position: Int) {
        run.item(quiz.findViewById(R.id.fragment_quiz_question_recyclerview), position).performClick()
        run.settle(2)
    }

    /** Answers the file picker with this file, or cancels it (Robolectric has no picker to open). */
    private fun pickFile(quiz: OpenedExamDetailsActivity, file: File?) {
        // A cancelled pick carries no data; a picked file travels as a file Uri in the result
        // Intent.
        val data = file?.let { Intent().setData(android.net.Uri.fromFile(it)) }
        // onActivityResult is protected on Activity, so it is reached by reflection and made
        // accessible. It is called with request code 2 and RESULT_OK or RESULT_CANCELED depending
        // on whether a file is given.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(quiz, 2, if (file == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        run.settle(4)
    }

    /** Closes the screen with its done button and hands its result to the list, as the system would. */
    private fun back(exams: Activity, details: Activity) {
        // The done button sits in the dialog showing now.
        press(R.id.dialog_layout_button1_btn)
        run.settle(2)
        // The details screen must already be finishing before its result is handed over.
        assertTrue(details.isFinishing)
        shadowOf(exams).receiveResult(Intent(exams, details.javaClass), shadowOf(details).resultCode, shadowOf(details).resultIntent)
        run.settle(4)
    }

    /**
     * Only dialogs still showing count, one dialog's text per group of lines.
     */
    private fun shownText() = ShadowDialog.getShownDialogs().filter { it.isShowing }.joinToString("\n") { dialogViewText(it) }

    /**
     * Collects the shown TextViews of a dialog's window, depth first.
     */
    private fun dialogViewText(d: android.app.Dialog): String {
        val out = mutableListOf<String>()
        fun walk(v: View) { if (v is TextView && v.isShown) out.add(v.text.toString()); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        d.window?.decorView?.let { walk(it) }
        return out.joinToString("\n")
    }

    /** Clicks a button of the dialog showing now. */
    private fun press(id: Int) {
        // Uses the most recent showing dialog that has this button, so an older dialog underneath
        // with the same id is ignored.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }.findViewById<View>(id).performClick()
        run.settle(4)
    }


    /** The screen's visible text, then that of each row of its lists, scrolled into view. */
    private fun text(a: Activity): String {
        // Starts with the screen text from AppRun, then adds one line per list row.
        val lines = mutableListOf(AppRun.screenText(a))
        fun texts(v: View): List<String> = when {
            // Blank texts and texts that are not VISIBLE are dropped, and a ViewGroup that is not
            // VISIBLE drops its whole subtree.
            v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() && v.visibility == View.VISIBLE })
            v is android.view.ViewGroup && v.visibility == View.VISIBLE -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // RecyclerViews are searched only under shown ViewGroups, and a found list is not searched
        // for lists nested inside it.
        fun lists(v: View): List<RecyclerView> = if (v is RecyclerView) listOf(v) else if (v is android.view.ViewGroup && v.isShown) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        // Each position is scrolled to and the looper idled so its view holder gets bound; the
        // row's texts are joined by spaces into one line. Rows still unbound after that are
        // skipped.
        lists(a.window.decorView).forEach { list -> (0 until (list.adapter?.itemCount ?: 0)).forEach { list.scrollToPosition(it); shadowOf(android.os.Looper.getMainLooper()).idle(); list.findViewHolderForAdapterPosition(it)?.let { h -> lines += texts(h.itemView).joinToString(" ") } } }
        return lines.joinToString("\n")
    }

    /** Opens the assessments tab of home. */
    private fun examsOf(main: MainActivity): ExamsActivity {
        // Position 1 of the home tabs is the assessments tab; the cast fails unless ExamsActivity
        // is in front after settling.
        run.item(main.findViewById(R.id.fragment_home_tabs_recycler_view), 1).performClick()
        return run.settle(8) as ExamsActivity
    }

    /**
     * Opens the filter sheet and clicks the row given by id, the assignments or the quizzes
     * container. This sheet's tag differs in letter case from the grading sheet's tag.
     */
    private fun pickType(exams: ExamsActivity, row: Int) {
        exams.findViewById<View>(R.id.activity_quiz_filter_text_view).performClick()
        run.settle(2)
        sheet(exams, "examplebottomSHeet").findViewById<View>(row).performClick()
        run.settle(4)
    }

    /**
     * Looks up a fragment by tag and returns its dialog; the test fails if the fragment is
     * missing, is not a DialogFragment, or has no dialog.
     */
    private fun sheet(a: FragmentActivity, tag: String) = (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
}
