/*
 * Inflates the fragment_start_navigation_message layout and returns its root, with no further
 * logic of its own. getBaseViewModel fetches ComposeNewMessageViewModel from the host activity's
 * ViewModelProvider and keeps it in viewModel. That way it shares one instance with the other
 * compose-message fragments of that activity.
 */
package quateza.app.schoolapp.ui.messages.view.composeMessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentStartNavigationMessageBinding
import quateza.app.schoolapp.ui.messages.viewModel.ComposeNewMessageViewModel

class StartNavigationMessageFragment: BaseFragment() {

    private var viewModel: ComposeNewMessageViewModel? = null

    private lateinit var binding: FragmentStartNavigationMessageBinding

    override fun getScreenName() = StartNavigationMessageFragment::class.java.simpleName

    override fun getFragmentBinding() = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and getFragmentBinding reads it, so it must be assigned before that
        // accessor is first called.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_start_navigation_message, container, false
        )
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun getBaseViewModel(): ComposeNewMessageViewModel {
        return ViewModelProvider(requireActivity()).get(ComposeNewMessageViewModel::class.java).also { viewModel = it }
    }


}
