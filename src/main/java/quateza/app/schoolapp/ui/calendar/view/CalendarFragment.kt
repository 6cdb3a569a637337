/*
 * Runs a calendar screen with three tabs (absences, events and vacations) and swaps a child
 * fragment into one frame layout for each tab. The selected tab index lives in CalendarViewModel,
 * which is scoped to the activity, so it outlives this fragment's view. onCreateView inflates the
 * binding, gets the view models and wires the tab clicks. It then picks the first child from the
 * arguments, styles that tab, and asks the view model for header data and badge counts. Observers
 * added in onActivityCreated drive the student header and the badge counters on each tab.
 */
package quateza.app.schoolapp.ui.calendar.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prolificinteractive.materialcalendarview.CalendarDay
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentCalendarBinding
import quateza.app.schoolapp.network.models.notificationBadge.NotificationBadge
import quateza.app.schoolapp.network.models.notificationBadge.NotificationBadges
import quateza.app.schoolapp.network.models.notificationBadge.NotificationCalendarBadge
import quateza.app.schoolapp.ui.calendar.viewModel.CalendarViewModel
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.home.viewModel.MainViewModel
import quateza.app.schoolapp.ui.splashScreen.view_model.TargetActivity
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.toDateString

class CalendarFragment : BaseFragment() {

    /**
     * Set in onCreateView and shared with every fragment of the same activity; the many !! uses
     * below assume onCreateView has already run.
     */
    private var viewModel: CalendarViewModel? = null
    private var binding: FragmentCalendarBinding? = null
    private var mainViewModel: MainViewModel? = null

    /**
     * Returns null until onCreateView assigns viewModel.
     */
    override fun getBaseViewModel(): CalendarViewModel? =
        viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentCalendarBinding>(
            inflater, R.layout.fragment_calendar, container, false
        )
        // viewModel is assigned before super.onCreateView, so getBaseViewModel already returns it
        // during that call.
        viewModel = ViewModelProvider(requireActivity())
            .get(CalendarViewModel::class.java)
        super.onCreateView(inflater, container, savedInstanceState)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        setupClickListener()
        // navigateToFragment sets selectedTap before setColorOfSelectedItem reads it. On
        // recreation it does nothing, so the tab kept in the activity-scoped view model is styled
        // again, and the child fragment manager restores the previous child.
        navigateToFragment(savedInstanceState)
        setColorOfSelectedItem()
        viewModel!!.handleDisplayHeaderUserData()
        viewModel!!.loadNotificationBadgesCount()

