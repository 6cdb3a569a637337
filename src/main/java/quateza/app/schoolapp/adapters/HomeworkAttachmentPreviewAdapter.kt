/*
 * Renders a mixed list of homework attachments, student comments and teacher comments, choosing a
 * layout for each row from the runtime type of its HomeworkSubmitType item. getItemViewType maps
 * each item to a number, onCreateViewHolder turns that number into one of three holders, and
 * onBindViewHolder casts the item back to the matching subtype. Every row is laid out
 * right-to-left when the stored language is "ar". Attachment taps go to one of two optional
 * callbacks, depending on whether the file is a video; when that callback is null, nothing is
 * invoked.
 */
package quateza.app.schoolapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemHomeworkAttachmentBinding
import quateza.app.schoolapp.databinding.ListItemHomeworkStudentCommentBinding
import quateza.app.schoolapp.databinding.ListItemHomeworkTeacherCommentBinding
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.HomeworkStudentComment
import quateza.app.schoolapp.network.models.HomeworkSubmitType
import quateza.app.schoolapp.network.models.HomeworkTeacherComment
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

class HomeworkAttachmentPreviewAdapter(
    private var homeworkSubmitTypeList: List<HomeworkSubmitType>,
    private val isArabicTitle: Boolean = SharedPreferencesManager.getInstance().language == "ar",
    private val onAttachmentClicked: ((HomeworkAttachment) -> Unit)? = null,
    private val onVideoClicked: ((HomeworkAttachment) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val ATTACHMENT_TYPE = 1
        private const val STUDENT_COMMENT_TYPE = 2
        private const val TEACHER_COMMENT_TYPE = 3
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Type 2 gives a student comment row and type 3 a teacher comment row. Any other value,
        // including the attachment type 1, gives an attachment row.
        if (viewType != 2) {
            viewHolder = if (viewType != 3) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.list_item_homework_attachment, viewGroup, false)
                view.layoutDirection = if (isArabicTitle) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
                InboxAttachmentViewHolder(view)
            } else {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.list_item_homework_teacher_comment, viewGroup, false)
                view.layoutDirection = if (isArabicTitle) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
                TeacherCommentViewHolder(view)
            }
        } else {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_item_homework_student_comment, viewGroup, false)
            view.layoutDirection = if (isArabicTitle) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            viewHolder = StudentCommentViewHolder(view)
        }
        return viewHolder
    }

    override
    fun getItemViewType(position: Int): Int {
        val type = homeworkSubmitTypeList[position]
        // The values match ATTACHMENT_TYPE, STUDENT_COMMENT_TYPE and TEACHER_COMMENT_TYPE. Any
        // item that is neither an attachment nor a student comment counts as a teacher comment,
        // and onBindViewHolder then casts it to HomeworkTeacherComment.
        return if (type is HomeworkAttachment) 1 else if (type is HomeworkStudentComment) 2 else 3
    }

    override
    fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val inboxAttachment = homeworkSubmitTypeList[position]
        if (viewHolder is InboxAttachmentViewHolder) {
            viewHolder.bindInboxAttachment(inboxAttachment as HomeworkAttachment)
            viewHolder.itemView.setOnClickListener {
                if ((inboxAttachment as HomeworkAttachment).type == Document.FileType.VIDEO) {
                    // Before a video is handed to onVideoClicked, the first attachment still
                    // flagged as downloading is cleared. notifyDataSetChanged then rebinds every
                    // row, so that row's progress bar returns to INVISIBLE.
                    this.homeworkSubmitTypeList.find {
                        it is HomeworkAttachment && it.downloadInProgress
                    }?.let {
                        if (it is HomeworkAttachment)
                            it.downloadInProgress = false
                    }
                    notifyDataSetChanged()
                    this.onVideoClicked?.invoke(inboxAttachment)
                }else{
                    this.onAttachmentClicked?.invoke(inboxAttachment)
                }
            }
        } else if (viewHolder is StudentCommentViewHolder) {
            viewHolder.bindHomeworkComment(inboxAttachment as HomeworkStudentComment)
        } else {
            (viewHolder as TeacherCommentViewHolder).bindHomeworkComment(inboxAttachment as HomeworkTeacherComment)
        }
    }

    override
    fun getItemCount(): Int {
        return homeworkSubmitTypeList.size
    }

    class InboxAttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ListItemHomeworkAttachmentBinding

        init {
            // bind returns null when the view was not inflated from a data binding layout, and the
            // !! then throws.
            binding = DataBindingUtil.bind(itemView)!!
        }

        fun bindInboxAttachment(inboxAttachment: HomeworkAttachment) {
            binding.textViewAttachmentName.text = inboxAttachment.attachmentName
            // INVISIBLE, rather than GONE, keeps the progress bar's space reserved in the layout
            // while no download is running.
            binding.progressBarAttachmentDownloading.visibility = if (inboxAttachment.downloadInProgress) View.VISIBLE else View.INVISIBLE
            binding.icAttachment.setImageDrawable(FileUtils.getFileTypeDrawable(itemView.context, inboxAttachment.type))
        }
    }

    inner class StudentCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ListItemHomeworkStudentCommentBinding

        init {
            binding = DataBindingUtil.bind(itemView)!!
        }

        fun bindHomeworkComment(homeworkStudentComment: HomeworkStudentComment) {
            // Student comments appear read-only here: the edit field is hidden, and the trimmed
            // text goes into the text view. A null comment throws at the !!.
            binding.homeworkAddCommentEditText.visibility = View.GONE
            binding.homeworkAddCommentTextView.visibility = View.VISIBLE
            binding.homeworkAddCommentTextView.text = homeworkStudentComment.comment!!.trim()
        }
    }

    inner class TeacherCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ListItemHomeworkTeacherCommentBinding

        init {
            binding = DataBindingUtil.bind(itemView)!!
        }

        fun bindHomeworkComment(homeworkTeacherComment: HomeworkTeacherComment) {
            // The comment must be non-null, or the !! throws. Surrounding whitespace is trimmed
            // before display.
            binding.homeworkTeacherCommentTextView.text = homeworkTeacherComment.comment!!.trim()
        }
    }
}
