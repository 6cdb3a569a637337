/*
 * Request body grading one quiz submission, with an optional comment and mark.
 */
package quateza.app.schoolapp.network.models

data class QuizSubmissionBody(
    val id: Int,
    val comment: String = "",
    val mark: Float? = null,
)
