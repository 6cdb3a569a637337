/*
 * Sends the chosen language to the server and, when the update succeeds, replaces the stored user
 * with the one returned while keeping the subject, classroom and child selections made on this
 * device, then switches the app locale. Implementers supply onRequestSuccessful and
 * onRequestFailed; error responses and network failures both end in onRequestFailed. If
 * updatePreferences returns null, no request is sent and neither callback fires. The application
 * passed in must be a SchoolApplication, since it is cast to one after success.
 */
package quateza.app.schoolapp.network

import android.app.Application
import quateza.app.schoolapp.SchoolApplication
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.network.deserializer.UserResponse
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Response

interface UpdateLanguageAPI {

    fun updateDefaultLanguage(
        enabledLanguage: String,
        application: Application, baseViewModelContract: BaseViewModelContract? = null
    ) {
        val sharedPreferencesManager = SharedPreferencesManager.getInstance()
        NetworkService.getInstance(application).updatePreferences(enabledLanguage)?.apply {
            enqueue(object : BaseNetworkCallback<UserResponse>(
                context = application,
                baseViewModelContract = baseViewModelContract
            ) {
                override fun onErrorMessage(code: Int, message: String) {
                    onRequestFailed()
                }

                override fun onSuccessful(body: Response<UserResponse>) {
                    // Carry the current subject, classroom and child selection over to the refreshed user
                    val selectedSubjectID: Long? = sharedPreferencesManager.user?.classroomSubjects?.firstOrNull { it.isSelected }?.subject?.id
                    // Both ids come from the same first selected entry, so if none is selected
                    // both are null.
                    val selectedClassId: Int? = sharedPreferencesManager.user?.classroomSubjects?.firstOrNull { it.isSelected }?.classroom?.id

                    val childList = sharedPreferencesManager.user?.childList

                    body.body()?.user?.classroomSubjects?.let { subjects ->
                        for (classroomSubject in subjects) {
                            // For example, if subject 5 in classroom 2 was selected, only the
                            // refreshed entry with subject 5 and classroom 2 is marked. If nothing
                            // was selected, only entries whose subject id and classroom id are
                            // both null match.
                            classroomSubject.isSelected = (classroomSubject.subject?.id == selectedSubjectID) &&
                                    (classroomSubject.classroom?.id == selectedClassId)
                        }
                    }

                    body.body()?.user?.childList?.let { children ->
                        for (child in children) {
                            // A child found by id in the old list keeps its old selection state;
                            // children not in the old list keep the value sent by the server.
                            childList?.firstOrNull { it.id == child.id }?.let { child.isSelected = it.isSelected }
                        }
                    }

                    // The stored user is replaced before onRequestSuccessful runs, so the callback
                    // already sees the refreshed user; a response without a body stores null.
                    sharedPreferencesManager.user = body.body()?.user
                    onRequestSuccessful()
                    (application as SchoolApplication).changeLocaleConfiguration(enabledLanguage)
                }

                override fun onNetworkError() {
                    onRequestFailed()
                }
            })
        }

    }

    fun onRequestSuccessful()
    fun onRequestFailed()
}
