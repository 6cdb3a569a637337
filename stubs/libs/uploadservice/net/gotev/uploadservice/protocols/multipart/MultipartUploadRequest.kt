// Stand-in for net.gotev:uploadservice 4.x (protocols.multipart.MultipartUploadRequest), which
// Maven Central does not serve; only the members the app calls. The request is sent with OkHttp
// on UploadServiceConfig.threadPool.
package net.gotev.uploadservice.protocols.multipart

import android.content.Context
import java.util.UUID
import net.gotev.uploadservice.UploadTask
import net.gotev.uploadservice.data.UploadNotificationConfig

/**
 * A multipart/form-data upload: headers, text parameters and files, sent to serverUrl with the
 * given HTTP method once startUpload is called.
 */
class MultipartUploadRequest(
    private val context: Context,
    private val serverUrl: String,
    method: String
) {
    @set:JvmName("assignMethod")
    var method: String = method

    /** How many times a request that failed on the network is sent again. */
    @set:JvmName("assignMaxRetries")
    var maxRetries: Int = 3

    /** Builds the notification of this upload from the context and the upload id. */
    @set:JvmName("assignNotificationConfig")
    var notificationConfig: ((context: Context, uploadId: String) -> UploadNotificationConfig)? = null

    private val headers = ArrayList<Pair<String, String>>()
    private val parameters = ArrayList<Pair<String, String>>()
    private val files = ArrayList<UploadTask.FileToSend>()

    fun setMethod(method: String): MultipartUploadRequest {
        this.method = method
        return this
    }

    fun setMaxRetries(maxRetries: Int): MultipartUploadRequest {
        this.maxRetries = maxRetries
        return this
    }

    fun setNotificationConfig(
        config: (context: Context, uploadId: String) -> UploadNotificationConfig
    ): MultipartUploadRequest {
        notificationConfig = config
        return this
    }

    fun addHeader(headerName: String, headerValue: String): MultipartUploadRequest {
        headers.add(headerName to headerValue)
        return this
    }

    fun addParameter(paramName: String, paramValue: String): MultipartUploadRequest {
        parameters.add(paramName to paramValue)
        return this
    }

    /**
     * Adds a file part under parameterName. filePath is a content:// or file:// uri or a plain
     * path; fileName is the name the server gets (the file's own name when null).
     */
    fun addFileToUpload(
        filePath: String,
        parameterName: String,
        fileName: String? = null
    ): MultipartUploadRequest {
        // The library rejects a blank filePath or parameterName; this stub keeps them.
        files.add(UploadTask.FileToSend(filePath, parameterName, fileName))
        return this
    }

    /**
     * Queues the upload on UploadServiceConfig.threadPool and returns its id; the observers hear
     * how it goes.
     */
    fun startUpload(): String {
        val uploadId = UUID.randomUUID().toString()
        UploadTask(
            context.applicationContext, uploadId, serverUrl, method, maxRetries,
            ArrayList(headers), ArrayList(parameters), ArrayList(files),
            notificationConfig?.invoke(context, uploadId)
        ).start()
        return uploadId
    }
}
