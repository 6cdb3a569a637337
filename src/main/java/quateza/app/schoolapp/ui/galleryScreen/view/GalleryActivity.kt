/*
 * Shows a paged list of gallery albums from GalleryViewModel and turns the view model's LiveData
 * (album lists, messages, loading flags, header data) into view changes. onCreate inflates the
 * binding, checks authentication, then wires the list, the skeleton, the click listeners and the
 * observers before asking for the first page. loadGallery(true) starts a fresh load and
 * loadGallery(false) asks for the next page from the scroll listener. A header selector opens a
 * bottom sheet; when the view model signals a dismissal, the screen reloads and records the
 * change. onBackPressed hands that flag back to the caller.
 */
package quateza.app.schoolapp.ui.galleryScreen.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.GalleryAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.PagedScrollListener
import quateza.app.schoolapp.databinding.ActivityGalleryBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.GalleryAlbum
import quateza.app.schoolapp.ui.galleryScreen.viewModel.GalleryViewModel
import quateza.app.schoolapp.ui.home.view.ClassroomSubjectsBottomSheet
import quateza.app.schoolapp.ui.home.view.StudentNamesBottomSheet
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DialogUtils

class GalleryActivity : BaseActivity() {
    private lateinit var viewModel: GalleryViewModel
    private lateinit var binding: ActivityGalleryBinding
    private lateinit var galleryAdapter: GalleryAdapter
    private var bottomSheetDialogFragment: BottomSheetDialogFragment? = null
    private var galleryAlbumsSkeleton: SkeletonScreen? = null

    override fun getBaseViewModel(): GalleryViewModel {
        // The field is assigned as a side effect of this call rather than in onCreate, so
        // viewModel is only usable after the base class has asked for it; onCreate reads it right
        // after super.onCreate.
        viewModel = ViewModelProvider(this).get(GalleryViewModel::class.java)
        return viewModel
    }

    /**
     * binding is lateinit, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getActivityBinding(): View {
        return binding.root
    }

    override fun getScreenName(): String {
        return GalleryActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated before the base class setup runs
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery)
        super.onCreate(savedInstanceState)
        // When authentication fails, nothing below runs: no adapter, listeners or observers are
        // set up and no load starts.
        if (!viewModel.checkUserAuthentication()) {
            return
        }

        // Order matters: setupRecyclerView creates galleryAdapter, and setupSkeleton binds the
        // skeleton to that adapter, so swapping them would read an uninitialized lateinit.
        setupRecyclerView()

        setupSkeleton()

        initializeListeners()

        setupObservers()

        viewModel.loadGallery(true)

        viewModel.handleDisplayHeaderUserData()


    }

    override fun onResume() {
        super.onResume()
        // The view model's player follows the activity lifecycle: it resumes here, pauses in
        // onPause and is released in onBackPressed.
        viewModel.playerManager.playPlayer()
    }

    override fun onPause() {
        super.onPause()
        viewModel.playerManager.pausePlayer()
    }

    /**
     * Resets to the list state, then covers the list with two shimmering rows of the skeleton
     * layout. The album and message observers hide it. Each call builds a new SkeletonScreen and
     * replaces the stored reference.
     */
    fun setupSkeleton() {
        binding.activityGalleryNoAlbumsFoundRelativeLayout.visibility = View.GONE
        binding.activityGalleryAlbumsRecyclerView.visibility = View.VISIBLE
        galleryAlbumsSkeleton = Skeleton.bind(binding.activityGalleryAlbumsRecyclerView)
                .adapter(galleryAdapter)
                .shimmer(true)
                .color(R.color.skeleton_background)
                .load(R.layout.list_item_gallery_album_skeleton)
                .count(2)
                .show()
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        binding.activityGalleryAlbumsRecyclerView.layoutManager = linearLayoutManager

        binding.activityGalleryAlbumsRecyclerView.addOnScrollListener(object : PagedScrollListener(1) {
            // Passes false so the view model adds the next page instead of starting from the
            // first.
            override fun onLoadMore() {
                viewModel.loadGallery(false)
            }
        })
        // The adapter starts empty; albums arrive later through setAlbumsItems from the album
        // observer.
        galleryAdapter = GalleryAdapter(ArrayList(), this)
        binding.activityGalleryAlbumsRecyclerView.adapter = galleryAdapter
    }

