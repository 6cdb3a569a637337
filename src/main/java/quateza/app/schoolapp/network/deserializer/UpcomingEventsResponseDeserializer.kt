/*
 * Builds an UpcomingEventsResponse from the "events" array. Each entry goes to either the vacation
 * parser or the general event parser, and both dates are then set on the result.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import org.joda.time.DateTime

import quateza.app.schoolapp.network.models.Event

class UpcomingEventsResponseDeserializer : JsonDeserializer<UpcomingEventsResponse>(), EventParser, VacationParser {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): UpcomingEventsResponse {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)

        return UpcomingEventsResponse(
                events = node["events"].map {
                    // Only an exact type of "vacation" goes to getVacation; any other type,
                    // including a differently cased one, goes to getEvent.
                    val event: Event = if (it["type"].asText() == "vacation") getVacation(it) else getEvent(it)
                    event.apply {
                        // Dates are set after either parser runs, so they replace any dates that
                        // parser assigned; DateTime.parse expects ISO 8601 text.
                        startDate = DateTime.parse(it["start_date"].asText())
                        endDate = DateTime.parse(it["end_date"].asText())
                    }
                }
        )
    }
}
