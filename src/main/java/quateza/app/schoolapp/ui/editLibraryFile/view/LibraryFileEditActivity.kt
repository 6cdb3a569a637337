/*
 * Adapts the shared file-edit screen to library files, which carry a subject batch in place of the
 * availability section. The launching intent supplies the subject batch list, and the view model
 * marks the document's current batch in it. That batch's title is then shown in the sharing row.
 * With two or more batches, tapping the row opens a bottom sheet; a pick goes to the view model,
 * whose title update closes the sheet and refreshes the row.
 */
package quateza.app.schoolapp.ui.editLibraryFile.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.extensions.orZero
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.ui.addLibraryFile.SubjectBatchesBottomSheet
import quateza.app.schoolapp.ui.editFile.view.FileEditActivity
import quateza.app.schoolapp.ui.editLibraryFile.viewModel.LibraryFileEditViewModel

class LibraryFileEditActivity : FileEditActivity() {

    /**
     * The cast holds because getBaseViewModel creates a LibraryFileEditViewModel; lazy delays it
     * to first use, so viewModel must be assigned by then.
     */
    private val libraryViewModel: LibraryFileEditViewModel by lazy {
        viewModel as LibraryFileEditViewModel
    }

    /**
     * Kept so the title observer can dismiss the sheet after a pick; stays null until the row is
     * first tapped.
     */
    var subjectBatchBottomSheet: SubjectBatchesBottomSheet? = null

    override fun handleSetupView() {
        binding.availabilityContainer.visibility = View.GONE
        displayNormalOrLinkFileViews()
        setupRecyclerViews()
        setupObservers()
        setupSubjectBatchSelection()
        setupSubjectBatchClickListener()
        initializeListeners()
        updateFileDataViews()
    }

    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)
        // A missing extra leaves the list null, which the checks below count as zero batches.
        libraryViewModel.subjectBatchList = intent?.getParcelableArrayListExtra("subject_batch_list")

        // Must come after the list is assigned, since it searches that list for the document's
        // subject and batch ids.
        libraryViewModel.getCurrentSubjectBatch()
    }

    override fun parseFileCategory(file: Document?): Category? {
        // Expects a LibraryDocument; the view model returns and marks the category whose id equals
        // the document's categoryId.
        return libraryViewModel.getCurrentCategory(file as LibraryDocument)
    }

    override fun setupObservers() {
        super.setupObservers()

        // Fires after each batch choice: closes the sheet, rewrites the category field from the
        // current category and shows the new title.
        libraryViewModel.subjectBatchTitle.observe(this) {
            subjectBatchBottomSheet?.dismiss()

            binding.activityEditFileCategoryNameEditText.setText(
                viewModel.currentCategory?.name
            )
            binding.activityEditFileSharingClassSubjectTextView.text = it
        }
    }

    private fun setupSubjectBatchClickListener() {
        binding.activityEditFileSharingClassSubjectLabelTextView.text = getString(R.string.subject)
        // Selection is only offered when there is more than one subject batch to choose from
        if (libraryViewModel.subjectBatchList?.size.orZero() < 2) return

        binding.activityEditFileSharingContainer.setOnClickListener {
            // A new sheet is built on each tap; the !! relies on the size check above, which
            // returns when the list is null.
            subjectBatchBottomSheet = SubjectBatchesBottomSheet(
                libraryViewModel.subjectBatchList!!
            ) { libraryViewModel.onSubjectBatchSelected(it) }
            subjectBatchBottomSheet?.show(supportFragmentManager, BaseActivity.CLASSROOM_SUBJECTS_BOTTOM_SHEET)
        }
    }

    private fun setupSubjectBatchSelection() {
        binding.activityEditFileSharingContainer.visibility = View.VISIBLE
        // Matches the click rule: with one batch the arrow is hidden, with two or more it shows.
        binding.activityEditFileSharingArrowImageView.visibility =
            if (libraryViewModel.subjectBatchList?.size.orZero() < 2) View.GONE else View.VISIBLE
        binding.activityEditFileSharingClassSubjectTextView.text =
            libraryViewModel.getSelectedSubjectBatchTitle()
    }

    override fun getBaseViewModel(): LibraryFileEditViewModel {
        // Also assigns the base viewModel field, which libraryViewModel casts.
        viewModel = ViewModelProvider(this)[LibraryFileEditViewModel::class.java]

        return viewModel as LibraryFileEditViewModel
    }
}
