/*
 * Shows a teacher's absence and late days on a month calendar and, below it, an expandable list of
 * the affected students. The fragment gets a CalendarViewModel scoped to the activity in onCreate.
 * onCreateView then creates the working lists, starts loading, registers the LiveData observers
 * and configures the calendar. Each emission updates the UI: absence and delay dates become
 * colored ViolationsDecorators, and the two student lists fill the adapter. Skeleton placeholders
 * cover the calendar and list until data or a message arrives, and reloadDataInFragmentChild
 * either refreshes in place or clears everything and rebuilds the calendar.
 */
package quateza.app.schoolapp.ui.calendar.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CurrentDayDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.MySelectorDecorator
import com.prolificinteractive.materialcalendarview.ViolationsDecorator

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.TeacherViolationsStudentsExpandableAdapter
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.FragmentTeacherAbsencesBinding
import quateza.app.schoolapp.network.models.TeacherViolations
import quateza.app.schoolapp.ui.calendar.viewModel.CalendarViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants

class TeacherAbsencesFragment : BaseFragment() {

    companion object {
        /**
         * RGB components of the color used to mark absence days, alone or as the second color on
         * days with both an absence and a delay.
         */
        const val RED_INTENSITY = 254
        const val GREEN_INTENSITY = 77
        const val BLUE_INTENSITY = 0
    }

