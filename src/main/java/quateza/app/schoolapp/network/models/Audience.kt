package quateza.app.schoolapp.network.models

/**
 * Someone a message can be sent to (a student, parent, teacher, the admin or a group of them).
 */
class Audience {
    var id: String = ""
    /**
     * Only id is non-null; type and the other texts may be null.
     */
    var type: String? = null
    var name: String? = null
    var shortName: String? = null
    var subjectsName: String? = null
    var isSelected: Boolean = false
}
