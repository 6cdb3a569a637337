/*
 * Queues a cache copy for each student attachment that has a URI, then uploads the homework with
 * the view model's params and the given student id.
 */
package quateza.app.schoolapp.ui.homeworkDetails.viewModel

import quateza.app.schoolapp.service.uploadStudentHomework
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel

internal fun HomeworkSubmissionViewModel.submitHomeworkWithAttachments(
    uploadFileViewModel: UploadFileViewModel,
    studentId: Long?
) {
    // Only attachments that point to a local file are copied to the cache
    homework?.studentAttachmentList
        ?.filter { it.uri.toString() != "null" }
        ?.forEach { redMeFile ->
            uploadFileViewModel.copyFileToCache(
                redMeFile.uri!!,
                CopyAttachmentCallback(redMeFile)
            )
        }
    uploadStudentHomework(applicationContext, homeworkParams, homework!!, studentId)
}
