/*
 * Paged homework for one subject, split into earlier and due lists.
 */
package quateza.app.schoolapp.network.models

data class SubjectHomeworkData(
    var pageNumber: Int = 1,
    var allHomeworkAreDisplayed: Boolean,
    var earlierHomeworks: MutableList<Homework>,
    var dueHomeworks: MutableList<Homework>
)
