/*
 * Holds the vacations plus the range's start and end dates as raw text; the dates are empty
 * strings when no range was sent.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.Vacation

@JsonDeserialize(using = VacationsResponseDeserializer::class)
data class VacationsResponse(
        var vacations: List<Vacation> = mutableListOf(),
        var startDate: String,
        var endDate: String
)
