/*
 * Declares the Retrofit endpoints a teacher session calls. Many paths are shared with the student
 * interface, but most calls here add classroom_id, often with subject_id, as filters or fields.
 * Authentication travels in the same three headers on each call, and Retrofit omits any that is
 * null. Besides reading, these calls upload, edit and delete files and library files; create,
 * update and delete events; delete homework; update grades; and review and update quiz and
 * assignment submissions per student. Every method returns a Call, so nothing is sent until the
 * caller executes or enqueues it.
 */
package quateza.app.schoolapp.network

import okhttp3.RequestBody
import quateza.app.schoolapp.network.deserializer.AbsencesResponse
import quateza.app.schoolapp.network.deserializer.AlbumsResponse
import quateza.app.schoolapp.network.deserializer.CategoryListResponse
import quateza.app.schoolapp.network.deserializer.ClassesResponse
import quateza.app.schoolapp.network.deserializer.DeleteFileResponse
import quateza.app.schoolapp.network.deserializer.EventsResponse
import quateza.app.schoolapp.network.deserializer.FileUploadResponse
import quateza.app.schoolapp.network.deserializer.FileViewersResponse
import quateza.app.schoolapp.network.deserializer.FilesResponse
import quateza.app.schoolapp.network.deserializer.GalleryAlbumLikesResponse
import quateza.app.schoolapp.network.deserializer.GradesOfStudentsResponse
import quateza.app.schoolapp.network.deserializer.GradesResponse
import quateza.app.schoolapp.network.deserializer.GroupStudentsResponse
import quateza.app.schoolapp.network.deserializer.HomeFilesResponse
import quateza.app.schoolapp.network.deserializer.HomeworkBySubjectResponse
import quateza.app.schoolapp.network.deserializer.HomeworkResponse
import quateza.app.schoolapp.network.deserializer.LatestHomeworkBySubjectResponse
import quateza.app.schoolapp.network.deserializer.LibraryFileUploadResponse
import quateza.app.schoolapp.network.deserializer.LibraryFilesResponse
import quateza.app.schoolapp.network.deserializer.MessagesInboxResponse
import quateza.app.schoolapp.network.deserializer.MessagesSentResponse
import quateza.app.schoolapp.network.deserializer.MessagesThreadResponse
import quateza.app.schoolapp.network.deserializer.StudentsInClassroomResponse
import quateza.app.schoolapp.network.deserializer.TeacherGroupResponse
import quateza.app.schoolapp.network.deserializer.TeacherViolatedStudentsResponse
import quateza.app.schoolapp.network.deserializer.TemplateResponse
import quateza.app.schoolapp.network.deserializer.UpcomingEventsResponse
import quateza.app.schoolapp.network.deserializer.VacationsResponse
import quateza.app.schoolapp.network.deserializer.assignment.ClosedAssignmentDetailsResponse
import quateza.app.schoolapp.network.deserializer.assignment.TeacherAssignmentListResponse
import quateza.app.schoolapp.network.deserializer.homework.HomeworkDetailsResponse
import quateza.app.schoolapp.network.deserializer.notification.NotificationResponse
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationCountResponse
import quateza.app.schoolapp.network.deserializer.notificationBadge.NotificationReadResponse
import quateza.app.schoolapp.network.deserializer.quiz.ClosedQuizDetailsResponse
import quateza.app.schoolapp.network.deserializer.quiz.TeacherExamListResponse
import quateza.app.schoolapp.network.deserializer.quiz.TeacherQuizListResponse
import quateza.app.schoolapp.network.deserializer.vote.VoteChoiceResponse
import quateza.app.schoolapp.network.deserializer.vote.VotesResponse
import quateza.app.schoolapp.network.models.AddStudentGradeBody
import quateza.app.schoolapp.network.models.AddStudentGradeResponse
import quateza.app.schoolapp.network.models.EventRequestBody
import quateza.app.schoolapp.network.models.UpdateAssignmentSubmissionBody
import quateza.app.schoolapp.network.models.UpdateQuizSubmissionBody
import quateza.app.schoolapp.network.models.quiz.ExamSubmissionsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A teacher's calls, scoped by the selected classroom (classroom_id) and, where the list is per
 * subject, the selected subject (subject_id).
 */
