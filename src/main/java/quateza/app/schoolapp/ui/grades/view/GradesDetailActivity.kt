/*
 * Shows one exam's per-student grades and lets a teacher edit them through bottom sheets or a
 * separate category screen. Intent extras are copied into GradesDetailViewModel, and the activity
 * then only reacts to its LiveData: list events fill the adapter, position events refresh or
 * remove single rows, and edit events open either a colour sheet or a numeric mark sheet depending
 * on the user's grading setting. A skeleton placeholder covers the list from setup until the first
 * list event arrives, and again on each reload. Leaving by back, the back arrow or the error
 * dialog passes through setResultFromGradesDetails.
 */
package quateza.app.schoolapp.ui.grades.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import org.joda.time.DateTime
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.GradesDetailAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityGradesDetailBinding
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.GradeOfStudent
import quateza.app.schoolapp.ui.grades.EditDegreeBottomSheetData
import quateza.app.schoolapp.ui.grades.viewModel.GradesDetailViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DateUtils

class GradesDetailActivity : BaseActivity(), GradeByColorDetailsUtils {

    companion object {
        const val GRADE_TITLE = "grade_title"
        const val DUE_DATE = "due_date"
        const val CAN_EDIT = "can_edit"
        const val EXAM_ID = "exam_id"
        /**
         * Request code for the GradeByCategoryActivity launch, matched again in onActivityResult.
         */
        const val GRADE_BY_CATEGORY_CODE = 201
    }

    /**
     * Assigned only in getBaseViewModel; every later use assumes it is set by then, and the !!
     * calls fail otherwise.
     */
    private var viewModel: GradesDetailViewModel? = null
    lateinit var binding: ActivityGradesDetailBinding
    private var adapter: GradesDetailAdapter? = null

    private var editDegreeBottomSheet: EditDegreeBottomSheet? = null
    private var gradeColorBottomSheet: GradeColorBottomSheet? = null

    private lateinit var dialogLayoutBinding: DialogLayoutBinding
    private var dialog: Dialog? = null

    private var degreesSkeleton: SkeletonScreen? = null

    override fun getScreenName(): String {
        return GradesDetailActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_grades_detail)
        // When the check fails, onCreate stops here, so the intent is never read, the observers
        // are never registered and the dialog is never built.
        if (!viewModel!!.checkUserAuthentication()) {
            return
        }
        handleView(intent)
        setupObserver()
        initializeListeners()
        setGradesColorsInformationIcon()
        setupSkeleton()
        viewModel!!.loadData()

