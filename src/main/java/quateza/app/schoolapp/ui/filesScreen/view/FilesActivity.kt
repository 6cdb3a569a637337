/*
 * Runs the files screen around FilesViewModel. onCreate sets up the binding, lists and skeleton,
 * subscribes to the view model's LiveData, registers the broadcast receivers and loads the first
 * page. Paging, the header picker, the filter, the add button and opening a file all call the view
 * model, which answers through LiveData that this activity turns into views, toasts and
 * navigation. Upload and download results arrive as broadcasts, and the add, edit and video
 * screens answer through onActivityResult; all of these are handed back to the view model.
 */
package quateza.app.schoolapp.ui.filesScreen.view

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

import net.gotev.uploadservice.data.UploadInfo

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.SubjectTypesAdapter
import quateza.app.schoolapp.adapters.files.FilesAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.PagedScrollListener
import quateza.app.schoolapp.databinding.ActivityFilesBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.getFileEditIntent
import quateza.app.schoolapp.getFilesAddIntent
import quateza.app.schoolapp.network.deserializer.FileViewer
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.SubjectClassroom
import quateza.app.schoolapp.service.GlobalUploadObserver
import quateza.app.schoolapp.service.globalObserverInstance
import quateza.app.schoolapp.ui.checkViewers.view.FileViewersActivity
import quateza.app.schoolapp.ui.custom.HorizontalSpaceItemTypesDecoration
import quateza.app.schoolapp.ui.filesScreen.viewModel.FilesViewModel
import quateza.app.schoolapp.ui.home.view.ClassroomSubjectsBottomSheet
import quateza.app.schoolapp.ui.home.view.StudentNamesBottomSheet
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.openExternalViewableApp

/**
 * The files of a subject (or, for a teacher, of the chosen classroom subject) by category, pinned
 * first and paged. Teachers add, edit and delete their files here and see who viewed them. The
 * teacher's own library screen extends this one.
 */
open class FilesActivity : BaseActivity() {

    /**
     * Set in onCreate before super.onCreate runs, so anything the base class does with it finds it
     * ready.
     */
    protected lateinit var binding: ActivityFilesBinding

    /**
     * Read right after super.onCreate. Only getBaseViewModel assigns it, and any read before that
     * call throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: FilesViewModel

    /**
     * Protected so the library subclass can use the same adapter.
     */
    protected var filesAdapter: FilesAdapter? = null

    private var subjectTypesAdapter: SubjectTypesAdapter? = null

    private var filesSkeleton: SkeletonScreen? = null

    /**
     * Kept so the dismissBottomSheet observer can close the child picker after a choice.
     */
    private var studentNamesBottomSheet: StudentNamesBottomSheet? = null

    /**
     * Kept so hideCategoryFilterBottomSheet can dismiss the sheet that
     * showCategoryFilterBottomSheet opened.
     */
    private var categoryNamesBottomSheet: CategoryNamesBottomSheet? = null

    companion object {
        /**
         * onActivityResult uses these three codes to tell the add, edit and video screens apart,
         * so each must be distinct within this activity.
         */
        private const val ADD_FILE_REQUEST_CODE = 2
        private const val EDIT_FILE_REQUEST_CODE = 3
        private const val VIDEO_REQUEST_CODE = 4

        /**
         * The add button turns to this angle while the add options are open, and back to 0 when
         * they close.
         */
        private const val ICON_ROTATION_ANGLE = 135f
        private const val ICON_NO_ROTATION = 0f
    }

