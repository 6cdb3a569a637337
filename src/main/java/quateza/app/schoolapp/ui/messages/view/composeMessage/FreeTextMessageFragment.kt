/*
 * Fragment that builds a free-text message and writes each edit into a ComposeNewMessageViewModel
 * shared with its host activity. onCreateView inflates the binding, wires the attachment list,
 * observers and listeners, then shows or hides sections by the user's role and by whether a base
 * message is being answered. Text fields push trimmed text to the view model, and the view model's
 * LiveData drives the submit button and attachment list refreshes. viewModel is lateinit and set
 * only in getBaseViewModel, so that method must run before the setup calls read it.
 */
package quateza.app.schoolapp.ui.messages.view.composeMessage

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.NewMessageAttachmentsAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentFreeTextMessageBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.ui.messages.viewModel.ComposeNewMessageViewModel
import quateza.app.schoolapp.utils.EmptyTextChangedWatcher
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.StoragePermission

class FreeTextMessageFragment : BaseFragment() {

    private lateinit var binding: FragmentFreeTextMessageBinding
    private var newNewFilesAttachmentsAdapter: NewMessageAttachmentsAdapter? = null
    private lateinit var viewModel: ComposeNewMessageViewModel

    override fun getScreenName(): String {
        return this.javaClass.simpleName
    }

    override fun getBaseViewModel(): ComposeNewMessageViewModel {
        // Scoping the provider to the activity gives every caller in that activity the same view
        // model instance, so drafts and attachments are shared with the activity.
        viewModel = ViewModelProvider(requireActivity()).get(ComposeNewMessageViewModel::class.java)
        return viewModel
    }

    override fun getFragmentBinding(): View {
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_free_text_message, container, false)
        super.onCreateView(inflater, container, savedInstanceState)

        setupRecyclerViews()
        setupObservers()
        setListeners()
        handleDisplayAttachmentsSection()
        handleDisplayReceiverCanReplyView()
        handleDisplayReplyViews()

