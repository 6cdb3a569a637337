/*
 * Reads the "groups" object, whose field names are subject names, into two maps of Group lists.
 * For each field, one Subject is made and used as the key in both maps, so the two maps line up
 * entry for entry. Each group's creatorName joins the first and last name. Its subjectName holds
 * the day plus the time passed through LocalizationUtils.getInputNumberLocalizedFormat.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.models.Group
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.utils.LocalizationUtils

class GroupResponseDeserializer : JsonDeserializer<GroupResponse>() {
    override fun deserialize(p: JsonParser, context: DeserializationContext): GroupResponse {
        val jsonNode: JsonNode = p.codec.readTree<JsonNode>(p)["groups"]
        val reservedGroups = mutableMapOf<Subject, List<Group>>()
        val notReservedGroups = mutableMapOf<Subject, List<Group>>()

        // The field order of the JSON object sets the insertion order of both maps, which
        // mutableMapOf keeps because it returns a LinkedHashMap.
        val fieldNames: Iterator<String> = jsonNode.fieldNames()
        while (fieldNames.hasNext()) {
            val fieldName = fieldNames.next()
            val node = jsonNode[fieldName]
            val subject = Subject().apply { subjectName = fieldName }
            val reservedGroupList = mutableListOf<Group>()
            val nonReservedGroupList = mutableListOf<Group>()

            for (groupNode in node["reserved"]) {
                reservedGroupList.add(
                    Group().apply {
                        creatorName = groupNode["first_name"].asText() + " " + groupNode["last_name"].asText()
                        val day = groupNode["group_day"].asText()
                        val time = groupNode["group_time"].asText()
                        // For example, day "Mon" and time "10:00" give "Mon " followed by the
                        // localized form of the time.
                        subjectName = "$day " + LocalizationUtils.getInputNumberLocalizedFormat(time)
                        id = groupNode["id"].asInt()
                        status = groupNode["status"].asInt()
                        // Only an absent "name" field gives a null groupName.
                        groupName = if (groupNode["name"] != null) groupNode["name"].asText() else null
                    }
                )
            }

            // Not-reserved entries have no status read from them here.
            for (groupNode in node["not_reserved"]) {
                nonReservedGroupList.add(
                    Group().apply {
                        creatorName = groupNode["first_name"].asText() + " " + groupNode["last_name"].asText()
                        val day = groupNode["group_day"].asText()
                        val time = groupNode["group_time"].asText()
                        subjectName = "$day " + LocalizationUtils.getInputNumberLocalizedFormat(time)
                        id = groupNode["id"].asInt()
                        groupName = if (groupNode["name"] != null) groupNode["name"].asText() else null
                        // Once the subject has any reserved group, every not-reserved group of
                        // that subject is flagged as disabled. The reserved loop must run first so
                        // that this check can see those groups.
                        if (reservedGroupList.isNotEmpty()) isDisabled = true
                    }
                )
            }

            reservedGroups[subject] = reservedGroupList
            notReservedGroups[subject] = nonReservedGroupList
        }
        return GroupResponse(reservedGroups, notReservedGroups)
    }
}
