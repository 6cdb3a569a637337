/*
 * Shows the documents attached to a file form as a RecyclerView list, with a different row layout
 * for each attachment kind. The hosting activity decides which form view model the adapter reads.
 * That view model's current fileType then picks one row kind for every position at once. Each
 * holder fills its row from a Document and passes close and edit taps to that same view model, so
 * nothing is changed in the adapter itself.
 */
package quateza.app.schoolapp.adapters.files

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemFileAttachmentBinding
import quateza.app.schoolapp.databinding.ListItemLinkFileAttachmentBinding
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.ui.addFiles.view.FilesAddActivity
import quateza.app.schoolapp.ui.addFiles.viewModel.BaseFileFormViewModel
import quateza.app.schoolapp.ui.addFiles.viewModel.FilesAddViewModel
import quateza.app.schoolapp.ui.addLibraryFile.view.LibraryFileAddActivity
import quateza.app.schoolapp.ui.editFile.view.FileEditActivity
import quateza.app.schoolapp.ui.editFile.viewModel.FileEditViewModel
import quateza.app.schoolapp.ui.editLibraryFile.view.LibraryFileEditActivity
import quateza.app.schoolapp.ui.editLibraryFile.viewModel.LibraryFileEditViewModel
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.FileUtils

class AttachmentNewFilesAdapter(
    private val context: Context,
    private var documentList: List<Document>
) :
    RecyclerView.Adapter<AttachmentNewFilesAdapter.BaseNewFileAttachmentViewHolder>() {

    /**
     * ViewModelProvider with the activity as owner hands back the activity's own instance of that
     * view-model class, so clicks reach the form the screen shows. LibraryFileAddActivity
     * deliberately shares FilesAddViewModel. Any other context leaves this null, so clicks do
     * nothing and every row becomes a library row.
     */
    var viewModel: BaseFileFormViewModel? = when {
        context is LibraryFileAddActivity -> {
            ViewModelProvider(context).get(FilesAddViewModel::class.java)
        }
        context is FilesAddActivity -> {
            ViewModelProvider(context).get(FilesAddViewModel::class.java)
        }
        context is LibraryFileEditActivity -> {
            ViewModelProvider(context).get(LibraryFileEditViewModel::class.java)
        }
        context is FileEditActivity -> {
            ViewModelProvider(context).get(FileEditViewModel::class.java)
        }
        else -> {
            null
        }
    }

    override fun getItemCount() = documentList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseNewFileAttachmentViewHolder {
        return when (viewType) {
            NORMAL_FILE -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_file_attachment, parent, false)
                NormalFileAttachmentViewHolder(view)
            }
            LINK_FILE -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_link_file_attachment, parent, false)
                LinkFileAttachmentViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_file_attachment, parent, false)
                LibraryFileAttachmentViewHolder(view)
            }
        }
    }

    /**
     * The position is ignored: the type comes only from the view model's fileType. For example,
     * with fileType LINK every row is LINK_FILE. A null view model or an unmatched type gives
     * LIBRARY_FILE.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewModel?.fileType?.value) {
            Constants.AddFileType.FILE -> {
                NORMAL_FILE
            }
            Constants.AddFileType.LINK -> {
                LINK_FILE
            }
            else -> {
                LIBRARY_FILE
            }
        }
    }

    /**
     * Each holder class maps to one view type, so exactly one branch runs for a given holder.
     */
    override fun onBindViewHolder(holder: BaseNewFileAttachmentViewHolder, position: Int) {
        if (holder is NormalFileAttachmentViewHolder) {
            holder.bindNormalFileAttachment(documentList[position])
        } else if (holder is LinkFileAttachmentViewHolder) {
            holder.bindLinkFileAttachment(documentList[position])
        } else if (holder is LibraryFileAttachmentViewHolder) {
            holder.bindLibraryFileAttachment(documentList[position])
        }
    }

    open class BaseNewFileAttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Reuses the plain file layout but hides the edit button, so library rows can only be removed.
     */
    inner class LibraryFileAttachmentViewHolder(itemView: View) :
        BaseNewFileAttachmentViewHolder(itemView) {
        /**
         * The !! throws if the inflated layout is not a data-binding layout. The cast must match
         * the layout chosen in onCreateViewHolder.
         */
        var binding: ListItemFileAttachmentBinding =
            DataBindingUtil.bind<ViewDataBinding>(itemView)!! as ListItemFileAttachmentBinding

        fun bindLibraryFileAttachment(document: Document) {
            binding.listItemEdit.visibility = View.GONE
            binding.listItemClose.setOnClickListener {
                viewModel?.onFileCloseIconClicked(document)
            }
            // A null title leaves the text null rather than failing.
            binding.listItemFileName.text = document.title?.trim()

            binding.listItemNormalFileImageView.setImageDrawable(
                FileUtils.getFileTypeDrawable(
                    context, document.type
                )
            )
        }
    }

    inner class NormalFileAttachmentViewHolder(itemView: View) :
        BaseNewFileAttachmentViewHolder(itemView) {
        var binding: ListItemFileAttachmentBinding =
            DataBindingUtil.bind<ViewDataBinding>(itemView)!! as ListItemFileAttachmentBinding

        fun bindNormalFileAttachment(document: Document) {
            // The close button shows only in the add form when isFileSharing is false. In the edit
            // forms, or while sharing, it is gone.
            binding.listItemClose.visibility =
                    if(viewModel is FilesAddViewModel) getFilesAddViewModelVisibility() else View.GONE
            binding.listItemEdit.setOnClickListener {
                // Setting the LiveData value asks whoever observes it to open the rename sheet for
                // this document. The write must happen on the main thread, which a click listener
                // satisfies.
                viewModel?.showEditFileNameBottomSheet?.value = (document)
            }
            binding.listItemClose.setOnClickListener {
                viewModel?.onFileCloseIconClicked(document)
            }
            binding.listItemFileName.text = document.title?.trim()

            binding.listItemNormalFileImageView.setImageDrawable(
                FileUtils.getFileTypeDrawable(
                    context, document.type
                )
            )
        }

        private fun getFilesAddViewModelVisibility(): Int {
            // This is only called after the `is FilesAddViewModel` check above, so the cast holds.
            return if((viewModel as FilesAddViewModel).isFileSharing) View.GONE else View.VISIBLE
        }
    }

    inner class LinkFileAttachmentViewHolder(itemView: View) :
        BaseNewFileAttachmentViewHolder(itemView) {
        var binding: ListItemLinkFileAttachmentBinding =
            DataBindingUtil.bind<ViewDataBinding>(itemView)!! as ListItemLinkFileAttachmentBinding

        /**
         * Link rows show only the title and a close button, with no file-type icon.
         */
        fun bindLinkFileAttachment(document: Document) {
            binding.listItemClose.setOnClickListener {
                viewModel?.onFileCloseIconClicked(document)
            }
            binding.listItemFileName.text = document.title?.trim()
        }
    }

    /**
     * These are the view-type ids returned by getItemViewType. Any value other than 1 or 2 falls
     * through to the library row in onCreateViewHolder.
     */
    companion object {
        private const val NORMAL_FILE = 1
        private const val LINK_FILE = 2
        private const val LIBRARY_FILE = 3
    }
}
