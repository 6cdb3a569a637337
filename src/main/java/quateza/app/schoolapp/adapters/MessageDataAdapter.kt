/*
 * Shows one of three lists in a RecyclerView, namely audience entries, message templates or plain
 * message option strings, chosen by the view model's showListData. getItemViewType and
 * getItemCount both branch on that same value, so the caller must fill the matching list through
 * its setter before or when showListData changes. Each inner holder reads its row by position from
 * the adapter's lists and forwards taps to the shared ComposeNewMessageViewModel. Every setter
 * replaces the whole list and redraws all rows.
 */
package quateza.app.schoolapp.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemMessageOptionBinding
import quateza.app.schoolapp.databinding.ListItemStudentNameBinding
import quateza.app.schoolapp.databinding.ListItemTemplateMessageBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Audience
import quateza.app.schoolapp.network.models.Templates
import quateza.app.schoolapp.ui.messages.view.composeMessage.ComposeNewMessageActivity
import quateza.app.schoolapp.ui.messages.viewModel.ComposeNewMessageViewModel

class MessageDataAdapter(activity: ComposeNewMessageActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each list starts empty, so getItemCount returns 0 until the matching setter runs.
     */
    private var audienceList: List<Audience> = ArrayList()
    private var templatesList: List<Templates> = ArrayList()
    private var messageOptionList: List<String> = ArrayList()
    /**
     * Scoped to the given activity through ViewModelProvider, so it holds the showListData and
     * user that this adapter reads, and it receives every click.
     */
    val viewModel =
        ViewModelProvider(activity).get(ComposeNewMessageViewModel::class.java)

    companion object {
        // View type ids used only inside this adapter, between getItemViewType and
        // onCreateViewHolder.
        private const val STUDENT_NAME_TYPE = 1
        private const val TEMPLATE_TYPE = 2
        private const val MESSAGE_TYPE = 3
        // TextView.textSize takes these values in sp.
        private const val SELECT_ALL_FONT_SIZE = 16f
        private const val STUDENT_NAME_FONT_SIZE = 14f
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than 1 or 2 gets a message holder, which matches the else branch of
        // getItemViewType.
        return when (viewType) {
            STUDENT_NAME_TYPE -> getItemViewHolder(parent)
            TEMPLATE_TYPE -> getTemplateViewHolder(parent)
            else -> getMessageViewHolder(parent)
        }
    }

    private fun getMessageViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_message_option, parent, false)
        return MessageViewHolder(view)
    }

    private fun getTemplateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_template_message, parent, false)
        return TemplateViewHolder(view)
    }

    private fun getItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_student_name, parent, false)
        return AudienceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by the holder's class, which was fixed by the view type it was created
        // for.
        when (holder) {
            is AudienceViewHolder -> {

                holder.bindViews(position)
            }
            is TemplateViewHolder -> {
                holder.bindViews(position)
            }
            is MessageViewHolder -> holder.bindViews(position)
        }

    }

    // showListData: 1 = audience names, 2 = templates, anything else = message options
    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type because showListData applies to the whole adapter, so
        // only one list is shown at a time.
        return when (viewModel.showListData) {
            1 -> STUDENT_NAME_TYPE
            2 -> TEMPLATE_TYPE
            else -> MESSAGE_TYPE
        }
    }

    override fun getItemCount(): Int {
        // Must use the same branches as getItemViewType; for example, showListData 2 with 5
        // templates gives 5 rows, all bound by TemplateViewHolder.
        return when (viewModel.showListData) {
            1 -> audienceList.size
            2 -> templatesList.size
            else -> messageOptionList.size
        }
    }

    /**
     * Stores the given list reference and redraws every row.
     */
    fun setAudienceList(audienceList: List<Audience>) {
        this.audienceList = audienceList
        notifyDataSetChanged()
    }


    fun setTemplatesList(templatesList: List<Templates>) {
        this.templatesList = templatesList
        notifyDataSetChanged()
    }

    fun setMessageOptionList(messageOptionList: List<String>) {
        this.messageOptionList = messageOptionList
        notifyDataSetChanged()
    }

    inner class AudienceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable binding; every access below uses safe calls, so a view without a binding is
         * left unchanged.
         */
        val binding: ListItemStudentNameBinding? = DataBindingUtil.bind(view)

        fun bindViews(position: Int) {
            // ids "0" and "-1" are the "select all" entries
            if (audienceList[position].id == "0" || audienceList[position].id == "-1") {
                // Both branches set the typeface, size, icon and short name visibility, because a
                // recycled holder keeps whatever the previous row set.
                binding?.sendMessageStudentNameTextView?.setTypeface(null, Typeface.BOLD)
                binding?.sendMessageStudentNameTextView?.textSize = SELECT_ALL_FONT_SIZE
                binding?.iconImageView?.setImageResource(getIconDrawable())
                binding?.iconImageView?.visibility = View.VISIBLE
                binding?.shortNameTextView?.visibility = View.GONE
            } else {
                // Bold names for users who are not teachers; normal weight for teachers.
                val isStudent = user()?.isTeacher?.not().orFalse()
                binding?.sendMessageStudentNameTextView?.setTypeface(
                    null,
                    if (isStudent) Typeface.BOLD else Typeface.NORMAL
                )
                binding?.sendMessageStudentNameTextView?.textSize =
                    STUDENT_NAME_FONT_SIZE
                binding?.shortNameTextView?.visibility = View.VISIBLE
                binding?.shortNameTextView?.text = audienceList[position].shortName
                binding?.iconImageView?.visibility = View.GONE
            }

            binding?.sendMessageStudentNameTextView?.text = audienceList[position].name
            // INVISIBLE keeps the check mark's space, so the row layout does not shift when
            // selection changes.
            binding?.icSelectedItem?.visibility =
                if (audienceList[position].isSelected) View.VISIBLE else View.INVISIBLE
            handleSubjectsNameTextView(position)

            // The listener captures the position this row was bound with.
            itemView.setOnClickListener { onUserClicked(position) }
        }

        private fun user() = viewModel.user

        private fun handleSubjectsNameTextView(position: Int) {
            // Teachers never see subject names; other users see them only when the row's
            // subjectsName is not null or blank.
            if (user()?.isTeacher.orFalse()) {
                binding?.subjectsNameTextView?.visibility = View.GONE
            } else {
                if (audienceList[position].subjectsName.isNullOrBlank())
                    binding?.subjectsNameTextView?.visibility = View.GONE
                else {
                    binding?.subjectsNameTextView?.visibility = View.VISIBLE
                    binding?.subjectsNameTextView?.text =
                        audienceList[position].subjectsName
                }
            }
        }

        fun onUserClicked(position: Int) {
            // The same role check used for display picks which view model handler receives the
            // tapped position.
            if (user()?.isTeacher.orFalse()) {
                viewModel.onTeacherClicked(position)
            } else viewModel.onStudentClicked(position)
        }

        private fun getIconDrawable(): Int {
            // Icon for the select-all rows, chosen by the viewer's role.
            return if (user()?.isTeacher.orFalse()) R.drawable.ic_parents_message else R.drawable.ic_admin_message
        }
    }

    inner class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ListItemTemplateMessageBinding? =
            DataBindingUtil.bind(view)

        fun bindViews(position: Int) {
            // The template title goes into the layout's name text view.
            binding?.sendMessageStudentNameTextView?.text = templatesList[position].title

            itemView.setOnClickListener {
                viewModel.onTemplateItemClicked(position)
            }

            // Check mark reflects the template's isSelected flag at bind time.
            binding?.icSelectedItem?.visibility =
                if (templatesList[position].isSelected) View.VISIBLE else View.INVISIBLE
        }
    }


    inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ListItemMessageOptionBinding? =
            DataBindingUtil.bind(view)

        fun bindViews(position: Int) {
            // Option strings are shown as they are, and a tap reports only their index.
            binding?.messageOptionTextView?.text = messageOptionList[position]
            itemView.setOnClickListener {
                viewModel.onMessageOptionClicked(position)
            }
        }
    }
}
