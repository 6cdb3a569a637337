/*
 * Shows the grade list held by an activity-scoped GradesViewModel, with a shimmering skeleton
 * standing in until data arrives and a student-name header at the top. onCreateView inflates the
 * binding, fetches both view models, optionally resets data, binds the skeleton and adapter, and
 * starts the loads. onActivityCreated then subscribes to the view model's LiveData, which fills
 * the adapter, toggles the empty layout and hides the skeleton. The binding, adapter and skeleton
 * fields are shared across these steps, so setupSkeleton must run before any list or message is
 * delivered. Opening a grade detail and getting RESULT_OK back triggers a full reload.
 */
package quateza.app.schoolapp.ui.grades.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.GradesAdapter
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentGradesBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.ui.grades.viewModel.GradesViewModel
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.home.viewModel.MainViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger

class GradesFragment : BaseFragment() {

    private var viewModel: GradesViewModel? = null
    private var binding: FragmentGradesBinding? = null
    private var mainViewModel: MainViewModel? = null
    private var gradesSkeleton: SkeletonScreen? = null
    private var adapter: GradesAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grades, container, false)
        // Scoped to the activity, so this fragment shares the instance with other fragments of the
        // same activity and keeps its data when the fragment is recreated. It is assigned before
        // super.onCreateView, so getBaseViewModel does not throw if it is called there.
        viewModel = ViewModelProvider(requireActivity())[GradesViewModel::class.java]
        super.onCreateView(inflater, container, savedInstanceState)
        // orFalse turns a missing arguments bundle or key into false, so a fragment built without
        // newInstance never resets data.
        if (arguments?.getBoolean("reset_data").orFalse()) {
            viewModel?.resetData()
        }
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // Creates the adapter and skeleton that the gradesList and showMessage observers
        // dereference with !!, so it must come before any data can arrive.
        setupSkeleton()
        initializeListeners()
        viewModel!!.loadData()
        viewModel!!.handleDisplayHeaderUserData()
        viewModel!!.loadNotificationBadgesCount()
        return binding?.root
    }

    private fun initializeListeners() {
        binding!!.fragmentGradesStudentNameHeader.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Grades.Action.topSelector)
            // The header can still be tapped after the fragment is detached, so this avoids a null
            // activity.
            if (activity == null) return@setOnClickListener
            (activity as MainActivity?)!!.openStudentsNameDialog()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupObserver()
        // Subscribing here rather than in onCreateView is possible because onActivityCreated runs
        // after the view exists, so viewLifecycleOwner is available and the observers stop with
        // the view.
        viewModel!!.headerListSizeLiveData?.observe(
            viewLifecycleOwner, { headerListSize ->
                handleShowHeaderLayout( headerListSize)
            })
        viewModel!!.titleHeaderNameLiveData?.observe(
            viewLifecycleOwner, { titleName ->
                setTitleHeaderName(titleName)
            })
    }

    private fun setTitleHeaderName(titleName: String?) {
        if (titleName == null) return
        binding!!.fragmentGradesStudentNameText.text = titleName
    }

    /**
     * 0 entries hide the header entirely, 1 shows it without the arrow and not clickable, and 2 or
     * more make it clickable so the student picker can open.
     */
    private fun handleShowHeaderLayout( headerListSize: Int) {
        when(headerListSize) {
            0 -> {
                binding!!.fragmentGradesStudentNameHeader.visibility = View.GONE
            }
            1 -> {
                binding!!.fragmentGradesStudentNameHeader.visibility = View.VISIBLE
                binding!!.fragmentGradesStudentSelectArrow.visibility = View.GONE
                binding!!.fragmentGradesStudentNameHeader.isClickable = false
            } else -> {
                binding!!.fragmentGradesStudentNameHeader.visibility = View.VISIBLE
                binding!!.fragmentGradesStudentNameHeader.isClickable = true
            }
        }
    }

    private fun setupObserver() {
        viewModel!!.showMessage.observe(
            viewLifecycleOwner,
            { msg ->
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                // Hides the skeleton on a message too, so it does not keep shimmering after a
                // failed load.
                gradesSkeleton!!.hide()
            })
        viewModel!!.gradesList.observe(
            viewLifecycleOwner,
            { grades ->
                grades?.let {
                // Null lists are skipped. An empty list shows the no-data container instead of the
                // recycler.
                if (it.isEmpty()) {
                    displayEmptyLayout()
                } else {
                    adapter!!.setGradeList(it)
                    binding!!.fragmentGradesNoDataContainer.visibility = View.GONE
                    binding!!.fragmentGradesGradesRecycler.visibility = View.VISIBLE
                }
                gradesSkeleton!!.hide()
                // Pull-to-refresh is only enabled once a list has been delivered.
                binding!!.swipeRefreshLayout.isEnabled = true
            }} )
        viewModel!!.navigationToGradesDetail?.observe(viewLifecycleOwner, { intent ->
            if (intent == null) return@observe
            // The result comes back to onActivityResult under GRADE_REQUEST_CODE.
            startActivityForResult(intent, GRADE_REQUEST_CODE)
        })

        viewModel!!.successDataLoaded.observe(viewLifecycleOwner, Observer {
            mainViewModel!!.handleOnDataFinished(3)
        })
    }


    private fun displayEmptyLayout() {
        binding!!.fragmentGradesNoDataContainer.visibility = View.VISIBLE
        binding!!.fragmentGradesGradesRecycler.visibility = View.GONE
    }

    private fun setupSkeleton() {
        // Resets both views to the loading state. Each call builds a new adapter, and the observer
        // writes to whichever adapter the field holds at that moment.
        binding!!.fragmentGradesGradesRecycler.visibility = View.VISIBLE
        binding!!.fragmentGradesNoDataContainer.visibility = View.GONE
        binding!!.fragmentGradesGradesRecycler.layoutManager = LinearLayoutManager(activity)
        adapter = GradesAdapter(requireContext())
        gradesSkeleton = Skeleton.bind(binding!!.fragmentGradesGradesRecycler)
            .adapter(adapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .count(SKELETON_ITEMS_COUNT)
            .show()
    }

    override fun getScreenName(): String = GradesFragment::class.java.simpleName

    override fun getFragmentBinding(): View = binding!!.root

    override fun getBaseViewModel(): GradesViewModel = viewModel!!

    override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
        // With showSkeleton true, the placeholder and header are rebuilt before reloading. With
        // false, only the data is fetched again under the current list.
        if (showSkeleton) {
            setupSkeleton()
            viewModel!!.handleDisplayHeaderUserData()
        }
        viewModel!!.loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (shouldReloadData(requestCode, resultCode)) {
            reloadDataInFragmentParent(true)
        }
    }

    private fun shouldReloadData(requestCode: Int, resultCode: Int): Boolean {
        // For example, a request code of 1 with RESULT_OK reloads with the skeleton. A cancelled
        // result, or any other request code, leaves the list as it is.
        return requestCode == GRADE_REQUEST_CODE && resultCode == Activity.RESULT_OK
    }

    companion object {
        const val SKELETON_ITEMS_COUNT = 7
        const val GRADE_REQUEST_CODE = 1

        @JvmStatic
        fun newInstance(resetData: Boolean): GradesFragment {
            // Stores the flag in arguments rather than a constructor parameter, so it survives the
            // system recreating the fragment and is read back in onCreateView.
            return GradesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("reset_data", resetData)
                }
            }
        }
    }
}
