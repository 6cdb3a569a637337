/*
 * Shows a list of vote choices in a RecyclerView, either as plain choices or, outside the first
 * vote screen, with vote totals and a progress bar. getItemViewType turns each choice into one of
 * three cell kinds: NORMAL choices become small or large cells depending on the constructor flag,
 * and every other type becomes a "more" cell. onCreateViewHolder inflates the matching layout and
 * sets its direction and selected-indicator drawable from isVoteTitleArabic. onBindViewHolder then
 * sends the choice to the holder's bind method. Clicks on large cells are logged and passed to the
 * activity-scoped VotesViewModel, which also supplies voteFragmentPosition for choosing how
 * results are drawn.
 */
package quateza.app.schoolapp.adapters.votes

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import java.util.ArrayList
import kotlin.math.floor
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemChoiceMoreBinding
import quateza.app.schoolapp.databinding.ListItemVoteChoiceNormalLargeBinding
import quateza.app.schoolapp.databinding.ListItemVoteChoiceNormalSmallBinding
import quateza.app.schoolapp.network.models.votes.Choice
import quateza.app.schoolapp.ui.vote.viewModel.VotesViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.LayoutUtils
import quateza.app.schoolapp.utils.LocalizationUtils

class VoteChoiceListAdapter(context : Context, private val isSmallCell : Boolean, private val isVoteTitleArabic : Boolean, private val choiceArrayList : ArrayList<Choice>) : RecyclerView.Adapter<VoteChoiceListAdapter.BaseViewHolder>() {

    /**
     * The context must be an AppCompatActivity or the cast throws. Using the activity as the
     * ViewModel owner gives the same VotesViewModel instance that other screens in that activity
     * get.
     */
    internal val viewModel = ViewModelProvider(context as AppCompatActivity).get(VotesViewModel::class.java)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {

        val viewHolder: BaseViewHolder

        // viewType is the value returned by getItemViewType, so the else branch is the MORE_CELL
        // case.
        when (viewType) {

            NORMAL_SMALL_CELL -> {

                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_vote_choice_normal_small,
                        viewGroup, false)

                if (isVoteTitleArabic) {

                    setLayoutAndBackgroundToRTL(view)

                } else {

                    setVoteChoiceLayoutAndBackgroundToLTR(view)
                }

                viewHolder = NormalSmallViewHolder(view)
            }

            NORMAL_LARGE_CELL -> {

                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_vote_choice_normal_large,
                        viewGroup, false)

                if (isVoteTitleArabic) {

                    setLayoutAndBackgroundToRTL(view)

                } else {

                    setVoteChoiceLayoutAndBackgroundToLTR(view)
                }

                viewHolder = NormalLargeViewHolder(view)
            }

           else -> {

                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_choice_more,
                        viewGroup, false)

                if (isVoteTitleArabic) {

                    setLayoutAndBackgroundToRTL(view)

                } else {

                    setVoteChoiceLayoutAndBackgroundToLTR(view)
                }

