package quateza.app.schoolapp.network.models.quiz

import androidx.recyclerview.widget.DiffUtil

/**
 * Questions are the same item when their ids match; a row is redrawn when what it shows changed:
 * selection, review verdict, mark, comment, upload or sync state.
 */
class QuizQuestionDiffCallback : DiffUtil.ItemCallback<QuizQuestion>() {

    override fun areItemsTheSame(oldItem: QuizQuestion, newItem: QuizQuestion): Boolean =
        oldItem.id == newItem.id

    /**
     * A field left out here never causes a redraw by itself; anything newly shown in a row must be
     * added to this check or its change will not appear.
     */
    override fun areContentsTheSame(oldItem: QuizQuestion, newItem: QuizQuestion): Boolean =
        oldItem.isSelected == newItem.isSelected &&
                oldItem.questionAnswerType == newItem.questionAnswerType &&
                oldItem.studentMark == newItem.studentMark &&
                oldItem.comment == newItem.comment &&
                oldItem.uploadingInProgress == newItem.uploadingInProgress &&
                oldItem.isQuestionSynced() == newItem.isQuestionSynced()
}
