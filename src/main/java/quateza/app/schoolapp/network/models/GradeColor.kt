/*
 * Color entry with id, criteria and color text, plus a mutable selection flag.
 */
package quateza.app.schoolapp.network.models

data class GradeColor (
    val id: String,
    val criteria: String,
    var isSelected: Boolean = false,
    var color: String
)
