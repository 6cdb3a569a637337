/*
 * Lists a homework's submitted items in a RecyclerView: attachments appear as file rows with a
 * trimmed name, a type icon and a close button, and every other item appears as a student comment
 * row. getItemViewType picks the row kind from the item's runtime type, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then casts the item back to that type. Close
 * clicks go to whichever screen view model init found, then to the optional onAttachmentClosed
 * callback.
 */
package quateza.app.schoolapp.adapters.homework

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ListItemNormalFileAttachmentBinding
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.HomeworkStudentComment
import quateza.app.schoolapp.network.models.HomeworkSubmitType
import quateza.app.schoolapp.ui.addHomework.view.HomeworkFormActivity
import quateza.app.schoolapp.ui.addHomework.viewModel.HomeworkFormViewModel
import quateza.app.schoolapp.ui.homeworkDetails.view.HomeworkDetailsActivity
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkDetailsViewModel
import quateza.app.schoolapp.utils.FileUtils

class AttachmentAddHomeworkAdapter(private val context: Context, private var homeworkSubmitTypeList: List<HomeworkSubmitType>, private var onAttachmentClosed: (() -> Unit)? = null) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * init sets at most one of these. For any other context both stay null, and close clicks only
     * run onAttachmentClosed.
     */
    private var homeworkDetailsViewModel: HomeworkDetailsViewModel? = null
    private var homeworkFormViewModel: HomeworkFormViewModel? = null

    companion object {
        private const val ATTACHMENT_TYPE = 1
        private const val STUDENT_COMMENT_TYPE = 2
    }

    /**
     * Copies the items into a new list, so later edits to the caller's list do not reach the
     * adapter. No notify call is made here, so rows change only after the caller notifies.
     */
    fun setHomeworkSubmitTypeList(homeworkAttachmentsList: List<HomeworkAttachment>) {
        homeworkSubmitTypeList = homeworkAttachmentsList.toMutableList()
    }

    /**
     * ViewModelProvider on the activity returns the activity-scoped instance the screen itself
     * uses.
     */
    init {
        if (context is HomeworkDetailsActivity) {
            homeworkDetailsViewModel = ViewModelProvider(context).get(HomeworkDetailsViewModel::class.java)
        } else if (context is HomeworkFormActivity) {
            homeworkFormViewModel = ViewModelProvider(context as BaseActivity).get(HomeworkFormViewModel::class.java)
        }
    }

    override fun getItemCount(): Int {
        return homeworkSubmitTypeList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ATTACHMENT_TYPE) {
            HomeworkAttachmentViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_normal_file_attachment, parent, false))
        } else {
            StudentCommentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_homework_student_comment, parent, false))
        }
    }

    /**
     * Any item that is not a HomeworkAttachment counts as a comment. For example, [attachment,
     * comment] gives types 1 and 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (homeworkSubmitTypeList[position]) {
            is HomeworkAttachment -> ATTACHMENT_TYPE
            else -> STUDENT_COMMENT_TYPE
        }
    }

    /**
     * The casts rely on getItemViewType having chosen this holder from the same position's item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is HomeworkAttachmentViewHolder ->
            {
                holder.bindHomeworkAttachment(homeworkSubmitTypeList[position] as HomeworkAttachment)
            }

            is StudentCommentViewHolder ->
            {
                holder.bindHomeworkComment(homeworkSubmitTypeList[position] as HomeworkStudentComment)
            }
        }
    }

    inner class HomeworkAttachmentViewHolder(itemView: View) : ViewHolder(itemView) {

        var binding: ListItemNormalFileAttachmentBinding

        /**
         * bind returns null for a layout without data binding, and the !! then throws while the
         * holder is built.
         */
        init {
            binding = DataBindingUtil.bind(itemView)!!
        }

        fun bindHomeworkAttachment(homeworkAttachment: HomeworkAttachment) {
            // The listener is reset on each bind, so a recycled row acts on the item it currently
            // shows. In HomeworkFormActivity, only the form view model runs, then the callback.
            binding.listItemClose.setOnClickListener {
                homeworkFormViewModel?.onHomeworkCloseIconClicked(homeworkAttachment)
                homeworkDetailsViewModel?.onStudentHomeworkCloseIconClicked(homeworkAttachment)
                onAttachmentClosed?.invoke()
            }

            binding.listItemFileName.text = homeworkAttachment.attachmentName.trim()
            binding.listItemNormalFileImageView.setImageDrawable(FileUtils.getFileTypeDrawable(context, homeworkAttachment.type))
        }

    }

    /**
     * The ArrayList overload copies the list the same way as the List version.
     */
    fun setHomeworkSubmitTypeList(attachmentList: ArrayList<HomeworkAttachment>) {
        homeworkSubmitTypeList = attachmentList.toMutableList()
    }

}
