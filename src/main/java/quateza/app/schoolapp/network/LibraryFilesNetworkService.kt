/*
 * Builds the teacher-side library file requests for listing, deleting, adding a link entry and
 * editing an entry's details, each returned as an unexecuted Retrofit Call. Upload and update wrap
 * every text field in a text/plain RequestBody and pass null for any field that is absent. The
 * category is sent by id when it already exists and by name when it is new, never both. Every
 * method dereferences teacherEndPoints with !!, so it must be set first.
 */
package quateza.app.schoolapp.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import quateza.app.schoolapp.network.deserializer.DeleteFileResponse
import quateza.app.schoolapp.network.deserializer.LibraryFileUploadResponse
import quateza.app.schoolapp.network.deserializer.LibraryFilesResponse
import quateza.app.schoolapp.network.models.files.Category

import retrofit2.Call

interface LibraryFilesNetworkService: NetworkServiceUtils{

    /**
     * The subject and batch defaults read the shared subjectId and batchId at call time, so
     * callers can override either one.
     */
    fun getTeacherLibraryFiles(lastFileId: String?, limit: String?, librarySubjectId: String? =subjectId, libraryBatchId: String? = batchId):
            Call<LibraryFilesResponse> {
                return teacherEndPoints!!.getTeacherLibraryFiles(
                    accessToken,
                    uid,
                    client,
                    librarySubjectId,
                    libraryBatchId,
                    lastFileId,
                    limit
                )
        }
    /**
     * Deletes by numeric id through the teacher endpoint, with no role check made here.
     */
    fun deleteLibraryFile(id: Int): Call<DeleteFileResponse> =
            teacherEndPoints!!.deleteLibraryFile(accessToken, uid, client, id)

    fun uploadFileLinkLibrary(
        filename: String? = null, link: String? = null, isExistingCategory: Boolean, category: Category, subjectId: String? = null, batchId: String? = null
    ): Call<LibraryFileUploadResponse> {
        val requestFileName: RequestBody?
        var requestCategoryString: RequestBody? = null
        // At most one of the two category bodies ends up non-null. If the category is new and has
        // no name, neither is sent.
        var requestCategoryId: RequestBody? = null
        val requestLink: RequestBody?
        val subjectIdBody = if (subjectId != null) subjectId.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val batchIdBody = if (batchId != null) batchId.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        requestFileName = if (filename != null) filename.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        if (isExistingCategory){
            requestCategoryId = category.id.toRequestBody("text/plain".toMediaTypeOrNull())
        }else {
            requestCategoryString = if (category.name != null) category.name!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        }
        requestLink = if (link != null) link.toRequestBody("text/plain".toMediaTypeOrNull()) else null

        return teacherEndPoints!!.uploadLibraryFileLink(
            accessToken,
            uid,
            client,
            subjectIdBody,
            batchIdBody,
            requestFileName,
            requestLink,
            requestCategoryString,
            requestCategoryId
        )
    }

    /**
     * Only metadata is sent here, with no file content, and fileId selects the entry to edit.
     */
    fun updateLibraryFile(documentSubjectId: String?, documentBatchId: String?, filename: String?, isExistingCategory: Boolean, category: Category, fileId: Int): Call<LibraryFileUploadResponse> {
        val subjectIdBody = documentSubjectId?.toRequestBody("text/plain".toMediaTypeOrNull())
        val batchIdBody = documentBatchId?.toRequestBody("text/plain".toMediaTypeOrNull())
        val documentTitleBody =
            filename?.toRequestBody("text/plain".toMediaTypeOrNull())
        var categoryNameBody: RequestBody? = null
        var categoryIdBody: RequestBody? = null
        // Same rule as upload: an existing category goes by id, a new one goes by name, and a
        // nameless new category sends neither.
        if (isExistingCategory) {
            categoryIdBody = category.id.toRequestBody("text/plain".toMediaTypeOrNull())
        }else {
            categoryNameBody = category.name?.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        return teacherEndPoints!!.editLibraryFile(
            accessToken,
            uid,
            client,
            fileId,
            subjectIdBody,
            batchIdBody,
            documentTitleBody,
            categoryNameBody,
            categoryIdBody,
            true
        )
    }
}
