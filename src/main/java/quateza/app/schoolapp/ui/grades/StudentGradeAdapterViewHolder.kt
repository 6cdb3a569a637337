/*
 * Binds one student's grade row in a list, showing the mark either as a colour swatch or as
 * formatted text, depending on the flag passed in at construction. bindViews is the entry point:
 * it sets the subject name, picks the colour or text path, and then sets up the categories
 * sub-list. The expanded or collapsed state of that sub-list is kept in
 * GradeOfStudent.isCategoriesVisible. Because the state lives on the model, a recycled holder
 * shows the same state when it is bound again. The click listener flips that flag and animates the
 * sub-list.
 */
package quateza.app.schoolapp.ui.grades

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemStudentGradeBinding
import quateza.app.schoolapp.network.models.GradeOfStudent
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.ui.grades.view.GradesDetailActivity
import quateza.app.schoolapp.ui.grades.viewModel.GradesDetailViewModel
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.LocalizationUtils

class StudentGradeAdapterViewHolder(itemView: View, private val isGradeByColor: Boolean) :
    RecyclerView.ViewHolder(itemView), GradeByColor {
    private val binding = DataBindingUtil.bind<ItemStudentGradeBinding>(itemView)
    /**
     * The cast requires the item's context to be a GradesDetailActivity, so this holder gets the
     * same view model instance as that activity.
     */
    val viewModel: GradesDetailViewModel = ViewModelProvider(itemView.context as GradesDetailActivity).get(GradesDetailViewModel::class.java)
    /**
     * Read only once, when the holder is built, so a later change to viewModel.user does not reach
     * this holder.
     */
    override val gradingUser: User? = viewModel.user
    fun bindViews(grade: GradeOfStudent) {
        binding?.subjectTextView?.text = grade.name
        if (isGradeByColor) {
            bindGradeByColor(grade)
        } else {
            bindGradeByDegree(grade)
        }
        bindCategories(grade)
    }

    private fun bindGradeByColor(grade: GradeOfStudent) {
        binding?.apply {
            gradeTextView.visibility = View.INVISIBLE
            // The colour and stroke calls come from GradeByColor and use gradingUser. The
            // not-evaluated handling runs last, so it sees the swatch after both have been
            // applied.
            setGradeColorBackground(grade.mark, gradeColorImageView)
            setGradeStrokeColor(grade.mark, gradeColorImageView, grade.isError)
            handleDisplayingGradeNotEvaluated(grade.mark, gradeColorImageView)
        }
    }

    private fun bindGradeByDegree(grade: GradeOfStudent) {
        binding?.gradeColorImageView?.visibility = View.INVISIBLE
        // An empty mark fills no_grade_format with the total alone. Otherwise both values go
        // through decimalFormat before grade_format is filled, e.g. mark "7" and totalMark 10.
        val gradeString = if (grade.mark!!.isEmpty()) {
            LocalizationUtils.getInputNumberLocalizedFormat(
                String.format(
                    itemView.context.getString(R.string.no_grade_format),
                    DecimalFormatUtils.decimalFormat.format(grade.totalMark)
                )
            )
        } else {
            LocalizationUtils.getInputNumberLocalizedFormat(
                String.format(
                    itemView.context.getString(R.string.grade_format),
                    DecimalFormatUtils.decimalFormat.format(grade.mark!!.toDouble()),
                    DecimalFormatUtils.decimalFormat.format(grade.totalMark)
                )
            )
        }
        binding?.gradeTextView?.text = gradeString
    }

    private fun bindCategories(grade: GradeOfStudent) {
        binding?.apply {
            // Zero or one category cannot be expanded. The listener and clickable flag are cleared
            // so a recycled row does not keep the previous grade's toggle.
            if (grade.gradesCategoriesList.size <= 1) {
                showCategoriesIcon.visibility = View.GONE
                itemView.isClickable = false
                gradeCategoriesRecyclerView.visibility = View.GONE
                itemView.setOnClickListener(null)
            } else {
                showCategoriesIcon.visibility = View.VISIBLE
                itemView.isClickable = true
                if (grade.isCategoriesVisible) {
                    // A recycled view may still be fading out or sitting at alpha 0, so the
                    // animation is cancelled and alpha is restored before showing.
                    gradeCategoriesRecyclerView.animate().cancel()
                    gradeCategoriesRecyclerView.alpha = 1f
                    gradeCategoriesRecyclerView.visibility = View.VISIBLE
                    showCategoriesIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                    gradeCategoriesRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
                    gradeCategoriesRecyclerView.adapter = GradeCategoryAdapter(
                        root.context,
                        grade.gradesCategoriesList,
                        isGradeByColor
                    )
                } else {
                    gradeCategoriesRecyclerView.visibility = View.GONE
                    showCategoriesIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                }

                setupExpandCategoriesListener(grade)
            }
        }
    }

    private fun setupExpandCategoriesListener(grade: GradeOfStudent) = binding?.apply {
        itemView.setOnClickListener {
            // The toggle reads the list's current visibility, not the grade flag, to decide which
            // way to go.
            if (gradeCategoriesRecyclerView.visibility == View.VISIBLE) {

                showCategoriesIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)

                gradeCategoriesRecyclerView.animate().apply {
                    alpha(0f)
                    duration = 300L
                    // The view turns GONE only after the 300 ms fade ends, but the flag below is
                    // cleared at once.
                    withEndAction {
                        gradeCategoriesRecyclerView.visibility = View.GONE
                    }
                }.start()

                grade.isCategoriesVisible = false

            } else {

                // A new adapter is built on every expand. The fade then runs to alpha 1 from
                // whatever alpha the last collapse left, usually 0.
                gradeCategoriesRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
                gradeCategoriesRecyclerView.adapter =
                    GradeCategoryAdapter(root.context, grade.gradesCategoriesList, isGradeByColor)

                gradeCategoriesRecyclerView.animate().apply {
                    withStartAction { gradeCategoriesRecyclerView.visibility = View.VISIBLE }
                    alpha(1f)
                    duration = 500L
                }.start()

                grade.isCategoriesVisible = true

                showCategoriesIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)

            }
        }
    }
}
