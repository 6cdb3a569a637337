/*
 * Lists students' homework submissions and uses one row layout for the whole list, chosen by
 * whether the adapter's context is a HomeworkDetailsActivity. onCreateViewHolder inflates the
 * overview layout or the initials layout for that view type. onBindViewHolder then passes the
 * row's submission to the matching holder's bindViewHolder. Both holder kinds extend
 * StudentSubmissionsViewHolder, which maps a submission state to a text colour resource.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.HomeworkStudentSubmission
import quateza.app.schoolapp.ui.homeworkDetails.view.HomeworkDetailsActivity

class StudentSubmissionsAdapter(val context: Context) :
    RecyclerView.Adapter<StudentSubmissionsAdapter.StudentSubmissionsViewHolder>() {
    private var studentSubmissions: MutableList<HomeworkStudentSubmission> = ArrayList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StudentSubmissionsViewHolder {
        return if (viewType == STUDENTS_SUBMISSIONS_OVERVIEW) {
            StudentsSubmissionsOverviewViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.list_item_student_submission, viewGroup, false)
            )
        } else {
            StudentsSubmissionsDetailsViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.list_item_students_initials, viewGroup, false)
            )
        }
    }

    override fun onBindViewHolder(viewHolder: StudentSubmissionsViewHolder, position: Int) {
        val studentSubmission = studentSubmissions[position]
        // A holder of any other subclass is left unbound.
        if (viewHolder is StudentsSubmissionsOverviewViewHolder) {
            viewHolder.bindViewHolder(studentSubmission)
        } else if (viewHolder is StudentsSubmissionsDetailsViewHolder) {
            viewHolder.bindViewHolder(studentSubmission)
        }
    }

    override fun getItemCount(): Int {
        return studentSubmissions.size
    }

    override fun getItemViewType(position: Int) =
        if (context is HomeworkDetailsActivity) STUDENTS_SUBMISSIONS_OVERVIEW else STUDENTS_SUBMISSIONS_DETAILS

    fun setStudentSubmissionsList(studentSubmissions: List<HomeworkStudentSubmission>) {
        // Copies the input into a new ArrayList, so later changes to the caller's list do not
        // reach the adapter unless this is called again.
        this.studentSubmissions = ArrayList(studentSubmissions)
        notifyDataSetChanged()
    }

    fun setStudentSubmissionsListRange(
        startIndex: Int,
        itemCount: Int,
        studentSubmissions: List<HomeworkStudentSubmission>
    ) {
        // Replaces the whole list but reports only an insertion, so the new list must be the old
        // one with itemCount items inserted at startIndex. For example, 20 old items and 30 new
        // ones give startIndex 20 and itemCount 10.
        this.studentSubmissions = ArrayList(studentSubmissions)
        notifyItemRangeInserted(startIndex, itemCount)
    }

    open class StudentSubmissionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @ColorRes
        protected fun getTextColor(status: HomeworkStudentSubmission.State): Int =
            when (status) {
                HomeworkStudentSubmission.State.CHECKED -> R.color.checked_homework_text_color
                HomeworkStudentSubmission.State.NOT_CHECKED -> R.color.not_checked_homework_text_color
                else -> R.color.not_submitted_homework_text_color
            }
    }

    companion object {
        private const val STUDENTS_SUBMISSIONS_OVERVIEW = 1
        private const val STUDENTS_SUBMISSIONS_DETAILS = 2
    }
}
