/*
 * Holds the paged list of gallery albums for the gallery screen, along with each album's like
 * state. loadGallery starts either a reload from page one or a load of the next page.
 * sendGalleryRequest fills galleryAlbumList from a network callback and then advances pageNumber.
 * A like or unlike is applied to the local album at once; the server's count then replaces it on
 * success, or the change is reverted on any failure. galleryAlbumPosition emits which row changed,
 * and isFinishedGalleryAlbumsRequest stops a second album request from starting while one is
 * running.
 */
package quateza.app.schoolapp.ui.galleryScreen.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.deserializer.AlbumsResponse
import quateza.app.schoolapp.network.deserializer.GalleryAlbumLikesResponse
import quateza.app.schoolapp.network.models.GalleryAlbum
import quateza.app.schoolapp.utils.NetworkUtils
import quateza.app.schoolapp.utils.PlayerManager

import retrofit2.Response

class GalleryViewModel(application: Application) : BaseViewModel(application) {

    var isStudentChange: Boolean = false
    /**
     * Starts at DEFAULT_INVALID_ALBUM_POSITION (-1), a value no list index can take.
     */
    var albumVideoPlayingPosition: Int = DEFAULT_INVALID_ALBUM_POSITION
    /**
     * Starts true so the first loadGallery call can send. It is set false for each request and
     * back to true in every callback branch.
     */
    private var isFinishedGalleryAlbumsRequest: Boolean = true
    var galleryAlbumList: MutableLiveData<ArrayList<GalleryAlbum>?> = MutableLiveData()
    /**
     * Emits the index of the album whose likes or liked flag just changed.
     */
    var galleryAlbumPosition: SingleLiveEvent<Int>  = SingleLiveEvent()
    var galleryProgressBarEndlessLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private var pageNumber: Int = FIRST_PAGE_NUMBER
    /**
     * Stays null or false until an empty page arrives. Once it is true, loadGalleryAlbumsNextPage
     * sends nothing more until a forced reload resets it.
     */
    private var isDisplayedAllGalleryAlbums: MutableLiveData<Boolean> = MutableLiveData()
    private val albumListLimit = ALBUM_PAGE_COUNT
    val displayImagePreviewDialogLiveData = SingleLiveEvent<String?>()
    var playerManager: PlayerManager = PlayerManager()

    /**
     * Clicks made while offline are ignored, so no preview event fires.
     */
    fun onImageClicked(imageUrl: String) {
        if (!NetworkUtils.isNetworkAvilable(getApplication())) {
            return
        }
        displayImagePreviewDialogLiveData.value = imageUrl
    }

    /**
     * The count is raised before the request is sent. On success it is overwritten with the
     * server's count; on an error or a network failure it is lowered back.
     */
    private fun handleSendLikeAlbumRequest(albumId: Int?, position: Int) {
        if (NetworkUtils.isNetworkAvilable(getApplication())) {
            incrementAlbumNumberOfLikesByOne(position)
            albumId?.let {
                networkService.sendLikeAlbumRequest(it)?.enqueue(object : BaseNetworkCallback<GalleryAlbumLikesResponse>(getApplication(), this) {
                    override fun onSuccessful(body: Response<GalleryAlbumLikesResponse>) {
                        // Replaces the local guess with the count the server returned.
                        galleryAlbumList.value?.get(position)?.let { galleryAlbum -> galleryAlbum.likes = body.body()!!.likes }
                        galleryAlbumPosition.value = position
                    }

                    override fun onErrorMessage(code: Int, message: String) {
                        // A 404 shows a fixed string saying the album is gone; any other code
                        // shows the server's message.
                        if (code == 404) {
                            showMessage.value = getApplication<Application>().getString(R.string.album_not_available_anymore)
                        } else {
                            showMessage.value = message
                        }
                        decrementAlbumNumberOfLikesByOne(position)
                        galleryAlbumPosition.value = position
                    }

                    override fun onNetworkError() {
                        decrementAlbumNumberOfLikesByOne(position)
                        galleryAlbumPosition.value = position
                    }
                })
            }
        }
    }

    /**
     * Mirrors the like path: the count drops first and is raised again if the request fails.
     */
    private fun handleSendDislikeAlbumRequest(albumId: Int?, position: Int) {
        if (NetworkUtils.isNetworkAvilable(getApplication())) {
            decrementAlbumNumberOfLikesByOne(position)
            albumId?.let {
                networkService.sendDislikeAlbumRequest(it)?.enqueue(object : BaseNetworkCallback<GalleryAlbumLikesResponse>(getApplication(), this) {
                    override fun onSuccessful(body: Response<GalleryAlbumLikesResponse>) {
                        galleryAlbumList.value?.get(position)?.let { galleryAlbum -> galleryAlbum.likes = body.body()!!.likes }
                        galleryAlbumPosition.value = position
                    }

                    override fun onErrorMessage(code: Int, message: String) {
                        if (code == 404) {
                            showMessage.value = getApplication<Application>().getString(R.string.album_not_available_anymore)
                        } else {
                            showMessage.value = message
                        }

                        incrementAlbumNumberOfLikesByOne(position)
                        galleryAlbumPosition.value = position
                    }

                    override fun onNetworkError() {
                        incrementAlbumNumberOfLikesByOne(position)
                        galleryAlbumPosition.value = position
                    }
                })
            }
        }
    }

    /**
     * Does nothing while isRefreshing is set. Otherwise the album's current isLiked value picks
     * the request, so a liked album is unliked and an unliked one is liked.
     */
    fun handleLikeOrDislikeAlbum(position: Int) {
        if (isRefreshing) {
            return
        }
        val albumId = galleryAlbumList.value?.get(position)?.id
        // Throws if the list is unset, the index is out of range or the entry is null.
        val galleryAlbum = galleryAlbumList.value?.get(position)!!
        if (galleryAlbum.isLiked) {
            handleSendDislikeAlbumRequest(albumId, position)
        } else {
            handleSendLikeAlbumRequest(albumId, position)
        }
    }

