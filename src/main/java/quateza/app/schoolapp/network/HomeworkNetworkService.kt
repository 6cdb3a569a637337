/*
 * Chooses the homework request that matches the current user's role and returns it as a Retrofit
 * Call, which the caller still has to enqueue or execute. Every method checks isTeacher first,
 * then isParent, and treats anyone else as a student, so a user flagged as both teacher and parent
 * takes the teacher route. Teacher requests add classroomId and parent requests add studentId.
 * Student requests rely on accessToken, uid and client alone. Because of the !! operators, user
 * and the endpoint object for the chosen role must be set before any call, or a
 * NullPointerException is thrown.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.HomeworkBySubjectResponse
import quateza.app.schoolapp.network.deserializer.HomeworkResponse
import quateza.app.schoolapp.network.deserializer.LatestHomeworkBySubjectResponse
import quateza.app.schoolapp.network.deserializer.homework.HomeworkDetailsResponse

import retrofit2.Call

interface HomeworkNetworkService: NetworkServiceUtils{
    /**
     * lastHomeworkId and limit pass through unchanged to whichever role's endpoint is picked, so
     * all three roles receive the same values.
     */
    fun getHomework(lastHomeworkId: String?, limit: Int): Call<HomeworkResponse> {
        return when {
            user!!.isTeacher -> teacherEndPoints!!.getHomework(
                accessToken,
                uid,
                client,
                classroomId,
                lastHomeworkId,
                limit
            )
            user!!.isParent -> parentEndPoints!!.getHomework(
                accessToken,
                uid,
                client,
                studentId,
                lastHomeworkId,
                limit
            )
            else -> studentEndPoints!!.getHomework(accessToken, uid, client, lastHomeworkId, limit)
        }
    }

    fun getLatestHomeworkBySubject(): Call<LatestHomeworkBySubjectResponse> {
        return when {
            // Only teachers send a subject here, taken from the shared subjectId. The parent and
            // student requests carry no subject at all.
            user!!.isTeacher -> teacherEndPoints!!.getLatestHomeworkBySubject(
                accessToken,
                uid,
                client,
                classroomId,
                subjectId
            )
            user!!.isParent -> parentEndPoints!!.getLastHomeworkBySubject(
                accessToken,
                uid,
                client,
                studentId
            )
            else -> studentEndPoints!!.getLastHomeworkBySubject(accessToken, uid, client)
        }
    }

    fun getHomeworkBySubject(
        currentSubjectId: String?,
        lastHomeworkdate: String?,
        limit: Int
    ): Call<HomeworkBySubjectResponse> {
        return when {
            // The teacher branch ignores currentSubjectId and sends the shared subjectId instead,
            // while parents and students send currentSubjectId. lastHomeworkdate and limit go to
            // all three.
            user!!.isTeacher -> teacherEndPoints!!.getHomeworkBySubject(
                accessToken,
                uid,
                client,
                classroomId,
                subjectId,
                lastHomeworkdate,
                limit
            )
            user!!.isParent -> parentEndPoints!!.getHomeworkBySubject(
                accessToken,
                uid,
                client,
                studentId,
                currentSubjectId,
                lastHomeworkdate,
                limit
            )
            else -> studentEndPoints!!.getHomeworkBySubject(
                accessToken,
                uid,
                client,
                currentSubjectId,
                lastHomeworkdate,
                limit
            )
        }
    }

    fun getLatestHomeworkByImage(): Call<HomeworkResponse> {
        return when {
            user!!.isTeacher -> teacherEndPoints!!.getLatestHomeworkByImage(
                accessToken,
                uid,
                client,
                classroomId
            )
            user!!.isParent -> parentEndPoints!!.getLatestHomeworkByImage(
                accessToken,
                uid,
                client,
                studentId
            )
            else -> studentEndPoints!!.getLatestHomeworkByImage(accessToken, uid, client)
        }
    }

    // Only available to teachers; other users get null
    fun getHomeworkBySubjectById(id: Int): Call<HomeworkDetailsResponse>? {
        return if (user!!.isTeacher) {
            teacherEndPoints!!.getHomeworkBySubjectById(accessToken, uid, client, id, classroomId)
        } else {
            null
        }
    }

    // Only available to teachers; other users get null
    fun deleteHomeworkBySubject(id: Int): Call<Void>? {
        return if (user!!.isTeacher) {
            // The response type is Void, so a successful response has no body to parse.
            teacherEndPoints!!.deleteHomeworkBySubject(accessToken, uid, client, id, classroomId)
        } else {
            null
        }
    }
}
