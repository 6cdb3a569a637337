/*
 * Lists a student's submission on the homework details screen, with attachment rows that have a
 * close button and comment rows for all other items. The row kind comes from each item's runtime
 * type, and binding casts the item back to that type. A close click is passed to the details view
 * model taken from the hosting activity. There is no separate callback.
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
import quateza.app.schoolapp.databinding.ListItemStudentAddAttachmentBinding
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.HomeworkStudentComment
import quateza.app.schoolapp.network.models.HomeworkSubmitType
import quateza.app.schoolapp.ui.homeworkDetails.view.HomeworkDetailsActivity
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkDetailsViewModel
import quateza.app.schoolapp.utils.FileUtils

class StudentAddAttachmentAdapter(private val context: Context, private var homeworkSubmitTypeList: List<HomeworkSubmitType>) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * This is filled in init and is non-null once construction succeeds.
     */
    private var homeworkDetailsViewModel: HomeworkDetailsViewModel? = null

    companion object {
        private const val ATTACHMENT_TYPE = 1
        private const val STUDENT_COMMENT_TYPE = 2
    }

    init {
        // The context must be a HomeworkDetailsActivity, or the cast throws during construction.
        homeworkDetailsViewModel = ViewModelProvider((context as HomeworkDetailsActivity)).get(HomeworkDetailsViewModel::class.java)
    }

    override fun getItemCount(): Int {
        return homeworkSubmitTypeList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ATTACHMENT_TYPE) {
            HomeworkAttachmentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_student_add_attachment, parent, false))
        } else {
            StudentCommentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_homework_student_comment, parent, false))
        }
    }

    /**
     * Any non-attachment item maps to the comment type. For example, [comment, attachment] gives
     * types 2 and 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (homeworkSubmitTypeList[position]) {
            is HomeworkAttachment -> ATTACHMENT_TYPE
            else -> STUDENT_COMMENT_TYPE
        }
    }

    /**
     * A non-attachment item is cast to HomeworkStudentComment, which matches the view type chosen
     * in getItemViewType.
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

    inner class HomeworkAttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ListItemStudentAddAttachmentBinding

        init {
            // The !! throws if the inflated layout has no data binding.
            binding = DataBindingUtil.bind(itemView)!!
        }

        fun bindHomeworkAttachment(homeworkAttachment: HomeworkAttachment) {
            // The listener is set again on each bind, so a recycled row closes the attachment it
            // currently shows.
            binding.listItemClose.setOnClickListener {
                homeworkDetailsViewModel?.onStudentHomeworkCloseIconClicked(homeworkAttachment)
            }

            // Leading and trailing whitespace is trimmed from the name only for display, and the
            // model is unchanged.
            binding.listItemFileName.text = homeworkAttachment.attachmentName.trim()
            binding.listItemNormalFileImageView.setImageDrawable(FileUtils.getFileTypeDrawable(context, homeworkAttachment.type))
        }

    }
}
