/*
 * Shows a month calendar that marks days with events, plus a swipeable list of events for the
 * selected day, all fed by a CalendarViewModel shared through the host activity. onCreateView
 * builds the list and adapter, stores the optional day argument in the view model, requests
 * events, then registers listeners and observers before it configures the calendar. LiveData
 * drives the screen: eventsList marks days, selectedEventList refills the adapter, startDate and
 * endDate bound the calendar range, and other streams drive toasts, the progress dialog, editing
 * and a delete notice. Calendar taps and month swipes go back to the view model, and add or edit
 * activities started for result trigger a reload when they return successfully.
 */
package quateza.app.schoolapp.ui.calendar.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CurrentDayDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.MySelectorDecorator
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.prolificinteractive.materialcalendarview.ViolationsDecorator
import org.joda.time.DateTime
import org.threeten.bp.LocalDate
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.EventsListAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.databinding.FragmentEventsBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.EventsResponse
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.ui.calendar.viewModel.CalendarViewModel
import quateza.app.schoolapp.ui.custom.VerticalSpaceItemDecoration
import quateza.app.schoolapp.utils.setComponentStateEnabled
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.DialogUtils

/**
 * The constructor is private, so instances come from newInstance, which puts the day key into the
 * arguments that parseIntentData later reads.
 */
class EventsFragment private constructor() : BaseFragment() {

    private var binding: FragmentEventsBinding? = null

    private var recyclerView: RecyclerView? = null

    private var viewModel: CalendarViewModel? = null

    /**
     * Holds one colour, passed to ViolationsDecorator; it is built in onCreateView and must exist
     * before the first eventsList update.
     */
    private lateinit var color: IntArray

    private var violationsDecorator: ViolationsDecorator? = null

    private var adapter: EventsListAdapter? = null

    /**
     * Days that have at least one event; rebuilt from scratch on every eventsList update and
     * handed to the marking decorator.
     */
    private var events: ArrayList<CalendarDay>? = null


