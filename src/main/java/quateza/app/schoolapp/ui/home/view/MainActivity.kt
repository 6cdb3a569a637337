/*
 * Hosts the app's main screen, a bottom navigation bar with five tabs (indexes 0 to 4) that swaps
 * fragments in a single container. Tabs change either through taps in the navigation listener or
 * through goToTab, which is driven by launch and new intents and by the back key. HomeViewModel
 * holds the selected tab index and user data, and MainViewModel supplies per-tab badge counts that
 * are drawn into views added to the bar. One reusable Dialog is rebuilt for both the warning and
 * the app-update prompt. getBaseViewModel must run before onCreate uses viewModel, and
 * initializeDialog must run before any observer that shows the dialog fires.
 */
package quateza.app.schoolapp.ui.home.view

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.github.javiersantos.appupdater.objects.Update
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prolificinteractive.materialcalendarview.CalendarDay

import quateza.app.schoolapp.R
import quateza.app.schoolapp.getPhoneNumberIntent
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.ActivityMainBinding
import quateza.app.schoolapp.databinding.BottomNavigationBadgeBinding
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.notificationBadge.NotificationBadges
import quateza.app.schoolapp.network.models.notificationBadge.NotificationHomeBadge
import quateza.app.schoolapp.ui.calendar.view.CalendarFragment
import quateza.app.schoolapp.ui.grades.view.GradesFragment
import quateza.app.schoolapp.ui.grades.view.StudentGoalsFragment
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel
import quateza.app.schoolapp.ui.home.viewModel.MainViewModel
import quateza.app.schoolapp.ui.messages.view.MessagesFragment
import quateza.app.schoolapp.ui.messages.viewModel.MessagesViewModel
import quateza.app.schoolapp.ui.settings.view.SettingsFragment
import quateza.app.schoolapp.ui.splashScreen.view_model.TargetActivity
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.CrashlyticsUtils
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.toDateString

