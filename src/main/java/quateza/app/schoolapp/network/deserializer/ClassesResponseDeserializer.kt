/*
 * Decodes the classrooms payload from a JSON tree. Each element of the classrooms array becomes a
 * Classroom holding its subjects and its own settings, which are parsed through SettingsParser.
 * The top-level settings and the two authenticated email fields are read after the loop and stay
 * null when their keys are missing.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.deserializer.settings.SettingsParser
import quateza.app.schoolapp.network.models.Classroom
import quateza.app.schoolapp.network.models.Subject

class ClassesResponseDeserializer : JsonDeserializer<ClassesResponse>(), SettingsParser {

    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): ClassesResponse {
        val root: JsonNode = jsonParser.codec.readTree(jsonParser)
        val classrooms: JsonNode = root.get("classrooms")
        val list = arrayListOf<Classroom>()
        classrooms.forEach { classRoomJsonNode ->
            val classroom = Classroom()
            classroom.id = classRoomJsonNode.get("id").asInt()
            // A missing batch_id gives 0 through the elvis, so a classroom without one still
            // parses.
            classroom.batchId = classRoomJsonNode.get("batch_id")?.asInt() ?: 0
            classroom.name = classRoomJsonNode.get("name").asText()
            val subjects = classRoomJsonNode.get("subjects")
            val subjectsList: ArrayList<Subject> = ArrayList()
            subjects.forEach {
                val newSubject = Subject()
                newSubject.subjectName = it.get("name").asText()
                newSubject.id = it.get("id").asLong()
                subjectsList.add(newSubject)
            }
            classroom.subjectsList = subjectsList
            classroom.settings = parseSettings(classRoomJsonNode.get("settings"))
            list.add(classroom)
        }
        val schoolSettingsJsonNode = root.get("settings")
        // Only calls parseSettings when the key exists; otherwise the response carries null
        // settings.
        val schoolSettings = schoolSettingsJsonNode?.let { parseSettings(it) }
        // Both email fields map absent keys and explicit JSON nulls to null, so the text "null"
        // from asText never reaches the response.
        val authenticatedGmail = root.get("authenticated_gmail")?.let { if (!it.isNull) it.asText() else null }
        val authenticatedZoomEmail = root.get("authenticated_zoom_email")?.takeUnless { it.isNull }?.asText()
        return ClassesResponse(authenticatedZoomEmail = authenticatedZoomEmail, authenticatedGmail = authenticatedGmail, classrooms = list, settings = schoolSettings)
    }


}
