/*
 * Shows the user's sent messages in a RecyclerView, reusing the inbox item layout. The adapter
 * gets MessagesViewModel from the hosting activity when it is built, reads the current user from
 * it to decide teacher-only views, and hands row clicks back to it. Data arrives only through
 * setMessagesSent, which swaps in the whole list and redraws every row. Each bind fills the
 * recipient, body, status, date, topic and attachment and link icons from one MessagesSent.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemMessagesInboxBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.MessagesSent
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.ui.messages.viewModel.MessagesViewModel
import quateza.app.schoolapp.utils.DateUtils

class MessagesSentAdapter (private val context: Context) : RecyclerView.Adapter<MessagesSentAdapter.MessagesViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setMessagesSent runs; after that the list is
     * replaced, never changed in place.
     */
    private var messagesSentList: List<MessagesSent> = mutableListOf()
    private var viewModel: MessagesViewModel? = null

    init {
        // The context is cast to FragmentActivity, so any other context throws ClassCastException
        // here; activity scope means this is the same MessagesViewModel that other components of
        // that activity get.
        viewModel = ViewModelProvider(context as FragmentActivity).get(MessagesViewModel::class.java)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MessagesViewHolder {
        val v = LayoutInflater
            .from(context)
            .inflate(R.layout.item_messages_inbox, viewGroup, false)
        return MessagesViewHolder(v)
    }

    override fun onBindViewHolder(
        viewHolder: MessagesViewHolder,
        position: Int
    ) {
        val currentMessage = messagesSentList[position]

        // orFalse turns a null view model, user or isTeacher into false, so the status label and
        // its spacer show only when the user is known to be a teacher.
        viewHolder.space.visibility = if (viewModel?.user?.isTeacher.orFalse()) View.VISIBLE else View.GONE
        viewHolder.status.visibility = if (viewModel?.user?.isTeacher.orFalse()) View.VISIBLE else View.GONE
        // The colour and icon are set again on every bind because view holders are reused between
        // rows.
        viewHolder.sentToName.setTextColor(context.resources.getColor(R.color.colorPrimaryLight))
        viewHolder.iconImage.setImageResource(R.drawable.ic_black_message)

        viewHolder.sentToName.text = Html.fromHtml(" <b>${currentMessage.sentToName}</b>")
        // A null or empty message gives false, which hides the body; the text is then left
        // unassigned, but the hidden view does not show it.
        val showLabelMessageTextView = currentMessage.message?.isNotEmpty().orFalse()
        viewHolder.textMessage.visibility = if (showLabelMessageTextView) View.VISIBLE else View.GONE
        if (showLabelMessageTextView) {
            viewHolder.textMessage.text = Html.fromHtml(currentMessage.message)
        }
        setMessagesSentStatus(currentMessage, viewHolder)
        // The date pattern comes from a string resource, so it can change per locale without
        // touching DateUtils.
        viewHolder.date.text =
            DateUtils.getDateFormatMessageItem(currentMessage.dateTime, context.getString(R.string.message_date_format))

        displayMessageTopicView(viewHolder, currentMessage)
        // Sent items never show the reply icon, even though the shared layout has one.
        viewHolder.replyImageView.visibility = View.GONE
        viewHolder.attachmentImageView.visibility =
            if (currentMessage.containsAttachments()) View.VISIBLE else View.GONE
        viewHolder.linkImageView.visibility = if (currentMessage.containsLink()) View.VISIBLE else View.GONE

        // The listener is set again on each bind so it captures the message and position of this
        // row, not of an earlier row the holder showed.
        viewHolder.itemView.setOnClickListener {
            viewModel?.onMessageItemClicked(currentMessage, position)
        }
    }

    /**
     * Maps the status to a coloured label: PENDING, APPROVED and DECLINED each set their own
     * colour and text; any other status leaves the view unchanged.
     */
    private fun setMessagesSentStatus(messagesSent: MessagesSent, viewHolder: MessagesViewHolder) {
        when (messagesSent.status) {
            MessagesSent.Status.PENDING -> {
                viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.messages_pending_textView))
                viewHolder.status.text = context.resources.getString(R.string.pending)
            }

            MessagesSent.Status.APPROVED -> {
                viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.messages_approved_textView))
                viewHolder.status.text = context.resources.getString(R.string.approved)
            }

            MessagesSent.Status.DECLINED -> {
                viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.messages_declined_textView))
                viewHolder.status.text = context.resources.getString(R.string.declined)
            }

            else -> {
            }
        }
    }

    // message topic
    private fun displayMessageTopicView(
        viewHolder: MessagesSentAdapter.MessagesViewHolder,
        baseMessage: BaseMessage
    ) {
        viewHolder.topicName.text = getMessageTopicHtmlFormat(baseMessage.topicName)

        val messageTopic = baseMessage.topicName
        // A null or blank topic gets empty text and is hidden, so the row does not keep a gap for
        // it.
        viewHolder.topicName.visibility = if (messageTopic.isNullOrBlank()) View.GONE else View.VISIBLE

        viewHolder.topicName.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )
        )
    }

    /**
     * Builds the bold topic text, for example "Trip" becomes "<b>Trip</b>" and shows as bold Trip,
     * while null or "  " gives an empty string.
     */
    private fun getMessageTopicHtmlFormat(messageTopic: String?): CharSequence {
        return if (messageTopic.isNullOrBlank()) "" else Html.fromHtml("<b>$messageTopic</b>")
    }

    override fun getItemCount(): Int {
        return messagesSentList.size
    }

    fun setMessagesSent(messagesSentList: List<MessagesSent>) {
        this.messagesSentList = messagesSentList
        // Redraws every row, since the adapter does not work out which items changed; the caller's
        // list is kept by reference.
        notifyDataSetChanged()
    }

    /**
     * Looks up all row views once, at creation, so binding a row needs no view lookups.
     */
    inner class MessagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconImage: ImageView
        var sentToName: TextView
        var textMessage: TextView
        var date: TextView
        var status: TextView
        var space: TextView
        var topicName: TextView
        var replyImageView: ImageView
        var attachmentImageView: ImageView
        var linkImageView: ImageView

        init {
            // DataBindingUtil.bind returns null when the view is not a data-binding layout root;
            // the !! makes that fail at once, on creation.
            val binding: ItemMessagesInboxBinding = DataBindingUtil.bind(itemView)!!
            iconImage = binding.fragmentMessagesInboxItemImv
            sentToName = binding.fragmentMessagesInboxItemNameTv
            textMessage = binding.fragmentMessagesInboxItemMessageTv
            date = binding.fragmentMessagesInboxItemDateTv
            status = binding.fragmentMessagesInboxSentStatusTv
            space = binding.fragmentMessagesInboxSentSpaceTv
            topicName = binding.fragmentMessagesInboxItemTopicTv
            replyImageView = binding.replyImageView
            attachmentImageView = binding.attachmentImageView
            linkImageView = binding.linkImageView
        }
    }
}
