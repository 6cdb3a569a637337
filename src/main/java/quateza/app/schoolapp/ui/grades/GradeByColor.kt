/*
 * Shared colour-grade drawing with default method bodies, where implementers only provide
 * gradingUser. A mark equal to the user's defaultGradeColorId is treated as not evaluated: it gets
 * a white fill, the user's default colour as a thicker 2sdp stroke, and the not_evaluated image.
 * Any other mark is filled from the user's colour list and gets a 1sdp stroke in date_textView
 * colour.
 */
package quateza.app.schoolapp.ui.grades

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

import androidx.core.content.ContextCompat

import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.User

interface GradeByColor {

    val gradingUser: User?

    fun getGradeStroke(mark: String?, context: Context): Int {
        // If gradingUser or its default id is null, the right side is null, so only a null mark
        // counts as the default.
        val strokeColor: Int = if (mark != gradingUser?.defaultGradeColorId)
            ContextCompat.getColor(context, R.color.date_textView)
        else Color.parseColor(gradingUser?.defaultBackgroundGradeColor)
        return strokeColor
    }

    fun getGradeStrokeWidth(mark: String?, context: Context): Int {
        val strokeWidth: Int = if (mark != gradingUser?.defaultGradeColorId)
            context.resources.getDimension(R.dimen._1sdp).toInt()
        else context.resources.getDimension(R.dimen._2sdp).toInt()
        return strokeWidth
    }

    fun handleDisplayingGradeNotEvaluated(mark: String?, gradeColorImageView: ImageView?): Unit? =
        gradeColorImageView?.run {
            setImageResource(
                    if (mark == gradingUser?.defaultGradeColorId) R.drawable.not_evaluated
                    else R.drawable.circle_grade_color
            )
        }

    fun setGradeColorBackground(mark: String?, gradeColorImageView: ImageView?) {
        val color = if (mark != gradingUser?.defaultGradeColorId) {
            // Falls back to the user's default colour when the mark has no colour entry
            val colorString = gradingUser?.settings?.colorList.orEmpty().firstOrNull {
                it.id == mark
            }?.color ?: gradingUser?.defaultBackgroundGradeColor
            Color.parseColor(colorString)
        } else Color.WHITE
        (gradeColorImageView?.background?.mutate() as? GradientDrawable)?.setColor(color)
    }

    /**
     * isError changes only the stroke colour to declined_state and keeps the width that the mark
     * selects.
     */
    fun setGradeStrokeColor(mark: String?, gradeColorImageView: ImageView, isError: Boolean = false) {
        val gradeStrokeColor = getGradeStroke(mark, gradeColorImageView.context)
        val declinedColor = ContextCompat.getColor(gradeColorImageView.context, R.color.declined_state)
        val gradeStrokeWidth = getGradeStrokeWidth(mark, gradeColorImageView.context)
        (gradeColorImageView.background?.mutate() as? GradientDrawable)?.setStroke(gradeStrokeWidth, if (isError) declinedColor else gradeStrokeColor)
    }
}
