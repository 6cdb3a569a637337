/*
 * Turns an absences JSON object into an AbsencesResponse in one of two shapes. If
 * "absences_statistics" is present, the per-date counts in it and in "retards_statistics" become
 * TeacherViolations lists, and the list constructor is used. Otherwise the "absences" and "delays"
 * arrays of date strings are parsed into two Violation objects, and the Violation constructor is
 * used. Both paths read "range" the same way.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.TeacherViolations
import quateza.app.schoolapp.network.models.Violation

class AbsenceResponseDeserializer : JsonDeserializer<AbsencesResponse>() {

    @Throws(IOException::class)
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): AbsencesResponse {
        val node = p.codec.readTree<JsonNode>(p)

        // These two Violation objects are filled and returned only on the array path; the
        // statistics path returns before using them.
        val absences = Violation()
        val delays = Violation()

        // A teacher's answer carries per-date statistics of the classroom instead of date arrays
        if (node["absences_statistics"] != null) {
            val absencesStatistics = node["absences_statistics"]
            // Each field name is parsed as a date with DateTime.parse, and its value becomes the
            // count. A field whose value is 3 gives one TeacherViolations with count 3 at that
            // date.
            val absencesListIterator = absencesStatistics.fieldNames()
            val absencesList = mutableListOf<TeacherViolations>()
            while (absencesListIterator.hasNext()) {
                val fieldName = absencesListIterator.next()
                val student = absencesStatistics[fieldName]
                val absence = TeacherViolations().apply {
                    count = student.asInt()
                    dateTime = DateTime.parse(fieldName)
                }
                absencesList += absence
            }

            // "retards_statistics" is read without a null check, so this path expects it whenever
            // "absences_statistics" is present.
            val retardsStatistics = node["retards_statistics"]
            val delayListIterator = retardsStatistics.fieldNames()
            val delaysList = mutableListOf<TeacherViolations>()
            while (delayListIterator.hasNext()) {
                val fieldName = delayListIterator.next()
                val student = retardsStatistics[fieldName]
                val delay = TeacherViolations().apply {
                    count = student.asInt()
                    dateTime = DateTime.parse(fieldName)
                }
                delaysList += delay
            }

            val range = node["range"]
            val startDate: String
            val endDate: String
            // Without a "range" object, both startDate and endDate become "".
            if (range != null) {
                startDate = range["start_date"].asText()
                endDate = range["end_date"].asText()
            } else {
                endDate = ""
                startDate = endDate
            }

            return AbsencesResponse(absencesList, delaysList, startDate, endDate)
        }

        val absenceArray = node["absences"]
        // Each array element is a date string parsed with DateTime.parse. A value that is not an
        // array leaves the Violation's dates empty.
        if (absenceArray.isArray) {
            for (item in absenceArray) {
                val date = DateTime.parse(item.asText())
                absences.dates += date
            }

        }

        val delayArray = node["delays"]
        if (delayArray.isArray) {
            for (item in delayArray) {
                val date = DateTime.parse(item.asText())
                delays.dates += date
            }
        }

        // Same range handling as the statistics path: the two fields are read as text, or both are
        // "" when "range" is absent.
        val range = node["range"]
        val startDate: String
        val endDate: String
        if (range != null) {
            startDate = range["start_date"].asText()
            endDate = range["end_date"].asText()
        } else {
            endDate = ""
            startDate = endDate
        }

        return AbsencesResponse(absences, delays, startDate, endDate)
    }
}
