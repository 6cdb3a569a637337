/*
 * Shows a homework's due and open dates, its submitted and not-submitted counts, and a paged list
 * of student submissions, all read from the HomeworkDetailsViewModel shared with the hosting
 * activity. onCreateView inflates the binding, hooks up swipe-to-refresh, fills the header views,
 * builds the list, then attaches the filter switch listener and the LiveData observers. Paging
 * state lives in viewModel.submissionsCurrentSize: each list refresh adds up to one page and
 * advances it, while filter changes and successful reloads reset it to zero first. Reaching the
 * bottom of the NestedScrollView requests the next page.
 */
package quateza.app.schoolapp.ui.homeworkDetails.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.StudentSubmissionsAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentStudentsSubmissionsOverviewBinding
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkDetailsViewModel
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

class StudentsSubmissionsOverviewFragment : BaseFragment() {

    /**
     * Maximum number of submissions added to the adapter per list refresh.
     */
    private val SUBMISSIONS_PAGE_SIZE = 15
    /**
     * ONE and TWO bound the counts whose number is hidden in setNumberOfStudents.
     */
    private val ONE = 1
    private val TWO = 2
    private lateinit var binding: FragmentStudentsSubmissionsOverviewBinding
    private lateinit var viewModel: HomeworkDetailsViewModel
    private lateinit var studentSubmissionsAdapter: StudentSubmissionsAdapter

    override fun getScreenName(): String {
        return StudentsSubmissionsOverviewFragment::class.java.simpleName
    }

    override fun getFragmentBinding(): View {
        return binding.root
    }

