/*
 * Shows a violation type header in the expandable list and animates it when the library expands or
 * collapses the group. setParentTitle must run before expand, so that hasStudents matches the
 * bound group. The arrow turns by 180 degrees each way. The connector line and corner appear on
 * expand only when the group has items, and are hidden again on collapse.
 */
package quateza.app.schoolapp.ui.calendar.view

import android.view.View
import androidx.databinding.DataBindingUtil
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import quateza.app.schoolapp.databinding.ItemViolationTypeBinding

//class represents violation type for teacher violation list

class ViolationTypeViewHolder(itemView: View?) : GroupViewHolder(itemView) {

    var binding: ItemViolationTypeBinding? = null
    /**
     * Cached by the last setParentTitle call, so a recycled holder keeps the previous group's
     * value until it is bound again.
     */
    private var hasStudents = false

    companion object {
        const val ROTATION_ANGLE = 180
        const val ROTATION_TIME_IN_MILLIS = 50
    }

    init { binding = DataBindingUtil.bind(itemView!!) }

    fun setParentTitle(group: ExpandableGroup<*>) {
        binding!!.listParent.text = group.title
        hasStudents = group.items.size > 0
    }

    override fun expand() = animateExpand()

    override fun collapse() = animateCollapse()

    private fun animateExpand() {
        binding!!.run {
            // rotationBy adds to the current angle, so expanding and then collapsing goes 0 to 180
            // to 360 and the arrow ends where it started.
            arrow.animate()
                    .rotationBy(ROTATION_ANGLE.toFloat())
                    .setDuration(ROTATION_TIME_IN_MILLIS.toLong())
                    .start()
            // An empty group still turns its arrow but shows no connector, since it has no child
            // rows to link to.
            if (hasStudents) {
                itemViolationTypeLineView.visibility = View.VISIBLE
                itemViolationTypeRoundCorner.visibility = View.VISIBLE
            }
        }
    }

    private fun animateCollapse() {
        binding!!.run {
            arrow.animate()
                    .rotationBy(ROTATION_ANGLE.toFloat())
                    .setDuration(ROTATION_TIME_IN_MILLIS.toLong())
                    .start()
            // The line is GONE and gives up its layout space, while the corner is only INVISIBLE
            // and keeps its space.
            itemViolationTypeLineView.visibility = View.GONE
            itemViolationTypeRoundCorner.visibility = View.INVISIBLE
        }
    }

}
