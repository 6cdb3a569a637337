/*
 * Adapts the shared file-adding screen for library files, with a subject batch in place of
 * classroom sharing. The batch list comes from the launching intent into the view model, one entry
 * is marked selected, and the screen is built only when the list is non-empty; otherwise an error
 * dialog closes it. With two or more batches a bottom sheet lets the user switch, and the
 * batch-title observer dismisses that sheet and refreshes the labels. On completion, the prepared
 * files, file type, category flag and the chosen subject and batch ids are returned as the
 * activity result.
 */
package quateza.app.schoolapp.ui.addLibraryFile.view

import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.extensions.orZero
import quateza.app.schoolapp.network.models.files.SubjectBatch
import quateza.app.schoolapp.ui.addFiles.view.FilesAddActivity
import quateza.app.schoolapp.ui.addFiles.viewModel.FilesAddViewModel
import quateza.app.schoolapp.ui.addLibraryFile.SubjectBatchesBottomSheet
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.indexOfFirstOrNull

class LibraryFileAddActivity : FilesAddActivity() {
    /**
     * Lazily aliases the inherited viewModel, so its first access must come after getBaseViewModel
     * has stored the instance.
     */
    private val libraryViewModel: FilesAddViewModel by lazy { viewModel }
    private var subjectBatchBottomSheet: SubjectBatchesBottomSheet? = null

    override fun getBaseViewModel(): FilesAddViewModel {
        return ViewModelProvider(this)[FilesAddViewModel::class.java].also { viewModel = it }
    }

    override fun parseBaseIntentData(intent: Intent?) {
        libraryViewModel.fileType.value = Constants.AddFileType.FILE

        val subjectBatchList: List<SubjectBatch>? =
            intent?.getParcelableArrayListExtra("subject_batch_list")
        libraryViewModel.subjectBatchList = subjectBatchList

        // Falls back to the first entry when none is marked as selected
        val index = subjectBatchList?.indexOfFirstOrNull { it!!.isSelected } ?: 0
        // With three entries and none selected, index falls back to 0 and the first entry is
        // marked; with an empty list getOrNull yields null and nothing is marked.
        subjectBatchList?.getOrNull(index)?.isSelected = true

        libraryViewModel.prepareCategoryList()
    }

    override fun sendIntentResultAndFinishScreen() {
        // Prepares the files first so filesList already holds the final data when it is put into
        // the result.
        viewModel.prepareFilesData()

        val selectedSubjectBatch = libraryViewModel.getSelectedSubjectBatch()
        val intent =
            Intent().apply {
                putParcelableArrayListExtra("FILE_LIST_KEY", viewModel.filesList)
                putExtra("add_file_type", viewModel.fileType.value.toString())
                putExtra("file_category_is_existing", viewModel.isExistingCategory())
                // Both ids are null when getSelectedSubjectBatch finds no selected batch.
                putExtra("subject_id", selectedSubjectBatch?.subjectId)
                putExtra("batch_id", selectedSubjectBatch?.batchId)
            }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun handleSetupView() {
        // A null or empty list leaves nothing to share into, so the dialog's callback closes the
        // screen instead of building the form.
        if (libraryViewModel.subjectBatchList.isNullOrEmpty()) {
            DialogUtils.showErrorDialog(
                binding.root,
                getString(R.string.warning_message_sharing_teacher_file),
            ) { finish() }
        } else {
            displayNormalOrLinkFileViews()
            setupRecyclerViews()
            setupObservers()
            initializeListeners()
            setupSubjectBatchSelection()
            setupSubjectBatchClickListener()
            // The availability and classroom pickers from the base layout stay hidden on this
            // screen.
            binding.availabilityContainer.visibility = View.GONE
            binding.classroomsTextView.visibility = View.GONE
            binding.classroomsRecyclerviewFiles.visibility = View.GONE
            binding.activityAddNewFileSharingClassSubjectLabelTextView.text =
                getString(R.string.subject)
            setCategoryNameTextView()
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // Each new title closes any open batch sheet, and also re-reads the current category name.
        libraryViewModel.subjectBatchTitle.observe(this) {
            subjectBatchBottomSheet?.dismiss()
            binding.activityAddNewFileCategoryNameTextView.text = viewModel.currentCategory?.name
            binding.activityAddNewFileSharingClassSubjectTextView.text = it
        }
    }

    private fun setupSubjectBatchClickListener() {
        // orZero treats a null list as size 0, so fewer than two batches leaves the container
        // inert, matching the hidden arrow in setupSubjectBatchSelection.
        if (libraryViewModel.subjectBatchList?.size.orZero() < 2) return
        binding.activityAddNewFileSharingContainer.setOnClickListener {
            // A new sheet is built on every click; its reference is kept so the title observer can
            // dismiss it.
            subjectBatchBottomSheet =
                SubjectBatchesBottomSheet(
                    libraryViewModel.subjectBatchList!!,
                ) { data ->
                    viewModel.onSubjectBatchSelected(data)
                }
            subjectBatchBottomSheet?.show(
                supportFragmentManager,
                BaseActivity.CLASSROOM_SUBJECTS_BOTTOM_SHEET,
            )
        }
    }

    private fun setupSubjectBatchSelection() {
        binding.activityAddNewFileSharingContainer.visibility = View.VISIBLE
        binding.activityAddNewFileSharingArrowImageView.visibility =
            if (libraryViewModel.subjectBatchList?.size.orZero() < 2) View.GONE else View.VISIBLE
        binding.activityAddNewFileSharingClassSubjectTextView.text =
            libraryViewModel.getSelectedSubjectBatchTitle()
    }

    override fun displayNormalOrLinkFileViews() {
        // Any file type other than LINK shows the normal file views.
        if (libraryViewModel.fileType.value == Constants.AddFileType.LINK) {
            displayAddLinkView()
        } else {
            displayAddFileView()
        }
    }

    override fun displayAddFileView() {
        hideFileLinkViews()
        showNormalFileViews()
        // Both branches register the file-type change listener again after switching views.
        initializeChangeFileTypeListener()
    }

    override fun displayAddLinkView() {
        hideNormalFileViews()
        showFileLinkViews()
        initializeChangeFileTypeListener()
    }
}
