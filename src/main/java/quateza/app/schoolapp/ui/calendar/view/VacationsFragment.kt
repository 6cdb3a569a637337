/*
 * Draws the vacations tab from LiveData on the activity-scoped CalendarViewModel. onCreateView
 * inflates the binding, builds the list and its adapter, gives the view model a selected day,
 * starts loadVacations, and only then attaches listeners, observers and the calendar setup.
 * vacationsList turns into dots on the calendar, startDate and endDate bound its range, and
 * selectedVacationList fills the list. Taps on a day or month go back to the view model and return
 * through those same observers. Skeletons cover the calendar and list until data or a message
 * arrives.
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
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.prolificinteractive.materialcalendarview.ViolationsDecorator
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.EventsListAdapter
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentVacationsBinding
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.ui.calendar.viewModel.CalendarViewModel
import quateza.app.schoolapp.ui.custom.VerticalSpaceItemDecoration
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants

/**
 * The calendar's vacations tab: the school year's calendar with the vacation days marked, and the
 * vacations of the selected day below it. Its data lives in the activity's CalendarViewModel, which
 * the calendar tabs share.
 */
class VacationsFragment : BaseFragment() {

    private var binding: FragmentVacationsBinding? = null

    private var viewModel: CalendarViewModel? = null

    /**
     * Built in onCreateView from colorPrimaryLight. Color.rgb rebuilds it from red, green and blue
     * alone, so any alpha of the resource is dropped. Each new dot decorator receives this array.
     */
    private lateinit var color: IntArray

    /**
     * The one dot decorator currently on the calendar. It is kept so it can be removed before a
     * new one is added. It is null before the first data and after a skeleton reload.
     */
    private var vacationsDecorator: ViolationsDecorator? = null

    private var adapter: EventsListAdapter? = null

    /**
     * Reused rather than replaced: cleared and refilled on each vacationsList value and cleared on
     * a skeleton reload.
     */
    private val vacationDays = ArrayList<CalendarDay>()

