/*
 * Request body carrying a nullable list of assignment submission grades.
 */
package quateza.app.schoolapp.network.models

data class UpdateAssignmentSubmissionBody(val grades: List<AssignmentSubmissionBody>?)
