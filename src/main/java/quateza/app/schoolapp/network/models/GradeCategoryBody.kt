/*
 * Pairs a category id with an optional mark that defaults to null.
 */
package quateza.app.schoolapp.network.models

data class GradeCategoryBody(
    val id: Int,
    val mark: String? = null
)
