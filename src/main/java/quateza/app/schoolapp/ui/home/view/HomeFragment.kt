/*
 * Builds the home tab of the main screen. onCreateView inflates the layout, takes the
 * activity-scoped view model, sets up the horizontal tab and card lists, covers the card lists
 * with shimmering placeholders and then asks the view model to load. Each module's LiveData comes
 * back through setupObservers, where a handler hides that section's placeholder, gives the list to
 * its adapter, shows or hides the section, scrolls to the first card if a reload asked for it, and
 * rechecks the single empty message. Card taps go through the view model, which answers with
 * navigation LiveData that this fragment turns into activity starts. Screens started for a result
 * report back in onActivityResult, which updates badges or reloads. The setup calls in
 * onCreateView must run before any observer fires, since the handlers assert the binding and the
 * adapters with !!.
 */
package quateza.app.schoolapp.ui.home.view

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.prolificinteractive.materialcalendarview.CalendarDay

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.EventsAdapter
import quateza.app.schoolapp.adapters.HomeMainTabsAdapter
import quateza.app.schoolapp.adapters.files.FilesAdapter
import quateza.app.schoolapp.adapters.quiz.AssessmentCardAdapter
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentHomeBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.getExamsIntent
import quateza.app.schoolapp.getFilesIntent
import quateza.app.schoolapp.getGalleryIntent
import quateza.app.schoolapp.getHomeworkDetailsIntent
import quateza.app.schoolapp.getHomeworkIntent
import quateza.app.schoolapp.getVotesIntent
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.MessageInbox
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.home.HomeTab
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.ui.custom.HorizontalHomeworkCardSpaceDecoration
import quateza.app.schoolapp.ui.custom.HorizontalModuleCardSpaceDecoration
import quateza.app.schoolapp.ui.examDetails.view.activity.ClosedExamDetailsActivity
import quateza.app.schoolapp.ui.examDetails.view.activity.OpenedExamDetailsActivity
import quateza.app.schoolapp.ui.filesScreen.view.VideoPlayerActivity
import quateza.app.schoolapp.ui.groupsScreen.GroupsActivity
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel
import quateza.app.schoolapp.ui.homework.view.ItemHomeworkCardViewHolder
import quateza.app.schoolapp.ui.messageThread.view.MessageThreadActivity
import quateza.app.schoolapp.ui.notifications.view.NotificationListActivity
import quateza.app.schoolapp.ui.splashScreen.view_model.TargetActivity
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.openExternalViewableApp
import quateza.app.schoolapp.utils.toDateString

/**
 * The home tab of the main screen: the module tabs with their badges, the latest announcement,
 * and the latest homework, assessments, files and upcoming events, each opening its own screen.
 * Its data lives in the activity's HomeViewModel, which the cards' adapters share.
 */
class HomeFragment : BaseFragment() {

    /**
     * Set in onCreateView, and every later use asserts it with !!, so the methods that touch it
     * can only run after the view has been inflated.
     */
    private var binding: FragmentHomeBinding? = null

    /**
     * Assigned in onCreateView from the activity's ViewModelProvider. The receiver, isTeacher and
     * the result handling read it with ?. because they can run while it is still null.
     */
    private var viewModel: HomeViewModel? = null

    /**
     * setHomeTabs replaces this adapter instead of updating it, and the tab position observer
     * notifies whichever adapter is current at the time.
     */
    private var homeTabsAdapter: HomeMainTabsAdapter? = null
    /**
     * Each card adapter is made once per view in setupCardsRecyclerViews and reused across
     * reloads, and the skeletons wrap these same adapters.
     */
    private var homeworkAdapter: HomeworkCardsAdapter? = null
    private var assessmentsAdapter: AssessmentCardAdapter? = null
    private var filesAdapter: FilesAdapter? = null
    private var eventsAdapter: EventsAdapter? = null

    /**
     * Set by setupSkeletons. The assessments one stays null for teachers, so the ?.hide call in
     * onAssessmentsLoaded does nothing for them.
     */
    private var homeworkSkeleton: SkeletonScreen? = null
    private var assessmentsSkeleton: SkeletonScreen? = null
    private var filesSkeleton: SkeletonScreen? = null
    private var eventsSkeleton: SkeletonScreen? = null

    /**
     * The module whose screen was opened last, so its badge can be cleared when it comes back
     * read.
     */
    private var openedModuleName: String? = null

