package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode
import org.joda.time.DateTime
import quateza.app.schoolapp.network.Vacation

/**
 * Mixin for deserializers that build a Vacation from one JSON object node, read like an event:
 * id, title and date are required; description, start_date and end_date may be absent or null.
 */
interface VacationParser {

    /**
     * id, title and date must be present: Jackson's get returns null for a missing key, so the
     * call throws rather than leaving a default.
     */
    fun getVacation(jsonNodeVacation: JsonNode): Vacation {
        val vacation = Vacation()

        vacation.id = jsonNodeVacation["id"].asInt()
        vacation.title = jsonNodeVacation["title"].asText()
        vacation.date = DateTime.parse(jsonNodeVacation["date"].asText())

        // takeUnless drops an explicit JSON null, so the field stays unset instead of holding the
        // node's text.
        jsonNodeVacation["description"]?.takeUnless { it.isNull }?.let {
            vacation.description = it.asText()
        }

        jsonNodeVacation["start_date"]?.takeUnless { it.isNull }?.let {
            vacation.startDate = DateTime.parse(it.asText())
        }

        jsonNodeVacation["end_date"]?.takeUnless { it.isNull }?.let {
            vacation.endDate = DateTime.parse(it.asText())
        }

        return vacation
    }
}
