/*
 * Builds Retrofit calls for grades, goals and grade updates, choosing teacher, parent or student
 * endpoints from the shared user and ids in NetworkServiceUtils. A null user, or a null endpoint
 * set for the chosen branch, throws at the `!!`.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.GradesOfStudentsHomeResponse
import quateza.app.schoolapp.network.deserializer.GradesOfStudentsResponse
import quateza.app.schoolapp.network.deserializer.GradesResponse
import quateza.app.schoolapp.network.deserializer.StudentGoalsResponse
import quateza.app.schoolapp.network.models.AddStudentGradeBody
import quateza.app.schoolapp.network.models.AddStudentGradeResponse

import retrofit2.Call

interface GradesNetworkService : NetworkServiceUtils {
    /**
     * The exam cycle id is sent as a string, so 7 becomes "7". Anyone who is not a parent,
     * teachers included, goes to the student endpoint.
     */
    fun getGradesOfStudent(examCycleId:Int):Call<GradesOfStudentsHomeResponse>{
        return when {
            user!!.isParent ->
                parentEndPoints!!.getStudentGrades(accessToken, uid, client , examCycleId.toString(),studentId)
            else ->
                studentEndPoints!!.getStudentGrades(accessToken, uid, client,examCycleId.toString())
        }
    }

    /**
     * Returns null rather than a call when the user is neither parent nor student, so callers must
     * handle a missing request.
     */
    fun getStudentGoals(subjectId:String?):Call<StudentGoalsResponse>? {
        return when {
            user!!.isParent ->
                parentEndPoints!!.getStudentGoals(accessToken, uid, client ,studentId,subjectId)
            user!!.isStudent ->
                studentEndPoints!!.getStudentGoals(accessToken, uid, client,subjectId)
            else -> null
        }
    }

    fun getStudentsGradesForTeacher(examCycleId:Int):Call<GradesOfStudentsResponse>{
        return teacherEndPoints!!.getStudentsGrades(accessToken, uid, client , examCycleId.toString(),classroomId, subjectId)
    }
    fun grades(): Call<GradesResponse> {
        return when {
            user!!.isTeacher -> teacherEndPoints!!.getGrades(accessToken, uid, client , classroomId,subjectId)

            user!!.isParent -> parentEndPoints!!.getGrades(accessToken, uid, client , studentId)

            else -> studentEndPoints!!.getGrades(accessToken, uid, client)
        }
    }
    /**
     * Teacher only: sends the grade body for one exam subject within the current classroomId.
     */
    fun updateStudentDegree(examSubjectId: Int, body: AddStudentGradeBody):Call<AddStudentGradeResponse>  =
        teacherEndPoints!!.updateStudentDegree(accessToken, uid, client, classroomId,examSubjectId,body)

}
