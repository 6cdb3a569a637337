package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Event

/**
 * The next events and vacations, built by UpcomingEventsResponseDeserializer.
 */
@JsonDeserialize(using = UpcomingEventsResponseDeserializer::class)
data class UpcomingEventsResponse(val events: List<Event>)
