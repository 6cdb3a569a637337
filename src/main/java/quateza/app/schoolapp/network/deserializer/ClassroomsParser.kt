/*
 * Mixin interface whose default methods turn classroom JSON nodes into SubjectClassroom values.
 * getClassroomsList applies getClassroom to every element of an array and keeps their order.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.files.SubjectClassroom

interface ClassroomsParser {
    companion object {
        const val ID_KEY = "id"
    }

    fun getClassroom(jsonNodeClassroom: JsonNode): SubjectClassroom {
        val classJsonNode = jsonNodeClassroom.get(ID_KEY)
        // An explicit JSON null id yields an empty SubjectClassroom with its defaults, and name
        // and batch_id are not read.
        if (classJsonNode.isNull) return SubjectClassroom()
        val id = jsonNodeClassroom.get(ID_KEY).asInt()
        val name = jsonNodeClassroom.get("name").asText()
        val batchId = jsonNodeClassroom.get("batch_id").asInt()
        return SubjectClassroom(name = name, id = id, batchId = batchId)
    }

    fun getClassroomsList(classroomsJsonNode: JsonNode): List<SubjectClassroom> {
        val subjectClassroomList = arrayListOf<SubjectClassroom>()
        classroomsJsonNode.forEach { node -> subjectClassroomList.add(getClassroom(node)) }
        return subjectClassroomList
    }
}
