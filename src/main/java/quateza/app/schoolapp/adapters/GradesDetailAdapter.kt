/*
 * Lists students' grades, choosing a student or teacher row layout and a colour or degree display
 * from the current user's settings. getItemViewType combines the gradingByColors flag and
 * isTeacher into one of four types. onCreateViewHolder maps each type to a layout plus a boolean
 * flag for the holder, and onBindViewHolder hands the GradeOfStudent to whichever holder was
 * built. The type depends only on the user, not on the position, so every row in one pass gets the
 * same type.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.GradeOfStudent
import quateza.app.schoolapp.ui.grades.StudentGradeAdapterViewHolder
import quateza.app.schoolapp.ui.grades.TeacherGradeAdapterViewHolder
import quateza.app.schoolapp.ui.grades.view.GradesDetailActivity
import quateza.app.schoolapp.ui.grades.viewModel.GradesDetailViewModel

class GradesDetailAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * currentUser of this activity-scoped GradesDetailViewModel drives getItemViewType. Any other
     * context type throws ClassCastException.
     */
    private val viewModel = ViewModelProvider(context as GradesDetailActivity)
        .get(GradesDetailViewModel::class.java)

    private var grades = ArrayList<GradeOfStudent>()

    companion object {
        private const val STUDENT_GRADE_COLOR_TYPE = 1
        private const val TEACHER_GRADE_COLOR_TYPE = 2
        private const val STUDENT_DEGREE_COLOR_TYPE = 3
        private const val TEACHER_DEGREE_COLOR_TYPE = 4
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val adapterHolder = when (viewType) {
            STUDENT_GRADE_COLOR_TYPE -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_student_grade, viewGroup, false)
                // true selects colour grading; the degree cases below reuse the same layouts with
                // false.
                StudentGradeAdapterViewHolder(itemView, true)
            }

            TEACHER_GRADE_COLOR_TYPE -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_teacher_grade, viewGroup, false)
                TeacherGradeAdapterViewHolder(itemView, true)
            }

            STUDENT_DEGREE_COLOR_TYPE -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_student_grade, viewGroup, false)
                StudentGradeAdapterViewHolder(itemView, false)
            }

            TEACHER_DEGREE_COLOR_TYPE -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_teacher_grade, viewGroup, false)
                TeacherGradeAdapterViewHolder(itemView, false)
            }

            else -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_teacher_grade, viewGroup, false)
                TeacherGradeAdapterViewHolder(itemView, false)
            }
        }

        return adapterHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val student = grades[position]
        if (holder is TeacherGradeAdapterViewHolder)
            holder.bindViews(student)
        else if (holder is StudentGradeAdapterViewHolder)
            holder.bindViews(student)
    }

    override fun getItemCount() = grades.size

    override fun getItemViewType(position: Int): Int {
        // For example, colours on with a teacher gives TEACHER_GRADE_COLOR_TYPE, and colours on
        // with a non-teacher gives STUDENT_GRADE_COLOR_TYPE. With colours off, a teacher gets
        // TEACHER_DEGREE_COLOR_TYPE only when gradingByColors?.not() also passes, which is null if
        // settings or the flag is null.
        return if (viewModel.currentUser?.settings?.gradingByColors.orFalse()
            && viewModel.currentUser?.isTeacher.orFalse()
        )
            TEACHER_GRADE_COLOR_TYPE
        else if (viewModel.currentUser?.settings?.gradingByColors.orFalse())
            STUDENT_GRADE_COLOR_TYPE
        else
            if (viewModel.currentUser?.settings?.gradingByColors.orFalse().not()
                && viewModel.currentUser?.settings?.gradingByColors?.not().orFalse()
                && viewModel.currentUser?.isTeacher.orFalse()
            )
                TEACHER_DEGREE_COLOR_TYPE
            else
                STUDENT_DEGREE_COLOR_TYPE
    }

    fun setList(list: List<GradeOfStudent>) {
        grades = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * Removes one row with notifyItemRemoved, so the change animates instead of refreshing the
     * whole list. It returns the remaining count, which is 0 once the last row is gone. A position
     * outside the list throws IndexOutOfBoundsException.
     */
    fun removeItemAt(position: Int): Int {

        grades.removeAt(position)
        notifyItemRemoved(position)
        return grades.size
    }

}
