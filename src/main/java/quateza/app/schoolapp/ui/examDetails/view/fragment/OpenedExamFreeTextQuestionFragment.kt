/*
 * Shows a single free-text exam question, takes the typed answer and an optional file attachment,
 * and mirrors upload and sync progress on screen. onCreateView fills the views from the
 * activity-scoped view model's current question, then subscribes to its LiveData and to
 * WorkManager tag queries, then wires the touch, text and click listeners. Typed text flows to
 * viewModel.onEditTextChanged, and view-model events come back as visibility changes, dialogs or
 * activity launches. The keyboard layout listener is added in onResume and removed in onPause. The
 * download-complete receiver is registered in onCreateView and unregistered in onDestroy.
 */
package quateza.app.schoolapp.ui.examDetails.view.fragment

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager

import java.math.BigDecimal

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentOpenedQuizFreeTextQuestionBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import quateza.app.schoolapp.ui.examDetails.view.activity.OpenedExamDetailsActivity
import quateza.app.schoolapp.ui.examDetails.viewModel.ClosedExamDetailsViewModel
import quateza.app.schoolapp.ui.examDetails.viewModel.OpenedExamDetailsViewModel
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.EmptyTextChangedWatcher
import quateza.app.schoolapp.utils.ImageLoader
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.StoragePermission
import quateza.app.schoolapp.utils.StringUtils
import quateza.app.schoolapp.utils.getRootView
import quateza.app.schoolapp.utils.isKeyboardOpen

class OpenedExamFreeTextQuestionFragment : BaseFragment(), ImageLoader {

	private lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
	private lateinit var binding: FragmentOpenedQuizFreeTextQuestionBinding
	private lateinit var viewModel: OpenedExamDetailsViewModel
	/**
	 * The application context is read with !! on first access, which happens in setupObservers, so
	 * the fragment must be attached by then.
	 */
	private val workManager by lazy { WorkManager.getInstance(activity?.applicationContext!!) }

