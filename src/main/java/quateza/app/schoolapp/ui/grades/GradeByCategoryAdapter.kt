/*
 * A RecyclerView adapter that shows one row per grade category, either as a coloured circle or as
 * a "mark of total" text depending on isGradeByColor. It gets the GradeByCategoryViewModel scoped
 * to the hosting activity and takes edit permission and the grading user from it. Clicks on rows
 * the user can edit go back to that view model. The colour fill, stroke and not-evaluated icon
 * come from the GradeByColor interface, which reads the gradingUser this adapter supplies.
 */
package quateza.app.schoolapp.ui.grades

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemTeacherGradeCategoryBinding
import quateza.app.schoolapp.network.models.GradeCategory
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.ui.grades.view.GradeByCategoryActivity
import quateza.app.schoolapp.ui.grades.viewModel.GradeByCategoryViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.getInputNumberLocalizedFormat
import quateza.app.schoolapp.utils.ViewUtils

class GradeByCategoryAdapter(
        val context: GradeByCategoryActivity,
        private var gradeCategoriesList: List<GradeCategory>,
        private val isGradeByColor: Boolean
) : RecyclerView.Adapter<GradeByCategoryAdapter.GradeByCategoryViewHolder>(), GradeByColor {

    /**
     * ViewModelProvider with the activity as owner returns the activity-scoped instance, so the
     * adapter and the activity share one view model and its isCanEdit flag.
     */
    val viewModel = ViewModelProvider(context).get(GradeByCategoryViewModel::class.java)

    override fun getItemCount() = gradeCategoriesList.size

    /**
     * The initializer runs once at construction, so the user is captured from the view model at
     * that moment and every colour lookup in GradeByColor uses it.
     */
    override val gradingUser: User? = viewModel.user

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeByCategoryViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_teacher_grade_category, parent, false)
        return GradeByCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: GradeByCategoryViewHolder, position: Int) {
        val category = gradeCategoriesList[position]
        // isTop is true for every row except the first, and isBottom is true for every row except
        // the last; with three items, row 0 hides its top line and row 2 hides its bottom lines.
        val isTop = position != 0
        val isBottom = position != gradeCategoriesList.lastIndex

        holder.binding.apply {
            gradeCategoryName.text = category.name

            if (isGradeByColor)
                bindGradeByColor(holder, category)
            else
                bindGradeByDegree(holder, category)

            // Connector lines are hidden at the ends of the list
            topLineView.visibility = if (isTop) View.VISIBLE else View.INVISIBLE
            bottomLineView.visibility = if (isBottom) View.VISIBLE else View.INVISIBLE
            // GONE rather than INVISIBLE lets the end line take no space on the last row.
            endLineView.visibility = if (isBottom) View.VISIBLE else View.GONE
        }
    }

    private fun bindGradeByColor(holder: GradeByCategoryViewHolder, grade: GradeCategory) {
        val binding = holder.binding
        binding.gradeTextView.visibility = View.INVISIBLE
        binding.gradeColorImageView.apply {
            setGradeColorBackground(grade.mark, this)
            setGradeStrokeColor(grade.mark, this)
            // Holders are recycled, so both branches set the click listener and the alpha
            // explicitly; otherwise a read-only row could keep a listener or the opacity left by
            // an editable row.
            if (!viewModel.isCanEdit) {
                holder.binding.itemContainer.setOnClickListener(null)
                alpha = 0.5f
            } else {
                alpha = 1f
                holder.binding.itemContainer.setOnClickListener { viewModel.onEditColorClicked(grade) }

            }
        }
        // Runs after the fill and stroke are set, and swaps the image to the not-evaluated
        // drawable when the mark equals the user's default colour id.
        handleDisplayingGradeNotEvaluated(grade.mark, binding.gradeColorImageView)
    }

    @SuppressLint("SetTextI18n")
    private fun bindGradeByDegree(holder: GradeByCategoryViewHolder, gradeCategory: GradeCategory) {
        val binding = holder.binding
        binding.gradeColorImageView.visibility = View.GONE
        // mark must be non-null here because of the !! operator; an empty mark selects the
        // no-grade format with only totalMark, and a mark such as "8" with totalMark 10 fills
        // grade_format with both numbers.
        val formattedGrade: String = when {
            gradeCategory.mark!!.isEmpty() -> {
                String.format(holder.itemView.context.getString(R.string.no_grade_format),
                        DecimalFormatUtils.decimalFormat.format(gradeCategory.totalMark)
                ).getInputNumberLocalizedFormat()
            }
            else -> {
                String.format(holder.itemView.context.getString(R.string.grade_format),
                        DecimalFormatUtils.decimalFormat.format(gradeCategory.mark!!.toDouble()),
                        DecimalFormatUtils.decimalFormat.format(gradeCategory.totalMark)
                ).getInputNumberLocalizedFormat()
            }
        }

        binding.gradeTextView.apply {
            text = formattedGrade
            // setGradeView sets the text again from the same category and then applies the colours
            // and the click behaviour for the current edit permission.
            setGradeView(gradeCategory, this)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setGradeView(grade: GradeCategory, gradeTextView: TextView) {
        val formattedGrade: String = when {
            grade.mark!!.isEmpty() -> {
                String.format(context.getString(R.string.no_grade_format),
                        DecimalFormatUtils.decimalFormat.format(grade.totalMark)).getInputNumberLocalizedFormat()
            }
            else -> {
                String.format(context.getString(R.string.grade_format), DecimalFormatUtils.decimalFormat.format(grade.mark!!.toDouble()),
                        DecimalFormatUtils.decimalFormat.format(grade.totalMark)).getInputNumberLocalizedFormat()
            }
        }
        gradeTextView.text = formattedGrade
        setGrading(grade, gradeTextView)
    }

    private fun setGrading(grade: GradeCategory, gradeTextView: TextView) {
        // In read-only mode the background is cleared, the text colour shows whether a mark
        // exists, and any recycled click listener is removed.
        if (!viewModel.isCanEdit) {
            gradeTextView.setBackgroundColor(Color.TRANSPARENT)
            gradeTextView.setTextColor(
                    ContextCompat.getColor(
                            gradeTextView.context,
                            if (grade.mark!!.isEmpty()) R.color.not_completed_grade_due_passed else R.color.colorPrimary
                    )
            )
            gradeTextView.setOnClickListener(null)
        } else {
            // In editable mode an empty or null mark gets the primary text colour on the ungraded
            // background, and a mark gets the light colour on the graded background.
            val gradeTextViewColor = ContextCompat.getColor(
                    gradeTextView.context,
                    if (grade.mark.isNullOrEmpty()) R.color.colorPrimary else R.color.colorPrimaryLight

            )

            val drawableRes = if (grade.mark.isNullOrEmpty()) R.color.ungraded_homework_background
            else R.color.graded_homework_background

            gradeTextView.setTextColor(gradeTextViewColor)

            ViewUtils.setViewDrawableBackgroundColor(gradeTextView, drawableRes,
                    gradeTextView.context)
            gradeTextView.setOnClickListener {
                // The analytics event is logged before the view model opens the edit flow.
                AnalyticsLogger.logEvent(AnalyticsEvent.GradesDetails.Action.edit)
                viewModel.onEditStudentDegree(grade)
            }
        }
    }

    inner class GradeByCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail if DataBindingUtil.bind returns null for the inflated
         * row.
         */
        var binding = DataBindingUtil.bind<ItemTeacherGradeCategoryBinding>(itemView)!!
    }
}
