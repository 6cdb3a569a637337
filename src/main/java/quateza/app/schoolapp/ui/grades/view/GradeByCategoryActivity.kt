/*
 * Shows one student's grade split into categories, lets an editor change each category's mark or
 * colour, and returns the updated grade to the caller. Launch extras are copied into
 * GradeByCategoryViewModel, which owns the grade, the edit state and the LiveData events this
 * activity observes. Edit requests from the view model open either a colour picker or a mark-entry
 * bottom sheet, chosen by the user's colour-grading setting. Grade changes redraw the category
 * list and the overall card. A save result sends the grade back under "student_grade" and closes
 * the screen.
 */
package quateza.app.schoolapp.ui.grades.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityGradeByCategoryBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.network.models.GradeCategory
import quateza.app.schoolapp.network.models.GradeOfStudent
import quateza.app.schoolapp.ui.grades.EditDegreeBottomSheetData
import quateza.app.schoolapp.ui.grades.GradeByCategoryAdapter
import quateza.app.schoolapp.ui.grades.GradeByColor
import quateza.app.schoolapp.ui.grades.viewModel.GradeByCategoryViewModel
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.getRootView

class GradeByCategoryActivity : BaseActivity(), GradeByColor {

    private lateinit var binding: ActivityGradeByCategoryBinding
    private var editDegreeBottomSheet: EditDegreeBottomSheet? = null
    private var gradeColorBottomSheet: GradeColorBottomSheet? = null
    private var viewModel: GradeByCategoryViewModel? = null
    private var gradeCategoriesAdapter: GradeByCategoryAdapter? = null

    /**
     * Every view-model access here is a safe call, so the observers, name and save button only
     * take effect once getBaseViewModel has stored the view model. Observers are registered before
     * the adapter exists, but updateRecyclerView tolerates a null adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_grade_by_category)
        setupObservers()
        initializeListeners()
        setRecyclerView()
        binding.studentNameTextView.text = viewModel?.gradeOfStudent?.name
        binding.saveTextView.visibility = if (orFalse(viewModel?.isCanEdit)) View.VISIBLE else View.GONE
        setOverAllGrade()
    }

    /**
     * Stores the view model in the field as a side effect, so the rest of the class depends on
     * this having been called. ViewModelProvider returns the same instance for this activity
     * across configuration changes.
     */
    override fun getBaseViewModel(): GradeByCategoryViewModel {
        viewModel = ViewModelProvider(this).get(GradeByCategoryViewModel::class.java)
        return viewModel as GradeByCategoryViewModel
    }

    override fun getScreenName(): String? =
        GradeByCategoryActivity::class.java.simpleName

    override fun getActivityBinding(): View {
        return binding.root
    }

