/*
 * Shared error handling for upload services: it turns a failed Retrofit response into one readable
 * message and passes it to onError with the file ID. Any response without a usable JSON body ends
 * in the generic something-went-wrong text.
 */
package quateza.app.schoolapp.service

import android.app.IntentService
import android.content.Context

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import quateza.app.schoolapp.R
import quateza.app.schoolapp.utils.Constants

import retrofit2.Response

interface ParseErrors {
    fun onError(error: String, fileId: Int)
    /**
     * Only works when the implementing class is an IntentService; any other implementer throws
     * ClassCastException the first time a message string is looked up.
     */
    private val context: Context get() = (this as IntentService).applicationContext

    fun parseErrorResponse(response: Response<*>?, fileId: Int) {
        try {
            // A null response, a missing error body or an internal server error skips parsing.
            if (response == null || response.errorBody() == null || response.code() == Constants.INTERNAL_SERVER_ERROR) {
                onError(context.getString(R.string.something_went_wrong), fileId)
                return
            }
            val jsonObj = JSONObject(response.errorBody()!!.string())
            // Example: an errors value of ["File too large"] becomes "File too large" with its
            // quotes still on once the brackets are removed.
            val error = jsonObj.getString("errors")
                .replace("[", "")
                .replace("]", "")
            // Drop the first and last character (the surrounding quotes)
            onError(if (error.length >= 2) error.substring(1, error.length - 1) else context.getString(R.string.something_went_wrong), fileId)
        } catch (e: JSONException) {
            // Malformed JSON or a missing errors key, and failing to read the body, all fall back
            // to the generic message.
            onError(context.getString(R.string.something_went_wrong), fileId)
        } catch (e: IOException) {
            onError(context.getString(R.string.something_went_wrong), fileId)
        }
    }
}
