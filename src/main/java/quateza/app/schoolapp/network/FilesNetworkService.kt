/*
 * Builds Retrofit Calls for class files: file lists, single documents and home-screen files for
 * every role, plus teacher-only viewer lists, category lists, link uploads, edits and deletes.
 * Like the calendar calls, it draws accessToken, uid, client and the classroom, subject and
 * student ids from NetworkServiceUtils, and picks teacher, parent or student endpoints from the
 * user flags. The upload and edit methods turn each text value into a text/plain RequestBody, keep
 * absent values as null, and send either an existing category id or a new category name. No call
 * is executed here.
 */
package quateza.app.schoolapp.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import quateza.app.schoolapp.network.deserializer.CategoryListResponse
import quateza.app.schoolapp.network.deserializer.DeleteFileResponse
import quateza.app.schoolapp.network.deserializer.DocumentResponse
import quateza.app.schoolapp.network.deserializer.FileUploadResponse
import quateza.app.schoolapp.network.deserializer.FileViewersResponse
import quateza.app.schoolapp.network.deserializer.FilesResponse
import quateza.app.schoolapp.network.deserializer.HomeFilesResponse
import quateza.app.schoolapp.network.models.files.Category
import retrofit2.Call

interface FilesNetworkService : NetworkServiceUtils {
    /* Teacher Cases */
    fun getFileViewers(fileId: Int): Call<FileViewersResponse> {
        return teacherEndPoints!!.getFileViewers(
            accessToken = accessToken,
            uid = uid,
            client = client,
            fileId = fileId,
            classroomId = classroomId,
            subjectId = subjectId
        )
    }

    /**
     * The subjectId and classroomId parameters shadow the inherited properties. This upload
     * therefore uses only what the caller passes, and null when either is omitted, never the
     * session's current classroom or subject.
     */
    fun uploadFileLink(
        filename: String? = null,
        link: String? = null,
        isExistingCategory: Boolean,
        category: Category,
        availableFromDate: DateTime,
        subjectId: String? = null,
        classroomId: String? = null,
        libraryIds: String? = null
    ): Call<FileUploadResponse> {

        // Each optional string becomes a text/plain body only when it is present; a null is passed
        // on to the endpoint as null.
        val subjectIdField =
            if (subjectId == null) null else subjectId.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val classroomIdField =
            if (classroomId == null) null else classroomId.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val filenameField =
            if (filename == null) null else filename.toRequestBody("text/plain".toMediaTypeOrNull())

        // Either an existing category id or a new category name is sent, never both
        val categoryNameField: RequestBody?
        val categoryIdField: RequestBody?
        if (isExistingCategory) {
            // category.id is sent as text. When isExistingCategory is true, the category name is
            // dropped even if it is set.
            categoryIdField =
                category.id.toRequestBody("text/plain".toMediaTypeOrNull())
            categoryNameField = null
        } else {
            // A null category name gives a null field here, so in that case neither a name nor an
            // id is sent.
            categoryNameField =
                category.name?.toRequestBody(
                    "text/plain".toMediaTypeOrNull()
                )
            categoryIdField = null
        }


        // Joda's DateTime.toString() yields ISO 8601 text with the time-zone offset. This field is
        // always built because availableFromDate is non-nullable.
        val availableFromDateField =
            availableFromDate.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val linkField =
            if (link == null) null else link.toRequestBody("text/plain".toMediaTypeOrNull())

        val libraryIdsField =
            if (libraryIds == null) null else libraryIds.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )

