/*
 * Mixin whose parseColors turns each element of a JSON array into a GradeColor built from its id,
 * criteria and color text, keeping their order; an empty array gives an empty list.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.GradeColor

interface ColorsParser {

    fun parseColors(jsonNodeSettings: JsonNode): List<GradeColor> {
        val colorConfig: ArrayList<GradeColor> = ArrayList()
        jsonNodeSettings.forEach { colorNode ->
            val id = colorNode.get("id").asText()
            val criteria = colorNode.get("criteria").asText()
            val color = colorNode.get("color").asText()
            colorConfig.add(GradeColor(id, criteria, color = color))
        }
        return colorConfig
    }
}
