/*
 * Request body that carries a nullable list of quiz submission grades to update.
 */
package quateza.app.schoolapp.network.models

data class UpdateQuizSubmissionBody (
    val grades: MutableList<QuizSubmissionBody>?
)