	/**
	 * Forwards each DownloadManager completion broadcast to the view model, which decides what the
	 * finished download means.
	 */
	private val downloadManagerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			viewModel.onAttachmentDownloaded(intent)
		}
	}

	companion object {
		@JvmStatic
		fun newInstance(): OpenedExamFreeTextQuestionFragment = OpenedExamFreeTextQuestionFragment()
	}

	override fun getBaseViewModel(): OpenedExamDetailsViewModel {
		// Scoped to the host activity, so this fragment shares one view model instance with that
		// activity. The !! throws if the fragment is not attached to a FragmentActivity.
		viewModel = ViewModelProvider((context as FragmentActivity?)!!).get(OpenedExamDetailsViewModel::class.java)
		return viewModel
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate(inflater,
				R.layout.fragment_opened_quiz_free_text_question, container, false)
		// The binding is inflated before this call so getFragmentBinding already has a root to
		// return. viewModel must be assigned through getBaseViewModel before setupQuizQuestionData
		// runs, or the lateinit access throws.
		super.onCreateView(inflater, container, savedInstanceState)
		setupQuizQuestionData()
		setupObservers()
		initializeListeners()

		(activity as? BaseActivity)?.hideKeyboard()
		setKeyboardVisibilityListener()

		//Register a receiver to catch when a download has completed
		activity?.registerReceiver(downloadManagerReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

		// orFalse treats a null assignment flag as false, so the points label is hidden only when
		// the flag is true.
		if (viewModel.isExamAssignmentType.orFalse()) 	binding.fragmentQuizQuestionPoints.visibility = View.GONE

		return binding.root
	}

	private fun setKeyboardVisibilityListener() {
		listener = object : ViewTreeObserver.OnGlobalLayoutListener {
			// The starting keyboard state is captured when the listener is built, so the first
			// layout pass is not taken as a change.
			var lastKeyboardState = activity?.isKeyboardOpen()!!
			override fun onGlobalLayout() {
				val keyboardState: Boolean = activity?.isKeyboardOpen()!!
				// Layout passes fire often, so only an actual open or close is handled. Going
				// false to true scrolls, while true to false only records the new state.
				if (lastKeyboardState == keyboardState) {
					return
				}
				// Keyboard became visible: scroll the answer box into view
				if (keyboardState) {
					binding.nested.scrollTo(0, binding.fragmentQuizQuestionContainerEditText.top)
				}
				lastKeyboardState = keyboardState
			}
		}
	}

	private fun initializeListeners() {
		//Make the user upload a file only if the quiz is open until getting the quiz result.
		if (viewModel.currentExam.state == Exam.State.OPEN) {
			binding.fragmentQuizQuestionAttachmentContainer.setOnClickListener {
				object : StoragePermission() {
					override val activity = requireActivity() as OpenedExamDetailsActivity
					/**
					 * Request code 2 identifies this storage permission request to the activity.
					 */
					override val requestCode = 2
					override fun onPermissionEnabled() {
						activity.performFileSearch()
					}
				}.checkStoragePermission(BaseActivity.storagePermissionOnly)
			}
		}

		binding.fragmentQuizQuestionAttachmentCloseIcon.setOnClickListener {
			viewModel.onRemoveFreeTextUploadedFileClicked()
		}

		binding.fragmentQuizQuestionAttachmentUploadedIcon.setOnClickListener {
			viewModel.onAttachmentClicked()
		}

		setUserAnsweredEditTextListeners()
		binding.fragmentQuizQuestionImageViewPhoto.setOnClickListener {
			viewModel.onQuestionImageClicked()
		}
	}

	private fun setUserAnsweredEditTextListeners() {
		// While a finger is down on the answer box, the parent is told not to steal the gesture,
		// so the text can scroll inside the outer scroll view. The lock is lifted on ACTION_UP.
		binding.fragmentQuizQuestionAnswerEditText.setOnTouchListener { v, event ->
			v.parent.requestDisallowInterceptTouchEvent(true)
			// ACTION_MASK strips the pointer index bits, so multi-touch events still compare
			// correctly.
			if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
				v.parent.requestDisallowInterceptTouchEvent(false)
			}
			// Returning false leaves normal EditText touch handling in place.
			return@setOnTouchListener false
		}

		val textWatcher = object : EmptyTextChangedWatcher() {
			override fun afterTextChanged(editable: Editable?) {
				viewModel.onEditTextChanged(editable.toString())
			}

			override fun onTextChanged() {
			}
		}

		// This watcher is attached after setupQuizQuestionData has prefilled the saved answer, so
		// the prefill does not echo back to onEditTextChanged.
		binding.fragmentQuizQuestionAnswerEditText.addTextChangedListener(textWatcher)

		binding.fragmentQuizQuestionContainerEditText.setOnClickListener {
			// A tap while the keyboard is already open is ignored, so focus is not requested
			// again.
			if (activity?.isKeyboardOpen() == true) return@setOnClickListener
			binding.fragmentQuizQuestionAnswerEditText.requestFocus()
			(activity as? BaseActivity)?.showKeyboard(binding.fragmentQuizQuestionAnswerEditText)
		}
	}

	private fun setupQuizQuestionData() {
		// The title is read with !!, so a null title throws here. A blank title hides the label.
		binding.fragmentQuizQuestionTitle.visibility = if (viewModel.currentQuizQuestion.title!!.trim().isNotEmpty()) View.VISIBLE else View.GONE
		binding.fragmentQuizQuestionTitle.text = viewModel.currentQuizQuestion.title?.trim()
		handleDirectionOfQuestionTitle()

		handleUserAnsweredEditTextBackground()
		// The container is shown by default, and showAnswerAttachment below hides it again if the
		// question already has an attachment.
		binding.fragmentQuizQuestionAttachmentContainer.visibility = View.VISIBLE
		setQuestionPointsOfOpenedQuestion()
		val quizQuestion = viewModel.currentQuizQuestion
		(quizQuestion as? QuizFreeTextQuestion)?.run {
			// Restores the answer saved on the question model, so the text survives when the view
			// is recreated.
			binding.fragmentQuizQuestionAnswerEditText.setText(userAnswer, TextView.BufferType.EDITABLE)
			handleDisplayQuestionImage()
			showAnswerAttachment()
		}
	}

	private fun handleDirectionOfQuestionTitle() {
		// Right-to-left layout is used only when Arabic characters dominate the title, and
		// left-to-right otherwise.
		val textDirection = if (StringUtils.isArabicCharsDominantText(viewModel.currentQuizQuestion.title!!)) {
			View.LAYOUT_DIRECTION_RTL
		} else {
			View.LAYOUT_DIRECTION_LTR
		}
		binding.fragmentQuizQuestionTitle.layoutDirection = textDirection
	}

	private fun showAnswerAttachment() {
		val quizQuestion = viewModel.currentQuizQuestion
		(quizQuestion as? QuizFreeTextQuestion)?.run {
			if (hasAttachment()) {
				// Shows the attached-file row and, if uploadingInProgress is set, its progress
				// icon.
				showFreeTextAttachment(uploadingInProgress)
			} else {
				hideFreeTextAttachment()
			}
		}
	}

	private fun handleUserAnsweredEditTextBackground() {
		// For an open exam the box gets the neutral background. Otherwise the question is cast
		// with as, which throws for a non-free-text question, and CORRECT picks the right-answer
		// drawable while any other answer type picks the wrong-answer drawable.
		val background = if (viewModel.currentExam.state == Exam.State.OPEN) {
			//If the quiz is open,then put default background for the user answer edit text
			ContextCompat.getDrawable(requireActivity(),
					R.drawable.rounded_corner_quiz_free_text_question)
		} else {
			//If the quiz is closed,then put background for the user answer edit text depending on the question state(right or wrong)
			if (((viewModel.currentQuizQuestion) as QuizFreeTextQuestion).questionAnswerType == QuizQuestion.QuestionAnswerType.CORRECT) {
				ContextCompat.getDrawable(requireActivity(),
						R.drawable.rounded_corner_quiz_right_answer_free_text_question)
			} else {
				ContextCompat.getDrawable(requireActivity(),
						R.drawable.rounded_corner_quiz_wrong_answer_free_text_question)
			}
		}
		binding.fragmentQuizQuestionContainerEditText.background = background
	}

	private fun setQuestionPointsOfOpenedQuestion() {
		// Building the BigDecimal from the string form and stripping trailing zeros gives, for
		// example, totalMark 5.0 read as "5.0", then 5, then 5.0f. The result is formatted and
		// localized for display.
		val questionPoints = BigDecimal(viewModel.currentQuizQuestion.totalMark.toString()).stripTrailingZeros().toFloat()
		binding.fragmentQuizQuestionPoints.text = LocalizationUtils.getInputNumberLocalizedFormat(
				DecimalFormatUtils.pointsFormat(questionPoints, requireActivity()))
	}

	private fun handleDisplayQuestionImage() {
		//Check if questionImageUrl is null or blank to hide image container or not
		if (viewModel.currentQuizQuestion.imageUrl.isNullOrBlank()) {
			binding.fragmentQuizQuestionImageCardView.visibility = View.GONE
		} else {
			loadQuestionImage()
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
				requireActivity())
	}

	private fun setupObservers() {
		// Each emission is applied only when the current question is a free-text question. true
		// shows the attached-file row, with progress taken from the question's
		// uploadingInProgress, and false restores the empty upload row.
		viewModel.freeTextUploadingState.observe(viewLifecycleOwner, Observer { visible ->
			val quizQuestion = viewModel.currentQuizQuestion
			(quizQuestion as? QuizFreeTextQuestion)?.run {
				val inProgress = uploadingInProgress
				if (visible) {
					showFreeTextAttachment(inProgress)
				} else {
					hideFreeTextAttachment()
				}
			}
		})

		// startActivity throws when no installed app can handle the intent, and the user then gets
		// a short toast.
		viewModel.navigateTo.observe(viewLifecycleOwner, Observer {
			try {
				startActivity(it)
			} catch (e: Exception) {
				Toast.makeText(context, getString(R.string.openDocumentWithProgramError), Toast.LENGTH_SHORT).show()
			}
		})

		viewModel.attachmentProgressVisibility.observe(viewLifecycleOwner, Observer {
			binding.fragmentQuizQuestionAttachmentProgressIcon.visibility = if (it) View.VISIBLE else View.GONE
		})

		viewModel.displayImagePreviewDialogLiveData.observe(viewLifecycleOwner, Observer {
			DialogUtils.showImagePreviewDialog(requireActivity(), binding.root as ViewGroup, it)
		})

		viewModel.hideFileUploadingProgress.observe(viewLifecycleOwner, Observer {
			hideFileUploadingProgress()
		})


        //Observe the question sync and attachment upload workers

        workManager.getWorkInfosByTagLiveData((viewModel as ClosedExamDetailsViewModel).tagWithAttachment(true))
            .observe(requireActivity(), Observer { list -> handleWorkerResult(list, false) })

        workManager.getWorkInfosByTagLiveData((viewModel as ClosedExamDetailsViewModel).tagWithAttachment(false))
            .observe(requireActivity(), Observer { list -> handleWorkerResult(list, true) })
	}

    /**
     * Only the first WorkInfo for the tag is examined.
     */
    private fun handleWorkerResult(workInfoList: List<WorkInfo>?, withAttachment: Boolean) {
        if (workInfoList.isNullOrEmpty()) {
            return
        }

		val info = workInfoList.firstOrNull()
        info?.let {
            // A successful question sync and a successful attachment upload report to different
            // view-model callbacks. A failure is acted on only when the worker's output sets
            // is_deleted, which ends the assessment. Running, enqueued, blocked and cancelled
            // states are ignored.
            if (it.state == WorkInfo.State.SUCCEEDED && !withAttachment) {
                viewModel.onQuestionSuccessfullySynced(info)
            } else if (it.state == WorkInfo.State.SUCCEEDED && withAttachment) {
                viewModel.onAttachmentSuccessfullyUploaded(info)
                hideFileUploadingProgress()
            } else if (it.state == WorkInfo.State.FAILED && it.outputData.getBoolean("is_deleted", false)) {
                viewModel.endAssessmentEvent.call()
            }
        }
    }

    private fun hideFileUploadingProgress() {
        // The icon is hidden only once the view model reports the upload finished, so an upload
        // still running keeps its spinner.
        if (viewModel.uploadingFileCompleted()) {
            binding.fragmentQuizQuestionAttachmentProgressIcon.visibility = View.GONE
        }
    }

    /**
     * Mirrors showFreeTextAttachment: the upload prompt is shown and all three attached-file icons
     * are hidden.
     */
    private fun hideFreeTextAttachment() {
        binding.fragmentQuizQuestionAttachmentContainer.visibility = View.VISIBLE
        binding.fragmentQuizQuestionAttachmentUploadedIcon.visibility = View.GONE
        binding.fragmentQuizQuestionAttachmentCloseIcon.visibility = View.GONE
        binding.fragmentQuizQuestionAttachmentProgressIcon.visibility = View.GONE
    }

	override fun getFragmentBinding(): View = binding.root

	override fun getScreenName(): String {
		return OpenedExamFreeTextQuestionFragment::class.java.simpleName
	}

	/**
	 * A parent reload only redisplays the question image, and the answer text and attachment row
	 * are left as they are.
	 */
	override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
		handleDisplayQuestionImage()
	}

	/**
	 * Delegates unchanged to the ImageLoader default, which shows the progress bar, photo or error
	 * image for the URL.
	 */
	override fun loadQuestionImage(fragmentQuizImageProgressBarLoading: ProgressBar, fragmentQuizQuestionImageViewPhoto: ImageView, fragmentQuizErrorImageView: ImageView, view: ImageView?, imageUrl: String, context: Context) {
		super.loadQuestionImage(fragmentQuizImageProgressBarLoading, fragmentQuizQuestionImageViewPhoto, fragmentQuizErrorImageView, view, imageUrl, context)
	}

	private fun showFreeTextAttachment(inProgress: Boolean = false) {
		binding.fragmentQuizQuestionAttachmentContainer.visibility = View.GONE
		binding.fragmentQuizQuestionAttachmentUploadedIcon.visibility = View.VISIBLE
		binding.fragmentQuizQuestionAttachmentCloseIcon.visibility = View.VISIBLE
		binding.fragmentQuizQuestionAttachmentProgressIcon.visibility = if (inProgress) View.VISIBLE else View.GONE
	}

	override fun onResume() {
		super.onResume()
		// The listener was built in onCreateView, which runs before onResume, so the lateinit is
		// set by this point.
		activity?.let {
			it.getRootView()?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
		}
	}

	override fun onPause() {
		super.onPause()
		activity?.let {
			// Removing the listener here pairs with the add in onResume, so a paused fragment does
			// not react to keyboard changes.
			it.getRootView()?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Pairs with the registerReceiver call in onCreateView.
		activity?.unregisterReceiver(downloadManagerReceiver)
	}
}
