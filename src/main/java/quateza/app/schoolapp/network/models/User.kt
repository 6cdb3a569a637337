/*
 * Holds a user's profile and role, flags derived from the role, the currently selected child or
 * classroom subject, and a debug string whose format depends on the role. The selection getters
 * scan childList and classroomSubjects for the item whose isSelected flag is set, so those lists
 * must be assigned before the getters or toString run. The default grade colour values are read
 * from the inherited settings.
 */
package quateza.app.schoolapp.network.models

import quateza.app.schoolapp.network.models.user.Person

class User : Person() {

    var id: Long = 0
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phone:String? = null
    var role: Role? = null
    var isEnableAppSharing = false
    var classroomSubjects: List<ClassroomSubject>? = null
    var authenticatedGmail: String? = null
    var authenticatedZoomEmail: String? = null
    @JvmField
    var isAssignedToClassroom = false
    var childList: MutableList<Child>? = null

    enum class Role {
        TEACHER,
        PARENT,
        STUDENT
    }

    val isParent: Boolean
        get() = role == Role.PARENT

    /**
     * String templates print a null as "null", so a user with neither name set gives "null null".
     */
    val fullName: String
        get() = "$firstName $lastName"

    val isTeacher: Boolean
        get() = role == Role.TEACHER

    val isStudent: Boolean
        get() = role == Role.STUDENT

    /**
     * Returns the first child whose isSelected flag is set, or null if none is; childList must not
     * be null, or the !! throws.
     */
    val childSelected: Child?
        get() {
            for (child in childList!!) {
                if (child.isSelected) {
                    return child
                }
            }
            return null
        }

    /**
     * Uses the same scan as childSelected over classroomSubjects, which must also be non-null.
     */
    val classroomSubjectSelected: ClassroomSubject?
        get() {
            for (subject in classroomSubjects!!) {
                if (subject.isSelected) {
                    return subject
                }
            }
            return null
        }

    /**
     * Finds the colour entry whose id is "0"; the result is null when settings, its colour list or
     * that entry is missing.
     */
    val defaultGradeColorId: String?
        get() = settings?.colorList?.firstOrNull { it.id == "0"}?.id

    val defaultBackgroundGradeColor: String?
        get() = settings?.colorList?.firstOrNull { it.id == "0"}?.color


    /**
     * The teacher and parent branches return early, while a null role or STUDENT falls through the
     * when to the student format.
     */
    override fun toString(): String {
        role?.also {
            when(it) {
                Role.TEACHER -> return StringBuilder().run {
                    append("Teacher: id = ").append(id)
                    append(" name = ").append(fullName)
                    append(" phone = ").append(phone)
                    append(" ")
                    append("classroomSubjects size= ").append(classroomSubjects?.size?:"")
                    append(" current classroom id = ").append(if (classroomSubjectSelected != null) classroomSubjectSelected!!.classroom!!.id else "hasn't selected classRoom")
                    append(" current subject id = ").append(if (classroomSubjectSelected != null) classroomSubjectSelected!!.subject!!.id else "hasn't selected subject")

                }.toString()
                Role.PARENT -> return StringBuilder().run {
                    append("Parent: id = ").append(id)
                    append(" name = ").append(fullName)
                    append(" phone = ").append(phone)
                    append(" childList size= ").append(childList!!.size)
                    append(" current child id= ").append(if (childSelected == null) "No selected child" else childSelected!!.id)
                }.toString()
                else -> {}
            }
        }
        return StringBuilder().run {
            append("Student: id = ").append(id)
            append(" name = ").append(fullName)
            append(" phone = ").append(phone)

        }.toString()
    }
}
