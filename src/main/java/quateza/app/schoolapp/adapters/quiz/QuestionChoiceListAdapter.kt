/*
 * Shows a quiz question's choices in a RecyclerView, either as text rows or as rows that also
 * carry an image, depending on whether the choice has a non-empty imageUrl. At construction the
 * adapter takes its view model from the host activity. An OpenedExamDetailsActivity gets an
 * OpenedExamDetailsViewModel, whose rows are clickable and show a selected or empty marker. Any
 * other FragmentActivity gets a ClosedExamDetailsViewModel, whose rows show right or wrong markers
 * and answer backgrounds. getItemViewType picks the holder class, onCreateViewHolder inflates it
 * and sets its layout direction, and onBindViewHolder binds it. Clicks are logged to analytics and
 * passed to the view model by choice id.
 */
package quateza.app.schoolapp.adapters.quiz

import android.content.Context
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
import quateza.app.schoolapp.databinding.ListItemImageQuestionChoiceBinding
import quateza.app.schoolapp.databinding.ListItemQuestionChoiceBinding
import quateza.app.schoolapp.network.models.quiz.QuestionChoice
import quateza.app.schoolapp.ui.examDetails.view.activity.OpenedExamDetailsActivity
import quateza.app.schoolapp.ui.examDetails.viewModel.ClosedExamDetailsViewModel
import quateza.app.schoolapp.ui.examDetails.viewModel.OpenedExamDetailsViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.ImageLoader

