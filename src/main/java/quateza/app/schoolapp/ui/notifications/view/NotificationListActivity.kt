/*
 * Shows the user's notifications as a paged list, with a header for switching between students or
 * classroom subjects. The view model loads notifications, and LiveData observers either fill the
 * adapter or show the empty layout, then hide the skeleton placeholder. Scrolling asks the view
 * model for more items, while a selection change from a bottom sheet or a child screen goes
 * through reloadData, which shows the skeleton again and reloads. Leaving the screen returns flags
 * to the caller saying whether data loaded and whether the selection changed.
 */
package quateza.app.schoolapp.ui.notifications.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.BaseMessagesAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.PagedScrollListener
import quateza.app.schoolapp.databinding.ActivityNotificationListBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.notification.Notification
import quateza.app.schoolapp.ui.home.view.ClassroomSubjectsBottomSheet
import quateza.app.schoolapp.ui.home.view.StudentNamesBottomSheet
import quateza.app.schoolapp.ui.notifications.viewModel.NotificationListViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger

class NotificationListActivity : BaseActivity() {

    private lateinit var viewModel: NotificationListViewModel
    private var notificationsSkeleton: RecyclerViewSkeletonScreen? = null
    private lateinit var binding: ActivityNotificationListBinding
    private var bottomSheetDialogFragment: BottomSheetDialogFragment? = null
    private lateinit var notificationsAdapter: BaseMessagesAdapter

    /**
     * Reads the lateinit binding, so it throws if called before onCreate assigns binding.
     */
    override fun getActivityBinding(): View {
        return binding.root
    }

    /**
     * This is the only place viewModel is assigned, so it must have run before onCreate reads
     * viewModel after super.onCreate.
     */
    override fun getBaseViewModel(): BaseViewModel {
        viewModel = ViewModelProviders.of(this).get(NotificationListViewModel::class.java)
        return viewModel
    }

    override fun getScreenName(): String {
        return NotificationListActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding is inflated before super.onCreate so it is already assigned if
        // getActivityBinding is reached during super.onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_list)
        super.onCreate(savedInstanceState)
        // When the authentication check fails, no list, listeners, observers or loading are set
        // up.
        if (!viewModel.checkUserAuthentication()) return
        // setupRecyclerView must run before setupSkeleton, because the skeleton wraps the lateinit
        // notificationsAdapter created there.
        setupRecyclerView()
        setupSkeleton()
        initializeListeners()
        setupObservers()
        // True is passed here and from reloadData; the scroll listener passes false when it asks
        // for more items.
        viewModel.loadNotifications(true)
        viewModel.handleDisplayHeaderUserData()
    }

    private fun setupObservers() {
        viewModel.run {
            showMessage.observe(this@NotificationListActivity, Observer {
                Toast.makeText(this@NotificationListActivity, it, Toast.LENGTH_LONG).show()
            })
            getNotificationsResponse().observe(this@NotificationListActivity, Observer {
                // An empty list shows the empty layout; otherwise the list goes to the adapter.
                // The skeleton is hidden either way.
                if (it?.isEmpty()!!) showNoNotificationsLayout()
                else addNotificationsItems(it)
                notificationsSkeleton?.hide()
            })
            // A null value is ignored; any other value, even false, closes the open sheet and
            // reloads with the skeleton shown.
            dismissBottomSheet?.observe(
                this@NotificationListActivity,
                Observer { shouldDismiss ->
                    shouldDismiss ?: return@Observer
                    bottomSheetDialogFragment?.dismiss()
                    reloadData(true)
                }
            )
            headerListSizeLiveData?.observe(
                this@NotificationListActivity,
                Observer { headerListSizeLiveData ->
                    handleShowHeaderLayout(headerSize = headerListSizeLiveData)
                }
            )
            titleHeaderNameLiveData?.observe(
                this@NotificationListActivity,
                Observer { headerListSizeLiveData ->
                    setTitleHeaderName(titleName = headerListSizeLiveData)
                }
            )
            navigationToTargetIntent.observe(
                this@NotificationListActivity,
                Observer {
                    // Request code 1 is not checked in onActivityResult, which only looks at the
                    // result code and the extra.
                    startActivityForResult(it, 1)
                }
            )
            notificationsProgressBarLoading.observe(
                this@NotificationListActivity,
                Observer {
                    binding.progressBarLoading.visibility = if (it) VISIBLE else GONE
                }
            )
        }
    }

    private fun setTitleHeaderName(titleName: String?) {
        titleName?.let {
            binding.activityNotificationsStudentNameText.text = it
        }
    }

