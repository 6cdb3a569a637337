/*
 * Shows absence and late days as coloured circles on a MaterialCalendarView, fed by a
 * CalendarViewModel that is shared across the activity. onCreate fetches the view model, and
 * onCreateView then starts loadAbsences, attaches LiveData observers and styles the calendar, so
 * the view model must exist before the view is built. Each observer cuts a date string into year,
 * month and day at fixed Constants ranges. The start and end dates limit the calendar's range, and
 * the absence and delay lists become circle decorators with a count label. Skeleton screens cover
 * the card until absences or a message arrive, and reloadDataInFragmentChild either resets the
 * calendar to that state or requests fresh data.
 */
package quateza.app.schoolapp.ui.calendar.view

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CurrentDayDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.MySelectorDecorator
import com.prolificinteractive.materialcalendarview.NoSelectionDecorator
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentHomeAbsencesBinding
import quateza.app.schoolapp.network.models.Violation
import quateza.app.schoolapp.ui.calendar.viewModel.CalendarViewModel
import quateza.app.schoolapp.utils.Constants

class HomeAbsencesFragment : BaseFragment() {

    /**
     * Kept so that each new result removes the previous decorator before adding its replacement,
     * which leaves at most one absence decorator and one delay decorator on the calendar.
     */
    private var absentsDecorator: MySelectorDecorator? = null
    private var delaysDecorator: MySelectorDecorator? = null
    /**
     * Created in onCreateView and reused after that: each result clears and refills the same list,
     * so the result handlers depend on onCreateView having run first.
     */
    private var absent: MutableList<CalendarDay>? = null
    private var late: MutableList<CalendarDay>? = null
    private var homeBinding: FragmentHomeAbsencesBinding? = null
    private var calendarView: MaterialCalendarView? = null
    /**
     * Set only by getBaseViewModel, and every use goes through !!, so onCreate must fetch it
     * before anything else touches it.
     */
    private var viewModel: CalendarViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the property calls getBaseViewModel, which stores the view model in viewModel
        // before onCreateView needs it.
        baseViewModel
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        homeBinding = DataBindingUtil.inflate<FragmentHomeAbsencesBinding>(
                inflater,
                R.layout.fragment_home_absences,
                container,
                false
        )
        absent = ArrayList()
        late = ArrayList()
        // Loads with false; reloadDataInFragmentChild is the only caller here that passes true.
        viewModel!!.loadAbsences(false) // load absences values
        if (null != homeBinding?.fragmentAbsentCalendarView) {
            homeBinding!!.fragmentAbsentCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE) // don't select date after click
        }
        if (null != homeBinding?.fragmentAbsentCalendarView) {
            homeBinding!!.fragmentAbsentCalendarView.addDecorator(NoSelectionDecorator())
        }
        // LiveData delivers values only once the view lifecycle has started, so calendarView,
        // assigned by setupCalendarView on the next line, is in place before any result handler
        // reads it.
        setupObservers()
        setupCalendarView()
        // Both count rows stay hidden until their first non-null result makes them visible.
        if (null != homeBinding?.fragmentAbsentAbsenceContainer) {
            homeBinding!!.fragmentAbsentAbsenceContainer.visibility = View.GONE
        }
        if (null != homeBinding?.fragmentAbsentLateContainer) {
            homeBinding!!.fragmentAbsentLateContainer.visibility = View.GONE
        }
        if (null != homeBinding?.fragmentAbsentCalendarView) {
            homeBinding!!.fragmentAbsentCalendarView.setWeekDayLabels(R.array.days_array) // set array for show days name of week in weekday (Mon - Tues.....)
        }
        if (null != homeBinding?.fragmentAbsentCalendarView) {
            homeBinding!!.fragmentAbsentCalendarView.setTitleMonths(R.array.month_array) // set array for show month names in the title
        }
        return if (null != homeBinding) homeBinding!!.getRoot() else null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the view model is scoped to the activity, a recreated view may find an earlier
        // absences value; in that case the calendar skeleton is skipped, and the value delivered
        // again hides the container skeleton through setAbsencesResult.
        if (viewModel!!.absencesResult?.value == null)
            setupSkeleton(homeBinding!!.fragmentAbsentCalendarView)
        setupRecyclerViewSkeletonScreen(homeBinding!!.fragmentAbsentHomeLinearLayoutContainer) // show skeleton screen for the whole card
    }


    /**
     * Also called from reloadDataInFragmentChild after removeDecorators, so the current-day
     * decorator is added here and not only once at creation.
     */
    private fun setupCalendarView() {
        calendarView = homeBinding!!.fragmentAbsentCalendarView
        calendarView!!.setLeftArrow(R.drawable.ic_chevron_left_grey_24dp)
        calendarView!!.setRightArrow(R.drawable.ic_chevron_right_grey_24dp)
        calendarView!!.setHeaderTextAppearance(resources.getColor(R.color.colorPrimary))
        calendarView!!.addDecorator(
                CurrentDayDecorator(
                        activity,
                        false
                )
        ) // set decorator to show current day
    }

    /**
     * Both skeletons are hidden by the showMessage observer and by a non-null absences result, but
     * never by a delay result.
     */
    fun setupObservers() {
        viewModel!!.showMessage.observe(viewLifecycleOwner, Observer { message ->
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            hideSkeleton()
            hideRecyclerViewSkeleton()
        })
        // The !! makes a null start or end date from the view model throw instead of being
        // skipped.
        viewModel!!.startDate?.observe(viewLifecycleOwner, Observer { dateFormat ->
            setStartDate(
                    dateFormat!!
            )
        })
        viewModel!!.endDate?.observe(viewLifecycleOwner, Observer { dateFormat ->
            setEndDate(
                    dateFormat!!
            )
        })

        viewModel!!.absencesResult?.observe(viewLifecycleOwner, Observer { violations ->
            setAbsencesResult(
                    violations
            )
        })

        viewModel!!.delayResult?.observe(viewLifecycleOwner, Observer { violation ->
            setDelayResult(
                    violation
            )
        })

    }

    /**
     * The label follows the count: 0 dates shows no_late, 1 shows late_one, and 3 shows
     * lates_count formatted with 3. A null result or a detached fragment only clears late, leaving
     * the label and any earlier decorator untouched.
     */
    private fun setDelayResult(violation: Violation?) {
        if (violation != null && activity != null) {
            late!!.clear()
            homeBinding!!.fragmentAbsentLateContainer.visibility = View.VISIBLE
            homeBinding!!.fragmentAbsentLateTv.setTypeface(Typeface.DEFAULT)
            if (violation.dates.size == 0) {
                homeBinding!!.fragmentAbsentLateTv.setText(resources.getString(R.string.no_late))
            } else if (violation.dates.size == 1) {
                homeBinding!!.fragmentAbsentLateTv.setText(getString(R.string.late_one))
            } else {
                homeBinding!!.fragmentAbsentLateTv.setText(
                        String.format(
                                resources.getString(R.string.lates_count),
                                violation.dates.size
                        )
                )
            }

            if (delaysDecorator != null) {// check if the decorator has been configured before or not , if yes remove , then apply new one
                calendarView!!.removeDecorator(delaysDecorator)
            }

            // Each date's toString is cut at fixed Constants ranges into year, month and day. A
            // shorter string throws StringIndexOutOfBoundsException, and a non-numeric part throws
            // NumberFormatException.
            for (i in violation.dates.indices) {
                val month = violation.dates[i].toString().substring(Constants.MONTH_START_INDEX, Constants.MONTH_END_INDEX)
                val monthNumber = monthConverter(month)
                late!!.add(
                        CalendarDay.from(
                                Integer.parseInt(violation.dates[i].toString().substring(Constants.YEAR_START_INDEX, Constants.YEAR_END_INDEX)),
                                monthNumber,
                                Integer.parseInt(violation.dates[i].toString().substring(Constants.DAY_START_INDEX, Constants.DAY_END_INDEX))
                        )
                )
            }
            // The decorator receives the late list object itself, which later results clear and
            // refill.
            delaysDecorator = MySelectorDecorator(
                    activity,
                    late,
                    R.drawable.blue_circle
            ) // Add Blue Circle on Late day
            calendarView!!.addDecorator(delaysDecorator) // Apply Decorator on CalendarView
        } else {
            late!!.clear()
        }
    }


    /**
     * A non-null result, even one with zero dates, ends the loading state. For example, 0 dates
     * shows no_absences, 1 shows absences_one, and 5 shows absences_count formatted with 5.
     */
    private fun setAbsencesResult(violations: Violation?) {
        if (violations == null) {
            absent!!.clear()
        } else {
            absent!!.clear()
            hideSkeleton()
            hideRecyclerViewSkeleton()
            homeBinding!!.fragmentAbsentAbsenceContainer.visibility = View.VISIBLE
            homeBinding!!.fragmentAbsentAbsentTv.setTypeface(Typeface.DEFAULT)
            if (violations.dates.size == 0) {
                homeBinding!!.fragmentAbsentAbsentTv.setText(getString(R.string.no_absences))
            } else if (violations.dates.size == 1) {
                homeBinding!!.fragmentAbsentAbsentTv.setText(getString(R.string.absences_one))
            } else {
                homeBinding!!.fragmentAbsentAbsentTv.setText(
                        String.format(
                                resources.getString(R.string.absences_count),
                                violations.dates.size
                        )
                )
            }
            setupCalendarAbsencesDataAndStyle(violations)
        }
    }


    /**
     * Uses requireActivity, which throws IllegalStateException if the fragment is detached;
     * setDelayResult checks activity for null instead.
     */
    private fun setupCalendarAbsencesDataAndStyle(violations: Violation) {

        if (absentsDecorator != null) {// check if the decorator has been configured before or not , if yes remove , then apply new one
            calendarView!!.removeDecorator(absentsDecorator)
        }
        // Dates are parsed exactly as in setDelayResult, so both rely on the same string layout.
        for (i in violations.dates.indices) {
            val month = violations.dates[i].toString().substring(Constants.MONTH_START_INDEX, Constants.MONTH_END_INDEX)
            val monthNumber = monthConverter(month)
            absent!!.add(
                    CalendarDay.from(
                            Integer.parseInt(violations.dates[i].toString().substring(Constants.YEAR_START_INDEX, Constants.YEAR_END_INDEX)),
                            monthNumber,
                            Integer.parseInt(violations.dates[i].toString().substring(Constants.DAY_START_INDEX, Constants.DAY_END_INDEX))
                    )
            )
        }
        absentsDecorator =
                MySelectorDecorator(
                        requireActivity(),
                        absent,
                        R.drawable.orange_circle
                ) // add orange circle under all days that absented until now
        calendarView!!.addDecorator(absentsDecorator) // apply decorator on CalendarView
    }

    /**
     * state().edit() returns a builder, and only commit applies the new maximum. The date string
     * is split with the same Constants ranges as the violation dates.
     */
    private fun setEndDate(dateFormat: String) {
        homeBinding!!.fragmentAbsentCalendarView
                .state()
                .edit()
                .setMaximumDate(
                        CalendarDay.from(
                                Integer.parseInt(dateFormat.substring(Constants.YEAR_START_INDEX, Constants.YEAR_END_INDEX)),
                                monthConverter(dateFormat.substring(Constants.MONTH_START_INDEX, Constants.MONTH_END_INDEX)),
                                Integer.parseInt(dateFormat.substring(Constants.DAY_START_INDEX, Constants.DAY_END_INDEX))
                        )
                ) // set the maximum date that student can see
                .commit()
    }

    /**
     * Together with setEndDate, this limits how far the arrows can move to the range sent by the
     * view model.
     */
    private fun setStartDate(dateFormat: String) {
        homeBinding!!.fragmentAbsentCalendarView
                .state()
                .edit()
                .setMinimumDate(
                        CalendarDay.from(
                                Integer.parseInt(dateFormat.substring(Constants.YEAR_START_INDEX, Constants.YEAR_END_INDEX)),
                                monthConverter(dateFormat.substring(Constants.MONTH_START_INDEX, Constants.MONTH_END_INDEX)),
                                Integer.parseInt(dateFormat.substring(Constants.DAY_START_INDEX, Constants.DAY_END_INDEX))
                        )
                ) // set the minimum date that student can see
                .commit()
    }

    override fun getScreenName(): String {
        return HomeAbsencesFragment::class.java.simpleName
    }

    /**
     * Observed with the view lifecycle owner, like the observers in setupObservers, so it is
     * dropped when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // once data is loaded, update the notification badges in the parent's bottom tabs
        viewModel!!.successDataLoaded.observe(viewLifecycleOwner, Observer {
            // The is check also rules out null, so the cast cannot fail; the value 4 is passed to
            // the parent unchanged.
            if (null != parentFragment && parentFragment is CalendarFragment) {
                val parentFragment = parentFragment as CalendarFragment?
                parentFragment?.updateBottomTabNotificationBadges(
                        4
                )
            }
        })

    }


    /**
     * For example, "09" starts with '0', substring(1, 2) gives "9", and the result is 9; "11"
     * skips the branch and parses to 11. An empty string throws at month[0].
     */
    private fun monthConverter(month: String): Int { // to convert a two-digit month into a number ("02" will be 2, "11" will be 11)
        var month = month
        if (month[0] == '0') {
            month = month.substring(1, 2)
            return Integer.parseInt(month)
        }
        return Integer.parseInt(month)

    }

    /**
     * The !! makes this throw if the base class calls it before onCreateView has set homeBinding.
     */
    override fun getFragmentBinding(): View? {
        return homeBinding!!.root
    }

    /**
     * With true, the calendar is emptied and covered by skeletons while the data is fetched again;
     * with false, only a new load is requested.
     */
    override fun reloadDataInFragmentChild(showSkeleton: Boolean) {
        if (showSkeleton) {
            // show skeletons and reset the calendar while waiting for the latest data
            showSkeleton()
            showRecyclerViewSkeleton()
            absent!!.clear()
            late!!.clear()
            // Deselects the current selection, if any, before the decorators are dropped.
            calendarView!!.setDateSelected(calendarView!!.selectedDate, false)
            // removeDecorators drops every decorator, including NoSelectionDecorator and the
            // current-day one, so both are added back below. absentsDecorator and delaysDecorator
            // still point at the removed objects, and the next results call removeDecorator on
            // them before adding new ones.
            calendarView!!.removeDecorators()
            calendarView!!.invalidateDecorators()
            homeBinding!!.fragmentAbsentCalendarView.addDecorator(NoSelectionDecorator())
            setupCalendarView()
        } else {
            viewModel!!.loadAbsences(true)
        }
    }

    /**
     * Scoping to requireActivity gives the same CalendarViewModel instance to every fragment that
     * asks the same activity. As a side effect, the instance is also stored in viewModel.
     */
    override fun getBaseViewModel(): CalendarViewModel {
        viewModel = ViewModelProvider(requireActivity()).get(CalendarViewModel::class.java)
        return viewModel as CalendarViewModel
    }

}
