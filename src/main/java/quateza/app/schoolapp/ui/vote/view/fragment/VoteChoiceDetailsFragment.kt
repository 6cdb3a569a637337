/*
 * Shows the full choice list of the vote held in the activity-scoped VotesViewModel and lets the
 * user submit or edit a choice. onCreate fetches the shared view model. onCreateView then builds
 * the binding, labels the vote button and registers observers. Their LiveData events drive the
 * title, end date, choice list, button state, loading spinner and result dialog. Button enablement
 * is recomputed from two inputs, a selected choice and internet, whenever the selected position,
 * request state or connectivity changes. The back arrow, the result dialog's button and the view
 * model's navigate event all leave by pressing back on the activity.
 */
package quateza.app.schoolapp.ui.vote.view.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList

import org.joda.time.DateTime

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.votes.VoteChoiceListAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.databinding.FragmentFullVoteChoiceListBinding
import quateza.app.schoolapp.network.models.votes.Choice
import quateza.app.schoolapp.network.models.votes.Vote
import quateza.app.schoolapp.ui.custom.VerticalSpaceItemDecoration
import quateza.app.schoolapp.ui.vote.viewModel.VotesViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.LayoutUtils
import quateza.app.schoolapp.utils.StringUtils

class VoteChoiceDetailsFragment : BaseFragment() {
    private lateinit var viewModel: VotesViewModel
    /**
     * One dialog serves both the success and the failure result; initializeDialog creates it, and
     * displayVoteChoiceDialog refills its texts and icon each time.
     */
    private lateinit var dialog: Dialog
    private lateinit var binding: FragmentFullVoteChoiceListBinding
    private lateinit var dialogLayoutBinding: DialogLayoutBinding

    /**
     * This is an instance method, so a caller needs an existing fragment to get another; it passes
     * no arguments, as all state comes from the shared view model.
     */
    fun newInstance(): VoteChoiceDetailsFragment {
        return VoteChoiceDetailsFragment()
    }

    override fun getBaseViewModel(): VotesViewModel {
        // The view model is scoped to the activity, so this fragment shares one VotesViewModel,
        // with its selected vote and events, with any other fragment of that activity that asks
        // for the same class.
        viewModel = ViewModelProvider(
            requireActivity(),
            ).get(VotesViewModel::class.java)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, which reads the lateinit viewModel right away.
        getBaseViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_full_vote_choice_list, container, false)
        setupClickListener()
        // This sets the button label first; setViewButtonState below then decides visibility or
        // enablement and leaves the label alone.
        handleVoteButtonState()
        setupRecyclerView()
        setupObservers()
        // A screen restored after recreation is handed the chosen vote again, as the old view used
        // up the event.
        if (savedInstanceState != null) viewModel.getCurrentVoteSelected().value?.let { viewModel.getCurrentVoteSelected().value = it }
        setViewButtonState()

