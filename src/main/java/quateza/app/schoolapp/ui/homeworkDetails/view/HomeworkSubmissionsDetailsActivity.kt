/*
 * Shows one student's submission of a homework to a teacher and lets the teacher grade it, comment
 * on it, mark it checked and open its files. The view model holds the homework and the selected
 * submission; the intent fills both, and every change of the selected submission re-binds the
 * whole screen. Clicks are handed to the view model, and its events come back through the
 * observers below: reloads refresh the initials list, messages become toasts and file intents open
 * attachments. Downloads and uploads wait for the storage permission, and the permission result
 * resumes whichever of the two was pending.
 */
package quateza.app.schoolapp.ui.homeworkDetails.view

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.gotev.uploadservice.data.UploadInfo

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.HomeworkAttachmentPreviewAdapter
import quateza.app.schoolapp.adapters.StudentSubmissionsAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseUploadActivity
import quateza.app.schoolapp.databinding.ActivityHomeworkSubmissionsDetailsBinding
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.HomeworkStudentSubmission
import quateza.app.schoolapp.network.models.HomeworkSubmitType
import quateza.app.schoolapp.ui.examDetails.EditSubmissionGradeBottomSheet
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkSubmissionsDetailsViewModel
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileView
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.StoragePermission
import quateza.app.schoolapp.utils.StringUtils
import quateza.app.schoolapp.utils.isPresent

/**
 * A teacher's view of one student's submission of a homework: the student's files and note, the
 * teacher's comment with its file, the grade and the "checked" mark. The initials at the top move
 * between the homework's students. The updated homework goes back to the details screen.
 */
class HomeworkSubmissionsDetailsActivity : BaseUploadActivity(), UploadFileView {

    /**
     * Nullable because it can only be inflated in onCreate; every later use asserts it is set.
     */
    private var binding: ActivityHomeworkSubmissionsDetailsBinding? = null

    /**
     * Filled by getBaseViewModel, so the base classes and this screen share one instance.
     */
    override var viewModel: HomeworkSubmissionsDetailsViewModel? = null

    private var studentSubmissionsAdapter: StudentSubmissionsAdapter? = null

    companion object {
        /**
         * Only the upload request uses this code; in onRequestPermissionsResult any other code
         * resumes a pending attachment download instead.
         */
        private const val UPLOAD_PERMISSION_CODE = 1000
    }

    /**
     * A finished download of one of the attachments opens it.
     */
    private val downloadManagerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel?.onAttachmentDownloaded(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_homework_submissions_details)
        // The binding must exist before the base classes read it through getActivityBinding.
        super.onCreate(savedInstanceState)
        // A failed check stops before the views, listeners and download receiver are set up;
        // onDestroy repeats the check so it only unregisters a receiver this method registered.
        if (!viewModel!!.checkUserAuthentication()) return

