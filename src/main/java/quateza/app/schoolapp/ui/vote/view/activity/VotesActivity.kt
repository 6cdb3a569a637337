/*
 * Hosts the vote screens in a single container, starting with MainVotesFragment, and shows view
 * model messages as long toasts. The view model is created inside getBaseViewModel, so the base
 * class must call that method during super.onCreate before this class reads viewModel. Reloads
 * skip the vote list while a VoteChoiceDetailsFragment is found under MainVotesFragment.TAG.
 * Leaving the screen returns an OK result that carries the load and student-change flags.
 */
package quateza.app.schoolapp.ui.vote.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.ActivityVotesBinding
import quateza.app.schoolapp.ui.vote.view.fragment.MainVotesFragment
import quateza.app.schoolapp.ui.vote.view.fragment.VoteChoiceDetailsFragment
import quateza.app.schoolapp.ui.vote.viewModel.VotesViewModel

class VotesActivity : BaseActivity(){

    private lateinit var binding: ActivityVotesBinding

    private lateinit var viewModel: VotesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so getActivityBinding already has a root
        // if the base class asks for it there.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_votes)
        super.onCreate(savedInstanceState)
        // When the check fails, the method stops before adding a fragment or observers.
        if (!viewModel.checkUserAuthentication()) return
        // After recreation the fragment manager restores the previous fragment, so a new one is
        // added only on first launch.
        if (savedInstanceState == null) replaceFragment(MainVotesFragment().newInstance())
        viewModel.handleDisplayHeaderUserData()
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.showMessage.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
    }

    override fun getBaseViewModel(): BaseViewModel {
        viewModel = ViewModelProviders.of(this).get(VotesViewModel::class.java)
        return viewModel
    }

    override fun getScreenName(): String {
        return VotesActivity::class.java.simpleName
    }

    override fun getActivityBinding() = binding.root

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.activityVotesContainerFrameLayout.id, fragment)
            .commit()
    }

    override fun reloadData(showSkeleton: Boolean) {
        super.reloadData(showSkeleton)
        if(!currentFragmentIsFullVoteChoiceList()) {
            viewModel.loadVoteList()
        }
    }

    private fun currentFragmentIsFullVoteChoiceList(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(MainVotesFragment.TAG)
        // Returns true only when a VoteChoiceDetailsFragment was added under the main fragment's
        // tag. Any other fragment, or no fragment, gives false.
        return fragment != null && fragment is VoteChoiceDetailsFragment
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(MainVotesFragment.TAG)
        if (fragment != null && fragment is VoteChoiceDetailsFragment) {
            // The flag is cleared before the back stack is popped, so the view model does not keep
            // treating the details screen as open.
            viewModel.setNavigatedToFullVoteChoice(false)
        }
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStack()
        else
            sendIntentResultAndFinishScreen()
    }

    private fun sendIntentResultAndFinishScreen() {
        val intent = Intent()
        intent.putExtra("success_sent_request", viewModel.successDataLoaded.value)
        intent.putExtra("is_top_menu_change", viewModel.isStudentChange())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