    fun incrementAlbumNumberOfLikesByOne(position: Int) {
        // For example, likes of 4 become 5 and isLiked becomes true. The !! throws if the album at
        // that position is null.
        galleryAlbumList.value?.get(position)?.likes = galleryAlbumList.value?.get(position)?.let { album -> album.likes + 1 }!!
        galleryAlbumList.value?.get(position)?.isLiked = true
        galleryAlbumPosition.value = position
    }

    fun decrementAlbumNumberOfLikesByOne(position: Int) {
        galleryAlbumList.value?.get(position)?.likes = galleryAlbumList.value?.get(position)?.let { album -> album.likes - 1 }!!
        galleryAlbumList.value?.get(position)?.isLiked = false
        galleryAlbumPosition.value = position
    }

    private fun loadGalleryAlbumsNextPage() {
        // A null flag means the end is not yet known, so the next page is still requested.
        if (isDisplayedAllGalleryAlbums.value != null && isDisplayedAllGalleryAlbums.value!!) {
            return
        }
        sendGalleryRequest()
    }

    private fun sendGalleryRequest() {
        isFinishedGalleryAlbumsRequest = false
        // Only later pages show the endless-loading bar; page one does not.
        if (pageNumber != FIRST_PAGE_NUMBER) {
            galleryProgressBarEndlessLoading.value = true
        }

        networkService.getAlbums(pageNumber, albumListLimit)?.enqueue(object : BaseNetworkCallback<AlbumsResponse>(getApplication(), this) {
            override fun onSuccessful(body: Response<AlbumsResponse>) {

                successDataLoaded.value = true
                // Sends the read request for the Gallery tab through a new BaseViewModel instance,
                // not through this one.
                BaseViewModel(getApplication()).sendNotificationReadTopTabRequest("Gallery")
                // Throws if the response body or its album list is null.
                val receivedAlbums = (body.body()?.galleryAlbumList as ArrayList<GalleryAlbum>?)!!
                if (pageNumber != FIRST_PAGE_NUMBER) {
                    handleAddAlbumListNotFirstPage(receivedAlbums)
                } else {
                    handleAddAlbumListFirstPage(receivedAlbums)
                }

                // The page number advances only on success, so a failed page is requested again on
                // the next call.
                pageNumber++
                galleryProgressBarEndlessLoading.value = false
                isFinishedGalleryAlbumsRequest = true
            }

            override fun onErrorMessage(code: Int, message: String) {
                if (code == 404) {
                    showMessage.value = getApplication<Application>().getString(R.string.album_not_available_anymore)
                } else {
                    showMessage.value = message
                    // A non-404 error empties the list, while a 404 leaves the current list
                    // unchanged.
                    galleryAlbumList.value = ArrayList()

                }

                galleryProgressBarEndlessLoading.value = false
                isFinishedGalleryAlbumsRequest = true

            }

            override fun onNetworkError() {
                super.onNetworkError()
                galleryProgressBarEndlessLoading.value = false
                isFinishedGalleryAlbumsRequest = true
                galleryAlbumList.value = ArrayList()
            }

            // Only clears the loading state; the list is left as it was.
            override fun onStudentDeactivated() {
                galleryProgressBarEndlessLoading.value = false
                isFinishedGalleryAlbumsRequest = true
            }
        })
    }

    private fun handleAddAlbumListFirstPage(galleryAlbumList: ArrayList<GalleryAlbum>) {
        this.galleryAlbumList.value = galleryAlbumList
        // An empty first page marks every album as loaded, so no further page is requested.
        if (galleryAlbumList.isEmpty()) {
            isDisplayedAllGalleryAlbums.value = true
        }
    }

    private fun handleAddAlbumListNotFirstPage(galleryAlbumList: ArrayList<GalleryAlbum>?) {
        // A null or empty later page marks the end of the albums.
        if (galleryAlbumList?.isEmpty() == false) {
            addGalleryListAndSetGalleryAlbumListLiveData(galleryAlbumList)
        } else {
            isDisplayedAllGalleryAlbums.value = true
        }
    }

    private fun addGalleryListAndSetGalleryAlbumListLiveData(galleryAlbumList: ArrayList<GalleryAlbum>?) {
        // Adds into the existing list object without reassigning the LiveData value, so this call
        // alone does not notify observers. If the list is still null, nothing is added.
        this.galleryAlbumList.value?.addAll(galleryAlbumList!!)
    }

    private fun loadGalleryAlbums() {
        // A forced reload resets paging and the end flag before requesting page one, and that
        // first page then replaces the whole list.
        pageNumber = FIRST_PAGE_NUMBER
        isDisplayedAllGalleryAlbums.value = false
        galleryProgressBarEndlessLoading.value = false
        sendGalleryRequest()
    }

    fun loadGallery(forceUpdate: Boolean) {
        if (NetworkUtils.isNetworkAvilable(getApplication())) {
            // Calls made while offline or while a request is in flight do nothing.
            if (!isFinishedGalleryAlbumsRequest) {
                return
            }
            if (forceUpdate) {
                loadGalleryAlbums()
            } else {
                loadGalleryAlbumsNextPage()
            }
        }
    }

    companion object {
        const val DEFAULT_INVALID_ALBUM_POSITION = -1
        private const val FIRST_PAGE_NUMBER = 1
        /**
         * Number of albums per page, passed as the limit of each getAlbums call.
         */
        const val ALBUM_PAGE_COUNT = 3
    }
}
