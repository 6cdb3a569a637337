package quateza.app.schoolapp.network

import android.content.Context
import quateza.app.schoolapp.network.deserializer.ChildResponse
import quateza.app.schoolapp.network.deserializer.ClassesResponse
import quateza.app.schoolapp.network.deserializer.settings.StudentSettingsResponse
import quateza.app.schoolapp.utils.Constants
import retrofit2.Call

/**
 * Each call reads accessToken, uid and client when it is built. A session must be stored before
 * any call is created.
 */
interface SettingsNetworkService : NetworkServiceUtils {
    /**
     * Retrieves the settings and children associated with a parent.
     *
     * This function sends a request to the server to fetch the settings for the given parent
     * and their associated children. The response is mapped to a `ChildResponse` model.
     *
     * @return A `Call` object that represents the asynchronous request to the server, which
     *         returns a `ChildResponse` containing the parent settings and children details.
     */
    fun getParentSettingsAndChildren(): Call<ChildResponse> =
        parentEndPoints!!.getParentSettingsAndChildren(accessToken, uid, client)

    /**
     * Adds a student child to the parent's account.
     *
     * @param schoolCode The school code provided by the user for adding the student.
     * @param context Used to obtain the device token.
     * @return A [Call] object containing a [ChildResponse] for the add-child request.
     */
    fun addChild(schoolCode: String, context: Context): Call<ChildResponse> =
        parentEndPoints!!.addChild(
            accessToken = accessToken,
            uid = uid,
            client = client,
            schoolCode = schoolCode,
            fcmToken = sharedPreferencesManager.fcmToken,
            deviceToken = Constants.deviceToken(context),
            isAndroidDevice = 1
        )

    /**
     * Retrieves the student's settings, including class information, from the network.
     * This function sends a request to the backend to get the student's settings data.
     *
     * @return A [Call] object containing a [StudentSettingsResponse], which contains
     * the result of the network request including success or failure responses.
     */
    fun getStudentSettings(): Call<StudentSettingsResponse> = studentEndPoints!!.getSettings(
        accessToken, uid, client
    )

    /**
     * Retrieves the teacher's class settings from the network.
     *
     * This function sends a request to the backend to get the teacher's settings and associated classes.
     *
     * @return A [Call] object containing a [ClassesResponse], which holds the result of the network request.
     */
    fun getTeacherSettingsAndClasses(): Call<ClassesResponse> =
        teacherEndPoints!!.getTeacherSettingsAndClasses(accessToken, uid, client)
}