    /**
     * The request codes tell onActivityResult which screen answered. Module screens and the
     * notification list share one branch there, and homework details and open exams each have
     * their own.
     */
    companion object {
        private const val MODULE_SCREEN_REQUEST_CODE = 1
        private const val HOMEWORK_DETAILS_REQUEST_CODE = 2
        private const val OPEN_EXAM_REQUEST_CODE = 3
        private const val NOTIFICATIONS_REQUEST_CODE = 4

        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * A file card's download finishing is matched by the view model to the card that asked for
     * it, and the file then opens.
     */
    private val fileDownloadManagerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The download manager's completion broadcast goes to the view model together with the
        // current files list. If the view model has not been assigned yet, the broadcast is
        // dropped.
        override fun onReceive(context: Context, intent: Intent) {
            viewModel?.handleFileReceiver(intent, viewModel?.getFilesResponse())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered in onCreate rather than with the view, so a download that
        // finishes while only the view is gone still reaches the view model.
        requireActivity().registerReceiver(
            fileDownloadManagerReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onDestroy() {
        // Unregistering pairs with the registration in onCreate. Unregistering a receiver that is
        // not registered throws, so the two calls must stay matched.
        requireActivity().unregisterReceiver(fileDownloadManagerReceiver)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // Scoped to the activity: the main screen, the card adapters and this fragment share it.
        viewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // This runs after binding and viewModel are assigned, so getFragmentBinding and
        // getBaseViewModel already have values to return.
        super.onCreateView(inflater, container, savedInstanceState)

        // The tabs are built before setupTabsRecyclerView reads homeTabList. If the list were
        // still null, setHomeTabs would return early and the tab list would have no adapter.
        viewModel!!.setupHomeTabs()
        setupTabsRecyclerView()
        setupCardsRecyclerViews()
        setupClickListeners()
        setupObservers()
        // The pull to refresh of this tab reloads every module.
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            // false is passed so that no placeholders cover the lists, because the pull indicator
            // already shows that a load is running.
            viewModel!!.isRefreshing = true
            reloadDataInFragmentParent(false)
        }

        setupSkeletons()
        // Loading starts after the placeholders are up. LiveData that already holds values from an
        // earlier view delivers them once this view starts, which hides the placeholders at once.
        viewModel!!.loadData()

        return binding?.root
    }

    private fun setupTabsRecyclerView() {
        binding!!.fragmentHomeTabsRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // getDimension returns pixels as a float, and toInt truncates it, so for example 12.6
        // becomes 12.
        binding!!.fragmentHomeTabsRecyclerView.addItemDecoration(
            HorizontalModuleCardSpaceDecoration(
                resources.getDimension(R.dimen._12sdp).toInt(),
                resources.getDimension(R.dimen._4sdp).toInt()
            )
        )
        setHomeTabs()
    }

    /**
     * The view model builds a new tab list when the settings change, so the adapter is made again
     * for the list it holds now.
     */
    private fun setHomeTabs() {
        // While the view model has no tab list, this returns before touching the adapter or the
        // bell badge, so both keep their previous state.
        val homeTabList = viewModel!!.homeTabList ?: return
        homeTabsAdapter = HomeMainTabsAdapter(homeTabList, requireActivity())
        binding!!.fragmentHomeTabsRecyclerView.adapter = homeTabsAdapter
        // The bell badge sits outside the tab list, so it is refreshed separately whenever the
        // tabs are rebuilt.
        setNotificationListCount()
    }

    private fun setupCardsRecyclerViews() {
        homeworkAdapter = HomeworkCardsAdapter()
        assessmentsAdapter = AssessmentCardAdapter(requireActivity())
        filesAdapter = FilesAdapter(requireActivity())
        eventsAdapter = EventsAdapter(requireActivity())

        // All four card lists share the same horizontal layout and spacing and differ only in
        // their adapter.
        setupCardsRecyclerView(binding!!.fragmentHomeHomeworkRecyclerView, homeworkAdapter!!)
        setupCardsRecyclerView(binding!!.fragmentHomeAssessmentsRecyclerView, assessmentsAdapter!!)
        setupCardsRecyclerView(binding!!.fragmentHomeFilesRecyclerView, filesAdapter!!)
        setupCardsRecyclerView(binding!!.fragmentHomeEventsRecyclerView, eventsAdapter!!)
    }

    private fun setupCardsRecyclerView(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>
    ) {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Each inflated view has new RecyclerViews, so the decoration is added once per list and
        // does not stack on reloads.
        recyclerView.addItemDecoration(
            HorizontalHomeworkCardSpaceDecoration(
                resources.getDimension(R.dimen._12sdp).toInt(),
                resources.getDimension(R.dimen._4sdp).toInt()
            )
        )
        recyclerView.adapter = adapter
    }

    /**
     * Placeholder cards show until each module answers; teachers have no assessments section.
     */
    private fun setupSkeletons() {
        // Sections are made visible first so the placeholders can show. Each loaded handler then
        // hides its section again if its list is empty.
        showSection(binding!!.fragmentHomeHomeworkTitleTv, binding!!.fragmentHomeHomeworkRecyclerView, true)
        showSection(binding!!.fragmentHomeFilesTitleTv, binding!!.fragmentHomeFilesRecyclerView, true)
        showSection(binding!!.fragmentHomeEventsTitleTv, binding!!.fragmentHomeEventsRecyclerView, true)
        showSection(
            binding!!.fragmentHomeAssessmentsTitleTv, binding!!.fragmentHomeAssessmentsRecyclerView,
            !isTeacher()
        )
        // The empty message is hidden while loading; handleDisplayingNoDataView decides it again
        // after each answer.
        binding!!.fragmentHomeNoDataTextView.visibility = View.GONE

        homeworkSkeleton = showCardsSkeleton(
            binding!!.fragmentHomeHomeworkRecyclerView, homeworkAdapter!!, R.layout.item_card_home_exams_skeleton
        )
        filesSkeleton = showCardsSkeleton(
            binding!!.fragmentHomeFilesRecyclerView, filesAdapter!!, R.layout.item_card_home_file_skeleton
        )
        eventsSkeleton = showCardsSkeleton(
            binding!!.fragmentHomeEventsRecyclerView, eventsAdapter!!, R.layout.item_card_home_event_skeleton
        )
        // For teachers no skeleton is bound, so the assessments list keeps its plain adapter and
        // stays hidden.
        assessmentsSkeleton = if (isTeacher()) null else showCardsSkeleton(
            binding!!.fragmentHomeAssessmentsRecyclerView, assessmentsAdapter!!, R.layout.item_card_home_exams_skeleton
        )
    }

    /**
     * The skeleton puts the real adapter back on the list when it is hidden.
     */
    private fun showCardsSkeleton(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        skeletonLayout: Int
    ): SkeletonScreen =
        Skeleton.bind(recyclerView)
            .adapter(adapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(skeletonLayout)
            .count(2)
            .show()

    /**
     * The title and the list always change together, so a section never shows a header over a
     * missing list, or the reverse.
     */
    private fun showSection(title: View, list: View, show: Boolean) {
        title.visibility = if (show) View.VISIBLE else View.GONE
        list.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A missing view model, user or flag goes through orFalse, and the resulting Boolean decides
     * whether the assessments section is hidden.
     */
    private fun isTeacher() = viewModel?.user?.isTeacher.orFalse()

    private fun setupClickListeners() {
        // The safe cast means the tap does nothing when the host is not MainActivity.
        binding!!.fragmentHomeStudentNameHeader.setOnClickListener {
            (activity as? MainActivity)?.openStudentsNameDialog()
        }
        binding!!.fragmentHomeNotificationsIcon.setOnClickListener {
            // The name is recorded before the screen opens so that a successful result can clear
            // this badge through clearIconNotificationHomeTopTab.
            openedModuleName = "Notifications"
            startActivityForResult(
                Intent(activity, NotificationListActivity::class.java),
                NOTIFICATIONS_REQUEST_CODE
            )
        }
        binding!!.fragmentHomeAnnouncementContainer.setOnClickListener {
            // A tap before any announcement has loaded does nothing.
            val announcement = viewModel!!.announcementResponse.value ?: return@setOnClickListener
            val intent = Intent(activity, MessageThreadActivity::class.java)
            // The announcement is passed as the thread's base message and is opened as an inbox
            // thread.
            intent.putExtra("base_message_key", announcement)
            intent.putExtra("is_inbox_tab_key", true)
            startActivity(intent)
        }
    }

    private fun setupObservers() {
        // Observers are tied to the view's lifecycle, so they are removed when the view is
        // destroyed and a new view registers fresh ones without duplicates.
        val owner = viewLifecycleOwner

        viewModel!!.getHomeworkResponse().observe(owner, Observer { onHomeworkLoaded(it) })
        viewModel!!.getAssessmentsResponse().observe(owner, Observer { onAssessmentsLoaded(it) })
        viewModel!!.getFilesResponse().observe(owner, Observer { onFilesLoaded(it) })
        viewModel!!.getEventsResponse().observe(owner, Observer { onEventsLoaded(it) })
        viewModel!!.announcementResponse.observe(owner, Observer { onAnnouncementLoaded(it) })

        // This refreshes every file card when the view model reports a change to the files in
        // place, such as download progress, without a new list.
        viewModel!!.notifyingFileListLiveData.observe(owner, Observer {
            filesAdapter?.notifyDataSetChanged()
        })

        // A count change rebuilds the whole tab adapter from the view model's current list.
        viewModel!!.getNotificationHomeCountEvent().observe(owner, Observer { setHomeTabs() })
        viewModel!!.getNotificationHomeTabPositionEvent().observe(owner, Observer { position ->
            position ?: return@Observer
            // The notification list position stands for the bell, so its count goes to the bell
            // badge. Any other position redraws only that tab card.
            if (position == viewModel!!.notificationListScreenPosition) {
                setNotificationListCount()
            } else {
                homeTabsAdapter?.notifyItemChanged(position)
            }
        })

        viewModel!!.openSelectedHomeTab().observe(owner, Observer { openHomeTabScreen(it) })
        // Homework details start for a result so that a submitted homework can update the card on
        // return.
        viewModel!!.navigateToHomeworkDetails().observe(owner, Observer { homework ->
            startActivityForResult(
                Intent().getHomeworkDetailsIntent(requireContext(), homework),
                HOMEWORK_DETAILS_REQUEST_CODE
            )
        })
        // The dialog's start button calls back into the view model, which then decides the
        // navigation.
        viewModel!!.displayingOpenAlertQuizDialog.observe(owner, Observer { showStartQuizDialog() })
        viewModel!!.navigationToExamDetails.observe(owner, Observer { exam ->
            exam ?: return@Observer
            navigateToExamDetailsScreen(exam)
        })
        viewModel!!.getEventLiveData().observe(owner, Observer { event ->
            event ?: return@Observer
            openCalendarEvents(event)
        })

        // startActivity throws when no installed app can handle the file's intent, and the toast
        // replaces that failure.
        viewModel!!.navigateTo.observe(owner, Observer { fileIntent ->
            try {
                startActivity(fileIntent)
            } catch (error: Exception) {
                Toast.makeText(context, getString(R.string.openDocumentWithProgramError), Toast.LENGTH_SHORT).show()
            }
        })
        viewModel!!.navigateToLink.observe(owner, Observer { document ->
            requireContext().openExternalViewableApp(viewModel!!.getFileLinkURL(document))
        })
        viewModel!!.navigateToVideo.observe(owner, Observer { document -> openVideoScreen(document) })

        viewModel!!.showMessage.observe(owner, Observer { message ->
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        })

        // The header's size decides whether the student picker header shows and whether it can be
        // tapped.
        viewModel!!.headerListSizeLiveData.observe(owner, Observer { size: Int ->
            handleShowHeaderLayout(size)
        })
        viewModel!!.titleHeaderNameLiveData.observe(owner, Observer { name: String? ->
            name ?: return@Observer
            binding!!.fragmentHomeStudentNameText.text = name
        })
    }

    private fun onHomeworkLoaded(homeworkList: List<Homework>?) {
        // A null list means the module has not answered, so its placeholder and section stay as
        // they are.
        homeworkList ?: return
        homeworkSkeleton?.hide()
        homeworkAdapter?.setHomeworkList(homeworkList)
        showSection(
            binding!!.fragmentHomeHomeworkTitleTv, binding!!.fragmentHomeHomeworkRecyclerView,
            homeworkList.isNotEmpty()
        )
        // The flag is set by reloadDataInFragmentParent and cleared here on first use, so later
        // updates to the same list do not jump back to the start.
        if (viewModel!!.scrollingToFirstHomeworkItem) {
            binding!!.fragmentHomeHomeworkRecyclerView.scrollToPosition(0)
            viewModel!!.scrollingToFirstHomeworkItem = false
        }
        handleDisplayingNoDataView()
    }

    private fun onAssessmentsLoaded(exams: List<Exam>?) {
        exams ?: return
        assessmentsSkeleton?.hide()
        assessmentsAdapter?.setExams(exams)
        // Teachers never see this section, even when the list has exams.
        showSection(
            binding!!.fragmentHomeAssessmentsTitleTv, binding!!.fragmentHomeAssessmentsRecyclerView,
            exams.isNotEmpty() && !isTeacher()
        )
        if (viewModel!!.scrollingToFirstAssessmentItem) {
            binding!!.fragmentHomeAssessmentsRecyclerView.scrollToPosition(0)
            viewModel!!.scrollingToFirstAssessmentItem = false
        }
        handleDisplayingNoDataView()
    }

    private fun onFilesLoaded(documents: List<Document>?) {
        documents ?: return
        filesSkeleton?.hide()
        // The files go to the adapter through its home screen setter, not through a general list
        // setter.
        filesAdapter?.setHomeScreenFiles(documents)
        showSection(
            binding!!.fragmentHomeFilesTitleTv, binding!!.fragmentHomeFilesRecyclerView,
            documents.isNotEmpty()
        )
        if (viewModel!!.scrollingToFirstFileItem) {
            binding!!.fragmentHomeFilesRecyclerView.scrollToPosition(0)
            viewModel!!.scrollingToFirstFileItem = false
        }
        handleDisplayingNoDataView()
    }

    private fun onEventsLoaded(events: List<Event>?) {
        events ?: return
        eventsSkeleton?.hide()
        eventsAdapter?.setEventList(events)
        showSection(
            binding!!.fragmentHomeEventsTitleTv, binding!!.fragmentHomeEventsRecyclerView,
            events.isNotEmpty()
        )
        if (viewModel!!.scrollingToFirstEventItem) {
            binding!!.fragmentHomeEventsRecyclerView.scrollToPosition(0)
            viewModel!!.scrollingToFirstEventItem = false
        }
        handleDisplayingNoDataView()
    }

    private fun onAnnouncementLoaded(announcement: MessageInbox?) {
        // Unlike the card lists, a null announcement hides its container instead of waiting,
        // because nothing is pending to show there.
        if (announcement == null) {
            binding!!.fragmentHomeAnnouncementContainer.visibility = View.GONE
        } else {
            binding!!.fragmentHomeAnnouncementContainer.visibility = View.VISIBLE
            // The title falls back to the author when the topic is null or blank; for example, a
            // topic of only spaces shows the author name.
            binding!!.fragmentHomeAnnouncementTitleTv.text =
                if (announcement.topicName.isNullOrBlank()) announcement.authorName else announcement.topicName
            // The message is rendered as HTML, and a null message becomes an empty string before
            // parsing.
            binding!!.fragmentHomeAnnouncementMessageTv.text = Html.fromHtml(announcement.message.orEmpty())
            binding!!.fragmentHomeAnnouncementDateTv.text = DateUtils.getDateFormatMessageItem(
                announcement.dateTime,
                getString(R.string.message_date_format)
            )
        }
        // The announcement also takes part in the empty check, so its arrival can hide or show the
        // empty message.
        handleDisplayingNoDataView()
    }

    /**
     * Once every module has answered and none has anything to show, one empty message replaces
     * the sections.
     */
    private fun handleDisplayingNoDataView() {
        // The message stays hidden while any module is still loading, even if the modules that
        // already answered are all empty.
        val noData = viewModel!!.isAllModulesLoaded() && viewModel!!.checkModulesAreEmpty()
        binding!!.fragmentHomeNoDataTextView.visibility = if (noData) View.VISIBLE else View.GONE
    }

    private fun setNotificationListCount() {
        // A missing view model or notification tab counts as 0, and a count of 0 hides the badge.
        val count = viewModel?.notificationListTab?.notificationCount ?: 0
        binding!!.fragmentHomeNotificationsCount.text =
            DecimalFormatUtils.getNotificationCountFormat(requireContext(), count)
        binding!!.fragmentHomeNotificationsCount.visibility = if (count == 0) View.GONE else View.VISIBLE
    }

    /**
     * With 0 entries the header is hidden; with 1 it shows without the arrow and cannot be
     * tapped; with more it opens the picker.
     */
    private fun handleShowHeaderLayout(headerListSize: Int) {
        when (headerListSize) {
            0 -> binding!!.fragmentHomeStudentNameHeader.visibility = View.GONE
            1 -> {
                binding!!.fragmentHomeStudentNameHeader.visibility = View.VISIBLE
                binding!!.fragmentHomeStudentSelectArrow.visibility = View.GONE
                binding!!.fragmentHomeStudentNameHeader.isClickable = false
            }
            else -> {
                binding!!.fragmentHomeStudentNameHeader.visibility = View.VISIBLE
                binding!!.fragmentHomeStudentSelectArrow.visibility = View.VISIBLE
                binding!!.fragmentHomeStudentNameHeader.isClickable = true
            }
        }
    }

    /**
     * The module screens read a push payload of the module and of a classroom (index 2) and a
     * child (index 3) to switch to; opened from home those stay empty, so the current choice is
     * kept.
     */
    private fun getModulePayload(moduleName: String): ArrayList<String?> =
        arrayListOf(moduleName, null, null, null)

    private fun openHomeTabScreen(type: HomeTab.Type) {
        // If no tab matches the type, openedModuleName becomes null, and a later successful result
        // passes null to clearIconNotificationHomeTopTab.
        val tab = viewModel!!.homeTabList?.firstOrNull { it.type == type }
        openedModuleName = tab?.moduleName
        val context = requireContext()
        val intent = when (type) {
            // The first payload entry names the module screen; the other three stay null through
            // getModulePayload.
            HomeTab.Type.HOMEWORK -> Intent().getHomeworkIntent(context, getModulePayload("Homework"))
            // The home's tab holds every assessment, quizzes and exercises alike.
            HomeTab.Type.EXAMS -> Intent().getExamsIntent(context, getModulePayload("Exams"), null)
                .putExtra("show_all_exams_key", true)
            HomeTab.Type.FILES -> Intent().getFilesIntent(context, getModulePayload("Documents"))
            HomeTab.Type.GALLERY -> Intent().getGalleryIntent(context, getModulePayload("Gallery"))
            HomeTab.Type.VOTES -> Intent().getVotesIntent(context, getModulePayload("Votes"))
            // Groups and notifications open with no payload.
            HomeTab.Type.GROUPS -> Intent(context, GroupsActivity::class.java)
            HomeTab.Type.NOTIFICATIONS -> Intent(context, NotificationListActivity::class.java)
        }
        // Every tab screen, including the notifications tab, uses the module request code. The
        // bell uses its own code, which onActivityResult handles in the same branch.
        startActivityForResult(intent, MODULE_SCREEN_REQUEST_CODE)
    }

    private fun openVideoScreen(document: Document) {
        val intent = Intent(activity, VideoPlayerActivity::class.java)
        // The view model builds the streamed address from the document, and the title becomes the
        // player's header name.
        intent.putExtra("file_url", viewModel!!.getVideoURL(document))
        intent.putExtra("file_name", document.title)
        startActivity(intent)
    }

    private fun showStartQuizDialog() {
        DialogUtils.showDialog(
            DialogView(
                binding!!.root,
                getString(R.string.open_quiz_alert),
                true,
                getString(R.string.open_quiz_alert_description),
                getString(R.string.start),
                getString(R.string.cancel_button),
                { viewModel!!.onStartExamClicked() }
            )
        )
    }

    /**
     * An open exam is taken on its own screen, which reports back whether it was submitted; a
     * closed one is only reviewed.
     */
    private fun navigateToExamDetailsScreen(exam: Exam) {
        // Only OPEN exams start for a result. Every other state opens the review screen, which
        // reports nothing back.
        if (exam.state == Exam.State.OPEN) {
            val intent = Intent(activity, OpenedExamDetailsActivity::class.java)
            // The flag is true only for the ASSIGNMENT type. Quizzes and exercises pass false.
            intent.putExtra("IS_EXAM_ASSIGNMENT", exam.type == Exam.ExamType.ASSIGNMENT)
            intent.putExtra("quiz", exam)
            // The question list is asserted non-null and copied into an ArrayList, the type
            // putParcelableArrayListExtra takes.
            intent.putParcelableArrayListExtra("quiz_questions", ArrayList(exam.quizQuestionList!!))
            startActivityForResult(intent, OPEN_EXAM_REQUEST_CODE)
        } else {
            val intent = Intent(activity, ClosedExamDetailsActivity::class.java)
            intent.putExtra("quiz", exam)
            intent.putExtra("IS_EXAM_ASSIGNMENT", exam.type == Exam.ExamType.ASSIGNMENT)
            intent.putParcelableArrayListExtra("quiz_questions", ArrayList(exam.quizQuestionList!!))
            startActivity(intent)
        }
    }

    /**
     * An event opens the calendar's events tab on its day.
     */
    private fun openCalendarEvents(event: Event) {
        // An event without a date gives a null day, and goToTab then gets no day string.
        val day = event.date?.let { CalendarDay.from(it.year, it.monthOfYear, it.dayOfMonth) }
        (activity as? MainActivity)?.goToTab(
            MainActivity.CALENDAR_TAB_POSITION,
            true,
            TargetActivity.EVENTS.moduleName,
            day?.toDateString()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as leaving with back, which gives RESULT_CANCELED,
        // changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // A module screen reports whether its first page loaded, which marked it read, and
            // whether the child or classroom was changed there.
            MODULE_SCREEN_REQUEST_CODE, NOTIFICATIONS_REQUEST_CODE -> {
                // A child or classroom change wins over a read report and reloads every module
                // with placeholders, so no single badge is cleared.
                if (data?.getBooleanExtra("is_top_menu_change", false).orFalse()) {
                    reloadDataInFragmentParent(true)
                } else if (data?.getBooleanExtra("success_sent_request", false).orFalse()) {
                    // The badge cleared is the one for the module opened last.
                    viewModel?.clearIconNotificationHomeTopTab(openedModuleName)
                }
            }
            HOMEWORK_DETAILS_REQUEST_CODE -> {
                // The updated homework comes back as a Parcelable and is handed on only when
                // present.
                data?.getParcelableExtra<Homework>("homework_key")?.let {
                    viewModel?.onStudentHomeworkSubmitted(it)
                }
            }
            OPEN_EXAM_REQUEST_CODE -> {
                // Without extras, both values stay null; with extras, a missing key gives false
                // and 0. Either way the view model receives them as they are.
                val isSubmitted = data?.extras?.getBoolean("is_assignment_submitted", false)
                val examId = data?.extras?.getInt("quiz_id", 0)
                viewModel?.onOpenAssessmentSubmitted(isSubmitted, examId)
            }
        }
    }

    override fun getScreenName(): String {
        // The simple class name, HomeFragment, is what the base class gets as the screen name.
        return HomeFragment::class.java.simpleName
    }

    override fun getFragmentBinding(): View {
        return binding!!.root
    }

    override fun getBaseViewModel(): HomeViewModel? {
        return viewModel
    }

    /**
     * Runs after the child or classroom changed, when the connection returns and on pull to
     * refresh: every module loads again and the lists go back to their first cards.
     */
    override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
        // Each flag is cleared by its own loaded handler after scrolling, so a module that never
        // answers keeps its flag set.
        viewModel?.scrollingToFirstHomeworkItem = true
        viewModel?.scrollingToFirstFileItem = true
        viewModel?.scrollingToFirstEventItem = true
        viewModel?.scrollingToFirstAssessmentItem = true
        // Only callers passing true get placeholders, and pull to refresh passes false.
        if (showSkeleton) {
            setupSkeletons()
        }
        viewModel?.loadData()
    }

    /**
     * The latest homework as cards, each opening its details through the view model.
     */
    private inner class HomeworkCardsAdapter : RecyclerView.Adapter<ItemHomeworkCardViewHolder>() {

        /**
         * A private list that only setHomeworkList replaces.
         */
        private var homeworkList: List<Homework> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHomeworkCardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_card_home_work, parent, false)
            return ItemHomeworkCardViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemHomeworkCardViewHolder, position: Int) {
            // The position is passed along with the homework, for the view holder's own use.
            holder.bindViewHolder(homeworkList[position], position)
        }

        override fun getItemCount(): Int = homeworkList.size

        fun setHomeworkList(homeworkList: List<Homework>) {
            // The list is copied so that later changes to the caller's list cannot alter the shown
            // cards without a notify call.
            this.homeworkList = ArrayList(homeworkList)
            notifyDataSetChanged()
        }
    }
}
