/*
 * Holds one event's details, each field a non-null mutable string, including dates, times,
 * repetition and expiration.
 */
package quateza.app.schoolapp.network.models

data class EventRequestBody(
        var title: String,
        var description: String,
        var start_date: String,
        var start_time: String,
        var end_time: String,
        var repetition: String,
        var link: String,
        var expiration_date: String,
        var meeting_type: String
)
