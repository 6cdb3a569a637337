/*
 * Maps a Child to its studentName, and throws if that name is null.
 */
package quateza.app.schoolapp.ui.home.viewModel

import quateza.app.schoolapp.network.models.Child

internal object StudentNameSelector : (Child) -> CharSequence {

    override fun invoke(it: Child): CharSequence {
        return it.studentName!!
    }

}