class MainActivity :
    BaseActivity() {

    /**
     * Positions double as bottom-menu item indexes and as child indexes of the navigation menu
     * view; the badge code uses the message, calendar and grades values.
     */
    companion object {
        const val MESSAGE_TAB_POSITION = 1
        const val CALENDAR_TAB_POSITION = 2
        const val GRADES_TAB_POSITION = 3
        const val VIOLATIONS_POSITION = 4
        const val SETTING_POSITION = 4
        const val EVENTS_POSITION = 5
        const val VACATIONS_POSITION = 6
    }

    /**
     * One Dialog and its binding are shared by the warning and update flows, so each flow resets
     * every view it relies on before showing it.
     */
    private var dialog: Dialog? = null
    private var dialogLayoutBinding: DialogLayoutBinding? = null
    private var binding: ActivityMainBinding? = null
    /**
     * Kept so the dismissBottomSheet observer can close the sheet opened from
     * openStudentsNameDialog.
     */
    private var studentNamesBottomSheet: StudentNamesBottomSheet? = null
    /**
     * Both view models are assigned in getBaseViewModel and are dereferenced with !! throughout,
     * so every method here assumes that call has already happened.
     */
    private var mainViewModel: MainViewModel? = null
    private var viewModel: HomeViewModel? = null

    override fun getScreenName(): String {
        return MainActivity::class.java.simpleName
    }

    /**
     * The binding is created before the authentication check, so an unauthenticated user stops
     * here with the layout set but no listeners, observers or dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // viewModel must already be set by getBaseViewModel at this point, otherwise the !!
        // throws.
        if (!viewModel!!.checkUserAuthentication())
            return
        SharedPreferencesManager.getInstance().user?.let { CrashlyticsUtils.trackUserRole(it) }
        // Clearing the tint lets the per-tab drawables swapped in
        // changeSelectedBottomNavigationIcon show their own colors.
        binding?.activityMainBottomNavigation?.setItemIconTintList(null)
        binding?.activityMainBottomNavigation?.setBackgroundTintList(null)
        initializeDialog()
        setupObserver()
        initializeListeners()
        // Called after initializeDialog and setupObserver so an update emitted now has both the
        // dialog and an observer ready.
        viewModel!!.handleDisplayingAppUpdateDialog()
        parseIntentData(intent)
    }

    /**
     * Reads the target tab from the intent; with no tab extra it restores the index the view model
     * remembered, which only re-marks the menu item and icon without replacing the fragment.
     */
    fun parseIntentData(intent: Intent) {
        if (intent.hasExtra("bottom_tab_position_key")) {
            var token = SharedPreferencesManager.getInstance().accessToken
            // A token reported empty sends the user to the phone-number screen instead of opening
            // the requested tab.
            if (token?.isEmpty().orFalse()) {
                startActivity(Intent().getPhoneNumberIntent(this))
                return
            }
            // moveToEvents is true only when the calendar module extra equals the EVENTS module
            // name, so a missing extra gives false; no calendar day is passed from the intent.
            goToTab(
                intent.getIntExtra("bottom_tab_position_key", 0),
                intent.getStringExtra("calendar_selected_module_key")
                    ?.equals(TargetActivity.EVENTS.moduleName)
                    ?: false,
                intent.getStringExtra("calendar_selected_module_key"),
                null
            )
        } else {
            changeSelectedBottomItem(viewModel!!.selectedBottomIndex)
        }
    }


    /**
     * Fetches both view models from the activity's store, so later ViewModelProvider(this) lookups
     * of HomeViewModel return this same instance.
     */
    override fun getBaseViewModel(): BaseViewModel {
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        return ViewModelProviders.of(this).get(HomeViewModel::class.java).also {
            viewModel = it
        }
    }

    override fun getActivityBinding(): View = binding!!.root

    /**
     * Registers every LiveData observer tied to this activity's lifecycle; observers that show the
     * dialog rely on initializeDialog having run.
     */
    fun setupObserver() {
        viewModel!!.dismissBottomSheet?.observe(this, {
            // A null emission is ignored so only a real signal closes the sheet and reloads.
            if (it == null) return@observe
            if (studentNamesBottomSheet != null) {
                studentNamesBottomSheet!!.dismiss()
            }
            // Grades and goals are not reloaded in place but recreated with isReload true, since
            // the user's settings decide which of the two fragment types belongs in the container.
            if (getCurrentFragment() !is GradesFragment && getCurrentFragment() !is StudentGoalsFragment)
                getCurrentFragment()!!.reloadDataInFragmentParent(true)
            else getGradesOrGoalsFragment(binding!!.activityMainFragment.id, true)
        })
        mainViewModel!!.bottomTabPosition.observe(this, {
            // Redraws the badge of the emitted tab position; a null position throws on !!.
            handleDisplayNotificationCount(it!!)
        })

        viewModel!!.getDisplayingAppUpdateDialog().observe(this, {
            displayUpdatingAppFromPlayStoreDialog(it)
        })
        quateza.app.schoolapp.base.NotificationBadges.notificationBadges.observe(this, {
            it ?: return@observe
            handleDisplayingNotificationCount(it)
        })
        // Reconfigures the shared dialog as a cancelable single-button warning, hiding the second
        // button that the update flow may have shown.
        viewModel!!.showWarningDialog.observe(this, { message ->
            dialogLayoutBinding!!.dialogLayoutIconImgview.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.error
                )
            )
            dialogLayoutBinding!!.alertLayoutTitleTv.setText(R.string.files_alert)
            dialogLayoutBinding!!.dialogLayoutMessageTv.setText(message)
            dialogLayoutBinding!!.dialogLayoutButton1Btn.setOnClickListener { dialog!!.dismiss() }
            dialogLayoutBinding!!.dialogLayoutButton1Btn.setText(getString(R.string.cancel))
            dialogLayoutBinding!!.dialogLayoutButton2Btn.visibility = View.GONE
            dialog!!.setCancelable(true)
            dialog!!.show()
        })
        // Closes the loading indicator once homework reloading finishes and surfaces a non-empty
        // error string as a message.
        viewModel!!.notifyHomeworkReloaded.observe(this, { error ->
            viewModel!!.loadingDialogLiveEvent.value = false
            if (error.isNotEmpty())
                viewModel!!.showMessage.value = error
        })
    }

    /**
     * Marks the item and its icon as selected without replacing the fragment in the container.
     */
    private fun changeSelectedBottomItem(position: Int) {
        val menuItem = binding!!.activityMainBottomNavigation.menu.getItem(position)
        menuItem.isChecked = true
        changeSelectedBottomNavigationIcon(menuItem.itemId)
    }


    /**
     * Base intent handling runs first, then tab routing; the overlay is hidden because the shown
     * fragment may change.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseBaseIntentData(intent)
        parseIntentData(intent)
        handleDisplayingOverlayView(false)
    }

    /**
     * tabPosition is used both as the menu item index and as the fragment choice: 0 home, 1
     * messages, 2 calendar, 3 grades or goals, any other value settings, so it must be a valid
     * menu index or getItem throws.
     */
    fun goToTab(
        tabPosition: Int,
        moveToEvents: Boolean,
        calendarSelectedModule: String?,
        calendarDayFormat: String?
    ) {
        // Stored before anything else so the view model keeps the requested tab even though
        // changeSelectedBottomNavigationIcon sets it again from the item id.
        viewModel!!.selectedBottomIndex = tabPosition
        val menuItem = binding!!.activityMainBottomNavigation.menu.getItem(tabPosition)
        menuItem.isChecked = true
        changeSelectedBottomNavigationIcon(menuItem.itemId)
        if (tabPosition == 0)
            replaceFragment(binding!!.activityMainFragment.id, HomeFragment.newInstance())
        else if (tabPosition == 1)
            replaceFragment(binding!!.activityMainFragment.id, MessagesFragment.newInstance())
        else if (tabPosition == 2)
            replaceFragment(
                binding!!.activityMainFragment.id,
                CalendarFragment.newInstance(
                    moveToEvents,
                    calendarSelectedModule,
                    calendarDayFormat
                )
            )
        else if (tabPosition == 3)
            getGradesOrGoalsFragment(binding!!.activityMainFragment.id, false)
        else
            replaceFragment(binding!!.activityMainFragment.id, SettingsFragment.newInstance())


    }

    /**
     * setSelectedItemId runs before the listener is attached, so the initial home selection does
     * not trigger a fragment replacement from this listener.
     */
    private fun initializeListeners() {
        binding!!.activityMainBottomNavigation.setSelectedItemId(R.id.menu_home)
        binding!!.activityMainBottomNavigation.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            // The bar calls this before it checks the tapped item, so isChecked still reflects the
            // previous selection; re-tapping the current tab therefore logs nothing and keeps the
            // existing fragment.
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                val id = binding!!.activityMainFragment.id
                when (menuItem.itemId) {
                    R.id.menu_home -> if (!binding!!.activityMainBottomNavigation.menu.getItem(
                            0
                        ).isChecked
                    ) {
                        AnalyticsLogger.logEvent(AnalyticsEvent.Main.Action.home)
                        replaceFragmentAllowingStateLoss(id, HomeFragment.newInstance())
                    }
                    R.id.menu_messages -> if (!binding!!.activityMainBottomNavigation.menu.getItem(
                            1
                        ).isChecked
                    ) {
                        AnalyticsLogger.logEvent(AnalyticsEvent.Main.Action.messages)
                        replaceFragmentAllowingStateLoss(id, MessagesFragment.newInstance())
                    }
                    R.id.menu_events -> if (!binding!!.activityMainBottomNavigation.menu.getItem(
                            2
                        ).isChecked
                    ) {
                        AnalyticsLogger.logEvent(AnalyticsEvent.Main.Action.calendar)
                        // A tapped calendar tab always opens the absence module on today's date,
                        // unlike goToTab, which takes module and day from the caller.
                        replaceFragmentAllowingStateLoss(
                            id,
                            CalendarFragment.newInstance(
                                false,
                                TargetActivity.ABSENCE.moduleName,
                                CalendarDay.today().toDateString()
                            )
                        )
                    }
                    R.id.menu_grades -> if (!binding!!.activityMainBottomNavigation.menu.getItem(
                            3
                        ).isChecked
                    ) {
                        AnalyticsLogger.logEvent(AnalyticsEvent.Main.Action.grades)

                        getGradesOrGoalsFragment(id, false)
                    }
                    R.id.menu_settings -> {
                        if (!binding!!.activityMainBottomNavigation.menu.getItem(4).isChecked) {
                            AnalyticsLogger.logEvent(AnalyticsEvent.Main.Action.settings)
                            replaceFragmentAllowingStateLoss(id, SettingsFragment.newInstance())
                        }
                    }
                }
                changeSelectedBottomNavigationIcon(menuItem.itemId)

                // Returning true lets the bar display the tapped item as selected.
                return true
            }

        })
        // Tapping the overlay only has an effect while the messages fragment is shown, which is
        // then asked to hide its overlay.
        binding!!.activityMainOverlayScreen.setOnClickListener {
            if (getCurrentFragment() != null && getCurrentFragment() is MessagesFragment) {
                val messagesFragment: MessagesFragment = getCurrentFragment() as MessagesFragment
                messagesFragment.hideOverlay()
            }
        }
    }

    /**
     * Teachers, or users whose gradesType is "grade", get GradesFragment; everyone else, including
     * a user or settings of null, gets StudentGoalsFragment.
     */
    private fun getGradesOrGoalsFragment(id: Int, isReload: Boolean) {
        if (viewModel!!.user?.isTeacher.orFalse() || viewModel!!.user?.settings?.gradesType == "grade")
            replaceFragmentAllowingStateLoss(id, GradesFragment.newInstance(isReload))
        else replaceFragmentAllowingStateLoss(id, StudentGoalsFragment.newInstance(isReload))


    }

    /**
     * Puts the pressed icon on the matching item and the plain icon on the other four, then
     * records that item's index; an unknown item id changes neither icons nor index.
     */
    private fun changeSelectedBottomNavigationIcon(itemId: Int) {
        when (itemId) {
            R.id.menu_home -> {
                binding!!.activityMainBottomNavigation.menu.getItem(0)
                    .setIcon(R.drawable.ic_home_pressed)
                binding!!.activityMainBottomNavigation.menu.getItem(1)
                    .setIcon(R.drawable.ic_inbox)
                binding!!.activityMainBottomNavigation.menu.getItem(2)
                    .setIcon(R.drawable.ic_calender)
                binding!!.activityMainBottomNavigation.menu.getItem(3)
                    .setIcon(R.drawable.ic_degrees)
                binding!!.activityMainBottomNavigation.menu.getItem(4)
                    .setIcon(R.drawable.ic_settings)
                viewModel!!.selectedBottomIndex = 0
            }
            R.id.menu_messages -> {
                binding!!.activityMainBottomNavigation.menu.getItem(0).setIcon(R.drawable.ic_home)
                binding!!.activityMainBottomNavigation.menu.getItem(1)
                    .setIcon(R.drawable.ic_inbox_pressed)
                binding!!.activityMainBottomNavigation.menu.getItem(2)
                    .setIcon(R.drawable.ic_calender)
                binding!!.activityMainBottomNavigation.menu.getItem(3)
                    .setIcon(R.drawable.ic_degrees)
                binding!!.activityMainBottomNavigation.menu.getItem(4)
                    .setIcon(R.drawable.ic_settings)
                viewModel!!.selectedBottomIndex = 1

            }
            R.id.menu_events -> {
                binding!!.activityMainBottomNavigation.menu.getItem(0).setIcon(R.drawable.ic_home)
                binding!!.activityMainBottomNavigation.menu.getItem(1).setIcon(R.drawable.ic_inbox)
                binding!!.activityMainBottomNavigation.menu.getItem(2)
                    .setIcon(R.drawable.ic_calendar_pressed)
                binding!!.activityMainBottomNavigation.menu.getItem(3)
                    .setIcon(R.drawable.ic_degrees)
                binding!!.activityMainBottomNavigation.menu.getItem(4)
                    .setIcon(R.drawable.ic_settings)
                viewModel!!.selectedBottomIndex = 2

            }
            R.id.menu_grades -> {
                binding!!.activityMainBottomNavigation.menu.getItem(0).setIcon(R.drawable.ic_home)
                binding!!.activityMainBottomNavigation.menu.getItem(1).setIcon(R.drawable.ic_inbox)
                binding!!.activityMainBottomNavigation.menu.getItem(2)
                    .setIcon(R.drawable.ic_calender)
                binding!!.activityMainBottomNavigation.menu.getItem(3)
                    .setIcon(R.drawable.ic_degrees_pressed)
                binding!!.activityMainBottomNavigation.menu.getItem(4)
                    .setIcon(R.drawable.ic_settings)
                viewModel!!.selectedBottomIndex = 3

            }
            R.id.menu_settings -> {
                binding!!.activityMainBottomNavigation.menu.getItem(0).setIcon(R.drawable.ic_home)
                binding!!.activityMainBottomNavigation.menu.getItem(1).setIcon(R.drawable.ic_inbox)
                binding!!.activityMainBottomNavigation.menu.getItem(2)
                    .setIcon(R.drawable.ic_calender)
                binding!!.activityMainBottomNavigation.menu.getItem(3)
                    .setIcon(R.drawable.ic_degrees)
                binding!!.activityMainBottomNavigation.menu.getItem(4)
                    .setIcon(R.drawable.ic_settings_pressed)
                viewModel!!.selectedBottomIndex = 4

            }

        }
    }

    /**
     * Teachers get the classroom subjects sheet, which is not kept in a field; other users get the
     * student names sheet, stored so it can be dismissed later.
     */
    fun openStudentsNameDialog() {
        if (viewModel!!.user?.isTeacher.orFalse()) {
            ClassroomSubjectsBottomSheet(viewModel).show(
                supportFragmentManager,
                BaseActivity.CLASSROOM_SUBJECTS_BOTTOM_SHEET
            )
            return
        }
        studentNamesBottomSheet = StudentNamesBottomSheet(this, this)
        studentNamesBottomSheet!!.show(supportFragmentManager, "exampleBottomSheet")
    }

    /**
     * Inflates with the root as parent only to resolve layout parameters; false keeps the layout
     * out of the activity view so it can become the dialog's content.
     */
    fun initializeDialog() {
        dialog = Dialog(this, R.style.Theme_Dialog)
        val inflater = LayoutInflater.from(applicationContext)
        dialogLayoutBinding =
            DataBindingUtil.inflate(
                inflater, R.layout.dialog_layout,
                binding!!.root as ViewGroup,
                false
            )
        dialog!!.setContentView(dialogLayoutBinding?.root!!)

    }

    /**
     * The prompt cannot be dismissed by back or outside taps; the "not now" button appears only
     * when isCanSkipUpdate is set, otherwise updating is the sole action.
     */
    private fun displayUpdatingAppFromPlayStoreDialog(update: Update) {
        // Skip the dialog when the user's settings turn the update prompt off
        if (viewModel?.user?.settings?.isShowForceUpdateDialog?.not().orFalse())
            return
        dialogLayoutBinding!!.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.done
            )
        )
        dialogLayoutBinding!!.alertLayoutTitleTv.setText(resources.getString(R.string.update_title))
        // The app name in the message depends on the user's role, and the version comes from the
        // update object.
        val name: String = if (viewModel!!.user?.isTeacher.orFalse()) {
            getString(R.string.teacher_app_name)
        } else
            getString(R.string.home_app_name)
        dialogLayoutBinding!!.dialogLayoutMessageTv.setText(
            String.format(
                resources.getString(R.string.update_description),
                name,
                update.latestVersion
            )
        )
        dialogLayoutBinding!!.dialogLayoutButton1Btn.setOnClickListener {
            updateApplicationFromGooglePlay()
        }
        dialogLayoutBinding!!.dialogLayoutButton1Btn.setText(resources.getString(R.string.update))
        if (viewModel?.user?.settings?.isCanSkipUpdate.orFalse()) {
            dialogLayoutBinding!!.dialogLayoutButton2Btn.visibility = View.VISIBLE
            dialogLayoutBinding!!.dialogLayoutButton2Btn.setText(resources.getString(R.string.not_now))
            dialogLayoutBinding!!.dialogLayoutButton2Btn.setOnClickListener {
                dialog!!.dismiss()
            }
        } else
            dialogLayoutBinding!!.dialogLayoutButton2Btn.visibility = View.GONE
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

    /**
     * Opens the store listing through an ACTION_VIEW intent; if starting the activity throws, for
     * example when nothing can handle the link, a toast is shown instead.
     */
    private fun updateApplicationFromGooglePlay() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=de.quateza.skoolix.home")
                )
            )

        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.something_went_wrong),
                Toast.LENGTH_LONG
            ).show()
        }

    }

    /**
     * Returns whatever fragment currently occupies the main container, cast to BaseFragment, or
     * null when the container is empty.
     */
    private fun getCurrentFragment(): BaseFragment? {
        return supportFragmentManager.findFragmentById(binding!!.activityMainFragment.id) as BaseFragment?
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a granted write permission, the action that needed it is retried for the fragment on
        // screen: a messages attachment with an empty list, or a home file download; other
        // fragments get nothing.
        if (permissionToWriteGranted(grantResults)) {
            when {
                getCurrentFragment() is MessagesFragment -> {
                    (ViewModelProvider(this).get(MessagesViewModel::class.java)).onMessageAttachmentClicked(
                        ArrayList()
                    )
                }
                getCurrentFragment() is HomeFragment -> {
                    (ViewModelProvider(this).get(HomeViewModel::class.java)).downloadFileContent()
                }
            }
        }
    }


    /**
     * Badge counts are reloaded on every resume, so returning from another screen refreshes the
     * tab badges.
     */
    override fun onResume() {
        super.onResume()
        viewModel!!.loadNotificationBadgesCount()
        // Hides the progress dialog only when a meeting launch flag is set and that dialog is
        // actually showing.
        if (viewModel?.isZoomMeetingStarting.orFalse() && progressDialog?.isShowing.orFalse())
            viewModel?.hideZoomMeetingProgressLoading()
    }

    /**
     * Back leaves the activity only from the home tab; from any other tab it returns to home
     * instead.
     */
    override fun onBackPressed() {
        (getCurrentFragment() as? HomeFragment)?.let {
            super.onBackPressed()
            return
        }
        goToTab(0, false, "", null)
    }

    fun handleDisplayingOverlayView(visible: Boolean) {
        if (visible)
            binding?.activityMainOverlayScreen?.visibility = View.VISIBLE
        else
            binding?.activityMainOverlayScreen?.visibility = View.GONE
    }

    /**
     * The home badge is handed to the view model, while the messages, grades and calendar badges
     * are redrawn from MainViewModel counts.
     */
    private fun handleDisplayingNotificationCount(notificationBadges: NotificationBadges) {
        notificationBadges.notificationHomeBadge?.let {
            handleDisplayNotificationHomeCount(it)
        }
        handleDisplayNotificationCount(MESSAGE_TAB_POSITION)
        handleDisplayNotificationCount(GRADES_TAB_POSITION)
        handleDisplayNotificationCount(CALENDAR_TAB_POSITION)
    }

    private fun handleDisplayNotificationHomeCount(notificationHomeBadge: NotificationHomeBadge) {
        viewModel?.handleDisplayNotificationHomeCount(notificationHomeBadge)
    }

    /**
     * The first call per tab inflates a badge and appends it as the item view's third child; later
     * calls find that child at index 2 and reuse its TextView, so only one badge exists per tab.
     */
    private fun handleDisplayNotificationCount(position: Int) {
        val bottomNavigationMenuView =
            binding?.activityMainBottomNavigation?.getChildAt(0) as BottomNavigationMenuView
        val itemView =
            bottomNavigationMenuView.getChildAt(position) as BottomNavigationItemView
        val badgeTextView: TextView
        var bottomNavigationBadgeBinding: BottomNavigationBadgeBinding? = null
        if (itemView.childCount <= 2) {
            bottomNavigationBadgeBinding = getBadgeView(position, itemView)
            badgeTextView = bottomNavigationBadgeBinding.notificationBadge
        } else {
            val notificationBadges =
                itemView.getChildAt(2) as FrameLayout
            badgeTextView = notificationBadges.getChildAt(0) as TextView
        }
        // A missing view model yields 0; a count of 0 hides the badge, any other count shows the
        // formatted text.
        val notificationCount = mainViewModel?.getBottomTabNotificationBadges(position) ?: 0
        badgeTextView.text =
            DecimalFormatUtils.getNotificationCountFormat(this, notificationCount)
        if (notificationCount == 0)
            badgeTextView.visibility = View.GONE
        else
            badgeTextView.visibility = View.VISIBLE
        // Only a newly inflated badge is attached; removing first keeps the add from throwing if
        // the view already had a parent.
        if (bottomNavigationBadgeBinding != null) {
            itemView.removeView(bottomNavigationBadgeBinding.root)
            itemView.addView(bottomNavigationBadgeBinding.root)
        }

    }

    /**
     * Each tab inflates the same badge layout, so the branch only decides which helper runs;
     * positions other than 1, 2 and 3 fall to the home helper.
     */
    private fun getBadgeView(
        position: Int,
        itemView: BottomNavigationItemView
    ): BottomNavigationBadgeBinding =
        when (position) {
            MESSAGE_TAB_POSITION -> { //Messages
                getMessagesBadges(itemView)
            }
            CALENDAR_TAB_POSITION -> { //Calendar
                getCalendarBadges(itemView)
            }
            GRADES_TAB_POSITION -> { //Grades
                getGradesBadges(itemView)
            }
            else -> { //Home
                getHomeBadges(itemView)
            }
        }

    private fun getHomeBadges(itemView: BottomNavigationItemView): BottomNavigationBadgeBinding =
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_navigation_badge,
            itemView,
            false
        )

    private fun getMessagesBadges(itemView: BottomNavigationItemView): BottomNavigationBadgeBinding =
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_navigation_badge, itemView,
            false
        )


    private fun getCalendarBadges(itemView: BottomNavigationItemView): BottomNavigationBadgeBinding =
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_navigation_badge, itemView,
            false
        )


    private fun getGradesBadges(itemView: BottomNavigationItemView): BottomNavigationBadgeBinding =
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_navigation_badge, itemView,
            false
        )


}