        // libraryIds is sent as a single text value, so any joining of several ids into that
        // string happens before this call.
        return teacherEndPoints!!.uploadFileLink(
                token = accessToken,
                uid = uid,
                client = client,
                subjectId = subjectIdField,
                classroomId = classroomIdField,
                filename = filenameField,
                linkText = linkField,
                categoryName = categoryNameField,
                categoryId = categoryIdField,
                availableFromDateText = availableFromDateField,
                libraryIds = libraryIdsField
            )
    }

    /**
     * Unlike uploadFileLink, this method takes subject and classroom from the inherited session
     * properties and always sends them. The file is addressed by fileId.
     */
    fun updateFile(
        filename: String?,
        isExistingCategory: Boolean,
        category: Category,
        availableFromDate: DateTime,
        fileId: Int
    ): Call<FileUploadResponse> {

        val requestType = "text/plain"
        // toRequestBody is called directly on the session values, without the null guard that
        // filename gets.
        val subjectIdField = subjectId.toRequestBody(requestType.toMediaTypeOrNull())
        val classroomIdField = classroomId.toRequestBody(requestType.toMediaTypeOrNull())
        val filenameField =
            if (filename == null) null else filename.toRequestBody(requestType.toMediaTypeOrNull())

        // Either an existing category id or a new category name is sent, never both
        val categoryNameField: RequestBody?
        val categoryIdField: RequestBody?
        if (isExistingCategory) {
            categoryIdField = category.id.toRequestBody(requestType.toMediaTypeOrNull())
            categoryNameField = null
        } else {
            categoryNameField =
                category.name?.toRequestBody(
                    requestType.toMediaTypeOrNull()
                )
            categoryIdField = null
        }

        val availableFromDateField =
            availableFromDate.toString().toRequestBody(requestType.toMediaTypeOrNull())

        // Every edit sends availableNow as true together with the availability date text.
        return teacherEndPoints!!.editFile(
            token = accessToken,
            uid = uid,
            client = client,
            id = fileId,
            subjectId = subjectIdField,
            classroomId = classroomIdField,
            filename = filenameField,
            categoryName = categoryNameField,
            categoryId = categoryIdField,
            availableNow = true,
            availableFromDateText = availableFromDateField
        )
    }

    fun deleteFile(id: Int): Call<DeleteFileResponse> {
        // Deletes a file by id only, with no classroom or subject scoping, and the route is always
        // the teacher endpoint.
        return teacherEndPoints!!.deleteFile(
            accessToken = accessToken,
            uid = uid,
            client = client,
            id = id
        )
    }


    /* Generic Cases */

    fun getFiles(
        studentSubjectId: String?,
        categoryId: String?,
        lastFileId: String?,
        limit: String?,
        page: Int?,
        pinnedIds: String? = null
    ): Call<FilesResponse> {
        // Paging differs by role. Teachers page by lastFileId and may pass pinnedIds as
        // libraryIds, while parents and students page by page number. As a result, lastFileId and
        // pinnedIds are unused for them, and page is unused for teachers. Teachers also use the
        // session subjectId, while the others use studentSubjectId. For example, a parent with
        // page 2 and limit "20" sends studentId, studentSubjectId, categoryId, page 2 and limit
        // "20".
        return when {
            user!!.isTeacher -> {
                teacherEndPoints!!.getFiles(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    classroomId = classroomId,
                    subjectId = subjectId,
                    categoryId = categoryId,
                    lastFileId = lastFileId,
                    limit = limit,
                    libraryIds = pinnedIds
                )
            }
            user!!.isParent -> {
                parentEndPoints!!.getFiles(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    studentId = studentId,
                    subjectId = studentSubjectId,
                    categoryId = categoryId,
                    page = page,
                    limit = limit
                )
            }
            else -> {
                studentEndPoints!!.getFiles(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    subjectId = studentSubjectId,
                    categoryId = categoryId,
                    page = page,
                    limit = limit
                )
            }
        }
    }

    /**
     * The classroomId and subjectId arguments shadow the session values, so categories are listed
     * for whichever class and subject the caller passes.
     */
    fun getSubjectCategoryList(classroomId: String?, subjectId: String?): Call<CategoryListResponse> {
        return teacherEndPoints!!.getSubjectCategoryList(
            accessToken = accessToken,
            uid = uid,
            client = client,
            classroomId = classroomId,
            subjectId = subjectId
        )

    }

    fun getDocument(documentId: Int, subjectId: String?): Call<DocumentResponse> {
        // Only isStudent is checked. Students use their endpoint with the document id sent as
        // fileId, and every other user goes to the parent endpoint, which also receives the
        // session studentId.
        return if (user!!.isStudent) {
            studentEndPoints!!.getDocument(
                accessToken = accessToken,
                uid = uid,
                client = client,
                fileId = documentId,
                subjectId = subjectId
            )
        } else {
            parentEndPoints!!.getDocument(
                accessToken = accessToken,
                uid = uid,
                client = client,
                documentId = documentId,
                studentId = studentId,
                subjectId = subjectId
            )
        }

    }

    /**
     * Teachers are scoped by both classroom and subject, parents only by studentId, and students
     * by their credentials alone.
     */
    fun getHomeFiles(): Call<HomeFilesResponse> {
        return when {
            user!!.isTeacher -> {
                teacherEndPoints!!.getHomeFiles(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    classroomId = classroomId,
                    subjectId = subjectId
                )
            }
            user!!.isParent -> {
                parentEndPoints!!.getHomeFiles(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    studentId = studentId
                )
            }
            else -> {
                studentEndPoints!!.getHomeFiles(
                    accessToken = accessToken,
                    uid = uid,
                    client = client
                )
            }
        }
    }
}
