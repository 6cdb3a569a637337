/*
 * Shows a teacher one free-text question from a closed exam and lets them add, edit or delete a
 * comment on it. All data comes from viewModel.currentQuizQuestion, which lives in a view model
 * scoped to the hosting activity. onCreateView fills the title, answer, attachment icon, question
 * image and comment views, then subscribes to the view model's LiveData and wires the click and
 * text listeners. The comment is stored on the question object itself, and setupTeacherComment
 * rebuilds every comment-related view from it after each change. A download-complete receiver is
 * registered on the activity in onCreateView and unregistered in onDestroy.
 */
package quateza.app.schoolapp.ui.examDetails.view.fragment

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentTeacherClosedExamFreeTextBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import quateza.app.schoolapp.ui.examDetails.EditSubmissionCommentBottomSheet
import quateza.app.schoolapp.ui.examDetails.view.activity.ClosedExamDetailsActivity
import quateza.app.schoolapp.ui.examDetails.viewModel.ClosedExamDetailsViewModel
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.ImageLoader
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.StoragePermission
import quateza.app.schoolapp.utils.StringUtils

class TeacherClosedExamFreeTextFragment : BaseFragment(), ImageLoader {

    private lateinit var binding: FragmentTeacherClosedExamFreeTextBinding
    /**
     * Assigned only in getBaseViewModel; any read before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ClosedExamDetailsViewModel


    companion object {
        @JvmStatic
        fun newInstance(): TeacherClosedExamFreeTextFragment {
            return TeacherClosedExamFreeTextFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_teacher_closed_exam_free_text,
            container, false
        ) as FragmentTeacherClosedExamFreeTextBinding
        // The binding is assigned before this call, so getFragmentBinding returns the inflated
        // root from here on instead of failing on an uninitialized binding.
        super.onCreateView(inflater, container, savedInstanceState)
        // Needs viewModel and a current question with a non-null title, because the title is read
        // with !!.
        setupQuizQuestionData()
        setupObservers()
        initializeListeners()
        // Lets the answer text scroll within its own bounds; the touch listener set in
        // setUserAnsweredEditTextListeners keeps the parent from taking those gestures.
        binding.fragmentQuizQuestionAnswerText.movementMethod = ScrollingMovementMethod()
        activity?.registerReceiver(
            downloadManagerReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        return binding.root
    }

    /**
     * initialize listeners
     */
    private fun initializeListeners() {
        setUserAnsweredEditTextListeners()
        // The attachment opens only after storage permission is granted. The anonymous
        // StoragePermission casts the host to ClosedExamDetailsActivity, so any other host
        // activity would throw ClassCastException.
        binding.fragmentQuizQuestionAttachmentUploadedIcon.setOnClickListener {
            object : StoragePermission() {
                override val activity: ClosedExamDetailsActivity =
                    requireActivity() as ClosedExamDetailsActivity

                override fun onPermissionEnabled() {
                    viewModel.onAttachmentClicked()
                }
            }.checkStoragePermission(BaseActivity.storagePermissionOnly)
        }
        binding.fragmentQuizQuestionImageViewPhoto.setOnClickListener {
            viewModel.onQuestionImageClicked()
        }

        binding.deleteTeacherCommentIcn.setOnClickListener {
            openDeleteConfirmationDialog()
        }

        // The sheet gets no arguments here; when it is dismissed, the
        // editCommentBottomSheetDismiss observer calls setupTeacherComment to show the new text.
        binding.editTeacherCommentIcn.setOnClickListener {
            val comment = EditSubmissionCommentBottomSheet()
            comment.show(
                requireActivity().supportFragmentManager,
                "EditCommentBottomSheet"
            )
        }

        binding.sendIcon.setOnClickListener {
            // The send icon is disabled while the input is empty, so this normally stores
            // non-empty text. setupTeacherComment then hides the input row and shows the stored
            // comment.
            viewModel.currentQuizQuestion.comment = binding.teacherCommentEditText.text.toString()
            setupTeacherComment()
        }
    }

