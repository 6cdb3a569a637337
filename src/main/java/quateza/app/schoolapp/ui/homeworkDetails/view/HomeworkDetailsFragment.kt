/*
 * Shows one homework's title, description, dates, grades and attachment previews, all read from a
 * HomeworkDetailsViewModel that is scoped to the host activity, so every fragment of that activity
 * shares the same instance. onCreateView inflates the binding, wires swipe-to-refresh and the
 * LiveData observers, then fills each section once. Later reloads come back through
 * notifyHomeworkReloaded, which redraws the title, description, date and attachments but leaves
 * the grade views as first drawn. Attachment taps pass through a storage-permission check before
 * reaching the view model, while video taps go straight to it.
 */
package quateza.app.schoolapp.ui.homeworkDetails.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.HomeworkAttachmentPreviewAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentHomeworkDetailsBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.HomeworkSubmitType
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkDetailsViewModel
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.LayoutUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.StoragePermission
import quateza.app.schoolapp.utils.StringUtils
import quateza.app.schoolapp.utils.ViewUtils
import quateza.app.schoolapp.utils.isPresent

class HomeworkDetailsFragment : BaseFragment() {
    /**
     * Assigned only inside getBaseViewModel, so that method must run before any other member reads
     * this field, or the lateinit access throws.
     */
    private lateinit var viewModel: HomeworkDetailsViewModel
    /**
     * Replaced by a new adapter each time setupRecyclerView finds attachments; never set if the
     * first list is empty.
     */
    private lateinit var homeworkAttachmentPreviewAdapter: HomeworkAttachmentPreviewAdapter
    private lateinit var binding: FragmentHomeworkDetailsBinding

    override fun getScreenName(): String {
        return HomeworkDetailsFragment::class.java.simpleName
    }

    /**
     * Returns the inflated root, so it is only valid after onCreateView has assigned binding.
     */
    override fun getFragmentBinding(): View {
        return binding.root
    }

    override fun getBaseViewModel(): HomeworkDetailsViewModel {
        viewModel = run {
            ViewModelProvider(requireActivity())[HomeworkDetailsViewModel::class.java]
        }
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated first because fragmentBinding and the swipe setup below depend
        // on the root view existing.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_homework_details,
            container,
            false
        )