                viewHolder = MoreViewHolder(view)
            }
        }

        return viewHolder
    }


    /**
     * All three layouts need a view with id view_choice_selected, because its background is set
     * without a null check.
     */
    private fun setVoteChoiceLayoutAndBackgroundToLTR(view: View) {

        view.layoutDirection = View.LAYOUT_DIRECTION_LTR

        val selectedChoiceView = view.findViewById<View>(
                quateza.app.schoolapp.R.id.view_choice_selected)

        selectedChoiceView.background = ContextCompat.getDrawable(view.context,
                quateza.app.schoolapp.R.drawable.item_vote_selected)

    }


    /**
     * Mirrors the LTR helper; only the layout direction and the selected-indicator drawable
     * differ.
     */
    private fun setLayoutAndBackgroundToRTL(view: View) {

        view.layoutDirection = View.LAYOUT_DIRECTION_RTL

        val selectedChoiceView = view.findViewById<View>(
                quateza.app.schoolapp.R.id.view_choice_selected)

        selectedChoiceView.background = ContextCompat.getDrawable(view.context,
                quateza.app.schoolapp.R.drawable.item_vote_selected_ar)
    }


    override fun getItemViewType(position: Int): Int {
        // Example: a NORMAL choice with isSmallCell true gives 1 and with it false gives 2. Any
        // non-NORMAL choice gives 3 whatever isSmallCell is.
        return when {
            choiceArrayList[position].type == Choice.Type.NORMAL && isSmallCell -> NORMAL_SMALL_CELL
            choiceArrayList[position].type == Choice.Type.NORMAL && !isSmallCell -> NORMAL_LARGE_CELL
            else -> MORE_CELL
        }
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {

        val choice = choiceArrayList[position]

        // Both normal holders share bindNormalViewHolder from NormalViewHolder, so only
        // MoreViewHolder needs its own bind path.
        if(baseViewHolder is NormalSmallViewHolder) {
            baseViewHolder.bindNormalViewHolder(choice)

        } else if(baseViewHolder is MoreViewHolder) {
            baseViewHolder.bindMoreViewHolder(choice)

        } else if(baseViewHolder is NormalLargeViewHolder) {
            baseViewHolder.bindNormalViewHolder(choice)
        }
    }


    override fun getItemCount(): Int {
        return choiceArrayList.size
    }


    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {

            // Every holder gets this listener, but it only acts for large cells, so small and more
            // cells ignore taps.
            itemView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {

                    if(itemViewType == NORMAL_LARGE_CELL) {

                        AnalyticsLogger.logEvent(AnalyticsEvent.FullVoteChoiceList.Action.voteChoicesListItem)

                        // adapterPosition is read when the click happens, so it reflects where the
                        // holder is at that moment rather than when it was bound.
                        viewModel.onLargeVoteChoiceClicked(adapterPosition)

                    }
                }
            })
        }


        // Selected Vote indicator:

        fun setVoteChoiceIndicator(view: View, isSelected: Boolean) {

            // GONE rather than INVISIBLE, so a hidden indicator takes up no space in the row.
            if (isSelected) {
                view.visibility = View.VISIBLE

            } else {
                view.visibility = View.GONE
            }
        }
    }


    /**
     * The view properties are abstract so each subclass can fill them from its own binding class.
     * Subclasses must assign all five before calling onInit, because onInit reads textViewChoice
     * and the lateinit overrides throw if read unset.
     */
    abstract inner class NormalViewHolder(itemView: View) : BaseViewHolder(itemView) {

        abstract var textViewChoice : TextView

        abstract var progressBarVoteResult : RoundCornerProgressBar

        abstract var viewChoiceSelected : View

        abstract var textViewChoicePercentage : TextView

        abstract var textViewSymbolPercentage : TextView


        fun onInit() {

            LayoutUtils.setTextViewTextDirection(textViewChoice)
        }


        fun bindNormalViewHolder(choice: Choice) {

            textViewChoice.text = choice.title

            setVoteChoiceIndicator(viewChoiceSelected, choice.isSelected)

            handleProgressBarView(choice)
        }


        private fun handleProgressBarView(choice: Choice) {

            // The value is turned into an Int once, and that number is used for both the
            // percentage text and the bar progress.
            val totalVote : Int = choice.totalVote.toInt()

            // On the first vote screen no result data is shown. The title gets the primary colour,
            // the bar background is white, and the percentage views stay as the layout defines
            // them.
            if(viewModel.voteFragmentPosition == 0) {

                textViewChoice.setTextColor(ContextCompat.getColor(progressBarVoteResult.context, R.color.colorPrimary))

                progressBarVoteResult.setProgressBackgroundColor(Color.WHITE)

            } else {

                // Results are shown on any other screen position. The bar is made visible here and
                // the result colours override the title colour.
                progressBarVoteResult.visibility = View.VISIBLE

                if(isVoteTitleArabic) {

                    // For Arabic titles the digits are converted so the number matches the title's
                    // script.
                    textViewChoicePercentage.text = LocalizationUtils.convertNumbersToArabic("$totalVote")

                } else {

                    textViewChoicePercentage.text = "$totalVote"
                }

                // Progress is the vote share in percent scaled to the bar's max, rounded down to a
                // whole number.
                val percentage = floor(totalVote * progressBarVoteResult.max / 100)

                // Example: totalVote 45 with a bar max of 100 gives floor(4500 / 100) = 45. With a
                // max of 200 it gives floor(9000 / 100) = 90.
                progressBarVoteResult.progress = percentage

                setColorsVoteResultChoiceAndPercentageData(progressBarVoteResult, textViewChoice)

                displayChoicePercentageViews()
            }
        }


        /**
         * The percentage number and its symbol are only made visible on the results path.
         */
        private fun displayChoicePercentageViews() {

            textViewChoicePercentage.visibility = View.VISIBLE

            textViewSymbolPercentage.visibility = View.VISIBLE
        }
    }


    /**
     * Small and large holders differ only in the generated binding class they bind to.
     */
    inner class NormalSmallViewHolder(itemView: View) : NormalViewHolder(itemView) {

        override lateinit var textViewChoice : TextView

        override lateinit var progressBarVoteResult : RoundCornerProgressBar

        override lateinit var viewChoiceSelected : View

        override lateinit var textViewChoicePercentage : TextView

        override lateinit var textViewSymbolPercentage : TextView

        private lateinit var binding : ListItemVoteChoiceNormalSmallBinding

        init {
            // The !! throws if the inflated layout is not a data-binding layout.
            binding = DataBindingUtil.bind(itemView)!!

            textViewChoice = binding.textViewChoice

            progressBarVoteResult = binding.progressBarVoteResult

            viewChoiceSelected = binding.viewChoiceSelected

            textViewChoicePercentage = binding.textViewChoicePercentage

            textViewSymbolPercentage = binding.textViewSymbolPercentage

            // Called last so that every lateinit view is already assigned.
            onInit()
        }
    }


    inner class NormalLargeViewHolder(itemView: View) : NormalViewHolder(itemView) {

        override lateinit var textViewChoice : TextView

        override lateinit var progressBarVoteResult : RoundCornerProgressBar

        override lateinit var viewChoiceSelected : View

        override lateinit var textViewChoicePercentage : TextView

        override lateinit var textViewSymbolPercentage : TextView

        private lateinit var binding : ListItemVoteChoiceNormalLargeBinding

        init {
            // Same rule as the small holder: the item layout must be a data-binding layout or the
            // !! throws.
            binding = DataBindingUtil.bind(itemView)!!

            textViewChoice = binding.textViewChoice

            progressBarVoteResult = binding.progressBarVoteResult

            viewChoiceSelected = binding.viewChoiceSelected

            textViewChoicePercentage = binding.textViewChoicePercentage

            textViewSymbolPercentage = binding.textViewSymbolPercentage

            onInit()
        }
    }


    /**
     * The more cell has no progress bar or percentages, only a title and a selection indicator.
     */
    inner class MoreViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private lateinit var binding : ListItemChoiceMoreBinding

        init {
            binding = DataBindingUtil.bind(itemView)!!
        }


        internal fun bindMoreViewHolder(choice: Choice) {

            // Input numbers localization format:

            val textViewChoice = binding.textViewChoice

            // The title goes through the input-number localization helper instead of being shown
            // as is.
            textViewChoice.text = LocalizationUtils.getInputNumberLocalizedFormat(choice.title)

            val viewChoiceSelected = binding.viewChoiceSelected

            setVoteChoiceIndicator(viewChoiceSelected, choice.isSelected)
        }
    }


    /**
     * Gives the title text and the bar fill the colours used for results.
     */
    private fun setColorsVoteResultChoiceAndPercentageData(progressBar: RoundCornerProgressBar, choiceTextView: TextView) {

        choiceTextView.setTextColor(ContextCompat.getColor(progressBar.context, R.color.vote_choice_result_textView))

        progressBar.setProgressColor(ContextCompat.getColor(progressBar.context, R.color.vote_percentage_of_progress_bar))
    }


    /**
     * These are the view-type ids. They must stay distinct, since onCreateViewHolder and the click
     * listener tell the cells apart by them.
     */
    companion object {

        private const val NORMAL_SMALL_CELL = 1
        private const val NORMAL_LARGE_CELL = 2
        private const val MORE_CELL = 3
    }
}
