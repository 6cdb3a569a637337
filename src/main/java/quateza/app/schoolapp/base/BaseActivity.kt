/*
 * Abstract base for screens that plugs a subclass's root view and optional view model into shared
 * behaviour: locale wrapping, observers that turn view-model events into loading, error,
 * unauthorized and forbidden dialogs, optional pull-to-refresh, and a connectivity banner.
 * onCreate registers the observers before the authentication check, so dialogs still react when
 * that check makes onCreate return before intent parsing and swipe setup. Between onStart and
 * onStop a receiver toggles the banner, stores the connected flag in shared preferences,
 * rebroadcasts the state locally and calls reloadData when the connection returns. Subclasses
 * supply the root view, view model and screen name, and may override reloadData and
 * enablePullToRefresh.
 */
package quateza.app.schoolapp.base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.ui.loginPassword.view.LoginPasswordActivity
import quateza.app.schoolapp.ui.phoneNumber.view.PhoneNumberActivity
import quateza.app.schoolapp.ui.verifyNumber.view.VerificationActivity
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.CrashlyticsUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.NetworkUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

abstract class BaseActivity : AppCompatActivity() {

    companion object {

        /**
         * Platform connectivity-change action; the receiver registered in onStart listens only for
         * it.
         */
        protected const val INTERNET_CONNECTION = "android.net.conn.CONNECTIVITY_CHANGE"

        /**
         * Action of the local broadcast sent on each connection change handled here, carrying the
         * boolean extra "is_enabled_connection".
         */
        const val NETWORK_STATE_BROADCAST = "network_state_broadcast"

        /**
         * Milliseconds the "connected" banner stays visible before removeNetworkConnectionView
         * hides it.
         */
        private const val GREEN_INTERNET_STATUS_DELAY = 2000

        /**
         * Permission array meant for hasWriteStoragePermission and
         * shouldShowRequestPermissionsRationale.
         */
        val storagePermissionOnly = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        @JvmStatic
        val CLASSROOM_SUBJECTS_BOTTOM_SHEET: String = "classroom_subject_bottom_sheet"
    }

    /**
     * Holds the latest loading dialog; it is replaced on each true loading event and cleared only
     * when dismissProgressDialog finds it showing.
     */
    var progressDialog: ProgressDialog? = null

    // Shared by the unauthorized and the forbidden dialogs
    private var unauthorizedDialog: Dialog? = null

    abstract fun getActivityBinding(): View?

    abstract fun getBaseViewModel(): BaseViewModel?

    val activityBinding: View
        /**
         * Throws NullPointerException when the subclass returns null; every dialog, banner and
         * swipe lookup in this class reads the root view through it.
         */
        @JvmName("requireActivityBinding") get() = getActivityBinding()!!

    /**
     * Calls getBaseViewModel on every access rather than caching it.
     */
    val baseViewModel: BaseViewModel?
        @JvmName("currentBaseViewModel") get() = getBaseViewModel()