    /**
     * The list shown by the adapter; each selectedEventList emission replaces this reference and
     * pushes it to the adapter through setEvents.
     */
    private lateinit var monthEvents: MutableList<Event>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_events, container, false)
        recyclerView = binding?.fragmentEventListRecyclerView

        val c = ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight)
        // Color.rgb rebuilds the colour from its red, green and blue parts with full alpha, so any
        // transparency in colorPrimaryLight is dropped.
        color = intArrayOf(Color.rgb(Color.red(c), Color.green(c), Color.blue(c)))
        // Scoped to the activity, so the same view model instance and its cached LiveData values
        // outlive this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get<CalendarViewModel>(CalendarViewModel::class.java!!)
        events = ArrayList()
        setupRecyclerView()
        monthEvents = ArrayList()
        // The two lambdas let list rows hide and re-show the add button; viewModel.user must
        // already be set, or the !! throws here.
        adapter = EventsListAdapter(requireContext(), monthEvents,
            R.drawable.ic_img_event_active, { hideFloatingButton() },{ showFloatingButton() }, viewModel!!.user!!.id)
        recyclerView!!.adapter = adapter
        // Order matters: parseIntentData sets selectedDay, which setupCalendarView later reads
        // with !!, so it must run before the calendar setup.
        parseIntentData()
        viewModel!!.loadEvents()
        loadRecyclerView()
        initializeListeners()
        setupObservers()
        setupCalendarView()

        return binding?.root
    }

    // Visible only for a teacher who has a classroom subject selected
    private fun getAddEventFloatingButtonVisibility(): Int {
        // isTeacher true gives not() false, orFalse false, negated true; isTeacher false gives the
        // reverse and hides the button. A null isTeacher also yields true, leaving the subject
        // check to decide, and a null user fails that check.
        return if (!viewModel!!.user?.isTeacher?.not().orFalse() && viewModel!!.user?.classroomSubjectSelected != null) {
            View.VISIBLE
        } else View.GONE
    }

    private fun parseIntentData() {
        // A missing key or a null value selects today; otherwise the string must be in LocalDate's
        // ISO yyyy-MM-dd form, or parse throws.
        arguments?.getString("event_calendar_day_key") ?: run {
            viewModel!!.setSelectedDay(CalendarDay.today(), 1)
            return
        }
        viewModel!!.setSelectedDay(
            CalendarDay.from(
                LocalDate.parse(
                    arguments?.getString(
                        "event_calendar_day_key"
                    )
                )
            ), 1
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The calendar placeholder appears only when the shared view model has no event list yet,
        // so returning to this screen with cached data skips it.
        if (viewModel?.eventsList?.value == null){
            setupSkeleton(binding!!.fragmentEventCalendarView)
        }
        binding!!.addFloatingButton.visibility = getAddEventFloatingButtonVisibility()
        setupRecyclerViewSkeletonScreen(binding!!.fragmentEventListRecyclerView)
    }

    private fun setupCalendarView() {
        binding!!.fragmentEventCalendarView.setLeftArrow(R.drawable.ic_chevron_left_grey_24dp)
        binding!!.fragmentEventCalendarView.setRightArrow(R.drawable.ic_chevron_right_grey_24dp)

        binding!!.fragmentEventCalendarView.addDecorator(CurrentDayDecorator(activity, true))

        // Needs selectedDay to be non-null, which parseIntentData guarantees when it runs first in
        // onCreateView.
        viewModel!!.forceSendRequest(viewModel?.selectedDay!!, 1)

        binding!!.fragmentEventCalendarView.addDecorator(
            MySelectorDecorator(
                requireActivity(),
                R.drawable.calendar_selector
            )
        )
        // Highlights the stored day in the widget so the selection survives view recreation.
        binding!!.fragmentEventCalendarView.setDateSelected(viewModel!!.selectedDay, true)
        binding!!.fragmentEventCalendarView.setWeekDayLabels(R.array.days_array)
        binding!!.fragmentEventCalendarView.setTitleMonths(R.array.month_array)

        viewModel!!.setSelectedDay(viewModel!!.selectedDay!!, 1)

        setCurrentDayDecorator(viewModel?.selectedDay!!)
    }

    fun initializeListeners() {
        binding!!.fragmentEventCalendarView.setOnDateChangedListener(object: OnDateSelectedListener
        {
            // A day tap closes any swiped-open row first, then updates the view model and the
            // current-day marker; getAdapter must not return null here.
            override fun onDateSelected(materialCalendarView: MaterialCalendarView, calendarDay: CalendarDay, selected: Boolean) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Calendar.Action.daySelection)
                getAdapter()!!.closeAllSwipe()
                viewModel!!.setSelectedDay(calendarDay, 1)
                setCurrentDayDecorator(calendarDay)
            }

        })


        binding!!.fragmentEventCalendarView.setOnMonthChangedListener(object : OnMonthChangedListener {
            override fun onMonthChanged(widget: MaterialCalendarView?, calendarDay: CalendarDay) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Calendar.Action.monthSelection)
                // Month swipes pass false, while reloadDataInFragmentChild passes true for the
                // same call.
                viewModel!!.onEventsMonthChange(calendarDay, false)
            }
        })

        binding!!.addFloatingButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Without a connection the tap does nothing here; any message to the user comes
                // from the view model.
                if (!viewModel!!.checkIfThereIsInternet()) {
                    return
                }
                binding!!.fragmentEventListRecyclerView.isFocusable = false
                // The activity component is enabled by name before it is launched.
                requireActivity().setComponentStateEnabled(
                    "ui.calendar.view.AddEventActivity",
                    true
                )
                val intent = Intent(activity, AddEventActivity::class.java)
                // Uses the selected month, or today when none is set, and sends the first and last
                // day of that month; a 30-day month gives day 1 and day 30, a non-leap February
                // gives day 1 and day 28.
                val startDateTime: DateTime = DateUtils.convertCalendarDayToDateTime(
                    if (viewModel!!.selectedMonth == null) CalendarDay.today()
                    else viewModel!!.selectedMonth!!
                )
                val startDate = startDateTime.dayOfMonth().withMinimumValue()
                val endDate = startDateTime.dayOfMonth().withMaximumValue()
                intent.putExtra("start_date", DateUtils.getFormatDateYearMonthDay(startDate))
                intent.putExtra("end_date", DateUtils.getFormatDateYearMonthDay(endDate))
                startActivityForResult(intent, ADD_EVENT_ACTIVITY_REQUEST_CODE)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Add and edit share one request code, so either result reloads the list; only the
        // presence of an EventsResponse extra is checked, its content is not used.
        if (requestCode == ADD_EVENT_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("events_response") as? EventsResponse)?.let { viewModel?.onEventsListChanged()
            }
        }
    }

    private fun setCurrentDayDecorator(calendarDay: CalendarDay) {
        // The flag is true only when day, month and year all equal today's date.
        if (calendarDay.month == CalendarDay.today().month
            && calendarDay.year == CalendarDay.today().year
            && calendarDay.day == CalendarDay.today().day) {

            binding!!.fragmentEventCalendarView.addDecorator(CurrentDayDecorator(activity, true))
        } else {
            binding!!.fragmentEventCalendarView.addDecorator(CurrentDayDecorator(activity, false))
        }
    }

    fun setupObservers() {
        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again on the next onCreateView.
        viewModel?.eventsList?.observe(viewLifecycleOwner, Observer { updateEventList(it) })

        viewModel?.startDate?.observe(viewLifecycleOwner, Observer{ setStartDate(it) })

        viewModel?.endDate?.observe(viewLifecycleOwner, Observer{ setEndDate(it) })

        // Any message also ends both placeholders, so a failed load does not leave skeletons on
        // screen.
        viewModel!!.showMessage.observe(viewLifecycleOwner, Observer {
            Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
            hideSkeleton()
            hideRecyclerViewSkeleton()
        })

        viewModel?.selectedEventList?.observe(viewLifecycleOwner, Observer{

            // The cast does not copy, so monthEvents is the same list object held by the LiveData;
            // clearing it in reloadDataInFragmentChild also empties that value.
            monthEvents = it as MutableList<Event>
            loadRecyclerView()
            hideSkeleton()
            hideRecyclerViewSkeleton()
        })

        // The emitted value is a position in the current selectedEventList.
        viewModel!!.startEditActivity.observe(viewLifecycleOwner, Observer { startEditActivity(it) })

        viewModel!!.loadingDialogLiveEvent.observe(viewLifecycleOwner, Observer {
            val activity = activity as? BaseActivity
            // The dialog is kept on the host activity so code outside this screen can dismiss it.
            // Without a BaseActivity host, nothing is shown. A dialog shown earlier is dismissed
            // first so it does not stay on screen unreachable.
            if (it) {
                activity?.progressDialog?.dismiss()
                activity?.progressDialog = DialogUtils.showProgressDialog(context, getString(R.string.loading))
            }
            else activity?.progressDialog?.dismiss()
        })

        // The emitted value is ignored; each emission just shows the notice.
        viewModel!!.startDeleteConfirmationDialog.observe(viewLifecycleOwner, Observer{
            buildDeleteConfirmationDialog()
        })
    }

    private fun startEditActivity(position: Int) {
        requireActivity().setComponentStateEnabled(
            "ui.calendar.view.EditEventActivity",
            true
        )
        val intent = Intent(activity, EditEventActivity::class.java)
        // Position indexes the current selectedEventList value; an out-of-range index throws,
        // while a null list puts a null extra.
        intent.putExtra("event_object", viewModel?.selectedEventList?.value?.get(position))
        // Unlike the add path, selectedMonth is passed without a fallback to today.
        val startDateTime: DateTime = DateUtils.convertCalendarDayToDateTime(viewModel!!.selectedMonth)
        val startDate = startDateTime.dayOfMonth().withMinimumValue()
        val endDate = startDateTime.dayOfMonth().withMaximumValue()
        intent.putExtra("start_date", DateUtils.getFormatDateYearMonthDay(startDate))
        intent.putExtra("end_date", DateUtils.getFormatDateYearMonthDay(endDate))
        startActivityForResult(intent, ADD_EVENT_ACTIVITY_REQUEST_CODE)
    }

    /**
     * The string is cut at fixed Constants offsets into year, month and day; each slice must be
     * numeric, or parseInt throws NumberFormatException.
     */
    private fun setEndDate(it: String){
        binding!!.fragmentEventCalendarView.state()
            .edit()
            .setMaximumDate(
                CalendarDay.from(
                    Integer.parseInt(it.substring(Constants.YEAR_START_INDEX, Constants.YEAR_END_INDEX)),
                    monthConverter(it.substring(Constants.MONTH_START_INDEX, Constants.MONTH_END_INDEX)),
                    Integer.parseInt(it.substring(Constants.DAY_START_INDEX, Constants.DAY_END_INDEX))
                )
            )
            .commit()
    }

    /**
     * Same parsing as setEndDate; the result is the earliest day the calendar lets the user reach.
     */
    private fun setStartDate(it: String){
        binding!!.fragmentEventCalendarView.state()
            .edit()
            .setMinimumDate(
                CalendarDay.from(
                    Integer.parseInt(it.substring(Constants.YEAR_START_INDEX, Constants.YEAR_END_INDEX)),
                    monthConverter(it.substring(Constants.MONTH_START_INDEX, Constants.MONTH_END_INDEX)),
                    Integer.parseInt(it.substring(Constants.DAY_START_INDEX, Constants.DAY_END_INDEX))
                )
            )
            .commit()
    }

    private fun updateEventList(eventsResponse: List<Event>?) {
        // A null list is ignored and leaves the current marks in place.
        eventsResponse ?: return

        events!!.clear()

        for (i in 0 until eventsResponse.size) {
            // Each event date's string form is sliced with the same offsets as the range dates, so
            // they must share one layout.
            val month = monthConverter(eventsResponse[i].date.toString().substring(Constants.MONTH_START_INDEX, Constants.MONTH_END_INDEX))
            events!!.add(
                CalendarDay.from(
                    Integer.parseInt(eventsResponse[i].date.toString().substring(Constants.YEAR_START_INDEX, Constants.YEAR_END_INDEX)),
                    month,
                    Integer.parseInt(eventsResponse[i].date.toString().substring(Constants.DAY_START_INDEX, Constants.DAY_END_INDEX))
                )
            )
        }

        // The old decorator is removed before a new one is added, so marks from a previous list do
        // not pile up on the calendar.
        if (violationsDecorator != null) binding!!.fragmentEventCalendarView.removeDecorator(violationsDecorator!!)
        violationsDecorator = ViolationsDecorator(
            activity, color, events
        )
        binding!!.fragmentEventCalendarView.addDecorator(violationsDecorator!!)

        hideSkeleton()

    }

    /**
     * Shows an information dialog with one button that only dismisses it; the second button is
     * hidden.
     */
    private fun buildDeleteConfirmationDialog() {
        val builder = AlertDialog.Builder(context)
        val binding: DialogLayoutBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_layout,
                null,
                false
            )
        val fragmentBinding: FragmentEventsBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_events,
                null,
                false
            )
        builder.setView(binding.root)
        val dialog = builder.create()
        binding.alertLayoutTitleTv.text = getString(R.string.event_delete_confirm)
        binding.dialogLayoutMessageTv.text = getString(R.string.event_deleted)
        binding.dialogLayoutButton1Btn.text = getString(R.string.done)
        binding.dialogLayoutButton1Btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
            }
        })
        binding.dialogLayoutButton2Btn.visibility = View.GONE
        // Outside touches are ignored, so the dialog closes only through the button or back
        // navigation.
        dialog.setCanceledOnTouchOutside(false)
        // The window background is made transparent so only the inflated layout's own background
        // shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = linearLayoutManager
        recyclerView!!.addItemDecoration(VerticalSpaceItemDecoration(10))
    }

    private fun loadRecyclerView() {
        adapter?.let { it.setEvents(monthEvents) }
    }

    /**
     * The button is set to INVISIBLE rather than GONE, which is what showFloatingButton checks
     * for.
     */
    private fun hideFloatingButton() {
        val animationFadeOut: Animation =
            AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        binding!!.addFloatingButton.startAnimation(animationFadeOut)
        binding!!.addFloatingButton.visibility = View.INVISIBLE
    }

    private fun showFloatingButton() {
        // Only a button hidden by hideFloatingButton fades back in; a button that is GONE because
        // the user may not add events stays hidden.
        if (binding!!.addFloatingButton.visibility == View.INVISIBLE) {
            val animationFadeOut: Animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            binding!!.addFloatingButton.startAnimation(animationFadeOut)
            binding!!.addFloatingButton.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs only when the parent fragment is a CalendarFragment; the constant 5 is passed on
        // unchanged.
        viewModel!!.successDataLoaded.observe(viewLifecycleOwner, Observer {
            if (parentFragment != null && parentFragment is CalendarFragment) {
                val calendarFragment = parentFragment as CalendarFragment?
                calendarFragment?.updateBottomTabNotificationBadges(5)
            }
        })
    }

    /**
     * Strips one leading zero: "03" becomes "3" and then 3, while "11" parses directly to 11. An
     * empty string throws on string[0].
     */
    private fun monthConverter(string: String): Int {
        return if (string[0] == '0') {
            Integer.parseInt(string.substring(1, 2))
        } else {
            Integer.parseInt(string)
        }
    }

    fun getAdapter(): EventsListAdapter? {
        return adapter
    }

    fun setAdapter(adapter: EventsListAdapter?) {
        this.adapter = adapter
    }

    companion object {
        /**
         * Shared by the add and edit launches, so onActivityResult treats both the same.
         */
        private const val ADD_EVENT_ACTIVITY_REQUEST_CODE = 0

        @JvmStatic
        fun newInstance(calendarDayFormat: String?): BaseFragment {
            val fragment = EventsFragment()
            val args = Bundle()
            args.putString("event_calendar_day_key", calendarDayFormat)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String {
        return EventsFragment::class.java.simpleName
    }

    /**
     * Valid only after onCreateView has set binding; earlier calls throw.
     */
    override fun getFragmentBinding(): View {
        return binding!!.root
    }

    override fun reloadDataInFragmentChild(showSkeleton: Boolean) {
        // false keeps the current UI and asks the view model to reload the month shown in the
        // widget, passing true for the flag.
        if(!showSkeleton) viewModel!!.onEventsMonthChange(binding!!.fragmentEventCalendarView.currentDate, true)
        else{
            showSkeleton()
            showRecyclerViewSkeleton()
            // Clears the selection and every decorator, including the event marks, then
            // setupCalendarView adds the decorators back, forces a new request and reselects the
            // stored day.
            binding!!.fragmentEventCalendarView.setDateSelected(binding!!.fragmentEventCalendarView.selectedDate, false)
            binding!!.fragmentEventCalendarView.removeDecorators()
            monthEvents.clear()
            setupCalendarView()
            events!!.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        // When isZoomMeetingStarting is set and the host's progress dialog is still showing on
        // return, the view model is asked to hide that loading state.
        if(viewModel?.isZoomMeetingStarting.orFalse() && (activity as? BaseActivity)?.progressDialog?.isShowing.orFalse())
            viewModel?.hideZoomMeetingProgressLoading()
    }

    /**
     * Returns null until onCreateView has fetched the view model.
     */
    override fun getBaseViewModel(): CalendarViewModel? {
        return viewModel
    }
}
