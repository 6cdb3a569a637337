/*
 * Groups a page number and an all-shown flag with a list of documents.
 */
package quateza.app.schoolapp.network.models.files

data class SubjectCategoryFileData(var pageNumber: Int, var allFilesAreDisplayed: Boolean, var documentList: ArrayList<Document>)
