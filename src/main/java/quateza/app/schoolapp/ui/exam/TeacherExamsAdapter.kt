/*
 * Shows a teacher's exams as a RecyclerView list in which section header rows sit among the exam
 * rows. Each row's type comes from the id of the TeacherExam at that position, so the caller puts
 * placeholder exams in examsList wherever a header belongs. onCreateViewHolder builds the holder
 * for that type, and onBindViewHolder picks the bind call by the holder's class. Exam rows show
 * the title, creator, due date and an icon chosen by exam type, and a tap hands the exam to
 * onExamClicked.
 */
package quateza.app.schoolapp.ui.exam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.EarlierHeaderViewHolder
import quateza.app.schoolapp.adapters.LatestHeaderViewHolder
import quateza.app.schoolapp.databinding.ItemChildQuizBinding
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.network.models.quiz.TeacherExam
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.ViewUtils

/**
 * examsList is a var, but assigning a new list here does not notify the RecyclerView, so the
 * caller has to trigger the refresh.
 */
class TeacherExamsAdapter(var examsList: List<TeacherExam>, val onExamClicked: (TeacherExam) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    companion object{
        const val LATEST_VIEW_TYPE_HEADER = 1
        const val EARLIER_VIEW_TYPE_HEADER = 2
        private const val VIEW_TYPE_ITEM = 3
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            // Both header types inflate the same earlier-header layout and differ only in their
            // holder class.
            LATEST_VIEW_TYPE_HEADER -> LatestHeaderViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_work_earlier_header, viewGroup, false))
            EARLIER_VIEW_TYPE_HEADER -> EarlierHeaderViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_work_earlier_header, viewGroup, false))
            else ->ExamItemViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_child_quiz, viewGroup, false))
        }
    }

    // Header rows are placeholder exams marked by the ids -1 and -2
    override fun getItemViewType(position: Int): Int {
        // Any id other than -1 or -2 counts as a normal exam row, so a list with no placeholders
        // shows no headers.
        return when (examsList [position].id) {
            -1 -> LATEST_VIEW_TYPE_HEADER
            -2 -> EARLIER_VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val exam = examsList[position]
        // The exam is read for every position, but header holders ignore it.
        when (viewHolder) {
            is ExamItemViewHolder -> {
                viewHolder.bindViewHolder(exam)
            }
            is LatestHeaderViewHolder -> {
                viewHolder.bindViewHolder()
            }
            is EarlierHeaderViewHolder -> {
                viewHolder.bindViewHolder()
            }
        }
    }

    override fun getItemCount(): Int {
        return examsList.size
    }

    inner class ExamItemViewHolder(view: View): RecyclerView.ViewHolder(view){
        /**
         * bind gives null when the view has no data-binding layout, and then bindViewHolder leaves
         * the row unchanged.
         */
        val binding = DataBindingUtil.bind<ItemChildQuizBinding>(view)
        val viewContext = view.context

        fun bindViewHolder(exam:TeacherExam){
            binding?.let {
                it.itemQuizTitle.text = exam.title.trim()
                it.itemQuizBy.text = "${(viewContext.getString(R.string.by))} ${exam.creatorName}"
                it.examContainer.setOnClickListener {
                    onExamClicked(exam)
                }
                val dateFormat = viewContext.resources.getString(R.string.message_date_format)
                // The due string is used as a format pattern, with availableTo formatted by
                // message_date_format as its argument.
                it.itemQuizDueToDate.text = String.format(viewContext.getString(R.string.due), DateUtils(viewContext).formatDate(exam.availableTo, dateFormat))
                // Rows are recycled, so both branches set the icon and margins again to clear what
                // the previous exam left behind.
                if(exam.type == Exam.ExamType.ASSIGNMENT){
                    it.itemQuizImv.setImageDrawable(ContextCompat.getDrawable(viewContext, R.drawable.ic_assignment))
                    ViewUtils.setMarginTextViewInsideConstrainLayout(it.itemQuizStatus, 0, 0)
                }else{
                    val params = it.itemQuizStatus.layoutParams as ConstraintLayout.LayoutParams
                    // The status view gets a 4sdp margin, while its current marginEnd is passed
                    // back unchanged.
                    ViewUtils.setMarginTextViewInsideConstrainLayout(it.itemQuizStatus, viewContext.resources.getDimension(R.dimen._4sdp).toInt(), params.marginEnd)
                    it.itemQuizImv.setImageDrawable(ContextCompat.getDrawable(viewContext, R.drawable.ic_quizzes_empty))
                }
            }
        }
    }

}
