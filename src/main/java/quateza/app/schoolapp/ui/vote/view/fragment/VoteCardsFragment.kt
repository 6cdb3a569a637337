/*
 * Shows votes as swipeable cards in a ViewPager, with a shimmer skeleton while loading and an
 * empty-state layout when no votes come back. The view model is scoped to the host activity, so
 * the card position, the list-or-results choice and any cached data are shared beyond this
 * fragment. onCreate must fetch the view model before onCreateView, which shows the skeleton,
 * starts loading and then observes the list. Each emission hides the skeleton and either shows the
 * empty layout or builds a fresh adapter and restores the saved card position.
 */
package quateza.app.schoolapp.ui.vote.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.votes.VoteListCardAdapter
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentVoteListBinding
import quateza.app.schoolapp.network.models.votes.Vote
import quateza.app.schoolapp.ui.vote.viewModel.VotesViewModel

class VoteCardsFragment : BaseFragment() {
    private var voteListSkeleton: SkeletonScreen? = null
    private lateinit var binding: FragmentVoteListBinding
    private lateinit var viewModel: VotesViewModel

    fun newInstance(): VoteCardsFragment {
        return VoteCardsFragment()
    }

    /**
     * Besides returning the view model, this assigns the lateinit field that every later method
     * reads, so it has to run before onCreateView.
     */
    override fun getBaseViewModel(): VotesViewModel {
        viewModel =
            ViewModelProvider(requireActivity())[VotesViewModel::class.java] // shared view model between activity and fragment
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBaseViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_vote_list,
            container,
            false
        )
        setupSkeleton()
        setListeners()
        // Loading is requested before the observers attach, and the header data is requested after
        // them.
        viewModel.loadVoteList()
        setupObservers()
        viewModel.handleDisplayHeaderUserData()
        return binding.root
    }

    override fun getFragmentBinding(): View? {
        return binding.root
    }

    private fun setListeners() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The selected page is kept in the view model so that a rebuilt adapter can reopen
                // on the same card.
                viewModel.setCurrentVoteCardPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun getScreenName(): String {
        return VoteCardsFragment::class.java.simpleName
    }

    /**
     * Puts the screen back into its loading state: the empty layout is hidden and the container is
     * shown so the skeleton can cover it.
     */
    fun setupSkeleton() {
        binding.linearLayoutVotesNotFound.visibility = View.GONE
        binding.linearLayoutContainer.visibility = View.VISIBLE
        voteListSkeleton =
            Skeleton.bind(binding.linearLayoutContainer).shimmer(true)
                .color(R.color.skeleton_background)
                .load(R.layout.list_item_vote_view_skeleton).show()
    }

    private fun setupObservers() {
        // A voteFragmentPosition of 0 observes the vote list and any other value observes the
        // result list. Both branches react to an emission in the same way.
        if (viewModel.voteFragmentPosition == 0) {
            viewModel.getVoteList().observe(viewLifecycleOwner, object : Observer<ArrayList<Vote>> {
                override fun onChanged(list: ArrayList<Vote>) {
                    if (list.isEmpty()) {
                        handleShowVoteListEmptyLayout()
                    } else {
                        handleHideVoteListEmptyLayout(list)
                    }
                }
            })
        } else {
            viewModel.getVoteResultList().observe(viewLifecycleOwner, object : Observer<ArrayList<Vote>> {
                override fun onChanged(list: ArrayList<Vote>) {
                    if (list.isEmpty()) {
                        handleShowVoteListEmptyLayout()
                    } else {
                        handleHideVoteListEmptyLayout(list)
                    }
                }
            })
        }
    }

    private fun handleHideVoteListEmptyLayout(voteList: ArrayList<Vote>) {
        voteListSkeleton?.hide()
        binding.linearLayoutVotesNotFound.visibility = View.GONE
        binding.linearLayoutContainer.visibility = View.VISIBLE
        // A new adapter replaces the old one on every non-empty emission.
        binding.viewPager.adapter = VoteListCardAdapter(voteList, activity!!)
        // The saved position is applied only after the adapter is set, because the pager needs its
        // pages first. For example, a saved position of 2 with five votes reopens on the third
        // card.
        binding.viewPager.currentItem = viewModel.getCurrentVoteCardPosition()
    }

    private fun handleShowVoteListEmptyLayout() {
        voteListSkeleton?.hide()
        binding.linearLayoutVotesNotFound.visibility = View.VISIBLE
        binding.linearLayoutContainer.visibility = View.GONE
    }

    override fun reloadDataInFragmentChild(showSkeleton: Boolean) {
        // showSkeleton is never read, so every reload shows the skeleton again. Cached data is
        // cleared before the list is requested again.
        setupSkeleton()
        viewModel.clearCachedData()
        viewModel.loadVoteList()
    }
}
