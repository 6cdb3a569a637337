/*
 * Shows one multiple-choice exam question: its title, points, answer instruction, optional image
 * and a list of choices. The question and exam come from a view model scoped to the host activity,
 * and an OpenedExamDetailsActivity host gets the opened-exam subtype. onCreateView needs the view
 * model before it builds the screen, then wires the image click, choice-refresh and image-preview
 * observers, and watches WorkManager jobs for this question. The first job's result either reports
 * a successful sync or, for a failed job flagged as deleted, ends the assessment.
 */
package quateza.app.schoolapp.ui.examDetails.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.quiz.QuestionChoiceListAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentQuizMcqQuestionBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.ui.custom.VerticalSpaceItemDecoration
import quateza.app.schoolapp.ui.examDetails.view.activity.OpenedExamDetailsActivity
import quateza.app.schoolapp.ui.examDetails.viewModel.ClosedExamDetailsViewModel
import quateza.app.schoolapp.ui.examDetails.viewModel.OpenedExamDetailsViewModel
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.ImageLoader
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.StringUtils

class ExamMCQQuestionFragment : BaseFragment(), ImageLoader {

    private lateinit var binding: FragmentQuizMcqQuestionBinding
    /**
     * Built on first use, in setupObservers, from the application context.
     */
    private val workManager: WorkManager by lazy { WorkManager.getInstance(activity?.applicationContext!!) }

    private lateinit var verticalSpaceItemDecoration: VerticalSpaceItemDecoration
    private lateinit var viewModel: ClosedExamDetailsViewModel

    /**
     * Delegates to the ImageLoader default; the zoom image is passed as the optional view.
     */
    override fun loadQuestionImage(
        fragmentQuizImageProgressBarLoading: ProgressBar,
        fragmentQuizQuestionImageViewPhoto: ImageView,
        fragmentQuizErrorImageView: ImageView,
        view: ImageView?,
        imageUrl: String,
        context: Context
    ) {
        super<ImageLoader>.loadQuestionImage(
            fragmentQuizImageProgressBarLoading,
            fragmentQuizQuestionImageViewPhoto,
            fragmentQuizErrorImageView,
            view,
            imageUrl,
            context
        )
    }

