/*
 * Shows one free-text question from a finished exam in read-only form: its title, the student's
 * answer, an optional question image, an icon for an uploaded attachment, and a teacher comment.
 * The answer box is tinted by how the answer was reviewed. All data comes from a
 * ClosedExamDetailsViewModel shared with the host activity, and currentQuizQuestion fills the
 * views once in onCreateView. LiveData observers then handle upload state, messages, navigation
 * intents, attachment progress and image preview requests. Taps on the attachment or image go to
 * the ViewModel, which answers through those observers, while a DownloadManager completion
 * receiver, registered in onCreateView and removed in onDestroy, passes each broadcast on.
 */
package quateza.app.schoolapp.ui.examDetails.view.fragment

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentClosedQuizFreeTextQuestionBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion.QuestionAnswerType.CORRECT
import quateza.app.schoolapp.network.models.quiz.QuizQuestion.QuestionAnswerType.INCORRECT
import quateza.app.schoolapp.network.models.quiz.QuizQuestion.QuestionAnswerType.NEEDS_IMPROVEMENT
import quateza.app.schoolapp.network.models.quiz.QuizQuestion.QuestionAnswerType.NOT_REVIEWED
import quateza.app.schoolapp.ui.examDetails.view.activity.ClosedExamDetailsActivity
import quateza.app.schoolapp.ui.examDetails.viewModel.ClosedExamDetailsViewModel
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.ImageLoader
import quateza.app.schoolapp.utils.StoragePermission
import quateza.app.schoolapp.utils.StringUtils

class ClosedExamFreeTextQuestionFragment : BaseFragment(), ImageLoader {

    private lateinit var binding: FragmentClosedQuizFreeTextQuestionBinding
    /**
     * Assigned only in getBaseViewModel, so that method must run before anything below reads it,
     * or the lateinit access throws.
     */
    private lateinit var viewModel: ClosedExamDetailsViewModel

