/*
 * Holds the values for an edit-mark bottom sheet, including a callback that takes the new mark as
 * text.
 */
package quateza.app.schoolapp.ui.grades

data class EditDegreeBottomSheetData(
    val studentName:String?,
    val mark :String?,
    val totalMark:Int?,
    val updateStudentMark: ((String) -> Unit)?,
    val description:String? = null
)
