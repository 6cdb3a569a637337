/*
 * Builds Retrofit calls for messaging: inbox, sent items, threads, audiences, templates, sending
 * and replies. Most methods pick the teacher, parent or student endpoint set from flags on the
 * stored user. The teacher flag is checked before the parent flag, and any other user gets the
 * student set. Tokens and ids come from the NetworkServiceUtils getters, which are read again on
 * every call. A user must be stored and the needed endpoint property must be set, or the `!!`
 * throws. Calls are returned unexecuted, so the caller enqueues or executes them.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.MessagesInboxResponse
import quateza.app.schoolapp.network.deserializer.MessagesSentResponse
import quateza.app.schoolapp.network.deserializer.MessagesThreadResponse
import quateza.app.schoolapp.network.deserializer.StudentsInClassroomResponse
import quateza.app.schoolapp.network.deserializer.TeachersMessageResponse
import quateza.app.schoolapp.network.deserializer.TemplateResponse
import quateza.app.schoolapp.network.models.MessageBody

import retrofit2.Call

interface MessagesNetworkService: NetworkServiceUtils {

    /**
     * Only the parent flag is tested here, so every non-parent user, including a teacher, goes to
     * the student endpoint.
     */
    fun audience(): Call<TeachersMessageResponse> {
        return if (user!!.isParent) {
            parentEndPoints!!.getAudience(accessToken, uid, client, studentId)
        } else {
            studentEndPoints!!.getAudience(accessToken, uid, client)
        }
    }


    /**
     * The teacher branch passes classroomId and subjectId, which are empty strings when no
     * classroom-subject is selected. The announcements flag defaults to false.
     */
    fun getMessagesInbox(pageNumber: Int, limit: Int, announcements: Boolean = false):
            Call<MessagesInboxResponse> = when {
        user!!.isTeacher ->
            teacherEndPoints!!.getMessagesInbox(accessToken, uid, client, classroomId, subjectId, pageNumber, limit, announcements)
        user!!.isParent ->
            parentEndPoints!!.getMessagesInbox(accessToken, uid, client, studentId, pageNumber, limit, announcements)
        else ->
            studentEndPoints!!.getMessagesInbox(accessToken, uid, client,  pageNumber, limit, announcements)

    }


    fun getMessagesSent(pageNumber: Int, limit: Int):
            Call<MessagesSentResponse> = when {
        // Here subjectId comes before classroomId, the reverse of the inbox call, so the order
        // must keep matching the endpoint's parameter list.
        user!!.isTeacher ->
            teacherEndPoints!!.getMessagesSent(accessToken, uid, client, subjectId, classroomId, pageNumber, limit)
        user!!.isParent ->
            parentEndPoints!!.getMessagesSent(accessToken, uid, client, studentId, pageNumber, limit)
        else ->
            studentEndPoints!!.getMessagesSent(accessToken, uid, client, pageNumber, limit)

    }


    fun getMessagesThread(messageId: Int): Call<MessagesThreadResponse> {
        return when {
            user!!.isTeacher -> {
                teacherEndPoints!!.getMessagesThread(accessToken, uid, client, messageId, subjectId, classroomId)
            }
            user!!.isParent -> {
                parentEndPoints!!.getMessagesThread(accessToken, uid, client, messageId, studentId)
            }
            else -> {
                studentEndPoints!!.getMessagesThread(accessToken, uid, client, messageId)
            }
        }
    }

    /**
     * This is teacher-only and does not check the role. It throws if teacherEndPoints is null.
     */
    fun getStudents(sendToParent: Boolean, sendToStudent: Boolean): Call<StudentsInClassroomResponse> {
        return teacherEndPoints!!.getStudents(accessToken, uid, client, classroomId, subjectId, sendToParent, sendToStudent)
    }


    fun getTemplates(isSendMessageToParent: Boolean,  isSendToStudent: Boolean): Call<TemplateResponse> {
        return teacherEndPoints!!.getTemplates(accessToken, uid, client, isSendMessageToParent, isSendToStudent)
    }

    /**
     * Teachers send the whole audienceList. Parents and students send only its first element, so
     * an empty list throws IndexOutOfBoundsException in those branches.
     */
    fun sendMessageInbox(body: MessageBody, audienceList : List<String>): Call<Void> {
        return when {
            user!!.isTeacher -> {
                teacherEndPoints!!.sendMessageInbox(accessToken, uid, client, audienceList, body.templateId, body.isFreeText,
                        body.textMessage, body.topic, body.link, body.receiverCanReply, body.sendToParent, body.sendToStudent, classroomId, subjectId)
            }
            user!!.isParent -> {
                parentEndPoints!!.sendMessageInbox(accessToken, uid, client,
                        audienceList[0], body.textMessage, body.link, body.sendToTeacher, body.sendToAdmin, body.topic, studentId)
            }
            else -> {
                studentEndPoints!!.sendMessageInbox(accessToken, uid, client,
                        audienceList[0], body.textMessage, body.link, body.sendToTeacher, body.sendToAdmin, body.topic)
            }
        }
    }


    /**
     * The studentId parameter shadows the interface property and is passed as given, possibly
     * null. Every role uses notificationEndPoints.
     */
    fun sendReplyMessage(messageBody: MessageBody, messageId: Int, studentId: String?) : Call<Void>{
        return notificationEndPoints!!.sendReplyMessage(accessToken, uid, client, messageId, messageBody.textMessage, messageBody.link, studentId)
    }


}
