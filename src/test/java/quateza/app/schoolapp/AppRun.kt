package quateza.app.schoolapp

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel
import quateza.app.schoolapp.ui.loginPassword.viewModel.LoginPasswordViewModel
import quateza.app.schoolapp.ui.phoneNumber.viewModel.PhoneNumberViewModel
import quateza.app.schoolapp.ui.setPassword.viewModel.SetPasswordViewModel
import quateza.app.schoolapp.ui.verifyNumber.viewModel.VerificationViewModel
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.RetrofitClient
import schoolserver.SchoolServer

/**
 * Runs the app as a user would under Robolectric: the school server stand-in on 127.0.0.1, the
 * app pointed at it through its stored server URL, then activities as the app starts them.
 */
class AppRun {
    val server = SchoolServer()
    val app = RuntimeEnvironment.getApplication()
    var current: Activity? = null
        private set

    init {
        platform
        // One process a test: the run before this one is over, and its server answers nothing more.
        previous?.server?.stop()
        previous = this
        // Each test has its own Application, but the factory that activities make their view models
        // with keeps the first Application it was given in a static: later tests' view models would
        // hand an earlier test's application (and its stored sign-in) to the code they run.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        SharedPreferencesManager.getInstance().saveCurrentUrl(server.start())
        // The app keeps its server address and endpoints in statics, read at its first start:
        // each run points them at its own server, as BaseViewModel.initializeBaseUrl does.
        RetrofitClient.BASE_HOST = SharedPreferencesManager.getInstance().currentUrl!!
        RetrofitClient.API_HOST = RetrofitClient.BASE_HOST + RetrofitClient.path()
        NetworkService.getInstance(app).initializeEndPoints(app)
        // Firebase keeps its apps and its token store in statics; a new process starts without them.
        FirebaseApp.clearInstancesForTest()
        FirebaseInstanceId.clearInstancesForTest()
        // WorkManager too keeps its instance, with the first Application, in statics (and androidx.startup
        // what it has started): its workers would read an earlier run's stored sign-in.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // On a device the app's external files lie under external storage; Robolectric keeps them apart.
        generateSequence(app.getExternalFilesDir(null)) { it.parentFile }.firstOrNull { it.name.startsWith("robolectric-") }
            ?.let { org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(it.toPath()) }
        // The upload service hands its events to every observer the process registered: a new process
        // has only the one its Application just registered.
        (net.gotev.uploadservice.observer.request.GlobalRequestObserver::class.java.getDeclaredField("delegates")
            .apply { isAccessible = true }.get(null) as MutableList<*>).let { it.subList(0, (it.size - 1).coerceAtLeast(0)).clear() }
        // Local broadcasts too: the receivers earlier runs' screens registered would get this run's uploads.
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps the directories of the first run it served in a static cache.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // As the system does at a process start, the manifest's content providers are created
        // (Firebase and WorkManager start through theirs); Robolectric leaves that to the test.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** Starts the manifest's MAIN/LAUNCHER activity and follows what it starts. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        open(intent)
        return settle()
    }

    /** Opens a screen with a copy of its intent, as the system hands it over (Robolectric hands on the caller's objects). */
    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val parcel = Parcel.obtain().apply { writeParcelable(intent, 0); setDataPosition(0) }
        val copy = parcel.readParcelable<Intent>(Intent::class.java.classLoader)!!.also { parcel.recycle() }
        current = Robolectric.buildActivity(type, copy).setup().also { opened.add(it) }.get()
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Destroys the open screens that match, as the system would. */
    private fun destroy(which: (Activity) -> Boolean) = opened.removeAll { screen -> which(screen.get()).also { if (it) screen.pause().stop().destroy() } }

    /**
     * Signs in through the sign-in screens' view models: with the password, or, on a first sign-in
     * (no password), with the code the server texts and a new password.
     */
    fun signIn(phone: String, password: String?) {
        if (password == null) {
            PhoneNumberViewModel(app).onNextClicked(phone)
            idle(4)
            until { server.lastCode(phone) != null }   // a slow machine may answer after these rounds
            val code = server.lastCode(phone)
            VerificationViewModel(app).verifyCode(phone, code)
            idle(4)
            SetPasswordViewModel(app).apply {
                this.password = "student1"; passwordConfirmation = "student1"; onNextButtonClicked(phone, code)
            }
        } else LoginPasswordViewModel(app).apply { identificationCode = phone; this.password = password; loginWithPassword() }
        idle(4)
    }

