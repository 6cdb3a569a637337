/*
 * Mutable upload counts; numberOfUploads starts at 1, the rest at 0.
 */
package quateza.app.schoolapp.ui.filesScreen.view

data class FilesUploadProgressCounter(
    var numberOfUploads : Int = 1,
    var numberOfSuccessUpload : Int = 0,
    var numberOfFailUpload : Int = 0,
    var totalNumberOfFiles : Int = 0
)