interface TeacherEndPoints {
    /* Notifications */
    @GET("user_notifications/badges")
    fun getNotificationBadges(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?
    ): Call<NotificationCountResponse>

    /**
     * Listing narrowed by both classroom and subject. page and limit are always sent, and a null
     * classroomId or subjectId is omitted from the query.
     */
    @GET("user_notifications")
    fun getNotificationList(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<NotificationResponse>

    /**
     * Unlike the student acknowledgement, which names a subject_id, this form sends classroom_id
     * alongside module. Either field drops out when null.
     */
    @FormUrlEncoded
    @POST("user_notifications/read")
    fun sendNotificationReadingAck(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Field("module") module: String?,
        @Field("classroom_id") classroomId: String?
    ): Call<NotificationReadResponse>

    /* Homework */
    @GET("homeworks")
    fun getHomework(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("last_id") lastId: String?,
        @Query("limit") limit: Int
    ): Call<HomeworkResponse>

    /**
     * Pages by last_date within one classroom and subject. The two ids and lastDate drop out when
     * null, and limit always goes.
     */
    @GET("subject_homeworks")
    fun getHomeworkBySubject(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?,
        @Query("last_date") lastDate: String?,
        @Query("limit") limit: Int
    ): Call<HomeworkBySubjectResponse>

    /**
     * Unlike the student version, which has no parameters, this one takes classroom and subject
     * filters.
     */
    @GET("latest_subject_homeworks")
    fun getLatestHomeworkBySubject(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<LatestHomeworkBySubjectResponse>

    /**
     * Parses into the same HomeworkResponse model as the paged homework list above.
     */
    @GET("latest_homeworks")
    fun getLatestHomeworkByImage(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?
    ): Call<HomeworkResponse>

    /**
     * Fetches one homework by Int id into HomeworkDetailsResponse, with classroomId as a query
     * filter.
     */
    @GET("subject_homeworks/{id}")
    fun getHomeworkBySubjectById(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") id: Int,
        @Query("classroom_id") classroomId: String?
    ): Call<HomeworkDetailsResponse>

    /**
     * Same path as getHomeworkBySubjectById but with DELETE. It returns Call<Void>, so the body is
     * not parsed and success is read from the status code alone.
     */
    @DELETE("subject_homeworks/{id}")
    fun deleteHomeworkBySubject(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") id: Int,
        @Query("classroom_id") classroomId: String?
    ): Call<Void>

    /* Files */
    @GET("documents")
    fun getFiles(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?,
        @Query("category_id") categoryId: String?,
        @Query("last_id") lastFileId: String?,
        @Query("limit") limit: String?,
        @Query("library_ids") libraryIds: String?
    ): Call<FilesResponse>

    /**
     * Home documents scoped by classroom and subject; either filter is omitted when null.
     */
    @GET("home_documents")
    fun getHomeFiles(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<HomeFilesResponse>

    /**
     * Lists who viewed one document. The id goes in the path, and classroom and subject are query
     * filters.
     */
    @GET("documents/{id}/viewers")
    fun getFileViewers(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") fileId: Int,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<FileViewersResponse>

    /**
     * Categories under the categories path, scoped by classroom and subject in the same way as the
     * document list.
     */
    @GET("categories")
    fun getSubjectCategoryList(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<CategoryListResponse>

    /**
     * Multipart POST that creates a document from a link. Every part is a nullable RequestBody,
     * and Retrofit leaves out any null one, so a caller can send category_id or new_category_name
     * and omit the other. The classroom travels as available_to_id, not classroom_id.
     */
    @Multipart
    @POST("documents")
    fun uploadFileLink(
        @Header("access-token") token: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Part("subject_id") subjectId: RequestBody?,
        @Part("available_to_id") classroomId: RequestBody?,
        @Part("title") filename: RequestBody?,
        @Part("link") linkText: RequestBody?,
        @Part("new_category_name") categoryName: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part("available_from") availableFromDateText: RequestBody?,
        @Part("library_ids") libraryIds: RequestBody?
    ): Call<FileUploadResponse>

    /**
     * Multipart PUT on document {id}. Unlike uploadFileLink it has no link part, so the link is
     * not changed through this call. It adds available_now, a primitive Boolean that is always
     * sent, while available_from drops out when null.
     */
    @Multipart
    @PUT("documents/{id}")
    fun editFile(
        @Header("access-token") token: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") id: Int,
        @Part("subject_id") subjectId: RequestBody?,
        @Part("available_to_id") classroomId: RequestBody?,
        @Part("title") filename: RequestBody?,
        @Part("new_category_name") categoryName: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part("available_now") availableNow: Boolean,
        @Part("available_from") availableFromDateText: RequestBody?
    ): Call<FileUploadResponse>

    /**
     * Deletes by id alone, with no classroom or subject scope, and parses the reply into
     * DeleteFileResponse.
     */
    @DELETE("documents/{id}")
    fun deleteFile(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") id: Int
    ): Call<DeleteFileResponse>

    /* Library */
    @GET("library_documents")
    fun getTeacherLibraryFiles(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("subject_id") subjectId: String?,
        @Query("batch_id") batchId: String?,
        @Query("last_id") lastFileId: String?,
        @Query("limit") limit: String?
    ): Call<LibraryFilesResponse>

    /**
     * Library counterpart of uploadFileLink. It is scoped by subject_id and batch_id instead of a
     * classroom and has no available_from part; null parts are omitted.
     */
    @Multipart
    @POST("library_documents")
    fun uploadLibraryFileLink(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Part("subject_id") subject: RequestBody?,
        @Part("batch_id") batch: RequestBody?,
        @Part("title") name: RequestBody?,
        @Part("link") link: RequestBody?,
        @Part("new_category_name") categoryName: RequestBody?,
        @Part("category_id") categoryId: RequestBody?
    ): Call<LibraryFileUploadResponse>

    /**
     * Edits library document {id}. available_now is always sent, and there is no link part, so the
     * link stays as it was.
     */
    @Multipart
    @PUT("library_documents/{id}")
    fun editLibraryFile(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") fileId: Int,
        @Part("subject_id") subject: RequestBody?,
        @Part("batch_id") batch: RequestBody?,
        @Part("title") name: RequestBody?,
        @Part("new_category_name") categoryName: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part("available_now") availableNow: Boolean
    ): Call<LibraryFileUploadResponse>

    /**
     * Like deleteFile, it takes only the id and reuses DeleteFileResponse.
     */
    @DELETE("library_documents/{id}")
    fun deleteLibraryFile(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") id: Int
    ): Call<DeleteFileResponse>

    /* Gallery */
    @GET("albums")
    fun getAlbums(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<AlbumsResponse>

    /**
     * Same like path as the student version, with classroom_id added to the query string.
     */
    @POST("albums/{id}/like")
    fun getLikes(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") albumId: Int,
        @Query("classroom_id") classroomId: String?
    ): Call<GalleryAlbumLikesResponse>

    /**
     * Removes the like by sending DELETE to the path getLikes posts to, with the same classroom
     * filter.
     */
    @DELETE("albums/{id}/like")
    fun getDislikes(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") albumId: Int,
        @Query("classroom_id") classroomId: String?
    ): Call<GalleryAlbumLikesResponse>

    /* Calendar */
    @GET("events")
    fun getEvents(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("start_date") monthStartDateText: String?,
        @Query("end_date") monthEndDateText: String?
    ): Call<EventsResponse>

    @POST("events")
    fun createEvent(
        @Body eventReqBody: EventRequestBody,
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<EventsResponse>

    /**
     * updateAll is a primitive Int and is always sent, for example as update_all=1. Unlike
     * createEvent this call carries no classroom_id; only subject_id is a filter.
     */
    @PUT("events/{id}")
    fun updateEvent(
        @Body eventBody: EventRequestBody,
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") id: Int,
        @Query("update_all") updateAll: Int,
        @Query("subject_id") subject: String?
    ): Call<EventsResponse>

    /**
     * deleteAll is likewise always sent as a number, and the reply is parsed as EventsResponse.
     */
    @DELETE("events/{id}")
    fun deleteEvent(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") id: Int,
        @Query("delete_all") deleteAll: Int
    ): Call<EventsResponse>

    /**
     * Same start and end range as getEvents, scoped to one classroom.
     */
    @GET("vacations")
    fun getVacations(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("start_date") monthStartDateText: String?,
        @Query("end_date") monthEndDateText: String?
    ): Call<VacationsResponse>

    /**
     * Upcoming events for one classroom; classroomId is omitted when null.
     */
    @GET("upcoming_events")
    fun getUpcomingEvents(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?
    ): Call<UpcomingEventsResponse>

    /**
     * Absences for one classroom, with no date range.
     */
    @GET("absences")
    fun getAbsences(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?
    ): Call<AbsencesResponse>

    /**
     * Takes a single date string rather than a range, passed through as given.
     */
    @GET("violated_students")
    fun getTeacherViolatedStudents(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("date") selectedDateText: String?
    ): Call<TeacherViolatedStudentsResponse>

    /* Votes */
    @GET("votes")
    fun getVotes(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("archived") archived: Boolean
    ): Call<VotesResponse>

    /**
     * Uses three encodings in one call: voteId in the path, classroomId in the URL query and
     * choiceId in the form body.
     */
    @FormUrlEncoded
    @POST("votes/{id}/choose")
    fun sendVoteChoice(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") voteId: Int,
        @Query("classroom_id") classroomId: String?,
        @Field("choice_id") choiceId: Int
    ): Call<VoteChoiceResponse>

    /* Groups */
    @GET("teacher_groups")
    fun getTeacherGroups(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("subject_id") subjectId: String?,
        @Query("classroom_id") classroomId: String?
    ): Call<TeacherGroupResponse>

    /**
     * Students of one teacher group, selected by group id alone, with no classroom or subject
     * filter.
     */
    @GET("teacher_groups/{id}/students")
    fun getTeacherGroupStudents(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") groupId: Int
    ): Call<GroupStudentsResponse>

    /* Grades */
    @GET("grades")
    fun getGrades(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<GradesResponse>

    /**
     * examCycleId is bound to the path and Retrofit rejects a null path value, so it must be set.
     * Classroom and subject are optional query filters.
     */
    @GET("grades/{id}")
    fun getStudentsGrades(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") examCycleId: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<GradesOfStudentsResponse>

    /**
     * Both classroomId and examSubjectId are path segments, so classroom "5" and exam subject 12
     * give classrooms/5/exam_subjects/12/grades. classroomId is nullable in the signature, yet
     * Retrofit refuses a null path value and throws before sending. AddStudentGradeBody goes as
     * the request body.
     */
    @PUT("classrooms/{classroom_id}/exam_subjects/{id}/grades")
    fun updateStudentDegree(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("classroom_id") classroomId: String?,
        @Path("id") examSubjectId: Int,
        @Body body: AddStudentGradeBody
    ): Call<AddStudentGradeResponse>

    /* Assessments */
    @GET("assessments")
    fun getAllExamList(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<TeacherExamListResponse>

    /**
     * Quiz list for the chosen classroom and subject, parsed into the teacher-side model.
     */
    @GET("quizzes")
    fun getQuizList(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<TeacherQuizListResponse>

    /**
     * Assignment list with the same two filters as getQuizList.
     */
    @GET("assignments")
    fun getAssignmentList(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<TeacherAssignmentListResponse>

    /**
     * All submissions for quiz {id}, filtered by classroom and subject.
     */
    @GET("quizzes/{id}/submissions")
    fun getQuizSubmissions(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") examId: Int,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<ExamSubmissionsResponse>

    /**
     * One student's submission: the student id is the second path segment, and the reply uses
     * ClosedQuizDetailsResponse, the same model the student side uses for a closed quiz.
     */
    @GET("quizzes/{id}/submissions/{student_id}")
    fun getQuizSubmissionDetails(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") examId: Int,
        @Path("student_id") studentId: Int,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<ClosedQuizDetailsResponse>

    /**
     * PUT whose UpdateQuizSubmissionBody is the request body. The reply is parsed as the
     * submissions list model, ExamSubmissionsResponse, not as the details model.
     */
    @PUT("quizzes/{id}/submissions/{student_id}")
    fun updateQuizSubmissionDetails(
        @Body body: UpdateQuizSubmissionBody,
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") examId: Int,
        @Path("student_id") studentId: Int,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<ExamSubmissionsResponse>

    /**
     * Assignment counterpart of getQuizSubmissions, sharing ExamSubmissionsResponse.
     */
    @GET("assignments/{id}/submissions")
    fun getAssignmentSubmissions(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") examId: Int,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<ExamSubmissionsResponse>

    /**
     * One student's assignment submission, parsed into the same model the student side uses for
     * closed assignment details.
     */
    @GET("assignments/{id}/submissions/{student_id}")
    fun getAssignmentSubmissionDetails(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") examId: Int,
        @Path("student_id") studentId: Int,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<ClosedAssignmentDetailsResponse>

    /**
     * Mirrors updateQuizSubmissionDetails for assignments and likewise answers with the
     * submissions list model.
     */
    @PUT("assignments/{id}/submissions/{student_id}")
    fun updateAssignmentSubmissionDetails(
        @Body body: UpdateAssignmentSubmissionBody,
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") examId: Int,
        @Path("student_id") studentId: Int,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?
    ): Call<ExamSubmissionsResponse>

    /* Messages */
    @GET("students")
    fun getStudents(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?,
        @Query("send_to_parent") toParent: Boolean,
        @Query("send_to_student") toStudent: Boolean
    ): Call<StudentsInClassroomResponse>

    /**
     * send_to_parent and send_to_student are primitive Booleans and always sent. Templates take no
     * classroom or subject scope.
     */
    @GET("templates")
    fun getTemplates(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("send_to_parent") toParent: Boolean,
        @Query("send_to_student") toStudent: Boolean
    ): Call<TemplateResponse>

    /**
     * Inbox with four filters. page, limit and announcements are always sent, and the two ids drop
     * out when null.
     */
    @GET("notifications/inbox")
    fun getMessagesInbox(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("subject_id") subjectId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("announcements") announcements: Boolean
    ): Call<MessagesInboxResponse>

    /**
     * Query parameters are written in declaration order, so subject_id comes before classroom_id
     * here, unlike the inbox.
     */
    @GET("notifications/sent")
    fun getMessagesSent(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Query("subject_id") subjectId: String?,
        @Query("classroom_id") classroomId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<MessagesSentResponse>

    /**
     * One thread by message id, scoped by subject and classroom as optional query filters.
     */
    @GET("notifications/{id}/thread")
    fun getMessagesThread(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Path("id") messageId: Int,
        @Query("subject_id") subjectId: String?,
        @Query("classroom_id") classroomId: String?
    ): Call<MessagesThreadResponse>

    /**
     * Form body in which the audience list becomes one student_ids[] field per entry, so ["3","8"]
     * gives student_ids[]=3&student_ids[]=8, and an empty list sends none. Every Boolean flag is
     * always sent; templateId, text, topic, link, classroomId and subjectId are dropped when null.
     * Call<Void> leaves the reply body unparsed.
     */
    @FormUrlEncoded
    @POST("notifications")
    fun sendMessageInbox(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?,
        @Field("student_ids[]") audience: List<String>,
        @Field("template_id") templateId: String?,
        @Field("free_text") isFreeText: Boolean,
        @Field("message") text: String?,
        @Field("topic") topic: String?,
        @Field("link") link: String?,
        @Field("receiver_can_reply") receiverCanReply: Boolean,
        @Field("send_to_parent") sendToParent: Boolean,
        @Field("send_to_student") sendToStudent: Boolean,
        @Field("classroom_id") classroomId: String?,
        @Field("subject_id") subjectId: String?
    ): Call<Void>

    /* Settings */
    @GET("classrooms")
    fun getTeacherSettingsAndClasses(
        @Header("access-token") accessToken: String?,
        @Header("uid") uid: String?,
        @Header("client") client: String?
    ): Call<ClassesResponse>
}
