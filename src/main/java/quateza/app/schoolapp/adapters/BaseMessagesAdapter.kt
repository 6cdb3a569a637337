/*
 * RecyclerView adapter that shows one list of BaseMessage items either as inbox messages or as
 * notifications, depending on the isMessageType flag given at construction. getItemViewType
 * returns the same type for every row, so onCreateViewHolder inflates one of two layouts and
 * onBindViewHolder picks a bind path by holder class, casting each item to MessageInbox or
 * Notification. Row clicks go to a ViewModel scoped to the host activity and looked up in init.
 * Callers fill the adapter through setMessageList or setNotificationList, and the item classes in
 * that list must match the flag or the cast fails.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemMessagesInboxBinding
import quateza.app.schoolapp.databinding.ItemNotificationMessageBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.network.models.MessageInbox
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.network.models.notification.Notification
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.messages.viewModel.MessagesViewModel
import quateza.app.schoolapp.ui.notifications.view.NotificationListActivity
import quateza.app.schoolapp.ui.notifications.viewModel.NotificationListViewModel
import quateza.app.schoolapp.utils.DateUtils

class BaseMessagesAdapter(
    private val context: Context,
    private val isMessageType: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var messagesViewModel: MessagesViewModel? = null
    private var notificationViewModel: NotificationListViewModel? = null
    var binding: ItemMessagesInboxBinding? = null

    /**
     * The ViewModel is chosen by the runtime type of the context, so it is the same instance the
     * host activity uses. With any other context both stay null, and the safe calls in the click
     * listeners do nothing.
     */
    init {
        if (context is MainActivity) {
            messagesViewModel = ViewModelProvider(context as FragmentActivity).get(MessagesViewModel::class.java)
        } else if (context is NotificationListActivity) {
            notificationViewModel = ViewModelProvider(context as FragmentActivity).get(NotificationListViewModel::class.java)
        }
    }

    /**
     * Starts empty, so getItemCount reports 0 until one of the setters runs.
     */
    private var baseMessageList: List<BaseMessage> = ArrayList()

    @NonNull
    override fun onCreateViewHolder(@NonNull viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)
        // Any view type other than MESSAGE_TYPE falls through to the notification layout.
        if (viewType == MESSAGE_TYPE) {
            val view = inflater.inflate(R.layout.item_messages_inbox, viewGroup, false)
            viewHolder = MessageViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_notification_message, viewGroup, false)
            viewHolder = NotificationViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(@NonNull viewHolder: RecyclerView.ViewHolder, position: Int) {
        val messageBase = baseMessageList[position]
        // An item whose class does not match the holder throws ClassCastException here. For
        // example, a MessageInbox in the list while isMessageType is false makes a
        // NotificationViewHolder, and the Notification cast fails.
        if (viewHolder is NotificationViewHolder) {
            bindNotification(messageBase as Notification, viewHolder, position)
        } else if (viewHolder is MessageViewHolder) {
            bindMessageInbox(messageBase as MessageInbox, viewHolder, position)
        }
    }

    private fun bindNotification(notification: Notification, viewHolder: NotificationViewHolder, position: Int) {
        // The position is captured when the row is bound. Both setters refresh every row, so the
        // captured index stays in step with the list.
        viewHolder.itemView.setOnClickListener {
            notificationViewModel?.onNotificationItemClicked(position)
        }
        val message = notification.message
        viewHolder.iconImage.setImageResource(R.drawable.ic_notification)
        viewHolder.titleName.visibility = View.GONE
        viewHolder.textMessage.text = message
        val publishDate = notification.dateTime
        val messageDateFormat = context.getString(R.string.message_date_format)
        val formattedDate = DateUtils.getDateFormatMessageItem(publishDate, messageDateFormat)
        viewHolder.date.text = formattedDate
        // This builds a fresh AttachmentAdapter on each bind, but only when the attachment list is
        // non-null.
        setupMessageAttachmentAdapter(viewHolder, position, notification)
    }

    private fun setupMessageAttachmentAdapter(
        viewHolder: NotificationViewHolder,
        position: Int,
        baseMessage: BaseMessage) {
        val attachmentList = baseMessage.attachmentList
        if (attachmentList != null) {
            val attachmentAdapter =
                AttachmentAdapter(
                    context,
                    position,
                    attachmentList as MutableList<Attachment>
                )
            viewHolder.attachmentRecyclerView.adapter = attachmentAdapter
        }
    }

    private fun bindMessageInbox(messageInbox: MessageInbox, viewHolder: MessageViewHolder, position: Int) {
        // A readCount of 0 selects ic_black_message here and colorPrimary for the topic text. Any
        // other count selects ic_message and colorPrimaryLight.
        val isMessageRead = messageInbox.readCount == 0
        val iconResId = if (isMessageRead) R.drawable.ic_black_message else R.drawable.ic_message
        val name = messageInbox.authorName
        val message = messageInbox.message
        viewHolder.iconImage.setImageResource(iconResId)
        viewHolder.titleName.visibility = View.VISIBLE
        // The name is wrapped in bold tags before parsing, so any HTML inside it is interpreted
        // too. A null name is rendered as the text "null" by the string template.
        viewHolder.titleName.text = Html.fromHtml("<b>$name</b>")
        val isMessageContainText = message?.isNotEmpty()
        // The message text is only assigned when the view is shown. A recycled row whose view is
        // hidden keeps its old text, but that text stays invisible.
        viewHolder.textMessage.visibility = if (isMessageContainText.orFalse()) View.VISIBLE else View.GONE
        if (isMessageContainText.orFalse()) {
            viewHolder.textMessage.text = Html.fromHtml(message)
        }
        val publishDate = messageInbox.dateTime
        val messageDateFormat = context.getString(R.string.message_date_format)
        val formattedDate = DateUtils.getDateFormatMessageItem(publishDate, messageDateFormat)
        viewHolder.date.text = formattedDate
        // Passes the message, its captured position and true to the messages ViewModel.
        viewHolder.itemView.setOnClickListener { messagesViewModel?.onMessageItemClicked(messageInbox,position,true) }
        displayMessageTopicView(viewHolder, messageInbox)
        // Each indicator is set to either VISIBLE or GONE on every bind, because holders are
        // reused and must not keep another row's state.
        viewHolder.replyImageView.visibility = if (messageInbox.isReplied) View.VISIBLE else View.GONE
        viewHolder.attachmentImageView.visibility =
            if (messageInbox.containsAttachments()) View.VISIBLE else View.GONE
        viewHolder.linkImageView.visibility = if (messageInbox.containsLink()) View.VISIBLE else View.GONE
    }


    private fun displayMessageTopicView(viewHolder: MessageViewHolder, messageInbox: MessageInbox) {
        // The topic text comes from getMessageTopicHtmlFormat, which returns an empty string for a
        // null or blank topic. The same test then hides the view.
        viewHolder.topicName.text = getMessageTopicHtmlFormat(messageInbox.topicName)
        viewHolder.topicName.visibility =
            if (messageInbox.topicName.isNullOrBlank().orFalse()) View.GONE else View.VISIBLE
        val isMessageRead = messageInbox.readCount == 0
        val topicNameTextColorValue = if (isMessageRead)
            ContextCompat.getColor(context, R.color.colorPrimary)
        else
            ContextCompat.getColor(context, R.color.colorPrimaryLight)
        viewHolder.topicName.setTextColor(topicNameTextColorValue)
    }

    private fun getMessageTopicHtmlFormat(messageTopic: String?): CharSequence {
        return if (messageTopic.isNullOrBlank().orFalse()) "" else Html.fromHtml("<b>$messageTopic</b>")
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so one adapter instance never mixes message rows with
        // notification rows.
        return if (isMessageType) MESSAGE_TYPE else NOTIFICATION_TYPE
    }

    override fun getItemCount(): Int {
        return baseMessageList.size
    }

    fun setNotificationList(notificationList: List<BaseMessage>) {
        // Stores the caller's list reference and redraws every row. It has the same effect as
        // setMessageList.
        baseMessageList = notificationList
        notifyDataSetChanged()
    }

    fun setMessageList(messageInboxList: List<BaseMessage>) {
        this.baseMessageList = messageInboxList
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder through data binding. The !! throws if the inflated
     * layout has no generated binding.
     */
    inner class MessageViewHolder constructor(v: View) : RecyclerView.ViewHolder(v) {
        var iconImage: ImageView
        var titleName: TextView
        var textMessage: TextView
        var topicName: TextView
        var replyImageView: ImageView
        var attachmentImageView: ImageView
        var linkImageView: ImageView
        var date: TextView

        init {
            val binding: ItemMessagesInboxBinding = DataBindingUtil.bind(v)!!
            iconImage = binding.fragmentMessagesInboxItemImv
            titleName = binding.fragmentMessagesInboxItemNameTv
            textMessage = binding.fragmentMessagesInboxItemMessageTv
            topicName = binding.fragmentMessagesInboxItemTopicTv
            replyImageView = binding.replyImageView
            attachmentImageView = binding.attachmentImageView
            linkImageView = binding.linkImageView
            date = binding.fragmentMessagesInboxItemDateTv
        }
    }

    /**
     * Holds the views of a notification row, including the nested RecyclerView that shows the
     * attachment list.
     */
    inner class NotificationViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var iconImage: ImageView
        var titleName: TextView
        var textMessage: TextView
        var date: TextView
        var attachmentRecyclerView: RecyclerView

        init {
            val binding: ItemNotificationMessageBinding = DataBindingUtil.bind(itemView)!!
            iconImage = binding.fragmentMessagesInboxItemImv
            titleName = binding.fragmentMessagesInboxItemNameTv
            textMessage = binding.fragmentMessagesInboxItemMessageTv
            date = binding.fragmentMessagesInboxItemDateTv
            attachmentRecyclerView = binding.fragmentMessagesInboxAttachmentRecyclerView
        }
    }

    companion object {
        /**
         * These constants only need to differ from each other, since they are used only to tell
         * the two layouts apart.
         */
        private const val MESSAGE_TYPE = 1
        private const val NOTIFICATION_TYPE = 2
    }
}
