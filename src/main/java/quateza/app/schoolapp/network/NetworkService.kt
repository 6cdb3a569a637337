/*
 * Supplies one shared object that implements many feature network interfaces, backed by a
 * preferences manager and five end point objects those interfaces rely on. The first getInstance
 * call builds it and fills every end point from RetrofitClient with the given context. Later calls
 * return the same object and ignore their context.
 */
package quateza.app.schoolapp.network

import android.content.Context

import quateza.app.schoolapp.utils.SharedPreferencesManager

class NetworkService private constructor() : AuthenticationNetworkService, HomeworkNetworkService,
    FilesNetworkService, LibraryFilesNetworkService,
    MessagesNetworkService, AssessmentsNetworkService, TeacherAssessmentsNetworkService,
    GalleryNetworkService, CalendarNetworkService, VotesNetworkService, GroupsNetworkService,
    GradesNetworkService, SettingsNetworkService, NotificationsNetworkService {

    override val sharedPreferencesManager: SharedPreferencesManager =
        SharedPreferencesManager.getInstance()
    /**
     * Each end point stays null until initializeEndPoints assigns it; calling that method again
     * replaces all five.
     */
    override var userEndPoints: UserEndPoints? = null
    override var notificationEndPoints: NotificationEndPoints? = null
    override var parentEndPoints: ParentEndPoints? = null
    override var studentEndPoints: StudentEndPoints? = null
    override var teacherEndPoints: TeacherEndPoints? = null

    /**
     * A null context makes the !! below throw before any end point is assigned; after it, context
     * is smart-cast to non-null for the remaining calls.
     */
    fun initializeEndPoints(context: Context?) {
        userEndPoints =
            RetrofitClient.getAuthenticationEndPoints(context!!)
        notificationEndPoints =
            RetrofitClient.getNotificationEndPoints(context)
        parentEndPoints =
            RetrofitClient.getParentEndPoints(context)
        studentEndPoints =
            RetrofitClient.getStudentEndPoints(context)
        teacherEndPoints =
            RetrofitClient.getTeacherEndPoints(context)
    }

    companion object {
        private var mInstance: NetworkService? = null

        // Lazily creates the shared instance; it is only stored once its end points are set up.
        fun getInstance(context: Context?): NetworkService {
            if (mInstance == null) {
                val service = NetworkService()
                service.initializeEndPoints(context)
                mInstance = service
            }
            // Non-null here because the branch above either stored a new instance or found one
            // already set.
            return mInstance!!
        }
    }
}
