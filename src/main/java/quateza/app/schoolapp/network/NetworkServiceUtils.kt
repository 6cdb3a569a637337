/*
 * Gives network services shared access to credentials, the current user and the selected
 * classroom, subject and child. Each getter reads the SharedPreferencesManager singleton on every
 * access, so values follow the latest stored state. Implementers supply the four endpoint
 * properties.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.utils.SharedPreferencesManager

interface NetworkServiceUtils {

    var studentEndPoints: StudentEndPoints?

    var teacherEndPoints: TeacherEndPoints?

    var parentEndPoints: ParentEndPoints?

    var notificationEndPoints: NotificationEndPoints?

    val uid: String?
        get() = sharedPreferencesManager.uid

    val client: String?
        get() = sharedPreferencesManager.client

    val accessToken: String?
        get() = sharedPreferencesManager.accessToken

    val sharedPreferencesManager: SharedPreferencesManager
        get() = SharedPreferencesManager.getInstance()

    val user: User?
        get() = SharedPreferencesManager.getInstance().user

    /**
     * This yields an empty string when nothing is selected. If the selection exists but its
     * classroom is null, the nullable toString() gives the text "null". A missing user throws at
     * `user!!`.
     */
    val classroomId: String
        get() = if (user!!.classroomSubjectSelected == null) "" else user!!.classroomSubjectSelected?.classroom?.id.toString()

    val batchId: String
        get() = if (user!!.classroomSubjectSelected == null) "" else user!!.classroomSubjectSelected?.classroom?.batchId.toString()

    val subjectId: String
        get() = if (user!!.classroomSubjectSelected == null) "" else user!!.classroomSubjectSelected?.subject?.id.toString()

    /**
     * This follows the same rule using childSelected. For example, with no child selected it
     * returns an empty string.
     */
    val studentId: String
        get() = if (user!!.childSelected == null) "" else user!!.childSelected?.id.toString()


}
