/*
 * Backs the settings screen: it exposes the stored user, starts a language update through
 * UpdateLanguageAPI with itself as the callback, and decides how logout proceeds. Logout is sent
 * at once unless a tracked download has not finished successfully. In that case a warning event
 * fires, and the dialog's confirm handler sends logout instead. A successful language update emits
 * an event; a failed one hides the loading dialog and posts a network error message.
 */
package quateza.app.schoolapp.ui.settings.viewModel

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.UpdateLanguageAPI
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

class SettingsViewModel(application: Application): BaseViewModel(application), UpdateLanguageAPI {

    var userResponse: MutableLiveData<User> = MutableLiveData()
    var changeLanguageResponse: SingleLiveEvent<Void> = SingleLiveEvent()
    var downloadingFilesWarningDialog: SingleLiveEvent<Void> = SingleLiveEvent()

    fun loadUser() {
        userResponse.value = sharedPreferencesManager.user
    }

    fun changeLanguageTo(language: String){
        loadingDialogLiveEvent.value = true
        // Passes this view model as the listener, so the outcome arrives in onRequestSuccessful or
        // onRequestFailed below.
        updateDefaultLanguage(language, getApplication(), this)
    }


    fun onLogoutButtonClicked() {
        if (isUserDownloadingFiles().not()) {
            sendLogoutRequest()
        } else {
            displayDownloadingFilesWarningLogoutDialog()
        }
    }

    /**
     * Checks every download id stored in the shared-preferences map. Any status other than
     * STATUS_SUCCESSFUL, such as pending, running, paused or failed, counts as still downloading.
     * An empty map, or no download service, gives false.
     */
    private fun isUserDownloadingFiles(): Boolean {
        getApplication<Application>().getSystemService(Context.DOWNLOAD_SERVICE)?.let {
            val downloadManagerItemsHashMap = sharedPreferencesManager.hashMap
            for ((_, downloadItemId) in downloadManagerItemsHashMap) {
                val fileDownloadStatus = FileUtils.getFileDownloadStatus(it as DownloadManager, downloadItemId)
                if (fileDownloadStatus != DownloadManager.STATUS_SUCCESSFUL) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The version text is fixed in code. When the stored language is "ar", its digits are
     * converted through LocalizationUtils, and other languages get it unchanged.
     */
    fun getVersionName() =
        if (SharedPreferencesManager.getInstance().language == "ar")
            LocalizationUtils.convertNumbersToArabic("1.4.3")
        else
            "1.4.3"

    private fun displayDownloadingFilesWarningLogoutDialog() {
       downloadingFilesWarningDialog.call()
    }

    /**
     * Called after the user confirms the downloading-files warning, so logout is sent even with
     * unfinished downloads.
     */
    fun onLogoutButtonDialogClicked(){
        sendLogoutRequest()
    }

    override fun onRequestSuccessful() {
        changeLanguageResponse.call()
    }

    override fun onRequestFailed() {
        loadingDialogLiveEvent.value = false
        showMessage.value = getApplication<Application>().getString(R.string.network_error)
    }

}