    /**
     * Both view models come from the activity's provider, so this fragment shares one instance
     * with the activity. This is the only place the lateinit viewModel is assigned.
     */
    override fun getBaseViewModel(): ClosedExamDetailsViewModel {
        viewModel = if (activity is OpenedExamDetailsActivity) {
            ViewModelProvider(
                requireActivity(),
            ).get(OpenedExamDetailsViewModel::class.java)
        } else {
            ViewModelProvider(
                requireActivity(),
            ).get(ClosedExamDetailsViewModel::class.java)
        }
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_quiz_mcq_question,
            container,
            false
        )
        // Every setup call below reads viewModel, so getBaseViewModel must have run by this point
        // or the lateinit access throws.
        super.onCreateView(inflater, container, savedInstanceState)
        setupRecyclerView()
        setupQuizQuestionData()
        initializeListeners()
        setupObservers()
        // Runs after setupQuizQuestionData so that, for assignment-type exams, the points stay
        // hidden even when the exam is not closed.
        if (viewModel.isExamAssignmentType.orFalse()) {
            binding.fragmentQuizQuestionPoints.visibility = View.GONE
        }
        (activity as? BaseActivity)?.hideKeyboard()
        return binding.root
    }

    private fun initializeListeners() = with(binding) {
        fragmentQuizQuestionImageViewPhoto.setOnClickListener {
            viewModel.onQuestionImageClicked()
        }
    }

    private fun setupRecyclerView() {
        // The dimension is in pixels and is truncated by toInt, for example 22.5 becomes 22.
        val verticalSpacingHeight = resources.getDimension(R.dimen._15sdp)
        // reloadDataInFragmentParent calls this again, so the old decoration is removed first;
        // otherwise the spacing would be added once per reload.
        if (::verticalSpaceItemDecoration.isInitialized)
            binding.fragmentQuizQuestionRecyclerview.removeItemDecoration(verticalSpaceItemDecoration)
        verticalSpaceItemDecoration =
            VerticalSpaceItemDecoration(verticalSpacingHeight.toInt())
        binding.fragmentQuizQuestionRecyclerview.addItemDecoration(verticalSpaceItemDecoration)
        binding.fragmentQuizQuestionRecyclerview.setHasFixedSize(true)
        (viewModel.currentQuizQuestion as? QuizMCQQuestion)?.let { q ->
            binding.fragmentQuizQuestionRecyclerview.adapter = QuestionChoiceListAdapter(
                requireActivity(),
                StringUtils.isArabicCharsDominantText(viewModel.currentQuizQuestion.title!!),
                q.questionChoiceList
            )
        }
    }

    private fun setupQuizQuestionData() {
        // Closed exams hide the points.
        binding.fragmentQuizQuestionPoints.visibility =
            if (viewModel.currentExam.state == Exam.State.CLOSED) View.GONE else View.VISIBLE
        handleChooseAnswerTextView()
        val title = viewModel.currentQuizQuestion.title
        binding.fragmentQuizQuestionTitle.visibility =
            if (title!!.trim().isNotEmpty()) View.VISIBLE else View.GONE
        binding.fragmentQuizQuestionTitle.text = viewModel.currentQuizQuestion.title?.trim()
        handleDirectionOfQuestionTitle()
        setQuestionPointsOfOpenedQuestion()
        handleDisplayQuestionImage()
    }

    private fun setQuestionPointsOfOpenedQuestion() {
        // totalMark goes through its string form to BigDecimal and drops trailing zeros, so "2.50"
        // becomes 2.5 and then 2.5f before formatting and localizing.
        val align = viewModel.currentQuizQuestion.totalMark.toString()
            .toBigDecimal().stripTrailingZeros().toFloat()
        binding.fragmentQuizQuestionPoints.text =
            LocalizationUtils.getInputNumberLocalizedFormat(DecimalFormatUtils.pointsFormat(align, requireActivity()))
    }

    private fun handleChooseAnswerTextView() {
        binding.fragmentQuizQuestionChooseAnswer.visibility =
            if (viewModel.currentExam.state == Exam.State.CLOSED) View.GONE else View.VISIBLE
        val quizQuestionMCQ = viewModel.currentQuizQuestion as? QuizMCQQuestion
        // A true/false question asks for one answer; any other MCQ asks for one or more.
        quizQuestionMCQ?.let { chooseAnswerText ->
            val text = getString(
                if (chooseAnswerText.isTrueFalse) {
                    R.string.choose_one_answer
                } else {
                    R.string.choose_one_or_more_answers
                }
            )
            binding.fragmentQuizQuestionChooseAnswer.text = text
        }
    }

    private fun handleDisplayQuestionImage() {
        val photo = viewModel.currentQuizQuestion.imageUrl
        // Only a non-empty URL shows and loads the image card; otherwise the card is hidden.
        if (photo?.isNotEmpty().orFalse()) {
            loadQuestionImage()
        } else {
            binding.fragmentQuizQuestionImageCardView.visibility = View.GONE
        }
    }

    private fun loadQuestionImage() {
        binding.fragmentQuizQuestionImageCardView.visibility = View.VISIBLE
        loadQuestionImage(
            binding.fragmentQuizImageProgressBarLoading,
            binding.fragmentQuizQuestionImageViewPhoto,
            binding.fragmentQuizQuestionErrorImage,
            binding.fragmentQuizQuestionZoomImage,
            viewModel.currentQuizQuestion.imageUrl.toString(),
            requireActivity()
        )
    }

    /**
     * Uses the same Arabic-dominance test as the choice adapter, so the title and the choices
     * share a direction. A null title throws here.
     */
    private fun handleDirectionOfQuestionTitle() {
        val questionTitle = viewModel.currentQuizQuestion.title!!
        binding.fragmentQuizQuestionTitle.layoutDirection = if (StringUtils.isArabicCharsDominantText(questionTitle)) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }
    }

    private fun setupObservers() {
        // Only the opened-exam view model has this LiveData. Each emission redraws the whole
        // choice list.
        if (viewModel is OpenedExamDetailsViewModel) {
            (viewModel as? OpenedExamDetailsViewModel)?.notifyQuestionChoiceLiveData?.observe(viewLifecycleOwner) {
                binding.fragmentQuizQuestionRecyclerview.adapter?.notifyDataSetChanged()
            }
        }
        viewModel.displayImagePreviewDialogLiveData.observe(viewLifecycleOwner) {
            DialogUtils.showImagePreviewDialog(requireActivity(), binding.root as ViewGroup, it)
        }

        // Watches jobs tagged for this question with the attachment flag set to true. The observer
        // is bound to the activity, not to the view lifecycle.
        workManager.getWorkInfosByTagLiveData(viewModel.tagWithAttachment(true)).observe(requireActivity()) { list ->
            handleWorkerResult(list)
        }
    }

    private fun handleWorkerResult(workInfoList: MutableList<WorkInfo>?) {
        // A null or empty list is ignored, and only the first WorkInfo is checked.
        if (workInfoList.isNullOrEmpty()) return
        val workInfo = workInfoList.firstOrNull()
        // A succeeded job hands its WorkInfo to the view model. A failed job ends the assessment
        // only when its output has "is_deleted" set to true; any other state does nothing.
        if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
            viewModel.onQuestionSuccessfullySynced(workInfo)
        } else if (workInfo?.state == WorkInfo.State.FAILED && workInfo.outputData.getBoolean("is_deleted", false)) {
            (viewModel as OpenedExamDetailsViewModel).endAssessmentEvent.call()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ExamMCQQuestionFragment()
    }

    override fun getFragmentBinding(): View {
        return binding.root
    }

    override fun getScreenName(): String {
        return ExamMCQQuestionFragment::class.java.simpleName
    }

    /**
     * Only the image and the choice list are rebuilt; the title, points and instruction keep their
     * earlier values.
     */
    override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
        handleDisplayQuestionImage()
        setupRecyclerView()
    }

}
