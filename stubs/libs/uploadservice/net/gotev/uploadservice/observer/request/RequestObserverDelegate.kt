// Stand-in for net.gotev:uploadservice 4.x (observer.request.RequestObserverDelegate), which Maven
// Central does not serve; only the members the app calls.
package net.gotev.uploadservice.observer.request

import android.content.Context
import net.gotev.uploadservice.UploadThrowable
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse

/**
 * Receives the events of every upload on the main thread: progress, then success or error, then
 * completed.
 */
interface RequestObserverDelegate {
    fun onProgress(context: Context, uploadInfo: UploadInfo)
    fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse)
    fun onError(context: Context, uploadInfo: UploadInfo, exception: UploadThrowable)
    fun onCompleted(context: Context, uploadInfo: UploadInfo)

    /**
     * For observers bound to a lifecycle that was not observing when an upload ended; a
     * GlobalRequestObserver always observes, so it is not called for it.
     */
    fun onCompletedWhileNotObserving()
}
