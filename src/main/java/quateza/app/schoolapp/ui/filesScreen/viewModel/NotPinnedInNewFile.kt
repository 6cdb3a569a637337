/*
 * A predicate that accepts a document only when it is not pinned.
 */
package quateza.app.schoolapp.ui.filesScreen.viewModel

import quateza.app.schoolapp.network.models.files.Document

private object NotPinnedInNewFile : (Document) -> Boolean {
    override fun invoke(it: Document) = !it.isPinned
}
