/*
 * Shared by both answer workers, this turns a submit-answer HTTP response into a WorkManager
 * result. A 2xx succeeds and other failures retry. A 404 has its error body read to tell a deleted
 * assessment apart from other missing objects.
 */
package quateza.app.schoolapp.workers

import androidx.work.Data
import androidx.work.ListenableWorker.Result

import okhttp3.ResponseBody

import org.json.JSONObject

import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.quiz.SubmitAnswerResponse

import retrofit2.Response

 interface SubmitAnswerWorker {
    fun getWorkerResultFromResponse(submitAnswerResponse: Response<SubmitAnswerResponse>?): Result {
        // Only a 404 reaches the body check. Any other unsuccessful status, such as 500, is
        // retried.
        return if (submitAnswerResponse?.isSuccessful.orFalse()) Result.success()
        else if (submitAnswerResponse?.code() == 404)
            getResultFromErrorBody(submitAnswerResponse.errorBody())
        else Result.retry()
    }

    // A deleted assessment fails the work with "is_deleted" set; anything else counts as done.
    private fun getResultFromErrorBody(errorBody: ResponseBody?): Result {
        return if (errorBody == null) Result.success()
        else {
            // string() consumes the body once. JSONObject or get throws JSONException when the
            // body is not JSON or lacks "deleted_object".
            val json = JSONObject(errorBody.string())
            if (json.get(DELETED_OBJECT).toString() == ASSESSMENT) {
                val data = Data.Builder().putBoolean("is_deleted", true).build()
                Result.failure(data)
            } else
                Result.success()
        }

    }

    companion object {
        private const val DELETED_OBJECT = "deleted_object"
        private const val ASSESSMENT = "assessment"
    }
}