        return binding?.root
    }

    /**
     * Runs only on first creation, and only if arguments exist. Priority: moveToEvents wins, then
     * a vacations module name, else absences. Example: moveToEvents=false with module
     * VACATIONS.moduleName opens VacationsFragment and sets selectedTap to 2.
     */
    private fun navigateToFragment(savedInstanceState: Bundle?) {
        val bundle = arguments
        if (bundle != null && savedInstanceState == null) {
            val calendarSelectedModule =
                bundle.getString("calendar_selected_module_key")
            if (bundle.getBoolean("moveToEvents")) {
                // Resets eventsList to null before the events child is created with the day string
                // taken from the arguments.
                viewModel?.eventsList?.value = null
                replaceFragment(EventsFragment.newInstance(bundle.getString("event_calendar_day_key")))
                viewModel!!.selectedTap = EVENT_TAB_POSITION
            } else if (calendarSelectedModule != null && calendarSelectedModule == TargetActivity.VACATIONS.moduleName) {
                replaceFragment(VacationsFragment())
                viewModel!!.selectedTap = VACATION_TAB_POSITION
            } else {
                // user must be non-null here, or the !! throws; teachers get a different absences
                // child than other users.
                if (viewModel!!.user!!.isTeacher) {
                    replaceFragment(TeacherAbsencesFragment())
                } else {
                    replaceFragment(HomeAbsencesFragment())
                }
                viewModel!!.selectedTap = ABSENT_TAB_POSITION
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
        // again with the next view.
        viewModel!!.headerListSizeLiveData!!.observe(viewLifecycleOwner, Observer { integer: Int ->
            handleShowHeaderLayout(integer)
        })
        viewModel!!.titleHeaderNameLiveData!!.observe(viewLifecycleOwner, Observer { s: String? ->
            setTitleHeaderName(s)
        })
        // Badge data comes from a shared LiveData object in the base package; a null value or a
        // missing calendar badge leaves the counters as they are.
        quateza.app.schoolapp.base.NotificationBadges.notificationBadges.observe(
            viewLifecycleOwner,
            Observer { notificationBadges: NotificationBadges? ->
                if (notificationBadges?.calendarNotificationBadge == null) return@Observer
                handleDisplayingNotificationBadgesTopTabs(notificationBadges.calendarNotificationBadge)
            }
        )
    }

    /**
     * The caller drops a null badge, so the !! on the argument holds on that path.
     */
    private fun handleDisplayingNotificationBadgesTopTabs(notificationCalendarBadge: NotificationCalendarBadge?) {
        /** Handle Absences Count */
        handleDisplayingNotificationBadgesTab(
            binding!!.textViewAbsencesNotificationCount,
            notificationCalendarBadge!!.violationBadges
        )

        /** Handle Events Count */
        handleDisplayingNotificationBadgesTab(
            binding!!.textViewEventsNotificationCount,
            notificationCalendarBadge.eventBadges
        )

        /** Handle Vacations Count */
        handleDisplayingNotificationBadgesTab(
            binding!!.textViewVacationsNotificationCount, notificationCalendarBadge.vacationBadges
        )
    }

    /**
     * A count of exactly 0 hides the counter. Any other count is formatted by DecimalFormatUtils
     * for the current context and shown.
     */
    private fun handleDisplayingNotificationBadgesTab(
        notificationBadgesTextView: TextView,
        notificationBadge: NotificationBadge
    ) {
        if (notificationBadge.count == 0) {
            notificationBadgesTextView.visibility = View.GONE
        } else {
            notificationBadgesTextView.text = DecimalFormatUtils.getNotificationCountFormat(
                requireContext(),
                notificationBadge.count
            )
            notificationBadgesTextView.visibility = View.VISIBLE
        }
    }

    /**
     * A null title keeps whatever name the header already shows.
     */
    private fun setTitleHeaderName(titleName: String?) {
        if (titleName == null) return
        binding!!.fragmentEventsStudentNameText.text = titleName
    }

    /**
     * 0 entries hide the header. 1 shows it without the select arrow and makes it not clickable. 2
     * or more show it and make it clickable; that branch does not change the arrow's visibility.
     */
    private fun handleShowHeaderLayout(headerListSize: Int) {
        when (headerListSize) {
            0 -> binding!!.fragmentEventsStudentNameHeader.visibility = View.GONE
            1 -> {
                binding!!.fragmentEventsStudentNameHeader.visibility = View.VISIBLE
                binding!!.fragmentEventsStudentSelectArrow.visibility = View.GONE
                binding!!.fragmentEventsStudentNameHeader.isClickable = false
            }
            else -> {
                binding!!.fragmentEventsStudentNameHeader.visibility = View.VISIBLE
                binding!!.fragmentEventsStudentNameHeader.isClickable = true
            }
        }
    }

    /**
     * Called from onCreateView once the binding exists, because every listener is set on a bound
     * view.
     */
    private fun setupClickListener() {
        setAbsentsTabClickListener()
        setEventsTabClickListener()
        setVacationsTabClickListener()
        setStudentHeaderClickListener()
    }

    private fun setAbsentsTabClickListener() {
        binding!!.fragmentEventsAbsentContainer.setOnClickListener {
            AnalyticsLogger.logEvent(
                AnalyticsEvent.Calendar.Action.absences
            )
            // Clicking the tab that is already selected only logs the analytics event. Otherwise
            // the old tab is unstyled, the index changes, the new tab is styled and the child is
            // replaced, in that order.
            if (viewModel!!.selectedTap != ABSENT_TAB_POSITION) {
                setColorOfUnselectedItem()
                viewModel!!.selectedTap = ABSENT_TAB_POSITION
                setColorOfSelectedItem()
                replaceFragment(
                    if (viewModel!!.user!!.isTeacher) TeacherAbsencesFragment()
                    else HomeAbsencesFragment()
                )
            }
        }
    }

    private fun setEventsTabClickListener() {
        binding!!.fragmentEventsEventsContainer.setOnClickListener {
            AnalyticsLogger.logEvent(
                AnalyticsEvent.Calendar.Action.events
            )
            if (viewModel!!.selectedTap != EVENT_TAB_POSITION) {
                setColorOfUnselectedItem()
                viewModel!!.selectedTap = EVENT_TAB_POSITION
                setColorOfSelectedItem()
                replaceFragment(EventsFragment.newInstance(CalendarDay.today().toDateString()))
            }
        }
    }

    private fun setVacationsTabClickListener() {
        binding!!.fragmentEventsVacationsContainer.setOnClickListener {
            AnalyticsLogger.logEvent(
                AnalyticsEvent.Calendar.Action.vacations
            )
            if (viewModel!!.selectedTap != VACATION_TAB_POSITION) {
                setColorOfUnselectedItem()
                viewModel!!.selectedTap = VACATION_TAB_POSITION
                setColorOfSelectedItem()
                replaceFragment(VacationsFragment())
            }
        }
    }

    /**
     * The header is only clickable when more than one entry exists (see handleShowHeaderLayout).
     */
    private fun setStudentHeaderClickListener() {
        binding!!.fragmentEventsStudentNameHeader.setOnClickListener {
            AnalyticsLogger.logEvent(
                AnalyticsEvent.Calendar.Action.topSelector
            )
            // A detached fragment has no activity, so the click is ignored. Otherwise the host is
            // cast to MainActivity, which must be that type.
            if (activity == null) {
                return@setOnClickListener
            }
            (activity as MainActivity?)!!.openStudentsNameDialog()
        }
    }


    /**
     * Reads the current selectedTap, so it must run before the index is changed. An index outside
     * 0..2 matches no branch and changes nothing.
     */
    private fun setColorOfUnselectedItem() {
        when (viewModel!!.selectedTap) {
            ABSENT_TAB_POSITION -> setAbsentTabStyle(false)
            EVENT_TAB_POSITION -> setEventsTabStyle(false)
            VACATION_TAB_POSITION -> setVacationsTabStyle(false)
        }
    }

    /**
     * Styling a tab as selected also sets calendarType in the view model through the set*TabStyle
     * methods.
     */
    private fun setColorOfSelectedItem() {
        when (viewModel!!.selectedTap) {
            ABSENT_TAB_POSITION -> setAbsentTabStyle(true)
            EVENT_TAB_POSITION -> setEventsTabStyle(true)
            VACATION_TAB_POSITION -> setVacationsTabStyle(true)
        }
    }

    /**
     * Only the selected case writes calendarType. Unselecting leaves it set until the next
     * selected tab overwrites it.
     */
    private fun setAbsentTabStyle(isSelected: Boolean) {
        binding!!.fragmentEventsAbsentContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.calendar_tab_cardView_background_selected else R.color.calendar_tab_cardView_background_unselected
            )
        )
        binding!!.fragmentEventsAbsentText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.calendar_tab_cardView_text_selected else R.color.calendar_tab_cardView_text_unselected
            )
        )
        if (isSelected) {
            viewModel!!.calendarType = CalendarViewModel.CalendarType.ABSENCES
        }
    }

    /**
     * Same pattern as setAbsentTabStyle; the selected case sets calendarType to EVENTS.
     */
    private fun setEventsTabStyle(isSelected: Boolean) {
        binding!!.fragmentEventsEventsContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.calendar_tab_cardView_background_selected else R.color.calendar_tab_cardView_background_unselected
            )
        )
        binding!!.fragmentEventsEventText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.calendar_tab_cardView_text_selected else R.color.calendar_tab_cardView_text_unselected
            )
        )
        if (isSelected) {
            viewModel!!.calendarType = CalendarViewModel.CalendarType.EVENTS
        }
    }

    /**
     * Same pattern again; the selected case sets calendarType to VACATIONS.
     */
    private fun setVacationsTabStyle(isSelected: Boolean) {
        binding!!.fragmentEventsVacationsContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.calendar_tab_cardView_background_selected else R.color.calendar_tab_cardView_background_unselected
            )
        )

        binding!!.fragmentEventsVacationsText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.calendar_tab_cardView_text_selected else R.color.calendar_tab_cardView_text_unselected
            )
        )

        if (isSelected) {
            viewModel!!.calendarType = CalendarViewModel.CalendarType.VACATIONS
        }
    }

    /**
     * replace removes whatever child is in the frame. commit is asynchronous, so
     * getCurrentFragment may still return the old child right after this call.
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(binding!!.fragmentEventsFrameLayout.id, fragment)
        transaction.commit()
    }

    override fun getScreenName() = CalendarFragment::class.java.simpleName

    /**
     * Throws if called before onCreateView sets the binding.
     */
    override fun getFragmentBinding(): View = binding!!.root

    /**
     * With showSkeleton it resets the selected day to today for the events tab index and reloads
     * events, absences (the teacher or student variant) and vacations, whatever tab is open. It
     * then lets the current child reload and finally refreshes the header. Without showSkeleton
     * only the child reloads.
     */
    override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
        if (showSkeleton) {
            viewModel!!.setSelectedDay(CalendarDay.today(), EVENT_TAB_POSITION)
            viewModel!!.loadEvents()
            if (viewModel!!.user!!.isTeacher) {
                viewModel!!.loadTeacherAbsences(false)
            } else {
                viewModel!!.loadAbsences(false)
            }
            viewModel!!.loadVacations()
        }
        // Needs a child in the frame; the !! throws if none has been attached yet.
        getCurrentFragment()!!.reloadDataInFragmentChild(showSkeleton)
        if (showSkeleton) {
            viewModel!!.handleDisplayHeaderUserData()
        }
    }

    /**
     * Returns null when the frame holds no child; a child that is not a BaseFragment makes the
     * cast throw.
     */
    private fun getCurrentFragment(): BaseFragment? {
        return childFragmentManager.findFragmentById(binding!!.fragmentEventsFrameLayout.id)
                as BaseFragment?
    }

    /**
     * Forwards the tab position to MainViewModel; before onCreateView mainViewModel is null and
     * the call does nothing.
     */
    fun updateBottomTabNotificationBadges(tabPosition: Int) {
        mainViewModel?.handleOnDataFinished(tabPosition)
    }

    companion object {
        /**
         * These indexes are the only values stored in selectedTap and matched by the style and
         * click branches.
         */
        private const val ABSENT_TAB_POSITION = 0
        private const val EVENT_TAB_POSITION = 1
        private const val VACATION_TAB_POSITION = 2

        /**
         * The bundle keys here must match the ones navigateToFragment reads. A null
         * calendarSelectedModule with moveToEvents=false opens the absences tab.
         */
        fun newInstance(
            moveToEvents: Boolean,
            calendarSelectedModule: String?,
            calendarDayFormat: String?,
        ): BaseFragment {
            val fragment = CalendarFragment()
            val bundle = Bundle()
            bundle.putBoolean("moveToEvents", moveToEvents)
            bundle.putString("event_calendar_day_key", calendarDayFormat)
            bundle.putString("calendar_selected_module_key", calendarSelectedModule)
            fragment.arguments = bundle
            return fragment
        }
    }
}
