/*
 * Declares the Retrofit calls a parent account makes, grouped by feature: children, notifications,
 * homework, files, gallery, calendar, votes, groups, grades and goals, assessments and messages.
 * Each method only builds a Call, so nothing is sent until the caller executes or enqueues it, and
 * the reply is parsed into the class named in the Call type. Every method sends the access-token,
 * uid and client headers, and Retrofit drops a header, Query or Field whose value is null.
 * addChild and getParentSettingsAndChildren are the only calls with no student_id. Field values go
 * in a form body, which is why those methods are marked FormUrlEncoded.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.AbsencesResponse
import quateza.app.schoolapp.network.deserializer.AlbumsResponse
import quateza.app.schoolapp.network.deserializer.ChildResponse
import quateza.app.schoolapp.network.deserializer.DocumentResponse
import quateza.app.schoolapp.network.deserializer.EventsResponse
import quateza.app.schoolapp.network.deserializer.FilesResponse
import quateza.app.schoolapp.network.deserializer.GalleryAlbumLikesResponse
import quateza.app.schoolapp.network.deserializer.GradesOfStudentsHomeResponse
import quateza.app.schoolapp.network.deserializer.GradesResponse
import quateza.app.schoolapp.network.deserializer.GroupResponse
import quateza.app.schoolapp.network.deserializer.HomeFilesResponse
import quateza.app.schoolapp.network.deserializer.HomeworkBySubjectResponse
import quateza.app.schoolapp.network.deserializer.HomeworkResponse
import quateza.app.schoolapp.network.deserializer.LatestHomeworkBySubjectResponse
import quateza.app.schoolapp.network.deserializer.MessagesInboxResponse
import quateza.app.schoolapp.network.deserializer.MessagesSentResponse
import quateza.app.schoolapp.network.deserializer.MessagesThreadResponse
import quateza.app.schoolapp.network.deserializer.StudentGoalsResponse
import quateza.app.schoolapp.network.deserializer.TeachersMessageResponse
import quateza.app.schoolapp.network.deserializer.UpcomingEventsResponse
import quateza.app.schoolapp.network.deserializer.VacationsResponse
import quateza.app.schoolapp.network.deserializer.assignment.AssignmentListResponse
import quateza.app.schoolapp.network.deserializer.assignment.ClosedAssignmentDetailsResponse
import quateza.app.schoolapp.network.deserializer.assignment.StartAssignmentResponse
import quateza.app.schoolapp.network.deserializer.notification.NotificationResponse
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationCountResponse
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationReadResponse
import quateza.app.schoolapp.network.deserializer.quiz.ClosedQuizDetailsResponse
import quateza.app.schoolapp.network.deserializer.quiz.ExamListResponse
import quateza.app.schoolapp.network.deserializer.quiz.LatestExamListResponse
import quateza.app.schoolapp.network.deserializer.quiz.QuizListResponse
import quateza.app.schoolapp.network.deserializer.quiz.StartQuizResponse
import quateza.app.schoolapp.network.deserializer.vote.VoteChoiceResponse
import quateza.app.schoolapp.network.deserializer.vote.VotesResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A parent's calls. Every call after the children list names the selected child in student_id;
 * the server answers 403 with "deactivated": true for a deactivated child.
 */
interface ParentEndPoints {
    /* Settings and children */
    @FormUrlEncoded
    @POST("children")
    fun addChild(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Field("school_code") schoolCode: String,
        @Field("fcm_token") fcmToken: String?,
        @Field("device_token") deviceToken: String?,
        @Field("is_android_device") isAndroidDevice: Int
    ): Call<ChildResponse>

    /**
     * Reads the same children path that addChild posts to, sending no student_id and no body; both
     * replies are parsed as ChildResponse.
     */
    @GET("children")
    fun getParentSettingsAndChildren(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?
    ): Call<ChildResponse>

    /* Notifications */
    @GET("user_notifications/badges")
    fun getNotificationBadges(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?
    ): Call<NotificationCountResponse>

