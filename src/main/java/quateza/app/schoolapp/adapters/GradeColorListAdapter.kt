/*
 * Shows a row of selectable grade colors, each drawn as a tinted circle labelled with its
 * localized criteria. Items with id "0" use the not_evaluated drawable instead of the circle. The
 * selected item is marked by a stroke image, whose visibility is decided after bindGradeColor has
 * run. Taps report the adapter position to the onGradeColorClicked callback, which owns any change
 * of selection.
 */
package quateza.app.schoolapp.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemGradeColorBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.GradeColor
import quateza.app.schoolapp.utils.LocalizationUtils

/**
 * The list is fixed at construction, so selection changes must update the GradeColor objects in it
 * and then notify this adapter.
 */
class GradeColorListAdapter(
    private val gradeColorList: List<GradeColor>,
    val onGradeColorClicked: (position: Int) -> Unit
) :
    RecyclerView.Adapter<GradeColorListAdapter.GradeColorViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeColorViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_grade_color, parent, false)
        return GradeColorViewHolder(view)

    }

    override fun onBindViewHolder(holder: GradeColorViewHolder, position: Int) {
        val gradeColor = gradeColorList[position]
        holder.binding?.gradeTitleTextView?.text = LocalizationUtils.getInputNumberLocalizedFormat(gradeColor.criteria)
        bindGradeColor(holder, gradeColor)

        // The drawable resource is set after bindGradeColor has tinted the image's background.
        // setImageResource changes the image content, not the background.
        val gradeDrawable =
            if(gradeColor.id == "0") {
                R.drawable.not_evaluated
            }
            else {
                R.drawable.circle_grade_color
            }
        holder.binding?.gradeColorImageView?.setImageResource(gradeDrawable)
        // This must come after bindGradeColor, which always makes the stroke visible. Here it is
        // reduced back to INVISIBLE unless the item is selected.
        holder.binding?.gradeStrokeImageView?.visibility = getStrokeVisibility(gradeColor)

        // The position captured at bind time is the one reported, so it stays correct only while
        // rows are rebound after list changes.
        holder.itemView.setOnClickListener {
            onGradeColorClicked(position)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the stroke's space, so rows do not shift when the selection
     * moves.
     */
    private fun getStrokeVisibility(gradeColor: GradeColor): Int {
        return if(gradeColor.isSelected.orFalse())
            View.VISIBLE else View.INVISIBLE
    }


    private fun bindGradeColor(holder: GradeColorViewHolder, grade: GradeColor) {
        // parseColor throws IllegalArgumentException for a string it cannot parse, such as one
        // without a leading '#'.
        val showColor = Color.parseColor(grade.color)
        holder.binding?.apply {
            gradeStrokeImageView.visibility = View.VISIBLE
            // The fill and stroke are applied only when the background is a GradientDrawable. Any
            // other background is left untouched.
            gradeColorImageView.background.let {
                (it as? GradientDrawable)?.setColor(showColor)
            }
            val context = holder.itemView.context
            val strokeColor = ContextCompat.getColor(context, R.color.date_textView)
            // The dimension in pixels is truncated to Int. For example, 2.75 becomes 2.
            val strokeWidth = context.resources.getDimension(R.dimen.grade_stroke_width).toInt()
            gradeColorImageView.background.let {
                (it as? GradientDrawable)?.setStroke(strokeWidth, strokeColor)
            }
        }
    }

    override fun getItemCount(): Int {
        return gradeColorList.size
    }

    /**
     * The `!!` operators make a null view throw at construction, so the binding is never created
     * from a missing view.
     */
    inner class GradeColorViewHolder(viewItem: View?) : RecyclerView.ViewHolder(viewItem!!) {
        var binding: ItemGradeColorBinding? = DataBindingUtil.bind(viewItem!!)
    }
}
