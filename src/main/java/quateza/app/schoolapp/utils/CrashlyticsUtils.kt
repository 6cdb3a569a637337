/*
 * Attaches context to crash reports by writing custom keys to FirebaseCrashlytics: recent screen
 * names, the logged-in user, and the currently selected child or classroom subject. It also
 * records non-fatal exceptions. screenNameList is state shared across every call, and each
 * trackScreen call rewrites the whole key from the list's toString.
 */
package quateza.app.schoolapp.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.User

object CrashlyticsUtils {
    private const val LOG_TRACK_STUDENT_LOGIN_INFO = "initial_login_student_in_main_activity_user_info"
    private const val LOG_TRACK_USER_INFO = "initial_login_in_main_activity_user_info"
    private const val LOG_TRACK_CURRENT_SELECTED_STUDENT = "current_selected_student_info"
    private const val LOG_TRACK_CURRENT_SELECTED_CLASS_ROOM_SUBJECT = "current_selected_teacher_info"
    private const val LOG_TRACK_SCREEN = "Screens"
    private const val MAX_TRACKING_SCREEN_SIZE = 10

    private val screenNameList = arrayListOf<String>()

    fun trackScreen(screenName: String){
        // Dropping the oldest entry before adding keeps the list at ten entries at most. After
        // screens A to J, trackScreen("K") stores "[B, C, D, E, F, G, H, I, J, K]".
        if(screenNameList.size == MAX_TRACKING_SCREEN_SIZE){
            screenNameList.removeAt(0)
        }
        screenNameList.add(screenName)
        FirebaseCrashlytics.getInstance().setCustomKey(LOG_TRACK_SCREEN, screenNameList.toString())
    }

    fun trackUserRole(user: User?) {
        // For a null user, user.toString() yields the string "null" rather than throwing.
        if (user?.isTeacher.orFalse() || user?.isParent.orFalse()) {
            // If user is teacher or parent at the initial login
            FirebaseCrashlytics.getInstance().setCustomKey(LOG_TRACK_USER_INFO, user.toString())
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey(LOG_TRACK_STUDENT_LOGIN_INFO, user.toString())
        }
    }

    fun trackChangeSelectedStudent(user: User?) {
        FirebaseCrashlytics.getInstance().setCustomKey(LOG_TRACK_CURRENT_SELECTED_STUDENT, getCurrentSelectedStudentInfo(user))
    }

    /**
     * Every access is a safe call, so a missing user or child produces "id = null name = null"
     * instead of an exception.
     */
    private fun getCurrentSelectedStudentInfo(user: User?) =
            "id = ${user?.childSelected?.id} name = ${user?.childSelected?.studentName}"

    fun trackChangeSelectedClassroomSubject(user: User?) {
        FirebaseCrashlytics.getInstance().setCustomKey(LOG_TRACK_CURRENT_SELECTED_CLASS_ROOM_SUBJECT, getCurrentSelectedClassroomSubjectTeacherInfo(user))
    }

    private fun getCurrentSelectedClassroomSubjectTeacherInfo(user: User?) =
            "title = ${user?.classroomSubjectSelected?.title} classroomId = ${user?.classroomSubjectSelected?.classroom?.id} subjectId = ${user?.classroomSubjectSelected?.subject?.id}"

    fun logNonFatalException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
