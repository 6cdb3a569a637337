/*
 * Shows exam groups as expandable header rows with their exams as child rows. It builds on the
 * thoughtbot ExpandableRecyclerViewAdapter, which keeps the expansion state and the mapping from
 * flat rows to groups. At construction it opens every group whose expanded flag is set. Headers
 * are bound through onBindGroup, and child rows get the Exam at their index within the group
 * through onBindQuiz.
 */
package quateza.app.schoolapp.adapters.quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.ExamGroup
import quateza.app.schoolapp.ui.exam.view.viewHolder.ExamChildViewHolder
import quateza.app.schoolapp.ui.exam.view.viewHolder.ExamParentViewHolder

class ExamsAdapter(examGroups: MutableList<ExamGroup>) :
    ExpandableRecyclerViewAdapter<ExamParentViewHolder, ExamChildViewHolder>(examGroups) {

    // Open the groups that are marked as expanded
    init {
        // The loop runs from the last group back to the first. Opening a group adds child rows
        // only after it, so the groups before index i are still collapsed and i is still that
        // group's flat row. For example, if groups A and B are both flagged, B opens first and A
        // stays at row 0.
        var i = groups.size - 1
        while (i >= 0) {
            // Every group is assumed to be an ExamGroup, and any other ExpandableGroup here throws
            // ClassCastException.
            val examGroup = groups[i] as ExamGroup
            // The isGroupExpanded check stops toggleGroup from closing a group that is already
            // open.
            if (examGroup.expanded && !isGroupExpanded(i)) {
                toggleGroup(i)
            }
            i--
        }
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): ExamParentViewHolder {
        val view: View =
            LayoutInflater.from(parent!!.context).inflate(R.layout.item_quiz_type, parent, false)
        return ExamParentViewHolder(view)
    }

    override fun onCreateChildViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ExamChildViewHolder {
        val root = LayoutInflater.from(parent!!.context)

        val view: View = root.inflate(
            R.layout.item_child_quiz,
            parent,
            false
        )
        return ExamChildViewHolder(view)
    }

    override fun onBindChildViewHolder(
        holder: ExamChildViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        childIndex: Int
    ) {
        // The bare !! only checks that the holder is not null and throws before any binding
        // happens.
        holder!!
        val quiz: Exam =
            (group as ExamGroup).getItems()[childIndex]
        holder.onBindQuiz(quiz)
    }

    override fun onBindGroupViewHolder(
        holder: ExamParentViewHolder?,
        parentPosition: Int,
        group: ExpandableGroup<*>?
    ) {
        holder!!.onBindGroup(group!!)

    }
}