    /** Lets the main looper, the network and timers run, following each activity started. */
    fun settle(rounds: Int = 30): Activity {
        idle(rounds)
        return current!!
    }

    private fun idle(rounds: Int) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            destroy { it.isFinishing }   // the system destroys a finished screen; Robolectric leaves that to the test
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                open(next)
            } else {
                // the calls the app made in this round reach the server and are answered
                Thread.sleep(30)
                server.awaitQuiet(80)
            }
        }
    }

    companion object {
        private var previous: AppRun? = null

        /** Retrofit is made to see Android, as on a device, so it answers on the main thread. */
        private val platform = Unit.also {
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            Class.forName("retrofit2.Platform", true, AppRun::class.java.classLoader)
            System.setProperty("java.vm.name", vm)
        }

        /** The visible text of a screen, one view a line. */
        fun screenText(activity: Activity): String {
            val lines = mutableListOf<String>()
            fun walk(view: View) {
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank()) lines.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(activity.window.decorView)
            return lines.joinToString("\n")
        }

        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** Types into a field of a screen, by default the one shown once the app has settled. */
    fun type(id: Int, text: String, on: Activity = settle(4)) = on.findViewById<TextView>(id).setText(text)

    /** Clicks a view as a finger would (a disabled view takes no click) and follows what it starts. */
    fun click(id: Int, on: Activity = settle(4)): Activity {
        val view = on.findViewById<View>(id)
        if (view.isEnabled) view.performClick()
        return settle(8)
    }

    /** The system recreates this screen, as on a rotation: its state is saved and handed to a new one, which is returned. */
    fun recreate(screen: Activity): Activity {
        val controller = opened.first { it.get() === screen }
        controller.recreate()
        if (current === screen) current = controller.get()
        settle(2)
        return controller.get()
    }

    /** The device holds a push token that Google's services issued earlier, in Firebase's own store. */
    fun deviceHoldsFirebaseToken(token: String) {
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val key = "|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*"
        val value = JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis())
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString(key, value.toString()).commit()
    }

    /** Lets the app run as settle does until the condition holds (at most about ten seconds); returns the current screen. */
    fun until(condition: () -> Boolean): Activity? {
        repeat(100) {
            if (condition()) return current
            idle(1)
            Thread.sleep(70)
        }
        return current
    }

    private val mains = mutableListOf<MainActivity>()

    /**
     * Signs in and starts the app from the launcher, which shows home once each of its modules has
     * answered. A main screen left open would go on answering the badges that the app keeps in a
     * static LiveData; on a device signing in again finishes it, so the earlier ones are closed first.
     */
    fun signedIn(phone: String, password: String?, modules: Boolean = true): MainActivity {
        closeMainScreens()
        val prefs = SharedPreferencesManager.getInstance()
        prefs.setWalkThroughVisited(true)
        prefs.user = null
        signIn(phone, password)
        check(waitFor { prefs.user != null }) { "$phone is not signed in" }
        val main = launch() as MainActivity
        mains.add(main)
        check(waitFor { !modules || ViewModelProvider(main).get(HomeViewModel::class.java).isAllModulesLoaded() }) { "home did not load" }
        return main
    }

    fun closeMainScreens() {
        destroy { it in mains }
        mains.clear()
    }

    /** Lets the app and the server run until this holds, for up to some seconds of real time. */
    fun waitFor(what: () -> Boolean): Boolean {
        until(what)
        return what()
    }

    /** The messages of the dialogs showing now, which are then closed unless told otherwise. */
    fun dialogText(close: Boolean = true): String {
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        val text = shown.mapNotNull { it.findViewById<TextView>(R.id.dialog_layout_message_tv)?.text }.joinToString("\n")
        if (close) shown.forEach { it.dismiss() }
        return text
    }

    /** A list's item view, scrolled into place and laid out. */
    fun item(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Clicks a view and names the activity it starts, waiting for the server where the click asks it first. */
    fun opens(view: View): String {
        val app = shadowOf(app)
        while (app.nextStartedActivity != null) Unit
        view.performClick()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            app.nextStartedActivity?.let { return it.component!!.className.substringAfterLast('.') }
            Thread.sleep(30)
        }
        return "nothing"
    }

    /** Opens the home header's picker and picks the row at this position. */
    fun pickFromHeader(main: MainActivity, tag: String, position: Int) {
        main.findViewById<View>(R.id.fragment_home_student_name_header).performClick()
        settle(2)
        val sheet = main.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment
        item(sheet.dialog!!.findViewById(R.id.bottom_sheet_recycler_view), position).performClick()
        settle(2)
    }
}