        // setup swipe to refresh layout
        if (requireActivity() is BaseActivity)
            (requireActivity() as BaseActivity).setupSwipeToRefresh(
                baseViewModel,
                fragmentBinding.findViewById(de.quateza.skoolix.home.R.id.swipe_refresh_layout)
            )
        super.onCreateView(inflater, container, savedInstanceState)
        // Only teachers can pull to refresh; a null user or null flag is treated as false.
        binding.swipeRefreshLayout.isEnabled = viewModel.user?.isTeacher.orFalse()
        setupObservers()
        setHomeworkTitleAndDescription()
        setHomeworkDate()
        setHomeworkGrade()
        setTeacherHomeworkGradeView()
        setupRecyclerView()
        return binding.root
    }

    /**
     * Shows or hides the graded-out label, teacher grade and divider together so they never appear
     * partly.
     */
    private fun setTeacherHomeworkGradeView() {

        if (!viewModel.isTeacherHomeworkGradeVisible()) {
            binding.gradedOutTextView.visibility = View.GONE
            binding.teacherGradeTextView.visibility = View.GONE
            binding.teacherGradeDivider.visibility = View.GONE
            return
        }
        binding.gradedOutTextView.visibility = View.VISIBLE
        binding.teacherGradeTextView.visibility = View.VISIBLE
        binding.teacherGradeDivider.visibility = View.VISIBLE
        // The homework is assumed non-null here; a null homework throws a NullPointerException.
        binding.teacherGradeTextView.text = LocalizationUtils
            .getDecimalNumberWithoutZeroAfterDot(viewModel.homework!!.homeworkGrade)

    }

    private fun setHomeworkDate() {
        val format = getString(R.string.card_date_format)
        // Casting the activity requires this fragment to be hosted by HomeworkDetailsActivity; any
        // other host throws ClassCastException.
        val dueDate = DateUtils(this.activity as HomeworkDetailsActivity)
            .formatDate(viewModel.homework!!.dueDate, format)

        val availableFrom = DateUtils(this.activity as HomeworkDetailsActivity)
            .formatDate(viewModel.homework!!.availableFrom, format)

        // Produces text such as "Created <availableFrom> | Due <dueDate>", using the localized
        // labels and card_date_format for both dates.
        val date = getString(R.string.created) + " " + availableFrom + " | " +
                getString(R.string.homework_due) + " " + dueDate

        binding.homeworkDateTextView.text = date
    }

    private fun setHomeworkGrade() {
        if (!viewModel.isStudentHomeworkGradeVisible()) {
            binding.homeworkDetailsGradeTextView.visibility = View.GONE
            return
        }
        binding.homeworkDetailsGradeTextView.visibility = View.VISIBLE
        val studentGrade = viewModel.homework?.studentGrade
        // A null student grade picks the ungraded text and background colours; any grade,
        // including zero, picks the graded ones.
        val textColorID =
            if (viewModel.homework?.studentGrade == null) R.color.ungraded_homework_text
            else R.color.colorPrimaryLight
        val textColor =
            ContextCompat.getColor(requireContext(), textColorID)
        val backgroundColorID =
            if (viewModel.homework?.studentGrade == null) R.color.ungraded_homework_background
            else R.color.graded_homework_background

        binding.homeworkDetailsGradeTextView.setTextColor(textColor)
        // The grade text is built as HTML from the student and total grades and rendered with
        // legacy HTML parsing.
        val htmlFormat = LocalizationUtils.getTotalGradeFormat(
            requireContext(), studentGrade,
            viewModel.homework!!.homeworkGrade
        )
        binding.homeworkDetailsGradeTextView.text =
            HtmlCompat.fromHtml(htmlFormat, HtmlCompat.FROM_HTML_MODE_LEGACY)
        ViewUtils.setViewDrawableBackgroundColor(
            binding.homeworkDetailsGradeTextView,
            backgroundColorID, requireContext()
        )
    }

    private fun setupRecyclerView() {
        // Attachment previews follow the title's dominant script rather than the app language,
        // matching the title direction set elsewhere.
        val isArabicTitle =
            StringUtils.isArabicCharsDominantText(viewModel.homework?.title!!)

        val homeworkAttachmentList: List<HomeworkSubmitType> =
            (viewModel.homeworkAttachmentList)
        // With no attachments the list is hidden and no adapter is created, so an earlier adapter,
        // if any, stays attached but invisible.
        if (homeworkAttachmentList.isEmpty()) {
            binding.homeworkAttachmentRecyclerView.visibility = View.GONE
            return
        }
        binding.homeworkAttachmentRecyclerView.visibility = View.VISIBLE
        // Regular attachments are routed through the fragment's permission check, while videos
        // skip it and go directly to the view model.
        val onAttachmentClicked: (homeworkAttachment: HomeworkAttachment) -> Unit =
            { homeworkAttachment -> onAttachmentClicked(homeworkAttachment) }
        val onVideoClicked: (homeworkAttachment: HomeworkAttachment) -> Unit =
            { homeworkAttachment -> viewModel.onVideoAttachmentClicked(homeworkAttachment) }

        homeworkAttachmentPreviewAdapter = HomeworkAttachmentPreviewAdapter(
            homeworkAttachmentList, isArabicTitle,
            onAttachmentClicked, onVideoClicked
        )
        binding.homeworkAttachmentRecyclerView.adapter = homeworkAttachmentPreviewAdapter
        // Scrolls the nested scroll view back to the top after the list is (re)bound.
        binding.homeworkSubjectNestedScrollView.fullScroll(View.FOCUS_UP)
    }

    private fun onAttachmentClicked(homeworkAttachment: HomeworkAttachment) {
        // The anonymous StoragePermission decides which callback runs; with permission granted the
        // attachment is opened normally.
        object : StoragePermission() {
            override val activity: HomeworkDetailsActivity =
                this@HomeworkDetailsFragment.activity as HomeworkDetailsActivity

            override fun onPermissionEnabled() {
                viewModel.onAttachmentClicked(homeworkAttachment)
            }

            /**
             * When permission must be requested, the base handling runs first and the view model
             * is then called with true as its second argument.
             */
            override fun onPermissionNeeded(permissions: Array<String>) {
                super.onPermissionNeeded(permissions)
                (viewModel).onAttachmentClicked(homeworkAttachment, true)
            }
        }.checkStoragePermission(BaseActivity.storagePermissionOnly)
    }

    private fun setupObservers() {
        viewModel.attachmentsUpdated.observe(
            viewLifecycleOwner,
            object : Observer<Void> {
                override fun onChanged(t: Void?) {
                    // Refreshes every row of whatever adapter is attached; the safe call does
                    // nothing when no adapter was ever set.
                    binding.homeworkAttachmentRecyclerView.adapter?.notifyDataSetChanged()
                }
            })
        viewModel.showHomeworkStatusLiveData.observe(
            viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(showStatus: Boolean) {
                    binding.homeworkStatusTextView.visibility =
                        if (showStatus && viewModel.user?.settings?.gradedOnlineSubjectHomework?.not().orFalse())
                            View.VISIBLE
                        else View.GONE
                }
            })
        viewModel.notifyHomeworkReloaded.observe(
            viewLifecycleOwner, object : Observer<String> {
                // An empty message signals success; any non-empty message is treated as the reload
                // error.
                override fun onChanged(errorMsg: String) {
                    // The refresh spinner is stopped on both success and failure so it never stays
                    // spinning.
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (errorMsg.isEmpty()) {
                        setHomeworkTitleAndDescription()
                        setHomeworkDate()
                        setupRecyclerView()
                    } else
                        viewModel.showMessage.value = errorMsg
                }
            })
    }

    private fun setHomeworkTitleAndDescription() {
        // A null title throws here; the direction of the status, title, list, date, grade
        // container and description all follow this one check.
        val isArabicTitle =
            StringUtils.isArabicCharsDominantText(viewModel.homework?.title!!)
        binding.homeworkTitleTextView.text = viewModel.homework?.title

        LayoutUtils.setupViewLayoutDirection(isArabicTitle, binding.homeworkStatusTextView)
        LayoutUtils.setupViewLayoutDirection(isArabicTitle, binding.homeworkTitleTextView)
        LayoutUtils.setupViewLayoutDirection(isArabicTitle, binding.homeworkAttachmentRecyclerView)
        LayoutUtils.setupViewLayoutDirection(isArabicTitle, binding.homeworkDateTextView)

        // The grade text direction follows the saved app language instead of the title, so "ar"
        // gives right-to-left even for a non-Arabic title.
        binding.homeworkDetailsGradeTextView.textDirection =
            if (SharedPreferencesManager.getInstance().language == "ar")
                View.TEXT_DIRECTION_RTL
            else View.TEXT_DIRECTION_LTR
        LayoutUtils.setupViewLayoutDirection(isArabicTitle, binding.studentGradeContainer)
        // The grade container is right-aligned for an Arabic-dominant title and left-aligned
        // otherwise.
        binding.gradeContainer.gravity = if (isArabicTitle) Gravity.RIGHT else Gravity.LEFT
        setHomeworkDescription(isArabicTitle)
    }

    private fun setHomeworkDescription(isArabicTitle: Boolean) {
        // A missing or absent description hides its view; a later reload with one shows it again.
        if (viewModel.homework?.description.isPresent()) {
            binding.homeworkDescriptionTextView.visibility = View.VISIBLE
            binding.homeworkDescriptionTextView.text = viewModel.homework?.description
            LayoutUtils.setupViewLayoutDirection(
                isArabicTitle, binding.homeworkDescriptionTextView
            )
        } else
            binding.homeworkDescriptionTextView.visibility = View.GONE
    }

    /**
     * A reload with the skeleton shown does nothing here; only a reload without the skeleton
     * refetches the homework submissions.
     */
    override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
        if (!showSkeleton) {
            viewModel.reloadHomeworkSubmissions()
        }
    }
}
