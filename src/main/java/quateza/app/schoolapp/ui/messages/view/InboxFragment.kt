/*
 * Shows the user's inbox messages as a paged list, backed by a MessagesViewModel taken from the
 * hosting activity. onCreateView first fills the lateinit binding and viewModel, then wires the
 * list, the skeleton and the LiveData observers, and only then asks for badge counts and a forced
 * inbox load. The setup methods depend on that order because they read those fields. Results come
 * back through observers, which switch between the empty layout and the list and hide the
 * skeleton. Attachment and thread-opening events are passed up to a parent MessagesFragment.
 */
package quateza.app.schoolapp.ui.messages.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.BaseMessagesAdapter
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.base.PagedScrollListener
import quateza.app.schoolapp.databinding.FragmentMessagesInboxBinding
import quateza.app.schoolapp.network.models.MessageInbox
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.ui.messages.viewModel.MessagesViewModel

class InboxFragment : BaseFragment() {
    private lateinit var viewModel: MessagesViewModel
    private lateinit var binding: FragmentMessagesInboxBinding

    private var messagesInboxAdapter: BaseMessagesAdapter? = null

    // skeleton screen
    private var skeletonScreen: SkeletonScreen? = null

    companion object {
        @JvmStatic
        fun newInstance(): InboxFragment {
            return InboxFragment()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // view model is shared with the activity
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_messages_inbox,
            container,
            false
        )
        // Because the provider is scoped to the activity, the LiveData may already hold a value
        // when the fragment is recreated, so observers registered below can fire as soon as they
        // are attached.
        viewModel = ViewModelProvider(requireActivity()).get(MessagesViewModel::class.java)
        super.onCreateView(inflater, container, savedInstanceState)
        // setup recycler view
        binding.fragmentMessagesInboxRecyclerView.layoutManager = LinearLayoutManager(context)

        setupRecyclerView()
        // This must run before setupObservers, since the inbox observer calls skeletonScreen!! and
        // would throw if the skeleton were not set yet.
        setupSkeleton()
        setupObservers()
        // load notification data
        viewModel.loadNotificationBadgesCount()
        // load messages data
        viewModel.loadInboxMessages(forceUpdate = true)

        return binding.root
    }


    override fun getScreenName(): String {
        return InboxFragment::class.java.simpleName
    }

    /**
     * Data Setup
     */

    //  setup skeleton in first load
    fun setupSkeleton() {
        binding.fragmentMessagesInboxEmptyRelativeLayout.visibility = View.GONE
        binding.fragmentMessagesInboxRecyclerView.visibility = View.VISIBLE
        // set Adapter
        messagesInboxAdapter = BaseMessagesAdapter(requireContext())
        skeletonScreen = Skeleton.bind(binding.fragmentMessagesInboxRecyclerView)
            .adapter(messagesInboxAdapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .show()

    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)

        // apply it to recyclerview
        binding.fragmentMessagesInboxRecyclerView.apply {
            this.layoutManager = layoutManager
        }

        // add pagination on recycler view
        binding.fragmentMessagesInboxRecyclerView.addOnScrollListener(object :
            PagedScrollListener(1) {
            override fun onLoadMore() {
                // Scrolling near the end passes false for forceUpdate, unlike the first load and
                // the reload path, which both pass true.
                viewModel.loadInboxMessages(false)
            }
        })

        // set Adapter
        messagesInboxAdapter = BaseMessagesAdapter(requireContext())
        binding.fragmentMessagesInboxRecyclerView.adapter = messagesInboxAdapter
    }


    /**
     * API Data -- Live Data Calls
     */

    private fun addInboxMessageItems(inboxMessageList: List<MessageInbox>) {
        binding.fragmentMessagesInboxEmptyRelativeLayout.visibility = View.GONE
        binding.fragmentMessagesInboxRecyclerView.visibility = View.VISIBLE
        messagesInboxAdapter?.setMessageList(inboxMessageList)
    }


    private fun setupObservers() {
        // API Calls
        // add inbox messages to recycler view
        viewModel.inboxMessagesResponse.observe(
            viewLifecycleOwner,
            object : Observer<List<MessageInbox>?> {
                override fun onChanged(inboxMessages: List<MessageInbox>?) {
                    // A null value returns early and leaves the skeleton showing and swipe refresh
                    // unchanged, so only a real list, even an empty one, ends the loading state.
                    if (inboxMessages == null) {
                        return
                    }
                    // After the null check, this branch is taken only for an empty list.
                    if (inboxMessages.isNullOrEmpty()) {
                        // Empty Screen
                        binding.fragmentMessagesInboxEmptyRelativeLayout.visibility = View.VISIBLE
                        binding.fragmentMessagesInboxRecyclerView.visibility = View.GONE
                    } else {
                        addInboxMessageItems(inboxMessages)
                    }
                    // hide skeleton
                    skeletonScreen!!.hide()
                    // Swipe refresh is switched back on only once a list result has been handled.
                    binding.swipeRefreshLayout.isEnabled = true
                }
            })

        // if open file form attachment
        viewModel.startOpenFileActivityEvent?.observe(
            viewLifecycleOwner,
            object : Observer<Intent> {
                // The safe cast means the event is silently dropped when the parent is not a
                // MessagesFragment; the same holds for the thread observer below.
                override fun onChanged(fileIntent: Intent) {
                    (parentFragment as? MessagesFragment)?.openAttachmentWithSuitableProgram(
                        fileIntent
                    )
                }
            })
        // refresh the changed inbox item
        viewModel.notifyItemChangeLiveData.observe(viewLifecycleOwner, Observer {
            // The position is read from the view model at the moment the event fires. Passing a
            // non-null payload lets the adapter do a partial rebind of that row.
            messagesInboxAdapter?.notifyItemChanged(viewModel.messageInboxPosition, "")
        })
        // toast observer
        viewModel.showMessage.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(message: String) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        })

        // Loading indicator.. Shows Loading indicator in the bottom of the list.
        viewModel.progressBarEndlessLoading.observe(
            viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(mShowLoading: Boolean) {

                    binding.progressBarLoading.visibility = if (mShowLoading) View.VISIBLE else View.GONE
                }
            })


        // open message thread
        viewModel.startMessageThread.observe(
            viewLifecycleOwner,
            object : Observer<BaseMessage> {
                override fun onChanged(baseMessage: BaseMessage) {
                    (parentFragment as? MessagesFragment)?.openMessageThreadScreen(baseMessage)
                }
            })

    }


    /**
     * Fragment Actions
     */
    override fun reloadDataInFragmentChild(showSkeleton: Boolean) {
        if (showSkeleton) {
            setupSkeleton()
        }

        viewModel.loadInboxMessages(true)

    }

    override fun getFragmentBinding(): View {
        return binding.root
    }

    override fun getBaseViewModel(): MessagesViewModel {
        return viewModel
    }
}
