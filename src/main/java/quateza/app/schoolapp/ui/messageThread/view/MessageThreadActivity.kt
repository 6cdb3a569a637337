/*
 * Shows one message thread in a list filled from MessageThreadsViewModel, and lets the user reply,
 * open attachments and videos, and refresh. The base message and inbox flag come from the
 * launching intent through parseBaseIntentData, or from saved state, and are kept in the view
 * model. onCreate then builds the list, shows a skeleton placeholder, attaches LiveData observers
 * and starts loading. Attachment taps pass a storage-permission check before reaching the view
 * model, and a download-complete receiver, registered in onCreate and removed in onDestroy,
 * forwards finished downloads to it. Replies open ComposeNewMessageActivity, and back navigation
 * returns load and reply flags to the caller.
 */
package quateza.app.schoolapp.ui.messageThread.view

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.MessageThreadAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityMessageThreadBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.network.models.base.BaseMessage
import quateza.app.schoolapp.ui.messageThread.viewModel.MessageThreadsViewModel
import quateza.app.schoolapp.ui.messages.view.composeMessage.ComposeNewMessageActivity
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.StoragePermission

class MessageThreadActivity : BaseActivity() {

    companion object {
        /**
         * Request code for the compose screen; onActivityResult acts only on results that come
         * back with this value.
         */
        private const val REPLY_REQUEST_CODE = 1000
    }