        // The error dialog is built after the observers are registered, which is still in time:
        // LiveData delivers to an observer only once the activity is at least STARTED, so
        // dialogLayoutBinding is initialised before showMessage can fire.
        val inflater = LayoutInflater.from(this)
        dialogLayoutBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_layout,
            binding.root as ViewGroup, false
        )
        dialog = Dialog(this, R.style.Theme_Dialog)
        dialog?.setContentView(dialogLayoutBinding.root)
    }

    private fun handleView(intent: Intent) {
        // An absent title becomes an empty string, and an absent exam id becomes -1.
        viewModel!!.gradeTitle = intent.getStringExtra(GRADE_TITLE) ?: ""
        binding.activityGradesDetailTitle.text = viewModel!!.gradeTitle
        viewModel!!.dueDate = DateTime(intent.getStringExtra(DUE_DATE))
        viewModel!!.isCanEdit = intent.getBooleanExtra(CAN_EDIT, false)
        viewModel!!.setExamCycleId(intent.getIntExtra(EXAM_ID, -1))
    }

    private fun setupObserver() {
        // A reload request closes any open sheet and shows the skeleton again before loading, so
        // stale rows are covered while new data arrives.
        viewModel?.reloadData?.observe(this, Observer {
            editDegreeBottomSheet?.dismiss()
            gradeColorBottomSheet?.dismiss()
            degreesSkeleton?.show()
            viewModel?.loadData()
        })
        setListObservers()
        setupBottomSheetObservers()
        setupShowMessageObservers()
    }


    private fun setupShowMessageObservers() {
        viewModel?.showErrorToast?.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
        // Errors delivered through showMessage use a blocking dialog with one button, while
        // showErrorToast only shows a transient toast.
        viewModel!!.showMessage.observe(this, Observer {
            with(dialogLayoutBinding) {
                alertLayoutTitleTv.setText(R.string.error)
                dialogLayoutMessageTv.text = it
                dialogLayoutMessageTv.visibility = View.VISIBLE
                alertLayoutTitleTv.visibility = View.VISIBLE
                dialogLayoutButton1Btn.visibility = View.GONE
                dialogLayoutIconImgview.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.error
                    )
                )

                dialogLayoutButton2Btn.setText(R.string.dismiss)
                // The dialog cannot be cancelled, so its dismiss button is the only way out, and
                // that button also closes the screen.
                dialog?.setCancelable(false)
                dialog?.show()

                dialogLayoutButton2Btn.setOnClickListener {
                    setResultFromGradesDetails()
                    finish()
                }
            }
        })
    }

    private fun setListObservers() {
        viewModel?.dataListEvent?.observe(this, Observer {
            // Writing to filteredDataList triggers the observer below, which routes the list
            // through setGradesList, so full loads and filtered views share one display path.
            viewModel?.filteredDataList?.value = it as MutableList<GradeOfStudent>
            degreesSkeleton?.hide()
            showOrHideGradeAlertAndFilter()
        })
        viewModel?.filteredDataList?.observe(this, Observer {
            setGradesList(it)
        })

        viewModel?.gradePositionUpdatedRecyclerView?.observe(this, Observer {
            adapter?.notifyItemChanged(it)
        })

        viewModel?.gradePositionRemovedRecyclerView?.observe(this, Observer {
            // When removeItemAt returns 0, the empty-state container is shown.
            if (adapter?.removeItemAt(it) == 0) binding.activityGradesDetailNoStudentsContainer.visibility = View.VISIBLE
        })

        viewModel?.navigateToGradeByCategory?.observe(this, Observer {
            Intent(this@GradesDetailActivity, GradeByCategoryActivity::class.java).apply {
                putExtra(GRADE_TITLE, viewModel!!.gradeTitle)
                // The "student_grade" key is the same one onActivityResult reads back from the
                // returned data.
                putExtra("student_grade", it)
                putExtra("exam_subject_id", viewModel?.examSubjectId)
                putExtra(CAN_EDIT, viewModel!!.isCanEdit)
            }.also {
                startActivityForResult(it, GRADE_BY_CATEGORY_CODE)
            }
        })
    }

    private fun setupBottomSheetObservers() {
        viewModel?.dismissBottomSheet?.observe(this, Observer {
            hideKeyboard()
            editDegreeBottomSheet?.dismiss()
            gradeColorBottomSheet?.dismiss()
        })
        viewModel?.openEditBottomSheet?.observe(this, Observer {
            // A null event is ignored, so no sheet opens.
            if (it == null) return@Observer
            // With gradingByColors on, the colour sheet reports picks through onGradeColorClicked;
            // otherwise the numeric sheet gets the student's name, mark, total, the
            // updateStudentMark handler and the exam title. A null setting counts as off.
            if (viewModel?.currentUser?.settings?.gradingByColors.orFalse()) {
                gradeColorBottomSheet =
                    GradeColorBottomSheet(viewModel?.gradeColorList!!, viewModel!!.onGradeColorClicked)
                gradeColorBottomSheet?.show(supportFragmentManager, "colorBottomSheet")
            } else {
                val data = EditDegreeBottomSheetData(
                    viewModel?.gradeOfStudent?.name,
                    viewModel?.gradeOfStudent?.mark,
                    viewModel?.gradeOfStudent?.totalMark,
                    viewModel?.updateStudentMark,
                    viewModel?.gradeTitle
                )
                editDegreeBottomSheet = EditDegreeBottomSheet.getInstance(data)
                editDegreeBottomSheet?.show(supportFragmentManager, "degreeBottomSheet")
            }
        })
    }

    /**
     * An empty list only toggles visibility and is not passed to the adapter, so the adapter keeps
     * its previous rows behind the empty-state container.
     */
    private fun setGradesList(it: MutableList<GradeOfStudent>) {
        if (it.isEmpty()) {
            binding.activityGradesDetailNoStudentsContainer.visibility = View.VISIBLE
            binding.activityGradesDetailGradesRecycler.visibility = View.GONE
        } else {
            binding.activityGradesDetailNoStudentsContainer.visibility = View.GONE
            binding.activityGradesDetailGradesRecycler.visibility = View.VISIBLE
            adapter?.setList(it)
        }
    }

    override fun getBaseViewModel(): GradesDetailViewModel {
        viewModel = ViewModelProvider(this).get(GradesDetailViewModel::class.java)
        return viewModel as GradesDetailViewModel
    }

    override fun getActivityBinding(): View {
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            GRADE_BY_CATEGORY_CODE -> {
                // A result other than RESULT_OK is ignored; with RESULT_OK, the parcelable under
                // "student_grade" goes to updateGradeItem, which receives null if the extra is
                // missing.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel?.updateGradeItem((data?.getParcelableExtra("student_grade")))
                }
            }
        }
    }

    private fun initializeListeners() {
        binding.activityGradesDetailBackArrow.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.GradesDetails.Action.back)
            onBackPressed()
        }
    }

    private fun showOrHideGradeAlertAndFilter() {
        // For teachers, a published state is the negation of isCanEdit: editable (true) gives
        // false, so the not-passed alert and the filter switch appear; read-only (false) gives
        // true, so the passed alert shows and the filter is hidden. A null isCanEdit gives false.
        if (viewModel?.currentUser?.isTeacher.orFalse()) {
            binding.alertMessageContainer.visibility = View.VISIBLE
            setAlertMessage(viewModel?.isCanEdit?.not().orFalse())
            setFilter(viewModel?.isCanEdit?.not().orFalse())
        } else {
            binding.alertMessageContainer.visibility = View.GONE
        }
    }

    private fun setFilter(isPublished: Boolean) {
        if (isPublished) {
            with(binding) {
                filterTitle.visibility = View.GONE
                filterStudentGradesSwitch.visibility = View.GONE
            }
        } else {
            with(binding) {
                filterTitle.visibility = View.VISIBLE
                filterStudentGradesSwitch.visibility = View.VISIBLE
                // Each switch toggle asks the view model for a filtered list, which comes back
                // through filteredDataList. The listener is set again each time this branch runs.
                filterStudentGradesSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    viewModel?.getFilteredGradesList(isChecked)
                }
            }
        }
    }

    private fun setAlertMessage(isPublished: Boolean) {
        val dateFormat = resources.getString(R.string.message_date_format)
        // Both branches format dueDate with the same pattern and differ only in icon, colour and
        // message string. dueDate must be non-null here, and handleView sets it from the intent.
        if (isPublished) {
            binding.alertIcon.setImageResource(R.drawable.ic_alarm)
            binding.alertMessage.setTextColor(ContextCompat.getColor(baseContext, R.color.grades_due_date_passed))
            binding.alertMessage.text =
                String.format(baseContext.getString(R.string.grade_date_passed), DateUtils(baseContext).formatDate(viewModel!!.dueDate!!, dateFormat))
        } else {
            binding.alertIcon.setImageResource(R.drawable.ic_alert)
            binding.alertMessage.setTextColor(ContextCompat.getColor(baseContext, R.color.grades_due_date_not_passed))
            binding.alertMessage.text =
                String.format(baseContext.getString(R.string.grade_date_not_passed), DateUtils(baseContext).formatDate(viewModel!!.dueDate!!, dateFormat))
        }
    }

    private fun setupSkeleton() {
        // The adapter is created here, before onCreate calls loadData, so list events always find
        // an adapter to fill.
        binding.activityGradesDetailGradesRecycler.layoutManager = LinearLayoutManager(this)
        adapter = GradesDetailAdapter(this)
        // The skeleton is shown as soon as it is bound, and the first dataListEvent hides it.
        degreesSkeleton = if (viewModel?.currentUser?.isTeacher.orFalse())
            Skeleton.bind(binding.activityGradesDetailGradesRecycler)
                .adapter(adapter)
                .shimmer(true)
                .color(R.color.skeleton_background)
                .load(R.layout.item_home_skeleton_view)
                .count(Constants.NUMBER_OF_SKELETON_ITEM)
                .show()
        else
            Skeleton.bind(binding.activityGradesDetailGradesRecycler)
            .adapter(adapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .count(Constants.NUMBER_OF_SKELETON_ITEM)
            .show()
    }

    override fun reloadData(showSkeleton: Boolean) {
        // After the base class handles its part, this starts a fresh load through the view model.
        super.reloadData(showSkeleton)
        viewModel?.loadData()
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed so that it is in place when the activity
        // finishes.
        setResultFromGradesDetails()
        super.onBackPressed()
    }

    /**
     * When the user or isTeacher is null, orFalse makes the check false, so RESULT_OK with an
     * empty Intent is still set. The early return happens only when isTeacher is false.
     */
    internal fun setResultFromGradesDetails() {
        // No result is set when the user is known not to be a teacher
        if (viewModel?.user?.isTeacher?.not().orFalse()) {
            return
        }
        setResult(Activity.RESULT_OK, Intent())
    }
}
