/*
 * Receives upload lifecycle callbacks from the gotev upload service and turns each one into a
 * local broadcast inside the app. Each callback goes through sendBroadCast, which picks a teacher
 * intent or a student intent based on the stored user. On success, the JSON body is read with
 * Jackson, and the matching deserializer's result is attached as extras before sending. Completion
 * also deletes the cached copies of the uploaded files. Two progress counters, one for ordinary
 * files and one for library files, are kept here and advanced through the public increase and
 * increment methods.
 */
package quateza.app.schoolapp.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.ProtocolException
import net.gotev.uploadservice.UploadThrowable
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import quateza.app.schoolapp.R
import quateza.app.schoolapp.SchoolApplication
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.CheckHomeworkDeserializer
import quateza.app.schoolapp.network.deserializer.FileUploadResponse
import quateza.app.schoolapp.network.deserializer.FileUploadResponseDeserializer
import quateza.app.schoolapp.network.deserializer.LibraryFileUploadResponse
import quateza.app.schoolapp.network.deserializer.LibraryFileUploadResponseDeserializer
import quateza.app.schoolapp.network.deserializer.homework.HomeworkDetailsDeserializer
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.ui.filesScreen.view.FilesUploadProgressCounter
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.SharedPreferencesManager

class GlobalUploadObserver(val application: SchoolApplication) :
    RequestObserverDelegate {
    companion object
    {
        // These are JSON field names; whether a success body contains one decides which
        // deserializer runs, in the order tested by parseServerSuccessfullyResponse.
        const val HOMEWORK_FIELD = "homework"
        const val SUBMISSIONS_FIELD = "submissions"
        const val DOCUMENTS_FIELD = "documents"
        const val LIBRARY_DOCUMENTS_FIELD = "library_documents"
        // Number of leading characters dropped from an uploaded file's URI path before the rest is
        // resolved against the cache directory in onCompleted.
        const val URI_PATH_START_INDEX = 2
    }
    /**
     * Both counters are vars because the increment methods may swap in a new instance when a batch
     * is over, so other code should read the property again rather than hold on to the old object.
     */
    var filesUploadProgressCounter = FilesUploadProgressCounter()
    var libraryFilesUploadProgressCounter = FilesUploadProgressCounter()

     /**
      * Only the constant's name travels, as the string extra delegate_type, so renaming a constant
      * changes what receivers get.
      */
     enum class RequestDelegateType {
        ERROR,
        PROGRESS,
        SUCCESS,
        COMPLETED
     }

     /**
      * Called repeatedly during one upload; each call sends a broadcast with no server response
      * attached.
      */
     override fun onProgress(context: Context, uploadInfo: UploadInfo) {
       sendBroadCast(uploadInfo,RequestDelegateType.PROGRESS)
     }

     private fun checkIsParentCanSubmitHomework()=SharedPreferencesManager.getInstance().user?.settings?.parentBehaveAsStudentHomework.orFalse()

     private fun checkUserIsTeacher() = SharedPreferencesManager.getInstance().user?.isTeacher.orFalse()

     private fun checkUserIsStudent()= SharedPreferencesManager.getInstance().user?.isStudent.orFalse()

     override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        sendBroadCast(uploadInfo,RequestDelegateType.SUCCESS, serverResponse)
     }

     /**
      * ProtocolException and FileNotFoundException both extend IOException, so they must stay
      * above the IOException branch or they would get the network error text. A null exception, or
      * any other type, leaves the message null, and then no error_message extra is added.
      */
     override fun onError(context: Context, uploadInfo: UploadInfo, uploadThrowable: UploadThrowable) {
        var message: String? = null
        if (uploadThrowable.exception != null)
            message = when (uploadThrowable.exception!!) {
                is ProtocolException -> "Protocol Exception"
                is FileNotFoundException -> context.getString(R.string.file_not_found)
                is IOException -> context.getString(R.string.network_error)
                else -> null
            }
         sendBroadCast(uploadInfo,RequestDelegateType.ERROR, errorMessage = message, httpMethod = uploadThrowable.httpMethod)
     }

     override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
        // The broadcast goes out before the cached copies are deleted.
        sendBroadCast(uploadInfo,RequestDelegateType.COMPLETED)
        // Remove the cached copies of the uploaded files
        for (uploadedFile in uploadInfo.files) {
            // The cached copy is found by dropping the first URI_PATH_START_INDEX characters of
            // the URI path and resolving the rest under context.cacheDir. A file that is already
            // gone is skipped, and the !! throws if the parsed URI has no path.
            val fileUri = Uri.parse(uploadedFile.path)
            val file = File(
                context.cacheDir,
                fileUri.path!!.substring(URI_PATH_START_INDEX)
            )
            if (file.exists()) file.delete()
        }
     }

     override fun onCompletedWhileNotObserving() {
     }

     private fun sendBroadCast(
        uploadInfo: UploadInfo,
        requestDelegateType: RequestDelegateType,
        serverResponse: ServerResponse ?= null,
        errorMessage: String?=null,
        httpMethod: String ?= null
     ) {
        // Teachers get the teacher action and full response parsing. Every other user goes through
        // the student path, which only looks for the homework field.
        if (!checkUserIsTeacher()) {
           sendStudentUploadingBroadCast(uploadInfo, requestDelegateType, serverResponse, errorMessage)
        } else {
           sendTeacherMessageBroadCast(
              uploadInfo,
              requestDelegateType,
              errorMessage,
              serverResponse,
              httpMethod
           )
        }
}

    private fun sendTeacherMessageBroadCast(
        uploadInfo: UploadInfo,
        requestDelegateType: RequestDelegateType,
        errorMessage: String?,
        serverResponse: ServerResponse?,
        httpMethod: String?
    ) {
       // httpMethod is non-null only for errors, since only onError passes it; success responses
       // bring their own method from serverResponse instead.
       val intent = getTeacherIntent(requestDelegateType, uploadInfo, errorMessage)
       if (httpMethod != null)
          intent.putExtra("http+method_key", httpMethod)
       // The intent is sent exactly once either way: parseServerSuccessfullyResponse sends it
       // after adding extras, or it is sent here unchanged.
       if (serverResponse != null)
          parseServerSuccessfullyResponse(serverResponse.bodyString,serverResponse.httpMethod,intent)
       else
          LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
    }

    private fun getTeacherIntent(
        requestDelegateType: RequestDelegateType,
        uploadInfo: UploadInfo,
        errorMessage: String?
    ): Intent {
       val intent = Intent(Constants.getTeacherUploadingBroadcastAction(application.packageName))
       intent.putExtra("delegate_type", requestDelegateType.name)
       intent.putExtra("upload_info", uploadInfo)
       if (errorMessage != null)
          intent.putExtra("error_message", errorMessage)
       return intent
    }

    private fun parseServerSuccessfullyResponse(
        bodyString: String,
        httpMethod: String?,
        intent: Intent
    ) {
       // Fields are tested in a fixed order and the first match wins: documents, then
       // library_documents, then submissions, then homework. A body with none of them still
       // broadcasts, carrying only the delegate type and the upload info.
       val node = ObjectMapper().readTree(bodyString)
       if (node.has(DOCUMENTS_FIELD)) {
          val fileUploadResponseDeserializer = FileUploadResponseDeserializer()
          val fileUploadResponse: FileUploadResponse =
             fileUploadResponseDeserializer.getFileUploadResponse(node)
          intent.putParcelableArrayListExtra(
             "file_response_key",
             fileUploadResponse.documents as java.util.ArrayList<Document>
          )
          // The category list is copied into a new ArrayList because putParcelableArrayListExtra
          // takes an ArrayList.
          val categoryList = ArrayList(fileUploadResponse.categoryList.toList())
          intent.putParcelableArrayListExtra("category_list", categoryList)
       } else if (node.has(LIBRARY_DOCUMENTS_FIELD)) {
          val libraryFileUploadResponseDeserializer = LibraryFileUploadResponseDeserializer()
          val libraryFileUploadResponse: LibraryFileUploadResponse =
             libraryFileUploadResponseDeserializer.getLibraryFileUploadResponse(node)
          // Library uploads reuse the same two keys as plain documents, carrying LibraryDocument
          // items and subject batches instead.
          intent.putParcelableArrayListExtra(
             "file_response_key",
             libraryFileUploadResponse.libraryDocuments as java.util.ArrayList<LibraryDocument>
          )
          val subjectBatchesList = ArrayList(libraryFileUploadResponse.subjectBatchesList.toList())
          intent.putParcelableArrayListExtra("category_list", subjectBatchesList)
       } else if (node.has(SUBMISSIONS_FIELD))
          // A submissions body is parsed again from the raw string into one Homework and stored
          // under submissions_response.
          putHomeworkExtras(intent, parseHomeworkSubmissions(bodyString), httpMethod, true)
       else if (node.has(HOMEWORK_FIELD))
          parseHomework(bodyString, httpMethod, intent)
       LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
    }

    private fun parseHomework(
        bodyString: String,
        httpMethod: String?,
        intent: Intent
    ) {
       // Unlike the submission path, a homework body yields a list, stored under
       // homework_response_key along with the HTTP method.
       val responseList =
          parseTeacherHomeworkSuccessfullyUploadedResponse(bodyString)
       intent.putParcelableArrayListExtra(
          "homework_response_key",
          responseList as ArrayList<Homework>
       )
       intent.putExtra("http+method_key", httpMethod)
    }

    private fun parseTeacherHomeworkSuccessfullyUploadedResponse(
        bodyString: String
    ): List<Homework> {
       val homeworkDeserializer = HomeworkDetailsDeserializer()
       return homeworkDeserializer.getAddHomeworkResponse(bodyString)
    }

    private fun parseHomeworkSubmissions(bodyString: String):Homework {
       val deserializer = CheckHomeworkDeserializer()
       // The body is read into a tree a second time because this deserializer takes a node, not
       // the string.
       val node = ObjectMapper().readTree(bodyString)
       return deserializer.checkHomeworkParser(node)
    }

    private fun putHomeworkExtras(
        intent: Intent,
        homework: Homework,
        httpMethod: String?,
        isSubmissionResponse: Boolean
    ) {
       // The key depends on the flag, so receivers look for submissions_response or
       // homework_response_key depending on the kind of response.
       intent.putExtra(
          if (isSubmissionResponse) "submissions_response" else "homework_response_key",
          homework
       )
       intent.putExtra("http+method_key", httpMethod)
    }

    private fun sendStudentUploadingBroadCast(
        uploadInfo: UploadInfo,
        requestDelegateType: RequestDelegateType,
        serverResponse: ServerResponse? = null,
        errorMessage: String?=null
    ) {
       val intent =
          Intent(Constants.getStudentUploadingBroadcastAction(application.packageName))
       intent.putExtra("delegate_type", requestDelegateType.name)
       intent.putExtra("upload_info", uploadInfo)
       if (errorMessage != null)
          intent.putExtra("error_message", errorMessage)
       // Only success calls pass a response; for those, a body with a homework field is parsed
       // into a single Homework stored under homework_response.
       if(serverResponse != null) {
         val node = ObjectMapper().readTree(serverResponse.bodyString)
          if (node.has(HOMEWORK_FIELD)) {
             // If the body has homework but the user is neither a student nor a parent allowed to
             // act as one, the method returns before sending, so no broadcast goes out for that
             // success.
             if (!checkUserIsStudent() && !checkIsParentCanSubmitHomework())
                return
             intent.putExtra("homework_response",
                parseHomeworkSuccessfullyUploadedResponse(serverResponse.bodyString)
             )
          }
       }
       LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
    }

    private fun parseHomeworkSuccessfullyUploadedResponse(
        bodyString: String
    ): Homework {
       val homeworkDeserializer = HomeworkDetailsDeserializer()
       // Only the homework part of the by-subject response is returned.
       return homeworkDeserializer.getHomeworkBySubjectDetailsResponse(bodyString).homework
    }

    fun increaseUploadedFilesCounter(isSuccess: Boolean= true) {
        // Every finished upload raises numberOfUploads, and exactly one of the success or fail
        // counts also rises. numberOfUploads starts at 1, so it stays one above success plus fail
        // and passes totalNumberOfFiles once the batch is done.
        filesUploadProgressCounter.numberOfUploads += 1
        if (isSuccess) {
            filesUploadProgressCounter.numberOfSuccessUpload += 1
        }
        else {
            filesUploadProgressCounter.numberOfFailUpload += 1
        }
    }

    fun incrementTotalNumberOfFiles() {
        // A counter whose uploads have passed its total belongs to a finished batch, so the next
        // file starts a fresh counter instead of adding to the old one. For example, with a total
        // of 3, numberOfUploads goes from 1 to 4 after three finishes, 4 > 3 holds, and the
        // counter is replaced. A total of 0 always takes the increment branch.
        if (filesUploadProgressCounter.totalNumberOfFiles != 0 && filesUploadProgressCounter.numberOfUploads > filesUploadProgressCounter.totalNumberOfFiles){
            filesUploadProgressCounter = FilesUploadProgressCounter(1, 0, 0, 1)
        }else{
            filesUploadProgressCounter.totalNumberOfFiles += 1
        }
    }
    fun increaseUploadedLibraryFilesCounter(isSuccess: Boolean = true) {
        // Mirrors increaseUploadedFilesCounter for the library counter, keeping the same offset
        // between numberOfUploads and the sum of the success and fail counts.
        libraryFilesUploadProgressCounter.numberOfUploads += 1
        if (isSuccess) {
            libraryFilesUploadProgressCounter.numberOfSuccessUpload += 1
        } else {
            libraryFilesUploadProgressCounter.numberOfFailUpload += 1
        }
    }

    fun incrementTotalNumberOfLibraryFiles() {
        // Same batch reset rule as incrementTotalNumberOfFiles, applied to the library counter
        // only.
        if (libraryFilesUploadProgressCounter.totalNumberOfFiles != 0 && libraryFilesUploadProgressCounter.numberOfUploads > libraryFilesUploadProgressCounter.totalNumberOfFiles) {
            libraryFilesUploadProgressCounter = FilesUploadProgressCounter(1, 0, 0, 1)
        } else {
            libraryFilesUploadProgressCounter.totalNumberOfFiles += 1
        }
    }
}
