/*
 * Sends one exam answer, or the request that finishes the exam, to the student endpoints. It picks
 * the assignment or the quiz endpoint from viewModel.isExamAssignmentType and reports results
 * through the view model's LiveData fields. The interface reaches its context and state by casting
 * itself to BaseViewModel and OpenedExamDetailsViewModel, so any other implementor throws
 * ClassCastException on first access. submitFinalExamQuestion gathers choice ids or free text, may
 * attach a file, and on success marks the question synced and publishes progress. The error paths
 * log non-fatal exceptions built from the "errors" field of the JSON error body.
 */
package quateza.app.schoolapp.ui.examDetails.viewModel

import android.app.Application
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.deserializer.quiz.FinishQuizResponse
import quateza.app.schoolapp.network.deserializer.quiz.SubmitAnswerResponse
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.CrashlyticsUtils
import quateza.app.schoolapp.utils.DecimalFormatUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import retrofit2.Response

interface OpenedExamDetailsNetworkHandler {

    // This interface is only implemented by OpenedExamDetailsViewModel
    private val applicationContext: Application
        get() = (this as BaseViewModel).getApplication<Application>()

    /**
     * The cast runs again on every access, so every member below reads the live view model state
     * rather than a snapshot.
     */
    private val viewModel: OpenedExamDetailsViewModel
        get() = this as OpenedExamDetailsViewModel

    /**
     * Returns true only after the server accepts the answer. It returns false after an
     * unsuccessful response or an IOException. Other exceptions, such as a ClassCastException from
     * the casts or the file part builder, propagate to the caller.
     */
    suspend fun submitFinalExamQuestion(
            quizQuestion: QuizQuestion, totalQuestions: Int, questionNumber: Int): Boolean {
        // The MIME type is resolved from the content resolver before the request, so the question
        // carries the file type before the file part is built.
        val fileUri = viewModel.fileUri
        if (fileUri != null) viewModel.setFileType(quizQuestion,
                applicationContext.contentResolver.getType(fileUri))

        val questionChoicesId: ArrayList<Long> = ArrayList()
        val questionId = quizQuestion.id
        var submittedAnswer = ""
        var response: Response<SubmitAnswerResponse>?

        when (quizQuestion) {
            is QuizMCQQuestion -> {
                quizQuestion.questionChoiceList
                        .asSequence()
                        .filter { it.isSelected }
                        .forEach { questionChoicesId.add(it.id.toLong()) }
            }
            is QuizFreeTextQuestion -> submittedAnswer = quizQuestion.userAnswer ?: ""
        }

        // Since && binds tighter than ||, this is true for every MCQ question and for a free-text
        // question whose file is already synced. True sends a null file part; false uploads
        // viewModel.fileUri.
        val requestBodyQuestionType = quizQuestion is QuizMCQQuestion ||
                quizQuestion is QuizFreeTextQuestion &&
                quizQuestion.isFileSynced
        try {
            val dataSynced = quizQuestion.dataSynced

            // The assignment call below sends no device token; the quiz call passes it as a
            // text/plain part, or an empty one when none exists.
            if (viewModel.isExamAssignmentType.orFalse()) {
                // Credentials come from SharedPreferencesManager here, while
                // sendFinishingExamRequest takes them from viewModel.networkService. The last
                // argument is null for a student account; otherwise it is the selected child's id
                // as text.
                response = RetrofitClient.getStudentEndPoints(applicationContext).submitAssignmentAnswer(
                        SharedPreferencesManager.getInstance().accessToken,
                        SharedPreferencesManager.getInstance().uid,
                        SharedPreferencesManager.getInstance().client,
                        viewModel.currentExam.id,
                        if (requestBodyQuestionType) null else
                            viewModel.buildFilePart(applicationContext, viewModel.fileName, viewModel.fileUri.toString()),
                        questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                        submittedAnswer.toRequestBody("text/plain".toMediaTypeOrNull()),
                        questionChoicesId.toLongArray(),
                        requestBodyQuestionType,
                        dataSynced,
                        if (viewModel.user?.isStudent.orFalse()) null else
                            viewModel.user?.childSelected?.id.toString())
            } else {
                response = RetrofitClient.getStudentEndPoints(applicationContext).submitQuizAnswer(
                        SharedPreferencesManager.getInstance().accessToken,
                        SharedPreferencesManager.getInstance().uid,
                        SharedPreferencesManager.getInstance().client,
                        viewModel.currentExam.id,
                        Constants.deviceToken(applicationContext).orEmpty()
                                .toRequestBody("text/plain".toMediaTypeOrNull()),
                        if (requestBodyQuestionType) null else
                            viewModel.buildFilePart(applicationContext, viewModel.fileName, viewModel.fileUri.toString()),
                        questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                        submittedAnswer.toRequestBody("text/plain".toMediaTypeOrNull()),
                        questionChoicesId.toLongArray(),
                        requestBodyQuestionType,
                        dataSynced,
                        if (viewModel.user?.isStudent.orFalse()) null else
                            viewModel.user?.childSelected?.id.toString())
            }

            // Only a non-null, unsuccessful response enters this branch.
            if (response?.isSuccessful?.not().orFalse()) {
                val resourceId: Int
                // A 404 is read as the exam having closed, and isAssessmentEnded records that for
                // the view model. Any other failure code clears the flag.
                if (response?.code() == 404) {
                    viewModel.isAssessmentEnded = true
                    resourceId = R.string.exam_ended
                } else {
                    viewModel.isAssessmentEnded = false
                    resourceId = R.string.something_went_wrong
                }
                viewModel.showMessage.value = applicationContext.getString(resourceId)
                // Logs the failure and hides the loading dialog, so the caller needs no cleanup of
                // its own when this returns false.
                parseSubmitQuestionErrorResponse(response)
                return false
            }

            // False here means a file part was sent, so the upload is now done and its progress
            // indicator is hidden. Any question type other than MCQ or free text also reaches this
            // cast.
            if (!requestBodyQuestionType) {
                (quizQuestion as QuizFreeTextQuestion).isFileSynced = true
                quizQuestion.uploadingInProgress = false
                viewModel.hideFileUploadingProgress.call()
            }
            quizQuestion.dataSynced = true
            // Progress is the share of questions submitted so far. Question 3 of 4 gives 3 * 100 /
            // 4 = 75.0 before formatting, and that string is parsed to an Int for the dialog.
            val percentage = DecimalFormatUtils.percentageFormat
                    .format(questionNumber.toFloat() * 100 / totalQuestions)
            viewModel.syncLoadingDialogLiveEvent.value = percentage.toInt()
            return true
        } catch (e: IOException) {
            viewModel.showMessage.value = applicationContext.getString(R.string.network_error)
            viewModel.loadingDialogLiveEvent.value = false
        }
        return false
    }

