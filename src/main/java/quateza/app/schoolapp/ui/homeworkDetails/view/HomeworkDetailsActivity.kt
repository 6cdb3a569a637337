/*
 * Shows one homework item and, for users allowed to submit it, lets them attach files and submit
 * them from a slide-up bottom sheet. Homework comes from the launching intent into the shared view
 * model, and the user's homeworkType setting chooses the layout: "by_subject" shows tabbed
 * fragments, and any other value shows a single image loaded with Glide. The view model drives the
 * screen through LiveData that the observers turn into adapter refreshes, toasts, dialogs and
 * navigation. Upload progress reaches the view model through a local broadcast receiver, and
 * finished system downloads through a global one. Both receivers are registered in onCreate and
 * released in onDestroy under the same conditions.
 */
package quateza.app.schoolapp.ui.homeworkDetails.view

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior

import net.gotev.uploadservice.data.UploadInfo

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.HomeworkAttachmentPreviewAdapter
import quateza.app.schoolapp.adapters.homework.StudentAddAttachmentAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.ActivityHomeworkDetailsBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.service.GlobalUploadObserver
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkDetailsViewModel
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileView
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.ImageLoader
import quateza.app.schoolapp.utils.StringUtils
import quateza.app.schoolapp.utils.isPresent

class HomeworkDetailsActivity : BaseActivity(), ImageLoader, UploadFileView {


    /**
     * Assigned only in getBaseViewModel; onCreate reads it straight after super.onCreate, so it
     * must be set by then or a lateinit access exception is thrown.
     */
    lateinit var viewModel: HomeworkDetailsViewModel

