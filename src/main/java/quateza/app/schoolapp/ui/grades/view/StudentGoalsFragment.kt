/*
 * Shows a student's goals as a horizontal strip of subjects above a vertical goal list, with a
 * name header, a no-data view, a shimmer placeholder while loading, and toasts for messages.
 * onCreateView inflates the layout, then reads baseViewModel and fragmentBinding, which call
 * getBaseViewModel and getFragmentBinding here. That fills the lateinit viewModel before anything
 * else uses it. The fragment then builds both lists and subscribes to the view model's LiveData,
 * which drives every later change to the screen. The view model is scoped to the activity, so its
 * data can outlive this fragment unless newInstance asks for a reset.
 */
package quateza.app.schoolapp.ui.grades.view

import android.os.Bundle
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

import kotlin.jvm.JvmStatic

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.StudentGoalsAdapter
import quateza.app.schoolapp.adapters.SubjectTypesAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentStudentGoalsBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.ui.custom.HorizontalSpaceItemTypesDecoration
import quateza.app.schoolapp.ui.grades.viewModel.StudentGoalsViewModel
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger

class StudentGoalsFragment : BaseFragment() {

    /**
     * Assigned only inside getBaseViewModel, so it must not be touched before baseViewModel is
     * read in onCreateView.
     */
    private lateinit var viewModel: StudentGoalsViewModel

    private lateinit var binding: FragmentStudentGoalsBinding

    private var recyclerViewSubjects: RecyclerView? = null
    private var studentGoalsAdapter: StudentGoalsAdapter? = null
    private var studentGoalsSubjectsAdapter: SubjectTypesAdapter? = null