        binding!!.activitySubmissionsDetailsNameText.text = viewModel!!.homework.title
        setupStudentsRecyclerView()
        binding!!.homeworkAttachmentsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.teacherCommentAttachmentRv.layoutManager = LinearLayoutManager(this)
        initializeListeners()
        setupObservers()
        registerReceiver(downloadManagerReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)
        // Without the extra the homework already in the view model stays; the selected submission
        // is set even when its extra is missing, and the observer then leaves the views untouched.
        intent?.getParcelableExtra<Homework>("homework")?.let { viewModel!!.homework = it }
        viewModel!!.selectedStudentSubmission.value =
            intent?.getParcelableExtra<HomeworkStudentSubmission>("selected_homework_submission")
    }

    private fun setupStudentsRecyclerView() {
        binding!!.studentsInitialsRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        studentSubmissionsAdapter = StudentSubmissionsAdapter(this)
        binding!!.studentsInitialsRecyclerView.adapter = studentSubmissionsAdapter
        setStudentSubmissionsList()
    }

    private fun setStudentSubmissionsList() {
        // A homework whose submissions are null shows an empty initials row.
        studentSubmissionsAdapter?.setStudentSubmissionsList(viewModel!!.homework.submissions.orEmpty())
    }

    private fun initializeListeners() {
        binding!!.activitySubmissionsDetailsBackButton.setOnClickListener { onBackPressed() }

        binding!!.markAsCheckedButton.setOnClickListener {
            if (viewModel!!.checkIfThereIsInternet()) viewModel!!.onMarkAsCheckedButtonClicked()
        }

        binding!!.homeworkSubmissionGradeTextView.setOnClickListener {
            // The sheet receives the view model itself, so a grade edited there is written
            // straight into it.
            EditSubmissionGradeBottomSheet.getInstance(viewModel!!)
                .show(supportFragmentManager, "EditSubmissionGradeBottomSheet")
        }

        // Shown only when there is neither a comment nor a file, so adding starts with an empty
        // comment and no attachment.
        binding!!.teacherAddCommentCl.setOnClickListener { showCommentBottomSheet(false) }
        binding!!.editTeacherCommentIcn.setOnClickListener { showCommentBottomSheet(true) }
        binding!!.deleteTeacherCommentIcn.setOnClickListener {
            if (viewModel!!.checkIfThereIsInternet()) viewModel!!.onDeleteCommentClicked()
        }
    }

    /**
     * The sheet edits the teacher's comment and file; editing starts from the ones saved.
     */
    private fun showCommentBottomSheet(isEditComment: Boolean) {
        // With no student selected, no sheet opens.
        val submission = viewModel!!.selectedStudentSubmission.value ?: return
        viewModel!!.comment = if (isEditComment) submission.teacherComment.comment else ""
        // The view model's attachment is reset to the saved one each time, so a file picked in an
        // earlier, unsaved sheet does not carry over.
        viewModel!!.teacherAttachment.value = submission.teacherAttachment
        val bottomSheet = CommentBottomSheet()
        bottomSheet.arguments = Bundle().apply {
            putBoolean(CommentBottomSheet.IS_EDIT_COMMENT, isEditComment)
            putString(CommentBottomSheet.COMMENT, viewModel!!.comment)
            putParcelable(CommentBottomSheet.ATTACHMENT, submission.teacherAttachment)
        }
        bottomSheet.show(supportFragmentManager, "CommentBottomSheet")
    }

    override fun setupObservers() {
        super.setupObservers()

        viewModel!!.selectedStudentSubmission.observe(this, Observer { submission ->
            // The student's row is highlighted in the initials list.
            studentSubmissionsAdapter?.notifyDataSetChanged()
            // The adapter refreshes even for null, but the detail views keep whatever they last
            // showed.
            submission ?: return@Observer
            bindStudentSubmission(submission)
        })

        viewModel!!.attachmentsUpdated.observe(this, Observer {
            // Either list's adapter is null while it has nothing to show, and is then skipped.
            binding!!.homeworkAttachmentsRecyclerView.adapter?.notifyDataSetChanged()
            binding!!.teacherCommentAttachmentRv.adapter?.notifyDataSetChanged()
        })

        viewModel!!.uploadButtonClickEvent.observe(this, Observer { onUploadButtonClicked() })

        viewModel!!.navigateTo.observe(this, Observer { fileIntent ->
            try {
                // The intent comes from the view model; when no installed app can handle it, a
                // toast is shown instead of a crash.
                startActivity(fileIntent)
            } catch (error: Exception) {
                Toast.makeText(this, getString(R.string.openDocumentWithProgramError), Toast.LENGTH_SHORT).show()
            }
        })

        viewModel!!.notifyHomeworkReloaded.observe(this, Observer { message ->
            viewModel!!.loadingDialogLiveEvent.value = false
            // The initials list is rebuilt from the reloaded homework; an empty message means a
            // silent reload.
            setStudentSubmissionsList()
            if (message.isNotEmpty()) viewModel!!.showMessage.value = message
        })

        viewModel!!.showMessage.observe(this, Observer { message ->
            dismissProgressDialog()
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        })
    }

    private fun bindStudentSubmission(submission: HomeworkStudentSubmission) {
        binding!!.studentNameTextView.text = submission.studentName
        bindGrade(submission)

        val studentAttachments = submission.studentAttachmentList.orEmpty()
        // For example, a submission with no files hides both the heading and the list; with one
        // file both show.
        binding!!.studentHomeworkTextView.visibility = if (studentAttachments.isEmpty()) View.GONE else View.VISIBLE
        binding!!.homeworkAttachmentsRecyclerView.visibility = if (studentAttachments.isEmpty()) View.GONE else View.VISIBLE
        // The view model's list needs the student's files, so it is read only when there are some.
        binding!!.homeworkAttachmentsRecyclerView.adapter =
            if (studentAttachments.isEmpty()) null
            else getAttachmentsAdapter(viewModel!!.getHomeworkAttachmentList(), submission.studentName.orEmpty())

        val studentComment = submission.studentComment.comment
        binding!!.studentCommentTextView.visibility = if (studentComment.isPresent()) View.VISIBLE else View.GONE
        binding!!.studentCommentContentTextView.visibility = if (studentComment.isPresent()) View.VISIBLE else View.GONE
        binding!!.studentCommentContentTextView.text = studentComment

        bindTeacherComment(submission)

        // A submission already marked checked needs no button.
        binding!!.checkedCardView.visibility =
            if (submission.status == HomeworkStudentSubmission.State.NOT_CHECKED) View.VISIBLE else View.GONE
    }

    /**
     * A comment or its file can be edited and deleted; with neither, the teacher can add one.
     * Nothing is offered before the student has submitted.
     */
    private fun bindTeacherComment(submission: HomeworkStudentSubmission) {
        // This hides the add button as well, so a teacher cannot comment before the student has
        // submitted.
        if (submission.status == HomeworkStudentSubmission.State.NOT_SUBMITTED) {
            binding!!.teacherSectionLayout.visibility = View.GONE
            return
        }
        binding!!.teacherSectionLayout.visibility = View.VISIBLE
        val comment = submission.teacherComment.comment
        val attachment = submission.teacherAttachment
        // A file alone counts: with an empty comment and one file, the heading, edit and delete
        // icons and the file list show, the comment text stays hidden and the add button is gone.
        val hasComment = comment.isPresent() || attachment != null

        binding!!.teacherCommentTextView.visibility = if (hasComment) View.VISIBLE else View.GONE
        binding!!.editTeacherCommentIcn.visibility = if (hasComment) View.VISIBLE else View.GONE
        binding!!.deleteTeacherCommentIcn.visibility = if (hasComment) View.VISIBLE else View.GONE
        binding!!.teacherAddCommentCl.visibility = if (hasComment) View.GONE else View.VISIBLE

        binding!!.teacherCommentContentTextView.visibility = if (comment.isPresent()) View.VISIBLE else View.GONE
        binding!!.teacherCommentContentTextView.text = comment

        binding!!.teacherCommentAttachmentRv.visibility = if (attachment == null) View.GONE else View.VISIBLE
        binding!!.teacherCommentAttachmentRv.adapter =
            attachment?.let { getAttachmentsAdapter(listOf(it), comment) }
    }

    /**
     * The grade shows only where homework is graded online and this homework has a total; a
     * tap on it edits the student's mark.
     */
    private fun bindGrade(submission: HomeworkStudentSubmission) {
        val gradeTextView = binding!!.homeworkSubmissionGradeTextView
        if (!viewModel!!.isStudentHomeworkGradeVisible()) {
            gradeTextView.visibility = View.GONE
            return
        }
        gradeTextView.visibility = View.VISIBLE
        // The student grade may be null for an ungraded submission; it is passed on with the
        // homework total and the result is read as HTML.
        gradeTextView.text = HtmlCompat.fromHtml(
            LocalizationUtils.getTotalGradeFormat(this, submission.studentGrade, viewModel!!.homework.homeworkGrade),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // A graded submission shows in the light primary color and an ungraded one in the primary
        // color.
        gradeTextView.setTextColor(
            ContextCompat.getColor(
                this,
                if (submission.studentGrade != null) R.color.colorPrimaryLight else R.color.colorPrimary
            )
        )
    }

    /**
     * A tap on a file goes through the storage-permission check, while a tap on a video goes
     * straight to the view model without one.
     */
    private fun getAttachmentsAdapter(
        attachments: List<HomeworkSubmitType>,
        directionText: String
    ): HomeworkAttachmentPreviewAdapter =
        HomeworkAttachmentPreviewAdapter(
            attachments,
            StringUtils.isArabicCharsDominantText(directionText),
            { attachment -> onAttachmentClicked(attachment) },
            { attachment -> viewModel!!.onVideoAttachmentClicked(attachment) }
        )

    /**
     * Downloads need the storage permission; an attachment tapped while it is asked for is kept
     * and opened once it is granted.
     */
    private fun onAttachmentClicked(attachment: HomeworkAttachment) {
        val screen = this
        // The permission helper is bound to this screen; only the callback it fires decides
        // whether the attachment opens now or later.
        object : StoragePermission() {
            override val activity: BaseActivity = screen

            override fun onPermissionEnabled() {
                viewModel!!.onAttachmentClicked(attachment)
            }

            override fun onPermissionNeeded(permissions: Array<String>) {
                super.onPermissionNeeded(permissions)
                viewModel!!.onAttachmentClicked(attachment, true)
            }
        }.checkStoragePermission(storagePermissionOnly)
    }

    private fun onUploadButtonClicked() {
        // With the permission the picker opens at once; without it the picker waits for the
        // permission result under UPLOAD_PERMISSION_CODE.
        if (hasWriteStoragePermission(storagePermissionOnly)) {
            performFileSearch()
        } else {
            requestPermission(UPLOAD_PERMISSION_CODE, storagePermissionOnly)
        }
    }

    private fun performFileSearch() {
        // Without internet the picker is not opened at all.
        if (!viewModel!!.checkIfThereIsInternet()) return
        initializeFilePicker(viewModel!!.createURI())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied permission resumes neither the upload nor the download.
        if (!permissionToWriteGranted(grantResults)) return
        if (requestCode == UPLOAD_PERMISSION_CODE) {
            performFileSearch()
        } else {
            // The attachment remembered while the permission was asked for is opened now; with
            // none remembered, nothing happens.
            viewModel!!.attachmentClicked?.let { viewModel!!.onAttachmentClicked(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked file, or the photo taken, becomes the teacher's attachment in the sheet.
        if (requestCode == UploadFileView.READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Any other request, or a cancelled pick, is left to the base class alone.
            readPickedFiles(data)
        }
    }

    /**
     * The server answers an update with the homework and its submissions, which replace the ones
     * shown.
     */
    override fun onUploadSuccess(uploadInfo: UploadInfo, intent: Intent?) {
        // The homework extra may be missing, in which case the view model receives null.
        viewModel!!.onUploadingSuccess(uploadInfo, intent?.getParcelableExtra<Homework>("submissions_response"))
        // Refreshed after the view model has taken the new homework, so the initials match it.
        setStudentSubmissionsList()
    }

    override fun onSuccessEvent() {
        super.onSuccessEvent()
        // Closes the loading dialog that the view model's requests open.
        viewModel!!.loadingDialogLiveEvent.value = false
    }

    override fun getBaseViewModel(): HomeworkSubmissionsDetailsViewModel {
        // The provider returns the same view model across configuration changes, so the selected
        // student and edited comment survive a rotation.
        viewModel = ViewModelProvider(this).get(HomeworkSubmissionsDetailsViewModel::class.java)
        return viewModel!!
    }

    override fun getActivityBinding(): View = binding!!.root

    override fun getScreenName(): String = HomeworkSubmissionsDetailsActivity::class.java.simpleName

    override fun enablePullToRefresh(): Boolean = true

    override fun reloadData(showSkeleton: Boolean) {
        super.reloadData(showSkeleton)
        // Pull-to-refresh asks the server for the homework again; the answer arrives through
        // notifyHomeworkReloaded.
        viewModel!!.reloadHomeworkSubmissions()
    }

    /**
     * The homework, with the marks, comments and checks made here, goes back to the details
     * screen.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        // The result carries the view model's homework, so grades, comments and checks made here
        // reach the previous screen even without a reload there.
        returnIntent.putExtra("homework", viewModel!!.homework)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onDestroy() {
        // The receiver was registered only when this same check passed in onCreate.
        if (viewModel!!.checkUserAuthentication()) {
            unregisterReceiver(downloadManagerReceiver)
        }
        super.onDestroy()
    }
}
