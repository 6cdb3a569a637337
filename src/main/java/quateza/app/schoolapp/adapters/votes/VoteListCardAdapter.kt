/*
 * Fills each card of a card slider with one Vote: the title and its text direction, a list of
 * choices sized to fit the card, an action button, and the end date on the current-votes tab.
 * bindView drives this, but the choice list is sized only after the RecyclerView has been laid
 * out. That step measures one row, works out how many rows fit (at most four), and asks the shared
 * VotesViewModel for that many choices. Only then is the button styled and shown. The view model's
 * voteFragmentPosition picks between current and finished styling.
 */
package quateza.app.schoolapp.adapters.votes

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.github.islamkhsh.CardSliderAdapter
import java.util.ArrayList
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.votes.Vote
import quateza.app.schoolapp.ui.custom.VerticalSpaceItemDecoration
import quateza.app.schoolapp.ui.vote.viewModel.VotesViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.LayoutUtils
import quateza.app.schoolapp.utils.StringUtils

/**
 * The context is cast to AppCompatActivity when the view model is fetched, so building the adapter
 * with any other Context throws.
 */
class VoteListCardAdapter(votes: ArrayList<Vote>, private var context:
Context) :
    CardSliderAdapter<Vote>(votes) {

    companion object {
        /**
         * Upper limit on the choices shown in one card, however tall the list is.
         */
        private const val MAX_NUMBER_OF_VOTE_CHOICES = 4
        private const val DEFAULT_NUMBER_OF_VOTE_CHOICES = 1
        /**
         * When voteFragmentPosition equals this value, the card gets current-vote behaviour: the
         * date is shown and the button reads edit or go to vote.
         */
        private const val FIRST_POSITION = 0
    }

    /**
     * Scoped to the host activity, so the same VotesViewModel instance is shared with other users
     * of that activity.
     */
    private var viewModel: VotesViewModel =
        ViewModelProviders.of(context as AppCompatActivity).get(VotesViewModel::class.java)

    override fun bindView(position: Int, itemContentView: View, item: Vote?) {
        val voteTitle = item?.title.toString()
        // Computed once and used both for the title direction and by the choice list adapter.
        val isVoteTitleArabic: Boolean =
            StringUtils.isArabicCharsDominantText(textInput = voteTitle)

        with(itemContentView.findViewById<TextView>(R.id.textView_vote_title)) {
            this?.text = voteTitle
            // The non-null assertion throws if the layout has no title view.
            setupVoteTitleTextAndLayoutDirection(isVoteTitleArabic = isVoteTitleArabic,
                voteTitleTextView = this!!
            )
        }

        with(itemContentView.findViewById<RecyclerView>(R.id.recyclerView_vote_choices)) {
            val voteViewChoicesButton = itemContentView.findViewById<Button>(
                R.id.button_vote_view_choices)
            // The choice list and the button are filled in asynchronously, after layout, not
            // during this bind call.
            handleDynamicHeightOfChoiceList(
                choiceList = this,
                voteViewChoicesButton = voteViewChoicesButton,
                item = item,
                isVoteTitleArabic = isVoteTitleArabic
            )
            // The click only logs the analytics event and notifies the view model; the card itself
            // changes nothing.
            voteViewChoicesButton.setOnClickListener {
                val logEvent = AnalyticsEvent.Votes.Action.openFullVoteChoicesList
                AnalyticsLogger.logEvent(logEvent)
                viewModel.onVoteViewChoicesButtonClicked()
            }
        }

        // Tags the view choices button with the card position, matching the tag instantiateItem
        // puts on the card.
        itemContentView.findViewById<TextView>(R.id
        .button_vote_view_choices).tag = position

        if (viewModel.voteFragmentPosition == FIRST_POSITION)
            setVoteDate(item, itemContentView)
    }

    private fun setupVoteTitleTextAndLayoutDirection(isVoteTitleArabic: Boolean,
                                                     voteTitleTextView: TextView) {
        voteTitleTextView.layoutDirection = if (isVoteTitleArabic) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }
        LayoutUtils.setTextViewTextDirection(voteTitleTextView)
    }

    private fun setVoteDate(item: Vote?, itemContentView: View) {
        item?.let {
            setAndDisplayDateAndIconViews(it, itemContentView)
        }
    }

    private fun setAndDisplayDateAndIconViews(vote: Vote, itemContentView: View) {
        // A new DateUtils is built on every bind that shows a date.
        val utils = DateUtils(context)
        val formattedVoteDate = utils.formatVoteDate(vote.endDate)
        with(itemContentView.findViewById<TextView>(R.id.textView_vote_date)) {
            text = formattedVoteDate
            visibility = View.VISIBLE
        }

        itemContentView.findViewById<ImageView>(R.id.imageView_vote_date).visibility = View.VISIBLE
    }

    private fun setCurrentVoteViewChoicesButtonStyleAndData(voteButton:
                                                            Button, vote: Vote?) {
        // The non-null assertion throws for a null vote. A vote for which the view model reports a
        // selected choice gets the edit label.
        val buttonText = if (viewModel.isSelectedItemChoice(vote!!)) {
            context.resources.getString(R.string.edit_vote)
        } else {
            context.resources.getString(R.string.go_to_vote)
        }
        voteButton.text = buttonText
        voteButton.isEnabled = true
        val textColor = Color.WHITE
        voteButton.setTextColor(textColor)
    }

    private fun setFinishedVoteViewChoicesButtonStyleAndData(voteButton: Button) {
        val buttonText = context.resources.getString(R.string.view_vote)
        voteButton.text = buttonText
        val textColor = Color.WHITE
        voteButton.setTextColor(textColor)
    }

    private fun handleDynamicHeightOfChoiceList(choiceList: RecyclerView, voteViewChoicesButton:
                                                Button, item: Vote?, isVoteTitleArabic: Boolean) {
        // The no-argument Handler uses the looper of the calling thread.
        val handler = Handler()
        // post runs after layout, so height holds a real value. If the height is still zero, no
        // adapter is set and the button is neither styled nor made visible here.
        choiceList.post {
            val choiceListHeight = choiceList.height
            if (choiceListHeight != 0) {
                val moreItemView: View =  LayoutInflater.from(choiceList.context)
                    .inflate(R.layout.list_item_choice_more, null, false)

                /*
                * Spacing applied between choices by VerticalSpaceItemDecoration,
                * also counted when measuring how many choices fit
                * */
                val itemVerticalMargin = choiceList.context.resources
                    .getDimension(R.dimen._10sdp).toInt()

                choiceList.addItemDecoration(VerticalSpaceItemDecoration(itemVerticalMargin))

                // Passing zero for both specs measures the row unconstrained, giving its natural
                // height.
                moreItemView.measure(0, 0)
                val moreItemMeasuredHeight = moreItemView.measuredHeight

                // Example: a 300 px list, a 50 px row and a 25 px margin give 300/75 = 4 rows; a
                // 100 px list gives floor(1.33) = 1. The max keeps at least one row even when not
                // one fits. The double divisor avoids integer division.
                val numberOfChoicesWhichCanFitInChoiceList : Int = max(1, floor
                    (choiceListHeight/(moreItemMeasuredHeight + itemVerticalMargin.toDouble())).toInt())
                val choicesListCorrectSize = min(MAX_NUMBER_OF_VOTE_CHOICES,
                    numberOfChoicesWhichCanFitInChoiceList)

                // The view model trims the choices to the computed count; the non-null assertion
                // throws for a null vote.
                val correctSizeOfVoteChoicesList = viewModel.getCustomSizeOfChoiceList(item!!,
                    choicesListCorrectSize)

                choiceList.adapter = VoteChoiceListAdapter(
                    context,
                    isSmallCell = true,
                    isVoteTitleArabic = isVoteTitleArabic,
                    choiceArrayList = correctSizeOfVoteChoicesList
                )
                setVoteButtonStyleAndData(voteViewChoicesButton = voteViewChoicesButton, vote = item)
            }
        }
        // Scheduled apart from the post above, so the list scrolls to the top after 100 ms even
        // when no adapter was set.
        handler.postDelayed({choiceList.scrollToPosition(0)}, 100)
    }

    private fun setVoteButtonStyleAndData(voteViewChoicesButton: Button, vote: Vote?) {
        val currentVotePosition = FIRST_POSITION
        if (viewModel.voteFragmentPosition == currentVotePosition)
            setCurrentVoteViewChoicesButtonStyleAndData(voteViewChoicesButton, vote)
        else
            setFinishedVoteViewChoicesButtonStyleAndData(voteViewChoicesButton)

        // The button appears only once the choice list has been built.
        voteViewChoicesButton.visibility = View.VISIBLE
    }

    override fun getItemContentLayout(position: Int): Int {
        return R.layout.list_item_vote
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Relies on the superclass returning a CardView; the cast throws otherwise.
        val cardView: CardView = super.instantiateItem(container, position) as CardView
        cardView.tag = position
        return cardView
    }
}
