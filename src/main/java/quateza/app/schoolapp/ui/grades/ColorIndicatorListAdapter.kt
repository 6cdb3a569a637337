/*
 * Shows each GradeColor as a RecyclerView row: its criteria as localized number text beside a
 * swatch filled with the entry's color and outlined with a thin border. onCreateViewHolder
 * inflates the row, and the holder attaches data binding to it. onBindViewHolder sets the text and
 * icon, then calls bindGradeColor to paint the swatch background.
 */
package quateza.app.schoolapp.ui.grades

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemColorIndicatorBinding
import quateza.app.schoolapp.network.models.GradeColor
import quateza.app.schoolapp.utils.LocalizationUtils

class ColorIndicatorListAdapter(
    private val gradeColorList: List<GradeColor>
): RecyclerView.Adapter<ColorIndicatorListAdapter.ColorIndicatorViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorIndicatorViewHolder {
        val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.item_color_indicator,parent,false)
        return ColorIndicatorViewHolder(viewItem)
    }

    override fun onBindViewHolder(holder: ColorIndicatorViewHolder, position: Int) {
        val gradeColor = gradeColorList[position]
        holder.binding?.gradeTitleTextView?.text = LocalizationUtils.getInputNumberLocalizedFormat(gradeColor.criteria)
        // An id of "0" gets the not-evaluated icon, and any other id clears the image so only the
        // background color shows; both branches are needed because recycled holders keep the
        // previous row's image.
        if (gradeColor.id == "0") {
            holder.binding?.gradeColorImageView?.setImageResource(R.drawable.not_evaluated)
        } else {
            holder.binding?.gradeColorImageView?.setImageResource(android.R.color.transparent)
        }
        bindGradeColor(holder, gradeColor)
    }

    private fun bindGradeColor(holder: ColorIndicatorViewHolder, grade: GradeColor) {
        // Color.parseColor throws IllegalArgumentException when the string is not a color it can
        // parse.
        val colorValue = Color.parseColor(grade.color)
        // mutate() stops the fill color from changing rows that share the same background drawable
        // state.
        val drawable = holder.binding?.gradeColorImageView?.background?.mutate() as? GradientDrawable
        drawable?.setColor(colorValue)

        // Set border color
        val strokeColor = ContextCompat.getColor(holder.itemView.context, R.color.date_textView)
        val strokeWidth = holder.itemView.context.resources.getDimension(R.dimen._1sdp).toInt()
        val borderDrawable = holder.binding?.gradeColorImageView?.background as? GradientDrawable
        borderDrawable?.setStroke(strokeWidth, strokeColor)
    }

    override fun getItemCount(): Int {
        return gradeColorList.size
    }




    class ColorIndicatorViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {

        /**
         * DataBindingUtil.bind gives null if the layout is not a data-binding layout, so every use
         * goes through a safe call.
         */
        var binding :ItemColorIndicatorBinding? = DataBindingUtil.bind(viewItem)

    }

}
