/*
 * Assignment submission request body, where comment defaults to empty and status to correct.
 */
package quateza.app.schoolapp.network.models

data class AssignmentSubmissionBody(
    val id: Int,
    val comment: String = "",
    val status: String = "correct"
)
