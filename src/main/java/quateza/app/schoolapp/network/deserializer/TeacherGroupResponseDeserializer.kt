/*
 * Reads the "groups" array of a JSON object into a TeacherGroupResponse. It creates one Group per
 * element, in array order, carrying the group's id and a display label.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.models.Group
import quateza.app.schoolapp.utils.LocalizationUtils

class TeacherGroupResponseDeserializer : JsonDeserializer<TeacherGroupResponse>() {
    override fun deserialize(
        jsonParser: JsonParser,
        context: DeserializationContext
    ): TeacherGroupResponse {
        val codec = jsonParser.codec
        val jsonNode = codec.readTree<JsonNode>(jsonParser)["groups"]
        val groups: MutableList<Group> = mutableListOf()
        jsonNode.forEach {
            val group = Group()
            val batchName = it["batch_name"].asText()
            // The batch name and the group time each pass through
            // LocalizationUtils.getInputNumberLocalizedFormat before joining, while the day text
            // is used as sent.
            val inputNumberLocalizedFormat = LocalizationUtils.getInputNumberLocalizedFormat(batchName)
            val groupDay = it["group_day"].asText()
            val groupTime = it["group_time"].asText()
            // The label takes the form "<batch> | <day> <time>" and is stored in subjectName.
            group.subjectName = inputNumberLocalizedFormat + " | " + groupDay + " " + LocalizationUtils.getInputNumberLocalizedFormat(groupTime)
            group.id = it["id"].asInt()
            groups.add(group)
        }
        return TeacherGroupResponse(groupList = groups)
    }
}
