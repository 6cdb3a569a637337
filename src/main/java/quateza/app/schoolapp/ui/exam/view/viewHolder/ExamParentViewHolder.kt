/*
 * Binds a header row of the expandable exam list. It shows the ExamGroup title and sets the arrow
 * icon from the expanded flag. The arrow is hidden when the group has no items. Each expand or
 * collapse is reported to the activity-scoped ExamsViewModel, along with whether the header reads
 * the open label.
 */
package quateza.app.schoolapp.ui.exam.view.viewHolder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemQuizTypeBinding
import quateza.app.schoolapp.network.models.quiz.ExamGroup
import quateza.app.schoolapp.ui.exam.view.activity.ExamsActivity
import quateza.app.schoolapp.ui.exam.viewModel.ExamsViewModel

class ExamParentViewHolder(itemView: View) : GroupViewHolder(itemView) {
    var binding: ItemQuizTypeBinding? = null
    var viewModel: ExamsViewModel

    init {
        binding = DataBindingUtil.bind(itemView)
        // Casting the context to ExamsActivity gives the same view model instance the activity
        // holds, so inflating this row in any other context throws ClassCastException.
        viewModel = ViewModelProvider(itemView.context as ExamsActivity)[ExamsViewModel::class.java]
    }

    fun onBindGroup(group: ExpandableGroup<*>) {
        val examGroup: ExamGroup = group as ExamGroup
        // Sets only the arrow icon from the stored flag, so a recycled row shows its group's
        // state.
        if (examGroup.expanded) {
            animateExpand()
        } else {
            animateCollapse()
        }
        binding!!.itemQuizHeaderTextView.text = examGroup.title
        if (examGroup.items.isEmpty()) {
            binding!!.itemQuizArrow.visibility = View.GONE
        } else {
            binding!!.itemQuizArrow.visibility = View.VISIBLE
        }
    }

    override fun expand() {
        animateExpand()
        viewModel.onGroupClicked(openGroup(), true)
    }

    override fun collapse() {
        animateCollapse()
        viewModel.onGroupClicked(openGroup(), false)
    }

    /**
     * True when the header text equals the R.string.open label; it tells the view model which kind
     * of group was toggled.
     */
    private fun openGroup() = binding!!.itemQuizHeaderTextView.text == itemView.context.getString(R.string.open)

    private fun animateExpand() {
        binding?.itemQuizArrow!!.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
    }

    private fun animateCollapse() {
        binding?.itemQuizArrow!!.setImageResource(R.drawable.ic_keyboard_arrow)
    }
}
