/*
 * A predicate that matches documents by id against an optional captured document. When that
 * document is null, each id is compared with null.
 */
package quateza.app.schoolapp.ui.filesScreen.viewModel

import quateza.app.schoolapp.network.models.files.Document

private class SameIdAsOldDocument(private val oldDocument: Document?) : (Document) -> Boolean {
    override fun invoke(it: Document) = it.id == oldDocument?.id
}
