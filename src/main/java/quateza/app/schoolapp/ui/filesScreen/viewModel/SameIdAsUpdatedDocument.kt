/*
 * A predicate that matches documents whose id equals the id of the captured updated document.
 */
package quateza.app.schoolapp.ui.filesScreen.viewModel

import quateza.app.schoolapp.network.models.files.Document

private class SameIdAsUpdatedDocument(private val updatedDocument: Document) : (Document) -> Boolean {
    override fun invoke(it: Document) = it.id == updatedDocument.id
}