    fun setupObservers() {
        viewModel.displayImagePreviewDialogLiveData.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                DialogUtils.showImagePreviewDialog(this@GalleryActivity, binding.root as ViewGroup, t!!)
            }
        })
        viewModel.galleryProgressBarEndlessLoading.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // Shows the bottom progress bar while a further page is loading and hides it
                // otherwise.
                if (t!!) {
                    binding.progressBarEndlessLoading.visibility = View.VISIBLE
                } else {
                    binding.progressBarEndlessLoading.visibility = View.GONE
                }
            }
        })
        viewModel.showMessage.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                Toast.makeText(this@GalleryActivity, t, Toast.LENGTH_LONG).show()
                // Hiding the skeleton here means a message, for example after a failed load, ends
                // the placeholder state even when no album list arrives.
                galleryAlbumsSkeleton?.hide()
            }
        })
        viewModel.galleryAlbumList.observe(this, object : Observer<ArrayList<GalleryAlbum>?> {
            override fun onChanged(items: ArrayList<GalleryAlbum>?) {
                // An empty list hides the list and shows the no-albums layout; a later reload with
                // a skeleton makes the list visible again through setupSkeleton.
                if (items?.isEmpty()!!) {
                    showNoAlbumsLayout()
                } else {
                    addAlbumItems(items!!)
                }
                galleryAlbumsSkeleton?.hide()
            }
        })
        viewModel.galleryAlbumPosition.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                // Passing true as a payload lets the adapter rebind only part of the row at that
                // position instead of redrawing it fully.
                binding.activityGalleryAlbumsRecyclerView.adapter?.notifyItemChanged(t!!, true)
            }
        })

        viewModel.dismissBottomSheet?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // Only null is ignored; any non-null value, true or false, closes the sheet,
                // refreshes the header, marks the selection as changed and reloads with the
                // skeleton.
                if (t == null) {
                    return
                }
                bottomSheetDialogFragment?.dismiss()
                viewModel.handleDisplayHeaderUserData()
                viewModel.isStudentChange = true
                reloadData(true)
            }

        })

        viewModel.headerListSizeLiveData?.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                handleShowHeaderLayout(t!!)
            }

        })

        viewModel.titleHeaderNameLiveData?.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                setTitleHeaderName(t)
            }

        })


    }

    private fun showNoAlbumsLayout() {
        binding.activityGalleryNoAlbumsFoundRelativeLayout.visibility = View.VISIBLE
        binding.activityGalleryAlbumsRecyclerView.visibility = View.GONE
    }

    private fun addAlbumItems(galleryAlbumList: List<GalleryAlbum>) {
        binding.activityGalleryNoAlbumsFoundRelativeLayout.visibility = View.GONE
        binding.activityGalleryAlbumsRecyclerView.visibility = View.VISIBLE
        galleryAdapter.setAlbumsItems(galleryAlbumList)
    }

    private fun setTitleHeaderName(titleName: String?) {
        if (titleName == null) return
        binding.activityGalleryStudentNameText.text = titleName
    }

    /**
     * For example, a size of 1 shows the header with no arrow and makes it not clickable, since
     * there is nothing to pick; a size of 3 falls to the else branch and makes it clickable.
     */
    private fun handleShowHeaderLayout(headerListSize: Int) {
        when (headerListSize) {
            0 -> {
                binding.activityGalleryStudentNameHeader.visibility = View.GONE
            }
            1 -> {
                binding.activityGalleryStudentNameHeader.visibility = View.VISIBLE
                binding.activityGalleryArrow.visibility = View.GONE
                binding.activityGalleryStudentNameHeader.isClickable = false
            }
            else -> {
                binding.activityGalleryStudentNameHeader.visibility = View.VISIBLE
                binding.activityGalleryStudentNameHeader.isClickable = true
            }
        }
    }

    fun initializeListeners() {

        binding.activityGalleryStudentNameHeader.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Gallery.Action.topSelector)
            // A null user counts as not a teacher through orFalse, so it gets the student names
            // sheet. The sheet is stored so the dismissBottomSheet observer can close it.
            if (viewModel.user?.isTeacher.orFalse()) {
                bottomSheetDialogFragment = ClassroomSubjectsBottomSheet(viewModel)
                bottomSheetDialogFragment?.show(this@GalleryActivity.supportFragmentManager, BaseActivity.CLASSROOM_SUBJECTS_BOTTOM_SHEET)
            } else {
                bottomSheetDialogFragment = StudentNamesBottomSheet(this@GalleryActivity, this@GalleryActivity)
                bottomSheetDialogFragment?.show(this@GalleryActivity.supportFragmentManager, "exampleBottomSheet")
            }
        }
        binding.activityGalleryBackArrow.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Gallery.Action.back)
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The player is released before finishing; the result carries whether data loaded, which
        // may be null when that LiveData has no value, and whether the header selection changed.
        viewModel.playerManager.releasePlayer()
        val returnIntent = Intent()
        returnIntent.putExtra("success_sent_request", viewModel.successDataLoaded.value)
        returnIntent.putExtra("is_top_menu_change", viewModel.isStudentChange)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun enablePullToRefresh(): Boolean {
        return true
    }

    /**
     * Reloads from the first page, first putting the skeleton back when asked; a bottom-sheet
     * dismissal calls this with true.
     */
    override fun reloadData(showSkeleton: Boolean) {
        super.reloadData(showSkeleton)
        if (showSkeleton) {
            setupSkeleton()
        }
        viewModel.loadGallery(true)
    }

}
