/*
 * Maps one event object from a JSON tree onto an Event or its Lesson subtype, with getEvent
 * choosing the class from the type field. It then fills a fixed set of required fields, followed
 * by optional ones. Required fields are read without null checks, so a missing key throws.
 * Optional fields keep the model's defaults when they are absent or JSON null.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.network.models.Lesson

interface EventParser {

    fun getEvent(jsonNodeEvent: JsonNode): Event {

        var event = Event()

        // Only the exact text "event" yields a plain Event; any other type, such as "lesson",
        // yields a Lesson.
        event = if (jsonNodeEvent["type"].asText() == "event") {
            Event()
        } else {
            Lesson()
        }

        event.id = jsonNodeEvent["id"].asInt()
        event.creatorId = jsonNodeEvent["creator_id"].asLong()
        event.title = jsonNodeEvent["title"].asText()
        event.subjectName = jsonNodeEvent["subject_name"].asText()
        event.date = DateTime.parse(jsonNodeEvent["date"].asText())
        event.zoomMeeting = jsonNodeEvent["is_zoom_event"].asBoolean()
        event.zoomId = jsonNodeEvent["meeting_id"].asText()
        event.zoomPassword = jsonNodeEvent["meeting_password"].asText()
        event.meetingType = jsonNodeEvent["meeting_type"].asText()

        // Each optional block below skips both a missing key and an explicit JSON null, leaving
        // the property untouched.
        jsonNodeEvent["start_time"]?.let {
            if (!it.isNull) {
                event.startTime = it.asText()
            }
        }

        jsonNodeEvent["start_date"]?.let {
            if (!it.isNull) {
                event.startDate = DateTime.parse(it.asText())
            }
        }

        jsonNodeEvent["end_date"]?.let {
            if (!it.isNull) {
                event.endDate = DateTime.parse(it.asText())
            }
        }

        jsonNodeEvent["expiration_date"]?.let {
            if (!it.isNull) {
                event.expirationDate = DateTime.parse(it.asText())
            }
        }

        jsonNodeEvent["end_time"]?.let {
            if (!it.isNull) {
                event.endTime = it.asText()
            }
        }

        jsonNodeEvent["repetition"]?.let {
            if (!it.isNull) {
                event.repetition = it.asText()
            }
        }

        // An empty link string is treated like a missing one.
        jsonNodeEvent["link"]?.let {
            if (!it.isNull && it.asText().isNotEmpty()) {
                event.link = it.asText()
            }
        }

        return event
    }
}