    /**
     * The selected day's vacations as last given to the adapter. A null answer is stored as an
     * empty list.
     */
    private var dayVacations: List<Event> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vacations, container, false)

        // Only the colour's channels are used below, so the dots take this colour fully opaque.
        val c = ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight)
        color = intArrayOf(Color.rgb(Color.red(c), Color.green(c), Color.blue(c)))
        // requireActivity is the owner, not this fragment. With the fragment as owner, the tab
        // would get its own empty view model instead of the shared one.
        viewModel = ViewModelProvider(requireActivity()).get(CalendarViewModel::class.java)

        // The adapter starts on the empty dayVacations list and is refilled by the
        // selectedVacationList observer. viewModel!!.user!! throws if the shared view model holds
        // no user when the tab opens.
        setupRecyclerView()
        // Vacations are not the user's own, so the user id only keeps their rows from swiping.
        adapter = EventsListAdapter(
            requireContext(), dayVacations,
            R.drawable.ic_img_event_active, null, null, viewModel!!.user!!.id
        )
        binding!!.fragmentVacationsListRecyclerView.adapter = adapter

        // The tab opens on the day already selected in the calendar, or on today.
        if (viewModel!!.selectedDay == null) viewModel!!.selectedDay = CalendarDay.today()
        // selectedDay has a value by now, which setupCalendarView below reads with !!.
        viewModel!!.loadVacations()
        initializeListeners()
        // Observers attach after loading starts. LiveData hands an observer its latest value once
        // the owner is started, so an answer that arrives before this line is still shown.
        setupObservers()
        setupCalendarView()

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The calendar skeleton shows only while no vacation list is held. If the shared view
        // model already has data, for example when the user comes back to the tab, the skeleton is
        // skipped.
        if (viewModel?.vacationsList?.value == null) {
            setupSkeleton(binding!!.fragmentVacationsCalendarView)
        }
        setupRecyclerViewSkeletonScreen(binding!!.fragmentVacationsListRecyclerView)
    }

    private fun setupRecyclerView() {
        binding!!.fragmentVacationsListRecyclerView.layoutManager = LinearLayoutManager(context)
        // Leaves a 10-pixel gap below every row except the last.
        binding!!.fragmentVacationsListRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(10))
    }

    private fun setupCalendarView() {
        val calendarView = binding!!.fragmentVacationsCalendarView
        calendarView.setLeftArrow(R.drawable.ic_chevron_left_grey_24dp)
        calendarView.setRightArrow(R.drawable.ic_chevron_right_grey_24dp)
        calendarView.addDecorator(
            MySelectorDecorator(requireActivity(), R.drawable.calendar_selector)
        )
        // Reselects the day held by the shared view model, so the tab opens on the same day the
        // view model already holds.
        calendarView.setDateSelected(viewModel!!.selectedDay, true)
        calendarView.setWeekDayLabels(R.array.days_array)
        calendarView.setTitleMonths(R.array.month_array)
        setCurrentDayDecorator(viewModel!!.selectedDay!!)
    }

    private fun initializeListeners() {
        binding!!.fragmentVacationsCalendarView.setOnDateChangedListener(object : OnDateSelectedListener {
            override fun onDateSelected(
                materialCalendarView: MaterialCalendarView,
                calendarDay: CalendarDay,
                selected: Boolean
            ) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Calendar.Action.daySelection)
                // Hands the day to the shared view model with VACATION_MODE. The list below is not
                // touched here; it only changes through the selectedVacationList observer.
                viewModel!!.setSelectedDay(calendarDay, CalendarViewModel.VACATION_MODE)
                setCurrentDayDecorator(calendarDay)
            }
        })

        binding!!.fragmentVacationsCalendarView.setOnMonthChangedListener(object : OnMonthChangedListener {
            override fun onMonthChanged(widget: MaterialCalendarView?, calendarDay: CalendarDay) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Calendar.Action.monthSelection)
                // Paging the calendar passes false. A reload without a skeleton passes true for
                // the month in view.
                viewModel!!.onVacationsMonthChange(calendarDay, false)
            }
        })
    }

    private fun setupObservers() {
        // Every observer here is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not doubled when the view is recreated.
        viewModel?.vacationsList?.observe(viewLifecycleOwner, Observer { updateVacationDays(it) })

        // startDate and endDate arrive as date strings, which toCalendarDay cuts into year, month
        // and day.
        viewModel?.startDate?.observe(viewLifecycleOwner, Observer { setStartDate(it) })

        viewModel?.endDate?.observe(viewLifecycleOwner, Observer { setEndDate(it) })

        viewModel?.selectedVacationList?.observe(viewLifecycleOwner, Observer {
            dayVacations = it ?: ArrayList()
            adapter?.setEvents(dayVacations)
            // Both skeletons are hidden once a day's list arrives, even an empty one.
            hideSkeleton()
            hideRecyclerViewSkeleton()
        })

        // A message also ends loading, so an error does not leave either skeleton on screen.
        viewModel!!.showMessage.observe(viewLifecycleOwner, Observer {
            Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
            hideSkeleton()
            hideRecyclerViewSkeleton()
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered after onCreateView has returned, when viewLifecycleOwner is available.
        viewModel!!.successDataLoaded.observe(viewLifecycleOwner, Observer {
            // Badge index 6 marks the vacations tab as read in the parent's tab bar.
            (parentFragment as? CalendarFragment)?.updateBottomTabNotificationBadges(6)
        })
    }

    /**
     * Every day holding a vacation gets a dot; the previous dots are removed first, so days of an
     * earlier answer do not stay marked.
     */
    private fun updateVacationDays(vacations: List<Event>?) {
        // A null list leaves the current dots as they are.
        vacations ?: return
        vacationDays.clear()
        for (vacation in vacations) {
            // A vacation without a date is skipped instead of failing the whole update.
            val date = vacation.date ?: continue
            vacationDays.add(CalendarDay.from(date.year, date.monthOfYear, date.dayOfMonth))
        }
        if (vacationsDecorator != null) {
            binding!!.fragmentVacationsCalendarView.removeDecorator(vacationsDecorator!!)
        }
        vacationsDecorator = ViolationsDecorator(activity, color, vacationDays)
        binding!!.fragmentVacationsCalendarView.addDecorator(vacationsDecorator!!)
        // Only the calendar skeleton hides here. The list skeleton waits for selectedVacationList
        // or a message.
        hideSkeleton()
    }

    /**
     * Only today's cell gets the selected text colour; each call adds one more decorator.
     */
    private fun setCurrentDayDecorator(calendarDay: CalendarDay) {
        binding!!.fragmentVacationsCalendarView.addDecorator(
            CurrentDayDecorator(activity, calendarDay == CalendarDay.today())
        )
    }

    /**
     * Dates come as "yyyy-MM-dd".
     */
    private fun setStartDate(date: String) {
        // The calendar's builder-style state: the minimum date set in edit() applies only once
        // commit() runs.
        binding!!.fragmentVacationsCalendarView.state()
            .edit()
            .setMinimumDate(toCalendarDay(date))
            .commit()
    }

    private fun setEndDate(date: String) {
        binding!!.fragmentVacationsCalendarView.state()
            .edit()
            .setMaximumDate(toCalendarDay(date))
            .commit()
    }

    /**
     * Cuts year, month and day out of the string at the index constants and parses each part with
     * parseInt. A shorter string throws StringIndexOutOfBoundsException, and a non-digit part
     * throws NumberFormatException.
     */
    private fun toCalendarDay(date: String): CalendarDay =
        CalendarDay.from(
            Integer.parseInt(date.substring(Constants.YEAR_START_INDEX, Constants.YEAR_END_INDEX)),
            Integer.parseInt(date.substring(Constants.MONTH_START_INDEX, Constants.MONTH_END_INDEX)),
            Integer.parseInt(date.substring(Constants.DAY_START_INDEX, Constants.DAY_END_INDEX))
        )

    override fun getScreenName(): String {
        return VacationsFragment::class.java.simpleName
    }

    override fun getFragmentBinding(): View {
        return binding!!.root
    }

    /**
     * Without a skeleton the shown month is fetched again; with one, the calendar is cleared and
     * rebuilt while the parent reloads every tab's data.
     */
    override fun reloadDataInFragmentChild(showSkeleton: Boolean) {
        if (!showSkeleton) {
            viewModel!!.onVacationsMonthChange(binding!!.fragmentVacationsCalendarView.currentDate, true)
        } else {
            showSkeleton()
            showRecyclerViewSkeleton()
            // Deselects the shown day, then drops every decorator, the dots included.
            // setupCalendarView then adds back the selector and day decorators and reselects the
            // stored day.
            binding!!.fragmentVacationsCalendarView.setDateSelected(
                binding!!.fragmentVacationsCalendarView.selectedDate, false
            )
            binding!!.fragmentVacationsCalendarView.removeDecorators()
            // removeDecorators already took it off the calendar. Clearing it lets the next
            // vacationsList value add a fresh decorator without trying to remove this one.
            vacationsDecorator = null
            vacationDays.clear()
            setupCalendarView()
        }
    }

    override fun getBaseViewModel(): CalendarViewModel? {
        return viewModel
    }
}
