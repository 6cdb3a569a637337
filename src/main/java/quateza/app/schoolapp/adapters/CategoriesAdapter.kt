/*
 * Shows a list of categories in a RecyclerView, drawing the selected one in bold light primary
 * color with a checkmark and the others in plain primary color. At construction it checks which
 * activity hosts it and takes that screen's view model from the activity's ViewModelProvider, so
 * the adapter and the screen share one instance. A tap on a row sends that row's position to
 * whichever of the three view model fields was filled. The adapter keeps no selection state of its
 * own and only reads isSelected from the categories it was given.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemCategoryBinding
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.ui.addFiles.view.FilesAddActivity
import quateza.app.schoolapp.ui.addFiles.viewModel.FilesAddViewModel
import quateza.app.schoolapp.ui.addLibraryFile.view.LibraryFileAddActivity
import quateza.app.schoolapp.ui.editFile.view.FileEditActivity
import quateza.app.schoolapp.ui.editFile.viewModel.FileEditViewModel
import quateza.app.schoolapp.ui.editLibraryFile.view.LibraryFileEditActivity
import quateza.app.schoolapp.ui.editLibraryFile.viewModel.LibraryFileEditViewModel
import quateza.app.schoolapp.ui.filesLibraryScreen.view.LibraryFilesActivity
import quateza.app.schoolapp.ui.filesLibraryScreen.viewModel.LibraryFilesViewModel
import quateza.app.schoolapp.ui.filesScreen.view.FilesActivity
import quateza.app.schoolapp.ui.filesScreen.viewModel.FilesViewModel

/**
 * The context must be the hosting activity, not an application context, because the init block
 * matches it against activity types. categoryList is read as given and is never copied or changed
 * here.
 */
class CategoriesAdapter(val context: Context, private val categoryList: List<Category>) :
    RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

    /**
     * Init sets at most one of these three fields, and that field decides where taps go.
     * LibraryFilesViewModel and LibraryFileEditViewModel are stored in fields typed FilesViewModel
     * and FileEditViewModel, which compiles only because each is a subtype of that type.
     */
    private var filesViewModel: FilesViewModel? = null
    private var filesAddViewModel: FilesAddViewModel? = null
    private var fileEditViewModel: FileEditViewModel? = null

    /**
     * Each library activity is tested before its general counterpart, so if one extends the other,
     * the library screen still gets its own view model. When the context matches none of the six
     * activities, all fields stay null and row taps do nothing.
     */
    init {
        // Use the view model belonging to the hosting screen
        if (context is LibraryFilesActivity) {
            filesViewModel =
                ViewModelProvider(context).get(LibraryFilesViewModel::class.java)
        } else if (context is FilesActivity) {
            filesViewModel =
                ViewModelProvider(context).get(FilesViewModel::class.java)
        } else if (context is LibraryFileAddActivity) {
            filesAddViewModel =
                ViewModelProvider(context).get(FilesAddViewModel::class.java)
        } else if (context is FilesAddActivity) {
            filesAddViewModel =
                ViewModelProvider(context).get(FilesAddViewModel::class.java)
        } else if (context is LibraryFileEditActivity) {
            fileEditViewModel =
                ViewModelProvider(context).get(LibraryFileEditViewModel::class.java)
        } else if (context is FileEditActivity) {
            fileEditViewModel =
                ViewModelProvider(context).get(FileEditViewModel::class.java)
        }
    }

    class CategoryViewHolder(viewItem: View?) : RecyclerView.ViewHolder(viewItem!!) {
        var binding: ListItemCategoryBinding? = DataBindingUtil.bind(viewItem!!)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categoryList[position]
        holder.binding?.listItemCategoryName?.text = category.name

        // Both branches set the color, the typeface and the checkmark visibility because holders
        // are recycled. If a branch left one of these out, a reused row could keep the look of the
        // category it showed before.
        if (category.isSelected) {

            holder.binding?.listItemCategoryName?.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorPrimaryLight
                )
            )
            holder.binding?.listItemCategoryName?.typeface = Typeface.DEFAULT_BOLD
            holder.binding?.listItemCategoryNameChosenImage?.visibility = View.VISIBLE

        } else {

            holder.binding?.listItemCategoryName?.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorPrimary
                )
            )
            holder.binding?.listItemCategoryName?.typeface = Typeface.DEFAULT
            holder.binding?.listItemCategoryNameChosenImage?.visibility = View.GONE

        }

        // The fields are tried in the same order as in init, and the position passed is the one
        // this row was bound with.
        holder.itemView.setOnClickListener {

            if (filesViewModel != null) {
                filesViewModel?.onSubjectCategoryChanged(position)
            } else if (filesAddViewModel != null) {
                filesAddViewModel?.onSubjectCategoryChanged(position)
            } else if (fileEditViewModel != null) {
                fileEditViewModel?.onSubjectCategoryChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }
}
