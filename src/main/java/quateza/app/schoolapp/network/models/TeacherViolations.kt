package quateza.app.schoolapp.network.models

import org.joda.time.DateTime

/**
 * How many students of the classroom had one kind of violation on one day.
 */
class TeacherViolations {
    var count: Int = 0
    /**
     * Defaults to the moment of construction, not to null.
     */
    var dateTime: DateTime = DateTime()
}
