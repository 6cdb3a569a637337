/*
 * Request body carrying a student's id, an optional mark and grade-category entries.
 */
package quateza.app.schoolapp.network.models

data class AddStudentGradeBody(val student_id: Int, val mark: String? = null, val grades : List<GradeCategoryBody> = mutableListOf())
