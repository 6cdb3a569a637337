/*
 * A RecyclerView adapter that shows classrooms as rows the user can toggle. Each row is styled as
 * selected or unselected by checking its id against selectedClassroomsId when it is bound. A tap
 * only passes that row's classroom to selectClassroom. The adapter never edits the set itself, so
 * the caller must update selectedClassroomsId and notify the adapter before a row's styling
 * changes.
 */
package quateza.app.schoolapp.ui.addFiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemClassroomBinding
import quateza.app.schoolapp.network.models.files.SubjectClassroom

/**
 * selectedClassroomsId is read on every bind, so changes to it take effect when rows are next
 * rebound.
 */
class ClassroomsAdapter(
    var selectedClassroomsId: MutableSet<Int>,
    private var classroomsList: List<SubjectClassroom>,
    val selectClassroom: (SubjectClassroom) -> Unit): RecyclerView.Adapter<ClassroomsAdapter.ClassroomViewHolder>() {

    override fun getItemCount(): Int = classroomsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassroomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_classroom, parent, false)
        return ClassroomViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClassroomViewHolder, position: Int) {
        val classroom = classroomsList[position]
        holder.binding.classroomName.text = classroom.name
        val context = holder.binding.root.context

        // Selection is matched by id, not by object. For example, a classroom with id 5 and a set
        // of {5, 8} gives the selected colours and the check icon.
        if(selectedClassroomsId.contains(classroom.id)){
            holder.binding.apply {
                classroomName.setTextColor(ContextCompat.getColor(context, R.color.classroom_selected_text_color))
                // mutate() gives this row its own copy of the background drawable's state, so a
                // tint here does not show up on other rows.
                classroomItemContainer.background.mutate().setTint(ContextCompat.getColor(context, R.color.classroom_selected_background))
                classroomIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
                // The tint goes on after setImageDrawable so that it acts on the drawable just
                // set.
                classroomIcon.drawable.setTint(ContextCompat.getColor(context, R.color.classroom_selected_text_color))
            }
        }else {
            holder.binding.apply {
                // Both branches set the text colour, background and icon, because a recycled
                // holder still carries the styling of the row it last showed.
                classroomName.setTextColor(ContextCompat.getColor(context, R.color.classroom_unselected_text_color))
                classroomItemContainer.background.mutate().setTint(ContextCompat.getColor(context, R.color.classroom_unselected_background))
                classroomIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add_white))
                classroomIcon.drawable.setTint(ContextCompat.getColor(context, R.color.classroom_unselected_text_color))
            }
        }

        // The listener is set again on each bind so it captures this position's classroom rather
        // than the one the holder first showed.
        holder.itemView.setOnClickListener {
            selectClassroom.invoke(classroom)
        }

    }

    inner class ClassroomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind returns null when the layout is not a data-binding layout, and the
         * !! then throws at holder creation.
         */
        var binding: ItemClassroomBinding = (DataBindingUtil.bind(itemView) as ItemClassroomBinding?)!!
    }
}