    protected abstract fun getScreenName(): String?

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the locale from LocalizationUtils before any resources are
        // read.
        super.attachBaseContext(LocalizationUtils.setLocale(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {

        // Override uiMode configuration so it isn´t modified when system theme is changed
        val uiMode = overrideConfiguration.uiMode
        val localeConfig = baseContext.resources.configuration
        // setTo overwrites every field, uiMode included, with the locale-bearing base
        // configuration, so the requested uiMode is saved first and written back afterwards.
        overrideConfiguration.setTo(localeConfig)
        overrideConfiguration.uiMode = uiMode
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen name must be non-null or onCreate throws.
        CrashlyticsUtils.trackScreen(getScreenName()!!)

        setupObserver()

        // When the view model reports no authenticated user, onCreate stops here: the notification
        // payload is not parsed and pull-to-refresh is not set up, but the observers registered
        // above stay active.
        if (baseViewModel != null && !baseViewModel!!.checkUserAuthentication()) {
            return
        }

        parseBaseIntentData(intent)

        if (enablePullToRefresh()) {
            // Runs only when the subclass opts in; if the layout lacks swipe_refresh_layout the
            // lookup gives null and setup is skipped.
            setupSwipeToRefresh(
                baseViewModel,
                activityBinding.findViewById(de.quateza.skoolix.home.R.id.swipe_refresh_layout)
            )
        }
    }

    protected open fun enablePullToRefresh(): Boolean {
        return false
    }

    //for SwipeToRefresh
    fun setupSwipeToRefresh(baseViewModel: BaseViewModel?, swipeRefreshLayout: SwipeRefreshLayout?) {
        // A null layout or view model makes the whole setup a no-op.
        if (swipeRefreshLayout != null && baseViewModel != null) {
            // Starts stopped and disabled; only an enableSwipeToRefresh event turns the gesture
            // on.
            reset(swipeRefreshLayout)

            // Set the colors it needs to display
            swipeRefreshLayout.setColorSchemeColors(
                R.color.colorPrimaryLight,
                R.color.colorPrimaryLight,
                R.color.colorPrimaryLight
            )

            // A pull calls reloadData(false), so the base reloadData leaves the spinner running;
            // it stops only when dismissSwipeToRefresh emits.
            swipeRefreshLayout.setOnRefreshListener {
                baseViewModel.isRefreshing = true
                reloadData(false)
            }

            // Removing earlier observers first keeps repeated calls from stacking duplicate
            // observers on the same LiveData.
            baseViewModel.dismissSwipeToRefresh.removeObservers(this)
            baseViewModel.dismissSwipeToRefresh.observe(this, Observer {
                baseViewModel.isRefreshing = false
                swipeRefreshLayout.isRefreshing = false
            })

            baseViewModel.enableSwipeToRefresh.removeObservers(this)
            baseViewModel.enableSwipeToRefresh.observe(this, Observer {
                swipeRefreshLayout.isEnabled = true
            })
        }
    }

    /**
     * Stops the spinner and disables the gesture until enableSwipeToRefresh fires again.
     */
    fun reset(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.isEnabled = false
    }

    protected open fun parseBaseIntentData(intent: Intent?) {
        // orFalse treats a null intent or missing extra as false; when the extra is present the
        // view model must be non-null.
        if (orFalse(intent?.hasExtra("notification_user_payload_key"))) {
            baseViewModel!!.setCurrentUserInformation(intent?.getStringArrayListExtra("notification_user_payload_key")!!)
        }
    }

    private fun setupObserver() {

        if (baseViewModel != null) {
            // Every observer here is bound to this activity's lifecycle.
            baseViewModel!!.unauthorizedMessage.observe(this, Observer {
                showUnauthorisedDialog()
            })

            // When getForbiddenMessage returns null, forbidden messages are not observed at all.
            baseViewModel!!.getForbiddenMessage()?.observe(this, Observer<String> { message ->
                showForbiddenDialog(message)
            })

            baseViewModel!!.loadingDialogLiveEvent.observe(
                this,
                Observer<Boolean> { result ->
                    if (result) {
                        // Each true event replaces the reference; a dialog shown earlier is
                        // dismissed first so it does not stay on screen unreachable.
                        progressDialog?.dismiss()
                        progressDialog =
                            DialogUtils.showProgressDialog(this@BaseActivity, getString(R.string.loading))
                    } else {
                        dismissProgressDialog()
                    }
                })

            // After the logout response the loading dialog is closed and the phone-number screen
            // opens as a fresh task.
            baseViewModel!!.logoutResponseLiveEvent.observe(
                this,
                Observer {
                    dismissProgressDialog()
                    openPhoneNumberScreen()
                })

            baseViewModel!!.showErrorDialogLiveEvent.observe(
                this,
                Observer<String> { result ->
                    val dialogView = DialogView(
                        activityBinding,
                        result!!,
                        true,
                        null,
                        null,
                        getString(R.string.dismiss),
                        null,
                        null
                    )
                    // The error text must be non-null; it is shown in a dialog over the root view
                    // with the dismiss label.
                    DialogUtils.showDialog(dialogView)
                })

            // Intents emitted by the view model are started as they arrive.
            baseViewModel?.getNavigationToVideoScreen()?.observe(this,
                Observer { intent ->
                    startActivity(intent)
                })
        }
    }

    /**
     * Only a showing dialog is dismissed and cleared, so repeated calls are harmless.
     */
    fun dismissProgressDialog() {
        progressDialog?.run {
            if (isShowing) {
                dismiss()
                progressDialog = null
            }
        }
    }

    /**
     * Builds a non-cancellable dialog with only the second button; on VerificationActivity and
     * LoginPasswordActivity the button returns to the phone-number screen, elsewhere it sends a
     * logout request whose response event opens that screen.
     */
    fun showUnauthorisedDialog() {

        // The field is shared with showForbiddenDialog, so a visible dialog of either kind blocks
        // a new one and repeated events never stack dialogs.
        if (unauthorizedDialog != null && unauthorizedDialog!!.isShowing) {
            return
        }

        unauthorizedDialog = Dialog(this, R.style.Theme_Dialog)

        val layoutInflater = LayoutInflater.from(this.applicationContext)

        // The root view is passed only for layout params, with attachToRoot false; the root must
        // be a ViewGroup or the cast throws.
        val dialogLayoutBinding = DataBindingUtil.inflate<DialogLayoutBinding>(
            layoutInflater,
            R.layout.dialog_layout,
            activityBinding as ViewGroup,
            false
        )
        unauthorizedDialog!!.setContentView(dialogLayoutBinding.root)
        unauthorizedDialog!!.setCanceledOnTouchOutside(false)

        dialogLayoutBinding.alertLayoutTitleTv.visibility = View.GONE
        dialogLayoutBinding.dialogLayoutButton1Btn.visibility = View.GONE
        dialogLayoutBinding.dialogLayoutMessageTv.visibility = View.VISIBLE

        dialogLayoutBinding.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.error
            )
        )

        unauthorizedDialog!!.setCancelable(false)
        // Texts and listeners set after show still take effect because the same bound views are
        // used.
        unauthorizedDialog!!.show()

        //TODO: can more clean, contain the logic in helper class
        if (this is VerificationActivity || this is LoginPasswordActivity) {
            // On these screens the progress dialog is closed by the button itself, since no logout
            // request is sent.
            dialogLayoutBinding.dialogLayoutMessageTv.text =
                resources.getString(R.string.unauthorized_Access)
            dialogLayoutBinding.dialogLayoutButton2Btn.text =
                resources.getString(R.string.done)

            dialogLayoutBinding.dialogLayoutButton2Btn.setOnClickListener {
                unauthorizedDialog!!.cancel()
                dismissProgressDialog()
                openPhoneNumberScreen()
            }
        } else {
            dialogLayoutBinding.dialogLayoutMessageTv.text =
                resources.getString(R.string.unauthorized_alert_message)
            dialogLayoutBinding.dialogLayoutButton2Btn.text =
                resources.getString(R.string.logout)

            dialogLayoutBinding.dialogLayoutButton2Btn.setOnClickListener {
                unauthorizedDialog!!.cancel()
                // The progress dialog is left open here; the logout observer closes it when the
                // response arrives.
                baseViewModel!!.sendLogoutRequest()
            }
        }
    }