    /**
     * Nullable so every view access goes through safe calls; methods that use binding!! assume
     * onCreate has already inflated it.
     */
    private var binding: ActivityHomeworkDetailsBinding? = null
    /**
     * Used only when the homework is not yet submitted. It and the preview adapter below share the
     * view model's studentHomeworkSubmitTypeList, and only one of them is created for a given
     * homework.
     */
    private var studentAttachmentAddHomeworkAdapter: StudentAddAttachmentAdapter? =
            null
    /**
     * Used only when the homework status is SUBMITTED, to list the answers already sent read-only.
     */
    private var studentHomeworkAttachmentPreviewAdapter: HomeworkAttachmentPreviewAdapter? =
            null
    /**
     * Tracks whether the sheet is resting collapsed, and onBackPressed uses it to choose between
     * finishing and collapsing. It becomes false only when the slide offset reaches exactly 1, and
     * true again at offset 0 or whenever the collapsed views are restored.
     */
    private var bottomSheetCollapsed: Boolean = true
    /**
     * Assigned only in setupHomeworkBottomSheet. The comment-container click listener and the
     * collapse branch of onBackPressed both read it, so they depend on the sheet having been set
     * up first.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<ConstraintLayout>

    override fun getScreenName(): String {
        return HomeworkDetailsActivity::class.java.simpleName
    }

    /**
     * Receives DownloadManager completion broadcasts and passes the whole intent to the view
     * model, which decides whether the finished download is one it requested.
     */
    private val downloadManagerReceiver: BroadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    viewModel.onAttachmentDownloaded(intent)
                }
            }

    /**
     * Listens on the app's local upload action for progress from the upload observer. A broadcast
     * missing either the delegate type or the UploadInfo extra is dropped before dispatch.
     */
    private val studentSubmitHomeworkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val delegateType: String? =
                    intent.getStringExtra("delegate_type")
            val uploadInfo: UploadInfo? = intent.getParcelableExtra("upload_info")
            if (delegateType == null || uploadInfo == null) return
            handleStudentHomeworkBroadcastReceiver(delegateType, uploadInfo, intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so any override the base class reaches
        // during its own onCreate finds it set. getActivityBinding dereferences it with !!.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_homework_details)
        super.onCreate(savedInstanceState)
        // Returns before listeners, observers and receivers are set up when authentication fails.
        // onDestroy repeats the same check so it does not unregister a download receiver that was
        // never registered.
        if (!viewModel.checkUserAuthentication()) return
        initializeListeners()
        // Any other homeworkType value, including a null user or settings, takes the single-image
        // layout.
        if (viewModel.user?.settings?.homeworkType == "by_subject") {
            setupHomeworkBottomSheetRecyclerView()
            prepareHomeworkSubjectViews()
            setupFragmentView()
            setHeaderTitleAndDirection()
        } else {
            prepareHomeworkImageView()
        }

        // Observers are attached after setupFragmentView has already set the tab position.
        // LiveData still delivers that pending value to the new observer once the activity is
        // started, so the first fragment is shown then.
        setupObservers()
        registerReceiver(
                downloadManagerReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        // Registration is conditional, and onDestroy unregisters under the same condition so the
        // pair stays balanced.
        if (viewModel.isUserCanSubmitHomework) {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    studentSubmitHomeworkReceiver,
                    IntentFilter(Constants.getStudentUploadingBroadcastAction(application.packageName))
            )
        }
    }

    private fun setupFragmentView() {
        // The tab cards are shown only to a teacher on homework that requires online submission;
        // everyone else sees the details fragment alone. homework!! assumes parseBaseIntentData
        // found a homework extra.
        if (viewModel.user?.isTeacher.orFalse() && viewModel.homework!!.isOnlineSubmissionRequired) {
            binding?.cardViewHomeworkDetailsContainer?.visibility = View.VISIBLE
            binding?.cardViewSubmissionsContainer?.visibility = View.VISIBLE
        } else {
            binding?.cardViewHomeworkDetailsContainer?.visibility = View.GONE
            binding?.cardViewSubmissionsContainer?.visibility = View.GONE
        }
        // Selecting tab 0 here makes handleSelectedTab load HomeworkDetailsFragment through the
        // observer, even when the tabs themselves are hidden.
        viewModel.selectedTabPosition.value = HOMEWORK_FRAGMENT_POSITION
    }

    private fun setupHomeworkBottomSheetRecyclerView() {
        if (viewModel.homework?.status == Homework.State.SUBMITTED) {
            // The text direction of the adapter rows follows whichever script dominates the bottom
            // sheet's own label text.
            val isArabic =
                    StringUtils.isArabicCharsDominantText(binding?.bottomSheetMyHomework?.text!!.toString())
            studentHomeworkAttachmentPreviewAdapter =
                    HomeworkAttachmentPreviewAdapter(
                            viewModel.studentHomeworkSubmitTypeList,
                            isArabic,
                            HomeworkAttachmentClickHandler(this)
                    ) { homeworkAttachment ->
                        viewModel.onVideoAttachmentClicked(homeworkAttachment)
                    }
            binding?.bottomSheetAnswersPreviewRecyclerView?.adapter =
                    studentHomeworkAttachmentPreviewAdapter
        } else {
            studentAttachmentAddHomeworkAdapter =
                    StudentAddAttachmentAdapter(this, viewModel.studentHomeworkSubmitTypeList)
            binding?.bottomSheetAnswersRecyclerView?.adapter =
                    studentAttachmentAddHomeworkAdapter
        }
    }

    private fun setGuideLineWidthFullPercentage() {
        // Returns quietly when the guideline is missing or has no layout params.
        val constraintParams =
                binding?.nestedScrollViewGuideLine?.layoutParams as ConstraintLayout.LayoutParams? ?: return
        constraintParams.guidePercent = 1.0f
        // Assigning the layout params back makes the view lay itself out again with the new
        // percentage.
        binding?.nestedScrollViewGuideLine?.layoutParams = constraintParams
    }

    private fun setupObservers() {

        // Every change of position replaces the fragment, so the tab click listeners skip setting
        // a position that is already selected.
        viewModel.selectedTabPosition.observe(this, Observer {
            handleSelectedTab()
        })

        // Refreshes only the read-only preview list. Changes to the editable list arrive through
        // the two notifying LiveData observers below.
        viewModel.studentAttachmentsUpdated.observe(this, Observer {
            binding?.bottomSheetAnswersPreviewRecyclerView?.adapter?.notifyDataSetChanged()
        })

        viewModel.navigateTo.observe(this, Observer {
            try {
                // Any failure to start the activity, for example when no installed app can open a
                // document, is shown as a short toast instead of crashing.
                startActivity(it)
            } catch (error: Exception) {
                Toast.makeText(
                        this@HomeworkDetailsActivity, getString(R.string.openDocumentWithProgramError),
                        Toast.LENGTH_SHORT
                ).show()
            }
        })

        viewModel.showMessage.observe(this, Observer {
            // Messages usually end a long operation, so an open progress dialog is closed before
            // the toast appears.
            if (progressDialog != null && progressDialog?.isShowing.orFalse()) {
                progressDialog?.dismiss()
            }
            Toast.makeText(this@HomeworkDetailsActivity, it, Toast.LENGTH_LONG).show()
        })

        viewModel.notifyingStudentHomeworkInsertedLiveData.observe(this, Observer {
            studentAttachmentAddHomeworkAdapter?.notifyItemInserted(it)
        })

        viewModel.notifyingStudentHomeworkListLiveData.observe(this, Observer {
            studentAttachmentAddHomeworkAdapter?.notifyDataSetChanged()
        })

        viewModel.submitStudentButtonStateLiveData.observe(this, Observer {
            setStateOfSubmitButton(it)
        })

        viewModel.uploadingPercentageProgressDialog.observe(this, Observer {
            updateUploadingProgressDialog(it)
        })

        // A dedicated observer class handles the "homework uploaded" dialog rather than an inline
        // lambda.
        viewModel.showHomeworkUploadedDialog.observe(this, HomeworkSubmittedObserver<Void>(this))

        viewModel.navigateToSubmissionDetails.observe(this, Observer {
            this@HomeworkDetailsActivity.let { activity ->
                val intent = Intent(activity, HomeworkSubmissionsDetailsActivity::class.java)

                // The result of this screen arrives in onActivityResult under
                // CHECK_HOMEWORK_SUBMISSIONS_CODE and replaces the homework held by the view
                // model.
                intent.putExtra("selected_homework_submission", it as Parcelable?)
                intent.putExtra("homework", viewModel.homework as Parcelable?)

                activity.startActivityForResult(
                        intent, CHECK_HOMEWORK_SUBMISSIONS_CODE
                )
            }
        })
    }

    private fun updateUploadingProgressDialog(percentage: Int) {
        if (progressDialog == null) {
            // The dialog type is fixed when it is first created. It shows a percentage bar when
            // the student has attachments to upload, and an indeterminate loading dialog when
            // there are none. Later calls only show it again if it was dismissed.
            progressDialog = if (viewModel.homework?.studentAttachmentList?.isNotEmpty().orFalse()) {
                DialogUtils.showDeterminateProgressDialog(
                        this, getString(R.string.uploading_homework)
                )
            } else {
                DialogUtils.showProgressDialog(this, getString(R.string.loading))
            }
        } else if (progressDialog != null && !progressDialog?.isShowing.orFalse()) {
            progressDialog?.show()
        }
        // The percentage is applied only in the attachment case. For example, 40 sets the bar to
        // 40, while the loading dialog ignores the value.
        if (viewModel.homework?.studentAttachmentList?.isNotEmpty().orFalse()) {
            progressDialog?.setProgress(percentage)
        }
    }

    private fun setStateOfSubmitButton(shouldEnable: Boolean) {
        binding?.bottomSheetSubmitButton?.isEnabled = shouldEnable
        // Text colour follows the enabled state: accent colour when enabled, the disabled
        // vote-button colour otherwise.
        binding?.bottomSheetSubmitButton?.setTextColor(
                ContextCompat.getColor(
                        this@HomeworkDetailsActivity,
                        if (shouldEnable) R.color.colorAccent else R.color.vote_button_text_disable
                )
        )
    }

    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)

        // The homework and its attachment list travel as separate extras. The list is copied onto
        // the homework here, so a missing list extra leaves attachmentList null.
        viewModel.homework = intent?.getParcelableExtra("homework_key")
        viewModel.homework?.attachmentList =
                intent?.getParcelableArrayListExtra("attachment_list_key")

        // The icon and label are chosen before the mode is decided, so all three branches below
        // share them.
        binding?.bottomSheetPlus?.setImageResource(getTeacherStudentTextViewDrawable())
        binding?.bottomSheetAddHomeworkOrTeacherCommentTextView?.text =
                getTeacherStudentTextViewValue()

        // Decides how the bottom sheet looks. Users who can submit get the student sheet, and
        // parents a read-only one. Everyone else loses the sheet and the homework status banner.
        when {
            viewModel.isUserCanSubmitHomework -> handleDisplayingStudentHomeworkBottomSheet()
            viewModel.user?.isParent.orFalse() -> handleDisplayingParentHomeworkBottomSheet()
            else -> {
                hideHomeworkBottomSheet()
                viewModel.showHomeworkStatusLiveData.value = false
            }
        }
    }

    private fun getTeacherStudentTextViewValue(): String {
        // The label reads "teacher comment" only when the homework is submitted and the teacher
        // left text or an attachment. In every other case it invites the user to add their
        // homework.
        return if (viewModel.homework?.isSubmitted.orFalse() && isTeacherCommentPresent()) {
            getString(R.string.teacher_comment)
        } else {
            getString(R.string.add_my_homework)
        }
    }

    /**
     * This is true when there is comment text or a teacher attachment.
     */
    private fun isTeacherCommentPresent(): Boolean {
        // A missing teacherComment object counts as no comment.
        return viewModel.homework?.teacherComment?.let { teacherComment ->
            teacherComment.comment.isPresent() ||
                    teacherComment.teacherAttachment != null
        }.orFalse()
    }

    private fun getTeacherStudentTextViewDrawable(): Int {
        // Submitted homework gets a comment bubble; anything else gets the plus icon for adding
        // answers.
        return if (viewModel.homework?.isSubmitted.orFalse()) {
            R.drawable.ic_comment_bubble
        } else {
            R.drawable.ic_plus_bottom_sheet
        }
    }

    private fun handleDisplayingParentHomeworkBottomSheet() {
        // Parents see the same sheet as a student only after submission. Before that they see just
        // the overdue status, when it applies.
        if (viewModel.homework?.isSubmitted.orFalse()) {
            handleDisplayingViewsStudentHomeworkSubmitted()
        } else {
            handleHomeworkStatusVisibility()
            hideHomeworkBottomSheet()
        }
    }

    private fun handleHomeworkStatusVisibility() {
        // The status banner shows only when the due date has passed and the homework requires a
        // submission. A null dueDatePassed counts as not passed.
        viewModel.showHomeworkStatusLiveData.value =
                viewModel.homework?.dueDatePassed.orFalse() && !isNoSubmissionRequired()
    }

    private fun isNoSubmissionRequired(): Boolean {
        return viewModel.homework?.status == Homework.State.NO_SUBMISSION_REQUIRED
    }

    private fun hideHomeworkBottomSheet() {
        // Hiding the coordinator and moving the guideline to 100% lets the content tied to that
        // guideline fill the space the sheet used.
        binding?.coordinatorLayout?.visibility = View.GONE
        setGuideLineWidthFullPercentage()
    }

    private fun handleDisplayingStudentHomeworkBottomSheet() {
        if (viewModel.homework?.isSubmitted.orFalse()) {
            handleDisplayingViewsStudentHomeworkSubmitted()
        } else {
            handleDisplayingViewsStudentHomeworkNotSubmitted()
        }
    }

    private fun handleDisplayingViewsStudentHomeworkNotSubmitted() {
        // This is a strict comparison with false, so a null dueDatePassed hides the sheet just
        // like a passed deadline. The sheet stays open only when the deadline is known not to have
        // passed and a submission is required.
        if (viewModel.homework?.dueDatePassed == false && !isNoSubmissionRequired()) {
            setupHomeworkBottomSheet()
        } else {
            hideHomeworkBottomSheet()
            handleHomeworkStatusVisibility()
        }
    }

    private fun handleDisplayingViewsStudentHomeworkSubmitted() {
        setupHomeworkBottomSheet()
        // Once submitted, the sheet itself shows the status, so the separate banner is turned off.
        viewModel.showHomeworkStatusLiveData.value = false
    }

    private fun handleSelectedTab() {
        // Any position other than the two constants leaves the tabs and fragment unchanged.
        when (viewModel.selectedTabPosition.value) {
            HOMEWORK_FRAGMENT_POSITION -> {
                handleSelectedTabView(
                        binding!!.textViewHomeworkDetails,
                        binding!!.cardViewHomeworkDetailsContainer
                )
                handleUnselectedTabView(
                        binding!!.textViewSubmissions,
                        binding!!.cardViewSubmissionsContainer
                )
                // The fragment is created anew on each switch, so no state survives moving between
                // tabs.
                replaceFragment(
                        binding!!.homeworkBySubjectFragment.id,
                        HomeworkDetailsFragment()
                )
            }
            SUBMISSION_FRAGMENT_POSITION -> {
                handleSelectedTabView(
                        binding!!.textViewSubmissions,
                        binding!!.cardViewSubmissionsContainer
                )
                handleUnselectedTabView(
                        binding!!.textViewHomeworkDetails,
                        binding!!.cardViewHomeworkDetailsContainer
                )
                replaceFragment(
                        binding!!.homeworkBySubjectFragment.id,
                        StudentsSubmissionsOverviewFragment()
                )
            }
        }
    }

    private fun handleSelectedTabView(textView: TextView, cardView: CardView) {
        cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                        this, R.color.tab_cardView_background_selected
                )
        )
        textView.setTextColor(
                ContextCompat.getColor(
                        this, R.color.tab_cardView_text_selected
                )
        )
    }

    private fun handleUnselectedTabView(textView: TextView, cardView: CardView) {
        cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                        this, R.color.tab_cardView_background_unselected
                )
        )
        textView.setTextColor(
                ContextCompat.getColor(
                        this, R.color.tab_cardView_text_unselected
                )
        )
    }

    private fun setupHomeworkBottomSheet() {
        // Throws if the layout has no bottom sheet view. The peek height depends on submission
        // state and on whether a teacher comment exists.
        sheetBehavior = BottomSheetBehavior.from(binding?.bottomSheet!!)
        sheetBehavior.peekHeight = getBottomSheetHeight()
        sheetBehavior.state = BottomSheetBehavior.STATE_SETTLING
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            // Offsets above 0.5 fade in the expanded controls and offsets at or below it fade in
            // the collapsed header, so the two sets never overlap in opacity.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset > HALF_BOTTOM_SHEET_SLIDE_OFFSET) {
                    transitionBottomSheetExpanded(slideOffset)
                } else {
                    transitionBottomSheetCollapsed(slideOffset)
                }
            }
        })

        setHomeworkBottomSheetStateStyle(binding?.bottomSheetStatusTextView)
        handleDisplayingBottomSheetTeacherStudentComment()
    }

    private fun setHomeworkBottomSheetStateStyle(homeworkStatusTextView: TextView?) {
        if (viewModel.homework != null) {
            // The first value is the status label and the second is the colour resource for it,
            // whichever branch is taken. Only SUBMITTED counts as submitted here; every other
            // status shows "not submitted".
            val (string: String, notSubmitted: Int) =
                    if (viewModel.homework?.status == Homework.State.SUBMITTED) {
                        Pair(
                                getString(R.string.submitted),
                                R.color.quiz_question_grade_correct
                        )
                    } else {
                        Pair(
                                getString(R.string.not_submitted),
                                R.color.homework_not_submit
                        )
                    }
            homeworkStatusTextView?.text = string
            homeworkStatusTextView?.setTextColor(
                    ContextCompat.getColor(
                            this@HomeworkDetailsActivity, notSubmitted
                    )
            )
        }
    }

    private fun transitionBottomSheetCollapsed(slideOffset: Float) {
        // Restores the collapsed header only when the answers list for the current state is
        // already GONE, which avoids redoing that work on every slide frame.
        if (!isCollapsedViewsVisible()) {
            showBottomSheetCollapsedViews()
        }
        hideAllExpandedViewsUsingAlpha()
        if (slideOffset == ZERO_BOTTOM_SHEET_SLIDE_OFFSET) bottomSheetCollapsed = true
        // The header fades in as the sheet lowers: offset 0.25 gives alpha 0.5, offset 0.5 gives
        // 0, and offset 0 gives 1. Meanwhile the dimming overlay takes the offset itself as its
        // alpha.
        val value = MAX_BOTTOM_SHEET_SLIDE_OFFSET - 2 * slideOffset
        binding?.quizDetailsScreenOverlay?.alpha = slideOffset
        binding?.bottomSheetAddHomeworkOrTeacherCommentContainer?.alpha = value
        // At rest in the collapsed state the expanded controls are removed from layout as well as
        // made transparent, and the overlay is removed so it no longer covers the screen.
        if (slideOffset == ZERO_BOTTOM_SHEET_SLIDE_OFFSET) {
            hideAllBottomSheetExpandableViews()
        }
        binding?.quizDetailsScreenOverlay?.visibility =
                if (slideOffset == ZERO_BOTTOM_SHEET_SLIDE_OFFSET) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
    }

    private fun hideAllExpandedViewsUsingAlpha() {
        binding?.bottomSheetUploadingFileContainer?.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        // Only the answers list that fits the submission state is touched; the other one stays
        // GONE throughout.
        if (viewModel.homework?.isSubmitted.orFalse()) {
            binding?.bottomSheetAnswersPreviewRecyclerView?.alpha =
                    ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        } else {
            binding?.bottomSheetAnswersRecyclerView?.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
        }

        binding?.bottomSheetSubmitButton?.alpha = ZERO_BOTTOM_SHEET_SLIDE_OFFSET
    }

    private fun showBottomSheetCollapsedViews() {
        handleDisplayingBottomSheetTeacherStudentComment()
        bottomSheetCollapsed = true
        // Collapsing always dismisses the keyboard, so no input stays focused behind the sheet.
        hideKeyboard()
    }

    private fun handleDisplayingBottomSheetTeacherStudentComment() {
        binding?.bottomSheetAddHomeworkOrTeacherCommentContainer?.visibility =
                if (viewModel.homework?.isSubmitted.orFalse() && !isTeacherCommentPresent()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
    }

    /**
     * Returns true when the current answers list is GONE. The collapse transition calls
     * showBottomSheetCollapsedViews only when this is false.
     */
    private fun isCollapsedViewsVisible(): Boolean =
            if (viewModel.homework?.isSubmitted.orFalse()) {
                binding?.bottomSheetAnswersPreviewRecyclerView?.visibility == View.GONE
            } else {
                binding?.bottomSheetAnswersRecyclerView?.visibility == View.GONE
            }

    private fun transitionBottomSheetExpanded(slideOffset: Float) {
        // Visibility is switched on once when the sheet first passes half way, and after that only
        // alpha changes.
        if (!isExpandedViewsVisible()) {
            showBottomSheetExpandableViews()
        }
        hideAllCollapsedViewsUsingAlpha()
        if (slideOffset == MAX_BOTTOM_SHEET_SLIDE_OFFSET) bottomSheetCollapsed = false
        // The controls fade in over the upper half of the slide: offset 0.75 gives alpha 0.5,
        // offset 1 gives 1, and offset 0.5 gives 0.
        val value = MAX_BOTTOM_SHEET_SLIDE_OFFSET - 2 * (1 - slideOffset)
        binding?.bottomSheetUploadingFileContainer?.alpha = value
        if (viewModel.homework?.isSubmitted.orFalse()) {
            binding?.bottomSheetAnswersPreviewRecyclerView?.alpha = value
        } else {
            binding?.bottomSheetAnswersRecyclerView?.alpha = value
        }
        binding?.bottomSheetSubmitButton?.alpha = value
        binding?.quizDetailsScreenOverlay?.alpha = slideOffset
    }

    private fun hideAllCollapsedViewsUsingAlpha() {
        binding?.bottomSheetAddHomeworkOrTeacherCommentContainer?.alpha =
                ZERO_BOTTOM_SHEET_SLIDE_OFFSET
    }

    private fun isExpandedViewsVisible(): Boolean =
            if (viewModel.homework?.isSubmitted.orFalse()) {
                binding?.bottomSheetAnswersPreviewRecyclerView?.visibility == View.VISIBLE
            } else {
                binding?.bottomSheetAnswersRecyclerView?.visibility == View.VISIBLE
            }

    /**
     * Submitted homework shows only the read-only preview list. Unsubmitted homework shows the
     * upload area, the editable list and the submit button. The overlay is shown in both cases.
     */
    private fun showBottomSheetExpandableViews() {
        binding?.bottomSheetUploadingFileContainer?.visibility =
                if (viewModel.homework?.isSubmitted.orFalse()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        binding?.bottomSheetAnswersRecyclerView?.visibility =
                if (viewModel.homework?.isSubmitted.orFalse()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        binding?.bottomSheetAnswersPreviewRecyclerView?.visibility =
                if (viewModel.homework?.isSubmitted.orFalse()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        binding?.bottomSheetSubmitButton?.visibility =
                if (viewModel.homework?.isSubmitted.orFalse()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        binding?.quizDetailsScreenOverlay?.visibility = View.VISIBLE
    }

    /**
     * Used by the back button, which resets the views at once instead of waiting for slide
     * callbacks to fade them.
     */
    private fun handleDisplayingBottomSheetCollapseWithoutAnimation() {
        showBottomSheetCollapsedViews()
        hideAllBottomSheetExpandableViews()
    }

    private fun hideAllBottomSheetExpandableViews() {
        binding?.bottomSheetUploadingFileContainer?.visibility = View.GONE
        if (viewModel.homework?.isSubmitted.orFalse()) {
            binding?.bottomSheetAnswersPreviewRecyclerView?.visibility = View.GONE
        } else {
            binding?.bottomSheetAnswersRecyclerView?.visibility = View.GONE
        }

        binding?.bottomSheetSubmitButton?.visibility = View.GONE
    }

    private fun getBottomSheetHeight(): Int =
            if (viewModel.homework?.isSubmitted.orFalse()) {
                getHeightOfSubmittedBottomSheet()
            } else {
                getHeightOfNotSubmittedBottomSheet()
            }

    private fun getHeightOfNotSubmittedBottomSheet(): Int {
        return resources.getDimension(R.dimen.homework_not_submitted_bottom_sheet).toInt()
    }

    private fun getHeightOfSubmittedBottomSheet(): Int =
            if (viewModel.homework?.teacherComment?.comment?.isNotEmpty().orFalse()) {
                getHeightOfNotSubmittedBottomSheet()
            } else {
                resources.getDimension(R.dimen.homework_submitted_bottom_sheet).toInt()
            }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant for the upload request opens the file picker. A grant for any other request
        // retries the attachment tap the view model saved before asking. Denials do nothing.
        if (permissionToWriteGranted(grantResults) && requestCode == UPLOAD_PERMISSION_CODE) {
            performFileSearch()
        } else if (permissionToWriteGranted(grantResults)) {
            viewModel.attachmentClicked?.let {
                viewModel.onAttachmentClicked(it)
            }
        }
    }

    private fun setHeaderTitleAndDirection() {
        binding?.activityHomeworkDetailsNameText?.text = viewModel.homework?.title
    }

    private fun prepareHomeworkSubjectViews() {
        binding?.activityHomeworkDetailsImage?.visibility = View.GONE
        binding?.activityHomeworkDetailsProgressBar?.visibility = View.GONE
        binding?.homeworkBySubjectFragment?.visibility = View.VISIBLE
    }

    private fun prepareHomeworkImageView() {
        binding?.activityHomeworkDetailsImage?.visibility = View.VISIBLE
        binding?.activityHomeworkDetailsProgressBar?.visibility = View.VISIBLE
        binding?.homeworkBySubjectFragment?.visibility = View.GONE
        binding?.constraintLayoutContainer?.visibility = View.GONE
        binding?.homeworkByImageConstraintLayoutContainer?.visibility = View.VISIBLE
        binding?.activityHomeworkByImageBackButton?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                AnalyticsLogger.logEvent(AnalyticsEvent.HomeworkDetails.Action.close)
                finish()
            }
        })
        // Loads the image right away, because in this layout nothing else fills the screen.
        getDataFromExtras()
    }

    override fun getBaseViewModel(): HomeworkDetailsViewModel {
        // Also sets the lateinit field, so calling this is what makes viewModel usable for the
        // rest of the activity.
        viewModel = ViewModelProvider(this).get(HomeworkDetailsViewModel::class.java)
        return viewModel
    }

    override fun getActivityBinding(): View {
        return binding!!.root
    }


    private fun getDataFromExtras() {

        // availableFrom!! assumes the homework extra has an availability date. The header shows
        // that date and not a title.
        binding!!.activityHomeworkByImageNameText.text =
                DateUtils.getDateFormatMessageItem(
                        viewModel.homework?.availableFrom!!,
                        getString(R.string.date_format)
                )

        // The attachment link is treated as a path relative to the API host.
        Glide.with(this).load(RetrofitClient.BASE_HOST + viewModel.homework?.attachmentLink)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                    ): Boolean {
                        Toast.makeText(
                                this@HomeworkDetailsActivity,
                                getString(R.string.network_error), Toast.LENGTH_SHORT
                        ).show()
                        binding!!.activityHomeworkDetailsProgressBar.visibility = View.GONE
                        // Returning false from both callbacks lets Glide continue its normal
                        // handling, either drawing the image or applying its error behaviour. The
                        // listeners only hide the spinner and, on failure, show a network toast.
                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        binding!!.activityHomeworkDetailsProgressBar.visibility = View.GONE
                        return false
                    }
                }).into(binding!!.activityHomeworkDetailsImage)
    }

    private fun initializeListeners() {
        binding!!.activityHomeworkDetailsBackButton.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                AnalyticsLogger.logEvent(AnalyticsEvent.HomeworkDetails.Action.close)
                finish()
            }
        })
        binding?.bottomSheetAddHomeworkOrTeacherCommentContainer?.setOnClickListener {
            // The views are switched before the state change, so the expanded controls are already
            // visible when the sheet starts sliding up.
            handleDisplayingBottomSheetExpandState()
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding?.bottomSheetUploadingFileContainer?.setOnClickListener {
            // Storage permission is checked on every tap. When it is missing, the grant comes back
            // through onRequestPermissionsResult with UPLOAD_PERMISSION_CODE and opens the picker
            // there.
            if (hasWriteStoragePermission(BaseActivity.storagePermissionOnly)) {
                performFileSearch()
            } else {
                requestPermission(
                        UPLOAD_PERMISSION_CODE,
                        BaseActivity.storagePermissionOnly
                )
            }
        }
        binding?.bottomSheetSubmitButton?.setOnClickListener {
            // A student submits with no id. Any other user allowed to submit passes the selected
            // child's id. Users who match neither rule get no action.
            when {
                viewModel.user?.isStudent.orFalse() -> viewModel.onBottomSheetSubmitButtonClicked()
                viewModel.isUserCanSubmitHomework -> viewModel.onBottomSheetSubmitButtonClicked(
                        viewModel.user?.childSelected?.id
                )
            }
        }

        binding?.cardViewHomeworkDetailsContainer?.setOnClickListener {
            // Re-selecting the current tab is ignored so the observer does not rebuild the same
            // fragment.
            if (viewModel.selectedTabPosition.value != HOMEWORK_FRAGMENT_POSITION) {
                viewModel.selectedTabPosition.value = HOMEWORK_FRAGMENT_POSITION
            }
        }

        binding?.cardViewSubmissionsContainer?.setOnClickListener {
            if (viewModel.selectedTabPosition.value != SUBMISSION_FRAGMENT_POSITION) {
                viewModel.selectedTabPosition.value = SUBMISSION_FRAGMENT_POSITION
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Result of the file picker
                2 -> {
                    readPickedFiles(data)
                }
                CHECK_HOMEWORK_SUBMISSIONS_CODE -> {
                    // The details screen returns the updated homework. A missing extra sets the
                    // homework to null before the submissions list is told to refresh.
                    viewModel.homework = data?.getParcelableExtra("homework")
                    viewModel.notifyHomeworkSubmissionsList.call()
                }
            }
        }
    }

    private fun performFileSearch() {
        // Returns without opening the picker when there is no connection, as reported by the view
        // model.
        if (!viewModel.checkIfThereIsInternet()) return
        initializeFilePicker(viewModel.createURI(), true)
    }

    private fun handleDisplayingBottomSheetExpandState() {
        hideBottomSheetCollapsedViews()
        showBottomSheetExpandableViews()
    }

    private fun hideBottomSheetCollapsedViews() {
        // INVISIBLE rather than GONE keeps the header's space, so the sheet layout does not jump
        // when it expands.
        binding?.bottomSheetAddHomeworkOrTeacherCommentContainer?.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        // The local receiver is released before super.onDestroy, under the same condition that
        // registered it in onCreate.
        if (viewModel.isUserCanSubmitHomework) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(studentSubmitHomeworkReceiver)
        }
        super.onDestroy()
        if (viewModel.checkUserAuthentication()) {
            unregisterReceiver(downloadManagerReceiver)
        }
    }

    override fun onBackPressed() {
        // Back closes the screen only while the sheet rests collapsed. Otherwise the first press
        // collapses the sheet, and a later press finishes the activity.
        if (bottomSheetCollapsed) {
            finish()
        } else {
            handleDisplayingBottomSheetCollapseWithoutAnimation()
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun reloadData(showSkeleton: Boolean) {
        binding!!.run {
            // When the subject container holds a fragment, the reload is passed to it. Otherwise
            // the screen is in image mode, and the image is fetched again with the spinner
            // showing.
            val fragment: BaseFragment? =
                    supportFragmentManager.findFragmentById(homeworkBySubjectFragment.id) as BaseFragment?
            if (fragment != null) {
                fragment.reloadDataInFragmentParent(showSkeleton)
            } else {
                binding!!.activityHomeworkDetailsProgressBar.visibility = View.VISIBLE
                getDataFromExtras()
            }
        }
    }

    private fun handleStudentHomeworkBroadcastReceiver(
            delegateType: String,
            uploadInfo: UploadInfo,
            intent: Intent?
    ) {
        // The delegate type string is compared with the enum constant names. An unknown type is
        // ignored.
        when {
            delegateType == GlobalUploadObserver.RequestDelegateType.ERROR.name -> {
                viewModel.onStudentHomeworkUploadingWithError(
                        uploadInfo, intent?.getStringExtra("error_message")
                )
            }
            delegateType == GlobalUploadObserver.RequestDelegateType.PROGRESS.name -> {
                viewModel.onStudentHomeworkUploadingProgress(uploadInfo)
            }
            delegateType == GlobalUploadObserver.RequestDelegateType.SUCCESS.name -> {
                viewModel.onStudentHomeworkUploadingSuccess(
                        uploadInfo,
                        intent?.getParcelableExtra("homework_response")
                )
            }
            delegateType == GlobalUploadObserver.RequestDelegateType.COMPLETED.name -> {
                viewModel.onStudentHomeworkUploadingCompleted()
            }
        }
    }


    companion object {
        /**
         * Positions shared by the tab click listeners, setupFragmentView and handleSelectedTab.
         */
        private const val HOMEWORK_FRAGMENT_POSITION = 0
        private const val SUBMISSION_FRAGMENT_POSITION = 1

        /**
         * Request code for the submission details screen, checked in onActivityResult.
         */
        private const val CHECK_HOMEWORK_SUBMISSIONS_CODE = 3000

        /**
         * Request code for the storage permission asked before opening the file picker.
         */
        private const val UPLOAD_PERMISSION_CODE = 1000
        /**
         * Slide offsets run from 0 when collapsed to 1 when expanded. The half-way value divides
         * the collapse fade from the expand fade.
         */
        private const val HALF_BOTTOM_SHEET_SLIDE_OFFSET = 0.5f
        private const val ZERO_BOTTOM_SHEET_SLIDE_OFFSET = 0f
        private const val MAX_BOTTOM_SHEET_SLIDE_OFFSET = 1f
    }
}
