package quateza.app.schoolapp.ui.shared.uploadFiles

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.os.StatFs

import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.FileUtils

interface UploadFileViewModel {

    /**
     * Selected File from storage
     */
    fun onFileSelected() {}

    /*
    * Set file details to the added widgets in views screen
    *
    * */
    fun setFileDetails(uri: Uri) {}

    /**
     * Get cache storage available space
     *
     */
    val availableInternalMemorySize: Long
        get() {
            val path: File = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            // Free bytes are blocks times block size; for example, 1000 free blocks of 4096 bytes
            // give 4,096,000 bytes.
            return availableBlocks * blockSize
        }

    /**
     * Get cache dir and copy file if enough cache storage is present
     *
     * @param fileUri     media file Uri
     * @param onFileCopied Copy file success and return file details
     */
    fun copyFileToCache(fileUri: Uri, onFileCopied: (uploadedFileUri: Uri) -> Unit) {
        // An unresolvable or escaping name is logged and dropped; onFileCopied is never called.
        val cacheFile: File = try {
            getFile(fileUri)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        // The length is taken on the not-yet-written cache target, so it is normally 0. When the
        // check does fail, the original uri is passed on uncopied.
        if (availableInternalMemorySize < cacheFile.length()) {
            onFileCopied(fileUri)
        } else {
            try {
                val inputStream: InputStream? = getApplicationContext().contentResolver.openInputStream(fileUri) //InputStream for copy
                // The "uploading" subdirectory must exist before the output stream opens inside
                // it.
                val file = File(getApplicationContext().cacheDir, "/uploading")
                if (!file.exists()) file.mkdir()
                //create output stream for cache
                val output = FileOutputStream(cacheFile.absoluteFile)
                val buffer = ByteArray(1024) //buffer for copy byte

                // Read and save the bytes
                while (true) {
                    // A null stream from the resolver throws a NullPointerException here, which
                    // this catch block does not handle.
                    val bytesRead: Int = inputStream!!.read(buffer)
                    if (bytesRead <= 0) break
                    output.write(buffer, 0, bytesRead)
                }
                // The authority must match the FileProvider declared as packageName plus
                // ".provider".
                val cacheFileURI: Uri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    getApplicationContext().packageName + ".provider",
                    cacheFile
                )
                // close InputStream and OutputStream
                inputStream.close()
                output.close()

                // Show copying file success
                onFileCopied(cacheFileURI)
            } catch (e: IOException) {
                // On failure the streams stay open and the callback is skipped.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    }

    /**
     * The handler rethrows, so failures in block are not swallowed. block runs on the IO
     * dispatcher.
     */
    fun launchUploadFileViewModelScope(block: suspend CoroutineScope.() -> Unit) {
        val handler = CoroutineExceptionHandler { _, exception: Throwable ->
            throw exception
        }
        (this as BaseViewModel).viewModelScope.launch(handler) {
            withContext(Dispatchers.IO) {
                block()
            }
        }
    }

    /**
     * Get File cache store path
     *
     * @param fileUri file
     * @return cache path path
     */
    fun getFile(fileUri: Uri): File {
        var cacheDirPath = Constants.getUploadedCacheFilePath(
            FileUtils.getFileName(
                getApplicationContext(),
                fileUri
            )
        )
        // Rejects names that resolve outside cacheDir, such as names containing "..".
        var file = requireInsideCacheDir(File(getApplicationContext().cacheDir, cacheDirPath))
        var index = 0
        // On a name clash the file goes into numbered subfolders instead: "uploading/1/name", then
        // "uploading/2/name", until a free path is found.
        while (file.exists()) {
            ++index
            cacheDirPath = "/uploading/$index"
            file = File(getApplicationContext().cacheDir, cacheDirPath)
            if (!file.exists()) {
                file.mkdir()
            }
            file = requireInsideCacheDir(File(file, FileUtils.getFileName(getApplicationContext(), fileUri)))
        }
        return file
    }

    /**
     * Ensure the resolved file stays inside the application cache directory
     */
    private fun requireInsideCacheDir(file: File): File {
        val basePath = getApplicationContext().cacheDir.canonicalFile.path
        val targetPath = file.canonicalFile.path
        if (!targetPath.startsWith(basePath + File.separator)) {
            throw IOException("Invalid file name")
        }
        return file
    }

    /**
     * Create capture image to store at local storage
     *
     */
    fun createImageFile(): File {
        val imageFileName = generateFilename()
        val storageDir =
            getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return try {
            // createTempFile appends random characters to the prefix, so names stay unique within
            // one millisecond.
            File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /*
    * Get selected file details to upload
    *
    * */
    fun onFilesSelected(files: ArrayList<Uri>): Unit = Unit

    /**
     * Application context
     *
     */
    private fun getApplicationContext(): Application {
        return (this as BaseViewModel).getApplication<Application>()
    }

    /**
     * Generate filename to camera cache
     *
     */
    private fun generateFilename(): String {
        val calendar = Calendar.getInstance()
        val currentDate = StringBuilder()
            .append("image")
            .append("-")
            .append(calendar.timeInMillis)

        return currentDate.toString()
    }
}
