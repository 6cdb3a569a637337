package quateza.app.schoolapp.network.models.quiz

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * A titled group of exams in the expandable exam list (open or closed); expanded remembers whether
 * its rows are shown.
 */
class ExamGroup(title: String, items: List<Exam>?) : ExpandableGroup<Exam>(title, items) {
    /**
     * Starts true, so every group opens expanded.
     */
    var expanded: Boolean = true
}
