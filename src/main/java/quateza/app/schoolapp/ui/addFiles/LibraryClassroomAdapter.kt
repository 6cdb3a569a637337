/*
 * A read-only adapter that shows a list of classroom names as plain text rows, with no selection
 * or click handling. LibraryFilesAdapter builds a new one for each document row from that
 * document's classroomNames.
 */
package quateza.app.schoolapp.ui.addFiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemLibraryClassroomBinding

class LibraryClassroomAdapter( private var classroomsList: List<String> ):
    RecyclerView.Adapter<LibraryClassroomAdapter.LibraryClassroomViewHolder>(){
    override fun getItemCount(): Int = classroomsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryClassroomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_library_classroom, parent, false)
        return LibraryClassroomViewHolder(view)
    }

    override fun onBindViewHolder(holder: LibraryClassroomViewHolder, position: Int) {
        // The list is set only in the constructor, so a position always indexes the names this
        // adapter was built with.
        val classroomName = classroomsList[position]
        holder.binding.classroomName.text = classroomName
    }

    inner class LibraryClassroomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ItemLibraryClassroomBinding =
            (DataBindingUtil.bind(itemView) as ItemLibraryClassroomBinding?)!!
    }


}
