/*
 * Fills a RecyclerView with one row per grade category and shows each grade either as a colour
 * swatch or as text, depending on the flag given at construction. Rows are inflated from
 * item_grade_category and reached through the holder's data binding. onBindViewHolder picks the
 * display mode, then toggles connector lines so the chain starts at the first row and ends at the
 * last. The context must be a GradesDetailActivity, because the adapter takes that activity's
 * GradesDetailViewModel to supply the user for the GradeByColor helpers.
 */
package quateza.app.schoolapp.ui.grades

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemGradeCategoryBinding
import quateza.app.schoolapp.network.models.GradeCategory
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.ui.grades.view.GradesDetailActivity
import quateza.app.schoolapp.ui.grades.viewModel.GradesDetailViewModel
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.LocalizationUtils

class GradeCategoryAdapter(
    val context: Context,
    private var gradeCategoriesList: List<GradeCategory>,
    private val isGradeByColor: Boolean
) : RecyclerView.Adapter<GradeCategoryAdapter.GradeCategoryViewHolder>() ,
    GradeByColor {


  /**
   * Any other Context type makes this cast throw when the adapter is constructed. Scoping to the
   * activity returns the screen's existing view model rather than a new one.
   */
  val  viewModel =
        ViewModelProvider(context as GradesDetailActivity)[GradesDetailViewModel::class.java]
    /**
     * The user is read once at construction, so later changes to viewModel.user do not reach this
     * adapter.
     */
    override val gradingUser: User? = viewModel.user


    override fun getItemCount() = gradeCategoriesList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeCategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_grade_category, parent, false)
        return GradeCategoryViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: GradeCategoryViewHolder, position: Int) {
        val gradeCategory = gradeCategoriesList[position]
        // With three categories, position 0 gets hasPrevious false and hasNext true, and position
        // 2 gets the reverse. A single category gets both false.
        val hasPrevious = position != 0
        val hasNext = position != gradeCategoriesList.size - 1

        holder.binding.apply {
            gradeCategoryName.text = gradeCategory.name
            if (isGradeByColor) {
                bindGradeByColor(holder, gradeCategory)
            } else {
                bindGradeByDegree(holder, gradeCategory)
            }

            // isInvisible keeps the line's space in the layout, while isVisible false removes it.
            // The start line appears only on the first row, and the end line appears on every row
            // but the last.
            topLineView.isInvisible = !hasPrevious
            bottomLineView.isInvisible = !hasNext
            endLineView.isVisible = hasNext
            startLineView.isVisible = !hasPrevious
        }
    }

    private fun bindGradeByColor(
        holder: GradeCategoryViewHolder,
        grade: GradeCategory
    ) {
        holder.binding.apply {
            // The text stays in the layout but is hidden, so only the colour image shows.
            gradeTextView.isInvisible = true
            setGradeColorBackground(grade.mark, gradeColorImageView)
            handleDisplayingGradeNotEvaluated(grade.mark, gradeColorImageView)
        }
    }

    private fun bindGradeByDegree(holder: GradeCategoryViewHolder, gradeCategory: GradeCategory) {
        holder.binding.gradeColorImageView.isInvisible = true
        // The mark must be non-null. An empty mark fills only the total into no_grade_format.
        // Otherwise the mark is parsed as a number, so a mark of "8" with a total of 10 formats
        // both values into grade_format before localization.
        val displayingGrade =
            if (gradeCategory.mark!!.isEmpty())
                LocalizationUtils.getInputNumberLocalizedFormat(
                    String.format(
                        holder.itemView.context.getString(R.string.no_grade_format), DecimalFormatUtils.decimalFormat.format(
                            gradeCategory.totalMark
                        )
                    )
                )
            else
                LocalizationUtils.getInputNumberLocalizedFormat(
                    String.format(
                        holder.itemView.context.getString(R.string.grade_format), DecimalFormatUtils.decimalFormat.format(
                            gradeCategory.mark!!.toDouble()
                        ), DecimalFormatUtils.decimalFormat.format(
                            gradeCategory.totalMark
                        )
                    )
                )


        holder.binding.gradeTextView.text = displayingGrade
    }


    inner class GradeCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is made once per holder and reused on every rebind of that row.
         */
        var binding = DataBindingUtil.bind<ItemGradeCategoryBinding>(itemView)!!

    }

}