        // Building the dialog after registering observers works because LiveData delivers only to
        // started observers, which happens after onCreateView returns.
        initializeDialog()
        viewModel.resetForceClearObservableFullVoteChoiceScreen()
        (requireActivity() as BaseActivity).getActivityBinding()!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).reset()
        return binding.root
    }

    override fun getFragmentBinding(): View {
        return binding.root
    }

    private fun initializeDialog() {
        dialog = Dialog(activity!!, R.style.Theme_Dialog)
        val inflater = LayoutInflater.from(activity!!)
        // The fragment root supplies layout params only; attachToRoot false leaves the view free
        // for the dialog to own.
        dialogLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_layout, binding.root as ViewGroup, false)
        dialog.setContentView(dialogLayoutBinding.root)
    }

    private fun displaySuccessVoteChoiceDialog() {
        dialogLayoutBinding.dialogLayoutIconImgview.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.done))
        val messageDialog = getString(R.string.we_will_get_back_to_you_soon)
        val titleDialog = getString(R.string.thanks_for_your_vote)
        displayVoteChoiceDialog(messageDialog, titleDialog)
    }

    private fun displayVoteChoiceDialog(messageDialog: String, titleDialog: String) {
        dialogLayoutBinding.dialogLayoutMessageTv.text = messageDialog
        dialogLayoutBinding.dialogLayoutMessageTv.visibility = View.VISIBLE
        dialogLayoutBinding.alertLayoutTitleTv.text = titleDialog
        dialogLayoutBinding.alertLayoutTitleTv.visibility = View.VISIBLE
        // Only the first button is used: it closes the dialog and leaves the screen.
        dialogLayoutBinding.dialogLayoutButton1Btn.visibility = View.VISIBLE
        dialogLayoutBinding.dialogLayoutButton1Btn.setText(R.string.dismiss)
        dialogLayoutBinding.dialogLayoutButton1Btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                navigateToPreviousScreen()
            }
        })
        // The second button is hidden because the same layout is reused here for a one-button
        // message.
        dialogLayoutBinding.dialogLayoutButton2Btn.visibility = View.GONE
        // Because the dialog is not cancelable, back presses and outside taps are ignored, so the
        // dismiss button, which also navigates back, is the only way out.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun displayFailedVoteChoiceDialog() {
        dialogLayoutBinding.dialogLayoutIconImgview.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.error))
        val messageDialog = getString(R.string.vote_not_available_anymore)
        val titleDialog = getString(R.string.error)
        displayVoteChoiceDialog(messageDialog, titleDialog)
    }

    private fun setViewButtonState() {
        // At position 1 the button stays gone whatever the selection or network; any other value
        // styles it by selection and connectivity.
        if (viewModel.voteFragmentPosition == 1) {
            hideVoteButton()
        } else {
            handleVoteButtonStyle()
        }
    }

    private fun handleVoteButtonStyle() {
        // Both conditions must hold: a selected choice without network, or network without a
        // selection, gives a disabled button with the disabled text colour.
        if (viewModel.isSelectedItemChoice() && viewModel.checkIfThereIsInternet()) {
            binding.buttonVote.isEnabled = true
            binding.buttonVote.setTextColor(Color.WHITE)
        } else {
            setDisableVoteButton()
            binding.buttonVote.setTextColor(ContextCompat.getColor(activity!!, R.color.vote_button_text_disable))
        }
    }

    private fun hideVoteButton() {
        binding.buttonVote.visibility = View.GONE
    }

    private fun handleVoteButtonState() {
        // With a choice already selected the label reads edit-vote, otherwise the plain vote
        // label; enablement is left to handleVoteButtonStyle.
        if (viewModel.isSelectedItemChoice()) {
            binding.buttonVote.text = (this.activity?.resources?.getString(R.string.edit_vote))
        } else {
            binding.buttonVote.text = (this.activity?.resources?.getString(R.string.vote_button))
        }
    }

    private fun setupRecyclerView() {
        val marginBetweenItems = resources.getDimension(R.dimen._10sdp)
        // The decoration goes onto the RecyclerView freshly inflated in this onCreateView call, so
        // spacing does not stack across view recreations.
        binding.recyclerViewVoteChoices.addItemDecoration(VerticalSpaceItemDecoration(marginBetweenItems.toInt()))
    }

    private fun setupObservers() {
        viewModel.getCurrentVoteSelected().observe(viewLifecycleOwner,
                object : Observer<Vote> {
                    override fun onChanged(vote: Vote) {
                        binding.textViewVoteTitle.text = vote.title
                        val isVoteTitleArabic = StringUtils.isArabicCharsDominantText(vote.title)
                        setupVoteTitleLayoutAndTextDirection(isVoteTitleArabic)
                        displayVoteChoiceList(vote.choiceList)
                        // At position 1 the date text and icon stay hidden, since only
                        // setVoteEndDate makes them visible.
                        if (viewModel.voteFragmentPosition == 1) {
                            return
                        }
                        setVoteEndDate(vote.endDate)
                    }
                })

        viewModel.getVoteChoicePosition().observe(viewLifecycleOwner,
                object : Observer<Int> {
                    override fun onChanged(integer: Int) {
                        // The non-null payload asks the adapter for a partial rebind of that one
                        // row; the button is then restyled because the selection may have just
                        // changed.
                        binding.recyclerViewVoteChoices.adapter?.notifyItemChanged(integer, "")
                        setViewButtonState()
                    }
                })

        viewModel.getRefreshVoteButton().observe(viewLifecycleOwner,
                object : Observer<Void?> {
                    override fun onChanged(v: Void?) {
                        handleVoteButtonState()
                    }
                })

        viewModel.isFinishedSentVoteChoiceRequest().observe(viewLifecycleOwner,
                object : Observer<Boolean> {
                    override fun onChanged(b: Boolean) {
                        // False marks a request in flight, with a spinner and a blank disabled
                        // button; true restores the label and button state and hides the spinner.
                        if (b) {
                            handleFinishedSendingVoteChoiceRequest()
                        } else {
                            handleSendingVoteChoiceRequest()
                        }
                    }
                })

        viewModel.displayErrorVoteChoiceRequestDialogLiveData().observe(viewLifecycleOwner,
                object : Observer<Void?> {
                    override fun onChanged(v: Void?) {
                        displayFailedVoteChoiceDialog()
                    }
                })

        viewModel.displaySuccessVoteChoiceRequestDialogLiveData().observe(viewLifecycleOwner,
                object : Observer<Void?> {
                    override fun onChanged(v: Void?) {
                        displaySuccessVoteChoiceDialog()
                    }
                })

        viewModel.showMessage.observe(viewLifecycleOwner,
                object : Observer<String> {
                    override fun onChanged(s: String) {
                        Toast.makeText(activity!!, s, Toast.LENGTH_LONG).show()
                        // A message also closes any result dialog still open; that path skips the
                        // back navigation the dialog's button would perform.
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                })

        viewModel.getNavigateToPreviousScreen().observe(viewLifecycleOwner,
                object : Observer<Void?> {
                    override fun onChanged(v: Void?) {
                        navigateToPreviousScreen()
                    }
                })
    }

    private fun setupVoteTitleLayoutAndTextDirection(voteTitleArabic: Boolean) {
        // The title is laid out right to left when StringUtils finds Arabic characters dominant
        // and left to right otherwise, and LayoutUtils then sets the text direction from it.
        binding.textViewVoteTitle.layoutDirection = if (voteTitleArabic)
            View.LAYOUT_DIRECTION_RTL
        else
            View.LAYOUT_DIRECTION_LTR
        LayoutUtils.setTextViewTextDirection(binding.textViewVoteTitle)
    }

    private fun handleFinishedSendingVoteChoiceRequest() {
        // The label must be restored here, because handleSendingVoteChoiceRequest blanked it while
        // the spinner showed.
        handleVoteButtonState()
        setViewButtonState()
        binding.progressbarLoading.visibility = View.GONE
    }

    private fun handleSendingVoteChoiceRequest() {
        setDisableVoteButton()
        binding.buttonVote.text = ""
        binding.progressbarLoading.visibility = View.VISIBLE
    }

    private fun setVoteEndDate(endDate: DateTime) {
        // A DateUtils is built from the activity on each call to format the end date for display.
        val dateUtils = DateUtils(activity!!)
        binding.textViewVoteDate.text = dateUtils.formatVoteDate(endDate)
        binding.textViewVoteDate.visibility = View.VISIBLE
        binding.imageViewVoteDate.visibility = View.VISIBLE
    }

    private fun displayVoteChoiceList(choiceList: ArrayList<Choice>) {
        // Every vote emission replaces the adapter with a new one, so the rows match that vote's
        // choiceList rather than an earlier vote's.
        binding.recyclerViewVoteChoices.adapter = VoteChoiceListAdapter(activity!!, false, viewModel.isCurrentVoteTitleArabic(), choiceList)
    }

    private fun setupClickListener() {
        binding.activityVoteChoiceDetailsBackArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AnalyticsLogger.logEvent(AnalyticsEvent.FullVoteChoiceList.Action.back)
                navigateToPreviousScreen()
            }
        })

        binding.buttonVote.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AnalyticsLogger.logEvent(AnalyticsEvent.FullVoteChoiceList.Action.submitVoteChoice)
                // The view model handles the submission; this fragment only reacts to the
                // request-state and dialog events it posts.
                viewModel.onVoteChoiceButtonClicked()
            }
        })
    }

    private fun navigateToPreviousScreen() {
        // When the fragment has no activity, the safe call makes this do nothing.
        activity?.onBackPressed()
    }

    protected override fun handleInternetConnection(isNetworkConnected: Boolean) {
        // Regaining network does not force the button on; it re-runs the selection-and-network
        // check, while losing network disables it at once, and at position 1 the button stays gone
        // either way.
        if (isNetworkConnected) {
            handleVoteButtonStyle()
        } else {
            setDisableVoteButton()
        }
    }

    protected override fun getScreenName(): String {
        return VoteChoiceDetailsFragment::class.java.simpleName
    }

    private fun setDisableVoteButton() {
        binding.buttonVote.isEnabled = false
    }

    override fun onDestroy() {
        // This tells the view model the screen is gone, then re-enables the activity's swipe
        // refresh layout that onCreateView passed to reset().
        viewModel.handleDestroyFragment()
        (requireActivity() as BaseActivity).getActivityBinding()?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isEnabled = true
        super.onDestroy()
    }
}
