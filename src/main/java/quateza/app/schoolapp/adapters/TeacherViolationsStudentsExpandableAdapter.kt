/*
 * Drives an expandable list built on the thoughtbot ExpandableRecyclerViewAdapter, which flattens
 * groups and their children into a single run of positions. Each group is a ViolationList, and its
 * children are the students shown by ViolationStudentViewHolder. A group row gets a title, a dot
 * image, an arrow shown only when the group has children, and a count subtitle. Child rows show
 * student details, with a bottom line on every child except the last. The group at position 0 gets
 * the active dot and absence wording, and every later group uses the inactive dot and lateness
 * wording.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

import quateza.app.schoolapp.R
import quateza.app.schoolapp.ui.calendar.view.ViolationList
import quateza.app.schoolapp.ui.calendar.view.ViolationStudentViewHolder
import quateza.app.schoolapp.ui.calendar.view.ViolationTypeViewHolder

class TeacherViolationsStudentsExpandableAdapter(
    groups: List<ViolationList?>?,
    private val context: Context
) :
    ExpandableRecyclerViewAdapter<ViolationTypeViewHolder, ViolationStudentViewHolder>(groups) {
    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): ViolationTypeViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_violation_type, parent, false)
        return ViolationTypeViewHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ViolationStudentViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_violation_student_name, parent, false)
        return ViolationStudentViewHolder(view)
    }

    /**
     * childIndex counts within the group, not the flat position. The last child, for example index
     * 2 of 3, hides its line with INVISIBLE so the row keeps its height. Both branches set
     * visibility because holders are reused.
     */
    override fun onBindChildViewHolder(
        holder: ViolationStudentViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        val violationList = group as ViolationList
        val violationStudent = violationList.items[childIndex]
        holder.onBind(violationStudent?.studentDetails)
        if (childIndex + 1 == violationList.items.size) {
            holder.binding?.itemViolationStudentNameBottomLineView?.visibility = View.INVISIBLE

        } else {
            holder.binding?.itemViolationStudentNameBottomLineView?.visibility = View.VISIBLE
        }
    }

    /**
     * onTimeDotCompleted becomes the isAbsence flag for the subtitle. For example, group 0 with 3
     * items gets absent_teacher_count formatted with 3, while group 1 with no items gets
     * no_late_teacher.
     */
    override fun onBindGroupViewHolder(holder: ViolationTypeViewHolder, parentPosition: Int, group: ExpandableGroup<*>) {

        holder.setParentTitle(group)
        var onTimeDotCompleted = false
        if (parentPosition == ZERO) {
            onTimeDotCompleted = true
            holder.binding?.imageViewActiveDot?.setImageResource(R.drawable.active_dot)
        } else {
            holder.binding?.imageViewActiveDot?.setImageResource(R.drawable.non_active_dot)
        }

        // With no children there is nothing to expand, so the arrow is hidden.
        if (group.items.isEmpty()) {
            holder.binding?.arrow?.visibility = View.GONE
        } else {
            holder.binding?.arrow?.visibility = View.VISIBLE
        }
        holder.binding?.fragmentAbsentAbsentCountTv?.text =
            getNumberOfStudentsSubtitle(group.itemCount, onTimeDotCompleted)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * Each count picks an absence or lateness message depending on isAbsence; larger counts,
     * e.g. 5, are formatted into the count string.
     */
    private fun getNumberOfStudentsSubtitle(
        number: Int,
        isAbsence: Boolean
    ): String {
        return if (number == ZERO) {

            if (isAbsence) {
                context.resources.getString(R.string.no_absent_teacher)
            } else {
                context.resources.getString(R.string.no_late_teacher)
            }

        } else if (number == ONE) {
            context.resources.getString(if (isAbsence) R.string.absent_teacher_one else R.string.late_teacher_one)
        } else {
            String.format(
                context.resources.getString(if (isAbsence) R.string.absent_teacher_count else R.string.late_teacher_count),
                number
            )
        }
    }

    /**
     * ZERO and ONE mark the counts that get their own empty and singular strings instead of the
     * formatted count.
     */
    companion object {
        private const val ONE = 1
        private const val ZERO = 0
    }
}
