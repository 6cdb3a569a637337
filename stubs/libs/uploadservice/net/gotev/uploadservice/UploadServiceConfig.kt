// Stand-in for net.gotev:uploadservice 4.x (UploadServiceConfig), which Maven Central does not
// serve; only the members the app calls, backed by OkHttp 4.
package net.gotev.uploadservice

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import net.gotev.uploadservice.placeholders.DefaultPlaceholdersProcessor
import okhttp3.OkHttpClient

/**
 * Process-wide settings of the upload service: the application, the default notification channel,
 * the placeholders processor and the thread pool every upload runs on.
 */
object UploadServiceConfig {

    internal const val CANCEL_UPLOAD_ID = "uploadId"

    internal var defaultNotificationChannel: String? = null
        private set

    internal var debug = false
        private set

    private var processor: DefaultPlaceholdersProcessor = DefaultPlaceholdersProcessor()

    internal val placeholdersProcessor: DefaultPlaceholdersProcessor
        get() = processor

    /**
     * Uploads run here, one task per upload. The default runs as many uploads at once as there
     * are processors.
     */
    @JvmStatic
    var threadPool: ExecutorService = Runtime.getRuntime().availableProcessors().let {
        ThreadPoolExecutor(it, it, 5, TimeUnit.SECONDS, LinkedBlockingQueue())
    }

    /**
     * Fixed here, with set timeouts, unlike the library, where the HTTP stack is a settable
     * property.
     */
    internal val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    internal fun cancelUploadAction(context: Context) = "${context.packageName}.uploadservice.cancel"

    @JvmStatic
    fun initialize(application: Application, defaultNotificationChannel: String, debug: Boolean) {
        this.defaultNotificationChannel = defaultNotificationChannel
        this.debug = debug
        // The cancel action of an upload notification comes back here.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.getStringExtra(CANCEL_UPLOAD_ID)?.let { UploadTask.cancel(it) }
            }
        }
        val filter = IntentFilter(cancelUploadAction(application))
        if (Build.VERSION.SDK_INT >= 33) {
            application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            application.registerReceiver(receiver, filter)
        }
    }

    @JvmStatic
    fun setPlaceholdersProcessor(processor: DefaultPlaceholdersProcessor) {
        this.processor = processor
    }
}
