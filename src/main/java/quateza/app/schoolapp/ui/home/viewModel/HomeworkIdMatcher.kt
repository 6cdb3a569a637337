/*
 * A predicate that matches a Homework whose id equals that of the Homework given at construction.
 */
package quateza.app.schoolapp.ui.home.viewModel

import quateza.app.schoolapp.network.models.Homework

internal class HomeworkIdMatcher(
    private val homework: Homework
) : (Homework) -> Boolean {

    override fun invoke(it: Homework): Boolean {
        return it.id == homework.id
    }

}
