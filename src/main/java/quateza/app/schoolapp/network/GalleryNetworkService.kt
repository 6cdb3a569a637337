/*
 * Builds Retrofit calls for gallery albums and album likes, picking the endpoint set from the
 * current user's role. Each method reads shared state from NetworkServiceUtils, so the user and
 * the matching endpoints must be set before calling. The returned Call is not yet executed.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.AlbumsResponse
import quateza.app.schoolapp.network.deserializer.GalleryAlbumLikesResponse

import retrofit2.Call

interface GalleryNetworkService : NetworkServiceUtils {
    /**
     * Teachers are scoped by classroomId and parents by studentId. Any other role gets the
     * unscoped student request.
     */
    fun getAlbums(pageNumber: Int, limit: Int): Call<AlbumsResponse> {
        return when {
            user!!.isTeacher -> teacherEndPoints!!.getAlbums(accessToken, uid, client,classroomId,pageNumber,limit)
            user!!.isParent -> parentEndPoints!!.getAlbums(accessToken, uid, client,studentId,pageNumber,limit)
            else -> studentEndPoints!!.getAlbums(accessToken, uid, client,pageNumber,limit)
        }
    }

    fun sendLikeAlbumRequest(albumId: Int): Call<GalleryAlbumLikesResponse> {
        return when {
            user!!.isTeacher -> teacherEndPoints!!.getLikes(accessToken, uid, client,albumId,classroomId)

            user!!.isParent -> parentEndPoints!!.getLikes(accessToken, uid, client,albumId,studentId)

            else -> studentEndPoints!!.getLikes(accessToken, uid, client,albumId)
        }
    }

    /**
     * This mirrors the like request. A user flagged as both teacher and parent takes the teacher
     * branch, because that branch is tested first.
     */
    fun sendDislikeAlbumRequest(albumId: Int): Call<GalleryAlbumLikesResponse> {
        return when {
            user!!.isTeacher -> teacherEndPoints!!.getDislikes(accessToken, uid, client,albumId,classroomId)

            user!!.isParent -> parentEndPoints!!.getDislikes(accessToken, uid, client,albumId,studentId)

            else -> studentEndPoints!!.getDislikes(accessToken, uid, client,albumId)
        }
    }
}