    /**
     * page and limit are non-null Ints, so both are always in the query, unlike the nullable
     * student_id, which is left out when null.
     */
    @GET("user_notifications")
    fun getNotificationList(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<NotificationResponse>

    /**
     * All three fields are nullable and a null Field is left out of the form, so an
     * acknowledgement with no subject sends only module and student_id.
     */
    @FormUrlEncoded
    @POST("user_notifications/read")
    fun sendNotificationReadingAck(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Field("module") module: String?,
        @Field("student_id") studentId: String?,
        @Field("subject_id") subjectId: String?
    ): Call<NotificationReadResponse>

    /* Homework */
    @GET("homeworks")
    fun getHomework(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("last_id") lastId: String?,
        @Query("limit") limit: Int
    ): Call<HomeworkResponse>

    /**
     * Unlike getHomework, which sends last_id, this list sends a last_date string with the limit;
     * the date is passed through unchanged, so its format is whatever the caller builds.
     */
    @GET("subject_homeworks")
    fun getHomeworkBySubject(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("subject_id") subjectId: String?,
        @Query("last_date") lastDate: String?,
        @Query("limit") limit: Int
    ): Call<HomeworkBySubjectResponse>

    /**
     * Takes only the student, and its reply is LatestHomeworkBySubjectResponse rather than the
     * type used by the paged call above.
     */
    @GET("latest_subject_homeworks")
    fun getLastHomeworkBySubject(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?
    ): Call<LatestHomeworkBySubjectResponse>

    /**
     * Parsed into the same HomeworkResponse as getHomework, but sent to latest_homeworks with no
     * paging parameters.
     */
    @GET("latest_homeworks")
    fun getLatestHomeworkByImage(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?
    ): Call<HomeworkResponse>

    /* Files */
    @GET("documents")
    fun getFiles(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("subject_id") subjectId: String?,
        @Query("category_id") categoryId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: String?
    ): Call<FilesResponse>

    /**
     * documentId is a non-null Int path segment, so document 42 is read from documents/42, with
     * student_id and, when it is not null, subject_id in the query.
     */
    @GET("documents/{id}")
    fun getDocument(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") documentId: Int,
        @Query("student_id") studentId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<DocumentResponse>

    /**
     * Unlike getFiles, whose nullable page and limit are dropped when null, this call sends only
     * student_id and replies with HomeFilesResponse.
     */
    @GET("home_documents")
    fun getHomeFiles(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?
    ): Call<HomeFilesResponse>

    /* Gallery */
    @GET("albums")
    fun getAlbums(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<AlbumsResponse>

    /**
     * Sent as a POST with no Field or Body parameter, so Retrofit sends an empty body; the album
     * id and student_id both travel in the URL.
     */
    @POST("albums/{id}/like")
    fun getLikes(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") albumId: Int,
        @Query("student_id") studentId: String?
    ): Call<GalleryAlbumLikesResponse>

    /**
     * Uses the same albums/{id}/like path as getLikes, but with DELETE, and parses the reply into
     * the same GalleryAlbumLikesResponse.
     */
    @DELETE("albums/{id}/like")
    fun getDislikes(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") albumId: Int,
        @Query("student_id") studentId: String?
    ): Call<GalleryAlbumLikesResponse>

    /* Calendar */
    @GET("events")
    fun getEvents(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("start_date") monthStartDateText: String?,
        @Query("end_date") monthEndTextDate: String?
    ): Call<EventsResponse>

    /**
     * Takes the same start_date and end_date pair as getEvents; both strings are sent as given,
     * and a null one is left out of the query.
     */
    @GET("vacations")
    fun getVacations(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("start_date") monthStartDateText: String?,
        @Query("end_date") monthEndDateText: String?
    ): Call<VacationsResponse>

    /**
     * Needs no date range, unlike getEvents and getVacations; only student_id is sent.
     */
    @GET("upcoming_events")
    fun getUpcomingEvents(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?
    ): Call<UpcomingEventsResponse>

    /**
     * Requested per student only, with no date range and no paging parameters.
     */
    @GET("absences")
    fun getAbsences(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?
    ): Call<AbsencesResponse>

    /* Votes */
    @GET("votes")
    fun getVotes(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("archived") archived: Boolean
    ): Call<VotesResponse>

    /**
     * Mixes parameter kinds: student_id is a Query and goes in the URL, while choice_id is a Field
     * in the form body. For vote 7 and choice 3, the call posts to votes/7/choose with student_id
     * in the query and the body choice_id=3.
     */
    @FormUrlEncoded
    @POST("votes/{id}/choose")
    fun sendVoteChoice(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") voteId: Int,
        @Query("student_id") studentId: String?,
        @Field("choice_id") choiceId: Int
    ): Call<VoteChoiceResponse>

    /* Groups */
    @GET("groups")
    fun getGroups(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?
    ): Call<GroupResponse>

    /**
     * A POST with no body parameters, so Retrofit sends an empty body; the reply uses the same
     * GroupResponse type as getGroups.
     */
    @POST("groups/{id}/reservation")
    fun reserveGroup(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") id: Int,
        @Query("student_id") studentId: String?
    ): Call<GroupResponse>

    /**
     * The DELETE counterpart of reserveGroup, on the same path and with the same GroupResponse
     * reply type.
     */
    @DELETE("groups/{id}/reservation")
    fun deleteGroups(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") id: Int,
        @Query("student_id") studentId: String?
    ): Call<GroupResponse>

    /* Grades and goals */
    @GET("grades")
    fun getGrades(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?
    ): Call<GradesResponse>

    /**
     * examCycleId is a nullable String bound to a Path, and Retrofit throws
     * IllegalArgumentException for a null path value, so callers must supply one.
     */
    @GET("grades/{id}")
    fun getStudentGrades(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") examCycleId: String?,
        @Query("student_id") studentId: String?
    ): Call<GradesOfStudentsHomeResponse>

    /**
     * subject_id is left out of the query when null, leaving a request keyed only by student_id.
     */
    @GET("goals")
    fun getStudentGoals(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<StudentGoalsResponse>

    /* Assessments */
    @GET("assessments")
    fun getAllExamList(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<ExamListResponse>

    /**
     * Sends the same student and subject query as getAllExamList and getQuizList; only the path
     * and the reply type differ.
     */
    @GET("assignments")
    fun getAssignmentList(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<AssignmentListResponse>

    /**
     * Differs from getAssignmentList only in the quizzes path and the QuizListResponse reply.
     */
    @GET("quizzes")
    fun getQuizList(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<QuizListResponse>

    /**
     * Has no subject filter, unlike the three assessment lists above it.
     */
    @GET("latest_assessments")
    fun getLatestExamList(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?
    ): Call<LatestExamListResponse>

    /**
     * The Int id fills the path, so assignment 12 is read from assignments/12; startAssignment
     * posts to the same path with start appended.
     */
    @GET("assignments/{id}")
    fun getClosedAssignmentDetails(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") assignmentId: Int,
        @Query("student_id") studentId: String?
    ): Call<ClosedAssignmentDetailsResponse>

    /**
     * The quiz counterpart of getClosedAssignmentDetails, read from quizzes/{id} with student_id
     * in the query.
     */
    @GET("quizzes/{id}")
    fun getClosedQuizDetails(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") quizId: Int,
        @Query("student_id") studentId: String?
    ): Call<ClosedQuizDetailsResponse>

    /**
     * A POST to assignments/{id}/start with no body parameters, so Retrofit sends an empty body.
     */
    @POST("assignments/{id}/start")
    fun startAssignment(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") assignmentId: Int,
        @Query("student_id") studentId: String?
    ): Call<StartAssignmentResponse>

    /**
     * Like startAssignment, but it also puts device_id in the query; when deviceId is null,
     * Retrofit leaves it out.
     */
    @POST("quizzes/{id}/start")
    fun startQuiz(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") quizId: Int,
        @Query("device_id") deviceId: String?,
        @Query("student_id") studentId: String?
    ): Call<StartQuizResponse>

    /* Messages */
    @GET("audience")
    fun getAudience(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?
    ): Call<TeachersMessageResponse>

    /**
     * announcements is a non-null Boolean, so it is always sent as true or false, and page and
     * limit are always sent too.
     */
    @GET("notifications/inbox")
    fun getMessagesInbox(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("announcements") announcements: Boolean
    ): Call<MessagesInboxResponse>

    /**
     * Uses the same page and limit pair as the inbox, without the announcements flag.
     */
    @GET("notifications/sent")
    fun getMessagesSent(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("student_id") studentId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<MessagesSentResponse>

    /**
     * messageId fills the same kind of Int path id that sendReplyMessage in NotificationEndPoints
     * posts to under notifications/{id}/reply.
     */
    @GET("notifications/{id}/thread")
    fun getMessagesThread(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") messageId: Int,
        @Query("student_id") studentId: String?
    ): Call<MessagesThreadResponse>

    /**
     * Both Boolean flags are always sent in the form as true or false, while null strings such as
     * link or topic are left out; the Call is typed Void, so no reply body is parsed.
     */
    @FormUrlEncoded
    @POST("notifications")
    fun sendMessageInbox(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Field("send_to_id") receiverId: String?,
        @Field("message") text: String?,
        @Field("link") link: String?,
        @Field("send_to_teacher") sendToTeacher: Boolean,
        @Field("send_to_admin") sendToAdmin: Boolean,
        @Field("topic") topic: String?,
        @Field("student_id") studentId: String?
    ): Call<Void>
}
