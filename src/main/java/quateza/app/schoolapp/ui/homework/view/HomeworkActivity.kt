/*
 * Shows the user's homework as a paged list, with a row of subjects to filter by, a header for
 * picking a student or classroom, and upload progress for teachers. onCreate builds the binding,
 * the two recycler views and the observers, then requests the first page. From then on the screen
 * reacts to LiveData from HomeworkViewModel, which drives the skeleton, the empty state, the
 * header, the toasts and navigation. Results from the form and details screens come back through
 * onActivityResult and go to the view model. Teachers also get upload events through a local
 * broadcast receiver that lives from onCreate to onDestroy.
 */
package quateza.app.schoolapp.ui.homework.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

import java.io.Serializable

import net.gotev.uploadservice.data.UploadInfo

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.HomeworkAdapter
import quateza.app.schoolapp.adapters.SubjectTypesAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.PagedScrollListener
import quateza.app.schoolapp.databinding.ActivityHomeWorkBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.getFormHomeworkIntent
import quateza.app.schoolapp.getHomeworkDetailsIntent
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.service.GlobalUploadObserver
import quateza.app.schoolapp.ui.custom.HorizontalSpaceItemTypesDecoration
import quateza.app.schoolapp.ui.home.view.ClassroomSubjectsBottomSheet
import quateza.app.schoolapp.ui.home.view.StudentNamesBottomSheet
import quateza.app.schoolapp.ui.homework.viewModel.HomeworkViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.LocalizationUtils

class HomeworkActivity : BaseActivity() {

    /**
     * Picks a single-column list when true and a two-column grid when false. It is read lazily, on
     * first use, by which point the activity's resources are available.
     */
    val isMobile by lazy { resources.getBoolean(R.bool.isMobile) }

    /**
     * This is assigned only in getBaseViewModel, so any read before that runs throws
     * UninitializedPropertyAccessException. onCreate depends on it being set by the time
     * super.onCreate returns.
     */
    private lateinit var viewModel: HomeworkViewModel

    /**
     * Set in onCreate before super.onCreate runs, because getActivityBinding force-unwraps it.
     */
    private var binding: ActivityHomeWorkBinding? = null

    /**
     * Kept only so the dismissBottomSheet observer can close it. It stays null for teachers, whose
     * ClassroomSubjectsBottomSheet is never stored.
     */
    private var studentNamesBottomSheet: StudentNamesBottomSheet? = null

    private var homeworkAdapter: HomeworkAdapter? = null

    private var recyclerViewTypes: RecyclerView? = null

    private var homeworkTypesAdapter: SubjectTypesAdapter? = null

    private var recyclerViewHomework: RecyclerView? = null

    /**
     * Placeholder rows shown over the homework list while it loads. setupSkeleton replaces it each
     * time it runs.
     */
    private var homeworkItemsSkeleton: SkeletonScreen? = null

    /**
     * Lets onActivityResult tell which child screen returned. Add and edit open the same form
     * intent, so only the code decides whether the result is a create or an update.
     */
    companion object {
        private const val HOMEWORK_ADD_SCREEN_REQUEST_CODE = 1
        private const val HOMEWORK_EDIT_SCREEN_REQUEST_CODE = 2
        private const val HOMEWORK_DETAILS_SCREEN_REQUEST_CODE = 3
    }

    override fun getScreenName(): String {
        return HomeworkActivity::class.java.simpleName
    }

