package quateza.app.schoolapp.ui.messages.view

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentMessagesBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.network.models.notificationBadge.NotificationBadges
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.home.viewModel.MainViewModel
import quateza.app.schoolapp.ui.messageThread.view.MessageThreadActivity
import quateza.app.schoolapp.ui.messages.view.composeMessage.ComposeNewMessageActivity
import quateza.app.schoolapp.ui.messages.viewModel.MessagesViewModel
import quateza.app.schoolapp.utils.DecimalFormatUtils

/**
 * The messages tab of the main screen: hosts the inbox and the sent list, opens message threads
 * and the compose screen, and opens downloaded attachments for its two lists. The lists share
 * this fragment's activity-scoped MessagesViewModel.
 */
class MessagesFragment : BaseFragment() {

    private var binding: FragmentMessagesBinding? = null

    private var viewModel: MessagesViewModel? = null

    private var mainViewModel: MainViewModel? = null

    companion object {
        private const val INBOX_TAB_POSITION = 0
        private const val SENT_TAB_POSITION = 1

        /**
         * Request codes tell the two results apart in onActivityResult.
         */
        private const val MESSAGE_THREAD_REQUEST_CODE = 1
        private const val COMPOSE_MESSAGE_REQUEST_CODE = 2

        /**
         * Any odd multiple of 45 degrees turns the plus into a cross; 135 turns it further.
         */
        private const val ICON_ROTATION_ANGLE = 135f
        private const val ICON_NO_ROTATION = 0f

        @JvmStatic
        fun newInstance(): MessagesFragment {
            return MessagesFragment()
        }
    }

