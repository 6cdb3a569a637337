/*
 * Builds a User from a payload's "data" object and picks its role from the keys present:
 * "school_id" means teacher, otherwise no "parent" key means student, otherwise parent. Every role
 * fills its shared fields through setUserDetails and its settings through parseSettings. Teachers
 * also get flat classroom-subject pairs, and parents get a child list whose first entry supplies
 * the settings.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.deserializer.settings.SettingsParser
import quateza.app.schoolapp.network.models.Child
import quateza.app.schoolapp.network.models.Classroom
import quateza.app.schoolapp.network.models.ClassroomSubject
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.network.models.user.Settings

/**
 * Deserializer for UserResponse class pojo
 */
class UserResponseDeserializer : JsonDeserializer<UserResponse>(), SettingsParser {

    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): UserResponse {

        val jsonNodeUser = jsonParser.codec.readTree<JsonNode>(jsonParser)["data"]

        val user = User()

        // The check is only against a missing key, so a "school_id" present with a JSON null value
        // still counts as a teacher.
        if (jsonNodeUser["school_id"] != null) { // teachers
            setUserDetails(jsonNodeUser, user)
            user.classroomSubjects = getTeacherClassroomSubjects(jsonNodeUser["classrooms"])

            user.role = User.Role.TEACHER
            // Teacher settings are optional: when the key is missing, settings stay null instead
            // of going to parseSettings.
            user.settings = jsonNodeUser["settings"]?.let {
                parseSettings(it)
            }
        }
        else if (jsonNodeUser["parent"] == null) { // student
            setUserDetails(jsonNodeUser, user)
            user.settings = parseSettings(jsonNodeUser["settings"])

            user.role = User.Role.STUDENT
            // A missing key or a key holding JSON null both count as not assigned.
            user.isAssignedToClassroom =  jsonNodeUser["classroom"]?.takeUnless { it.isNull } != null
        }
        else { //  parent
            parseParentUser(jsonNodeUser, user)
        }

        return UserResponse(user = user)
    }

    /**
     * Reads each classroom with its id, name, subjects and settings, then hands the whole list to
     * convertToClassroomSubjects to flatten it into pairs.
     */
    private fun getTeacherClassroomSubjects(jsonClassrooms: JsonNode): List<ClassroomSubject> {

        var classrooms: MutableList<Classroom> = mutableListOf()

        jsonClassrooms.forEach { jsonClassroom ->

            val classroom = Classroom().apply {

                id = jsonClassroom["id"].asInt()
                name = jsonClassroom["name"].asText()

                var list = mutableListOf<Subject>()

                jsonClassroom["subjects"].forEach {
                    list.add(Subject().apply {
                        subjectName = it["name"].asText()
                        id = it["id"].asLong()
                    })
                }
                subjectsList = list

                settings = parseSettings(jsonClassroom["settings"])
            }

            classrooms.add(classroom)
        }

        return convertToClassroomSubjects(classrooms)
    }

    /**
     * Yields one ClassroomSubject per classroom-subject pair, in classroom order and then subject
     * order. Classrooms with 3 and 1 subjects give 4 entries, and a classroom without subjects
     * gives none.
     */
    private fun convertToClassroomSubjects(classrooms: List<Classroom>): List<ClassroomSubject> {

        var classroomSubjects : MutableList<ClassroomSubject> = mutableListOf()

        classrooms.forEach { classroom ->
            classroom.subjectsList?.forEach { subject ->
                classroomSubjects.add(ClassroomSubject().apply {
                    this.classroom = classroom
                    this.subject = subject
                })
            }
        }
        return classroomSubjects
    }

    /**
     * For parents, the user's own details come from the nested "parent" object, while the children
     * come from the sibling "children" array.
     */
    private fun parseParentUser(jsonNodeUser: JsonNode, user: User) {

        val jsonNodeParent = jsonNodeUser["parent"]
        setUserDetails(jsonNodeParent, user)
        user.role = User.Role.PARENT

        val jsonNodeChildren = jsonNodeUser["children"]

        var childList = mutableListOf<Child>()
        for (jsonNodeChild in jsonNodeChildren) {
            childList.add(parseChild(jsonNodeChild))
        }

        // The first child starts selected and its settings become the user's; with no children,
        // the user gets default Settings instead of null.
        if(childList.isNotEmpty()) {
            childList[0].isSelected = true
            user.settings = childList[0].settings
        }
        else {

            user.settings = Settings()
        }
        user.childList = childList
    }

    private fun parseChild(jsonNodeChild: JsonNode): Child {

        val child = Child()
        child.id = jsonNodeChild["id"].asLong()
        child.studentName = jsonNodeChild["name"].asText()

        // Class id and name are set only when the child has a "classroom" key, and the class id is
        // kept as text.
        jsonNodeChild["classroom"]?.let {
            child.classId = it["id"].asText()
            child.className = it["name"].asText()
            child.isSelected = false
        }

        child.schoolName = jsonNodeChild["school_name"].let {
            if(it != null) {
                it.asText()
            }
            else {
                null
            }
        }

        child.childInitials = jsonNodeChild["initials"]?.asText()
        // Unlike initials, the subdomain treats a JSON null the same as a missing key and leaves
        // the value null.
        child.subDomain = jsonNodeChild["subdomain_name"]?.takeUnless { it.isNull }?.asText()

        child.settings = parseSettings(jsonNodeChild["settings"])
        return child
    }

    /**
     * Fills the fields common to every role; for parents it receives the nested parent object
     * rather than the data object.
     */
    private fun setUserDetails(jsonNodeUser: JsonNode, user: User) {

        user.id = jsonNodeUser["id"].asLong()
        user.email = jsonNodeUser["email"].asText()
        user.firstName = jsonNodeUser["first_name"].asText()
        user.lastName = jsonNodeUser["last_name"].asText()
        user.phone = jsonNodeUser["phone"].asText()
        user.isEnableAppSharing = jsonNodeUser["sharing_enabled"].asBoolean()
    }
}
