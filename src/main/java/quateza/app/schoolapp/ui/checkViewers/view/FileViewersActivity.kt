/*
 * Screen that lists the viewers of a file, received as a parcelable list in the intent, with a
 * switch that filters them. getBaseViewModel creates the view model, and parseBaseIntentData
 * stores the intent list in it and builds the adapter. Toggling the switch asks the view model for
 * a filtered list. The observer pushes each emitted list into the adapter and shows the empty
 * message when nothing is left.
 */
package quateza.app.schoolapp.ui.checkViewers.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.ActivityCheckFileViewersBinding
import quateza.app.schoolapp.network.deserializer.FileViewer
import quateza.app.schoolapp.ui.checkViewers.ViewersAdapter
import quateza.app.schoolapp.ui.checkViewers.viewModel.FileViewersViewModel

class FileViewersActivity : BaseActivity() {

    private lateinit var binding: ActivityCheckFileViewersBinding
    private lateinit var viewModel: FileViewersViewModel
    private lateinit var viewersAdapter: ViewersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is set before super.onCreate, and getActivityBinding returns its root.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_file_viewers)
        super.onCreate(savedInstanceState)
        initializeListeners()
        setupObservers()
    }

    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)
        // Uses viewModel, so getBaseViewModel must already have run; the list is read under the
        // key "file_viewers".
        viewModel.viewersList = intent?.getParcelableArrayListExtra<FileViewer>("file_viewers") as ArrayList<FileViewer>
        setupRecyclerView()
    }

    private fun initializeListeners() {
        binding.activityFileViewerBackArrow.setOnClickListener {
            this@FileViewersActivity.onBackPressed()
        }
        // The result is not returned here; it arrives later through filteredViewersList.
        binding.filterViewersSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.getFilterViewersList(isChecked)
        }
    }

    private fun setupObservers() {
        // The observer uses viewersAdapter, which is only created in setupRecyclerView from
        // parseBaseIntentData.
        viewModel.filteredViewersList.observe(this) { viewers ->
            viewersAdapter.setFileViewersList(viewers)
            // For example, a filter that matches no viewer emits an empty list, which hides
            // nothing but shows this message.
            binding.emptyFileViewerListTextView.visibility = if (viewers.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun setupRecyclerView() {
        binding.fileViewerRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter starts with the unfiltered list until the first filtered emission replaces
        // it.
        viewersAdapter = ViewersAdapter(viewModel.viewersList)
        binding.fileViewerRecyclerView.adapter = viewersAdapter
    }

    override fun getScreenName(): String {
        return FileViewersActivity::class.java.simpleName
    }

    override fun getBaseViewModel(): BaseViewModel {
        // ViewModelProvider keeps one instance for this activity across configuration changes; the
        // field is what the other methods use.
        viewModel = ViewModelProvider(this)[FileViewersViewModel::class.java]
        return viewModel
    }

    override fun getActivityBinding(): View {
        return binding.root
    }
}