    /**
     * A missing intent or missing extras give an empty title, a null grade, subject id 0 and no
     * edit rights; isCanEdit is true only when "can_edit" is explicitly true.
     */
    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)
        viewModel?.apply {
            gradeTitle = intent?.getStringExtra("grade_title").orEmpty()
            gradeOfStudent = intent?.getParcelableExtra("student_grade")
            examSubjectId = intent?.getIntExtra("exam_subject_id", 0) ?: 0
            isCanEdit = intent?.getBooleanExtra("can_edit", false) == true
        }
    }

    override val gradingUser get() = viewModel?.user

    fun initializeListeners() {
        binding.backArrow.setOnClickListener { onBackPressed() }
        binding.saveTextView.setOnClickListener { viewModel?.onSaveClicked() }
    }

    /**
     * Submitting only asks the view model to save and does not close the screen; closing happens
     * when studentGradeUpdated fires. "Go back anyway" finishes and discards the edits.
     */
    private fun showBackPressedWarningDialog() {
        val dialogView = DialogView(
            view = getRootView(),
            title = getString(R.string.grade_back_warning),
            isError = false,
            onPositiveButtonClicked = { viewModel?.onSaveClicked() },
            positiveButtonText = getString(R.string.submit_button),
            negativeButtonText = getString(R.string.go_back_anyway),
            onNegativeButtonClicked = { finish() },
            isWarning = true
        )
        DialogUtils.showDialog(dialogView)
    }

    fun setupObservers() {
        viewModel?.showMessage?.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
        // Hands the saved grade back to the launching screen with RESULT_OK under the same
        // "student_grade" key that parseBaseIntentData reads, then closes.
        viewModel?.studentGradeUpdated?.observe(this) {
            val resultIntent = Intent()
            resultIntent.putExtra("student_grade", it)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
        setupBottomSheetObserver()
        viewModel?.updateGrades?.observe(this) { updateRecyclerView() }
    }

    private fun setupBottomSheetObserver() {
        // With colour grading on, the colour sheet reports picks through onColorChanged. Otherwise
        // the mark sheet is built for the category at currentEditGradePosition. The non-null
        // assertions throw if the grade, its category list or the colour list is missing, or if
        // that position is not an index in the list.
        viewModel?.openEditBottomSheet?.observe(this) {
            if (orFalse(viewModel?.user?.settings?.gradingByColors)) {
                gradeColorBottomSheet = GradeColorBottomSheet(
                    viewModel?.gradeColorList!!,
                    viewModel!!.onColorChanged
                )
                gradeColorBottomSheet?.show(supportFragmentManager, "editColorBottomSheet")
            } else {
                val name = viewModel?.gradeOfStudent?.name
                val markNotUpdated =
                    viewModel?.gradeOfStudent?.gradesCategoriesList!![viewModel!!.currentEditGradePosition].mark
                val totalMark =
                    viewModel?.gradeOfStudent?.gradesCategoriesList!![viewModel!!.currentEditGradePosition].totalMark
                val gradeEditedUseCase = viewModel?.onMarkUpdated
                // The description combines the overall grade title with the title of the category
                // being edited, in the order the format string expects.
                val description = String.format(
                    getString(R.string.edit_grade_description_format),
                    viewModel!!.gradeTitle,
                    viewModel!!.currentGradeCategoryTitle
                )
                val editDegreeBottomSheetData = EditDegreeBottomSheetData(
                    studentName = name,
                    mark = markNotUpdated,
                    totalMark = totalMark,
                    updateStudentMark = gradeEditedUseCase,
                    description = description
                )
                editDegreeBottomSheet =
                    EditDegreeBottomSheet.getInstance(editDegreeBottomSheetData)
                editDegreeBottomSheet?.show(supportFragmentManager, "editDegreeBottomSheet")
            }
        }

        // Only one of the two sheets was created by the branch above, so the other reference may
        // be null and is skipped by the safe call.
        viewModel?.dismissBottomSheet?.observe(this) {
            editDegreeBottomSheet?.dismiss()
            gradeColorBottomSheet?.dismiss()
        }
    }

    /**
     * Redraws every category row and then rebuilds the overall card, so both reflect the view
     * model's current grade.
     */
    private fun updateRecyclerView() {
        gradeCategoriesAdapter?.notifyDataSetChanged()
        setOverAllGrade()
    }

    private fun setOverAllGrade() {
        if (orFalse(viewModel?.user?.settings?.gradingByColors)) setOverAllGradeByColorCard()
        else setOverAllGradeByDegreeCard()
    }

    private fun setRecyclerView() {
        binding.gradeCategoriesRecyclerView.layoutManager = LinearLayoutManager(this)
        // A null grade or category list gives an empty list, so the adapter shows no rows rather
        // than failing.
        val gradeCategories: List<GradeCategory> =
            viewModel?.gradeOfStudent?.gradesCategoriesList.orEmpty()

        gradeCategoriesAdapter = GradeByCategoryAdapter(
            this,
            gradeCategories,
            orFalse(viewModel?.user?.settings?.gradingByColors)
        )
        binding.gradeCategoriesRecyclerView.adapter = gradeCategoriesAdapter
    }

    /**
     * Read-only mode dims the colour to half opacity and removes the click listener, so a card
     * that was previously editable stops opening the colour editor.
     */
    private fun setOverAllGradeByColorCard() {
        val grade = viewModel?.gradeOfStudent ?: return
        binding.apply {
            gradeTextView.visibility = View.INVISIBLE
            setGradeColorBackground(grade.mark, gradeColorImageView)
            setGradeStrokeColor(grade.mark, gradeColorImageView, grade.isError)
            if (viewModel!!.isCanEdit) {
                gradeColorImageView.alpha = 1f
                totalGradeCardContainer.setOnClickListener { viewModel?.onEditColorClicked() }
            } else {
                totalGradeCardContainer.setOnClickListener(null)
                gradeColorImageView.alpha = .5f
            }
            handleDisplayingGradeNotEvaluated(grade.mark, gradeColorImageView)
            listItemStartRectangle.setGradeStatus(grade.isComplete, statusTextView)
        }
    }

    /**
     * Degree mode hides the colour image and shows the mark as text; both modes share the
     * completion-status strip.
     */
    private fun setOverAllGradeByDegreeCard() {
        val grade = viewModel?.gradeOfStudent ?: return
        binding.apply {
            gradeColorImageView.visibility = View.INVISIBLE
            gradeTextView.setGradeView(grade)
            listItemStartRectangle.setGradeStatus(grade.isComplete, statusTextView)
        }
    }

    /**
     * The mark is a string: empty means not graded yet and shows only the total, in the not-graded
     * colour. Otherwise it is parsed as a number and shown with the total, e.g. mark "7" and total
     * 10 fill grade_format with both formatted values. A null mark or non-numeric text throws.
     */
    private fun TextView.setGradeView(grade: GradeOfStudent) {
        val notUpdatedMark = grade.mark!!
        val text = when {
            notUpdatedMark.isEmpty() -> LocalizationUtils.getInputNumberLocalizedFormat(
                getString(R.string.no_grade_format).format(
                    DecimalFormatUtils.decimalFormat
                        .format(grade.totalMark)
                )
            )
            else -> LocalizationUtils.getInputNumberLocalizedFormat(
                getString(R.string.grade_format)
                    .format(
                        DecimalFormatUtils.decimalFormat
                            .format(notUpdatedMark.toDouble()),
                        DecimalFormatUtils.decimalFormat.format(grade.totalMark)
                    )
            )
        }
        this.text = text
        this.setTextColor(
            ContextCompat.getColor(
                this.context, if (notUpdatedMark.isEmpty()) R.color.grades_due_date_not_passed
                else R.color.colorPrimary
            )
        )
    }

    /**
     * A complete grade hides the status label and uses the light primary background; an incomplete
     * one shows the label on the not-complete background.
     */
    private fun View.setGradeStatus(isCompleted: Boolean, statusText: TextView) {
        if (isCompleted) {
            statusText.visibility = View.GONE
            this.setBackgroundColor(
                ContextCompat.getColor(
                    this.context, R.color.colorPrimaryLight
                )
            )
        } else {
            statusText.visibility = View.VISIBLE
            this.setBackgroundColor(
                ContextCompat.getColor(
                    this.context, R.color.not_complete_grade_background
                )
            )
        }
    }

    /**
     * The unsaved-changes warning appears only when editing is allowed and something was changed;
     * in every other case the screen closes normally.
     */
    override fun onBackPressed() {
        if (viewModel!!.isCanEdit && viewModel?.isEdited == true)
            showBackPressedWarningDialog()
        else super.onBackPressed()
    }
}
