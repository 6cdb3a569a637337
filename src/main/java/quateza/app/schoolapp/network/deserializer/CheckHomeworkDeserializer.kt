/*
 * Builds a CheckHomeworkResponse holding one Homework. The Homework is filled with submitted and
 * not-submitted counts and with the submissions parsed by the HomeworkParser method
 * parseHomeworkSubmissions.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.Homework

class CheckHomeworkDeserializer : JsonDeserializer<CheckHomeworkResponse>(), HomeworkParser {
    override fun deserialize(jsonParser: JsonParser?, context: DeserializationContext?): CheckHomeworkResponse {
        val jsonNode: JsonNode? = jsonParser?.codec?.readTree(jsonParser)
        // A null parser makes readTree yield null, and the non-null assertion then throws.
        val homework = checkHomeworkParser(jsonNode!!)
        return CheckHomeworkResponse(homework)
    }

    fun checkHomeworkParser(jsonNodeHomework: JsonNode): Homework {
        return Homework().apply {
            // A missing key or a JSON null count becomes 0; otherwise asInt is used, so
            // "submitted_count": 4 gives 4.
            this.submittedCount = jsonNodeHomework["submitted_count"]?.takeUnless { it.isNull }?.asInt() ?: 0
            this.notSubmittedCount = jsonNodeHomework["not_submitted_count"]?.takeUnless { it.isNull }?.asInt() ?: 0
            // The "submissions" node is passed as it is, and it is null when the key is absent.
            this.submissions = parseHomeworkSubmissions(jsonNodeHomework["submissions"])
        }
    }
}
