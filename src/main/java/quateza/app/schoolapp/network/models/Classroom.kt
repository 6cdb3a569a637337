/*
 * Holds a classroom with its batch, subjects and settings, while equality and hashing depend on id
 * alone.
 */
package quateza.app.schoolapp.network.models

import java.util.Objects
import quateza.app.schoolapp.network.models.user.Settings

class Classroom {
    var id = 0
    var batchId = 0
    var name: String? = null
    var subjectsList: List<Subject>? = null
    var settings: Settings? = null
    var isSelected: Boolean = false

    /**
     * Two instances with the same id are equal even when name, subjects or selection differ, which
     * matches hashCode.
     */
    override fun equals(classroom: Any?): Boolean {
        if (this === classroom) return true
        if (classroom == null || javaClass != classroom.javaClass) return false
        val that = classroom as Classroom
        return id == that.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }
}
