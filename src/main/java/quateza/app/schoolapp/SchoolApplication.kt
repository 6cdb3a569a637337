/*
 * Sets up app-wide services when the process starts, before any activity runs. attachBaseContext
 * runs first and prepares preferences and the locale-wrapped context. onCreate then loads the
 * shared typefaces and sets up analytics, EmojiCompat, JodaTime and the upload service.
 * changeLocaleConfiguration can later switch the language at runtime.
 */
package quateza.app.schoolapp

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import androidx.core.provider.FontRequest
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import net.danlew.android.joda.JodaTimeAndroid
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import quateza.app.schoolapp.service.GlobalUploadObserver
import quateza.app.schoolapp.service.getGlobalObserverInstance
import quateza.app.schoolapp.service.setGlobalObserverInstance
import quateza.app.schoolapp.ui.custom.CustomPlaceholdersProcessor
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

class SchoolApplication : Application() {
    companion object {
        /**
         * Both typefaces are assigned in onCreate, and reading either one before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sanFransiscoProBoldTypeface: Typeface
        lateinit var sanFransiscoProRegularTypeface: Typeface
    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onCreate() {
        super.onCreate()
        AnalyticsLogger.setup(this)
        sanFransiscoProBoldTypeface =
            Typeface.createFromAsset(assets, "fonts/sfprotextbold.ttf")
        sanFransiscoProRegularTypeface =
            Typeface.createFromAsset(assets, "fonts/sfprotextregular.ttf")

        setupEmotionSupportVersion()
        //init JodaTime library for handle date and time
        JodaTimeAndroid.init(this)
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        //upload service notification configuration
        val uploadChannelId = "uploading_large_files_channel_id"
        UploadServiceConfig.initialize(
            application = this,
            defaultNotificationChannel = uploadChannelId,
            debug = false
        )
        UploadServiceConfig.setPlaceholdersProcessor(CustomPlaceholdersProcessor(this))
        // The observer instance has to be set before the next line, because the !! there throws if
        // getGlobalObserverInstance returns null.
        setGlobalObserverInstance(GlobalUploadObserver(this))
        GlobalRequestObserver(this, getGlobalObserverInstance()!!)

        // With one core thread, one maximum thread and an unbounded queue, uploads run one at a
        // time and later ones wait in order.
        UploadServiceConfig.threadPool = ThreadPoolExecutor(
            1,
            1, 5, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()
        )
    }

    private fun setupEmotionSupportVersion() {
        // Use a downloadable font for EmojiCompat
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )
        // EmojiCompat fetches the named font from the Google fonts provider, which is checked
        // against the certificate array, and the fetch runs asynchronously.
        val config = FontRequestEmojiCompatConfig(this, fontRequest)
        EmojiCompat.init(config)
    }

    override fun attachBaseContext(base: Context) {
        // Preferences are set up here, before onCreate and before setLocale gets the base context,
        // so they are ready while the app is starting.
        SharedPreferencesManager.getInstance().initialize(base)
        super.attachBaseContext(LocalizationUtils.setLocale(base))
    }

    /**
     * set the desired locale
     */
    fun changeLocaleConfiguration(language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        // Because this is a blank Configuration, only the locale is set on purpose and every other
        // field is left at its default.
        val config = Configuration()
        config.locale = locale
        this.resources.updateConfiguration(config, this.resources.displayMetrics)
        SharedPreferencesManager.getInstance().language = language

    }
}
