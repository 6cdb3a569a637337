/*
 * Drives the calendar tab end to end through AppRun: each test seeds the school server with
 * absences, events or vacations, signs a user in from the launcher, opens the calendar, events or
 * vacations view and checks what the MaterialCalendarView grid and the list under it show. The
 * private helpers reach into the grid by reflection (a cell's "day" and "decoration" fields, a dot
 * span's "colors"), read RecyclerView rows through run.item so each one is bound and laid out, and
 * answer pickers and bottom sheets found by their fragment tags. Checks that wait on the server's
 * answers go through run.waitFor or run.settle, so the looper, network and timers have run first.
 * Every seeded and expected date is taken from today, so expectations are filtered to the days of
 * the month the grid shows.
 */
package quateza.app.schoolapp.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.text.style.LineBackgroundSpan
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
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

/** The calendar tab's absences, events and vacations, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class CalendarJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own AppRun: a fresh
     * server, the previous run's server stopped and the app's statics reset.
     */
    private val run = AppRun()

    /**
     * A main screen left open would keep answering the static badge LiveData into the next test,
     * so each test ends by destroying the ones it opened.
     */
    @After
    fun closeMainScreens() = run.closeMainScreens()

    /**
     * Taken once per test; every seeded date and expected cell below is derived from it.
     */
    private val today = LocalDate.now()

    @Test
    fun studentAndParentSeeAbsencesAndLateDaysOnTheMonth() {
        // Omar has one absence (4 days ago) and one late day (2 days ago) in the seed; the school adds one today.
        run.server.addAbsence(3, today.toString(), "absence")
        // The same child's month is checked twice: first by the student on a first sign-in (no
        // password, so AppRun goes through the texted code and sets a new password), then by the
        // parent with a password.
        for ((phone, password) in listOf("01000000003" to null, "01000000002" to "parent123")) {
            val main = calendarTab(run.signedIn(phone, password))
            // The counts fill in only once the absences have been answered, so this polls; the
            // seeded absence plus today's makes two.
            assertTrue(run.waitFor { text(main, R.id.fragment_absent_absent_tv) == "2 absences" })
            assertEquals("1 late day", text(main, R.id.fragment_absent_late_tv))
            val grid = main.findViewById<MaterialCalendarView>(R.id.fragment_absent_calendar_view)
            val absent = listOf(today, today.minusDays(4))
            val late = today.minusDays(2)
            // Only days of the current month are checked: if today is the 2nd, today.minusDays(4)
            // falls in the previous month and only today is expected orange here.
            for (day in thisMonth()) {
                val expected = when (day) { in absent -> ORANGE; late -> BLUE; else -> null }
                // A cell with no decoration, or with a drawable that is not a GradientDrawable,
                // gives null, which is what every day other than the absent and late days must
                // give.
                assertEquals("$day", expected, (decoration(cell(grid, day)) as? GradientDrawable)?.color?.defaultColor)
            }
            // Days of this calendar are not for picking: a tap selects none.
            cell(grid, today).performClick()
            // The tap goes to a day that has a decoration, and still nothing is selected.
            assertNull(grid.selectedDate)
        }
    }

    @Test
    fun teacherSeesClassroomStatisticsAndTheAbsentAndLateStudentsOfADay() {
        // Grade 4 - A: Youssef absent and Omar late today; both absent on another day of the month.
        val other = thisMonth().first { it !in listOf(today, today.minusDays(4), today.minusDays(2)) }
        // The "delay" kind is what the teacher's list shows under late students; "absence" is
        // listed as absent.
        run.server.addAbsence(5, "$today", "absence")
        run.server.addAbsence(3, "$today", "delay")
        run.server.addAbsence(5, "$other", "absence")
        run.server.addAbsence(3, "$other", "absence")
        val main = calendarTab(run.signedIn("01000000001", "teach123"))
        val grid = main.findViewById<MaterialCalendarView>(R.id.fragment_absent_calendar_view)
        // The late dot is colorPrimaryLight with its alpha forced to 0xFF, so it compares as an
        // opaque ARGB int with what the dot span holds.
        val late = ContextCompat.getColor(main, R.color.colorPrimaryLight) or 0xFF000000.toInt()
        // The dots come in span order, so today's must be the late colour first and then the
        // absent one.
        assertTrue(run.waitFor { dots(cell(grid, today)) == listOf(late, ABSENT) })
        assertEquals(listOf(ABSENT), dots(cell(grid, other)))
        // Today is picked at the start.
        assertEquals(listOf("Absent students", "1 student", "Youssef Nabil", "Late students", "1 student", "Omar Karim"), dayList(main))
        // The other day has two absences and no late students, so the headings now read "2
        // students" and "No late students".
        cell(grid, other).performClick()
        run.settle(4)
        assertEquals(listOf("Absent students", "2 students", "Youssef Nabil", "Omar Karim", "Late students", "No late students"), dayList(main))
        // A day without absences or late students lists none.
        cell(grid, thisMonth().first { dots(cell(grid, it)).isEmpty() }).performClick()
        run.settle(4)
        // The day picked is the first one with no dots at all, so both headings show their empty
        // text.
        assertEquals(listOf("Absent students", "No absent students", "Late students", "No late students"), dayList(main))
    }

    @Test
    fun studentSeesTheMonthsEventsAndOpensAMeetingLink() {
        // Always the 5th of next month: plusMonths clamps a date such as January 31 to February
        // 28, and withDayOfMonth(5) then gives February 5.
        val next = today.plusMonths(1).withDayOfMonth(5)
        run.server.addEvent(1, 1, "Science day", "$today", "", 1)
        run.server.addEvent(6, 1, "Book talk", "$next", "https://example.org/book-talk", 1)
        val main = eventsTab(run.signedIn("01000000003", null))
        val grid = main.findViewById<MaterialCalendarView>(R.id.fragment_event_calendar_view)
        // Seeded for Grade 4 - A: "Parents meeting" in 3 days and "Reading club" 2 days ago.
        val days = listOf(today, today.plusDays(3), today.minusDays(2)).filter { it.month == today.month }
        // Expected days are kept to this month: if today is the 29th of a 30-day month,
        // today.plusDays(3) is the 2nd of the next month and is dropped.
        assertTrue(run.waitFor { thisMonth().filter { dots(cell(grid, it)).isNotEmpty() } == days.sorted() })
        // Today is picked at the start, so only today's event is listed.
        assertEquals(listOf("Science day"), titles(main))
        // The next month's events load as the grid moves there.
        arrow(grid, next = true).performClick()
        // Moving the grid loads next month's dots, but the list stays empty until a day there is
        // tapped.
        assertTrue(run.waitFor { dots(cell(grid, next)).isNotEmpty() })
        assertEquals(emptyList<String>(), titles(main))
        cell(grid, next).performClick()
        run.settle(2)
        assertEquals(listOf("Book talk"), titles(main))
        // The link opens in a browser through the school's server, which leads on to the meeting.
        val list = main.findViewById<RecyclerView>(R.id.fragment_event_list_recycler_view)
        // The click starts an ACTION_VIEW intent; Robolectric only records it, so the test reads
        // it and follows the link itself.
        run.item(list, 0).findViewById<View>(R.id.go_to_link_text).performClick()
        val opened = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        val link = URL(opened.dataString).openConnection() as HttpURLConnection
        // With redirects off, the server's 302 and its Location header can be read rather than
        // followed.
        link.instanceFollowRedirects = false
        assertEquals(302, link.responseCode)
        assertEquals("https://example.org/book-talk", link.getHeaderField("Location"))
        // A day without events lists none.
        cell(grid, next.plusDays(1)).performClick()
        run.settle(2)
        assertEquals(emptyList<String>(), titles(main))
        // A tap on an event shows its description.
        val meeting = today.plusDays(3)
        // The grid is on next month. If the meeting falls in this month, it goes back; if today is
        // the 29th of a 30-day month, the meeting is on the 2nd of next month and the grid stays.
        if (meeting.month == today.month) arrow(grid, next = false).performClick()
        run.settle(2)
        cell(grid, meeting).performClick()
        run.settle(2)
        assertEquals(listOf("Parents meeting"), titles(main))
        // A tap on the swipe layout's surface opens the description; if it stays hidden, takeIf
        // gives null and the check fails on the text "null".
        swipe(main, 0).surfaceView.performClick()
        val description = run.item(list, 0).findViewById<TextView>(R.id.item_event_desc)
        assertEquals("Term progress.", description.takeIf { it.isShown }?.text.toString())
    }

    @Test
    fun teacherAddsAWeeklyEventThatTheClassroomsStudentsSee() {
        val day = today.plusDays(1)
        val main = eventsTab(run.signedIn("01000000001", "teach123"))
        // run.click settles and returns whatever screen is current, here the add form.
        var form = run.click(R.id.add_floating_button, main)
        assertEquals("AddEventActivity", form.javaClass.simpleName)
        // Without a title the event can't be sent.
        run.click(R.id.add_event_submit_button, form)
        // A submit without a title starts nothing, so the form stays the current screen.
        assertEquals(form, run.current)
        // Recreated (a rotation) while the date picker shows, the form closes the picker it can't rebuild.
        form.findViewById<View>(R.id.available_date_text_view).performClick()
        run.settle(2)
        // The picker fragment is showing when the form is recreated; the new form must not bring
        // it back.
        form = run.recreate(form)
        assertEquals(null, (form as AppCompatActivity).supportFragmentManager.findFragmentByTag("DatePicker"))
        run.type(R.id.event_name_edit_text, "Lab visit", form)
        // Android's OnDateSetListener takes months from 0 to 11, hence monthValue - 1.
        pick(form, R.id.available_date_text_view, "DatePicker") { (it as DatePickerDialog.OnDateSetListener).onDateSet(DatePicker(form), day.year, day.monthValue - 1, day.dayOfMonth) }
        // 12 hours, 5 minutes, 0 seconds, shown on the form in 12-hour form.
        pick(form, R.id.available_time_text_view, "timePicker") { (it as TimePickerDialog).onTimeSetListener.onTimeSet(it, 12, 5, 0) }
        assertEquals("12:05 PM", text(form, R.id.available_time_text_view))
        // The third row of the repeat sheet is the weekly one.
        sheetOption(form, R.id.repeat_spinner_layout, "repeatBottomSheet", R.id.bottom_sheet_event_option_three_container)
        assertEquals("Every week", text(form, R.id.text_repeat))
        // A repeating event needs its last day first.
        assertFalse(form.findViewById<View>(R.id.add_event_submit_button).isEnabled)
        // Weekly from tomorrow up to two weeks later gives three occurrences: day, day plus one
        // week, and until.
        val until = day.plusWeeks(2)
        pick(form, R.id.select_date_layout, "DatePicker") { (it as DatePickerDialog.OnDateSetListener).onDateSet(DatePicker(form), until.year, until.monthValue - 1, until.dayOfMonth) }
        sheetOption(form, R.id.event_link_type_spinner, "linkBottomSheet", R.id.bottom_sheet_event_option_two_container)
        run.type(R.id.event_link_edit_text, "https://example.org/lab", form)
        run.click(R.id.add_event_submit_button, form)
        // The dialog is kept open so that its button can be pressed, which finishes the form.
        assertEquals("The event was added", run.dialogText(close = false))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_layout_button1_btn).performClick()
        run.settle(4)
        assertTrue(form.isFinishing)
        // The server table holds one row per occurrence; each must carry the picked time, an end
        // one hour later, the classroom and the link.
        val made = run.server.table("events").filter { it["title"].asText() == "Lab visit" }
        assertEquals(listOf(day, day.plusWeeks(1), until).map { "$it" }, made.map { it["date"].asText() })
        assertTrue(made.all { it["start_time"].asText() == "12:05 PM" && it["end_time"].asText() == "01:05 PM" && it["classroom_id"].asLong() == 1L && it["link"].asText() == "https://example.org/lab" })

        // Omar, of Grade 4 - A, sees it on that day.
        val student = eventsTab(run.signedIn("01000000003", null))
        val grid = student.findViewById<MaterialCalendarView>(R.id.fragment_event_calendar_view)
        // Tomorrow is in next month only when today is the month's last day, and then the grid
        // must move there first.
        if (day.month != today.month) arrow(grid, next = true).performClick()
        run.settle(4)
        cell(grid, day).performClick()
        // The student's list fills in only once the server has answered, so this polls.
        assertTrue(run.waitFor { titles(student) == listOf("Lab visit") })
    }

    @Test
    fun teacherEditsAndDeletesOwnEventsOnlyForThisOccurrenceOrAll() {
        run.server.addEvent(1, 1, "Lab visit", "$today", "", 3)
        run.server.addEvent(6, 1, "Poetry hour", "$today", "", 1)
        val main = eventsTab(run.signedIn("01000000001", "teach123"))
        // Both events are today, so both are listed under today's default pick.
        assertTrue(run.waitFor { titles(main) == listOf("Lab visit", "Poetry hour") })
        // Another teacher's event can't be swiped open for editing or deleting.
        assertFalse(swipe(main, 1).isSwipeEnabled)
        assertTrue(swipe(main, 0).isSwipeEnabled)

        // Edit this occurrence only.
        swipe(main, 0).findViewById<View>(R.id.item_events_edit_text_view).performClick()
        val form = run.settle(4)
        // The edit form opens filled with the event's current title.
        assertEquals("EditEventActivity", form.javaClass.simpleName)
        assertEquals("Lab visit", text(form, R.id.event_name_edit_text))
        run.type(R.id.event_name_edit_text, "Lab visit, room 2", form)
        run.click(R.id.add_event_submit_button, form)
        // Submitting an edit of a repeating event first asks which occurrences it applies to.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_warning_button_current_only).performClick()
        run.settle(4)
        assertEquals("The event was updated", run.dialogText(close = false))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_layout_button1_btn).performClick()
        // The form's result reaches the events list, as the system hands it back.
        shadowOf(main).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        run.settle(4)
        // Editing "this occurrence only" renames just the first row; the other two occurrences
        // keep the old title.
        assertEquals(listOf("Lab visit, room 2", "Lab visit", "Lab visit"), run.server.table("events").filter { it["creator_id"].asLong() == 1L && it["title"].asText().startsWith("Lab") }.map { it["title"].asText() })
        assertTrue(run.waitFor { titles(main) == listOf("Lab visit, room 2", "Poetry hour") })

        // Edit all: the series ends a week sooner, one occurrence fewer.
        swipe(main, 0).findViewById<View>(R.id.item_events_edit_text_view).performClick()
        val all = run.settle(4)
        // The series now ends a week after today, so only two dates remain: today and today plus
        // one week.
        val until = today.plusWeeks(1)
        pick(all, R.id.select_date_layout, "DatePicker") { (it as DatePickerDialog.OnDateSetListener).onDateSet(DatePicker(all), until.year, until.monthValue - 1, until.dayOfMonth) }
        run.click(R.id.add_event_submit_button, all)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_warning_button_all).performClick()
        run.settle(4)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_layout_button1_btn).performClick()
        shadowOf(main).receiveResult(all.intent, shadowOf(all).resultCode, shadowOf(all).resultIntent)
        run.settle(4)
        // Occurrences past the new last day are gone from the server.
        assertEquals(listOf("$today", "$until"), run.server.table("events").filter { it["title"].asText().startsWith("Lab") }.map { it["date"].asText() })

        // Delete all its occurrences.
        swipe(main, 0).findViewById<View>(R.id.item_events_delete_text_view).performClick()
        run.settle(2)
        // Delete also asks which occurrences; "all" removes every row of the series.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_warning_button_all).performClick()
        run.settle(4)
        // dialogText also closes the dialog it reads.
        assertEquals("The event was deleted", run.dialogText())
        assertTrue(run.server.table("events").none { it["title"].asText().startsWith("Lab") })
        assertTrue(run.waitFor { titles(main) == listOf("Poetry hour") })
    }

    @Test
    fun vacationsAreMarkedOnTheCalendar() {
        // The seeded vacation days: today plus 10 to 14 days, and today minus 8.
        val seeded = (10L..14L).map { today.plusDays(it) } + today.minusDays(8)
        // The first day of this month whose three days are free of seeded days and stay in the
        // month; if today is the 20th of a 31-day month, the 12th, 30th and 31st are taken and the
        // 1st is chosen. If no day fits, first throws.
        val first = thisMonth().first { day -> (0L..2L).none { day.plusDays(it) in seeded } && day.plusDays(2).month == today.month }
        run.server.addVacation("Winter camp", "$first", "${first.plusDays(2)}")
        val main = calendarTab(run.signedIn("01000000002", "parent123"))
        // The vacations view opens from a container inside the calendar tab.
        main.findViewById<View>(R.id.fragment_events_vacations_container).performClick()
        run.settle(4)
        val grid = main.findViewById<MaterialCalendarView>(R.id.fragment_vacations_calendar_view)
        // Seeded: "Spring break" in 10 to 14 days and "National holiday" 8 days ago.
        val days = ((0L..2L).map { first.plusDays(it) } + seeded)
            .filter { it.month == today.month }.sorted()
        // Expected dotted days are the three new days plus the seeded ones, kept to this month and
        // sorted like the grid's order.
        assertTrue(run.waitFor { thisMonth().filter { dots(cell(grid, it)).isNotEmpty() } == days })
        cell(grid, first.plusDays(1)).performClick()
        run.settle(2)
        assertEquals(listOf("Winter camp"), titles(main, R.id.fragment_vacations_list_recycler_view))
        // A day without a vacation lists none.
        cell(grid, thisMonth().first { it !in days }).performClick()
        run.settle(2)
        assertEquals(emptyList<String>(), titles(main, R.id.fragment_vacations_list_recycler_view))
    }

    // -------------------------------------------------------------------------------------------

    private fun calendarTab(main: MainActivity): MainActivity {
        // The menu_events item is what opens the calendar tab; settling lets it load.
        main.findViewById<View>(R.id.menu_events).performClick()
        run.settle(4)
        return main
    }

    private fun eventsTab(main: MainActivity): MainActivity {
        // The events view is reached from a container inside the calendar tab, so the calendar tab
        // is opened first.
        calendarTab(main).findViewById<View>(R.id.fragment_events_events_container).performClick()
        run.settle(4)
        return main
    }

    /** The titles listed under the calendar. */
    private fun titles(main: MainActivity, id: Int = R.id.fragment_event_list_recycler_view): List<String> {
        // Only rows on screen are bound, so each position is scrolled into place through run.item
        // before its title is read.
        val list = main.findViewById<RecyclerView>(id)
        return (0 until list.adapter!!.itemCount).map { run.item(list, it).findViewById<TextView>(R.id.studentDetails).text.toString() }
    }

    /**
     * Each event row holds a SwipeLayout that carries its edit and delete actions.
     */
    private fun swipe(main: MainActivity, position: Int): SwipeLayout =
        run.item(main.findViewById(R.id.fragment_event_list_recycler_view), position).findViewById(R.id.item_events_swipe_layout)

    /** The teacher's list of the picked day: each heading and its count, then its students (headings opened as they come). */
    private fun dayList(main: MainActivity): List<String> {
        // The row count is read again on each pass, since opening a heading adds its student rows
        // after it.
        val list = main.findViewById<RecyclerView>(R.id.fragment_absent_recycler_expand)
        val lines = mutableListOf<String>()
        var position = 0
        while (position < list.adapter!!.itemCount) {
            val item = run.item(list, position++)
            val name = item.findViewById<TextView>(R.id.item_violation_student_name_text)
            // A row with a student-name view is a student; any other row is a heading, read and
            // then clicked open.
            if (name != null) lines += name.text.toString()
            else {
                lines += item.findViewById<TextView>(R.id.list_parent).text.toString()
                lines += item.findViewById<TextView>(R.id.fragment_absent_absent_count_tv).text.toString()
                item.performClick()
                run.settle(1)
            }
        }
        return lines
    }

    /** The grid's arrow to the next (or previous) month. */
    private fun arrow(grid: MaterialCalendarView, next: Boolean): View {
        // The grid's first child is taken as its header, with the previous-month arrow first and
        // the next-month arrow last.
        val header = grid.getChildAt(0) as ViewGroup
        return header.getChildAt(if (next) header.childCount - 1 else 0)
    }

    /** Opens a picker by a click and answers it as the user's choice would. */
    private fun pick(form: Activity, id: Int, tag: String, answer: (Fragment) -> Unit) {
        // The listener is called directly rather than through the dialog's buttons, so the picker
        // is dismissed by hand afterwards.
        form.findViewById<View>(id).performClick()
        run.settle(2)
        val picker = (form as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag)!!
        answer(picker)
        (picker as DialogFragment).dismiss()
        run.settle(2)
    }

    /** Opens a bottom sheet by a click and picks one of its rows. */
    private fun sheetOption(form: Activity, id: Int, tag: String, option: Int) {
        form.findViewById<View>(id).performClick()
        run.settle(2)
        // The sheet is found by tag once the click has settled; its row is clicked inside its
        // dialog.
        val sheet = (form as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        sheet.dialog!!.findViewById<View>(option).performClick()
        run.settle(2)
    }

    /**
     * Gives null when the screen has no such view.
     */
    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id)?.text?.toString()

    /**
     * Every date of the current month, from the 1st to its last day.
     */
    private fun thisMonth() = (1..today.lengthOfMonth()).map { today.withDayOfMonth(it) }

    /** The grid's cell of a day of the month it shows. */
    private fun cell(grid: MaterialCalendarView, day: LocalDate): CheckedTextView {
        // Day cells are collected recursively from the whole grid, whatever the layout nests them
        // in.
        fun cells(v: View): List<CheckedTextView> =
            if (v is CheckedTextView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { cells(v.getChildAt(it)) } else listOf()
        // Cells are matched on their private "day" field; first throws if the grid does not show
        // that day.
        val want = CalendarDay.from(day.year, day.monthValue, day.dayOfMonth)
        return cells(grid).first { field(it, "day") == want }
    }

    /** What a decorator drew behind a day (e.g. a circle), or null. */
    private fun decoration(cell: CheckedTextView) = field(cell, "decoration")

    /** The colours of the dots under a day. */
    private fun dots(cell: CheckedTextView): List<Int> = (cell.text as? Spanned)
        ?.getSpans(0, cell.text.length, LineBackgroundSpan::class.java)?.flatMap { (field(it, "colors") as IntArray).toList() } ?: listOf()

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses.
     */
    private fun field(o: Any, name: String): Any? = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    /**
     * Expected colours are full ARGB ints with an alpha of 0xFF; toInt keeps the bits of the Long
     * literal, so these are negative Ints.
     */
    companion object {
        const val ORANGE = 0xFFFB8C00.toInt()
        const val BLUE = 0xFF1E88E5.toInt()
        val ABSENT = Color.rgb(254, 77, 0)
    }
}
