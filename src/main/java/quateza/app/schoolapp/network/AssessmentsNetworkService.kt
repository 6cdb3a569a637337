/*
 * Builds Retrofit calls for exams, quizzes and assignments, choosing the endpoint set by the
 * signed-in user's role. Each default method runs on the user with run and branches on isParent. A
 * parent goes to parentEndPoints with a studentId added to the arguments, and anyone else goes to
 * studentEndPoints without it. The returned Call is not yet executed, so the caller must enqueue
 * or execute it. A null user or a null endpoint set for the chosen branch throws at the !! before
 * any request exists.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.assignment.AssignmentListResponse
import quateza.app.schoolapp.network.deserializer.assignment.ClosedAssignmentDetailsResponse
import quateza.app.schoolapp.network.deserializer.assignment.StartAssignmentResponse
import quateza.app.schoolapp.network.deserializer.quiz.ClosedQuizDetailsResponse
import quateza.app.schoolapp.network.deserializer.quiz.ExamListResponse
import quateza.app.schoolapp.network.deserializer.quiz.LatestExamListResponse
import quateza.app.schoolapp.network.deserializer.quiz.QuizListResponse
import quateza.app.schoolapp.network.deserializer.quiz.StartQuizResponse

import retrofit2.Call

interface AssessmentsNetworkService : NetworkServiceUtils {
    /**
     * For a parent, studentId is placed before subjectId; the student variant sends only the
     * session values and subjectId.
     */
    fun getAllExamList(subjectId: String): Call<ExamListResponse> {
        return user!!.run {
            if (isParent)
                parentEndPoints!!.getAllExamList(accessToken, uid, client, studentId, subjectId)
            else
                studentEndPoints!!.getAllExamList(accessToken, uid, client, subjectId)
        }
    }

    fun getAssignmentList(subjectId: String): Call<AssignmentListResponse> {
        return user!!.run {
            if (isParent)
                parentEndPoints!!.getAssignmentList(accessToken, uid, client, studentId, subjectId)
            else
                studentEndPoints!!.getAssignmentList(accessToken, uid, client, subjectId)
        }
    }

    /**
     * Here the studentId parameter, not a member of the user, reaches the parent endpoint, because
     * a parameter shadows receiver members inside run; the student endpoint ignores it.
     */
    fun getLatestExamList(studentId: String?): Call<LatestExamListResponse> {
        return user!!.run {
            if (isParent)
                parentEndPoints!!.getLatestExamList(accessToken, uid, client, studentId)
            else
                studentEndPoints!!.getLatestExamList(accessToken, uid, client)
        }
    }

    /**
     * This follows the same role split as the exam list, and subjectId always goes last.
     */
    fun getQuizList(subjectId: String): Call<QuizListResponse> {
        return user!!.run {
            if (isParent)
                parentEndPoints!!.getQuizList(accessToken, uid, client, studentId, subjectId)
            else
                studentEndPoints!!.getQuizList(accessToken, uid, client, subjectId)
        }
    }

    /**
     * For detail requests the parent endpoint takes studentId after the item id, unlike the list
     * calls where it comes before subjectId.
     */
    fun sendClosedAssignmentDetailsRequest(assignmentId: Int): Call<ClosedAssignmentDetailsResponse> {
        return user!!.run {
            if (isParent)
                parentEndPoints!!.getClosedAssignmentDetails(
                    accessToken,
                    uid,
                    client,
                    assignmentId,
                    studentId
                )
            else
                studentEndPoints!!.getClosedAssignmentDetails(
                    accessToken,
                    uid,
                    client,
                    assignmentId
                )
        }
    }

    fun sendClosedQuizDetailsRequest(quizId: Int): Call<ClosedQuizDetailsResponse> {
        return user!!.run {
            if (isParent)
                parentEndPoints!!.getClosedQuizDetails(
                    accessToken,
                    uid,
                    client,
                    quizId,
                    studentId
                )
            else
                studentEndPoints!!.getClosedQuizDetails(
                    accessToken,
                    uid,
                    client,
                    quizId
                )
        }
    }

    fun startAssignment(assignmentId: Int): Call<StartAssignmentResponse> {
        return user!!.run {
            if (isParent)
                parentEndPoints!!.startAssignment(accessToken, uid, client, assignmentId, studentId)
            else
                studentEndPoints!!.startAssignment(accessToken, uid, client, assignmentId)
        }
    }

    /**
     * deviceId is passed unchanged to both endpoints and may be null; the parent variant appends
     * studentId after it.
     */
    fun startQuiz(quizId: Int, deviceId: String?): Call<StartQuizResponse> {
        return user!!.run {
            if (isParent)
                parentEndPoints!!.startQuiz(accessToken, uid, client, quizId, deviceId, studentId)
            else
                studentEndPoints!!.startQuiz(accessToken, uid, client, quizId, deviceId)
        }
    }
}
