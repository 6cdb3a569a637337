package quateza.app.schoolapp.adapters.quiz

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.ui.exam.view.viewHolder.ExamChildViewHolder

/**
 * Flat list of exams, without the open and closed groups of ExamsAdapter; used for users who may
 * not act on the exams, whose single group is shown as it is. Rows are the same as the grouped
 * list's children.
 */
class ExamsParentAdapter(private val examList: List<Exam>) :
    RecyclerView.Adapter<ExamChildViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamChildViewHolder {
        // This is the same row layout the grouped list uses for its children, so
        // ExamChildViewHolder finds the views it expects.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_child_quiz, parent, false)
        return ExamChildViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExamChildViewHolder, position: Int) {
        // The holder draws everything from the exam; this adapter sets no click handling.
        holder.onBindQuiz(examList[position])
    }

    override fun getItemCount(): Int = examList.size
}