    /**
     * Forwards every ACTION_DOWNLOAD_COMPLETE broadcast to the ViewModel, which decides whether
     * the finished download belongs to this question's attachment.
     */
    private val downloadManagerReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.onAttachmentDownloaded(intent)
            }
        }


    override fun getBaseViewModel(): ClosedExamDetailsViewModel {
        // Scoped to the hosting activity rather than this fragment, so the instance and its
        // currentQuizQuestion are shared with the activity. The context cast throws if the
        // fragment is not attached to a FragmentActivity.
        viewModel =
            ViewModelProvider((context as FragmentActivity)).get(ClosedExamDetailsViewModel::class.java)
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_closed_quiz_free_text_question,
            container,
            false
        )
        super.onCreateView(inflater, container, savedInstanceState)
        // Views are filled before observers are attached, so the first LiveData values arrive on
        // views that already hold the question data.
        setupQuizQuestionData()
        setupObservers()
        initializeListeners()
        activity?.registerReceiver(
            downloadManagerReceiver,
            IntentFilter(
                DownloadManager
                    .ACTION_DOWNLOAD_COMPLETE
            )
        )

        return binding.root
    }

    private fun initializeListeners() {
        setUserAnsweredEditTextListeners()
        binding.fragmentQuizQuestionAttachmentUploadedIcon.setOnClickListener {

            // Open the attachment once storage permission is granted
            object : StoragePermission() {
                /**
                 * The host must be a ClosedExamDetailsActivity, or this cast throws when the icon
                 * is tapped.
                 */
                override val activity: ClosedExamDetailsActivity =
                    requireActivity() as ClosedExamDetailsActivity

                override fun onPermissionEnabled() {
                    viewModel.onAttachmentClicked()
                }
            }.checkStoragePermission(BaseActivity.storagePermissionOnly)
        }
        binding.fragmentQuizQuestionImageViewPhoto.setOnClickListener {
            // The ViewModel replies through displayImagePreviewDialogLiveData, which opens the
            // preview dialog in setupObservers.
            viewModel.onQuestionImageClicked()
        }
    }

    private fun setUserAnsweredEditTextListeners() {
        binding.fragmentQuizQuestionAnswerEditText.setOnTouchListener { view, event ->
            // Keep the parent from intercepting touches on the answer field.
            view.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK strips the pointer index bits, so an UP from any pointer releases the
            // parent.
            if (event.action and MotionEvent.ACTION_MASK
                == MotionEvent.ACTION_UP
            ) {
                // Let the parent intercept touches again.
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event unconsumed, so the field still scrolls its own
            // text.
            false
        }
    }

    private fun setupQuizQuestionData() {
        // The title uses a non-null assertion, so a null title throws here. A whitespace-only
        // title hides the view.
        binding.fragmentQuizQuestionTitle.visibility =
            if (viewModel.currentQuizQuestion.title!!.trim().isNotEmpty()) View.VISIBLE else View.GONE
        binding.fragmentQuizQuestionTitle.text = viewModel.currentQuizQuestion.title?.trim()
        handleDirectionOfQuestionTitle()
        handleUserUploadedImage()
        handleEditTextStyle()

        // The styling steps above run for any question type. The answer text, question image and
        // teacher comment are set only for a QuizFreeTextQuestion.
        val freeTextQuestion = viewModel.currentQuizQuestion as? QuizFreeTextQuestion ?: return
        binding.fragmentQuizQuestionAnswerEditText.setText(
            freeTextQuestion.userAnswer,
            TextView.BufferType.EDITABLE
        )

        handleDisplayQuestionImage()
        // Assignment-type exams skip the teacher comment. Their review state is shown through the
        // box background instead.
        if (viewModel.isExamAssignmentType.orFalse().not())
            setupTeacherComment()
    }

    private fun handleDirectionOfQuestionTitle() {
        // The title's dominant script picks the layout direction, for example a mostly Arabic
        // title is laid out right to left.
        val isArabicTitle = StringUtils.isArabicCharsDominantText(viewModel.currentQuizQuestion.title!!)
        val direction = if (isArabicTitle) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        binding.fragmentQuizQuestionTitle.layoutDirection = direction
    }

    private fun setupTeacherComment() {
        // An empty comment leaves both the title and the comment views in their layout state. This
        // method never hides them.
        if (viewModel.currentQuizQuestion.comment.isNotEmpty()) {
            binding.fragmentQuizQuestionRightAnswerTextView.text =
                viewModel.currentQuizQuestion.comment
            binding.fragmentQuizQuestionRightAnswerTitle.visibility = View.VISIBLE
            binding.fragmentQuizQuestionRightAnswerTextView.visibility = View.VISIBLE

        }
    }

    private fun handleEditTextStyle() {
        disabledQuestionAnsweredEditText()
        val background: Drawable?
        if (viewModel.isExamAssignmentType.orFalse()) {
            background = when (viewModel.currentQuizQuestion.questionAnswerType) {
                NOT_REVIEWED -> ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.rounded_corner_quiz_free_text_question
                )
                CORRECT -> ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.rounded_corner_right_answer
                )
                INCORRECT -> ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.rounded_corner_wrong_answer
                )
                NEEDS_IMPROVEMENT -> ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.rounded_corner_needs_improvement_answer
                )
                else -> ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.rounded_corner_quiz_free_text_question
                )
            }
        } else {
            val studentMark = viewModel.currentQuizQuestion.studentMark
            background = when {
                // The order of checks matters: the sentinel comes first, then zero, then full
                // marks. With a totalMark of 0, a mark of 0 matches the wrong-answer branch before
                // the full-mark branch.
                studentMark == Float.MAX_VALUE -> // Not Reviewed
                    ContextCompat.getDrawable(
                        activity!!,
                        R.drawable.rounded_corner_quiz_free_text_question
                    )
                studentMark == 0F -> ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.rounded_corner_wrong_answer
                )
                // Exact float equality. With totalMark 10, a mark of 10 gives the right-answer
                // style, 4 gives needs-improvement, and 0 gives wrong.
                studentMark == viewModel.currentQuizQuestion.totalMark -> ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.rounded_corner_right_answer
                )
                else -> ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.rounded_corner_needs_improvement_answer
                )
            }
        }
        binding.fragmentQuizQuestionContainerEditText.background = background

    }

    private fun handleUserUploadedImage() {
        val quizFreeTextQuestion = viewModel.currentQuizQuestion as QuizFreeTextQuestion
        // Only a non-null empty URL hides the icon. A null URL makes isEmpty() yield null,
        // orFalse() turns that into false, and the icon is shown.
        binding.fragmentQuizQuestionAttachmentUploadedIcon.visibility =
            if (quizFreeTextQuestion.userUploadedImageUrl?.isEmpty()
                    .orFalse()
            ) View.GONE else View.VISIBLE
    }

    private fun disabledQuestionAnsweredEditText() {
        binding.fragmentQuizQuestionAnswerEditText.apply {
            isFocusableInTouchMode = false
            isFocusable = false
            isCursorVisible = false
            // With no key listener and no focus, the text cannot be edited but is still displayed.
            // The touch listener keeps it scrollable.
            keyListener = null
            hint = ""
        }
    }

    private fun handleDisplayQuestionImage() {
        // As with the attachment icon, only an empty, non-null URL hides the card.
        if (viewModel.currentQuizQuestion.imageUrl?.isEmpty().orFalse())
            binding.fragmentQuizQuestionImageCardView.visibility = View.GONE
        else
            loadQuestionImage()
    }

    private fun loadQuestionImage() {
        binding.fragmentQuizQuestionImageCardView.visibility = View.VISIBLE
        // Calls the ImageLoader overload, which takes the progress bar, image, error and zoom
        // views for the loading, success and failure states.
        loadQuestionImage(
            binding.fragmentQuizImageProgressBarLoading,
            binding.fragmentQuizQuestionImageViewPhoto,
            binding.fragmentQuizQuestionErrorImage,
            binding.fragmentQuizQuestionZoomImage,
            viewModel.currentQuizQuestion.imageUrl.toString(),
            activity!!
        )
    }

    private fun setupObservers() {
        viewModel.freeTextUploadingState.observe(viewLifecycleOwner,
            Observer<Boolean> { showUploadingState ->
                if (showUploadingState)
                    showFreeTextUploadingState()
                else
                    hideFreeTextUploadingState()
            })
        viewModel.showMessage.observe(viewLifecycleOwner, Observer<String> { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        })
        viewModel.navigateTo.observe(viewLifecycleOwner, Observer<Intent> { intent ->
            try {
                // An intent that no installed app can handle throws, and the catch turns that into
                // a toast.
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(
                    context, getString(R.string.openDocumentWithProgramError),
                    Toast.LENGTH_SHORT
                ).show()

            }
        })
        viewModel.attachmentProgressVisibility.observe(
            viewLifecycleOwner,
            Observer<Boolean> { isVisible ->
                binding.fragmentQuizQuestionAttachmentProgressIcon.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            })
        // Anchors the preview dialog on this fragment's root view, which the cast assumes is a
        // ViewGroup.
        viewModel.displayImagePreviewDialogLiveData.observe(viewLifecycleOwner, Observer { imageUrl ->
            DialogUtils.showImagePreviewDialog(
                activity!!,
                binding.root as ViewGroup,
                imageUrl
            )
        })
    }


    private fun hideFreeTextUploadingState() {
        binding.fragmentQuizQuestionAttachmentUploadedIcon.visibility = View.GONE
    }

    /**
     * A parent reload only retries the question image, for example after an earlier load failed.
     * showSkeleton is not used here.
     */
    override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
        handleDisplayQuestionImage()
    }

    override fun getFragmentBinding(): View {
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): ClosedExamFreeTextQuestionFragment {
            return ClosedExamFreeTextQuestionFragment()
        }
    }

    override fun getScreenName() = ClosedExamFreeTextQuestionFragment::class.java.simpleName
    private fun showFreeTextUploadingState() {
        binding.fragmentQuizQuestionAttachmentUploadedIcon.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreateView. Unregistering stops broadcasts from
        // reaching this fragment's ViewModel reference after destruction.
        activity?.unregisterReceiver(downloadManagerReceiver)
    }
}
