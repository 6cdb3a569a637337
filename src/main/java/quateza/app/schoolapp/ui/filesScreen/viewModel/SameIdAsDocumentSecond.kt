/*
 * A predicate that matches any document whose id equals the id of the captured document.
 */
package quateza.app.schoolapp.ui.filesScreen.viewModel

import quateza.app.schoolapp.network.models.files.Document

private class SameIdAsDocumentSecond(private val document: Document) : (Document) -> Boolean {
    override fun invoke(it: Document) = it.id == document.id
}
