/*
 * Lets the user pick library documents and returns the chosen ones to the caller as the
 * "library_files" parcelable list extra with RESULT_OK. Selection lives in the view model's
 * selectedDocuments map, keyed by document id, and is seeded from the same extra on launch. The
 * view model's LiveData drives the progress bar, the add button state, the empty view and the
 * adapter contents. The recycler view must be set up before setupSkeleton, because the skeleton
 * binds to that view and its adapter.
 */
package quateza.app.schoolapp.ui.addFiles.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.PagedScrollListener
import quateza.app.schoolapp.databinding.ActivityLibraryFileChooserBinding
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.ui.addFiles.LibraryFilesAdapter
import quateza.app.schoolapp.ui.addFiles.viewModel.LibraryFileChooserViewModel
import quateza.app.schoolapp.utils.Constants

class LibraryFileChooserActivity : BaseActivity() {

    private lateinit var binding: ActivityLibraryFileChooserBinding
    private lateinit var viewModel: LibraryFileChooserViewModel
    private var libraryFilesAdapter: LibraryFilesAdapter? = null
    private var libraryFilesSkeleton: SkeletonScreen? = null
    private var recyclerViewLibraryFiles: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView<ActivityLibraryFileChooserBinding>(this, R.layout.activity_library_file_chooser)
        super.onCreate(savedInstanceState)

        // Load previously selected files if any
        val previouslySelectedFiles = intent.getParcelableArrayListExtra<LibraryDocument>("library_files")
        if (previouslySelectedFiles != null) {
            for (file in previouslySelectedFiles) {
                // Keying by id collapses duplicates, so two incoming entries with the same id
                // leave only the later one.
                viewModel.selectedDocuments[file.id] = file
            }
        }
        // Runs before any files load so the add button already reflects the seeded selection, for
        // example disabled when nothing was passed in.
        updateAddButtonState()

        viewModel.loadFiles(true)

        initializeListeners()
        setupObservers()
        setupFilesRecyclerView()
        setupSkeleton()
    }

    fun initializeListeners(): ActivityLibraryFileChooserBinding {
        binding.activityLibraryFilesBackArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: android.view.View) {
                onBackPressed()
            }
        })
        binding.activityAddToolbar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: android.view.View) {
                // Send selected files back to the calling activity
                val resultIntent = Intent()
                // The result carries every selected document, including seeded ones that never
                // appeared in the loaded list.
                val selectedFilesList = viewModel.selectedDocuments.values.toList()
                resultIntent.putParcelableArrayListExtra("library_files", ArrayList(selectedFilesList))
                setResult(android.app.Activity.RESULT_OK, resultIntent)
                finish()
            }
        })
        return binding
    }

    /**
     * The add button is enabled and coloured primary only while at least one document is selected;
     * otherwise it is disabled and coloured with the hint colour.
     */
    private fun updateAddButtonState() {
        val hasSelection = viewModel.selectedDocuments.isNotEmpty()
        binding.activityAddToolbar.apply {
            isEnabled = hasSelection
            setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    this@LibraryFileChooserActivity,
                    if (hasSelection) R.color.colorPrimary else R.color.primary_text_hint
                )
            )
        }
    }

    fun setupObservers() {
        viewModel.filesProgressBarLoading.observe(this, object : Observer<Boolean?> {
            override fun onChanged(showLoading: Boolean?) {
                this@LibraryFileChooserActivity.binding.progressBarLoading.setVisibility(if (showLoading!!) View.VISIBLE else View.GONE)
            }
        })
        // This stream carries no data; each emission means the selection or list changed, so the
        // button state and the whole adapter are refreshed together.
        viewModel.notifyingFileListLiveData.observe(this, object : Observer<Void?> {
            override fun onChanged(dummy: Void?) {
                updateAddButtonState()
                libraryFilesAdapter?.notifyDataSetChanged()
            }
        })
        viewModel.filesResponse.observe(this, object : Observer<List<LibraryDocument>> {
            override fun onChanged(files: List<LibraryDocument>) {
                // An empty result shows the empty layout and hides the list; a non-empty one hands
                // the files to the adapter. In both cases the skeleton is hidden.
                if (files.isEmpty()) {
                    binding.activityFilesEmptyRelativeLayout.setVisibility(android.view.View.VISIBLE)
                    recyclerViewLibraryFiles?.setVisibility(android.view.View.GONE)
                } else {
                    binding.activityFilesEmptyRelativeLayout.setVisibility(android.view.View.GONE)
                    recyclerViewLibraryFiles?.setVisibility(android.view.View.VISIBLE)
                    libraryFilesAdapter?.setFiles(files)
                }
                libraryFilesSkeleton?.hide()
            }
        })
    }

    fun setupSkeleton() {
        recyclerViewLibraryFiles?.setVisibility(android.view.View.VISIBLE)
        binding.activityFilesEmptyRelativeLayout.setVisibility(android.view.View.GONE)
        // The skeleton draws placeholder rows over the recycler view until the first filesResponse
        // emission hides it.
        libraryFilesSkeleton = Skeleton.bind(recyclerViewLibraryFiles)
            .adapter(libraryFilesAdapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .count(Constants.NUMBER_OF_SKELETON_ITEM)
            .show()
    }

    private fun setupFilesRecyclerView() {
        recyclerViewLibraryFiles = binding.libraryFilesRecyclerView
        // Phones get a single-column list and larger screens a two-column grid, chosen by the
        // isMobile boolean resource.
        val isMobile = resources.getBoolean(R.bool.isMobile)
        val focusedLayoutManager: RecyclerView.LayoutManager? = if (isMobile) {
            LinearLayoutManager(this)
        } else {
            GridLayoutManager(this, 2)
        }
        recyclerViewLibraryFiles?.setLayoutManager(focusedLayoutManager)
        recyclerViewLibraryFiles?.addOnScrollListener(object : PagedScrollListener(1) {
            override fun onLoadMore() {
                // Paging calls loadFiles with its default argument, whereas the initial load and
                // reloads pass true.
                viewModel.loadFiles()
            }
        })
        libraryFilesAdapter = LibraryFilesAdapter(this)
        recyclerViewLibraryFiles?.setAdapter(libraryFilesAdapter)
    }

    override fun reloadData(showSkeleton: Boolean) {
        // When a skeleton is requested, the empty view is cleared and the placeholders return
        // until the next response hides them.
        if (showSkeleton) {
            binding.activityFilesEmptyRelativeLayout.setVisibility(android.view.View.GONE)
            recyclerViewLibraryFiles?.setVisibility(android.view.View.VISIBLE)
            libraryFilesSkeleton?.show()
        }
        viewModel.loadFiles(true)
    }

    override fun getScreenName(): String {
        return this.javaClass.getSimpleName()
    }

    override fun getBaseViewModel(): LibraryFileChooserViewModel? {
        // ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes, so the selection survives rotation.
        viewModel = ViewModelProvider(this).get<LibraryFileChooserViewModel>(LibraryFileChooserViewModel::class.java!!)
        return viewModel
    }

    override fun getActivityBinding(): android.view.View? {
        return binding.root
    }

    override fun enablePullToRefresh(): Boolean {
        return true
    }
}
