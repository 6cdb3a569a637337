/*
 * Handles a tap to see who has viewed a file. It raises the view model's loading flag and asks the
 * network service for that file id's viewers. The result comes back through live values on the
 * view model. Each of the three callback overrides first lowers the loading flag, then publishes
 * either the viewer list to navigate with or a message to show.
 */
package quateza.app.schoolapp.ui.filesScreen.viewModel

import android.app.Application

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.network.deserializer.FileViewersResponse

import retrofit2.Response

internal class CheckViewersClickedHandler(private val viewModel: FilesViewModel) : (Int) -> Unit {
    override fun invoke(id: Int) {
        viewModel.loadingDialogLiveEvent.value = true
        viewModel.networkService.getFileViewers(id)?.enqueue(object : BaseNetworkCallback<FileViewersResponse>
            (
            viewModel.getApplication(),
            viewModel
        ) {
                override fun onSuccessful(body: Response<FileViewersResponse>) {
                    viewModel.loadingDialogLiveEvent.value = false
                    // If the response has no body, null is published here instead of the step
                    // being skipped.
                    viewModel.navigateToCheckViewersScreen.value = body.body()?.fileViewers
                }

                override fun onErrorMessage(code: Int, message: String) {
                    viewModel.loadingDialogLiveEvent.value = false
                    viewModel.showMessage.value = message
                }

                override fun onNetworkError() {
                    viewModel.loadingDialogLiveEvent.value = false
                    viewModel.showMessage.value = viewModel
                        .getApplication<Application>()
                        .resources
                        .getString(R.string.network_error)
                }
            })
    }
}
