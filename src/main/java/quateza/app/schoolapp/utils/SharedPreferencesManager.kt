package quateza.app.schoolapp.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import quateza.app.schoolapp.network.models.User

class SharedPreferencesManager private constructor() {
    private var preferences: SharedPreferences? = null

    /**
     * Must run before any other member is used. Every accessor dereferences preferences with !!
     * and throws until this has been called.
     */
    fun initialize(context: Context) {
        preferences =
            context.getSharedPreferences("android.permission-group.STORAGE", Context.MODE_PRIVATE)
    }

    var isWalkThroughVisited: Boolean
        get() = preferences!!.getBoolean(VISITED, false)
        set(visited) = preferences!!.edit().putBoolean(VISITED, visited).apply()

    /**
     * Defaults to true, so connectivity counts as available until something stores false.
     */
    var isNetworkConnected: Boolean
        get() = preferences!!.getBoolean("is_network_Connected", true)
        set(internetConnected) = preferences!!.edit().putBoolean("is_network_Connected", internetConnected).apply()


    /**
     * Returns an empty string, not null, when no token has been stored.
     */
    fun getAccessToken(): String? {
        return preferences!!.getString(ACCESS_TOKEN, "")
    }

    fun setAccessToken(accessToken: String?) {
        preferences!!.edit().putString(ACCESS_TOKEN, accessToken).apply()
    }

    fun getFcmToken(): String? {
        return preferences!!.getString(FCM_TOKEN, "")
    }

    fun setFcmToken(token: String?) {
        preferences!!.edit().putString(FCM_TOKEN, token).apply()
    }
    fun getHcmToken(): String? {
        return preferences!!.getString(HCM_TOKEN, "")
    }

    fun setHcmToken(token: String?) {
        preferences!!.edit().putString(HCM_TOKEN, token).apply()
    }
    fun getLanguage(): String? {
        return preferences!!.getString(LANG, "")
    }

    fun setLanguage(language: String?) {
        preferences!!.edit().putString(LANG, language).apply()
    }

    fun getUid(): String? {
        return preferences!!.getString(UID, "")
    }

    fun setUid(uid: String?) {
        preferences!!.edit().putString(UID, uid).apply()
    }
    fun getClient(): String? {
        return preferences!!.getString(CLIENT, "")
    }

    fun setClient(client: String?) {
        preferences!!.edit().putString(CLIENT, client).apply()
    }

    /**
     * Returns null until a user has been saved, because Gson yields null for the empty default
     * string.
     */
    fun getUser(): User? {
        val gson = Gson()
        return gson.fromJson(preferences!!.getString(USER, ""), User::class.java)
    }

    fun setUser(user: User?) {
        val json = Gson().toJson(user)
        preferences!!.edit().putString(USER, json).apply()
    }

    private fun saveHashMap(fileIdMap: HashMap<*, *>) {
        val json = Gson().toJson(fileIdMap)
        preferences!!.edit().putString(DOWNLOADING_FILE_ID_MAP_KEY, json).apply()
    }

    /**
     * Each read builds a new map from the stored JSON, so changes to it persist only when passed
     * back through saveHashMap. With nothing stored, the empty default makes Gson return null and
     * an empty map is returned.
     */
    val hashMap: HashMap<Int, Long>
        get() {
            val gson = Gson()
            return gson.fromJson<HashMap<Int, Long>>(
                preferences!!.getString(
                    DOWNLOADING_FILE_ID_MAP_KEY,
                    ""
                ), object : TypeToken<HashMap<Int, Long>>() {}.type
            ) ?: return HashMap()
        }

    /**
     * Read, modify and write back. A second add for the same fileId replaces its earlier download
     * id.
     */
    fun addDownloadingFileId(fileId: Int, downloadId: Long) {
        val fileIdMap = hashMap
        fileIdMap[fileId] = downloadId
        saveHashMap(fileIdMap)
    }

    fun deleteDownloadedFileId(fileId: Int) {
        val fileIdMap = hashMap
        fileIdMap.remove(fileId)
        saveHashMap(fileIdMap)
    }

    fun saveCurrentUrl(currentUrl: String?) {
        preferences!!.edit().putString(CURRENT_URL, currentUrl).apply()
    }

    fun getCurrentUrl(): String? {
        return preferences!!.getString(CURRENT_URL, "https://school_sub_domain.campus.example");
    }

    /**
     * Removes every key in this file, including the walkthrough flag and the download map, so the
     * walkthrough shows again afterwards.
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
         * Created eagerly, so every caller shares one instance and the same preferences reference.
         */
        private var sharedPreferencesManager = SharedPreferencesManager()

        @JvmStatic
        fun getInstance(): SharedPreferencesManager {
            return sharedPreferencesManager
        }
    }
}