    private var recyclerViewGoals: RecyclerView? = null
    /**
     * Wraps the goals list; while shown, the list displays placeholder rows in place of
     * studentGoalsAdapter.
     */
    private var goalsItemsSkeleton: SkeletonScreen? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Must run first, because getFragmentBinding, used through fragmentBinding just below,
        // returns binding.root.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_student_goals, container, false
        )
        (requireActivity() as? BaseActivity)?.setupSwipeToRefresh(
            baseViewModel,
            fragmentBinding.findViewById(de.quateza.skoolix.home.R.id.swipe_refresh_layout)
        )
        super.onCreateView(inflater, container, savedInstanceState)

        // Bundle.getBoolean yields false for a missing key, and null arguments give null here.
        // Either way the cached activity-scoped data is kept unless a reset was requested.
        if (arguments?.getBoolean(RESET_DATA_KEY).orFalse()) viewModel.resetData()
        setupSubjectsRecyclerView()
        // Must come before setObservers: the subjects observer calls hide on goalsItemsSkeleton
        // with !!, and the skeleton is created here.
        setupGoalsRecyclerView()
        setObservers()
        initializeListeners()
        viewModel.handleDisplayHeaderUserData()
        viewModel.loadGoalsOrRefresh()

        return binding.root
    }

    private fun initializeListeners() {
        binding.fragmentGradesStudentNameHeader.setOnClickListener {
            // The event is logged before the activity check, so a click is recorded even when the
            // dialog cannot open.
            AnalyticsLogger.logEvent(AnalyticsEvent.Grades.Action.topSelector)
            if (activity == null) return@setOnClickListener
            (activity as MainActivity).openStudentsNameDialog()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The safe call means no header updates are observed when the view model exposes null
        // here.
        viewModel.headerListSizeLiveData?.observe(
            viewLifecycleOwner,
            object : Observer<Int> {
                override fun onChanged(integer: Int) {
                    handleShowHeaderLayout(integer)
                }
            })

        viewModel.titleHeaderNameLiveData?.observe(
            viewLifecycleOwner,
            object : Observer<String?> {
                override fun onChanged(s: String?) {
                    setTitleHeaderName(s)
                }

            })
    }

    private fun setTitleHeaderName(titleName: String?) {
        // A null title leaves the previously shown name in place rather than clearing it.
        if (titleName == null) return
        binding.fragmentGradesStudentNameText.text = titleName
    }

    // With a single entry the header is shown but cannot open the selection dialog
    private fun handleShowHeaderLayout(headerListSize: Int) {
        when (headerListSize) {
            0 -> {
                binding.fragmentGradesStudentNameHeader.visibility = View.GONE
            }
            1 -> {
                binding.fragmentGradesStudentNameHeader.visibility = View.VISIBLE
                binding.fragmentGradesStudentSelectArrow.visibility = View.GONE
                binding.fragmentGradesStudentNameHeader.isClickable = false
            }
            else -> {
                binding.fragmentGradesStudentNameHeader.visibility = View.VISIBLE
                binding.fragmentGradesStudentNameHeader.isClickable = true
            }
        }
    }

    override fun getScreenName(): String = StudentGoalsFragment::class.java.simpleName

    override fun getFragmentBinding(): View = binding.root

    override fun getBaseViewModel(): StudentGoalsViewModel {
        // Scoped to the activity, so every call returns the same instance, shared with other
        // fragments of that activity.
        viewModel = ViewModelProvider(requireActivity())[StudentGoalsViewModel::class.java]
        return viewModel
    }

    private fun setupSubjectsRecyclerView() {
        recyclerViewSubjects = binding.fragmentStudentGoalsSubjectsRecyclerviewContainer
        // getDimension returns pixels as a float; toInt truncates, so 12.7 becomes 12.
        val spaceBig = resources.getDimension(R.dimen._12sdp).toInt()
        val spaceSmall = resources.getDimension(R.dimen._4sdp).toInt()
        recyclerViewSubjects?.addItemDecoration(
            HorizontalSpaceItemTypesDecoration(spaceBig, spaceSmall)
        )
        recyclerViewSubjects?.setHasFixedSize(true)
        recyclerViewSubjects?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        studentGoalsSubjectsAdapter = SubjectTypesAdapter(requireContext())
        recyclerViewSubjects!!.adapter = studentGoalsSubjectsAdapter
    }

    private fun setObservers() {
        // The no-data container and the goal list are always toggled in opposite directions, so
        // exactly one of them is visible.
        viewModel.showNoDataView.observe(viewLifecycleOwner, Observer { showNoData ->
            binding.fragmentStudentGoalsNoDataContainer.visibility =
                if (showNoData) View.VISIBLE else View.GONE
            binding.fragmentStudentGoalsRecyclerView.visibility =
                if (showNoData) View.GONE else View.VISIBLE
        })

        viewModel.subjectsLiveData.observe(viewLifecycleOwner) { studentGoalsSubjects ->
            studentGoalsSubjectsAdapter?.setSubjectList(studentGoalsSubjects)
            recyclerViewSubjects?.visibility = View.VISIBLE
            // Subjects arriving also ends the loading placeholder, independently of
            // loadingProgressView.
            goalsItemsSkeleton!!.hide()
        }

        // A null list is ignored, leaving the current goals on screen.
        viewModel.goalsResponse.observe(viewLifecycleOwner) { list ->
            list?.let {
                recyclerViewGoals?.visibility = View.VISIBLE
                studentGoalsAdapter?.setGoals(it)
            }
        }

        viewModel.loadingProgressView.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) goalsItemsSkeleton?.show() else goalsItemsSkeleton?.hide()
        }

        viewModel.showMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    private fun setupGoalsRecyclerView() {
        // Subjects stay hidden until subjectsLiveData delivers, and that observer makes them
        // visible again.
        recyclerViewSubjects?.visibility = View.GONE
        recyclerViewGoals = binding.fragmentStudentGoalsRecyclerView
        studentGoalsAdapter = StudentGoalsAdapter(requireContext())

        recyclerViewGoals?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerViewGoals?.adapter = studentGoalsAdapter

        // The skeleton is shown at once, so placeholders appear before the first load returns.
        // With SKELETON_ITEMS_COUNT at 7, seven item_home_skeleton_view rows shimmer until hide
        // restores the real adapter.
        goalsItemsSkeleton = Skeleton.bind(recyclerViewGoals)
            .adapter(studentGoalsAdapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .count(SKELETON_ITEMS_COUNT)
            .show()
    }

    override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
        // Only a skeleton-style reload hides the subjects and refreshes the header. A plain
        // pull-to-refresh keeps the current content while the request runs.
        if (showSkeleton) {
            recyclerViewSubjects?.visibility = View.GONE
            goalsItemsSkeleton?.show()
            viewModel.handleDisplayHeaderUserData()
        }
        // Runs in both branches, always flagged as a pull-to-refresh request.
        viewModel.sendStudentGoalsRequest(pullToRefresh = true)
    }

    companion object {
        const val RESET_DATA_KEY = "reset_data"
        const val SKELETON_ITEMS_COUNT = 7

        @JvmStatic
        fun newInstance(resetData: Boolean = false): StudentGoalsFragment {
            return StudentGoalsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(RESET_DATA_KEY, resetData)
                }
            }
        }
    }

}
