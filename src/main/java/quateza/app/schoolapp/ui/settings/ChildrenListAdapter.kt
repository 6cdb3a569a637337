/*
 * Renders a parent's children as rows showing initials and name, plus an add-child row. That row
 * is not appended by the adapter: any Child whose id is -1 is drawn as the button. getItemViewType
 * picks the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches
 * by holder class. The list passed in must therefore already contain that marker entry wherever
 * the button should appear.
 */
package quateza.app.schoolapp.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemAddChildBinding
import quateza.app.schoolapp.databinding.ItemChildListBinding
import quateza.app.schoolapp.network.models.Child

/**
 * List of children and add child button.
 * @param childrenList list of student assigned to parent/guardian.
 * @param onAddChildButtonClicked handler of action button.
 */
class ChildrenListAdapter(
    private var childrenList: List<Child>,
    var onAddChildButtonClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * No extra slot is added for the button. For example, two real children plus one id -1 entry
     * give three rows, and that entry becomes the button.
     */
    override fun getItemCount(): Int = childrenList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than CHILD_LIST_ITEM falls through to the button layout.
        return if (viewType == CHILD_LIST_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_child_list, parent, false)
            ChildViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_child, parent, false)
            AddChildButtonViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChildrenListAdapter.ChildViewHolder)
            holder.onBindView(position)
        else if (holder is ChildrenListAdapter.AddChildButtonViewHolder)
            holder.onBindView()
    }

    override fun getItemViewType(position: Int): Int {
        return if (childrenList[position].getId() == -1L)
            ADD_CHILD_BUTTON
        else
            CHILD_LIST_ITEM
    }

    companion object {
        const val ADD_CHILD_BUTTON = 0
        const val CHILD_LIST_ITEM = 1
    }

    /**
     * ViewHolder to display the student name and display his initials.
     */
    inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind returns null for a layout that is not a data-binding layout, so the
         * !! turns that into a crash when the holder is created.
         */
        var binding = DataBindingUtil.bind<ItemChildListBinding>(itemView)!!
        var context: Context = itemView.context!!

        /**
         * Used to display data in binded views.
         */
        fun onBindView(position: Int) {
            // Reads the list by adapter position at bind time, so it must be the same list that
            // getItemViewType saw.
            val child = childrenList[position]
            binding.apply {
                childInitialTextView.text = child.getChildInitials()
                childNameTextView.text = child.getStudentName()
            }
        }
    }

    /**
     * ViewHolder for the button that adds a child.
     */
    inner class AddChildButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.bind<ItemAddChildBinding>(itemView)!!

        /**
         * Use to display data in binded views
         */
        fun onBindView() {
            // The lambda reads onAddChildButtonClicked on each click, so reassigning that property
            // also affects rows already bound. The listener is attached to the icon view only.
            binding.addChildIcon.setOnClickListener { onAddChildButtonClicked() }
        }
    }
}
