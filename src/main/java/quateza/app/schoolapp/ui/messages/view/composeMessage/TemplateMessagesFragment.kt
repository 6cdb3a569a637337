/*
 * Shows message templates in a RecyclerView, driven by a view model that this fragment shares with
 * its hosting activity. When the view is created, the fragment asks the view model to load
 * templates, subscribes to its live data, and covers the list with a shimmer skeleton. The
 * skeleton is hidden once templates or a non-null message arrive. Loaded templates go to an
 * adapter, and an empty result swaps in a not-found layout. The send button's enabled state and
 * colour follow the view model, and clicks on it are passed back to the view model.
 */
package quateza.app.schoolapp.ui.messages.view.composeMessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.MessageDataAdapter
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentTemplateMessagesBinding
import quateza.app.schoolapp.network.models.Templates
import quateza.app.schoolapp.ui.messages.viewModel.ComposeNewMessageViewModel
import quateza.app.schoolapp.utils.Constants

class TemplateMessagesFragment : BaseFragment() {

    private lateinit var binding: FragmentTemplateMessagesBinding

    private var messageDataAdapter: MessageDataAdapter? = null
    private var listSkeleton: SkeletonScreen? = null

    private var viewModel: ComposeNewMessageViewModel? = null

    override fun getScreenName(): String {
        return TemplateMessagesFragment::class.java.simpleName
    }

    /**
     * The instance is cached in viewModel because the observers and the click listener read that
     * field, and the templateResponse observer dereferences it with !!.
     */
    override fun getBaseViewModel(): ComposeNewMessageViewModel {
        // Shared with the hosting activity
        return ViewModelProvider(requireActivity()).get(ComposeNewMessageViewModel::class.java)
                .also { viewModel = it }
    }

    override fun getFragmentBinding(): View {
        return binding.root
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // The binding is assigned before the base call because getFragmentBinding reads
        // binding.root, and a lateinit that is still unset throws when read.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template_messages, container, false)
        super.onCreateView(inflater, container, savedInstanceState)

        // Loading starts before the observers are attached; LiveData hands the latest value to an
        // observer when it becomes active, so an early result is still delivered.
        viewModel?.loadTemplates()

        setupObservers()
        setupSkeleton()

        setListeners()

        return binding.root
    }

    private fun setListeners() {
        binding.sendMessageButton.setOnClickListener {
            viewModel?.onSendMessageButtonClicked()
        }
    }


    private fun setupObservers() {
        viewModel?.showMessage?.observe(viewLifecycleOwner) {
            // Null messages are ignored; any real message also hides the skeleton, so an error
            // does not leave the shimmer running.
            it ?: return@observe
            Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
            listSkeleton?.hide()
        }

        viewModel!!.templateResponse.observe(viewLifecycleOwner) {
            onTemplatesSuccessfullyLoaded(it)
        }

        viewModel?.sendButtonEnabled?.observe(this) {
            setSendButtonStyle(it)
        }

        viewModel?.notifyTemplateResponse?.observe(viewLifecycleOwner) {
            viewModel.let {
                viewModel?.templateResponse?.value?.let {
                    // Rebinds every row in place with a payload, using the current list size; if
                    // no list has been delivered yet, nothing is notified.
                    messageDataAdapter?.notifyItemRangeChanged(0, it.size, "")
                }
            }
        }
    }

    /**
     * Enabled shows colorAccent, disabled shows vote_button_text_disable.
     */
    private fun setSendButtonStyle(isEnabled: Boolean) {
        binding.sendMessageButton.isEnabled = isEnabled
        binding.sendMessageButton.setTextColor(
                ContextCompat.getColor(
                        requireContext(), if (isEnabled) R.color.colorAccent else R.color.vote_button_text_disable
                )
        )
    }

    private fun onTemplatesSuccessfullyLoaded(templates: List<Templates>) {
        // setupSkeleton normally creates the adapter first; this only covers a null adapter.
        if (messageDataAdapter == null) {
            messageDataAdapter = MessageDataAdapter(activity as ComposeNewMessageActivity)

        }

        // An empty list leaves the send button's visibility unchanged.
        if (templates.isEmpty()) {
            binding.templateMessagesRecyclerView.visibility = View.GONE
            binding.templatesNoFoundRelativeLayout.visibility = View.VISIBLE
        } else {
            binding.templateMessagesRecyclerView.visibility = View.VISIBLE
            binding.templatesNoFoundRelativeLayout.visibility = View.GONE
            binding.sendMessageButton.visibility = View.VISIBLE
            messageDataAdapter?.setTemplatesList(templates)
        }

        listSkeleton?.hide()
    }

    private fun setupSkeleton() {
        binding.templateMessagesRecyclerView.visibility = View.VISIBLE

        // The cast requires the host activity to be ComposeNewMessageActivity, otherwise it throws
        // ClassCastException.
        messageDataAdapter = MessageDataAdapter(activity as ComposeNewMessageActivity)
        binding.templateMessagesRecyclerView.adapter = messageDataAdapter
        // show() displays placeholder rows in place of messageDataAdapter; the hide() calls above
        // bring the real adapter back.
        listSkeleton = Skeleton.bind(binding.templateMessagesRecyclerView)
                .adapter(messageDataAdapter)
                .shimmer(true)
                .color(R.color.skeleton_background)
                .load(R.layout.item_home_skeleton_view)
                .count(Constants.NUMBER_OF_SKELETON_ITEM)
                .show()
    }
}
