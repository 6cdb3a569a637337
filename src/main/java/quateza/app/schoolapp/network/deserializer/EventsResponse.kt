/*
 * Holds the parsed events plus the range start and end text, built by EventsResponseDeserializer
 * through the annotation below.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.io.Serializable
import quateza.app.schoolapp.network.models.Event

@JsonDeserialize(using = EventsResponseDeserializer::class)
data class EventsResponse(val events: List<Event>, val startDate: String, val endDate: String) :
    Serializable
