/*
 * Shows a message thread as a RecyclerView list, with each row laid out either as the user's own
 * message or as someone else's. The owner passes in the list through setMessageThreadList.
 * getItemViewType then picks a type for each row, and onCreateViewHolder turns that type into one
 * of two holders. Each holder's bindViews fills in the HTML message text, the text direction, the
 * date and a nested attachment preview list. The two attachment callbacks given to the constructor
 * are passed straight on to every nested MessageAttachmentPreviewAdapter.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemMessageThreadMeBinding
import quateza.app.schoolapp.databinding.ListItemMessageThreadOtherBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.network.models.MessageInbox
import quateza.app.schoolapp.network.models.MessagesSent
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.StringUtils

/**
 * isInboxTab decides which layout a row gets, and it also decides whether the other-layout rows
 * show the short and full names.
 */
class MessageThreadAdapter(
    private val context: Context,
    private val isInboxTab: Boolean,
    private val onAttachmentClicked: ((attachment: Attachment, type:Int) -> Unit)? = null,
    private val onVideoClicked: ((attachment: Attachment) -> Unit)? = null
) :
    RecyclerView.Adapter<MessageThreadAdapter.BaseMessageThreadViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setMessageThreadList is called. The list passed in
     * is stored as it is, not copied.
     */
    private var baseMessageList: List<BaseMessage> = ArrayList()

    companion object {
        // ME_TYPE and OTHER_TYPE are only compared with each other inside this adapter, so any two
        // different values would work.
        private const val ME_TYPE = 1
        private const val OTHER_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageThreadViewHolder {
        // Both conditions must hold. A message with sentByMe true on a non-inbox tab still gets
        // the other layout, because isInboxTab is false there.
        return if (viewType == ME_TYPE && isInboxTab) {
            MessageThreadMeViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.list_item_message_thread_me, parent, false)
            )
        } else {
            MessageThreadOtherViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.list_item_message_thread_other, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Reads the sentByMe flag through orFalse. Only a true result gives ME_TYPE; any other
        // result gives OTHER_TYPE.
        return if (baseMessageList[position].sentByMe.orFalse()) ME_TYPE else OTHER_TYPE
    }

    override fun onBindViewHolder(holder: BaseMessageThreadViewHolder, messageThreadPosition: Int) {
        val messageThread = baseMessageList[messageThreadPosition]

        // The holder's class, not the view type, decides which bindViews runs. Both holders
        // receive the same message and position.
        if(holder is MessageThreadOtherViewHolder) {
            val messageListViewHolder = holder
            messageListViewHolder.bindViews(messageThread,messageThreadPosition)
        } else if(holder is MessageThreadMeViewHolder) {
            val messageListViewHolder = holder
            messageListViewHolder.bindViews(messageThread,messageThreadPosition)
        }
    }

    override fun getItemCount(): Int {
        return baseMessageList.size
    }

    fun setMessageThreadList(messageList: List<BaseMessage>) {
        this.baseMessageList = messageList
        // The whole list is swapped, so every visible row is rebound without any per-item change
        // tracking.
        notifyDataSetChanged()
    }

    private fun changeMessageContainerVisibility(
        container: ConstraintLayout?,
        message: String?
    ) {
        // A null or empty message hides the bubble. A message containing only whitespace is not
        // empty, so its bubble stays visible.
        container?.visibility = if (!message.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    open class BaseMessageThreadViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        protected fun getMessageHtmlFormat(message: String?): Spanned {
            // Turns the HTML markup in the message into styled text for the TextView.
            return Html.fromHtml(message)
        }
    }

    inner class MessageThreadOtherViewHolder(view: View) : BaseMessageThreadViewHolder(view) {
        val binding = DataBindingUtil.bind<ListItemMessageThreadOtherBinding>(view)

        fun bindViews(baseMessage: BaseMessage, messageThreadPosition: Int) {
            // Inbox rows name the author and show endSpaceContainer. Sent rows name the recipient
            // and hide it.
            if(baseMessage is MessageInbox) {
                binding?.usernameTextView?.text = baseMessage.shortName
                binding?.fullNameTextView?.text = baseMessage.authorName
                binding?.endSpaceContainer?.visibility = View.VISIBLE
            } else if(baseMessage is MessagesSent) {
                // Sent
                binding?.usernameTextView?.text = baseMessage.shortName
                binding?.fullNameTextView?.text = baseMessage.sentToName
                binding?.endSpaceContainer?.visibility = View.GONE
            }

            // Classroom and group messages show the icon and hide the username. Any other sending
            // type hides the icon and shows the username.
            when (baseMessage.sendingToType) {
                BaseMessage.SendingToType.CLASSROOM, BaseMessage.SendingToType.GROUP -> displayMessageIcon()
                else -> hideMessageIcon()
            }
            binding?.messageContainer?.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.rounded_corner_gray)

            // Handle display names for inbox and sent tabs
            binding?.usernameTextView?.visibility = if (isInboxTab) View.VISIBLE else View.GONE
            // These two assignments run after the icon helpers, so the final visibility of
            // usernameTextView follows isInboxTab, not the sending type.
            binding?.fullNameTextView?.visibility = if (isInboxTab) View.VISIBLE else View.GONE

            changeMessageContainerVisibility(binding?.messageContainer, baseMessage.message)

            // Get message
            val message = getMessageHtmlFormat(baseMessage.message).trim()
            // Change content text layout direction if text is mostly Arabic characters
            val arabicCharsDominantText = if (StringUtils.isArabicCharsDominantText(message.toString())) 1 else 0
            // 1 is View.LAYOUT_DIRECTION_RTL and 0 is View.LAYOUT_DIRECTION_LTR. Mostly Arabic
            // text is therefore laid out right to left.
            binding?.contentTextView?.layoutDirection = arabicCharsDominantText

            // Text
            binding?.contentTextView?.text = message

            binding?.dateTextView?.text =
                DateUtils.getDateFormatMessageItem(baseMessage.dateTime, context.getString(R.string.message_date_format))

            bindAttachmentsView(baseMessage,messageThreadPosition)
        }

        private fun bindAttachmentsView(baseMessage: BaseMessage,messageThreadPosition:Int){
            // Builds a new preview adapter on every bind. It carries this row's position and the
            // outer click callbacks. When the list is null, no adapter is set.
            baseMessage.attachmentList?.let {
                // Populate attachments list
                val messageThreadAdapter = MessageAttachmentPreviewAdapter(
                    context = context,
                    messageThreadPosition = messageThreadPosition,attachmentList = it as MutableList<Attachment>,
                    onAttachmentClicked = onAttachmentClicked,
                    onVideoClicked = onVideoClicked)
                binding?.attachmentsRecyclerView?.adapter = messageThreadAdapter
            }
            // Update attachments list visibility
            binding?.attachmentsRecyclerView?.visibility =
                if ((baseMessage.attachmentList != null && baseMessage.attachmentList!!.isNotEmpty()).orFalse()) View.VISIBLE else View.GONE
        }

        private fun hideMessageIcon() {
            binding?.iconImageView?.visibility = View.GONE
            // Restores the username that displayMessageIcon may have hidden earlier on this
            // recycled row.
            binding?.usernameTextView?.visibility = View.VISIBLE
        }

        private fun displayMessageIcon() {
            binding?.iconImageView?.visibility = View.VISIBLE
            binding?.iconImageView?.setImageResource(R.drawable.ic_parents_message)
            // Hides the username so the group or classroom icon stands in its place.
            binding?.usernameTextView?.visibility = View.GONE
        }
    }

    inner class MessageThreadMeViewHolder(view: View) : BaseMessageThreadViewHolder(view) {
        val binding = DataBindingUtil.bind<ListItemMessageThreadMeBinding>(view)

        /**
         * Own-message rows show no names and no icon. They only fill in the bubble, the text, the
         * direction, the date and the attachments.
         */
        fun bindViews(baseMessage: BaseMessage, messageThreadPosition:Int) {
            changeMessageContainerVisibility(binding?.messageContentContainer, baseMessage.message)
            binding?.messageContentContainer?.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.rounded_corner_gray)

            // Get message
            val message = getMessageHtmlFormat(baseMessage.message).trim()
            // Change content text layout direction if text is mostly Arabic characters
            val arabicCharsDominantText = if (StringUtils.isArabicCharsDominantText(message.toString())) 1 else 0

            // Text
            binding?.contentTextView?.text = message
            // Uses the same 1 (right to left) or 0 (left to right) direction values as the other
            // holder.
            binding?.contentTextView?.layoutDirection = arabicCharsDominantText

            binding?.dateTextView?.text =
                DateUtils.getDateFormatMessageItem(baseMessage.dateTime,context.getString(R.string.message_date_format))

            // Populate attachments list
            if(baseMessage.attachmentList!=null){
                val messageThreadAdapter = MessageAttachmentPreviewAdapter(
                    context = context,
                    messageThreadPosition = messageThreadPosition,attachmentList = baseMessage.attachmentList as MutableList<Attachment>,
                    onAttachmentClicked = onAttachmentClicked,
                    onVideoClicked = onVideoClicked
                )
                binding?.attachmentsRecyclerView?.adapter = messageThreadAdapter
            }

            // Update attachments list visibility
            binding?.attachmentsRecyclerView?.visibility =
                if ((baseMessage.attachmentList != null && baseMessage.attachmentList!!.isNotEmpty()).orFalse()) View.VISIBLE else View.GONE
        }

    }
}