class QuestionChoiceListAdapter(
    private val context: Context,
    private val isVoteTitleArabic: Boolean,
    private val questionChoiceArrayList: List<QuestionChoice>
) :
    RecyclerView.Adapter<QuestionChoiceListAdapter.BaseQuestionChoiceViewHolder>(), ImageLoader {
    /**
     * Resolved once, in a property initializer, so context must already be a FragmentActivity when
     * the adapter is built. Every holder reads this same instance.
     */
    internal val viewModel: ClosedExamDetailsViewModel = getQuizDetailsViewModel()

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    companion object {
        private const val TEXT_CELL = 1
        private const val IMAGE_CELL = 2
    }

    /**
     * Holds the binding logic that the text and image holders share, since both layouts expose
     * textViewChoice and imageViewChoiceSelected.
     */
    open inner class BaseQuestionChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindBaseViews(
            choiceTextView: TextView,
            choiceImageView: ImageView,
            questionChoice: QuestionChoice
        ) {
            // The row click listener is attached only in the opened-exam mode, so in the closed
            // mode tapping a row does nothing here.
            if (viewModel is OpenedExamDetailsViewModel) {
                itemView.setOnClickListener {
                    AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.choiceClicked)
                    this@QuestionChoiceListAdapter.viewModel.onQuestionChoiceClicked(
                        questionChoice.id
                    )
                }
            }

            // A null title shows as an empty string. Surrounding whitespace is trimmed.
            choiceTextView.text = questionChoice.title?.trim() ?: ""
            if (viewModel is OpenedExamDetailsViewModel) {
                choiceImageView.setImageResource(
                    if (questionChoice.isSelected) R.drawable.ic_quiz_question_choice_selected
                    else
                        R.drawable.ic_empty_answer
                )
            } else {
                // Closed mode: a selected choice shows the right-answer icon when modelAnswer is
                // true and the wrong-answer icon otherwise. An unselected choice hides the marker.
                if (questionChoice.isSelected) {
                    choiceImageView.setImageResource(
                        if (questionChoice.modelAnswer)
                            R.drawable.ic_choice_right_answer
                        else R.drawable.ic_wrong_answer
                    )
                } else {
                    choiceImageView.visibility = View.GONE
                }
            }
        }

        /**
         * modelAnswer is checked first, so a correct choice gets the right-answer background
         * whether or not it was selected. For example, modelAnswer=false with isSelected=true
         * gives the wrong-answer background, and false with false gives the neutral one.
         */
        fun setupBackground(
            questionChoice: QuestionChoice,
            viewHolder: BaseQuestionChoiceViewHolder
        ) {
            viewHolder.itemView.background =
                if (questionChoice.modelAnswer) {
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.rounded_corner_right_answer
                    )
                } else if (questionChoice.isSelected) {
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.rounded_corner_wrong_answer
                    )
                } else
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.rounded_corner_quiz_free_text_question
                    )
        }
    }

    inner class QuestionChoiceViewHolder(itemView: View) : BaseQuestionChoiceViewHolder(itemView) {
        /**
         * bind returns null if the layout is not a data-binding layout, and !! then throws during
         * holder creation.
         */
        var binding: ListItemQuestionChoiceBinding =
            DataBindingUtil.bind(itemView)!!

        fun bindQuestionChoiceViewHolder(questionChoice: QuestionChoice) {
            bindBaseViews(
                binding.textViewChoice,
                binding.imageViewChoiceSelected,
                questionChoice
            )
        }
    }

    inner class QuestionImageChoiceViewHolder(itemView: View) :
        BaseQuestionChoiceViewHolder(itemView) {
        var binding: ListItemImageQuestionChoiceBinding =
            DataBindingUtil.bind(itemView)!!

        fun bindQuestionImageChoiceViewHolder(questionChoice: QuestionChoice) {
            // The image has its own listener, set in both modes, which reports
            // onQuestionChoiceImageClicked rather than the row click.
            binding.imageChoiceOption.setOnClickListener {
                AnalyticsLogger.logEvent(AnalyticsEvent.ExamDetails.Action.choiceClicked)
                viewModel.onQuestionChoiceImageClicked(questionChoice.id)
            }
            bindBaseViews(binding.textViewChoice, binding.imageViewChoiceSelected, questionChoice)
            // A blank URL hides the image view, while a non-blank one is loaded through
            // ImageLoader with the progress, error and zoom views.
            if (questionChoice.imageUrl.isNullOrBlank())
                binding.imageChoiceOption.visibility = View.GONE
            else
                loadChoiceImage(questionChoice)
        }

        private fun loadChoiceImage(questionChoice: QuestionChoice) {
            loadQuestionImage(
                binding.fragmentQuizImageProgressBarLoading,
                binding.imageChoiceOption,
                binding.listItemImageError,
                binding.listItemImageZoom,
                questionChoice.imageUrl ?: "", context
            )
        }

    }


    /**
     * The provider is scoped to the activity, so the adapter shares the view model instance that
     * the activity itself holds.
     */
    private fun getQuizDetailsViewModel(): ClosedExamDetailsViewModel {
        return if (context is OpenedExamDetailsActivity)
            ViewModelProvider(context).get(OpenedExamDetailsViewModel::class.java)
        else
            ViewModelProvider(context as FragmentActivity).get(ClosedExamDetailsViewModel::class.java)
    }


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseQuestionChoiceViewHolder {
        // Any viewType other than TEXT_CELL falls through to the image holder.
        val viewHolder =
            if (viewType == TEXT_CELL) {
                getQuestionViewHolder(viewGroup)
            } else {
                getQuestionImageViewHolder(viewGroup)
            }
        return viewHolder
    }

    private fun getQuestionImageViewHolder(viewGroup: ViewGroup): QuestionImageChoiceViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_image_question_choice, viewGroup, false)
        // The layout direction is set only when the current question's title is non-empty, and the
        // title must be non-null or !! throws. isVoteTitleArabic=true gives RTL, and false gives
        // LTR.
        if (viewModel.currentQuizQuestion.title!!.isNotEmpty())
            view.layoutDirection = if (isVoteTitleArabic) View.LAYOUT_DIRECTION_RTL
            else View.LAYOUT_DIRECTION_LTR
        return QuestionImageChoiceViewHolder(view)
    }

    private fun getQuestionViewHolder(viewGroup: ViewGroup): QuestionChoiceViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_question_choice, viewGroup, false)
        // Same direction rule as the image holder, applied to the text-only layout.
        if (viewModel.currentQuizQuestion.title!!.isNotEmpty())
            view.layoutDirection = if (isVoteTitleArabic) View.LAYOUT_DIRECTION_RTL
            else View.LAYOUT_DIRECTION_LTR
        return QuestionChoiceViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: QuestionChoiceListAdapter.BaseQuestionChoiceViewHolder,
        position: Int
    ) {
        val questionChoice = questionChoiceArrayList[position]
        // Answer backgrounds are applied only outside the opened-exam mode.
        if (viewModel !is OpenedExamDetailsViewModel) {
            viewHolder.setupBackground(questionChoice, viewHolder)
        }
        // The branch is chosen by the holder's runtime class, which follows from the viewType
        // given by getItemViewType for this position.
        if (viewHolder is QuestionChoiceViewHolder)
            viewHolder.bindQuestionChoiceViewHolder(questionChoice)
        else if (viewHolder is QuestionImageChoiceViewHolder)
            viewHolder.bindQuestionImageChoiceViewHolder(questionChoice)
    }

    override fun getItemCount(): Int = questionChoiceArrayList.size

    /**
     * Only null or empty counts as "no image". A URL of " " returns IMAGE_CELL here, but
     * bindQuestionImageChoiceViewHolder then hides the image because isNullOrBlank is true.
     */
    override fun getItemViewType(position: Int): Int {
        val type = if (questionChoiceArrayList[position].imageUrl != null
            && questionChoiceArrayList[position].imageUrl!!.isNotEmpty()
        ) {
            IMAGE_CELL
        } else {
            TEXT_CELL
        }
        return type
    }
}