    private var binding: ActivityMessageThreadBinding? = null
    /**
     * Assigned only in getBaseViewModel, so any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MessageThreadsViewModel
    private var messageThreadAdapter: MessageThreadAdapter? = null
    private var messagesThreadRecyclerView: RecyclerView? = null
    private var messagesThreadSkeleton: SkeletonScreen? = null

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Uses the same keys as the launching intent, so onCreate can restore both values over
        // whatever parseBaseIntentData set. isInboxTab must be non-null at this point, or the !!
        // throws.
        savedInstanceState.putParcelable("base_message_key", viewModel.currentBaseMessage)
        savedInstanceState.putBoolean("is_inbox_tab_key", viewModel.isInboxTab!!)
        super.onSaveInstanceState(savedInstanceState)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is set before super.onCreate so that getActivityBinding, which dereferences it
        // with !!, already has a value while the base class runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_thread)
        super.onCreate(savedInstanceState)
        // Only on recreation: the saved values replace the ones taken from the intent.
        if (savedInstanceState != null) {
            viewModel.currentBaseMessage = savedInstanceState.getParcelable("base_message_key")
            viewModel.isInboxTab = savedInstanceState.getBoolean("is_inbox_tab_key")
        }
        // The adapter created here must exist before setupSkeleton binds it to the skeleton.
        setupMessageThreadsRecyclerView()
        setupSkeleton()
        setupObservers()
        viewModel.loadMessageThreads()
        binding?.toolbarTextView?.text = getMessageTopicHtmlFormat(viewModel.currentBaseMessage?.topicName)
        setListeners()
        // The reply button is shown or hidden once, here, based on the view model's answer.
        binding?.replyFloatingButton?.visibility = if (viewModel.replyButtonEnabled()) View.VISIBLE else View.GONE

        registerAttachmentDownloadManagerReceiver()
    }

    private fun setListeners() {
        binding?.replyFloatingButton?.setOnClickListener {
            onReplyClicked()
        }
        binding?.backArrow?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun getMessageTopicHtmlFormat(messageTopic: String?): CharSequence {
        // A null or blank topic gives an empty title. Any other topic is wrapped in bold tags, so
        // Exam is shown as a bold Exam.
        return if (messageTopic.isNullOrBlank().orFalse()) ""
        else
            Html.fromHtml("<b>${messageTopic}</b>")
    }

    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)
        val baseMessage: BaseMessage? = intent?.getParcelableExtra("base_message_key")
        // When the extra is missing the flag defaults to true. With a null intent, both values end
        // up null.
        val isInboxTab: Boolean? = intent?.getBooleanExtra("is_inbox_tab_key", true)
        viewModel.currentBaseMessage = baseMessage
        viewModel.isInboxTab = isInboxTab
    }

    private fun setupMessageThreadsRecyclerView() {
        messagesThreadRecyclerView = binding?.messageThreadRecyclerview
        messagesThreadRecyclerView?.let {
            // reverseLayout true together with stackFromEnd puts adapter position 0 at the bottom,
            // so the observer's scrollToPosition(0) shows that end of the list.
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
            layoutManager.stackFromEnd = true
            it.layoutManager = layoutManager
        }
        messageThreadAdapter = MessageThreadAdapter(
                this,
                isInboxTab = viewModel.isInboxTab.orFalse(),
                onAttachmentClicked = { attachment: Attachment, pos: Int ->
                    object : StoragePermission() {
                        override val activity: BaseActivity = this@MessageThreadActivity

                        override fun onPermissionEnabled() {
                            viewModel.onAttachmentClicked(attachment, pos)
                        }

                        override fun onPermissionNeeded(permissions: Array<String>) {
                            super.onPermissionNeeded(permissions)
                            viewModel.onAttachmentClicked(attachment, pos, true)
                        }
                    }.checkStoragePermission(storagePermissionOnly)
                },
                onVideoClicked = { attachment: Attachment ->
                    viewModel.onVideoClicked(attachment)
                }

        )
        messagesThreadRecyclerView?.adapter = messageThreadAdapter
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After the permission dialog, a grant replays viewModel.attachmentClicked through
        // onAttachmentClicked without a position. Nothing happens if it is null or if the grant
        // check fails.
        if (permissionToWriteGranted(grantResults)) {
            viewModel.attachmentClicked?.let {
                viewModel.onAttachmentClicked(it)
            }
        }
    }

    private fun onReplyClicked() {
        val intent = Intent(this, ComposeNewMessageActivity::class.java)
        intent.putExtra("base_message_key", viewModel.currentBaseMessage)
        startActivityForResult(intent, REPLY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful reply reloads the thread with a skeleton and sets the flag that
        // onBackPressed hands back.
        if (requestCode == REPLY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            reloadData(true)
            viewModel.successReplyToMessage = true
        }
    }

    private fun setupObservers() {
        viewModel.getMessagesThreadResponse().observe(this, {
            // A null response is ignored, so the skeleton stays visible.
            if (it == null) return@observe
            messageThreadAdapter?.setMessageThreadList(it)
            messagesThreadSkeleton?.hide()
            messagesThreadRecyclerView?.scrollToPosition(0)

        })
        viewModel.notifyingMessagesThread.observe(this, { messageThreadAdapter?.notifyDataSetChanged() })
        viewModel.showMessageLiveEvent.observe(this, {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
        viewModel.navigateTo.observe(this, Observer<Intent> {
            // Any exception from startActivity, such as no app being able to handle the intent,
            // becomes a short toast instead of a crash.
            try {
                startActivity(it)
            } catch (ex: Exception) {
                Toast.makeText(this, getString(R.string.openDocumentWithProgramError), Toast.LENGTH_SHORT).show();
            }
        })

    }

    override fun getScreenName(): String {
        return MessageThreadActivity::class.java.simpleName
    }

    override fun getBaseViewModel(): MessageThreadsViewModel {
        viewModel = ViewModelProvider(this).get(MessageThreadsViewModel::class.java)
        return viewModel
    }

    override fun getActivityBinding(): View {
        return binding!!.root
    }


    private fun setupSkeleton() {
        // Forces the list visible before binding. The skeleton shows NUMBER_OF_SKELETON_ITEM
        // placeholder rows in place of the adapter until the response observer calls hide().
        messagesThreadRecyclerView?.visibility = View.VISIBLE

        messagesThreadSkeleton = Skeleton.bind(messagesThreadRecyclerView)
                .adapter(messageThreadAdapter)
                .shimmer(true)
                .color(R.color.skeleton_background)
                .load(R.layout.item_home_skeleton_view)
                .count(Constants.NUMBER_OF_SKELETON_ITEM)
                .show()
    }

    override fun reloadData(showSkeleton: Boolean) {
        super.reloadData(showSkeleton)
        // A null flag counts as false. Outside the inbox, any reload, including pull-to-refresh
        // and the reply result, does nothing beyond the base call.
        if (viewModel.isInboxTab.orFalse()) {
            if (showSkeleton) {
                setupSkeleton()
            }
            viewModel.loadMessageThreads()

        }
    }

    override fun enablePullToRefresh() = true


    /**
     * Forwards every download-complete intent it receives to the view model, with no filtering in
     * this class.
     */
    private val attachmentDownloadManagerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.handleMessageAttachmentReceiver(intent)
        }
    }

    private fun registerAttachmentDownloadManagerReceiver() {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        registerReceiver(attachmentDownloadManagerReceiver, filter)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, and runs before the base teardown.
        unregisterReceiver(attachmentDownloadManagerReceiver)
        super.onDestroy()
    }


    override fun onBackPressed() {
        val intent = Intent()
        // Always finishes with RESULT_OK, returning the current successDataLoaded value and
        // whether a reply was sent in this session.
        intent.putExtra("success_sent_request", viewModel.successDataLoaded.value)
        intent.putExtra("success_reply_to_message_key", viewModel.successReplyToMessage)
        setResult(RESULT_OK, intent)
        finish()
    }


}