    /**
     * A finished download is matched by the view model to the file that asked for it, which then
     * opens.
     */
    protected val downloadManagerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.handleFileReceiver(intent, viewModel.getFilesResponse())
        }
    }

    /**
     * Results of the link uploads and of the edits, which go through UploadFileLinkOrEditFileService.
     */
    private val uploadingFileBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast that arrives while the activity is finishing is dropped, so no toast or
            // list change reaches a closing screen.
            if (this@FilesActivity.isFinishing) return
            // The value 1 means success. Any other value, including 0 when the extra is missing,
            // takes the failure branch.
            if (intent.getIntExtra("result", 0) == 1) {
                viewModel.increaseUploadedFiles()
                val categoryList = intent.getParcelableArrayListExtra<Category>("subject_category_list")
                val filesList = intent.getParcelableArrayListExtra<Document>("file_uploaded")
                val isEditingFile = intent.getBooleanExtra("is_editing_file", false)
                // Each returned document is either replaced in place (an edit) or added (a new
                // file). A null list changes no rows, yet the upload is still counted and the
                // success toast still shows.
                filesList?.forEach { document ->
                    if (isEditingFile) {
                        // The subject id comes from file_subject_id_key; when the intent lacks it,
                        // the document's own subjectId is used.
                        viewModel.editExistsFile(
                            document,
                            intent.getLongExtra("file_subject_id_key", document.subjectId),
                            categoryList
                        )
                    } else {
                        viewModel.addNewFile(document, categoryList)
                    }
                }
                Toast.makeText(context, R.string.file_uploaded, Toast.LENGTH_SHORT).show()
            } else {
                // The failing file's id is 0 when the intent names none.
                viewModel.increaseFailUploadedFiles(intent.getIntExtra("file_id_key", 0))
                Toast.makeText(context, R.string.failed_upload, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Progress and results of the teacher's file uploads, sent by the global upload observer.
     */
    private val teacherUploadingFilesReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val delegateType = intent.getStringExtra("delegate_type")
            val uploadInfo = intent.getParcelableExtra<UploadInfo>("upload_info")
            // Uploads this screen did not start are left to their own screens.
            if (viewModel.skipProgressTracking(uploadInfo)) return
            // A broadcast missing either extra is dropped. A delegate type that matches none of
            // the four enum names falls through the when without effect.
            if (delegateType == null || uploadInfo == null) return
            when (delegateType) {
                GlobalUploadObserver.RequestDelegateType.ERROR.name ->
                    viewModel.onTeacherFilesUploadingWithError(intent.getStringExtra("error_message"))
                GlobalUploadObserver.RequestDelegateType.PROGRESS.name ->
                    viewModel.onTeacherFilesUploadingProgress(uploadInfo)
                GlobalUploadObserver.RequestDelegateType.SUCCESS.name ->
                    viewModel.onTeacherFilesSuccessfullyUploaded(
                        intent.getParcelableArrayListExtra<Document>("file_response_key"),
                        intent.getParcelableArrayListExtra<Category>("category_list") ?: ArrayList()
                    )
                GlobalUploadObserver.RequestDelegateType.COMPLETED.name ->
                    viewModel.onTeacherFilesUploadingCompleted(uploadInfo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_files)
        // The binding must exist before the base class reads it through getActivityBinding.
        super.onCreate(savedInstanceState)
        // An unauthenticated user stops here, before any list, listener, receiver or load is set
        // up.
        if (!viewModel.checkUserAuthentication()) return

        // The files adapter is created in setupFilesRecyclerView before setupSkeleton binds the
        // skeleton to it, so these two calls keep this order.
        setupSubjectsRecyclerView()
        setupFilesRecyclerView()
        setupSkeleton()
        setupClickListeners()
        setupObservers()
        registerDownloadManagerReceiver()
        // Only teachers listen for the global upload observer's broadcasts, on an action built
        // from the package name.
        if (viewModel.user?.isTeacher.orFalse()) {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                teacherUploadingFilesReceiver,
                IntentFilter(Constants.getTeacherUploadingBroadcastAction(application.packageName))
            )
        }

        // Header data is prepared before the first load. loadFiles(true, false) matches what
        // reloadData passes for a skeleton reload.
        viewModel.handleDisplayHeaderUserData()
        viewModel.loadFiles(true, false)
    }

    /**
     * Open so a subclass can supply its own receiver. Registration and onDestroy both go through
     * this getter, so the receiver that is removed is the one that was added.
     */
    open fun getUploadingFileBroadcastReceiver(): BroadcastReceiver = uploadingFileBroadcastReceiver

    open fun registerDownloadManagerReceiver() {
        // The download broadcast is registered on the context and the upload one on
        // LocalBroadcastManager. Each must be unregistered through the same channel, as onDestroy
        // does.
        registerReceiver(downloadManagerReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        LocalBroadcastManager.getInstance(this).registerReceiver(
            getUploadingFileBroadcastReceiver(),
            IntentFilter("upload_broadcast")
        )
    }

    private fun setupSubjectsRecyclerView() {
        val recyclerView = binding.activityFilesRecyclerviewTypesContainer
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(
            HorizontalSpaceItemTypesDecoration(
                resources.getDimension(R.dimen._12sdp).toInt(),
                resources.getDimension(R.dimen._4sdp).toInt()
            )
        )
        recyclerView.setHasFixedSize(true)
        subjectTypesAdapter = SubjectTypesAdapter(this)
        recyclerView.adapter = subjectTypesAdapter
    }

    private fun setupFilesRecyclerView() {
        binding.activityFilesRecyclerView.layoutManager = LinearLayoutManager(this)
        // Scrolling near the end asks for the next page of the shown category.
        binding.activityFilesRecyclerView.addOnScrollListener(object : PagedScrollListener(1) {
            override fun onLoadMore() {
                // Passes false as the first argument, where onCreate and reloadData pass true.
                viewModel.loadFiles(false, false)
            }
        })
        filesAdapter = FilesAdapter(this, viewModel.onCheckViewersClicked())
        binding.activityFilesRecyclerView.adapter = filesAdapter
    }

    /**
     * Placeholder rows show until the first page of the category arrives.
     */
    private fun setupSkeleton() {
        // The list is made visible and the empty layout hidden, so the skeleton rows are drawn in
        // a visible view.
        binding.activityFilesEmptyRelativeLayout.visibility = View.GONE
        binding.activityFilesRecyclerView.visibility = View.VISIBLE
        filesSkeleton = Skeleton.bind(binding.activityFilesRecyclerView)
            .adapter(filesAdapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .count(Constants.NUMBER_OF_SKELETON_ITEM)
            .show()
    }

    private fun setupClickListeners() {
        // Goes through onBackPressed, so the back arrow also closes an open add menu first and
        // returns the same result intent.
        binding.activityFilesBackArrow.setOnClickListener { onBackPressed() }

        // Teachers pick a classroom subject and others pick a child. handleShowHeaderLayout makes
        // the header unclickable when there is one choice or none.
        binding.activityFilesStudentNameHeader.setOnClickListener {
            if (viewModel.user?.isTeacher.orFalse()) {
                ClassroomSubjectsBottomSheet(viewModel).show(
                    supportFragmentManager,
                    CLASSROOM_SUBJECTS_BOTTOM_SHEET
                )
            } else {
                studentNamesBottomSheet = StudentNamesBottomSheet(this, this)
                studentNamesBottomSheet!!.show(supportFragmentManager, "exampleBottomSheet")
            }
        }

        binding.activityFilesFilterTextView.setOnClickListener { viewModel.onFilterClicked() }

        binding.addFilesFloatingButton.setOnClickListener { onFilesUploadFloatingButtonClicked() }
        // Tapping the dimmed overlay closes the add options without choosing one.
        binding.activityFilesOverlayScreen.setOnClickListener { handleDisplayingAddFileOptions(false) }
        binding.activityFilesUploadFileTextView.setOnClickListener { openAddFileScreen(false) }
        binding.activityFilesAddFromLibraryTextView.setOnClickListener { openAddFileScreen(true) }
    }

    private fun setupObservers() {
        viewModel.getFilesResponse().observe(this, Observer { documents ->
            documents ?: return@Observer
            filesSkeleton?.hide()
            if (documents.isEmpty()) {
                showEmptyFilesLayout()
            } else {
                binding.activityFilesEmptyRelativeLayout.visibility = View.GONE
                binding.activityFilesRecyclerView.visibility = View.VISIBLE
            }
            // The adapter gets the list even when it is empty, so stale rows are replaced.
            filesAdapter?.setFiles(documents)
            // The add button is rechecked after each list, empty or not.
            handleAddFilesButtonVisibility()
        })

        // No data hides the skeleton and shows the empty layout, the same as an empty list.
        viewModel.showNoData.observe(this, Observer {
            filesSkeleton?.hide()
            showEmptyFilesLayout()
            handleAddFilesButtonVisibility()
        })

        viewModel.isShowSkeleton.observe(this, Observer { show ->
            if (show) {
                // Showing the skeleton first undoes an empty layout, so the shimmer has a visible
                // list to cover.
                binding.activityFilesEmptyRelativeLayout.visibility = View.GONE
                binding.activityFilesRecyclerView.visibility = View.VISIBLE
                filesSkeleton?.show()
            } else {
                filesSkeleton?.hide()
            }
        })

        viewModel.getSubjectsLiveData().observe(this, Observer { subjects ->
            binding.activityFilesRecyclerviewTypesContainer.visibility =
                if (subjects.isNullOrEmpty()) View.GONE else View.VISIBLE
            subjectTypesAdapter?.setSubjectList(subjects)
        })
        viewModel.getSubjectPositionLiveData().observe(this, Observer { position ->
            position ?: return@Observer
            // The non-null payload makes this a partial bind of that one chip instead of a full
            // rebind.
            subjectTypesAdapter?.notifyItemChanged(position, "")
        })
        viewModel.getScrollingSubjectToPositionLiveData().observe(this, Observer { position ->
            binding.activityFilesRecyclerviewTypesContainer.scrollToPosition(position)
        })

        viewModel.filesProgressBarLoading.observe(this, Observer { isLoading ->
            binding.progressBarLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        })

        viewModel.showCategoryFilterView.observe(this, Observer { show ->
            binding.activityFilesFilterTextView.visibility = if (show) View.VISIBLE else View.GONE
        })
        viewModel.showCategoryFilterBottomSheet.observe(this, Observer { categories ->
            categories ?: return@Observer
            // A new sheet is built for each request with the categories it carries.
            categoryNamesBottomSheet = CategoryNamesBottomSheet(categories)
            categoryNamesBottomSheet?.show(supportFragmentManager, "CategoryNamesBottomSheet")
        })
        viewModel.hideCategoryFilterBottomSheet.observe(this, Observer {
            categoryNamesBottomSheet?.dismiss()
        })

        viewModel.notifyingFileListLiveData.observe(this, Observer {
            // Redraws every row, since the change carries no position.
            filesAdapter?.notifyDataSetChanged()
        })
        viewModel.closeAllSwipeLiveData.observe(this, Observer {
            filesAdapter?.closeAllSwipe()
        })
        viewModel.hideProgressDialogLiveData.observe(this, Observer {
            filesAdapter?.progressDialog?.dismiss()
        })

        viewModel.navigateToEditFileScreen.observe(this, Observer { document ->
            navigateToEditFileScreen(document, !document.link.isNullOrEmpty())
        })
        viewModel.navigateToCheckViewersScreen.observe(this, Observer { viewers ->
            val intent = Intent(this, FileViewersActivity::class.java)
            // A null viewer list is sent as an empty list rather than left out.
            intent.putParcelableArrayListExtra("file_viewers", ArrayList<FileViewer>(viewers.orEmpty()))
            startActivity(intent)
        })

        viewModel.navigateTo.observe(this, Observer { fileIntent ->
            try {
                startActivity(fileIntent)
            } catch (error: Exception) {
                Toast.makeText(this, getString(R.string.openDocumentWithProgramError), Toast.LENGTH_SHORT).show()
            }
        })
        // A link counts as viewed once opened, and its row is fetched again to show it.
        viewModel.navigateToLink.observe(this, Observer { document ->
            openExternalViewableApp(viewModel.getFileLinkURL(document))
            viewModel.onVideoOrLinkViewed(true)
            // The row is fetched again right after the view is reported.
            viewModel.refreshLinkItem()
        })
        viewModel.navigateToVideo.observe(this, Observer { document ->
            val intent = Intent(this, VideoPlayerActivity::class.java)
            intent.putExtra("file_url", viewModel.getVideoURL(document))
            intent.putExtra("file_name", document.title)
            // Started for a result so the video counts as viewed only when the player reports that
            // it streamed.
            startActivityForResult(intent, VIDEO_REQUEST_CODE)
        })

        viewModel.uploadingPercentageProgressDialog.observe(this, Observer { percentage ->
            percentage ?: return@Observer
            // A null percentage leaves the bar as it is.
            updateProgressBarPercentage(percentage)
        })
        viewModel.showUploadingProgressBarLiveData.observe(this, Observer { show ->
            binding.progressPercentageContainer.visibility = if (show) View.VISIBLE else View.GONE
        })

        viewModel.showMessage.observe(this, Observer { message ->
            filesSkeleton?.hide()
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        })

        viewModel.headerListSizeLiveData.observe(this, Observer { size: Int ->
            handleShowHeaderLayout(size)
        })
        viewModel.titleHeaderNameLiveData.observe(this, Observer { name: String? ->
            name ?: return@Observer
            binding.activityFilesStudentNameText.text = name
        })
        // Another child or classroom subject was picked: its files load from the start.
        viewModel.dismissBottomSheet.observe(this, Observer {
            it ?: return@Observer
            studentNamesBottomSheet?.dismiss()
            viewModel.handleDisplayHeaderUserData()
            // Reported back to the caller on exit as is_top_menu_change.
            viewModel.isStudentChange = true
            // Takes the skeleton path, so the list restarts from the first page of the new
            // selection.
            reloadData(true)
        })
    }

    private fun showEmptyFilesLayout() {
        binding.activityFilesEmptyRelativeLayout.visibility = View.VISIBLE
        binding.activityFilesRecyclerView.visibility = View.GONE
    }

    /**
     * Only a teacher with a chosen classroom subject adds files.
     */
    private fun handleAddFilesButtonVisibility() {
        binding.addFilesFloatingButton.visibility =
            if (viewModel.user?.isTeacher.orFalse() && viewModel.user?.classroomSubjectSelected != null)
                View.VISIBLE
            else View.GONE
    }

    /**
     * Shows the upload's progress: the share of a single file, or the count done of several.
     */
    open fun updateProgressBarPercentage(percentage: Int) {
        binding.progressUploadingFiles.progress = percentage
        // The counters come from the process-wide observer. If it does not exist yet, or there is
        // only one file, the text falls back to a percentage. With 3 files and 1 done,
        // progress_format is filled with 1 and 3; with one file at 40, format_percentage is filled
        // with "40" and "%".
        val counters = globalObserverInstance?.filesUploadProgressCounter
        binding.progressUploadingFilesTextView.text =
            if (counters != null && counters.totalNumberOfFiles > 1) {
                HtmlCompat.fromHtml(
                    LocalizationUtils.getInputNumberLocalizedFormat(
                        String.format(
                            getString(R.string.progress_format),
                            counters.numberOfUploads,
                            counters.totalNumberOfFiles
                        )
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                LocalizationUtils.getInputNumberLocalizedFormat(
                    String.format(getString(R.string.format_percentage), percentage.toString(), "%")
                )
            }
        // The container is shown on every update, even if showUploadingProgressBarLiveData hid it
        // earlier.
        binding.progressPercentageContainer.visibility = View.VISIBLE
    }

    /**
     * With no entries the header is hidden; with one it shows without the arrow and cannot be
     * tapped; with more it opens the picker.
     */
    open fun handleShowHeaderLayout(headerListSize: Int) {
        when (headerListSize) {
            0 -> binding.activityFilesStudentNameHeader.visibility = View.GONE
            1 -> {
                binding.activityFilesStudentNameHeader.visibility = View.VISIBLE
                binding.activityFilesStudentSelectArrow.visibility = View.GONE
                binding.activityFilesStudentNameHeader.isClickable = false
            }
            else -> {
                binding.activityFilesStudentNameHeader.visibility = View.VISIBLE
                binding.activityFilesStudentSelectArrow.visibility = View.VISIBLE
                binding.activityFilesStudentNameHeader.isClickable = true
            }
        }
    }

    /**
     * The add button opens two choices: a new file or link, or files from the teacher's library.
     */
    open fun onFilesUploadFloatingButtonClicked() {
        // With no internet, or while a refresh runs, the tap does nothing. Otherwise each tap
        // flips the options between open and closed.
        if (!viewModel.checkIfThereIsInternet()) return
        if (viewModel.isRefreshing) return
        handleDisplayingAddFileOptions(!viewModel.isUploadFileFabRotated)
    }

    private fun handleDisplayingAddFileOptions(show: Boolean) {
        // The open state is kept in the view model, where onBackPressed and the next tap read it.
        viewModel.isUploadFileFabRotated = show
        binding.addFilesFloatingButton.animate().rotation(if (show) ICON_ROTATION_ANGLE else ICON_NO_ROTATION)
        binding.activityFilesAddOptionsContainer.visibility = if (show) View.VISIBLE else View.GONE
        binding.activityFilesOverlayScreen.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun openAddFileScreen(isAddFileFromLibrary: Boolean) {
        // The options close before leaving, so they are not still open when the user returns.
        handleDisplayingAddFileOptions(false)
        AnalyticsLogger.logEvent(AnalyticsEvent.Files.Action.addAttachmentFile)
        // A subject without classrooms, or no selected subject, sends an empty list to the add
        // screen.
        val classrooms: ArrayList<SubjectClassroom> =
            viewModel.selectedSubject?.teacherClassroomsArrayList ?: ArrayList()
        startActivityForResult(
            Intent().getFilesAddIntent(
                this,
                isAddFileFromLibrary,
                viewModel.actualSubjectCategoryList,
                classrooms
            ),
            ADD_FILE_REQUEST_CODE
        )
    }

    open fun navigateToEditFileScreen(document: Document, isLink: Boolean) {
        // Open swipe rows are closed before leaving for the edit screen.
        filesAdapter?.closeAllSwipe()
        AnalyticsLogger.logEvent(AnalyticsEvent.Files.Action.editFile)
        startActivityForResult(
            Intent().getFileEditIntent(
                this,
                document,
                isLink,
                viewModel.actualSubjectCategoryList
            ),
            EDIT_FILE_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than RESULT_OK changes nothing for any of the three request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The chosen files and links upload in the background; their results come back
            // through the broadcasts.
            ADD_FILE_REQUEST_CODE -> if (data?.getStringExtra("add_file_type") == Constants.AddFileType.LIBRARY.toString()) {
                // Library files come back already shared by the add screen.
                data.getParcelableArrayListExtra<Document>("FILE_LIST_KEY")?.forEach { viewModel.addNewFile(it, data.getParcelableArrayListExtra("category_list")) }
            } else viewModel.uploadFileList(data)
            EDIT_FILE_REQUEST_CODE -> {
                // If the edit screen returns file_deleted_key, that id (0 if the value is absent)
                // goes to onEditFileAlreadyDeleted. Otherwise the returned document, if there is
                // one, replaces the shown one.
                if (data?.hasExtra("file_deleted_key").orFalse()) {
                    viewModel.onEditFileAlreadyDeleted(data!!.getIntExtra("file_deleted_key", 0))
                } else {
                    // A result without a document leaves the list as it is.
                    val document = data?.getParcelableExtra<Document>("file_key") ?: return
                    viewModel.editExistsFile(
                        document,
                        document.subjectId,
                        data.getParcelableArrayListExtra("category_list")
                    )
                }
            }
            VIDEO_REQUEST_CODE -> {
                // A null intent reads as false, so the video is not counted.
                if (data?.getBooleanExtra("video_streamed", false).orFalse()) {
                    viewModel.onVideoOrLinkViewed()
                }
            }
        }
    }

    override fun getBaseViewModel(): FilesViewModel {
        // ViewModelProvider keeps the instance in the activity's ViewModelStore, so the same view
        // model comes back after a configuration change.
        viewModel = ViewModelProvider(this)[FilesViewModel::class.java]
        return viewModel
    }

    override fun getActivityBinding(): View = binding.root

    override fun getScreenName(): String = this::class.java.simpleName

    override fun enablePullToRefresh(): Boolean = true

    /**
     * A skeleton reload starts from the first page; a pull to refresh keeps what is shown until
     * the fresh page arrives.
     */
    override fun reloadData(showSkeleton: Boolean) {
        super.reloadData(showSkeleton)
        if (showSkeleton) {
            // setupSkeleton also resets the empty layout and list visibility before the shimmer
            // shows.
            setupSkeleton()
        }
        viewModel.loadFiles(true, !showSkeleton)
    }

    override fun onBackPressed() {
        // An open add menu is closed first, and that back press goes no further.
        if (viewModel.isUploadFileFabRotated) {
            handleDisplayingAddFileOptions(false)
            return
        }
        val returnIntent = Intent()
        // The caller learns whether data loaded and whether another child or subject was picked.
        // RESULT_OK is set in both cases.
        returnIntent.putExtra("success_sent_request", viewModel.successDataLoaded.value)
        returnIntent.putExtra("is_top_menu_change", viewModel.isStudentChange)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onDestroy() {
        // Mirrors the registrations, which only happen for an authenticated user.
        if (viewModel.checkUserAuthentication()) {
            // unregisterReceiver throws for a receiver that was never registered, so this branch
            // must match the authentication and teacher checks made in onCreate.
            unregisterReceiver(downloadManagerReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(getUploadingFileBroadcastReceiver())
            if (viewModel.user?.isTeacher.orFalse()) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(teacherUploadingFilesReceiver)
            }
        }
        super.onDestroy()
    }
}
