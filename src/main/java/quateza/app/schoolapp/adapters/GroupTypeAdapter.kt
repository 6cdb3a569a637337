/*
 * Shows a list of subjects as cards in a RecyclerView, with the selected one drawn in selected
 * colours. A tap clears the first subject already marked selected and marks the tapped one. It
 * then asks a GroupsViewModel, shared across the host activity, to load groups for that subject.
 * setSubjectList replaces the data and redraws every row.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemFilesTypeBinding
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.ui.groupsScreen.viewModel.GroupsViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger

class GroupTypeAdapter(private val context: Context) : RecyclerView.Adapter<GroupTypeAdapter.GroupTypeViewHolder>(){

    private var groupTypesList: List<Subject> = ArrayList()

    /**
     * Scoped to the activity, so other screens of that activity get the same instance; a context
     * that is not a FragmentActivity makes this cast throw.
     */
    private val viewModel: GroupsViewModel =
        ViewModelProviders.of(context as FragmentActivity).get(GroupsViewModel::class.java)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GroupTypeViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_files_type, viewGroup, false)
        return GroupTypeViewHolder(rootView)
    }

    override fun onBindViewHolder(typeViewHolder: GroupTypeViewHolder, position: Int) {

        val groupType = groupTypesList[position]
        val name = groupTypesList[position].subjectName

        typeViewHolder.binding?.itemFilesTypeTv?.text = name

        // Both colours are set in each branch because recycled views otherwise keep the previous
        // row's colours.
        if (groupType.isSelected) {
            typeViewHolder.binding!!.itemFilesTypeContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tab_cardView_background_selected))
            typeViewHolder.binding!!.itemFilesTypeTv.setTextColor(ContextCompat.getColor(context, R.color.tab_cardView_text_selected))
        } else {
            typeViewHolder.binding!!.itemFilesTypeTv.setTextColor(ContextCompat.getColor(context, R.color.tab_cardView_text_unselected))
            typeViewHolder.binding!!.itemFilesTypeContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tab_cardView_background_unselected))
        }

        // The listener is replaced on every bind; it captures this bind's subject for loading, but
        // marks selection by the holder's position at click time.
        typeViewHolder.itemView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Groups.Action.subjectListItem)

                // Deselect the previously selected subject, then select the clicked one
                for (i in 0 until groupTypesList.size){
                    // The break stops after the first match, e.g. with subject 1 selected and
                    // subject 3 tapped, only row 1 is cleared and redrawn.
                    if (groupTypesList[i].isSelected){
                        groupTypesList[i].isSelected = false
                        notifyItemChanged(i)
                        break
                    }
                }
                groupTypesList[typeViewHolder.adapterPosition].isSelected = true
                notifyItemChanged(typeViewHolder.adapterPosition)

                viewModel.loadGroupsBySubject(groupType)
            }

        })
    }

    override fun getItemCount(): Int {
        return groupTypesList.size
    }

    fun setSubjectList(fileTypes: List<Subject>) {
        // The list is kept by reference, so taps change isSelected on the caller's Subject
        // objects.
        groupTypesList = fileTypes
        notifyDataSetChanged()
    }

    inner class GroupTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Nullable here, yet onBindViewHolder dereferences it with !!, so the layout must be a
         * data-binding layout.
         */
        var binding: ItemFilesTypeBinding? = DataBindingUtil.bind(itemView)
    }

}
