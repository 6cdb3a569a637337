/*
 * Listens for local upload broadcasts, passes them to the view model, and turns the view model's
 * events into a determinate progress dialog. The receiver is registered in onCreate and
 * unregistered in onDestroy. Its action is chosen by whether the view model's user is a teacher.
 * Each broadcast carries "delegate_type" and "upload_info". Uploads the view model does not track
 * are dropped, and the rest are dispatched as progress, error or success. setupObservers is open
 * and is not called from this class.
 */
package quateza.app.schoolapp.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import net.gotev.uploadservice.data.UploadInfo
import quateza.app.schoolapp.R
import quateza.app.schoolapp.service.GlobalUploadObserver.RequestDelegateType
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DialogUtils

abstract class BaseUploadActivity : BaseActivity() {

    abstract val viewModel: BaseUploadViewModel?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The filter action is read from viewModel here, so the subclass's viewModel must already
        // be available when super.onCreate runs; if it is null, the student action is used.
        registerUploadBroadcastReceiver()
    }

    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            val uploadAction = intent.getStringExtra("delegate_type")
            val info = intent.getParcelableExtra<UploadInfo>("upload_info")

            // The tracking check runs before the null check, so an upload whose id is not tracked
            // is dropped even when its extras are present.
            if (viewModel?.skipProgressTracking(info) == true) {
                return
            }

            if (uploadAction == null || info == null) return
            handleUploadBroadcastReceiver(uploadAction, intent, info)
        }
    }

    private fun handleUploadBroadcastReceiver(
        uploadAction: String,
        intent: Intent?,
        info: UploadInfo,
    ) {
        // The delegate type is compared with the enum constant names, and any other value is
        // ignored.
        if (uploadAction == RequestDelegateType.PROGRESS.name) {
            viewModel?.onUpdatingUploadProgress(info)
        } else if (uploadAction == RequestDelegateType.ERROR.name) {
            val messageError = intent?.getStringExtra("error_message")
            // A missing error_message extra falls back to the generic error string.
            viewModel?.onUploadingError(messageError ?: getString(R.string.something_went_wrong), info)
        } else if (uploadAction == RequestDelegateType.SUCCESS.name) {
            onUploadSuccess(info, intent)
        }
    }

    protected open fun setupObservers() {
        viewModel?.showProgressDialog?.observe(this) {
            // A new dialog replaces the progressDialog reference on each showProgressDialog event.
            progressDialog = DialogUtils.showDeterminateProgressDialog(this, getString(R.string.uploading_attachment))
        }

        viewModel?.uploadingPercentageProgressDialog?.observe(this) { uploadingPercentage ->
            updateUploadingProgressDialog(uploadingPercentage)
        }

        viewModel?.successEvent?.observe(this) {
            onSuccessEvent()
        }
    }

    /**
     * The dialog is reused across updates: it is created if absent, reshown if hidden, and then
     * set, so an event of 40 moves the bar to 40.
     */
    private fun updateUploadingProgressDialog(uploadingPercentage: Int) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.showDeterminateProgressDialog(this, getString(R.string.uploading_attachment))
        } else if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }

        progressDialog?.progress = uploadingPercentage
    }

    /**
     * Subclasses that override this should call super so the dialog is dismissed.
     */
    open fun onSuccessEvent() {
        dismissProgressDialog()
        //override in child
    }

    /**
     * Runs when upload success
     * Child can override to implement specific dynamic functionality
     */
    open fun onUploadSuccess(uploadInfo: UploadInfo, intent: Intent?) {
        // Passes the upload to the view model, which stops tracking its id and fires successEvent.
        viewModel?.onUploadingSuccess(uploadInfo)
    }

    private fun registerUploadBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, IntentFilter(getUploadIntentFilterAction()))
    }

    private fun getUploadIntentFilterAction(): String {
        return if (viewModel?.user?.isTeacher == true) {
            Constants.getTeacherUploadingBroadcastAction(application.packageName)
        } else {
            Constants.getStudentUploadingBroadcastAction(application.packageName)
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches an activity being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver)
        super.onDestroy()
    }
}
