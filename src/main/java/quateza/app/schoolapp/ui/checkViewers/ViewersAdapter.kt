/*
 * Shows a list of FileViewer entries in a RecyclerView, one row per viewer with the name, an
 * optional type label and a viewed or not-viewed status. onCreateViewHolder inflates the row
 * layout, and the holder binds it once through data binding. onBindViewHolder reads the entry at
 * the row's position and fills that binding. setFileViewersList replaces the whole list and
 * redraws every row.
 */
package quateza.app.schoolapp.ui.checkViewers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemFileViewerBinding
import quateza.app.schoolapp.network.deserializer.FileViewer
import quateza.app.schoolapp.utils.isPresent

class ViewersAdapter(
    var viewersList: List<FileViewer>
) : RecyclerView.Adapter<ViewersAdapter.ViewerItemViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewerItemViewHolder {
        return ViewerItemViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_file_viewer, viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewerItemViewHolder, position: Int) {
        val viewer = viewersList[position]
        with(viewHolder) {
            // If the holder has no binding, the row stays as it was inflated.
            binding?.apply {
                studentName.text = viewer.studentName
                // The type label takes space only when isPresent holds; GONE removes it from the
                // row's layout entirely.
                if (viewer.type.isPresent()) {
                    viewerType.text = viewer.type
                    viewerType.visibility = View.VISIBLE
                } else {
                    viewerType.visibility = View.GONE
                }
                // The viewed flag picks a matching set of icon, text color and text, so the three
                // always agree.
                if (viewer.viewed)
                    setItemViewStatus(
                        R.drawable.viewed, ContextCompat.getColor(viewContext, R.color.viewed), R.string.viewed)
                else
                    setItemViewStatus(
                        R.drawable.not_viewed, ContextCompat.getColor(viewContext, R.color.not_viewed), R.string.not_viewed)
            }
        }
    }

    /**
     * Declared as a binding extension so it can reach the row's views directly, as in the bind
     * block.
     */
    private fun ItemFileViewerBinding.setItemViewStatus(
        statusIconResId: Int,
        statusTextColor: Int,
        statusTextResId: Int
    ) {
        viewStatusIcon.setImageResource(statusIconResId)
        viewStatusText.setTextColor(statusTextColor)
        viewStatusText.setText(statusTextResId)
    }

    override fun getItemCount(): Int {
        return viewersList.size
    }

    fun setFileViewersList(viewersList: List<FileViewer>) {
        this.viewersList = viewersList
        // Every row is rebound, because no diff between the old and new list is computed.
        notifyDataSetChanged()
    }

    class ViewerItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Bound once per holder and reused each time RecyclerView rebinds that holder to another
         * position.
         */
        val binding: ItemFileViewerBinding? = DataBindingUtil.bind(view)
        val viewContext: Context = view.context
    }
}
