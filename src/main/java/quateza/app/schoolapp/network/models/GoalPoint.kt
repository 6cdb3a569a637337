/*
 * Goal point whose id defaults to -1, with a mutable flag for showing its note.
 */
package quateza.app.schoolapp.network.models

data class GoalPoint(
    val id: Int = -1,
    val title: String? = null,
    val note: String? = null,
    val evaluation: String? = null,
    var noteVisible: Boolean = false
)
