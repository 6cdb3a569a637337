/*
 * Turns a whole events response into an EventsResponse by reading the body as a tree, converting
 * each element of the events array into a plain Event, and then reading the optional range dates.
 * It repeats the field mapping inline rather than calling EventParser. As a result it never
 * produces a Lesson, it also reads description, and it treats the zoom fields as optional.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.Event

class EventsResponseDeserializer : JsonDeserializer<EventsResponse>() {

    @Throws(IOException::class)
    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): EventsResponse {

        val codec = jsonParser.codec
        val root = codec.readTree<JsonNode>(jsonParser)
        // The events key must exist; its elements are added in array order, so an array of three
        // objects gives a list of three events.
        val eventNodes: JsonNode = root.get("events")
        val events: ArrayList<Event> = ArrayList()

        for (eventNode in eventNodes) {
            val event = Event()

            // id, creator_id, title and date are required, and date must be text that
            // DateTime.parse accepts.
            event.id = eventNode["id"].asInt()
            event.creatorId = eventNode["creator_id"].asLong()
            event.title = eventNode["title"].asText()
            // Description is optional: a missing key leaves it null.
            event.description = eventNode["description"]?.asText()
            event.date = DateTime.parse(eventNode["date"].asText())

            eventNode["start_time"]?.let {
                if (!it.isNull) {
                    event.startTime = eventNode["start_time"].asText()
                }
            }

            eventNode["start_date"]?.let {
                if (!it.isNull) {
                    event.startDate = DateTime.parse(eventNode["start_date"].asText())
                }
            }

            eventNode["end_date"]?.let {
                if (!it.isNull) {
                    event.endDate = DateTime.parse(eventNode["end_date"].asText())
                }
            }

            eventNode["expiration_date"]?.let {
                if (!it.isNull) {
                    event.expirationDate = DateTime.parse(eventNode["expiration_date"].asText())
                }
            }

            eventNode["end_time"]?.let {
                if (!it.isNull) {
                    event.endTime = eventNode["end_time"].asText()
                }
            }

            eventNode["repetition"]?.let {
                if (!it.isNull) {
                    event.repetition = eventNode["repetition"].asText()
                }
            }

            eventNode["link"]?.let {
                if (!it.isNull && it.asText().isNotEmpty()) {
                    event.link = eventNode["link"].asText()
                }
            }

            // A missing or JSON null is_zoom_event becomes false instead of throwing.
            event.zoomMeeting = eventNode["is_zoom_event"]?.let {
                if (!it.isNull) {
                    it.asBoolean()
                } else {
                    false
                }
            } ?: false

            eventNode["meeting_id"]?.let {
                if (!it.isNull) {
                    event.zoomId = it.asText()
                }
            }

            eventNode["meeting_password"]?.let {
                if (!it.isNull) {
                    event.zoomPassword = it.asText()
                }
            }

            // Unlike the meeting fields above, meeting_type is required, and a missing key throws.
            event.meetingType = eventNode["meeting_type"].asText()

            events.add(event)
        }

        // Without a range object both dates stay empty strings; if range exists, its start_date
        // and end_date keys are required.
        var startDate = ""
        var endDate = ""

        root["range"]?.let {
            startDate = it["start_date"].asText()
            endDate = it["end_date"].asText()
        }

        return EventsResponse(events, startDate, endDate)
    }
}
