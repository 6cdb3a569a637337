/*
 * Builds Retrofit calls for listing, reserving and deleting groups, and for teacher group views.
 * Parent requests carry studentId, and any other user falls to the student endpoints. The two
 * teacher methods always use teacher endpoints.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.GroupResponse
import quateza.app.schoolapp.network.deserializer.GroupStudentsResponse
import quateza.app.schoolapp.network.deserializer.TeacherGroupResponse

import retrofit2.Call

interface GroupsNetworkService : NetworkServiceUtils {

    fun getGroups(): Call<GroupResponse> {
        return when {
            user!!.isParent -> parentEndPoints!!.getGroups(accessToken, uid, client ,studentId)
            else -> studentEndPoints!!.getGroups(accessToken, uid, client)
        }
    }

    fun reserveGroup(id: Int): Call<GroupResponse> {
        return when {
            user!!.isParent -> parentEndPoints!!.reserveGroup(accessToken, uid, client ,id, studentId)
            else -> studentEndPoints!!.reserveGroup(accessToken, uid, client ,id)
        }
    }

    fun deleteGroups(id: Int): Call<GroupResponse> {
        return when {
            user!!.isParent -> parentEndPoints!!.deleteGroups(accessToken, uid, client ,id, studentId)
            else -> studentEndPoints!!.deleteGroups(accessToken, uid, client ,id)
        }
    }
    /**
     * Throws if teacherEndPoints is null, unlike getTeacherGroups below.
     */
    fun getStudentsOfGroup(groupId:Int):Call<GroupStudentsResponse> {
        return teacherEndPoints!!.getTeacherGroupStudents(accessToken, uid, client,groupId)

    }
    /**
     * The safe call yields null instead of throwing when teacherEndPoints is unset. The request
     * carries both subjectId and classroomId.
     */
    fun getTeacherGroups():Call<TeacherGroupResponse>? {

      return   teacherEndPoints?.getTeacherGroups(accessToken, uid, client,subjectId,classroomId)

    }
}
