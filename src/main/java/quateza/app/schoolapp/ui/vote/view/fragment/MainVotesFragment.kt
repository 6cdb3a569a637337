/*
 * Runs the votes screen header, which has two tab cards, and a child container that each tab click
 * refills with a new VoteCardsFragment. The selected tab index lives in voteFragmentPosition on
 * the activity-scoped VotesViewModel, so it outlives the view and is shared with the activity.
 * onCreate must fetch that view model before onCreateView, because every setup step reads it. Tab
 * clicks first recolour the old tab, then store the new index, then recolour the new tab and swap
 * the child. LiveData observers drive the header's visibility and title, closing the student
 * sheet, and opening the choice details screen over the activity's container.
 */
package quateza.app.schoolapp.ui.vote.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.FragmentMainVoteBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.ui.home.view.ClassroomSubjectsBottomSheet
import quateza.app.schoolapp.ui.home.view.StudentNamesBottomSheet
import quateza.app.schoolapp.ui.vote.view.activity.VotesActivity
import quateza.app.schoolapp.ui.vote.viewModel.VotesViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger

class MainVotesFragment : BaseFragment() {
    /**
     * Set only on the student path, so the dismissBottomSheet observer has something to close; for
     * teachers it stays null or keeps an earlier sheet.
     */
    private var studentNamesBottomSheet: StudentNamesBottomSheet? = null
    private lateinit var binding: FragmentMainVoteBinding
    private lateinit var viewModel: VotesViewModel

    companion object {
        /**
         * These are the only values the colour and click code handles: 0 is the current-votes card
         * and 1 is the results card.
         */
        const val FIRST_FRAGMENT_POSITION = 0
        const val SECOND_FRAGMENT_POSITION = 1
        private const val CLASSROOM_SUBJECTS_BOTTOM_SHEET = "classroom_subject_bottom_sheet"

        /**
         * Used as the tag when the details fragment is added to the activity's fragment manager.
         */
        val TAG: String = MainVotesFragment.javaClass.simpleName
    }

    override fun getBaseViewModel(): VotesViewModel {
        return viewModel
    }

    /**
     * This is an instance method, so callers need an existing fragment to get a fresh one, which
     * carries no arguments.
     */
    fun newInstance(): MainVotesFragment {
        return MainVotesFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so this fragment shares its VotesViewModel
        // with the activity and with other fragments of the same activity.
        viewModel = ViewModelProviders.of(requireActivity())[VotesViewModel::class.java]
    }

    override fun getFragmentBinding(): View {
        return binding.root
    }

