/*
 * Sorts every Retrofit result for a request into success, unauthorized, error without a body,
 * parsed JSON error, network failure or other failure, and routes each to subclass hooks and to an
 * optional BaseViewModelContract. onResponse and onFailure do the dispatching, and parseErrors
 * reads the server's "errors" array and "deactivated" flag. isStudentDeactivated combines that
 * flag with the stored user and the status code. Pull-to-refresh is enabled only after a success
 * or an IOException, and it is dismissed after every outcome.
 */
package quateza.app.schoolapp.base

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import org.json.JSONException
import org.json.JSONObject
import quateza.app.schoolapp.R
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Built with only a context, the contract stays null, so every contract call below is skipped.
 */
abstract class BaseNetworkCallback<T>(private val context: Context) : Callback<T> {
    private var baseViewModelContract: BaseViewModelContract? = null

    constructor(context: Context, baseViewModelContract: BaseViewModelContract?) : this(context) {
        this.baseViewModelContract = baseViewModelContract
    }

    /**
     * The 401 check comes before the body check, so an unauthorized response is never parsed, even
     * when it has an error body.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccessful(response)
            baseViewModelContract?.enablePullToRefresh()
        } else if (response.code() == HTTP_UNAUTHORIZED) {
            handleUnAuthorized(response)
        } else if (response.errorBody() == null) {
            onErrorMessage(
                code = response.code(),
                message = context.resources.getString(R.string.something_went_wrong)
            )
        } else parseErrors(response)

        // Runs after every branch, including the success branch, which enables pull-to-refresh
        // just before this.
        baseViewModelContract?.dismissPullToRefresh()
    }

    private fun parseErrors(response: Response<T>) {
        try {
            // The error body can be read as a string only once; an IOException while reading it is
            // rethrown unchecked instead of being reported through onErrorMessage.
            val errorJson = JSONObject(response.errorBody()!!.string())
            val errorsArray = errorJson.getJSONArray("errors")

            val errors: MutableList<String> = ArrayList()
            for (index in 0 until errorsArray.length()) {
                val error = errorsArray.get(index) as String
                errors.add(error)
            }

            // A missing "deactivated" key defaults to false, so the user is treated as active
            // unless the server reports otherwise.
            val isStudentActive = !errorJson.optBoolean("deactivated", false)
            // For example, a 403 with "deactivated": true for a stored parent user takes this
            // branch, while the same body with a 400 status falls through to onErrorMessage.
            if (isStudentDeactivated(isStudentActive, response.code())) {
                onStudentDeactivated()
                // The contract is non-null here because isStudentDeactivated returns false when it
                // is null.
                baseViewModelContract!!.handleForbiddenAccess()
            } else {
                // An errors array ["a", "b"] becomes the message "a, b", and an empty array gives
                // an empty message.
                onErrorMessage(response.code(), java.lang.String.join(", ", errors))
                onErrorObjectReceived(errorJson)
            }
        } catch (e: IOException) {
            throw RuntimeException(e)
        } catch (e: JSONException) {
            // Reached when the body is not JSON or has no "errors" array.
            onErrorMessage(response.code(), context.resources.getString(R.string.something_went_wrong))
        }
    }

    private fun handleUnAuthorized(response: Response<T>) {
        baseViewModelContract?.handleUnAuthorizedAccess(response.message())
    }

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        if (throwable is IOException) {
            onNetworkError()
            baseViewModelContract?.enablePullToRefresh()
        } else {
            // Only IOException counts as a network error; any other failure is reported as a
            // generic error with no HTTP status code.
            onErrorMessage(0, context.resources.getString(R.string.something_went_wrong))
        }

        baseViewModelContract?.dismissPullToRefresh()
    }

    abstract fun onSuccessful(body: Response<T>)
    abstract fun onErrorMessage(code: Int, message: String)

    open fun onNetworkError() {}
    @Throws(JSONException::class)
    open fun onErrorObjectReceived(json: JSONObject) {}

    open fun onStudentDeactivated() {}

    /**
     * All four conditions must hold: the server flagged deactivation, a user is stored, that user
     * is a parent and the status is 403.
     */
    private fun isStudentDeactivated(isStudentActive: Boolean, responseCode: Int): Boolean {
        val user = SharedPreferencesManager.getInstance().user
        return !isStudentActive && user != null && user.isParent && responseCode == HTTP_FORBIDDEN && baseViewModelContract != null
    }

}
