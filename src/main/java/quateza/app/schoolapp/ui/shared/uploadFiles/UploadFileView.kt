package quateza.app.schoolapp.ui.shared.uploadFiles

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.widget.Toast

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFragment

interface UploadFileView {

    /**
     * Multi-selection results come in clipData; a single pick comes in data instead.
     */
    fun readPickedFiles(data: Intent?) {
        // multiple attachments selection
        if (data?.clipData != null) {
            val fileUris = arrayListOf<Uri>()
            for (index in 0 until (data.clipData!!.itemCount)) {
                val fileUri: Uri = data.clipData!!.getItemAt(index).uri
                fileUris.add(fileUri)
            }
            getViewModel().onFilesSelected(fileUris)
        } else {
            // onFileSelected still runs when data is null, so the view model must cope with no
            // file details.
            if (data != null) {
                data.data?.let { getViewModel().setFileDetails(it) }
            }
            getViewModel().onFileSelected()
        }
    }

    /**
     * Create file picker with image preview
     *
     * @param cameraUri for cache camera storage
     */
    fun initializeFilePicker(cameraUri: Uri, multipleSelection: Boolean = false) {
        // create an intent for browsing only readable uploads
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // filter to only show results that can be "opened", such as a file (as opposed to a list of contacts or timezones)
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleSelection)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }

        // The camera capture is offered as an extra chooser entry next to the document picker, when
        // a camera app is there.
        val cameraIntents = ArrayList<Intent>()
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        }
        if (captureIntent.resolveActivity(activity.packageManager) != null) cameraIntents.add(captureIntent)
        val chooserIntent = Intent.createChooser(intent, activity.getString(R.string.open_with))
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray<Parcelable>()
        )

        // The chooser opens only when a document picker is present.
        when {
            intent.resolveActivity(activity.packageManager) == null -> {
                Toast.makeText(activity, activity.getString(R.string.cant_upload), Toast.LENGTH_LONG).show()
            }
            else -> {
                activity.startActivityForResult(chooserIntent, READ_REQUEST_CODE)
            }
        }
    }

    /**
     * Works only when implemented by a BaseActivity whose view model implements
     * UploadFileViewModel; in a fragment the safe cast yields null and the hard cast throws.
     */
    private fun getViewModel(): UploadFileViewModel {
        return (this as? BaseActivity)?.baseViewModel as UploadFileViewModel
    }

    /**
     * Fragments resolve to their host activity, which must be a BaseActivity.
     */
    val activity: BaseActivity get() = if (this is BaseFragment) this.activity as BaseActivity else this as BaseActivity

    companion object {
        const val READ_REQUEST_CODE = 2
    }
}