    /**
     * set listeners for scrolling the answer text and for the teacher comment input
     */
    private fun setUserAnsweredEditTextListeners() {
        // While a finger is down, the parent is told not to intercept touches, so the answer text
        // scrolls instead of the enclosing container. ACTION_UP hands control back. Masking with
        // ACTION_MASK removes the pointer-index bits. Returning false lets the view handle the
        // event normally.
        binding.fragmentQuizQuestionAnswerText.setOnTouchListener { view, pressEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            when (pressEvent.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        binding.teacherCommentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Not implemented
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Not implemented
            }

            override fun afterTextChanged(p0: Editable?) {
                // For example, clearing the input to "" shows send_n_active and disables the icon;
                // typing "a" shows send and enables it.
                binding.sendIcon.setImageResource(if (p0.toString().isEmpty()) R.drawable.send_n_active else R.drawable.send)
                binding.sendIcon.isEnabled = p0.toString().isNotEmpty()
            }
        })
    }

    /**
     * setup question data in views
     */
    private fun setupQuizQuestionData() {
        // A whitespace-only title such as "  " trims to empty and hides the view.
        binding.fragmentQuizQuestionTitle.visibility =
            if (viewModel.currentQuizQuestion.title!!.trim().isNotEmpty()) View.VISIBLE
            else View.GONE
        binding.fragmentQuizQuestionTitle.text = viewModel.currentQuizQuestion.title?.trim()
        handleDirectionOfQuestionTitle()
        handleUserUploadedImage()
        // The answer, question image and comment are filled only for a QuizFreeTextQuestion.
        if (viewModel.currentQuizQuestion is QuizFreeTextQuestion) {
            val question = viewModel.currentQuizQuestion as QuizFreeTextQuestion
            // set user answer if exists
            binding.fragmentQuizQuestionAnswerText.setText(
                question.userAnswer,
                TextView.BufferType.EDITABLE
            )
            handleDisplayQuestionImage()
            setupTeacherComment()
        }
    }

    private fun openDeleteConfirmationDialog() {
        // An empty comment counts as no comment, so setupTeacherComment restores the input row
        // after a delete.
        val onDeleteAction: () -> Unit = {
            viewModel.currentQuizQuestion.comment = ""
            setupTeacherComment()
        }

        val dialogView = DialogView(
            view = binding.root,
            title = getString(R.string.delete_comment_confirm),
            isError = true,
            positiveButtonText = getString(R.string.delete),
            negativeButtonText = getString(R.string.cancel),
            onPositiveButtonClicked = onDeleteAction
        )

        // onDeleteAction runs only when the positive Delete button is pressed.
        DialogUtils.showDialog(dialogView)
    }

    /**
     * handle direction of question title text
     */
    private fun handleDirectionOfQuestionTitle() {
        val questionTitle = viewModel.currentQuizQuestion.title!!
        // If StringUtils judges the title Arabic-dominant, it is laid out right-to-left; otherwise
        // it is laid out left-to-right.
        binding.fragmentQuizQuestionTitle.layoutDirection =
            if (StringUtils.isArabicCharsDominantText(questionTitle)) View.LAYOUT_DIRECTION_RTL
            else View.LAYOUT_DIRECTION_LTR
    }

    /**
     * Each visibility depends only on whether the comment is empty. With "" the delete icon, edit
     * icon and comment text are hidden, and the input row is shown. With "Good" the reverse holds
     * and the text is displayed. Clearing the input fires afterTextChanged, which disables the
     * send icon again. When the language is "ar", the send icon is mirrored with rotationY.
     */
    private fun setupTeacherComment(): QuizQuestion {
        val question = viewModel.currentQuizQuestion

        binding.deleteTeacherCommentIcn.visibility =
            if (question.comment.isEmpty()) View.GONE else View.VISIBLE
        binding.editTeacherCommentIcn.visibility =
            if (question.comment.isEmpty()) View.GONE else View.VISIBLE

        binding.teacherCommentContentTextView.visibility =
            if (question.comment.isEmpty()) View.GONE else View.VISIBLE
        binding.addTeacherCommentLayout.visibility =
            if (question.comment.isEmpty()) View.VISIBLE else View.GONE
        if (question.comment.isEmpty()) {
            if (SharedPreferencesManager.getInstance().language == "ar")
                binding.sendIcon.rotationY = Constants.DRAWABLE_ARABIC_ROTATION
            binding.addTeacherCommentLayout.clearFocus()
            binding.teacherCommentEditText.text.clear()
        } else binding.teacherCommentContentTextView.text = question.comment

        return question
    }

    /**
     * The icon is hidden only when the URL is non-null and empty. For a null URL, isEmpty() yields
     * null, orFalse gives false, and the icon stays visible.
     */
    private fun handleUserUploadedImage() {
        val freeTextQuestion = (viewModel.currentQuizQuestion as QuizFreeTextQuestion)
        binding.fragmentQuizQuestionAttachmentUploadedIcon.visibility =
            if ((freeTextQuestion.userUploadedImageUrl?.isEmpty()).orFalse()) View.GONE else View.VISIBLE
    }

    private fun handleDisplayQuestionImage() {
        val questionImageUrl = viewModel.currentQuizQuestion.imageUrl
        // Same test as the attachment icon: the image card is hidden only for a non-null empty
        // URL. A null URL still goes on to loadQuestionImage.
        if (!(questionImageUrl?.isEmpty()).orFalse()) {
            loadQuestionImage()
        } else binding.fragmentQuizQuestionImageCardView.visibility = View.GONE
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
     * These observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun setupObservers() {
        viewModel.freeTextUploadingState.observe(viewLifecycleOwner, Observer {
            if (it) showFreeTextUploadingState()
            else hideFreeTextUploadingState()
        })

        viewModel.showMessage.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })

        // startActivity throws ActivityNotFoundException when no app can handle the intent, for
        // example an attachment type with no viewer. The catch turns that into an error toast.
        viewModel.navigateTo.observe(viewLifecycleOwner, Observer {
            try {
                startActivity(it)
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    getString(R.string.openDocumentWithProgramError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        viewModel.attachmentProgressVisibility.observe(viewLifecycleOwner, Observer {
            binding.fragmentQuizQuestionAttachmentProgressIcon.visibility =
                if (it) View.VISIBLE else View.GONE
        })

        viewModel.displayImagePreviewDialogLiveData.observe(viewLifecycleOwner, Observer {
            DialogUtils.showImagePreviewDialog(
                requireActivity(),
                binding.root as ViewGroup,
                it
            )
        })


        // This observer is tied to the fragment's own lifecycle, not to viewLifecycleOwner. It
        // stays registered until the fragment itself is destroyed.
        viewModel.editCommentBottomSheetDismiss.observe(this, Observer {
            setupTeacherComment()
        })

    }


    /**
     * Shows the attachment icon while freeTextUploadingState is true; hideFreeTextUploadingState
     * hides it when the state turns false.
     */
    private fun showFreeTextUploadingState() {
        binding.fragmentQuizQuestionAttachmentUploadedIcon.visibility = View.VISIBLE
    }

    private fun hideFreeTextUploadingState() {
        binding.fragmentQuizQuestionAttachmentUploadedIcon.visibility = View.GONE
    }

    override fun getBaseViewModel(): ClosedExamDetailsViewModel {
        // Scoping to the activity shares one view model instance with the activity and its other
        // fragments. The cast needs the fragment to be attached.
        viewModel = ViewModelProvider(context as FragmentActivity).get(
            ClosedExamDetailsViewModel::class.java
        )
        return viewModel
    }

    /**
     *  broadcast receiver notified when a file download completes
     */
    private val downloadManagerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The DownloadManager broadcast carries the finished download's id in its extras; the view
        // model receives the whole intent.
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.onAttachmentDownloaded(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreateView; it goes through activity, which is null if
        // the fragment is no longer attached.
        activity?.unregisterReceiver(downloadManagerReceiver)
    }

    override fun getFragmentBinding(): View {
        return binding.root
    }

    override fun getScreenName(): String {
        return TeacherClosedExamFreeTextFragment::class.java.simpleName
    }

    /**
     * showSkeleton is ignored; a reload only re-runs the question image check and load.
     */
    override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
        handleDisplayQuestionImage()
    }
}
