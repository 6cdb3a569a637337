/*
 * Builds Retrofit calls for notification badge counts, paged notification lists and read
 * acknowledgements. Each method dispatches by the stored user's role: teacher first, then parent,
 * otherwise student. Credentials and scope ids come from the NetworkServiceUtils getters at call
 * time. Calls are returned unexecuted, and a missing user or endpoint set throws at the `!!`.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.notification.NotificationResponse
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationCountResponse
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationReadResponse

import retrofit2.Call

interface NotificationsNetworkService : NetworkServiceUtils {

    fun getNotificationBadges(): Call<NotificationCountResponse> {
        return when {
            user!!.isTeacher -> {
                // Teacher badges are scoped by classroomId only, while the teacher list below also
                // passes subjectId.
                teacherEndPoints!!.getNotificationBadges(accessToken, uid, client, classroomId)
            }
            user!!.isParent -> {
                parentEndPoints!!.getNotificationBadges(accessToken, uid, client, studentId)
            }
            else ->{
                studentEndPoints!!.getNotificationBadges(accessToken, uid, client)
            }
        }
    }

    fun getNotificationList(pageNumber: Int, limit: Int): Call<NotificationResponse> {
        return when {
            user!!.isTeacher -> {
                teacherEndPoints!!.getNotificationList(accessToken, uid, client, classroomId, subjectId, pageNumber, limit)
            }
            user!!.isParent -> {
                parentEndPoints!!.getNotificationList(accessToken, uid, client, studentId, pageNumber, limit)
            }
            else ->{
                studentEndPoints!!.getNotificationList(accessToken, uid, client, pageNumber, limit)
            }
        }
    }

    //Acknowledges that the notifications of the given module were read
    fun sendNotificationRead(module: String?, subjectId: String?): Call<NotificationReadResponse> {
        // The subjectId parameter shadows the interface property. The teacher branch ignores it
        // and sends classroomId. The parent branch sends studentId and the parameter, and the
        // student branch sends only the parameter.
        return when {
            user!!.isTeacher -> {
                teacherEndPoints!!.sendNotificationReadingAck(accessToken, uid, client, module, classroomId)
            }
            user!!.isParent -> {
                parentEndPoints!!.sendNotificationReadingAck(accessToken, uid, client, module, studentId, subjectId)
            }
            else ->{
                studentEndPoints!!.sendNotificationReadingAck(accessToken, uid, client, module, subjectId)
            }
        }
    }
}