    /**
     * Registered for teachers only. skipProgressTracking is asked first, even when upload_info is
     * missing, and a true answer drops the event before the null checks run.
     */
    private val teacherUploadingHomeworkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val delegateType = intent.getStringExtra("delegate_type")
            val uploadInfo = intent.getParcelableExtra<UploadInfo>("upload_info")
            val skipProgressTracking = viewModel.skipProgressTracking(uploadInfo)
            if (skipProgressTracking) {
                return
            }
            if (delegateType != null && uploadInfo != null) {
                handleTeacherUploadHomeworkBroadcastReceiver(delegateType, uploadInfo, intent)
            }

        }

    }

    /**
     * Picks the view model callback by matching delegateType against the names of
     * GlobalUploadObserver.RequestDelegateType. A value matching none of the four names is
     * ignored.
     */
    private fun handleTeacherUploadHomeworkBroadcastReceiver(
        delegateType: String,
        uploadInfo: UploadInfo,
        intent: Intent
    ) {
        if (delegateType == GlobalUploadObserver.RequestDelegateType.ERROR.name) {

            // The extra key is used exactly as written, so the sender must put the method under
            // the same spelling.
            val httpMethod = intent.getStringExtra("http+method_key")
            val errorMessage = intent.getStringExtra("error_message")
            viewModel.onTeacherUploadingHomeworkWithError(httpMethod, errorMessage)
        } else if (delegateType == GlobalUploadObserver.RequestDelegateType.PROGRESS.name) {
            viewModel.onTeacherUploadingHomeworkProgress(uploadInfo)
        } else if (delegateType == GlobalUploadObserver.RequestDelegateType.SUCCESS.name) {
            val httpMethod = intent.getStringExtra("http+method_key")
            // String?.equals is false when httpMethod is null. For example, "post" goes to the
            // uploaded branch, while "PUT" or a missing method goes to the updated branch.
            if (httpMethod.equals("POST", ignoreCase = true)) {
                val homeworkList =
                    intent.getParcelableArrayListExtra<Homework>("homework_response_key")
                viewModel.onTeacherHomeworkSuccessfullyUploaded(homeworkList)

            } else {

                val homeworkList =
                    intent.getParcelableArrayListExtra<Homework>("homework_response_key")
                viewModel.onTeacherHomeworkSuccessfullyUpdated(homeworkList)


            }
        } else if (delegateType == GlobalUploadObserver.RequestDelegateType.COMPLETED.name) {
            viewModel.onTeacherHomeworkUploadingCompleted(uploadInfo)
        }
    }

    /**
     * The binding must exist before super.onCreate. If the authentication check fails, the method
     * returns before any views are wired, any observers are attached or the receiver is
     * registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_work)
        super.onCreate(savedInstanceState)
        if (!viewModel.checkUserAuthentication()) return
        setupHomeworkRecyclerView()
        setupSubjectsRecyclerView()
        setupObservers()
        // The first load forces a network request and is not a pull-to-refresh. The arguments are
        // in the same order as the named ones in the scroll listener.
        viewModel.loadHomework(true, false)
        // This runs after the load request and replaces the adapter made in
        // setupHomeworkRecyclerView. The observers read the field, so later lists go to this newer
        // adapter.
        setupSkeleton()
        setupClickListeners()
        viewModel.handleDisplayHeaderUserData()
        val user = viewModel.user
        // onDestroy repeats this same teacher check to decide whether to unregister.
        if (user?.isTeacher.orFalse()) {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                    teacherUploadingHomeworkReceiver,
                    IntentFilter(Constants.getTeacherUploadingBroadcastAction(application.packageName))
                )
        }
    }

    private fun setupHomeworkRecyclerView() {
        recyclerViewHomework = binding?.activityHomeWorkItemsRecycler
        recyclerViewHomework?.layoutManager =
            if (isMobile) LinearLayoutManager(this) else GridLayoutManager(this, 2)
        // On each load-more event, asks the view model for the next page without forcing a request
        // and without marking it as a refresh.
        recyclerViewHomework?.addOnScrollListener(object : PagedScrollListener(1) {
            override fun onLoadMore() {
                viewModel.loadHomework(forceSendRequest = false, pullToRefresh = false)
            }

        })
        // A temporary adapter, replaced shortly after by the one setupSkeleton binds through the
        // skeleton.
        homeworkAdapter = HomeworkAdapter(this)
        recyclerViewHomework?.adapter = homeworkAdapter
    }

    /**
     * A horizontal row of subjects with spacing decoration. Its items come from subjectsLiveData,
     * and displayHomeworkSubjects sets whether it is shown.
     */
    private fun setupSubjectsRecyclerView() {
        recyclerViewTypes = binding?.activityHomeWorkRecyclerviewTypesContainer

        val layoutManager =
            LinearLayoutManager(this@HomeworkActivity, RecyclerView.HORIZONTAL, false)
        val horizontalSpaceItemTypesDecoration = HorizontalSpaceItemTypesDecoration(
            resources.getDimension(R.dimen._12sdp).toInt(),
            resources.getDimension(R.dimen._4sdp).toInt()
        )

        recyclerViewTypes?.addItemDecoration(horizontalSpaceItemTypesDecoration)
        recyclerViewTypes?.setHasFixedSize(true)
        recyclerViewTypes?.layoutManager = layoutManager
        homeworkTypesAdapter = SubjectTypesAdapter(this@HomeworkActivity)
        recyclerViewTypes!!.adapter = homeworkTypesAdapter
    }

    /**
     * The only place viewModel is assigned. ViewModelProvider gives back the same instance for
     * this activity across configuration changes.
     */
    override fun getBaseViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this).get(HomeworkViewModel::class.java)
        return viewModel
    }

    override fun getActivityBinding(): View {
        return binding!!.root
    }

    /**
     * Every observer is tied to the activity's lifecycle, so none fires after the activity is
     * destroyed.
     */
    private fun setupObservers() {
        viewModel.homeworkResponse?.observe(this, object : Observer<List<Homework>?> {

            override fun onChanged(homeworkList: List<Homework>?) {
                // A null list is ignored. An empty list shows the empty layout and hides the
                // recycler.
                homeworkList ?: return
                displayHomeworkSubjects()
                if (homeworkList.isEmpty()) {
                    binding!!.activityHomeworkEmptyRelativeLayout.visibility = View.VISIBLE
                    recyclerViewHomework?.visibility = View.GONE
                } else {
                    binding!!.activityHomeworkEmptyRelativeLayout.visibility = View.GONE
                    recyclerViewHomework?.visibility = View.VISIBLE
                    homeworkAdapter!!.setHomeworkList(homeworkList)
                    // On tablets the span lookup is installed again for each non-empty list. For
                    // example, a row of view type 1 returns 2 and fills the row, while any other
                    // type returns 1 and takes half.
                    if (!isMobile) {
                        val recyclerViewHomeworkLayoutManager =
                            recyclerViewHomework?.layoutManager
                        (recyclerViewHomeworkLayoutManager as GridLayoutManager).spanSizeLookup =
                            object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    val itemViewType =
                                        recyclerViewHomework?.adapter?.getItemViewType(position)
                                    // view types 1 and 2 take the full row of the grid
                                    return if (itemViewType == 1 || itemViewType == 2) 2 else 1
                                }
                            }
                    }
                }
            }
        })


        // After a student is picked, this closes the sheet, refreshes the header and sets
        // isStudentChange so onBackPressed reports the change. It then reloads behind the
        // skeleton.
        viewModel.dismissBottomSheet?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isDismiss: Boolean?) {
                isDismiss ?: return
                if (studentNamesBottomSheet != null) {
                    studentNamesBottomSheet!!.dismiss()
                }
                viewModel.handleDisplayHeaderUserData()
                viewModel.isStudentChange = true
                reloadData(true)
            }
        })
        viewModel.subjectsLiveData.observe(this, object : Observer<List<Subject>> {
            override fun onChanged(homeworkTypes: List<Subject>) {
                displayHomeworkSubjects()
                if (homeworkTypesAdapter != null) {
                    homeworkTypesAdapter!!.setSubjectList(homeworkTypes)
                }
            }

        })
        // Scrolls the subject row so the view model's chosen index is on screen.
        viewModel.scrollingSubjectToPosition?.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int) {
                recyclerViewTypes?.scrollToPosition(integer);
            }

        })
        // The empty payload asks the adapter for a partial rebind of that one subject, not a full
        // rebind.
        viewModel.subjectPosition?.observe(this, object : Observer<Int?> {
            override fun onChanged(position: Int?) {
                if (position != null) {
                    homeworkTypesAdapter?.notifyItemChanged(position, "")
                }
            }
        })

        // The emitted value is not read, so any emission, even false, hides the skeleton and shows
        // the empty state.
        viewModel.showNoData?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isShow: Boolean?) {
                homeworkItemsSkeleton?.hide()

                binding?.addHomeworkFloatingButton?.visibility =
                    if (checkHomeworkFloatingButtonVisibility()) View.VISIBLE else View.GONE
                binding?.activityHomeworkEmptyRelativeLayout?.visibility =
                    View.VISIBLE
                displayHomeworkSubjects()
                recyclerViewHomework?.visibility = View.GONE


            }

        })
        viewModel.showMessage.observe(this, object : Observer<String> {
            override fun onChanged(message: String?) {
                Toast.makeText(this@HomeworkActivity, message, Toast.LENGTH_SHORT).show()
            }

        })
        viewModel.headerListSizeLiveData?.observe(this, object : Observer<Int> {
            override fun onChanged(headerListSize: Int) {
                handleShowHeaderLayout(headerListSize)
            }
        })

        viewModel.titleHeaderNameLiveData?.observe(this, object : Observer<String?> {
            override fun onChanged(titleHeaderName: String?) {
                setTitleHeaderName(titleHeaderName)
            }

        })
        // Shows the small loading indicator, as opposed to the skeleton, while a request is
        // running.
        viewModel.homeworkProgressBarLoading.observe(this, object : Observer<Boolean> {
            override fun onChanged(isProgress: Boolean) {
                if (binding != null) {
                    binding?.progressBarLoading?.visibility =
                        if (isProgress) View.VISIBLE else View.GONE
                }
            }

        })
        // Nothing happens until setupSkeleton has created the skeleton. Showing it puts a fresh
        // layout manager on the list and hides the add button. Hiding it shows the button again
        // only if checkHomeworkFloatingButtonVisibility allows it.
        viewModel.isShowSkeleton.observe(this, object : Observer<Boolean> {
            override fun onChanged(isShow: Boolean) {
                homeworkItemsSkeleton?.let {
                    if (isShow) {
                        binding?.activityHomeworkEmptyRelativeLayout?.visibility =
                            View.GONE
                        recyclerViewHomework?.visibility = View.VISIBLE
                        binding?.addHomeworkFloatingButton?.visibility = View.GONE
                        recyclerViewHomework?.layoutManager =
                            if (isMobile) LinearLayoutManager(this@HomeworkActivity) else GridLayoutManager(
                                this@HomeworkActivity,
                                2
                            )
                        it.show()
                    } else {
                        it.hide()
                        binding?.addHomeworkFloatingButton?.visibility =
                            if (checkHomeworkFloatingButtonVisibility()) View.VISIBLE else View.GONE
                    }
                }
            }

        })
        // The details screen's result comes back under HOMEWORK_DETAILS_SCREEN_REQUEST_CODE.
        viewModel.navigateToHomeworkDetails.observe(this, object : Observer<Homework?> {
            override fun onChanged(homework: Homework?) {
                startActivityForResult(
                    Intent().getHomeworkDetailsIntent(
                        this@HomeworkActivity,
                        homework
                    ),
                    HOMEWORK_DETAILS_SCREEN_REQUEST_CODE
                )
            }

        })
        // Passes the selected subject's teacher classrooms, which may be null, along with the
        // homework to the form.
        viewModel.navigateToAddHomework.observe(this, object : Observer<Homework?> {
            override fun onChanged(homework: Homework?) {
                startActivityForResult(
                    Intent().getFormHomeworkIntent(
                        this@HomeworkActivity,
                        homework as Homework,
                        viewModel.selectedSubject?.teacherClassroomsArrayList
                    ), HOMEWORK_ADD_SCREEN_REQUEST_CODE
                )
            }
        })
        // Opens the same form as adding, but the edit request code makes onActivityResult call
        // createOrUpdateHomework with true.
        viewModel.navigateToEditHomework.observe(this, object : Observer<Homework?> {
            override fun onChanged(homework: Homework?) {
                startActivityForResult(
                    Intent().getFormHomeworkIntent(
                        this@HomeworkActivity,
                        homework as Homework, viewModel.selectedSubject?.teacherClassroomsArrayList
                    ), HOMEWORK_EDIT_SCREEN_REQUEST_CODE
                )
            }
        })
        // Works only as a signal: any emission rebinds every row.
        viewModel.notifyHomeworkList.observe(this, object : Observer<Void?> {
            override fun onChanged(unused: Void?) {
                homeworkAdapter?.notifyDataSetChanged()
            }
        })
        viewModel.uploadingPercentageProgressDialog.observe(this, object : Observer<Int> {
            override fun onChanged(percentage: Int) {
                updateProgressBarPercentage(percentage)
            }

        })
        viewModel.showUploadingProgressBarLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(isShow: Boolean) {
                binding?.progressPercentageContainer?.visibility =
                    if (isShow) View.VISIBLE else View.GONE
            }
        })
        // Closes the loading dialog, then shows the message only if it is non-empty, so an empty
        // string means a silent reload.
        viewModel.notifyHomeworkReloaded.observe(this, object : Observer<String> {
            override fun onChanged(message: String) {
                viewModel.loadingDialogLiveEvent.value = false
                if (message.isNotEmpty()) {
                    viewModel.showMessage.value = message
                }
            }
        })
    }

    /**
     * Puts the same percentage on the bar and in the label. For example, 45 passes "45" and "%"
     * into format_percentage, and the result has its digits localized. The container is forced
     * visible whatever showUploadingProgressBarLiveData last said.
     */
    private fun updateProgressBarPercentage(percentage: Int) {
        binding?.progressUploadingFiles?.setProgress(percentage)



        binding?.progressUploadingFilesTextView?.apply {
            text = LocalizationUtils.getInputNumberLocalizedFormat(
                String.format(
                    getString(
                        R.string.format_percentage
                    ), percentage.toString(), "%"
                )
            )
        }
        binding?.progressPercentageContainer?.visibility = View.VISIBLE
    }

    /**
     * True only for a teacher who has a classroom subject selected and whose settings have
     * homeworkType "by_subject". It is false for everyone else.
     */
    private fun checkHomeworkFloatingButtonVisibility(): Boolean {
        return if (viewModel.user?.isTeacher.orFalse()) {
            //teacher
            val notNullableClassroomId = viewModel.user?.classroomSubjectSelected != null
            val homeworkType = viewModel.user?.settings?.homeworkType
            notNullableClassroomId && "by_subject" == homeworkType
        } else {
            false
        }
    }

    /**
     * Students see the subject row only when homeworkType is "by_subject". Teachers never see it.
     * This is public because the observers and the list flow call it after each data change.
     */
    fun displayHomeworkSubjects() {
        if (!viewModel.user?.isTeacher.orFalse()) {
            val visible = "by_subject" == viewModel.user?.settings?.homeworkType
            recyclerViewTypes?.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            //teacher
            recyclerViewTypes?.visibility = View.GONE
        }
    }


    /**
     * A null name leaves the current title in place.
     */
    private fun setTitleHeaderName(headerName: String?) {
        headerName ?: return

        binding!!.activityHomeWorkNameText.text = headerName
    }

    /**
     * Zero hides the header. One shows it without the arrow and without clicks, since there is
     * nothing to choose. Two or more make it clickable.
     */
    private fun handleShowHeaderLayout(headerListSize: Int) {
        when (headerListSize) {
            0 -> {
                binding!!.activityHomeWorkStudentNameHeader.visibility = View.GONE
            }
            1 -> {
                binding!!.activityHomeWorkStudentNameHeader.visibility = View.VISIBLE
                binding!!.activityHomeWorkStudentSelectArrow.visibility = View.GONE
                binding!!.activityHomeWorkStudentNameHeader.isClickable = false
            }
            else -> {
                binding!!.activityHomeWorkStudentNameHeader.visibility = View.VISIBLE
                binding!!.activityHomeWorkStudentNameHeader.isClickable = true
            }
        }

    }

    /**
     * Resets the list to its loading state. It builds a new adapter, wraps the recycler with
     * NUMBER_OF_SKELETON_ITEM shimmering placeholder rows, and hides the add button and the
     * subject row until data arrives.
     */
    private fun setupSkeleton() {
        binding!!.activityHomeworkEmptyRelativeLayout.visibility = View.GONE
        recyclerViewHomework?.visibility = View.VISIBLE
        recyclerViewHomework?.layoutManager =
            if (isMobile) LinearLayoutManager(this@HomeworkActivity) else GridLayoutManager(
                this@HomeworkActivity, 2
            )
        binding?.addHomeworkFloatingButton?.visibility = View.GONE
        homeworkAdapter = HomeworkAdapter(this)
        homeworkItemsSkeleton = Skeleton.bind(recyclerViewHomework)
            .adapter(homeworkAdapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .count(Constants.NUMBER_OF_SKELETON_ITEM)
            .show()
        recyclerViewTypes?.visibility = View.GONE
    }


    private fun setupClickListeners() {
        binding!!.activityHomeWorkBackArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Homework.Action.back)
                onBackPressed()
            }
        })

        // Teachers get a classroom and subject picker built on the view model. Students get a
        // student picker, which is stored so the dismissBottomSheet observer can close it.
        binding!!.activityHomeWorkStudentNameHeader.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Homework.Action.topSelector)
                val user = viewModel.user
                if (user?.isTeacher.orFalse()) {
                    val classroomSubjectsBottomSheet =
                        ClassroomSubjectsBottomSheet(viewModel);
                    classroomSubjectsBottomSheet.show(
                        supportFragmentManager,
                        CLASSROOM_SUBJECTS_BOTTOM_SHEET
                    )
                } else {
                    studentNamesBottomSheet =
                        StudentNamesBottomSheet(
                            this@HomeworkActivity,
                            this@HomeworkActivity
                        )
                    studentNamesBottomSheet!!.show(
                        supportFragmentManager,
                        "exampleBottomSheet"
                    )
                }
            }
        })

        // Adding goes ahead only when checkIfThereIsInternet returns true. Otherwise the click
        // does nothing here.
        binding?.addHomeworkFloatingButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (viewModel.checkIfThereIsInternet())
                    viewModel.onAddHomeworkButtonClicked()
            }

        })
    }

    /**
     * Only RESULT_OK results are handled. Add and edit force-unwrap the homework extra and differ
     * only in the update flag passed to createOrUpdateHomework. A details result with no homework
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                HOMEWORK_ADD_SCREEN_REQUEST_CODE -> {
                    val homeworkItem =
                        data?.getParcelableExtra<Homework>("homework_key")
                    val selectedClassroom = data?.getStringExtra("selected_classrooms")
                    viewModel.createOrUpdateHomework(homeworkItem!!, false, selectedClassroom)
                }
                HOMEWORK_EDIT_SCREEN_REQUEST_CODE -> {
                    val homeworkItem =
                        data?.getParcelableExtra<Homework>("homework_key")
                    val selectedClassroom = data?.getStringExtra("selected_classrooms")
                    viewModel.createOrUpdateHomework(homeworkItem!!, true, selectedClassroom)
                }
                HOMEWORK_DETAILS_SCREEN_REQUEST_CODE -> {
                    val homeworkItem =
                        data?.getParcelableExtra<Homework>("homework_key")
                    if (homeworkItem != null) {
                        viewModel.onStudentHomeworkSubmitted(homeworkItem)
                    }

                }

            }
        }
    }

    /**
     * Always finishes with RESULT_OK, handing the caller whether data loaded and whether the top
     * selection changed. The base back handling is not called.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra(
            "success_sent_request",
            viewModel.successDataLoaded.value as Serializable?
        )
        returnIntent.putExtra("is_top_menu_change", viewModel.isStudentChange)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun enablePullToRefresh(): Boolean {
        return true
    }

    /**
     * With the skeleton on, this reloads as a fresh load. Without it, it counts as a
     * pull-to-refresh. For example, reloadData(false) calls loadHomework(true, true) and leaves
     * the list in place. Both cases force a request.
     */
    override fun reloadData(isSkeleton: Boolean) {
        super.reloadData(isSkeleton)
        if (isSkeleton) {
            setupSkeleton()

        }
        viewModel.loadHomework(true, !isSkeleton)
    }

    /**
     * Unregisters under the same teacher check used for registering, read from the user as it is
     * at this point.
     */
    override fun onDestroy() {
        val user = viewModel.user
        if (user?.isTeacher.orFalse())
            LocalBroadcastManager.getInstance(this).unregisterReceiver(teacherUploadingHomeworkReceiver)

        super.onDestroy()
    }


}