    /**
     * A size of 0 hides the header, 1 shows it without the arrow, and 2 or more also makes it open
     * a selector when tapped. For example, a size of 3 takes the else branch.
     */
    private fun handleShowHeaderLayout(headerSize: Int) {

        when (headerSize) {
            0 -> {
                binding.activityNotificationsStudentNameHeader.visibility = GONE
            }
            1 -> {
                binding.activityNotificationsStudentNameHeader.visibility = VISIBLE
                binding.activityNotificationsArrow.visibility = GONE
            }
            else -> {
                binding.activityNotificationsStudentNameHeader.visibility = VISIBLE
                binding.activityNotificationsStudentNameHeader.setOnClickListener {
                    AnalyticsLogger.logEvent(AnalyticsEvent.Notifications.Action.topSelector)
                    if (viewModel.user?.isTeacher.orFalse()) {
                        // The sheet is kept in bottomSheetDialogFragment so that the
                        // dismissBottomSheet observer can close it. Teachers get the classroom
                        // subjects sheet, built on the shared view model.
                        bottomSheetDialogFragment = ClassroomSubjectsBottomSheet(viewModel)
                        bottomSheetDialogFragment?.show(
                            supportFragmentManager,
                            CLASSROOM_SUBJECTS_BOTTOM_SHEET
                        )
                    } else {
                        // Users who are not teachers get the student names sheet instead, shown
                        // under a different tag.
                        bottomSheetDialogFragment = StudentNamesBottomSheet(
                            this,
                            this
                        )
                        bottomSheetDialogFragment?.show(
                            supportFragmentManager,
                            "exampleBottomSheet"
                        )
                    }

                }
            }

        }
    }

    /**
     * Switches from the empty layout back to the list before handing the items to the adapter.
     */
    private fun addNotificationsItems(notificationList: List<Notification>) {
        binding.activityNotificationsNoAlbumsFoundRelativeLayout.visibility = GONE
        binding.activityNotificationsRecyclerView.visibility = VISIBLE
        notificationsAdapter.setNotificationList(notificationList)
    }

    private fun showNoNotificationsLayout() {
        binding.activityNotificationsNoAlbumsFoundRelativeLayout.visibility = VISIBLE
        binding.activityNotificationsRecyclerView.visibility = GONE
    }

    private fun initializeListeners() {
        binding.activityNotificationsBackArrow.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Notifications.Action.back)
            onBackPressed()
        }
    }

    /**
     * Resets both layouts so the list is visible, then shows shimmer placeholder rows in place of
     * the real adapter until an observer hides them. This runs on first load and again from
     * reloadData when show is true.
     */
    private fun setupSkeleton() {
        binding.activityNotificationsNoAlbumsFoundRelativeLayout.visibility = GONE
        binding.activityNotificationsRecyclerView.visibility = VISIBLE
        notificationsSkeleton = Skeleton.bind(binding.activityNotificationsRecyclerView)
            .adapter(notificationsAdapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .show()
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        binding.activityNotificationsRecyclerView.layoutManager = linearLayoutManager
        // Each time the listener calls onLoadMore, the view model is asked for more notifications
        // with false.
        binding.activityNotificationsRecyclerView.addOnScrollListener(object : PagedScrollListener(
            2
        ) {
            override fun onLoadMore() {
                viewModel.loadNotifications(false)
            }
        })
        notificationsAdapter = BaseMessagesAdapter(
            this, false
        )
        binding.activityNotificationsRecyclerView.adapter = notificationsAdapter
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reload happens only when the child returns RESULT_OK and sets is_top_menu_change to
        // true.
        if (resultCode == Activity.RESULT_OK)
            if (data?.getBooleanExtra("is_top_menu_change", false)!!)
                reloadData(true)

    }

    /**
     * Setting isStudentChange to true makes onBackPressed report a selection change to the caller.
     */
    override fun reloadData(show: Boolean) {
        super.reloadData(show)
        if (show) setupSkeleton()
        viewModel.handleDisplayHeaderUserData()
        viewModel.isStudentChange = true
        viewModel.loadNotifications(true)
    }

    /**
     * The result is always RESULT_OK and carries whether data loaded and whether the student or
     * subject selection changed.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        /** Connecting flag to returnIntent*/
        returnIntent.putExtra(
            "success_sent_request",
            viewModel.successDataLoaded.value
        )
        returnIntent.putExtra("is_top_menu_change", viewModel.isStudentChange)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Returns true to turn on pull to refresh in the base activity.
     */
    override fun enablePullToRefresh(): Boolean {
        return true

    }

}
