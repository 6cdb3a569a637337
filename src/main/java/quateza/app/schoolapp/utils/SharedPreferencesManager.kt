/*
 * Wraps one private SharedPreferences file as a process-wide singleton holding walkthrough and
 * network flags, tokens, language, identifiers, the signed-in User, the current URL and a map of
 * file ids to download ids. initialize must run before any other member, because every accessor
 * dereferences preferences with !! and throws a NullPointerException otherwise. The User and the
 * map are stored as Gson JSON strings, and every write uses apply, which returns before the disk
 * write finishes.
 */
package quateza.app.schoolapp.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import quateza.app.schoolapp.network.models.User

class SharedPreferencesManager private constructor() {
    private var preferences: SharedPreferences? = null

    fun initialize(context: Context) {
        preferences =
            context.getSharedPreferences("android.permission-group.STORAGE", Context.MODE_PRIVATE)
    }

    fun isWalkThroughVisited(): Boolean = preferences!!.getBoolean(VISITED, false)
    fun setWalkThroughVisited(visited: Boolean) = preferences!!.edit().putBoolean(VISITED, visited).apply()

    /**
     * Defaults to true, so the network counts as connected until a value is stored.
     */
    fun isNetworkConnected(): Boolean = preferences!!.getBoolean("is_network_Connected", true)
    fun setNetworkConnected(internetConnected: Boolean) = preferences!!.edit().putBoolean("is_network_Connected", internetConnected).apply()


    var accessToken: String?
        get() = preferences!!.getString(ACCESS_TOKEN, "")
        set(accessToken) = preferences!!.edit().putString(ACCESS_TOKEN, accessToken).apply()

    var fcmToken: String?
        get() = preferences!!.getString(FCM_TOKEN, "")
        set(token) = preferences!!.edit().putString(FCM_TOKEN, token).apply()
    var hcmToken: String?
        get() = preferences!!.getString(HCM_TOKEN, "")
        set(token) = preferences!!.edit().putString(HCM_TOKEN, token).apply()
    var language: String?
        get() = preferences!!.getString(LANG, "")
        set(language) = preferences!!.edit().putString(LANG, language).apply()

    var uid: String?
        get() = preferences!!.getString(UID, "")
        set(uid) = preferences!!.edit().putString(UID, uid).apply()
    var client: String?
        get() = preferences!!.getString(CLIENT, "")
        set(client) = preferences!!.edit().putString(CLIENT, client).apply()

    var user: User?
        get() {
            val gson = Gson()
            // With nothing stored, the empty default makes Gson return null, so user stays null
            // until set or after clear.
            return gson.fromJson(preferences!!.getString(USER, ""), User::class.java)
        }
        set(user) {
            val json = Gson().toJson(user)
            preferences!!.edit().putString(USER, json).apply()
        }

    private fun saveHashMap(fileIdMap: HashMap<*, *>) {
        val json = Gson().toJson(fileIdMap)
        preferences!!.edit().putString(DOWNLOADING_FILE_ID_MAP_KEY, json).apply()
    }

    val hashMap: HashMap<Int, Long>
        get() {
            val gson = Gson()
            // Each read builds a fresh map; the TypeToken turns the stored string keys back into
            // Int, and missing data yields an empty map through the elvis fallback.
            return gson.fromJson<HashMap<Int, Long>>(
                preferences!!.getString(
                    DOWNLOADING_FILE_ID_MAP_KEY,
                    ""
                ), object : TypeToken<HashMap<Int, Long>>() {}.type
            ) ?: return HashMap()
        }

    /**
     * Read-modify-write: on an empty store, addDownloadingFileId(5, 42L) saves {"5":42}, and a
     * later call with id 5 replaces 42.
     */
    fun addDownloadingFileId(fileId: Int, downloadId: Long) {
        val fileIdMap = hashMap
        fileIdMap[fileId] = downloadId
        saveHashMap(fileIdMap)
    }

    /**
     * Removing an id that is absent still rewrites the unchanged map.
     */
    fun deleteDownloadedFileId(fileId: Int) {
        val fileIdMap = hashMap
        fileIdMap.remove(fileId)
        saveHashMap(fileIdMap)
    }

    fun saveCurrentUrl(currentUrl: String?) {
        preferences!!.edit().putString(CURRENT_URL, currentUrl).apply()
    }

    val currentUrl: String?
        get() = preferences!!.getString(CURRENT_URL, "https://school_sub_domain.campus.example")

    /**
     * Removes every key, including the walkthrough flag and download map, so getters fall back to
     * their defaults.
     */
    fun clear() {
        preferences!!.edit().clear().apply()
    }

    companion object {

        private val VISITED: String = "visited"
        private val ACCESS_TOKEN: String = "access-token"
        private val CLIENT: String = "client"
        private val FCM_TOKEN: String = "fcm-token"
        private val HCM_TOKEN: String = "hcm-token"
        private val USER: String = "user"
        private val LANG: String = "lang"
        private val UID: String = "uid"
        private val DOWNLOADING_FILE_ID_MAP_KEY: String = "filesDownloadIdsMapKey"
        private val CURRENT_URL = "current_url"

        /**
         * Created when the companion is initialized; instance and getInstance both return this
         * same object, serving Java callers as a field or a method.
         */
        private var sharedPreferencesManager = SharedPreferencesManager()

        @JvmField
        val instance = sharedPreferencesManager

        @JvmStatic
        fun getInstance(): SharedPreferencesManager {
            return sharedPreferencesManager
        }
    }
}
