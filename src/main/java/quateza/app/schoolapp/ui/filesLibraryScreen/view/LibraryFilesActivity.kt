/*
 * Adapts the shared files screen into the user's library. It swaps in a library view model,
 * retitles the toolbar, hides the student header, and sends add and edit actions to the library
 * screens. Upload results arrive as local "library_file_upload_broadcast" intents, which update
 * upload counters and insert uploaded documents into the view model. Progress text is read from
 * the global library upload counters. The upload receiver only gets events after
 * registerDownloadManagerReceiver has run.
 */
package quateza.app.schoolapp.ui.filesLibraryScreen.view

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.service.globalObserverInstance
import quateza.app.schoolapp.ui.addLibraryFile.view.LibraryFileAddActivity
import quateza.app.schoolapp.ui.editLibraryFile.view.LibraryFileEditActivity
import quateza.app.schoolapp.ui.filesLibraryScreen.viewModel.LibraryFilesViewModel
import quateza.app.schoolapp.ui.filesScreen.view.FilesActivity
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.LocalizationUtils

class LibraryFilesActivity : FilesActivity() {

    /**
     * With more than one file, the text is filled from progress_format with uploads done and the
     * total. Otherwise it is filled from format_percentage, so 40 is passed as "40" plus "%". If
     * the global observer or its counter is null, the text is left as it was but the container is
     * still shown.
     */
    override fun updateProgressBarPercentage(percentage: Int) {
        binding.progressUploadingFiles.progress = percentage

        globalObserverInstance?.let {
            it.libraryFilesUploadProgressCounter?.let { counters ->
                binding.progressUploadingFilesTextView.text = if (counters.totalNumberOfFiles > 1) {
                    val fullString = String.format(
                        getString(R.string.progress_format),
                        counters.numberOfUploads,
                        counters.totalNumberOfFiles
                    )

                    // Only the counted form is parsed as HTML; the percentage form is set as plain
                    // text.
                    HtmlCompat.fromHtml(
                        LocalizationUtils.getInputNumberLocalizedFormat(fullString),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    val fullString = String.format(
                        getString(R.string.format_percentage),
                        percentage.toString(),
                        "%"
                    )
                    LocalizationUtils.getInputNumberLocalizedFormat(fullString)
                }
            }
        }
        binding.progressPercentageContainer.visibility = View.VISIBLE
    }

    /**
     * Stores the new view model in the inherited viewModel field, which the cast in
     * navigateToEditFileScreen relies on.
     */
    override fun getBaseViewModel(): LibraryFilesViewModel {
        viewModel = ViewModelProvider(this)[LibraryFilesViewModel::class.java]
        return viewModel as LibraryFilesViewModel
    }

    private val uploadingFileBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive while the activity is finishing are dropped, so the view
            // model is not updated.
            if (this@LibraryFilesActivity.isFinishing) return
            // A missing "result" extra reads as 0, so it takes the failure branch.
            val result = intent.getIntExtra("result", 0)
            if (result == 1) {
                viewModel.increaseUploadedFiles()
                val subjectCategoryList =
                    intent.getParcelableArrayListExtra<Category>("subject_category_list")
                // Every uploaded document is added with the same category list, which is null if
                // that extra is absent.
                val filesList = intent.getParcelableArrayListExtra<Document>("file_uploaded")
                if (filesList != null) {
                    for (item in filesList) {
                        viewModel.addNewFile(item, subjectCategoryList)
                    }
                }
                Toast.makeText(context, R.string.file_uploaded, Toast.LENGTH_SHORT).show()
            } else {
                // A missing file id falls back to 0.
                viewModel.increaseFailUploadedFiles(intent.getIntExtra("file_id_key", 0))
                Toast.makeText(context, R.string.failed_upload, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun getUploadingFileBroadcastReceiver(): BroadcastReceiver = uploadingFileBroadcastReceiver

    /**
     * Download completion is registered with the system, while upload results go through
     * LocalBroadcastManager, so only senders in the same process reach the upload receiver.
     */
    override fun registerDownloadManagerReceiver() {
        val downloadFile = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        registerReceiver(downloadManagerReceiver, downloadFile)
        val uploadingReceiver = IntentFilter("library_file_upload_broadcast")
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadingFileBroadcastReceiver, uploadingReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.activityFilesToolbarTitle.text = getString(R.string.my_library)
    }

    override fun handleShowHeaderLayout(headerListSize: Int) {
        binding.activityFilesStudentNameHeader.visibility = View.GONE
    }

    override fun onFilesUploadFloatingButtonClicked() {
        // The analytics event is logged before the refresh check, so it is recorded even when the
        // refresh check returns before opening the add screen.
        if (!viewModel.checkIfThereIsInternet()) return
        AnalyticsLogger.logEvent(AnalyticsEvent.Files.Action.addAttachmentFile)
        @Suppress("KotlinConstantConditions")
        if (viewModel.isRefreshing) return
        // Request code 2 marks the add screen and 3 marks the edit screen.
        startActivityForResult(Intent(this, LibraryFileAddActivity::class.java).apply {
            putParcelableArrayListExtra("subject_batch_list", viewModel.actualSubjectCategoryList)
        }, 2)
    }

    override fun navigateToEditFileScreen(document: Document, isLink: Boolean) {
        // Closes swiped rows so none stay open on return.
        filesAdapter?.closeAllSwipe()
        // A null category result leaves this list empty rather than passing null to the edit
        // screen.
        val categories: ArrayList<Category> = arrayListOf()
        (viewModel as LibraryFilesViewModel).getCategoriesListOfSubjectBatch(document)
            ?.forEach { categories.add(it) }
        startActivityForResult(
            Intent(this, LibraryFileEditActivity::class.java).apply {
                putExtra("file_key", document)
                putExtra("add_file_type", isLink)
                putParcelableArrayListExtra("category_list", categories)
                putParcelableArrayListExtra(
                    "subject_batch_list",
                    viewModel.actualSubjectCategoryList
                )
            }, 3
        )
    }
}