    override fun getScreenName(): String {
        return MainVotesFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binder =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.fragment_main_vote,
                container,
                false
            )
        // binding is assigned before every setup call below, since each of them reads it.
        binding = binder as FragmentMainVoteBinding
        super.onCreateView(inflater, container, savedInstanceState)
        setupClickListener()
        // Repaints whichever tab is stored in the view model, so after view recreation the earlier
        // choice and its message text come back.
        setColorOfSelectedItem()
        setupObservers()
        setupVoteListFragment()
        // The observers registered just above receive the header size and title that this call
        // publishes.
        viewModel.handleDisplayHeaderUserData()
        return binding.root
    }

    private fun setupVoteListFragment() {
        replaceFragment(VoteCardsFragment().newInstance())
    }

    private fun setupObservers() {
        // Null emissions are ignored. Any other value closes the student sheet, refreshes the
        // header, flags a student change, resets the activity's swipe layout and reloads the child
        // with false.
        viewModel.dismissBottomSheet?.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            studentNamesBottomSheet?.dismiss()
            viewModel.handleDisplayHeaderUserData()
            viewModel.setStudentChange(true)
            (
                (requireActivity() as BaseActivity).activityBinding
                    .findViewById<View>(de.quateza.skoolix.home.R.id.swipe_refresh_layout) as SwipeRefreshLayout
            ).reset()
            // Safe call, so nothing is reloaded while the container is empty.
            getCurrentFragment()?.reloadDataInFragmentChild(false)
        })

        viewModel.headerListSizeLiveData?.observe(viewLifecycleOwner, Observer {
            handleShowHeaderLayout(it)
        })

        viewModel.titleHeaderNameLiveData?.observe(viewLifecycleOwner, Observer {
            binding.activityVotesStudentNameText.text = it
        })

        // The emitted value itself is ignored; every emission opens the details screen.
        viewModel.getNavigationToFullVoteChoiceListScreen().observe(viewLifecycleOwner, Observer {
          navigateToFullVoteChoiceListScreen()
        })

        viewModel.getShowingVoteTabMessageTitle().observe(viewLifecycleOwner, Observer {
            if (it){
                showVoteTabMessageTitle()
            }
            else{
                hideVoteTabMessageTitle()
            }
        })
    }

    private fun hideVoteTabMessageTitle() {
        binding.textViewTabMessageTitle.visibility = View.GONE
    }

    private fun showVoteTabMessageTitle() {
        binding.textViewTabMessageTitle.visibility = View.VISIBLE
    }

    private fun navigateToFullVoteChoiceListScreen() {
        // Uses the activity's manager rather than the child manager, so the details fragment
        // covers the activity's frame layout. It is added, not replaced, so this fragment stays
        // underneath, and the back stack entry lets back press pop it with the reverse fades.
        activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
            ?.add(
                R.id.activity_votes_container_frame_layout, VoteChoiceDetailsFragment()
                    .newInstance(), TAG
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun getCurrentFragment(): BaseFragment? =
        childFragmentManager.findFragmentById(binding.fragmentMainVoteContainerFrameLayout.id) as BaseFragment?

    private fun openStudentsNameDialog() {
        // orFalse treats a null user or a null isTeacher as a student, so those cases open the
        // student sheet.
        if (viewModel.user?.isTeacher.orFalse()) {
            // The teacher sheet is not kept in a field, so the dismissBottomSheet observer cannot
            // close it.
            ClassroomSubjectsBottomSheet(viewModel as BaseViewModel).show(
                childFragmentManager,
                CLASSROOM_SUBJECTS_BOTTOM_SHEET
            )
        } else {
            // Casting activity to VotesActivity fails if this fragment is hosted by any other
            // activity.
            studentNamesBottomSheet =
                StudentNamesBottomSheet(
                    activity as VotesActivity,
                    activity as Context
                )
            studentNamesBottomSheet?.show(
                childFragmentManager,
                "exampleBottomSheet"
            )
        }
    }

    private fun setupClickListener() {
        binding.activityVotesStudentNameHeader.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Votes.Action.topSelector)
            openStudentsNameDialog()
        }

        binding.activityVotesBackArrow.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Votes.Action.back)
            activity?.onBackPressed()
        }

        binding.cardViewCurrentVotesContainer.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Votes.Action.currentVote)
            // Clicking the tab that is already selected does nothing, so the child is not rebuilt.
            if(viewModel.voteFragmentPosition != FIRST_FRAGMENT_POSITION) {
                handleSelectFirstFragmentPosition()
            }
        }

        binding.cardViewResultsOfVotesContainer.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Votes.Action.resultVote)
            if (viewModel.voteFragmentPosition != SECOND_FRAGMENT_POSITION){
                handleSelectSecondFragmentPosition()
            }
        }
    }

    /**
     * Order matters, because setColorOfUnselectedItem reads the old position. For example, going
     * from 1 to 0 greys the results card, stores 0, highlights the current-votes card and sets the
     * your_votes_matter text.
     */
    private fun handleSelectFirstFragmentPosition() {
        hideVoteTabMessageTitle()
        setColorOfUnselectedItem()
        viewModel.voteFragmentPosition = FIRST_FRAGMENT_POSITION
        setColorOfSelectedItem()
        replaceFragment(VoteCardsFragment().newInstance())
    }

    private fun handleSelectSecondFragmentPosition() {
        hideVoteTabMessageTitle()
        setColorOfUnselectedItem()
        //There are only two items so the remaining position is the second item when first fragment position is not selected.
        viewModel.voteFragmentPosition = SECOND_FRAGMENT_POSITION
        setColorOfSelectedItem()
        // Both tabs load the same VoteCardsFragment class; only voteFragmentPosition differs
        // between them.
        replaceFragment(VoteCardsFragment().newInstance())
    }

    private fun setColorOfUnselectedItem() {
        // A position other than 0 or 1 matches no branch and leaves the colours unchanged.
        when(viewModel.voteFragmentPosition){
            FIRST_FRAGMENT_POSITION -> handleUnselectedFirstFragmentItemColor()
            SECOND_FRAGMENT_POSITION -> handleUnselectedSecondFragmentItemColor()
        }
    }

    private fun handleUnselectedSecondFragmentItemColor() {
        // activity!! throws if the fragment is detached. These helpers are reached only from
        // onCreateView and click handlers, while the activity is present.
        binding.cardViewResultsOfVotesContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                activity!!,
                R.color.tab_cardView_background_unselected
            )
        )
        binding.textViewResultsOfVotes.setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.tab_cardView_text_unselected
            )
        )
    }

    private fun handleUnselectedFirstFragmentItemColor() {
        binding.cardViewCurrentVotesContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                activity!!,
                R.color.tab_cardView_background_unselected
            )
        )
        binding.textViewCurrentVotes.setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.tab_cardView_text_unselected
            )
        )
    }

    private fun setColorOfSelectedItem() {
        when(viewModel.voteFragmentPosition){
            FIRST_FRAGMENT_POSITION -> handleSelectedFirstFragmentItemColor()
            SECOND_FRAGMENT_POSITION -> handleSelectedSecondFragmentItemColor()
        }
    }

    private fun handleSelectedSecondFragmentItemColor() {
        binding.cardViewResultsOfVotesContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                activity!!,
                R.color.tab_cardView_background_selected
            )
        )
        binding.textViewResultsOfVotes.setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.tab_cardView_text_selected
            )
        )
        // The text is set even while the message is hidden; only the observer and the tab switch
        // change its visibility.
        binding.textViewTabMessageTitle.text = getString(R.string.thank_you_for_your_vote)
    }

    private fun handleSelectedFirstFragmentItemColor() {
        binding.cardViewCurrentVotesContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                activity!!,
                R.color.tab_cardView_background_selected
            )
        )
        binding.textViewCurrentVotes.setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.tab_cardView_text_selected
            )
        )
        binding.textViewTabMessageTitle.text = getString(R.string.your_votes_matter)
    }

    private fun replaceFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        // Replace removes the previous child from the container. commit is asynchronous, so
        // getCurrentFragment called right after may still return the old child.
        transaction.replace(binding.fragmentMainVoteContainerFrameLayout.id, fragment)
        transaction.commit()
    }

    private fun handleShowHeaderLayout(headerListSize: Int) {
        // With 0 entries the header is hidden. With 1 it is shown without the arrow and ignores
        // taps. With 2 or more, or a negative size, it is shown and clickable.
        when (headerListSize) {
            0 -> {
                binding.activityVotesStudentNameHeader.visibility = View.GONE
            }
            1 -> {
                binding.activityVotesStudentNameHeader.visibility = View.VISIBLE
                binding.activityVotesArrow.visibility = View.GONE
                binding.activityVotesStudentNameHeader.isClickable = false
            }
            else -> {
                binding.activityVotesStudentNameHeader.visibility = View.VISIBLE
                binding.activityVotesStudentNameHeader.isClickable = true
            }
        }
    }
}
