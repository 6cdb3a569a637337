/*
 * Holds the upload events an upload activity observes and decides which upload broadcasts concern
 * it by checking messagesUploadingIdList. An error or a success removes the upload's id from that
 * list, so later broadcasts for that id are skipped.
 */
package quateza.app.schoolapp.base

import android.app.Application
import net.gotev.uploadservice.data.UploadInfo
import quateza.app.schoolapp.R
import quateza.app.schoolapp.common.SingleLiveEvent

abstract class BaseUploadViewModel(application: Application): BaseViewModel(application) {

    val showProgressDialog = SingleLiveEvent<Boolean>()
    val uploadingPercentageProgressDialog = SingleLiveEvent<Int>()
    val successEvent = SingleLiveEvent<Boolean>()

    abstract val showMessageLiveEvent: SingleLiveEvent<String>

    /**
     * Returns true if upload id which is passed is not the upload id found in the ids lists
     */
    fun skipProgressTracking(uploadInfo: UploadInfo?): Boolean {
        // A null uploadInfo looks up a null id.
        return !messagesUploadingIdList.contains(uploadInfo?.uploadId)
    }

    fun onUpdatingUploadProgress(uploadInfo: UploadInfo) {
        uploadingPercentageProgressDialog.value = uploadInfo.progressPercent
    }

    open fun onUploadingError(errorMessage: String, uploadInfo: UploadInfo) {
        messagesUploadingIdList.remove(uploadInfo.uploadId)
        // A blank message, such as an empty or whitespace-only one, is replaced by the
        // failed-upload string.
        showMessageLiveEvent.value = errorMessage.ifBlank { getApplication<Application>().applicationContext.getString(R.string.failed_upload) }
    }

    open fun onUploadingSuccess(uploadInfo: UploadInfo) {
        messagesUploadingIdList.remove(uploadInfo.uploadId)
        successEvent.value = true
    }

}
