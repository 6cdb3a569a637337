/*
 * Uploads one answer to a quiz question in the background, following the assignment worker but
 * also sending the device token. Inputs are read from input data at construction and converted to
 * text parts and an optional file part. They are then submitted in doWork with the stored access
 * token, uid and client. SubmitAnswerWorker turns the response into success, retry or a failure
 * carrying "is_deleted".
 */
package quateza.app.schoolapp.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.ui.examDetails.viewModel.UploadAttachment
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.SharedPreferencesManager

class SubmitQuizAnswerWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) :
    CoroutineWorker(appContext, workerParams), UploadAttachment, SubmitAnswerWorker {

    private val sharedPreferences = SharedPreferencesManager.getInstance().apply {
        initialize(applicationContext)
    }
    private val quizId: Int = inputData.getInt("quiz_id", 0)
    private val questionId: Int = inputData.getInt("question_id", 0)
    private val freeTextAnswer: String? = inputData.getString("free_text_answer")
    private val choiceIds = inputData.getLongArray("choice_ids")
    private val ignoreAttachment: Boolean = inputData.getBoolean("ignore_attachment", false)
    /**
     * A null device token is sent as an empty text part rather than being left out.
     */
    private val deviceToken = Constants.deviceToken(applicationContext).orEmpty()
        .toRequestBody("text/plain".toMediaTypeOrNull())
    private val attachment: MultipartBody.Part? = if (ignoreAttachment) null
    else buildFilePart(
        appContext,
        inputData.getString("free_text_file_name"),
        inputData.getString("free_text_file_uri")
    )
    private val questionIdRequestBody: RequestBody = questionId.toString()
        .toRequestBody("text/plain".toMediaTypeOrNull())
    /**
     * Construction throws NullPointerException if "free_text_answer" was not put in the input
     * data.
     */
    private val freeTextAnswerRequestBody: RequestBody = freeTextAnswer!!
        .toRequestBody("text/plain".toMediaTypeOrNull())

    override suspend fun doWork(): Result {
        // If either id keeps its default of 0, the worker throws instead of submitting.
        if (quizId == 0 || questionId == 0)
            throw RuntimeException("Quiz id is $quizId and question id is $questionId")
        return try {
            val studentEndPoints = RetrofitClient.getStudentEndPoints(appContext)
            val response = studentEndPoints.submitQuizAnswer(
                accessToken = sharedPreferences.accessToken,
                uid = sharedPreferences.uid,
                client = sharedPreferences.client,
                quizId = quizId,
                deviceToken = deviceToken,
                freeTextFile = attachment,
                questionId = questionIdRequestBody,
                freeTextAnswer = freeTextAnswerRequestBody,
                choiceIds = choiceIds,
                ignoreAttachment = ignoreAttachment,
                withAttachment = !ignoreAttachment,
                parentStudentId = if (sharedPreferences.user!!.isStudent) null else sharedPreferences.user!!.childSelected?.id.toString()
            )
            // A 2xx succeeds, a 404 naming a deleted assessment fails with "is_deleted", and other
            // statuses retry.
            getWorkerResultFromResponse(response)
        } catch (e: IOException) {
            // Only IO failures retry here. Any other exception escapes doWork.
            Result.retry()
        }
    }

}
