/*
 * Lists the documents attached to a message that is being composed, showing each one's trimmed
 * title and a type icon. The adapter takes its list at construction and gets
 * ComposeNewMessageViewModel from ComposeNewMessageActivity, so the context must be that activity
 * or the cast throws. Tapping a row's close icon only reports that document to the view model,
 * which decides what happens next.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemNormalFileAttachmentBinding
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.ui.messages.view.composeMessage.ComposeNewMessageActivity
import quateza.app.schoolapp.ui.messages.viewModel.ComposeNewMessageViewModel
import quateza.app.schoolapp.utils.FileUtils

class NewMessageAttachmentsAdapter (
    private val context: Context,
    private var fileList: List<Document>) :
    RecyclerView.Adapter<NewMessageAttachmentsAdapter.MessageAttachmentViewHolder>(){

    private var composeNewMessageViewModel: ComposeNewMessageViewModel

    init {
        // Activity scope shares this view model with the compose screen, so close-icon events
        // reach the same state the screen uses.
        composeNewMessageViewModel = ViewModelProvider(context as ComposeNewMessageActivity).get(
            ComposeNewMessageViewModel::class.java)
    }
    override fun getItemCount(): Int {
        return fileList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageAttachmentViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_normal_file_attachment, parent, false)
        return MessageAttachmentViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: MessageAttachmentViewHolder, position: Int) {
        viewHolder.bindHomeworkAttachment(fileList[position])
    }

    /**
     * Inner, so it can use the adapter's context and view model when binding.
     */
    inner class MessageAttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ListItemNormalFileAttachmentBinding

        init {
            val binding: ListItemNormalFileAttachmentBinding? = DataBindingUtil.bind(itemView)
            // A view that is not a data-binding layout makes bind return null, and the !! throws
            // here.
            this.binding = binding!!
        }

        fun bindHomeworkAttachment(file: Document) {
            // The listener is set again on each bind so a reused holder reports the document it
            // now shows.
            binding.listItemClose.setOnClickListener {
                composeNewMessageViewModel.onFileCloseIconClicked(file)
            }
            // trim drops surrounding whitespace, and a null title leaves the text empty.
            binding.listItemFileName.text = file.title?.trim()
            binding.listItemNormalFileImageView.setImageDrawable(
                FileUtils.getFileTypeDrawable(
                    context,
                    file.type
                )
            )
        }
    }

}
