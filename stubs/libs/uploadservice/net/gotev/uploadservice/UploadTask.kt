// Part of the stand-in for net.gotev:uploadservice 4.x, which Maven Central does not serve: the
// worker that sends one multipart upload with OkHttp and reports it to the observers and the
// notification.
package net.gotev.uploadservice

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.placeholders.Placeholder
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

internal class UploadTask(
    private val context: Context,
    private val uploadId: String,
    private val serverUrl: String,
    private val method: String,
    private val maxRetries: Int,
    private val headers: List<Pair<String, String>>,
    private val parameters: List<Pair<String, String>>,
    private val filesToSend: List<FileToSend>,
    notificationConfig: UploadNotificationConfig?
) : Runnable {

    class FileToSend(val path: String, val parameterName: String, val fileName: String?)

    private val notification by lazy { notificationConfig ?: defaultNotificationConfig() }
    private val notificationId = uploadId.hashCode()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var cancelled = false

    @Volatile
    private var call: Call? = null

    private var uploadedBytes = 0L
    private var totalBytes = 0L
    private var lastPercent = -1

    @Volatile
    private var finished = false

    private val uploadFiles: List<UploadFile> = filesToSend.map {
        UploadFile(
            it.path,
            linkedMapOf(
                UploadFile.MULTIPART_PARAM_NAME to it.parameterName,
                UploadFile.MULTIPART_REMOTE_FILE_NAME to (it.fileName ?: fileNameOf(it.path))
            )
        )
    }

    fun start() {
        running[uploadId] = this
        // Runs the upload on the shared pool in the app's own process, whereas the library runs
        // uploads inside its foreground UploadService.
        UploadServiceConfig.threadPool.execute(this)
    }

    fun cancel() {
        cancelled = true
        call?.cancel()
    }

    override fun run() {
        try {
            if (cancelled) throw CancellationException("Upload $uploadId cancelled")
            totalBytes = filesToSend.sumOf { sizeOf(it.path).coerceAtLeast(0L) }
            progress(0L)
            val response = send()
            showFinal(notification.success)
            dispatch { delegate, info -> delegate.onSuccess(context, info, response) }
        } catch (exception: Throwable) {
            // A cancel reaches observers as a CancellationException, not as the library's
            // UserCancelledUploadException.
            val error = if (cancelled) CancellationException("Upload $uploadId cancelled") else exception
            log("upload $uploadId failed", error)
            showFinal(if (cancelled) notification.cancelled else notification.error)
            dispatch { delegate, info -> delegate.onError(context, info, UploadThrowable(error, method)) }
        } finally {
            running.remove(uploadId)
            dispatch { delegate, info -> delegate.onCompleted(context, info) }
        }
    }

    /** Sends the request, again after a network fault while retries remain. */
    private fun send(): ServerResponse {
        var attempt = 0
        // A failed attempt is sent again at once; the library waits between retries, with the wait
        // growing as its retry policy sets.
        while (true) {
            try {
                return sendOnce()
            } catch (exception: IOException) {
                if (cancelled || exception is FileNotFoundException || attempt >= maxRetries) throw exception
                attempt++
                log("upload $uploadId: retry $attempt of $maxRetries", exception)
            }
        }
    }

    private fun sendOnce(): ServerResponse {
        uploadedBytes = 0L
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            parameters.forEach { (name, value) -> addFormDataPart(name, value) }
            filesToSend.forEachIndexed { index, file ->
                addFormDataPart(
                    file.parameterName,
                    uploadFiles[index].properties[UploadFile.MULTIPART_REMOTE_FILE_NAME],
                    FileBody(file.path)
                )
            }
        }.build()
        val request = Request.Builder().url(serverUrl).apply {
            headers.forEach { (name, value) -> addHeader(name, value) }
        }.method(method, body).build()
        val newCall = UploadServiceConfig.httpClient.newCall(request)
        call = newCall
        if (cancelled) newCall.cancel()
        newCall.execute().use { response ->
            val bodyString = response.body?.string() ?: ""
            if (!response.isSuccessful) throw ServerErrorException(response.code, bodyString)
            finished = true
            progress(uploadedBytes)
            return ServerResponse(bodyString, method)
        }
    }

    /** A file part streamed from its path, counting the bytes written for the progress. */
    private inner class FileBody(private val path: String) : RequestBody() {
        private val length = sizeOf(path)

        override fun contentType(): MediaType? = contentTypeOf(path).toMediaTypeOrNull()

        override fun contentLength() = length

        override fun writeTo(sink: BufferedSink) {
            open(path).source().use { source ->
                while (true) {
                    if (cancelled) throw IOException("Canceled")
                    val read = source.read(sink.buffer, BUFFER_SIZE)
                    if (read == -1L) break
                    sink.emit()
                    progress(uploadedBytes + read)
                }
            }
        }
    }

    private fun progress(bytes: Long) {
        uploadedBytes = bytes
        val percent = percent()
        // Progress goes out once per whole-percent change, whereas the library spaces progress
        // reports by a time interval.
        if (percent == lastPercent) return
        lastPercent = percent
        show(notification.progress, ongoing = true)
        dispatch { delegate, info -> delegate.onProgress(context, info) }
    }

    private fun percent() =
        if (finished) 100 else if (totalBytes <= 0L) 0 else (uploadedBytes * 100 / totalBytes).toInt().coerceIn(0, 100)

    private fun info() = UploadInfo(uploadId, percent(), uploadFiles)

    private fun dispatch(event: (delegate: RequestObserverDelegate, info: UploadInfo) -> Unit) {
        val info = info()
        mainHandler.post {
            GlobalRequestObserver.delegates.forEach { event(it, info) }
        }
    }

    private fun open(path: String): InputStream {
        val uri = Uri.parse(path)
        return when (uri.scheme) {
            null, "file" -> FileInputStream(uri.path ?: path)
            else -> context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(path)
        }
    }

    private fun sizeOf(path: String): Long {
        val uri = Uri.parse(path)
        return when (uri.scheme) {
            null, "file" -> File(uri.path ?: path).length()
            else -> context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else -1L }
                ?: -1L
        }
    }

    private fun fileNameOf(path: String): String {
        val uri = Uri.parse(path)
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0) }
        }
        return File(uri.path ?: path).name
    }

    private fun contentTypeOf(path: String): String {
        val uri = Uri.parse(path)
        val type = if (uri.scheme == "content") context.contentResolver.getType(uri) else null
        return type
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(uri.path ?: path).extension.lowercase())
            ?: "application/octet-stream"
    }

    /**
     * Used when the request sets no notification: the file name with the progress while it
     * uploads, cleared once the upload ends.
     */
    private fun defaultNotificationConfig(): UploadNotificationConfig {
        val progress = UploadNotificationStatusConfig(fileNameTitle(), Placeholder.Progress.toString())
        val ended = progress.copy(autoClear = true)
        return UploadNotificationConfig(
            UploadServiceConfig.defaultNotificationChannel ?: "", false, progress, ended, ended, ended
        )
    }

    private fun fileNameTitle() = uploadFiles.firstOrNull()?.properties?.get(UploadFile.MULTIPART_REMOTE_FILE_NAME) ?: ""

    private fun show(status: UploadNotificationStatusConfig, ongoing: Boolean) {
        val info = info()
        val processor = UploadServiceConfig.placeholdersProcessor
        val builder = NotificationCompat.Builder(context, notification.notificationChannelId)
            .setContentTitle(processor.processPlaceholders(status.title, info))
            .setContentText(processor.processPlaceholders(status.message, info))
            .setSmallIcon(status.iconResourceID)
            .setColor(status.iconColorResourceID)
            .setOngoing(ongoing)
            .setOnlyAlertOnce(true)
            .setSilent(ongoing || !notification.isRingToneEnabled)
            .setAutoCancel(status.clearOnActionForAllStatuses)
        if (ongoing) builder.setProgress(100, info.progressPercent, false)
        if (status.largeIconResourceID != 0) {
            ContextCompat.getDrawable(context, status.largeIconResourceID)?.let { builder.setLargeIcon(it.toBitmap()) }
        }
        status.actions.forEach { builder.addAction(it.icon, it.title, it.intent) }
        notify(builder)
    }

    private fun showFinal(status: UploadNotificationStatusConfig) {
        if (status.autoClear) {
            NotificationManagerCompat.from(context).cancel(notificationId)
        } else {
            show(status, ongoing = false)
        }
    }

    @SuppressLint("MissingPermission")
    private fun notify(builder: NotificationCompat.Builder) {
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }

    private fun log(message: String, exception: Throwable? = null) {
        if (UploadServiceConfig.debug) Log.d("UploadService", message, exception)
    }

    companion object {
        private const val BUFFER_SIZE = 8192L
        private val running = ConcurrentHashMap<String, UploadTask>()

        fun cancel(uploadId: String) {
            running[uploadId]?.cancel()
        }
    }
}