    /**
     * Mirrors showUnauthorisedDialog but shows only the first button with the caller's message; a
     * null message leaves the text empty.
     */
    fun showForbiddenDialog(message: String?) {

        if (unauthorizedDialog != null && unauthorizedDialog!!.isShowing) {
            return
        }
        unauthorizedDialog = Dialog(this, R.style.Theme_Dialog)

        val layoutInflater = LayoutInflater.from(this.applicationContext)

        val dialogLayoutBinding = DataBindingUtil.inflate<DialogLayoutBinding>(
            layoutInflater,
            R.layout.dialog_layout,
            activityBinding as ViewGroup,
            false
        )
        unauthorizedDialog!!.setContentView(dialogLayoutBinding.root)
        unauthorizedDialog!!.setCanceledOnTouchOutside(false)

        dialogLayoutBinding.alertLayoutTitleTv.visibility = View.GONE
        dialogLayoutBinding.dialogLayoutButton2Btn.visibility = View.GONE
        dialogLayoutBinding.dialogLayoutButton1Btn.visibility = View.VISIBLE
        dialogLayoutBinding.dialogLayoutMessageTv.visibility = View.VISIBLE

        dialogLayoutBinding.dialogLayoutIconImgview.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.error
            )
        )

        unauthorizedDialog!!.setCancelable(false)
        unauthorizedDialog!!.show()


        dialogLayoutBinding.dialogLayoutMessageTv.text = message
        dialogLayoutBinding.dialogLayoutButton1Btn.text =
            resources.getString(R.string.done)

        dialogLayoutBinding.dialogLayoutButton1Btn.setOnClickListener {
            unauthorizedDialog!!.cancel()
            dismissProgressDialog()
            // The view model decides what follows the button press.
            baseViewModel!!.onForbiddenButtonClicked()
        }
    }

    private fun openPhoneNumberScreen() {
        val intent = Intent(applicationContext, PhoneNumberActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every activity of the task, so Back cannot return to
        // the screen that was showing.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The fragment must be non-null; commit throws IllegalStateException after state is saved,
     * where the AllowingStateLoss variant below can be used at the risk of losing the change on
     * restore.
     */
    fun replaceFragment(fragmentLayout: Int, fragment: BaseFragment?) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.replace(fragmentLayout, fragment!!)
        ft.commit()
    }

    fun replaceFragmentAllowingStateLoss(fragmentLayout: Int, fragment: BaseFragment?) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.replace(fragmentLayout, fragment!!)
        ft.commitAllowingStateLoss()
    }

    /**
     * Hide device keyboard
     */
    fun hideKeyboard() {
        // Check if no view has focus:
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to a throwaway View when nothing has focus, so the call always gets a view to
        // read a window token from.
        inputMethodManager.hideSoftInputFromWindow(
            (currentFocus
                ?: View(this)).windowToken, 0
        )
    }

    fun showKeyboard(editText: View?) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced one.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Subclasses override this to refetch; the base only resets the swipe layout when showSkeleton
     * is true, as after reconnection, while a pull passes false and keeps the spinner running.
     */
    open fun reloadData(showSkeleton: Boolean) {
        // The activity-level lookup checks the layout exists before the root-view lookup, which is
        // typed non-null.
        if (showSkeleton && findViewById<View>(de.quateza.skoolix.home.R.id.swipe_refresh_layout) != null) {
            val swipeRefreshLayout: SwipeRefreshLayout =
                activityBinding.findViewById(de.quateza.skoolix.home.R.id.swipe_refresh_layout)
            reset(swipeRefreshLayout)
        }
    }

    override fun onStart() {
        super.onStart()
        registerNetworkBroadcastReceiver()
    }

    fun registerNetworkBroadcastReceiver() {
        val intentFilter =
            IntentFilter(INTERNET_CONNECTION)
        // Paired with unregisterReceiver in onStop, so the receiver is active only while the
        // screen is started.
        registerReceiver(networkStateReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(networkStateReceiver)
    }

    private val networkStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reads the current network state rather than the broadcast's extras.
            if (NetworkUtils.isNetworkAvilable(this@BaseActivity)) {
                hideNoInternetConnectionViewAndReloadData()
            } else {
                showNoNetworkConnectionViewAndSetNetworkState()
            }
        }
    }

    private fun hideNoInternetConnectionViewAndReloadData() {

        val noInternetConnectionView: View =
            activityBinding.findViewById(R.id.no_internet_connection_layout)
        // The banner is hidden first; if a reconnection is detected, showNetworkConnectedView
        // makes it visible again with the connected text.
        noInternetConnectionView.visibility = View.GONE

        // Reload data when Internet connection returns
        reloadDataWhenInternetReturns()
    }

    /**
     * Runs the reconnection path once per transition: a disconnect stores false, the next
     * connected broadcast sees false plus an available network, stores true and reloads, and any
     * further connected broadcast finds true and does nothing.
     */
    private fun reloadDataWhenInternetReturns() {
        if (!SharedPreferencesManager.getInstance()
                .isNetworkConnected() && NetworkUtils.isNetworkAvilable(this)
        ) {
            handleReconnectionToInternetAndReloadData()
        }
    }

    private fun handleReconnectionToInternetAndReloadData() {
        SharedPreferencesManager.getInstance().setNetworkConnected(true)
        // The flag is stored before the broadcast and reload, so a second broadcast arriving
        // meanwhile does not repeat them.
        showNetworkConnectedView()

        //If user reconnected to internet send broadcast
        sendBroadcastNetworkStatus(true)

        // Passing true makes the base reloadData reset the swipe layout.
        reloadData(true)
    }

    private fun showNetworkConnectedView() {
        activityBinding.findViewById<View>(R.id.no_internet_tv)
            .setBackgroundColor(
                resources.getColor(R.color.network_connected_background_textView)
            )
        activityBinding.findViewById<TextView>(R.id.no_internet_tv).text =
            resources.getString(R.string.internet_connected)
        activityBinding.findViewById<View>(R.id.no_internet_connection_layout).visibility = View.VISIBLE
        // The banner shown just above is hidden again after GREEN_INTERNET_STATUS_DELAY.
        removeNetworkConnectionView()
    }

    private fun sendBroadcastNetworkStatus(isNetworkConnected: Boolean) {
        val intent =
            Intent(NETWORK_STATE_BROADCAST)
        intent.putExtra("is_enabled_connection", isNetworkConnected)
        // LocalBroadcastManager delivers the status only to receivers inside this app process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun removeNetworkConnectionView() {
        // The Handler binds to the calling thread's looper, the main thread when called from the
        // receiver, so the delayed view change runs there.
        val handler = Handler()
        handler.postDelayed({
            activityBinding.findViewById<View>(R.id.no_internet_connection_layout).visibility =
                View.GONE
        }, GREEN_INTERNET_STATUS_DELAY.toLong())
    }

    private fun showNoNetworkConnectionViewAndSetNetworkState() {

        // Storing false is what lets the next connected broadcast trigger the reload in
        // reloadDataWhenInternetReturns.
        SharedPreferencesManager.getInstance().setNetworkConnected(false)

        activityBinding.findViewById<View>(R.id.no_internet_connection_layout).visibility = View.VISIBLE

        activityBinding.findViewById<View>(R.id.no_internet_tv)
            .setBackgroundColor(
                resources.getColor(R.color.network_disconnected_background_textView)
            )
        activityBinding.findViewById<TextView>(R.id.no_internet_tv).text =
            resources.getString(R.string.no_internet_connection)

        //if user disconnected to internet send also broadcast
        sendBroadcastNetworkStatus(false)
    }

    /**
     * Subtracts the usable height from the full physical height; for example real 2340 and usable
     * 2214 give 126, and when they are equal the result is 0.
     */
    fun getNavigationBarHeight(): Int {
        val metrics = DisplayMetrics()
        // The maximum full screen usable height
        windowManager.defaultDisplay.getMetrics(metrics)
        // Read before getRealMetrics overwrites the same metrics object.
        val usableHeight = metrics.heightPixels
        // The actual screen height (maximum value)
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val realHeight = metrics.heightPixels

        return if (realHeight > usableHeight) realHeight - usableHeight else 0
    }

    /**
     * Real metrics include the areas taken by system bars, unlike getMetrics.
     */
    fun getDisplayMetrics(): DisplayMetrics {
            val display = windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getRealMetrics(metrics)
            return metrics
        }

    // scroll to the top of the keyboard
    fun scrollToTopOfKeyboard(scrollView: View, bottomView: View) {
        //to disable scrolling outside the view or any other scroll that will affect view while keyboard is open
        scrollView.setOnTouchListener { view, motionEvent -> true }

        // The touch listener above consumes every touch, so the view scrolls only here: on each
        // layout pass, if the view's height differs from Constants.screenHeight and is less than
        // bottomView's bottom, it scrolls so that bottom is flush with the view, e.g. height 1200
        // and bottom 1500 give scrollTo(0, 300).
        scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            scrollView.post {
                if (scrollView.height != Constants.screenHeight && scrollView.height < bottomView.bottom) {
                    scrollView.scrollTo(0, bottomView.bottom - scrollView.height)
                }
            }
        }
    }

    /**
     * Below API 23 returns true; otherwise true only when every listed permission is granted, and
     * an empty array also gives true.
     */
    fun hasWriteStoragePermission(permissionsPass: Array<String>): Boolean {
        var hasPermission = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionsPass.size != permissionsPass.filter {
                    (checkSelfPermission(it)
                            == PackageManager.PERMISSION_GRANTED)
                }.size) {
                hasPermission = false
            }
        }
        return hasPermission
    }

    fun requestPermission(request: Int, requestPermissions: Array<String>) {
        // The request code comes back in onRequestPermissionsResult to tell requests apart.
        ActivityCompat.requestPermissions(this, requestPermissions, request)
    }

    fun shouldShowRequestPermissionsRationale(
        context: Activity,
        permissionsPass: Array<String>
    ): Boolean {
        // True when any permission needs a rationale, false for an empty array; `or` does not
        // short-circuit, so every permission is queried.
        var shouldShowRationale = false
        permissionsPass.forEach {
            shouldShowRationale =
                shouldShowRationale or ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    it
                )
        }
        return shouldShowRationale
    }

    //to use it in OnRequestPermissionCallback
    fun permissionToWriteGranted(grantResults: IntArray): Boolean = grantResults.isNotEmpty()
            && grantResults.size == grantResults.filter { it == PackageManager.PERMISSION_GRANTED }.size
}
