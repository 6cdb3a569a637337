/*
 * Binds one row of a teacher's grade list, showing the student position and name, a mark, and a
 * completion stripe. The mark is either a colour indicator or a "mark of total" text, and the
 * constructor flag fixes which for the holder's whole life. Each holder fetches the
 * GradesDetailViewModel shared by the hosting GradesDetailActivity and sends taps to it: an edit
 * of the colour, an edit of the degree, or navigation to a per-category breakdown, each preceded
 * by a network check. Editing rights come from viewModel.isCanEdit, and rows with more than one
 * category are edited only through the breakdown screen. Because holders are recycled, each bind
 * sets or resets listeners, visibility and enabled state instead of relying on earlier values.
 */
package quateza.app.schoolapp.ui.grades

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemTeacherGradeBinding
import quateza.app.schoolapp.network.models.GradeOfStudent
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.ui.grades.view.GradesDetailActivity
import quateza.app.schoolapp.ui.grades.viewModel.GradesDetailViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.NetworkUtils
import quateza.app.schoolapp.utils.ViewUtils

class TeacherGradeAdapterViewHolder(
    view: View,
    private val isGradeByColor: Boolean,
) :
    RecyclerView.ViewHolder(view), GradeByColor {
    companion object {
        const val FULL_OPACITY = 1f
        const val HALF_OPACITY = 0.5f
    }

    private val binding = DataBindingUtil.bind<ItemTeacherGradeBinding>(view)

    /**
     * The cast requires the item view's context to be a GradesDetailActivity, and it throws
     * otherwise; the provider returns the activity-scoped instance, so every row shares one view
     * model.
     */
    val viewModel = ViewModelProvider (view.context as GradesDetailActivity)[GradesDetailViewModel::class.java]

    /**
     * Read once when the holder is created, so a later change to the view model's user is not seen
     * by this holder.
     */
    override val gradingUser: User? =  viewModel.getUser()

    fun bindViews(grade: GradeOfStudent) {
        binding?.studentIdTextView?.text = grade.studentPosition.toString()

        setGradeByCategoryView(grade)

        // isGradeByColor never changes for a holder, so the view that each branch hides is never
        // needed again by that holder.
        if (isGradeByColor) {
            bindGradeByColor(grade)
        } else {
            bindGradeByDegree(grade)
        }

        binding?.studentNameTextView?.text = grade.name
    }

    private fun setGradeByCategoryView(grade: GradeOfStudent) {
        // For example, three categories show the arrow and make the whole row open the breakdown,
        // while one or zero categories hide the arrow.
        if (grade.gradesCategoriesList.size > 1) {
            binding?.showDetailsArrow?.visibility = View.VISIBLE
            // The row-level listener is only set when there are several categories and is
            // cleared otherwise.
            itemView.setOnClickListener {
                onGradeClicked(grade, true)
            }
        } else {
            binding?.showDetailsArrow?.visibility = View.GONE
            itemView.setOnClickListener(null)
        }
    }

    /**
     * Both paths stop when there is no network; showErrorToast is nullable, so no message is
     * posted when it is null.
     */
    private fun onGradeClicked(grade: GradeOfStudent, isGradeByCategory: Boolean) {
        if(!NetworkUtils.isNetworkAvilable(itemView.context)) {
            viewModel.showErrorToast?.value = itemView.context.getString(R.string.network_error)
            return
        }
        // Category taps only publish the grade for navigation, while degree taps log an analytics
        // edit event and then ask the view model to edit.
        if(isGradeByCategory)
            viewModel.navigateToGradeByCategory.value = grade
        else{
            AnalyticsLogger.logEvent(AnalyticsEvent.GradesDetails.Action.edit)
            viewModel.editStudentDegree(grade)
        }
    }

    private fun bindGradeByColor(grade: GradeOfStudent) {
        binding?.apply {
            gradeTextView.visibility = View.INVISIBLE

            setGradeColorBackground(grade.mark, gradeColorImageView)
            setGradeStrokeColor(grade.mark,gradeColorImageView, grade.isError)

            // There are three states: read-only is disabled and dimmed, multi-category is disabled
            // at full opacity, and editable is enabled with a click listener. A disabled view
            // delivers no clicks, so a listener left from an earlier bind does not fire.
            if(!viewModel.isCanEdit){
                gradeColorImageView.isEnabled = false
                gradeColorImageView.alpha = HALF_OPACITY
            }
            else if(grade.gradesCategoriesList.size > 1){
                // Grades with several categories are edited from the details screen
                gradeColorImageView.isEnabled = false
                gradeColorImageView.alpha = FULL_OPACITY
            }
            else {
                gradeColorImageView.isEnabled = true
                gradeColorImageView.alpha = FULL_OPACITY
                gradeColorImageView.setOnClickListener {
                    onColorClicked(grade)
                }
            }

            handleDisplayingGradeNotEvaluated(grade.mark, gradeColorImageView)
            setGradeStatus(grade.isComplete, listItemStartRectangle, statusTextView)
        }
    }

    private fun onColorClicked(grade: GradeOfStudent) {
        if(!NetworkUtils.isNetworkAvilable(itemView.context)) {
            viewModel.showErrorToast?.value = itemView.context.getString(R.string.network_error)
            return
        }
        viewModel.onEditStudentGradeColorClicked(grade)
    }

    /**
     * A completed grade hides the status text and gives the stripe the primary light colour; an
     * incomplete one shows the text and uses the not-complete colour.
     */
    private fun setGradeStatus(isMarkCompleted: Boolean, startRectangle: View, statusText: TextView) {
        if (isMarkCompleted) {
            statusText.visibility = View.GONE
            startRectangle.setBackgroundColor(
                ContextCompat.getColor(
                    startRectangle.context,
                    R.color.colorPrimaryLight
                )
            )
        } else {
            statusText.visibility = View.VISIBLE
            startRectangle.setBackgroundColor(
                ContextCompat.getColor(
                    startRectangle.context,
                    R.color.not_complete_grade_background
                )
            )
        }
    }

    private fun bindGradeByDegree(grade: GradeOfStudent) {
        binding?.apply {
            gradeColorImageView.visibility = View.GONE

            setGradeView(grade, gradeTextView)

            setGradeStatus(grade.isComplete, listItemStartRectangle, statusTextView)
        }
    }

    private fun setGradeView(grade: GradeOfStudent, gradeTextView: TextView) {
        // mark must be non-null here, and when it is not empty it must parse as a double, or this
        // line throws. An empty mark formats only the total through no_grade_format; otherwise
        // mark "7" with totalMark 10 passes both values through decimalFormat into grade_format.
        // The result is then localized.
        gradeTextView.text = LocalizationUtils.getInputNumberLocalizedFormat(if (grade.mark!!.isEmpty()) {
            String.format(
                itemView.context.getString(R.string.no_grade_format),
                DecimalFormatUtils.decimalFormat.format(
                    grade.totalMark
                )
            )
        } else
                String.format(itemView.context.getString(R.string.grade_format),
                    DecimalFormatUtils.decimalFormat.format(grade.mark!!.toDouble()),
                    DecimalFormatUtils.decimalFormat.format(grade.totalMark))
        )
        setGrading(grade, gradeTextView)
        setGradingClickListener(grade, gradeTextView)
    }

    private fun setGrading(grade: GradeOfStudent, gradeTextView: TextView) {
        // Read-only rows get a transparent background and a text colour that depends on
        // completion.
        if(!viewModel.isCanEdit) {
            gradeTextView.setBackgroundColor(Color.TRANSPARENT)
            gradeTextView.setTextColor(
                ContextCompat.getColor(
                    gradeTextView.context, if (grade.isComplete) R.color.colorPrimary
                    else R.color.not_completed_grade_due_passed
                )
            )
        }else{
            // An error row swaps in the red border drawable and keeps whatever text colour it had
            // before.
            if(grade.isError)
                gradeTextView.background =ContextCompat.getDrawable(itemView.context, R.drawable.red_border)
            else {
                val textColorRes =
                    if (grade.isComplete) R.color.colorPrimaryLight else R.color.colorPrimary

                val backgroundColor =
                    if (grade.isComplete) R.color.graded_homework_background else
                        R.color.ungraded_homework_background

                gradeTextView.setTextColor(
                    ContextCompat.getColor(
                        gradeTextView.context, textColorRes
                    )
                )
                (gradeTextView.background.mutate() as GradientDrawable).setStroke(
                    0, ContextCompat.getColor(
                        gradeTextView.context, backgroundColor
                    )
                )
                ViewUtils.setViewDrawableBackgroundColor(gradeTextView, backgroundColor, gradeTextView.context)
            }
        }
    }

    private fun setGradingClickListener(grade: GradeOfStudent, gradeTextView: TextView){
        // Multi-category and read-only rows both clear the listener; only editable single-category
        // rows open the degree editor.
        if(grade.gradesCategoriesList.size > 1) {
            gradeTextView.setOnClickListener(null)
            return
        }
        else if(!viewModel.isCanEdit)
            gradeTextView.setOnClickListener(null)
        else
            gradeTextView.setOnClickListener {
                onGradeClicked(grade, false)
            }
    }
}
