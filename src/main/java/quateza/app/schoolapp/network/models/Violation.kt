package quateza.app.schoolapp.network.models

import org.joda.time.DateTime

/**
 * The days of one kind of violation (absence or delay) of a student.
 */
class Violation {
    /**
     * The reference never changes; contents are edited in place and start empty.
     */
    val dates: MutableList<DateTime> = mutableListOf()
}
