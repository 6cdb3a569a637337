/*
 * Reloads one homework from the server by its id and reports the outcome through
 * notifyHomeworkReloaded. An empty string means success and any other text is an error message to
 * show. On success, onHomeworkSuccessfullyReloaded gets the fresh Homework before the event fires,
 * so observers see the updated data. Implementers supply both the event and that callback.
 */
package quateza.app.schoolapp.ui.homeworkDetails.viewModel

import android.content.Context
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.homework.HomeworkDetailsResponse
import quateza.app.schoolapp.network.models.Homework
import retrofit2.Response

interface GetHomeworkBySubjectDetailsViewModel {
    val notifyHomeworkReloaded: SingleLiveEvent<String>
    fun getHomeworkBySubjectDetails(homework: Homework, context: Context) {
        // The id is converted to Int for the request, and if the service returns no call, nothing
        // is sent and no event fires.
        NetworkService.getInstance(context).getHomeworkBySubjectById(homework.id.toInt())?.enqueue(
            object : BaseNetworkCallback<HomeworkDetailsResponse>(context) {
                override fun onSuccessful(response: Response<HomeworkDetailsResponse>) {
                    // This runs before the event is set, so the new homework is already stored
                    // when observers react.
                    onHomeworkSuccessfullyReloaded(response.body()!!.homework)
                    notifyHomeworkReloaded.value = ""
                }

                override fun onErrorMessage(code: Int, message: String) {
                    notifyHomeworkReloaded.value = message
                }

                override fun onNetworkError() {
                    notifyHomeworkReloaded.value = context.getString(R.string.network_error)
                }
            }
        )
    }

    fun onHomeworkSuccessfullyReloaded(reloadedHomework: Homework)
}
