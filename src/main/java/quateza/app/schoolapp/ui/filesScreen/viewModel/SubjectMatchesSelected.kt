/*
 * A predicate that matches subjects whose id equals the selected subject's id. With no selected
 * subject, each id is compared with null.
 */
package quateza.app.schoolapp.ui.filesScreen.viewModel

import quateza.app.schoolapp.network.models.Subject

private class SubjectMatchesSelected(
    private val selectedSubjectRequest: Subject?
) : (Subject) -> Boolean {
    override fun invoke(it: Subject) = selectedSubjectRequest?.id == it.id
}
