/*
 * Reads each element of the top-level node into a Grade, setting its ids, title and dates parsed
 * with Joda DateTime. The available date is always read, while the published date and the
 * submission deadline are optional.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import org.joda.time.DateTime

import quateza.app.schoolapp.network.models.Grade

class GradesResponseDeserializer : JsonDeserializer<GradesResponse>() {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): GradesResponse {
        val root = jsonParser.getCodec().readTree<JsonNode>(jsonParser)
        val grades = ArrayList<Grade>()
        for (node in root) {
            val grade = Grade()
            // Elements without an "id" are dropped before any other field is read.
            if (!node.has("id")) continue
            grade.setId(node.get("id").asInt())
            grade.setEducationYearId(node.get("education_year_id").asInt())
            grade.setBatchId(node.get("batch_id").asInt())
            grade.setAvailableDate(DateTime.parse(node.get("available_at").asText()))
            val publishedAt = node.get("published_at")
            // A JSON null in published_at leaves the published date unset.
            if (!publishedAt.isNull) grade.setPublishedDate(DateTime.parse(node.get("published_at").asText()))
            grade.setTitle(node.get("title").asText())
            // The deadline may be absent or JSON null, and both cases fold to Kotlin null, so
            // setDueDate runs only for a real value. For example, {"grades_submission_deadline":
            // null} leaves the due date unset.
            var deadline: JsonNode? = node.get("grades_submission_deadline")
            if (deadline != null && deadline.isNull) {
                deadline = null
            }
            val dueDateString = deadline?.asText()
            if (dueDateString != null) {
                grade.setDueDate(DateTime.parse(dueDateString))
            }
            grades.add(grade)
        }
        return GradesResponse(grades)
    }
}
