/*
 * Pairs a classroom with a subject and builds a display title from both.
 */
package quateza.app.schoolapp.network.models

import java.util.Objects

class ClassroomSubject {
    var classroom: Classroom? = null
    var subject: Subject? = null
    var isSelected: Boolean = false

    /**
     * Both classroom and subject must be set or this throws; for example, 5A and Math give 5A
     * Math.
     */
    val title: String
        get() = classroom!!.name + " " + subject!!.subjectName

    override fun equals(classroomSubject: Any?): Boolean {
        if (this === classroomSubject) return true
        if (classroomSubject == null || javaClass != classroomSubject.javaClass) return false
        val that = classroomSubject as ClassroomSubject
        // Needs a non-null classroom; classrooms compare by id only, while subject relies on
        // Subject's own equals.
        return classroom!!.equals(that.classroom) && subject == that.subject
    }

    override fun hashCode(): Int {
        return Objects.hash(classroom, subject)
    }
}
