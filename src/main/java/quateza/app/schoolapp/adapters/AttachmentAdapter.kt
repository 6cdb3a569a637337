/*
 * Shows one message's attachments as rows and decides what a tap does based on the kind of
 * attachment. Links open in an external app. Items whose type contains "video" start
 * VideoPlayerActivity with the host prefixed to the url. Other files go through a storage
 * permission check, then the tap is handed to the shared MessagesViewModel. The context must be an
 * AppCompatActivity, and for file taps a BaseActivity, because both are cast directly. File rows
 * are identified by the inbox message position paired with the attachment's adapter position.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ListItemMessagesInboxAttachmentBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.ui.filesScreen.view.VideoPlayerActivity
import quateza.app.schoolapp.ui.messages.viewModel.MessagesViewModel
import quateza.app.schoolapp.utils.StoragePermission
import quateza.app.schoolapp.utils.openExternalViewableApp

class AttachmentAdapter(
    val context: Context,
    private var messagesInboxPosition: Int,
    private var attachmentList: MutableList<Attachment>
) : RecyclerView.Adapter<AttachmentAdapter.InboxAttachmentViewHolder>() {
    /**
     * Scoped to the hosting activity, so this adapter talks to the same MessagesViewModel instance
     * as the screen that created it.
     */
    private var viewModel: MessagesViewModel =
        ViewModelProvider(context as AppCompatActivity).get(
            MessagesViewModel::class.java
        )

    companion object {
        const val VIDEO_TEXT = "video"
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InboxAttachmentViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_messages_inbox_attachment, viewGroup, false)
        return InboxAttachmentViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: InboxAttachmentViewHolder, position: Int) {
        val attachment = attachmentList[position]

        // Branch order matters: an attachment flagged as a link takes the link branch even if its
        // type also mentions video.
        if (attachment.isLink) {
            viewHolder.binding.textViewAttachmentName.text = context.resources.getString(R.string.go_to_link)
            viewHolder.binding.icAttachment.setImageResource(R.drawable.ic_attachment_link_icn)
        } else if (attachment.attachmentType.contains(VIDEO_TEXT).orFalse()) {
            viewHolder.binding.textViewAttachmentName.text = attachment.attachmentName
        } else {
            viewHolder.binding.textViewAttachmentName.text = attachment.attachmentName
            // INVISIBLE rather than GONE keeps the bar's space reserved, so the row layout does
            // not shift when downloading toggles.
            if (attachment.downloading) {
                viewHolder.binding.progressBarAttachmentDownloading.visibility = View.VISIBLE
            } else {
                viewHolder.binding.progressBarAttachmentDownloading.visibility = View.INVISIBLE
            }
        }
        viewHolder.setViewOnClickListener(attachment)
    }

    override fun getItemCount(): Int {
        return attachmentList.size
    }

    inner class InboxAttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind returns null for a view that is not a binding layout, so the !!
         * makes a layout mismatch throw when the holder is created.
         */
        var binding: ListItemMessagesInboxAttachmentBinding = DataBindingUtil.bind(itemView)!!
        fun setViewOnClickListener(attachment: Attachment) {


            if (attachment.isLink) {
                itemView.setOnClickListener {
                    // For links, attachmentName is the value passed as the target to open, and the
                    // format-not-supported text is the second argument.
                    context.openExternalViewableApp(
                        attachment.attachmentName,
                        context.getString(R.string.file_format_not_supported)
                    )
                }
            } else if (attachment.attachmentType.contains("video").orFalse()) {
                itemView.setOnClickListener {
                    val videoPlayerIntent = Intent(context.applicationContext, VideoPlayerActivity::class.java)
                    videoPlayerIntent.putExtra("file_url", RetrofitClient.BASE_HOST + attachment.url)
                    videoPlayerIntent.putExtra("file_name", attachment.attachmentName)
                    context.startActivity(videoPlayerIntent)
                }
            } else {
                itemView.setOnClickListener {
                    // The list holds two entries, the message position then the attachment
                    // position. For example, the third attachment of the first message gives [0,
                    // 2]. adapterPosition is read at click time, so it reflects the row's current
                    // place.
                    val messageAndAttachmentPositions: ArrayList<Int> = ArrayList()
                    messageAndAttachmentPositions.add(messagesInboxPosition)
                    messageAndAttachmentPositions.add(adapterPosition)

                    object : StoragePermission() {
                        override val activity: BaseActivity = context as BaseActivity

                        override fun onPermissionEnabled() {
                            viewModel.onMessageAttachmentClicked(messageAndAttachmentPositions)
                        }

                        override fun onPermissionNeeded(permissions: Array<String>) {
                            // The positions are stored before the permission request goes out, so
                            // the view model keeps track of which attachment was tapped while the
                            // request is pending.
                            viewModel.setLastMessageAndAttachmentPosition(messageAndAttachmentPositions)
                            super.onPermissionNeeded(permissions)
                        }
                    }.checkStoragePermission(BaseActivity.storagePermissionOnly)


                }
            }
        }
    }
}