        return binding.root
    }

    private fun handleDisplayReceiverCanReplyView() {
        // orFalse turns a null user or setting into false, so the switch appears only for a
        // teacher with two-way communication who is writing a new message rather than a reply.
        if (viewModel.user?.isTeacher.orFalse() && viewModel.user?.settings?.twoWayCommunication.orFalse() && viewModel.baseMessage == null) {
            binding.receiverCanReplyContainer.visibility = View.VISIBLE
        } else {
            binding.receiverCanReplyContainer.visibility = View.GONE
        }

    }

    /**
     * For a new message the topic field shows no icon; for a reply the topic is filled in and
     * locked.
     */
    private fun handleDisplayReplyViews() {
        if (viewModel.baseMessage == null) {
            binding.topicEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            setupMessageReply()
        }
    }

    private fun setupMessageReply() {
        val language = SharedPreferencesManager.getInstance().language
        // With "ar" the reply icon goes in the right-hand slot, otherwise in the left-hand slot.
        if (language == "ar") {
            binding.topicEditText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_reply_rtl,
                    0)
        } else {
            binding.topicEditText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_reply_free_text,
                    0,
                    0,
                    0)
        }
        // Listeners are attached before this runs, so this setText also fires the topic watcher
        // and passes the filled-in topic to the view model.
        binding.topicEditText.setText(String.format(getString(R.string.re), viewModel.baseMessage?.topicName))
        binding.topicEditText.isEnabled = false
    }

    /**
     * Teachers never see the attachment section; for other users the saved expand state is
     * reapplied, so it is restored when the view is rebuilt.
     */
    private fun handleDisplayAttachmentsSection() {
        if (viewModel.user?.isTeacher.orFalse()) {
            binding.addAttachmentContainer.visibility = View.GONE
        } else {
            binding.addAttachmentContainer.visibility = View.VISIBLE
            expandOrCollapseAttachments(viewModel.isAddAttachmentExpanded)
        }
    }

    /**
     * Shows or hides all four attachment views together and stores the state in the view model,
     * which the container click reads to toggle it.
     */
    private fun expandOrCollapseAttachments(isExpanded: Boolean) {
        binding.messageLinkTextView.visibility = if (isExpanded) View.VISIBLE else View.GONE
        binding.linkContainer.visibility = if (isExpanded) View.VISIBLE else View.GONE
        binding.messageUploadingFileContainer.visibility = if (isExpanded) View.VISIBLE else View.GONE
        binding.messageAttachmentRecyclerView.visibility = if (isExpanded) View.VISIBLE else View.GONE
        viewModel.isAddAttachmentExpanded = isExpanded
        (activity as? BaseActivity)?.hideKeyboard()
        binding.addAttachmentArrowImageView.setImageResource(if (isExpanded) R.drawable.ic_baseline_keyboard_arrow_down_24 else R.drawable.ic_keyboard_arrow)
    }

    private fun setupRecyclerViews() {
        // The adapter is given the view model's attachmentList itself, so later changes arrive
        // through the notify observers below rather than through a new list.
        newNewFilesAttachmentsAdapter = NewMessageAttachmentsAdapter(requireContext(), viewModel.attachmentList)
        binding.messageAttachmentRecyclerView.adapter = newNewFilesAttachmentsAdapter
    }

    private fun setupObservers() {
        // The posted index must not be null, because the !! call throws on null.
        viewModel.notifyingFileInserted.observe(this, Observer<Int> { position: Int? ->
            newNewFilesAttachmentsAdapter?.notifyItemInserted(position!!)
        })

        viewModel.notifyingFileList.observe(this, Observer {
            newNewFilesAttachmentsAdapter?.notifyDataSetChanged()
        })
        viewModel.submitButtonState.observe(this, Observer { state ->
            setStateOfSubmitButton(state)
        })
    }

    private fun setStateOfSubmitButton(state: Boolean) {
        binding.sendMessageSubmitButton.isEnabled = state
        // Enabled uses the accent colour; disabled uses the disabled vote-button colour.
        binding.sendMessageSubmitButton.setTextColor(ContextCompat.getColor(requireContext(), if (state) R.color.colorAccent else R.color.vote_button_text_disable))
    }

    private fun setListeners() {
        binding.messageLinkPasteImageView.setOnClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // An empty clipboard or an item without text yields "", which clears the link field.
            val pasteData: CharSequence = clipboard.primaryClip?.getItemAt(0)?.text ?: ""
            binding.messageLinkEditText.setText(pasteData)
        }
        binding.messageUploadingFileContainer.setOnClickListener {
            // On a granted permission this calls performFileSearch on the host, so the host
            // activity must be a ComposeNewMessageActivity or the cast fails.
            object : StoragePermission() {
                override val activity: BaseActivity = requireActivity() as BaseActivity
                override val requestCode: Int = UPLOAD_PERMISSION_CODE

                override fun onPermissionEnabled() {
                    (activity as ComposeNewMessageActivity).performFileSearch()
                }
            }.checkStoragePermission(BaseActivity.storagePermissionOnly)
        }
        setMessageEditTextListener()
        setMessageLinkEditTextListener()
        setTopicEditTextListener()
        binding.sendMessageSubmitButton.setOnClickListener {
            viewModel.onSendMessageButtonClicked()
        }
        binding.addAttachmentContainer.setOnClickListener {
            expandOrCollapseAttachments(!viewModel.isAddAttachmentExpanded)
        }

        // The switch writes directly into the view model's message body; no LiveData is involved.
        binding.enableReceiverCanReplySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.messageBody.receiverCanReply = isChecked
        }
    }

    private fun setMessageEditTextListener() {
        // While a finger is down, the parent is asked not to intercept touches so the field can
        // scroll inside a scrolling parent. ACTION_UP releases this, and returning false leaves
        // normal EditText handling in place.
        binding.messageContentEditText.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK removes the pointer-index bits, so an ACTION_UP matches whatever those
            // bits hold.
            if (event.action and android.view.MotionEvent.ACTION_MASK == android.view.MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        // Each change sends the trimmed text, so whitespace-only input reaches the view model as
        // "".
        binding.messageContentEditText.addTextChangedListener(object : EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                viewModel.onMessageTextChanged(binding.messageContentEditText.text.trim().toString())
            }
        })
    }

    private fun setTopicEditTextListener() {
        binding.topicEditText.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Same touch handling as the message field, so the topic field can scroll too.
            if (event.action and android.view.MotionEvent.ACTION_MASK == android.view.MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        binding.topicEditText.addTextChangedListener(object : EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                viewModel.onTopicTextChanged(binding.topicEditText.text.trim().toString())
            }
        })
    }

    /**
     * The link field gets only a text watcher, with no touch handling.
     */
    private fun setMessageLinkEditTextListener() {
        binding.messageLinkEditText.addTextChangedListener(object : EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                viewModel.onMessageLinkTextChanged(binding.messageLinkEditText.text.trim().toString())
            }
        })
    }

    companion object {
        /**
         * Request code given to StoragePermission for the upload storage check.
         */
        const val UPLOAD_PERMISSION_CODE = 1000
        const val READ_REQUEST_CODE = 1001
    }
}
