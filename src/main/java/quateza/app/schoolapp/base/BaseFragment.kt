/*
 * Gives each screen shared behaviour: it tracks the screen name on creation and hands its
 * SwipeRefreshLayout to the hosting BaseActivity. It also turns the view model's unauthorized and
 * forbidden LiveData into activity dialogs. A local broadcast receiver listens for
 * "network_state_broadcast" only between onStart and onStop. When a connection comes back,
 * reloadDataInFragmentParent(true) runs, while handleInternetConnection sees every change.
 * Skeleton helpers bind shimmer placeholders that subclasses show and hide around loading.
 */
package quateza.app.schoolapp.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen

import de.quateza.skoolix.home.R

import quateza.app.schoolapp.utils.CrashlyticsUtils

abstract class BaseFragment : Fragment() {

    private var skeletonScreen: ViewSkeletonScreen? = null
    private var recyclerViewSkeletonScreen: ViewSkeletonScreen? = null

    /**
     * Passed to CrashlyticsUtils.trackScreen in onCreate, so it must not depend on view state.
     */
    protected abstract fun getScreenName(): String

    protected abstract fun getFragmentBinding(): View?

    protected abstract fun getBaseViewModel(): BaseViewModel?

    protected val fragmentBinding: View
        /**
         * Fails with a NullPointerException if the binding is not ready yet. JvmName keeps this
         * getter from clashing with getFragmentBinding() on the JVM.
         */
        @JvmName("currentFragmentBinding") get() = getFragmentBinding()!!

    protected val baseViewModel: BaseViewModel?
        @JvmName("currentBaseViewModel") get() = getBaseViewModel()

    /** only override it if needed in fragment **/
    open fun reloadDataInFragmentParent(showSkeleton: Boolean) {
    }

    /** only override it if needed in fragment **/
    open fun reloadDataInFragmentChild(showSkeleton: Boolean) {
    }


    /**Fragment(s) which have a SwipeRefresh and shall implement the update of the view
     * after the connection is restored should override the function below.
     */
    protected open fun handleInternetConnection(isNetworkConnected: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CrashlyticsUtils.trackScreen(getScreenName())
    }

    /**
     * Intents without the "is_enabled_connection" extra are ignored. The false default is never
     * used, because hasExtra is checked first.
     */
    private val networkStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("is_enabled_connection")) {
                checkReloadDataOrNotInFragmentParent(
                    intent.getBooleanExtra(
                        "is_enabled_connection", false
                    )
                )
            }
        }
    }

    /**
     * The binding is read before super, so a subclass must create it first; otherwise a null
     * SwipeRefreshLayout is passed to the activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as BaseActivity).setupSwipeToRefresh(
            getBaseViewModel(),
            getFragmentBinding()?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getBaseViewModel() != null) {
            // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
            // not duplicated when it is recreated.
            getBaseViewModel()!!.unauthorizedMessage.observe(
                viewLifecycleOwner
            ) {
                // To prevent NPE
                if (activity != null) {
                    (activity as BaseActivity).showUnauthorisedDialog()
                }
            }

            // If getForbiddenMessage() returns null, no forbidden dialog is wired.
            getBaseViewModel()!!.getForbiddenMessage()?.observe(viewLifecycleOwner)
            {
                // To prevent NPE
                if (activity != null) {
                    (activity as BaseActivity).showForbiddenDialog(it)
                }
            }
        }
    }

    protected fun setupSkeleton(view: View) {
        // show() is chained, so the skeleton appears as soon as it is bound.
        skeletonScreen =
            Skeleton.bind(view).load(quateza.app.schoolapp.R.layout.fragment_events_skeleton).shimmer(true)
                .color(quateza.app.schoolapp.R.color.skeleton_background).show()
    }

    protected fun showSkeleton() {
        skeletonScreen?.show()
    }

    protected fun hideSkeleton() {
        skeletonScreen?.hide()
    }

    protected fun setupRecyclerViewSkeletonScreen(view: View) {
        recyclerViewSkeletonScreen =
            Skeleton.bind(view).load(quateza.app.schoolapp.R.layout.fragment_events_calendar_recyclerview_skeleton)
                .shimmer(true).color(quateza.app.schoolapp.R.color.skeleton_background).show()
    }

    protected fun showRecyclerViewSkeleton() {
        recyclerViewSkeletonScreen?.show()
    }

    protected fun hideRecyclerViewSkeleton() {
        recyclerViewSkeletonScreen?.hide()
    }

    /**
     * Also disables the layout, so the pull gesture stays off until something re-enables it.
     */
    fun SwipeRefreshLayout.reset() {
        this.isRefreshing = false
        this.isEnabled = false
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so the receiver runs only while the fragment is
        // started.
        registerNetworkBroadcastReceiver()
    }

    private fun registerNetworkBroadcastReceiver() {
        // Register to receive messages.
        // We are registering an observer (networkStateReceiver) to receive Intents
        // with actions named "network_state_broadcast".
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            networkStateReceiver,
            IntentFilter("network_state_broadcast")
        )
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(networkStateReceiver)
    }


    /**
     * Data reloads only on reconnection, but handleInternetConnection receives both true and
     * false.
     */
    private fun checkReloadDataOrNotInFragmentParent(isConnectionEnabled: Boolean) {
        if (isConnectionEnabled) {
            reloadDataInFragmentParent(true)
        }
        handleInternetConnection(isConnectionEnabled)

    }

}
