/*
 * Shows the user's sent messages as a paged list inside a parent MessagesFragment, sharing an
 * activity-scoped MessagesViewModel with it. onCreateView builds the list and its scroll listener,
 * registers observers, puts a shimmer skeleton over the list, then asks the view model for the
 * first page. The view model reports results through LiveData. The sent-list observer switches
 * between skeleton, empty text and filled list. Taps that open a file or a thread are forwarded to
 * the parent fragment.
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

import kotlin.jvm.JvmStatic

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.MessagesSentAdapter
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.base.PagedScrollListener
import quateza.app.schoolapp.databinding.FragmentMessagesInboxBinding
import quateza.app.schoolapp.network.models.MessagesSent
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.ui.messages.viewModel.MessagesViewModel

/**
 * The adapter field is reassigned by setupSkeleton, so whichever adapter the skeleton wraps is the
 * one later filled with messages.
 */
class SentFragment : BaseFragment() {
    private lateinit var binding: FragmentMessagesInboxBinding
    private var messagesSentAdapter: MessagesSentAdapter? = null
    private var skeletonScreen: SkeletonScreen? = null
    private lateinit var viewModel: MessagesViewModel

    companion object {
        @JvmStatic
        fun newInstance() = SentFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_messages_inbox, container, false
        )
        // Scoped to the activity rather than this fragment, so the same MessagesViewModel instance
        // and its LiveData are shared with other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity()).get(
            MessagesViewModel::class.java
        )
        super.onCreateView(inflater, container, savedInstanceState)
        binding.fragmentMessagesInboxRecyclerView.layoutManager = LinearLayoutManager(context)
        // setupRecyclerView, setupObservers and setupSkeleton must run in this order.
        // setupSkeleton replaces the adapter created by setupRecyclerView. Observers that
        // dereference skeletonScreen only receive values once the view lifecycle is started, which
        // is after this method returns and the skeleton exists.
        setupRecyclerView()
        setupObservers()
        setupSkeleton()
        // true requests the first page; the scroll listener passes false for later pages.
        viewModel.loadSentMessages(true)
        viewModel.loadNotificationBadgesCount()
        return binding.root
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.fragmentMessagesInboxRecyclerView.layoutManager = linearLayoutManager
        binding.fragmentMessagesInboxRecyclerView.addOnScrollListener(object :
            PagedScrollListener(1) {
            override fun onLoadMore() {
                viewModel.loadSentMessages(false)
            }
        })
        messagesSentAdapter = MessagesSentAdapter(requireContext())
        binding.fragmentMessagesInboxRecyclerView.adapter = messagesSentAdapter
    }

    /**
     * Undoes the empty state before handing the full list to the adapter.
     */
    private fun addSentMessageItems(list: List<MessagesSent>) {
        binding.fragmentMessagesInboxEmptyRelativeLayout.visibility = View.GONE
        binding.fragmentMessagesInboxRecyclerView.visibility = View.VISIBLE
        messagesSentAdapter?.setMessagesSent(list)
    }

    fun setupObservers() {

        viewModel.messagesSentResponse.observe(
            viewLifecycleOwner,
            object : Observer<List<MessagesSent>?> {
                override fun onChanged(list: List<MessagesSent>?) {
                    // null means loading is in progress, an empty list means no sent messages, and
                    // anything else is shown. Hiding the skeleton puts its wrapped adapter back on
                    // the RecyclerView, and swipe-to-refresh is enabled again in both finished
                    // cases.
                    if (list == null) {
                        skeletonScreen?.let { it.show() }
                    } else if (list.isEmpty()) {
                        binding.fragmentMessagesInboxEmptyRelativeLayout.visibility = View.VISIBLE
                        binding.fragmentMessagesInboxEmptyTv.text = getString(R.string.sent_is_empty)
                        binding.fragmentMessagesInboxRecyclerView.visibility = View.GONE
                        skeletonScreen!!.hide()
                        binding.swipeRefreshLayout.isEnabled = true
                    } else {
                        skeletonScreen!!.hide()
                        binding.swipeRefreshLayout.isEnabled = true
                        addSentMessageItems(list)
                    }
                }
            })

        viewModel.showMessage.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                Toast.makeText(context, s, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.progressBarEndlessLoading.observe(viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(aBoolean: Boolean) {
                    binding.progressBarLoading.visibility =
                        if (aBoolean) View.VISIBLE else View.GONE
                }
            })

        viewModel.notifyItemChangeLiveData.observe(viewLifecycleOwner, object : Observer<Void?> {
            override fun onChanged(unused: Void?) {
                // The "" payload makes this a partial rebind of only the row at
                // messageSentPosition, which the view model sets before firing this event.
                messagesSentAdapter?.notifyItemChanged(viewModel.messageSentPosition, "")
            }
        })

        // This LiveData is nullable, so the observer is attached only if it exists when
        // setupObservers runs.
        viewModel.startOpenFileActivityEvent?.let {
            it.observe(viewLifecycleOwner, object : Observer<Intent> {
                override fun onChanged(fileIntent: Intent) {
                    // The safe cast makes file opening a no-op when this fragment is not hosted
                    // inside a MessagesFragment; the same holds for opening a thread below.
                    val messagesFragment = this@SentFragment.getParentFragment() as? MessagesFragment
                    messagesFragment?.openAttachmentWithSuitableProgram(fileIntent)
                }
            })
        }

        viewModel.startMessageThread.observe(viewLifecycleOwner, object : Observer<BaseMessage> {
            override fun onChanged(baseMessage: BaseMessage) {
                val messagesFragment = this@SentFragment.getParentFragment() as? MessagesFragment
                messagesFragment?.openMessageThreadScreen(baseMessage, false)
            }
        })
    }

    /**
     * Creates a fresh adapter each time and shows placeholder rows in its place. Calling it again,
     * as a reload does, discards the previous adapter and any items it held.
     */
    fun setupSkeleton() {
        binding.fragmentMessagesInboxEmptyRelativeLayout.visibility = View.GONE
        binding.fragmentMessagesInboxRecyclerView.visibility = View.VISIBLE
        messagesSentAdapter = MessagesSentAdapter(requireContext())
        skeletonScreen = Skeleton.bind(binding.fragmentMessagesInboxRecyclerView)
            .adapter(messagesSentAdapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .show()
    }

    override fun getScreenName(): String = SentFragment::class.java.simpleName

    /**
     * A reload always refetches from the first page; a fresh skeleton is shown only when
     * showSkeleton is true.
     */
    override fun reloadDataInFragmentChild(showSkeleton: Boolean) {
        if (showSkeleton) setupSkeleton()
        viewModel.loadSentMessages(true)
    }

    override fun getFragmentBinding(): View = binding.root

    override fun getBaseViewModel(): MessagesViewModel = viewModel
}