    /**
     * Built by setTeacherViolationsStudentList as two sections, absences first and delays second,
     * and handed to the expandable adapter.
     */
    private var violationList: MutableList<ViolationList>? = null
    private var teacherAbsences: MutableList<CalendarDay>? = null
    private var teacherDelays: MutableList<CalendarDay>? = null
    /**
     * Days found in both teacherAbsences and teacherDelays; setTeacherDelays moves them here so
     * each day carries exactly one decorator.
     */
    private var teacherAbsenceDelays: MutableList<CalendarDay>? = null
    private var teacherAbsentDecorator: ViolationsDecorator? = null
    private var teacherDelayDecorator: ViolationsDecorator? = null
    private var teacherAbsenceDelayDecorator: ViolationsDecorator? = null
    private var binding: FragmentTeacherAbsencesBinding? = null
    private var viewModel: CalendarViewModel? = null
    /**
     * Scratch array reused to pass one color, or two for combined days, into each new
     * ViolationsDecorator.
     */
    private var twocolors: IntArray? = null
    private var calendarView: MaterialCalendarView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading baseViewModel calls getBaseViewModel, which assigns viewModel; onCreateView
        // dereferences viewModel with !!, so this must run first.
        baseViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_teacher_absences,
            container,
            false
        )
        binding?.fragmentAbsentRecyclerExpand?.layoutManager = LinearLayoutManager(activity)
        // Lists are recreated with each view, so data from a destroyed view is not carried over
        // before the observers refill them.
        violationList = ArrayList()
        teacherAbsences = ArrayList()
        teacherDelays = ArrayList()
        teacherAbsenceDelays = ArrayList()

        // Loading starts before the observers are registered; the view model is shared with the
        // activity, so results it already holds are delivered once the observers attach.
        viewModel!!.loadTeacherAbsences(false)
        initializeListeners()
        setupObservers()
        setupCalendarView()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val absencesResult = viewModel?.absencesResult?.value
        if (absencesResult == null) {
            // The calendar skeleton is shown only when no absences result is cached yet, so
            // returning to the fragment with data does not flash placeholders.
            setupSkeleton(binding!!.fragmentAbsentCalendarView)
        }
        setupRecyclerViewSkeletonScreen(binding!!.fragmentAbsentRecyclerExpand)
    }

    private fun setupCalendarView() {
        calendarView = binding!!.fragmentAbsentCalendarView

        calendarView!!.setLeftArrow(R.drawable.ic_chevron_left_grey_24dp)
        calendarView!!.setRightArrow(R.drawable.ic_chevron_right_grey_24dp)
        calendarView!!.setHeaderTextAppearance(resources.getColor(R.color.colorPrimary))
        calendarView!!.addDecorator(CurrentDayDecorator(activity, true))
        calendarView!!.addDecorator(MySelectorDecorator(requireActivity(),
            R.drawable.calendar_selector
        ))
        // Selects today by default and then asks the view model for today's data, the same day a
        // date click would request.
        calendarView!!.setDateSelected(CalendarDay.today(), true)
        calendarView!!.setWeekDayLabels(R.array.days_array)
        calendarView!!.setTitleMonths(R.array.month_array)
        viewModel!!.forceSendRequest(CalendarDay.today(), 3)
    }

    fun initializeListeners() {
        binding!!.fragmentAbsentCalendarView.setOnDateChangedListener { widget, date, selected ->
            AnalyticsLogger.logEvent(AnalyticsEvent.Calendar.Action.daySelection)
            // Every tap is logged before the selected day is passed to the view model and the
            // today highlight is updated.
            onDaySelected(date)

        }
    }

    private fun onDaySelected(date: CalendarDay) {
        viewModel!!.setSelectedDay(date, 3)
        setCurrentDayDecorator(date)
    }

    fun setupObservers() {
        viewModel!!.showMessage.observe(
            viewLifecycleOwner,
            Observer<String> { message ->
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                // Any message ends loading, so both skeletons are hidden even if no data followed.
                hideSkeleton()
                hideRecyclerViewSkeleton()
            })

        viewModel?.startDate?.observe(
            viewLifecycleOwner,
            Observer<String> { date ->
                val edit = binding!!.fragmentAbsentCalendarView.state().edit()
                // The date string is cut with the Constants index ranges into year, month and day;
                // for example a month slice of "07" becomes 7 through monthConverter.
                edit.setMinimumDate(
                    CalendarDay.from(
                        Integer.parseInt(date.substring(Constants.YEAR_START_INDEX, Constants.YEAR_END_INDEX)),
                        monthConverter(date.substring(Constants.MONTH_START_INDEX, Constants.MONTH_END_INDEX)),
                        Integer.parseInt(date.substring(Constants.DAY_START_INDEX, Constants.DAY_END_INDEX))
                    )
                ).commit()
            })

        viewModel?.endDate?.observe(viewLifecycleOwner,
            Observer<String> { date ->
                val edit = binding!!.fragmentAbsentCalendarView.state().edit()
                edit.setMaximumDate(
                    CalendarDay.from(
                        Integer.parseInt(date.substring(Constants.YEAR_START_INDEX, Constants.YEAR_END_INDEX)),
                        monthConverter(date.substring(Constants.MONTH_START_INDEX, Constants.MONTH_END_INDEX)),
                        Integer.parseInt(date.substring(Constants.DAY_START_INDEX, Constants.DAY_END_INDEX))
                    )
                ).commit()
            })

        // teacherAbsences and teacherDelays both feed decorators; setTeacherDelays reads
        // teacherAbsences to find overlapping days.
        viewModel!!.teacherAbsences?.observe(viewLifecycleOwner, Observer { absences ->
            setTeacherAbsences(absences)
        })

        viewModel!!.teacherDelays?.observe(viewLifecycleOwner, Observer { delays ->
            setTeacherDelays(delays)
        })

        viewModel!!.teacherViolationsStudentList?.observe(viewLifecycleOwner,
            Observer<List<List<ViolationStudent>>> { lists -> setTeacherViolationsStudentList(lists) })
    }

    private fun setTeacherAbsences(teacherViolations: List<TeacherViolations>) {
        hideSkeleton()
        // The list is cleared and refilled on each emission, and the old decorator is removed
        // before a new one is added, so stale marks do not stay on the calendar.
        teacherAbsences!!.clear()
        for (violations in teacherViolations) {
            teacherAbsences!!.add(
                CalendarDay.from(
                    violations.dateTime.year,
                    violations.dateTime.monthOfYear,
                    violations.dateTime.dayOfMonth
                )
            )
        }
        if (teacherAbsentDecorator != null)
            calendarView!!.removeDecorator(teacherAbsentDecorator)

        // One color, so absence days are drawn in the 254/77/0 color only.
        twocolors = intArrayOf(Color.rgb(RED_INTENSITY, GREEN_INTENSITY, BLUE_INTENSITY))

        teacherAbsentDecorator =
            ViolationsDecorator(activity, twocolors!!, this.teacherAbsences!!)

        calendarView!!.addDecorator(teacherAbsentDecorator)
    }

    private fun setTeacherDelays(teacherViolations: List<TeacherViolations>) {
        teacherDelays!!.clear()
        teacherAbsenceDelays!!.clear()

        for (violations in teacherViolations) {
            teacherDelays!!.add(
                CalendarDay.from(
                    violations.dateTime.year,
                    violations.dateTime.monthOfYear,
                    violations.dateTime.dayOfMonth
                )
            )
        }
        // Days with both an absence and a delay are moved to their own list and decorator
        var i = teacherDelays!!.size
        while (--i >= 0) {
            // Overlap is detected against the absences held at this moment, so absences delivered
            // after the delays are not split out.
            if (teacherAbsences!!.contains(teacherDelays!![i])) {
                teacherAbsenceDelays!!.add(teacherDelays!![i])
                teacherAbsences!!.remove(teacherDelays!![i])
                teacherDelays!!.removeAt(i)
            }
        }

        // The absence decorator is rebuilt because the loop above may have removed days from
        // teacherAbsences.
        if (teacherAbsentDecorator != null)
            calendarView!!.removeDecorator(teacherAbsentDecorator)

        twocolors = intArrayOf(Color.rgb(RED_INTENSITY, GREEN_INTENSITY, BLUE_INTENSITY))

        teacherAbsentDecorator =
            ViolationsDecorator(activity, twocolors!!, this.teacherAbsences!!)
        calendarView!!.addDecorator(teacherAbsentDecorator!!)

        if (teacherDelayDecorator != null)
            calendarView!!.removeDecorator(teacherDelayDecorator)

        // Delay color comes from colorPrimaryLight, split into its RGB channels and rebuilt
        // without its alpha.
        val color = ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight)
        twocolors = intArrayOf(
            Color.rgb(
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        )

        teacherDelayDecorator =
            ViolationsDecorator(activity, twocolors!!, this.teacherDelays!!)
        calendarView!!.addDecorator(teacherDelayDecorator!!)

        if (teacherAbsenceDelayDecorator != null)
            calendarView!!.removeDecorator(teacherAbsenceDelayDecorator)

        // Two colors for combined days: the delay color first, then the absence color.
        twocolors = intArrayOf(
            Color.rgb(
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            ,
            Color.rgb(RED_INTENSITY, GREEN_INTENSITY, BLUE_INTENSITY)
        )
        teacherAbsenceDelayDecorator = ViolationsDecorator(
            activity, twocolors!!,
            this.teacherAbsenceDelays!!
        )
        calendarView!!.addDecorator(teacherAbsenceDelayDecorator!!)

        hideSkeleton()
    }

    /**
     * Null emissions are ignored; an empty outer list still yields the two titled sections with no
     * students, while otherwise index 0 is read as absent students and index 1 as late students.
     */
    private fun setTeacherViolationsStudentList(lists: List<List<ViolationStudent>>?) {
        if (lists == null)
            return
        violationList!!.clear()
        var studentAbsentList: ViolationList
        var studentDelayList: ViolationList
        if (lists.isEmpty()) {
            binding!!.fragmentAbsentRecyclerExpand.visibility = View.GONE
            studentAbsentList = ViolationList(
                resources.getString(R.string.absent_teacher),
                ArrayList()
            )
            studentDelayList = ViolationList(
                resources.getString(R.string.late_teacher),
                ArrayList()
            )
        } else {
            studentAbsentList = ViolationList(
                resources.getString(R.string.absent_teacher),
                lists[0]
            )
            studentDelayList = ViolationList(
                resources.getString(R.string.late_teacher),
                lists[1]
            )
        }
            violationList!!.add(studentAbsentList)
            violationList!!.add(studentDelayList)

        hideRecyclerViewSkeleton()

        // A new adapter is created on each update rather than updating the existing one.
        setViolationStudentListAdapter()
    }

    private fun setViolationStudentListAdapter() {
        val mAdapterRecyclerView =
            TeacherViolationsStudentsExpandableAdapter(violationList, requireContext())

        binding!!.fragmentAbsentRecyclerExpand.adapter = mAdapterRecyclerView
        binding!!.fragmentAbsentRecyclerExpand.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each successful load asks a CalendarFragment parent, if this fragment sits inside one,
        // to refresh its bottom tab badges.
        viewModel!!.successDataLoaded.observe(
            viewLifecycleOwner,
            Observer<Boolean> {
                if (parentFragment != null && parentFragment is CalendarFragment) {
                    val parentFragment = parentFragment as CalendarFragment?
                    parentFragment?.updateBottomTabNotificationBadges(4)
                }
            }
        )
    }

    private fun monthConverter(month: String): Int {
        // Strips a leading zero before parsing, so "03" gives 3 and "11" gives 11; the input must
        // be at least two characters when it starts with '0'.
        return if (month[0] == '0') {
            Integer.parseInt(month.substring(1, 2))
        } else
            Integer.parseInt(month)
    }

    /**
     * * set current day decorator , if we change date to day that's not current day on screen
     * we call the decorator here too only if the selected day is the current day
     * we set the current day decorator so it's visible on screen as the selected day
     */
    private fun setCurrentDayDecorator(date: CalendarDay) {
        // Compares year, month and day with today; a match adds a CurrentDayDecorator with true,
        // any other day adds one with false.
        if (date.month == CalendarDay.today().month && date.year == CalendarDay.today()
                .year &&
            date.day == CalendarDay.today().day
        ) {
            binding!!.fragmentAbsentCalendarView.addDecorator(
                CurrentDayDecorator(
                    activity,
                    true
                )
            )
        } else {
            binding!!.fragmentAbsentCalendarView.addDecorator(
                CurrentDayDecorator(
                    activity,
                    false
                )
            )
        }
    }

    override fun getScreenName(): String {
        return this::class.java.simpleName
    }

    override fun getFragmentBinding(): View? {
        return binding!!.root
    }

    /**
     * false refreshes in place, reloading with true and reapplying the stored selected day or
     * today. true shows both skeletons, empties the three date lists, deselects the current date,
     * drops all decorators and runs setupCalendarView again, which reselects today and sends a new
     * request.
     */
    override fun reloadDataInFragmentChild(showSkeleton: Boolean) {
        if (!showSkeleton) {
            viewModel!!.loadTeacherAbsences(true)
            onDaySelected(viewModel!!.selectedDayOrToday)
        } else {
            showSkeleton()
            showRecyclerViewSkeleton()
            teacherAbsences!!.clear()
            teacherDelays!!.clear()
            teacherAbsenceDelays!!.clear()
            binding!!.fragmentAbsentCalendarView.setDateSelected(
                calendarView!!.selectedDate,
                false
            )
            binding!!.fragmentAbsentCalendarView.removeDecorators()
            setupCalendarView()
        }
    }

    override fun getBaseViewModel(): BaseViewModel {
        // Scoped to the activity, so the same CalendarViewModel instance is shared with every
        // fragment that asks for it from this activity.
        viewModel = ViewModelProvider(requireActivity()).get(CalendarViewModel::class.java)
        return viewModel as CalendarViewModel
    }
}