    override fun getBaseViewModel(): HomeworkDetailsViewModel {
        // Scoped to the activity, so this fragment shares state with the activity; it also assigns
        // the viewModel field, which every later step reads.
        viewModel = ViewModelProvider(requireActivity()).get(HomeworkDetailsViewModel::class.java)
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_students_submissions_overview,
            container,
            false
        )
        (requireActivity() as? BaseActivity)?.setupSwipeToRefresh(
            getBaseViewModel(),
            fragmentBinding.findViewById(de.quateza.skoolix.home.R.id.swipe_refresh_layout)
        )
        // Runs after binding is assigned and after getBaseViewModel has set viewModel; its return
        // value is ignored in favour of binding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.swipeRefreshLayout.isEnabled = true
        setHomeworkDatesView()
        setNumberOfSubmissionsOverview()
        setupStudentsSubmissionsRecyclerView()
        // Restores the switch from the view model before initializeListeners attaches the
        // listener, so this initial set does not write the value back.
        binding.filterStudentSubmissionSwitch.isChecked = viewModel.isFilterSubmissionListChecked.value!!
        initializeListeners()
        setupObservers()
        return binding.root
    }

    /**
     * Formats the same due date three ways plus the open date; homework must already be loaded or
     * the !! throws.
     */
    private fun setHomeworkDatesView() {
        val dayMonthFormat = activity?.getString(R.string.day_month_date_format)
        val dueDayMonth = DateUtils(activity as HomeworkDetailsActivity).formatDate(
            viewModel.homework!!.dueDate,
            dayMonthFormat
        )
        val timeFormat = activity?.getString(R.string.time_format)
        val dueTime = DateUtils(activity as HomeworkDetailsActivity).formatDate(
            viewModel.homework!!.dueDate,
            timeFormat
        )
        val timePeriodFormat = activity?.getString(R.string.time_period_format)
        val dueTimePeriod = DateUtils(activity as HomeworkDetailsActivity).formatDate(
            viewModel.homework!!.dueDate,
            timePeriodFormat
        )
        val openFormat = activity?.getString(R.string.card_date_format)
        val homeworkOpened = DateUtils(activity as HomeworkDetailsActivity).formatDate(
            viewModel.homework!!.availableFrom,
            openFormat
        )

        binding.availableFromDateTextView.text = homeworkOpened.trim()
        // Inserts the formatted day and month into the localized due-date template.
        binding.dueDateFirstPartView.text =
            java.lang.String.format(activity!!.getString(R.string.homework_details_due_date), dueDayMonth)
        binding.dueDateSecondPartView.text = dueTime
        binding.dueDateTimeTextView.text = dueTimePeriod
    }

    private fun setNumberOfSubmissionsOverview() {
        val submittedCount = viewModel.homework!!.submittedCount
        setNumberOfStudents(submittedCount, binding.numberOfSubmittedStudentsTextView)
        // The plural form is picked from the same count shown in the number view.
        binding.studentSubmittedTextView.text = resources.getQuantityString(
            R.plurals.numberOfStudents,
            viewModel.homework!!.submittedCount
        )
        val notSubmittedCount = viewModel.homework!!.notSubmittedCount
        setNumberOfStudents(notSubmittedCount, binding.numberOfNotSubmittedStudentsTextView)
        binding.studentNotSubmittedTextView.text = resources.getQuantityString(
            R.plurals.numberOfStudents,
            viewModel.homework!!.notSubmittedCount
        )
    }

    /**
     * Example with 40 items: sizes 0, 15 and 30 each add 15, the last add at 30 gives 40 - 30 = 10
     * and hides the spinner, and later calls add 0.
     */
    private fun setStudentsSubmissionsList(isLoadMore: Boolean = false) {
        val reorderedList = viewModel.getStudentSubmissionsList()
        val currentSize = viewModel.submissionsCurrentSize
        val newItemsSize = (currentSize + SUBMISSIONS_PAGE_SIZE).let {
        if (it < reorderedList.size) SUBMISSIONS_PAGE_SIZE else reorderedList.size - currentSize
        }
        // The spinner stays only while a full page was added, meaning more items may follow.
        binding.progressBarLoading.visibility = if (newItemsSize < SUBMISSIONS_PAGE_SIZE)  View.GONE else View.VISIBLE
        // Load-more passes the start index and count of the new range along with the whole prefix;
        // otherwise the adapter's list is replaced.
        if (isLoadMore) {
            studentSubmissionsAdapter.setStudentSubmissionsListRange(
                currentSize, newItemsSize, reorderedList.take(currentSize + newItemsSize)
            )
        } else {
            binding.emptyStudentSubmissionListTextView.visibility = if (reorderedList.isEmpty()) View.VISIBLE else View.GONE
            studentSubmissionsAdapter.setStudentSubmissionsList(
                reorderedList.take(currentSize + newItemsSize)
            )
        }
        // Advancing the shared counter is what makes the next call fetch the following page.
        viewModel.submissionsCurrentSize += newItemsSize
    }

    // In Arabic the number is hidden for one or two students.
    private fun setNumberOfStudents(numberOfItems: Int, numberOfStudentsTextView: TextView) {
        // For example, 0 or 3 is always shown, while 1 or 2 is hidden only when the stored
        // language is "ar".
        if ((ONE > numberOfItems || TWO < numberOfItems)
            || SharedPreferencesManager.getInstance().language != "ar"
        ) {
            numberOfStudentsTextView.visibility = android.view.View.VISIBLE
            numberOfStudentsTextView.text =
                LocalizationUtils.getInputNumberLocalizedFormat("$numberOfItems")
        } else {
            numberOfStudentsTextView.visibility = View.GONE
        }
    }

    private fun setupStudentsSubmissionsRecyclerView() {
        // Phones get a single column; other devices get a two-column grid.
        val isMobile = this.resources.getBoolean(R.bool.isMobile)
        val studentsCategoriesRecyclerView = binding.studentSubmissionsRecyclerView

        val layoutManager =
            if (isMobile) {
                LinearLayoutManager(activity)
            } else {
                GridLayoutManager(activity, 2)
            }

        studentsCategoriesRecyclerView.layoutManager = layoutManager
        studentSubmissionsAdapter = StudentSubmissionsAdapter(requireActivity())
        studentsCategoriesRecyclerView.adapter = studentSubmissionsAdapter
        setupRecyclerViewPagination()
    }

    // Loads the next page once the scroll view reaches the bottom.
    private fun setupRecyclerViewPagination() {
        binding.fragmentScroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // A direction of 1 checks downward scrolling, so false means the bottom is
                // reached; calls made after the list is exhausted add zero items.
                if (!binding.fragmentScroll.canScrollVertically(1)) {
                    setStudentsSubmissionsList(true)
                }
            }
        })
    }

    private fun initializeListeners() {
        // Writing the LiveData triggers the filter observer below, which restarts paging.
        binding.filterStudentSubmissionSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isFilterSubmissionListChecked.value = isChecked
        }
    }

    private fun setupObservers() {
        // Rebuilds the list from the current counter without resetting it.
        viewModel.notifyHomeworkSubmissionsList.observe(viewLifecycleOwner) {
            setStudentsSubmissionsList()
        }
        // LiveData also delivers its current value when observation starts, so this observer fills
        // the first page when the view is created.
        viewModel.isFilterSubmissionListChecked.observe(viewLifecycleOwner) {
            viewModel.submissionsCurrentSize = 0
            setStudentsSubmissionsList()
        }
        // An empty message marks a successful reload; any other text is passed on to showMessage.
        viewModel.notifyHomeworkReloaded.observe(viewLifecycleOwner) { message ->
            binding.swipeRefreshLayout.isRefreshing = false
            // After success, paging restarts and the dates and counts are refreshed from the
            // reloaded homework.
            if (message.isEmpty()) {
                viewModel.submissionsCurrentSize = 0
                setHomeworkDatesView()
                setNumberOfSubmissionsOverview()
                setStudentsSubmissionsList()
            } else{
                viewModel.showMessage.value = message
            }
        }
    }

    companion object {}

    /**
     * Asks the view model to reload the submissions only when no skeleton is requested; with
     * showSkeleton true this method does nothing.
     */
    override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
        if (!showSkeleton) {
            viewModel.reloadHomeworkSubmissions()
        }
    }

}
