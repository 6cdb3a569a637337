package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.assignment.ClosedAssignmentDetailsResponse
import quateza.app.schoolapp.network.deserializer.assignment.TeacherAssignmentListResponse
import quateza.app.schoolapp.network.deserializer.quiz.ClosedQuizDetailsResponse
import quateza.app.schoolapp.network.deserializer.quiz.TeacherExamListResponse
import quateza.app.schoolapp.network.deserializer.quiz.TeacherQuizListResponse
import quateza.app.schoolapp.network.models.UpdateAssignmentSubmissionBody
import quateza.app.schoolapp.network.models.UpdateQuizSubmissionBody
import quateza.app.schoolapp.network.models.quiz.ExamSubmissionsResponse
import retrofit2.Call

/**
 * Every call is scoped to the current classroomId and adds its own IDs. List and update calls pass
 * subjectId. Detail and submission-list calls instead take the subject from
 * user.classroomSubjectSelected, so the two sources must refer to the same subject.
 */
interface TeacherAssessmentsNetworkService : NetworkServiceUtils {

    /**
     * Fetches the list of all exams for the teacher within the specified classroom and subject.
     *
     * This function sends a request to the backend to retrieve the exam list associated with
     * a specific classroom and subject for the logged-in teacher.
     *
     * @return A [Call] object containing the [TeacherExamListResponse], which holds the result of the network request.
     */
    fun getAllTeacherExamList(): Call<TeacherExamListResponse> = teacherEndPoints!!.getAllExamList(
        accessToken,
        uid,
        client,
        classroomId,
        subjectId
    )

    /**
     * Updates the assignment submission details for a specific student's exam.
     *
     * This function sends a request to the backend to update the student's assignment submission details.
     *
     * @param body The body containing the details to update the assignment submission.
     * @param examId The ID of the exam being updated.
     * @param submittedStudentId The ID of the student who submitted the assignment.
     * @return A [Call] object containing the [ExamSubmissionsResponse], which holds the result of the network request.
     */
    fun updateAssignmentSubmission(
        body: UpdateAssignmentSubmissionBody,
        examId: Int,
        submittedStudentId: Int,
    ): Call<ExamSubmissionsResponse> = teacherEndPoints!!.updateAssignmentSubmissionDetails(
        body,
        accessToken,
        uid,
        client,
        examId,
        submittedStudentId,
        classroomId,
        subjectId
    )

    /**
     * Updates the quiz submission details for a specific student's exam.
     *
     * This function sends a request to the backend to update the student's quiz submission details.
     *
     * @param body The body containing the details to update the quiz submission.
     * @param examId The ID of the exam being updated.
     * @param submittedStudentId The ID of the student who submitted the quiz.
     * @return A [Call] object containing the [ExamSubmissionsResponse], which holds the result of the network request.
     */
    fun updateQuizSubmission(
        body: UpdateQuizSubmissionBody,
        examId: Int,
        submittedStudentId: Int,
    ): Call<ExamSubmissionsResponse> = teacherEndPoints!!.updateQuizSubmissionDetails(
        body,
        accessToken,
        uid,
        client,
        examId,
        submittedStudentId,
        classroomId,
        subjectId
    )

    /**
     * Fetches the submission details of a quiz for a specific student.
     *
     * This function sends a request to the backend to retrieve details about a quiz submission
     * by a specific quiz ID and student ID.
     *
     * @param quizId The ID of the quiz for which the submission details are fetched.
     * @param submittedStudentId The ID of the student who submitted the quiz.
     * @return A [Call] object containing the [ClosedQuizDetailsResponse], which holds the result of the network request.
     */
    fun getQuizSubmissionDetails(
        quizId: Int,
        submittedStudentId: Int,
    ): Call<ClosedQuizDetailsResponse> = teacherEndPoints!!.getQuizSubmissionDetails(
        accessToken,
        uid,
        client,
        quizId,
        submittedStudentId,
        classroomId,
        user!!.classroomSubjectSelected?.subject?.id.toString()
    )

    /**
     * Fetches the list of quizzes for a teacher within a specific classroom and subject.
     *
     * This function sends a request to the backend to retrieve the quiz list for a teacher.
     *
     * @return A [Call] object containing the [TeacherQuizListResponse], which holds the result of the network request.
     */
    fun getTeacherQuizList(): Call<TeacherQuizListResponse> = teacherEndPoints!!.getQuizList(
        accessToken,
        uid,
        client,
        classroomId,
        subjectId
    )

    /**
     * Fetches the list of submissions for a specific quiz.
     *
     * This function sends a request to the backend to retrieve the list of submissions for a given quiz.
     *
     * @param quizId The ID of the quiz to fetch submissions for.
     * @return A [Call] object containing the [ExamSubmissionsResponse], which holds the result of the network request.
     */
    fun getQuizSubmissions(quizId: Int): Call<ExamSubmissionsResponse> =
        teacherEndPoints!!.getQuizSubmissions(
            accessToken,
            uid,
            client,
            quizId,
            classroomId,
            user!!.classroomSubjectSelected?.subject?.id.toString()
        )

    /**
     * Fetches the list of assignments for a teacher within a specific classroom and subject.
     *
     * This function sends a request to the backend to retrieve the assignment list for a teacher.
     *
     * @return A [Call] object containing the [TeacherAssignmentListResponse], which holds the result of the network request.
     */
    fun getTeacherAssignmentList(): Call<TeacherAssignmentListResponse> =
        teacherEndPoints!!.getAssignmentList(
            accessToken,
            uid,
            client,
            classroomId,
            subjectId
        )

    /**
     * Fetches the list of submissions for a specific assignment.
     *
     * This function sends a request to the backend to retrieve the list of submissions for a specific assignment.
     *
     * @param assignmentId The ID of the assignment to fetch submissions for.
     * @return A [Call] object containing the [ExamSubmissionsResponse], which holds the result of the network request.
     */
    fun getAssignmentSubmissions(assignmentId: Int): Call<ExamSubmissionsResponse> =
        teacherEndPoints!!.getAssignmentSubmissions(
            accessToken,
            uid,
            client,
            assignmentId,
            classroomId,
            user!!.classroomSubjectSelected?.subject?.id.toString()
        )

    /**
     * Fetches the submission details of an assignment for a specific student.
     *
     * This function sends a request to the backend to retrieve details about an assignment
     * submitted by a specific student, using the assignment ID and student ID.
     *
     * @param assignmentId The ID of the assignment to fetch submission details for.
     * @param submittedStudentId The ID of the student who submitted the assignment.
     * @return A [Call] object containing the [ClosedAssignmentDetailsResponse], which holds the result of the network request.
     */

    fun getAssignmentSubmissionDetails(
        assignmentId: Int,
        submittedStudentId: Int,
    ): Call<ClosedAssignmentDetailsResponse> = teacherEndPoints!!.getAssignmentSubmissionDetails(
        accessToken,
        uid,
        client,
        assignmentId,
        submittedStudentId,
        classroomId,
        user!!.classroomSubjectSelected?.subject?.id.toString()
    )
}
