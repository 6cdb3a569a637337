/*
 * Reports whether a Category is selected, as a reusable (Category) -> Boolean filter.
 */
package quateza.app.schoolapp.ui.addFiles.view

import quateza.app.schoolapp.network.models.files.Category

private object CategorySelectedPredicate : (Category) -> Boolean {
    override fun invoke(category: Category) = category.isSelected
}