    /**
     * When the quiz has timed out, true is returned without any request. The !! on accessToken
     * throws outside the IOException catch.
     */
    suspend fun sendFinishingExamRequest(): Boolean {
        if (viewModel.quizTimeout) return true

        try {
            val finishingResponse: Response<FinishQuizResponse>?
            if (viewModel.isExamAssignmentType.orFalse()) {
                finishingResponse = RetrofitClient.getStudentEndPoints(applicationContext).finishAssignment(
                        viewModel.networkService.accessToken!!,
                        viewModel.networkService.uid,
                        viewModel.networkService.client,
                        viewModel.currentExam.id,
                        if (viewModel.user?.isStudent.orFalse()) null else
                            viewModel.user?.childSelected?.id.toString())
            } else {
                finishingResponse = RetrofitClient.getStudentEndPoints(applicationContext).finishQuiz(
                        viewModel.networkService.accessToken!!,
                        viewModel.networkService.uid,
                        viewModel.networkService.client,
                        viewModel.currentExam.id,
                        Constants.deviceToken(applicationContext),
                        if (viewModel.user?.isStudent.orFalse()) null else
                            viewModel.user?.childSelected?.id.toString())
            }

            // Failures are logged with the response code, exam id and server message, except
            // INTERNAL_SERVER_ERROR responses.
            if (finishingResponse != null && !finishingResponse.isSuccessful && finishingResponse.code() != Constants.INTERNAL_SERVER_ERROR) {
                CrashlyticsUtils.logNonFatalException(RuntimeException(getResponseErrorMessageData(finishingResponse)))
            }

            // A 403 response is treated like a successful finish
            if (finishingResponse?.isSuccessful.orFalse() || (finishingResponse != null
                            && finishingResponse.code() == 403)) {
                return true
            } else {
                // Any other outcome, including a null response, shows the generic error and
                // returns false.
                viewModel.showMessage.value = applicationContext.getString(R.string.something_went_wrong)
                return false
            }
        } catch (e: IOException) {
            viewModel.showMessage.value = applicationContext.getString(R.string.network_error)
            viewModel.loadingDialogLiveEvent.value = false
        }
        return false
    }

    /**
     * Logs every failure except INTERNAL_SERVER_ERROR; a null response is logged as well. The
     * loading dialog is hidden in every case.
     */
    private fun parseSubmitQuestionErrorResponse(submitQuestionResponse: Response<SubmitAnswerResponse>?) {
        if (submitQuestionResponse == null || submitQuestionResponse.code() != Constants.INTERNAL_SERVER_ERROR) {
            var responseErrorBody: String?
            responseErrorBody = submitQuestionResponse?.errorBody()?.string() ?: ""
            CrashlyticsUtils.logNonFatalException(RuntimeException(getResponseErrorMessage(responseErrorBody)))
        }
        viewModel.loadingDialogLiveEvent.value = false
    }

    /**
     * The "exam is quiz type" part prints the negated assignment flag, which becomes the text null
     * when the flag is null.
     */
    private fun getResponseErrorMessageData(finishingResponse: Response<FinishQuizResponse>?): String {
        val responseErrorBody = finishingResponse?.errorBody()?.string() ?: ""
        return "response code = " + finishingResponse?.code() +
                " currentExamId = " + viewModel.currentExam.id +
                " exam is quiz type = " + viewModel.isExamAssignmentType?.not() + " " +
                getResponseErrorMessage(responseErrorBody)
    }

    /**
     * getString on the JSON array returns its text, for example ["Exam closed"], before the
     * brackets are stripped. A missing "errors" key or a body that is not JSON throws a
     * JSONException, whose text is returned as the message.
     */
    private fun getResponseErrorMessage(responseErrorBody: String): String {
        try {
            val jsonObject = JSONObject(responseErrorBody)
            val apiMessagesArray = jsonObject.getString("errors")
            var appMessage = apiMessagesArray.replace("[", "")
            appMessage = appMessage.replace("]", "")
            // Strips the outer quotes left after removing the brackets, e.g. errors ["Exam
            // closed"] becomes "Exam closed" in quotes, then Exam closed. An empty list has none.
            if (appMessage.length >= 2) appMessage = appMessage.substring(1, appMessage.length - 1)
            return appMessage
        } catch (e: IOException) {
            return e.toString()
        } catch (e: JSONException) {
            return e.toString()
        }

    }
}