    /**
     * Every finished system download reaches this receiver; the view model keeps only the one it
     * started for an attachment.
     */
    private val attachmentDownloadManagerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel?.handleMessageAttachmentReceiver(intent)
        }
    }

    private var selectedTab = INBOX_TAB_POSITION

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_messages, container, false)
        // Scoped to the activity, so the inbox and sent lists, which ask the same provider, share
        // this instance.
        viewModel = ViewModelProvider(requireActivity()).get(MessagesViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        super.onCreateView(inflater, container, savedInstanceState)

        setupClickListeners()
        handleComposeMessageButtonVisibility()
        // After a recreation the FragmentManager restores the child list itself.
        if (savedInstanceState == null) {
            showInboxTab()
        }
        viewModel!!.handleDisplayHeaderUserData()

        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so each registration is removed exactly once.
        requireActivity().registerReceiver(
            attachmentDownloadManagerReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onDestroy() {
        // Unregistering a receiver that is not registered throws, so this must stay matched with
        // onCreate.
        requireActivity().unregisterReceiver(attachmentDownloadManagerReceiver)
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner ties each observer to the current view, so a recreated
        // view does not get duplicate observers.
        viewModel!!.headerListSizeLiveData.observe(viewLifecycleOwner, Observer { size: Int ->
            handleShowHeaderLayout(size)
        })
        viewModel!!.titleHeaderNameLiveData.observe(viewLifecycleOwner, Observer { name: String? ->
            name ?: return@Observer
            binding!!.fragmentMessagesStudentNameText.text = name
        })
        // The full name is needed because the model class of the same simple name is imported.
        quateza.app.schoolapp.base.NotificationBadges.notificationBadges.observe(
            viewLifecycleOwner,
            Observer { notificationBadges: NotificationBadges? ->
                notificationBadges ?: return@Observer
                handleDisplayingInboxNotificationCount(
                    notificationBadges.messageNotificationBadge?.count ?: 0
                )
            }
        )
        // Once the inbox is shown, its unread messages count as seen, so the tab's badge is read.
        viewModel!!.successDataLoaded.observe(viewLifecycleOwner, Observer {
            if (viewModel!!.currentScreen == 1) {
                mainViewModel?.handleOnDataFinished(MainActivity.MESSAGE_TAB_POSITION)
            }
        })
        viewModel!!.isSendMessageFabRotated.observe(viewLifecycleOwner, Observer { rotated ->
            handleDisplayingSendOptions(rotated.orFalse())
        })
    }

    private fun setupClickListeners() {
        binding!!.fragmentMessagesInboxContainer.setOnClickListener {
            // Tapping the tab already shown does nothing, so its list is not replaced and loaded
            // again.
            if (selectedTab != INBOX_TAB_POSITION) showInboxTab()
        }
        binding!!.fragmentMessagesSentContainer.setOnClickListener {
            if (selectedTab != SENT_TAB_POSITION) showSentTab()
        }
        binding!!.fragmentMessagesStudentNameHeader.setOnClickListener {
            // The click can arrive while the fragment is detached.
            (activity as? MainActivity)?.openStudentsNameDialog()
        }
        binding!!.composeMessageFloatingButton.setOnClickListener {
            onComposeMessageButtonClicked()
        }
        binding!!.fragmentMessagesOverlayScreen.setOnClickListener {
            hideOverlay()
        }
        binding!!.fragmentMessagesSendToParentsTv.setOnClickListener {
            hideOverlay()
            openComposeMessageScreen(sendToParents = true, sendToStudents = false)
        }
        binding!!.fragmentMessagesSendToStudentsTv.setOnClickListener {
            hideOverlay()
            openComposeMessageScreen(sendToParents = false, sendToStudents = true)
        }
    }

    private fun showInboxTab() {
        selectedTab = INBOX_TAB_POSITION
        setTabStyle(binding!!.fragmentMessagesInboxContainer, binding!!.fragmentMessagesInboxText, true)
        setTabStyle(binding!!.fragmentMessagesSentContainer, binding!!.fragmentMessagesSentText, false)
        // A new instance each time, so the list loads afresh.
        replaceFragment(InboxFragment.newInstance())
    }

    private fun showSentTab() {
        selectedTab = SENT_TAB_POSITION
        setTabStyle(binding!!.fragmentMessagesInboxContainer, binding!!.fragmentMessagesInboxText, false)
        setTabStyle(binding!!.fragmentMessagesSentContainer, binding!!.fragmentMessagesSentText, true)
        replaceFragment(SentFragment.newInstance())
    }

    private fun setTabStyle(container: CardView, title: TextView, isSelected: Boolean) {
        container.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.calendar_tab_cardView_background_selected else R.color.calendar_tab_cardView_background_unselected
            )
        )
        title.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.calendar_tab_cardView_text_selected else R.color.calendar_tab_cardView_text_unselected
            )
        )
    }

    /**
     * The list is not put on the back stack, so Back leaves the messages tab.
     */
    private fun replaceFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(binding!!.fragmentMessagesFrameLayout.id, fragment)
            .commit()
    }

    /**
     * Null when no list is shown yet or the shown child is not a BaseFragment.
     */
    private fun getCurrentFragment(): BaseFragment? =
        childFragmentManager.findFragmentById(binding!!.fragmentMessagesFrameLayout.id) as? BaseFragment

    /**
     * With 0 entries the header is hidden; with 1 it shows without the arrow and cannot be
     * tapped; with more it opens the picker.
     */
    private fun handleShowHeaderLayout(headerListSize: Int) {
        when (headerListSize) {
            0 -> binding!!.fragmentMessagesStudentNameHeader.visibility = View.GONE
            1 -> {
                binding!!.fragmentMessagesStudentNameHeader.visibility = View.VISIBLE
                binding!!.fragmentMessagesStudentSelectArrow.visibility = View.GONE
                binding!!.fragmentMessagesStudentNameHeader.isClickable = false
            }
            else -> {
                binding!!.fragmentMessagesStudentNameHeader.visibility = View.VISIBLE
                binding!!.fragmentMessagesStudentSelectArrow.visibility = View.VISIBLE
                binding!!.fragmentMessagesStudentNameHeader.isClickable = true
            }
        }
    }

    private fun handleDisplayingInboxNotificationCount(count: Int) {
        // Zero hides the badge rather than showing a zero.
        if (count == 0) {
            binding!!.textViewInboxNotificationCount.visibility = View.GONE
        } else {
            binding!!.textViewInboxNotificationCount.text =
                DecimalFormatUtils.getNotificationCountFormat(requireContext(), count)
            binding!!.textViewInboxNotificationCount.visibility = View.VISIBLE
        }
    }

    private fun canTeacherSendToParents() =
        viewModel?.user?.settings?.teacherCanSendMessageToParent.orFalse()

    private fun canTeacherSendToStudents() =
        viewModel?.user?.settings?.teacherCanSendMessageToStudent.orFalse()

    /**
     * The button shows only to users whose school lets them write: teachers to parents or
     * students, students and parents to a teacher or the administration.
     */
    private fun handleComposeMessageButtonVisibility() {
        val user = viewModel?.user
        val settings = user?.settings
        val canSendMessage = when {
            // A user flagged both teacher and parent is handled as a teacher, since this branch is
            // checked first.
            user?.isTeacher.orFalse() -> canTeacherSendToParents() || canTeacherSendToStudents()
            // Anyone neither teacher nor parent falls to the student settings below.
            user?.isParent.orFalse() -> settings?.parentCanSendMessageToTeacher.orFalse() ||
                    settings?.parentCanSendMessageToAdmin.orFalse()
            else -> settings?.studentCanSendMessageToTeacher.orFalse() ||
                    settings?.studentCanSendMessageToAdmin.orFalse()
        }
        binding!!.composeMessageFloatingButton.visibility =
            if (canSendMessage) View.VISIBLE else View.GONE
    }

    /**
     * A teacher allowed to write to both parents and students first picks one of them from the
     * options above the button; everyone else goes straight to the compose screen.
     */
    private fun onComposeMessageButtonClicked() {
        // Without a network only a message is shown and nothing opens.
        if (!viewModel!!.checkIfThereIsInternet()) {
            viewModel!!.showMessage.value = getString(R.string.network_error)
            return
        }
        if (viewModel!!.user?.isTeacher.orFalse()) {
            when {
                // Toggles the options, so a second tap closes them.
                canTeacherSendToParents() && canTeacherSendToStudents() ->
                    viewModel!!.isSendMessageFabRotated.value =
                        !viewModel!!.isSendMessageFabRotated.value.orFalse()
                // The last branch also covers a teacher allowed neither, but the button is hidden
                // for that user.
                canTeacherSendToParents() ->
                    openComposeMessageScreen(sendToParents = true, sendToStudents = false)
                else -> openComposeMessageScreen(sendToParents = false, sendToStudents = true)
            }
        } else {
            // Opened without the two extras that the teacher paths set.
            startActivityForResult(
                Intent(activity, ComposeNewMessageActivity::class.java),
                COMPOSE_MESSAGE_REQUEST_CODE
            )
        }
    }

    private fun openComposeMessageScreen(sendToParents: Boolean, sendToStudents: Boolean) {
        val intent = Intent(activity, ComposeNewMessageActivity::class.java)
        intent.putExtra("is_send_parent_message_key", sendToParents)
        // This extra carries sendToStudents under the key sending_to_both_users, and the compose
        // screen reads it under that key.
        intent.putExtra("sending_to_both_users", sendToStudents)
        startActivityForResult(intent, COMPOSE_MESSAGE_REQUEST_CODE)
    }

    /**
     * The open state turns the button's plus into a cross and dims the screen, the main screen's
     * tab bar included.
     */
    private fun handleDisplayingSendOptions(show: Boolean) {
        binding!!.composeMessageFloatingButton.animate()
            .rotation(if (show) ICON_ROTATION_ANGLE else ICON_NO_ROTATION)
        binding!!.fragmentMessagesSendOptionsContainer.visibility = if (show) View.VISIBLE else View.GONE
        binding!!.fragmentMessagesOverlayScreen.visibility = if (show) View.VISIBLE else View.GONE
        (activity as? MainActivity)?.handleDisplayingOverlayView(show)
    }

    /**
     * Closes the send options; the main screen calls this when its overlay is tapped.
     */
    fun hideOverlay() {
        viewModel?.isSendMessageFabRotated?.value = false
    }

    fun openAttachmentWithSuitableProgram(fileIntent: Intent) {
        try {
            // startActivity throws when no app can open the file, so the user gets a toast instead
            // of a crash.
            startActivity(fileIntent)
        } catch (error: Exception) {
            Toast.makeText(
                context, getString(R.string.openDocumentWithProgramError), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * [inbox] tells the thread whether the message came from the inbox, where it may be answered,
     * or from the sent list.
     */
    fun openMessageThreadScreen(baseMessage: BaseMessage, inbox: Boolean = true) {
        val intent = Intent(activity, MessageThreadActivity::class.java)
        intent.putExtra("base_message_key", baseMessage)
        intent.putExtra("is_inbox_tab_key", inbox)
        startActivityForResult(intent, MESSAGE_THREAD_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen changes nothing here.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // A thread that loaded was read, and a reply adds to the sent list, so the shown list
            // and the badges are fetched again.
            MESSAGE_THREAD_REQUEST_CODE -> {
                // A missing result intent or extra counts as false.
                val threadLoaded = data?.getBooleanExtra("success_sent_request", false).orFalse()
                val replied = data?.getBooleanExtra("success_reply_to_message_key", false).orFalse()
                if (threadLoaded || replied) {
                    getCurrentFragment()?.reloadDataInFragmentChild(false)
                    viewModel?.loadNotificationBadgesCount()
                }
            }
            // A new message shows in the sent list.
            COMPOSE_MESSAGE_REQUEST_CODE -> {
                if (selectedTab == SENT_TAB_POSITION) {
                    getCurrentFragment()?.reloadDataInFragmentChild(false)
                } else {
                    // Switching to the sent tab builds a new list, which loads the new message, so
                    // no separate reload is needed.
                    showSentTab()
                }
            }
        }
    }

    /**
     * Leaving the tab or the screen closes the send options, and with them the main screen's
     * overlay.
     */
    override fun onPause() {
        super.onPause()
        hideOverlay()
        (activity as? MainActivity)?.handleDisplayingOverlayView(false)
    }

    override fun getScreenName(): String {
        return MessagesFragment::class.java.simpleName
    }

    override fun getFragmentBinding(): View {
        return binding!!.root
    }

    override fun getBaseViewModel(): MessagesViewModel? {
        return viewModel
    }

    /**
     * Runs after a change of child or classroom (the main screen closes the picker and calls
     * this), and when the connection returns: the header is rebuilt and the shown list loads
     * again.
     */
    override fun reloadDataInFragmentParent(showSkeleton: Boolean) {
        viewModel?.handleDisplayHeaderUserData()
        handleComposeMessageButtonVisibility()
        viewModel?.loadNotificationBadgesCount()
        // showSkeleton is passed on to the shown list.
        getCurrentFragment()?.reloadDataInFragmentChild(showSkeleton)
    }
}
