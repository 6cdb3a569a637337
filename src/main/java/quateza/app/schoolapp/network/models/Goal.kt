/*
 * Mutable goal record whose fields all default to null, including its list of goal points.
 */
package quateza.app.schoolapp.network.models

data class Goal(
    var id: Long? = null,
    var title: String? = null,
    var subjectId: Long? = null,
    var goalPoints: MutableList<GoalPoint>? = null,
)
