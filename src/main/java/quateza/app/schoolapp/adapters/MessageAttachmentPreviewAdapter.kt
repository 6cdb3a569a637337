/*
 * Shows a message thread's attachments as two row kinds, chosen per item by its isLink flag: file
 * rows with name, type icon and download spinner, and link rows with a fixed label.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row and wires its click. File clicks go to the caller's callbacks;
 * link clicks notify the activity-scoped MessageThreadsViewModel and then open the link.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemHomeworkAttachmentBinding
import quateza.app.schoolapp.databinding.ListItemMessageThreadLinkBinding
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.ui.messageThread.viewModel.MessageThreadsViewModel
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.openExternalViewableApp

class MessageAttachmentPreviewAdapter(
    context: Context,
    private var messageThreadPosition: Int,
    private val attachmentList: List<Attachment>,
    private val onAttachmentClicked: ((Attachment, Int) -> Unit)?,
    private val onVideoClicked: ((Attachment) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The context must be a FragmentActivity or this cast throws; scoping to the activity gives
     * every user in that activity the same view model instance.
     */
    private val viewModel =
        ViewModelProvider(context as FragmentActivity)[MessageThreadsViewModel::class.java]


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == ATTACHMENT_TYPE) {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_homework_attachment, viewGroup, false)
        AttachmentViewHolder(view)
    } else {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_message_thread_link, viewGroup, false)
        LinkViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val attachment = attachmentList[position]

        if (viewHolder is AttachmentViewHolder) {
            viewHolder.bindAttachment(attachment)
            viewHolder.itemView.setOnClickListener {
                // Any type string containing "video", such as "video/mp4", goes to onVideoClicked;
                // others report the attachment with the thread position given at construction. A
                // null callback makes the click do nothing.
                if (attachment.attachmentType.contains("video")) onVideoClicked?.invoke(attachment)
                else onAttachmentClicked?.invoke(attachment, messageThreadPosition)
            }
        } else if (viewHolder is LinkViewHolder) {
            viewHolder.bindLink()
            // Arabic is right-to-left, so the link icon is aligned to the end
            viewHolder.binding.icLink.scaleType =
                if (SharedPreferencesManager.getInstance().language == "ar")
                    ImageView.ScaleType.FIT_END
                else
                    ImageView.ScaleType.FIT_START
            viewHolder.itemView.setOnClickListener {
                // The view model is notified before the attachment name is passed on as the link,
                // together with the unsupported-format string.
                viewModel.onMessageLinkClicked()
                viewHolder.itemView.context.openExternalViewableApp(
                    attachment.attachmentName,
                    viewHolder.itemView.context.getString(R.string.file_format_not_supported)
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an item with isLink true gets type 2 and a LinkViewHolder, and every other
        // item gets type 1.
        return if (attachmentList[position].isLink) LINK_TYPE else ATTACHMENT_TYPE
    }

    override fun getItemCount(): Int {
        return attachmentList.size
    }

    companion object {
        private const val ATTACHMENT_TYPE = 1
        private const val LINK_TYPE = 2
    }

    class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * bind returns null when the layout has no data binding, and the !! then throws while the
         * holder is created.
         */
        var binding: ListItemHomeworkAttachmentBinding = DataBindingUtil.bind(itemView)!!

        fun bindAttachment(attachment: Attachment) {
            binding.textViewAttachmentName.text = attachment.attachmentName
            binding.progressBarAttachmentDownloading.visibility =
                if (attachment.downloading) View.VISIBLE else View.INVISIBLE
            binding.icAttachment.setImageDrawable(
                FileUtils.getFileTypeDrawable(
                    itemView.context,
                    FileUtils.getFileAttachmentType(attachment.attachmentType)
                )
            )
        }
    }

    class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ListItemMessageThreadLinkBinding = DataBindingUtil.bind(itemView)!!

        fun bindLink() {
            // Every link row shows the same label, and the link itself is not displayed.
            binding.textViewAttachmentName.text =
                binding.textViewAttachmentName.context.getString(R.string.go_to_link)
        }
    }
}
