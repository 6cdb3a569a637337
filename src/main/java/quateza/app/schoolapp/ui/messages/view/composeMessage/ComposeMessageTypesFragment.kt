/*
 * Shows the message-type options in a RecyclerView inside ComposeNewMessageActivity. onCreateView
 * inflates the layout and builds a MessageDataAdapter for the host activity. If getBaseViewModel
 * has already run, it also passes the adapter the view model's messageOptionList. The view model
 * comes from the activity's ViewModelProvider, so other fragments of that activity see the same
 * list.
 */
package quateza.app.schoolapp.ui.messages.view.composeMessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.MessageDataAdapter
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentComposeMessageTypesBinding
import quateza.app.schoolapp.ui.messages.viewModel.ComposeNewMessageViewModel

class ComposeMessageTypesFragment: BaseFragment() {

    private var messageDataAdapter: MessageDataAdapter? = null

    private lateinit var binding: FragmentComposeMessageTypesBinding

    private var viewModel:ComposeNewMessageViewModel? = null

    override fun getScreenName() = ComposeMessageTypesFragment::class.java.simpleName

    override fun getFragmentBinding() = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_compose_message_types, container, false
        )
        super.onCreateView(inflater, container, savedInstanceState)

        // The cast throws ClassCastException if any other activity hosts this fragment.
        val activity = activity as ComposeNewMessageActivity
        messageDataAdapter =
                MessageDataAdapter(activity)
        binding.messageTypesRecyclerView.adapter = messageDataAdapter

        // viewModel stays null until getBaseViewModel has run; if it has not run by now, the
        // adapter gets no options.
        viewModel?.let { viewModel->
            messageDataAdapter?.setMessageOptionList(viewModel.messageOptionList)
        }

        return binding.root
    }

    override fun getBaseViewModel(): ComposeNewMessageViewModel {
        return ViewModelProvider(requireActivity()).get(ComposeNewMessageViewModel::class.java).also { viewModel = it }
    }
}
