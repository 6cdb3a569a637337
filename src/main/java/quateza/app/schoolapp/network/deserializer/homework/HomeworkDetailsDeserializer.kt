/*
 * Turns JSON responses that carry a "homework" field into Homework objects, handing each object to
 * homeworkBySubjectParser from HomeworkParser. Jackson calls deserialize when it reads a
 * HomeworkDetailsResponse. The two string methods build their own ObjectMapper and parse raw
 * response text directly. One method returns a single Homework wrapped in a response, the other
 * returns a list.
 */
package quateza.app.schoolapp.network.deserializer.homework

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import quateza.app.schoolapp.network.deserializer.HomeworkParser
import quateza.app.schoolapp.network.models.Homework

/**
 * Custom Json Deserializer for homework details response.
 */
class HomeworkDetailsDeserializer : JsonDeserializer<HomeworkDetailsResponse>(), HomeworkParser {

    override fun deserialize(jsonParser: JsonParser?, context: DeserializationContext?): HomeworkDetailsResponse {

        val codec = jsonParser?.codec
        val node : JsonNode? = codec?.readTree(jsonParser)

        val jsonNodeHomework = node?.get("homework")

        // If "homework" is missing, get returns null and the !! throws NullPointerException. A
        // JSON null value arrives as a NullNode and is passed on to the parser.
        val homework = homeworkBySubjectParser(jsonNodeHomework!!)

        return HomeworkDetailsResponse(homework)
    }


    fun getHomeworkBySubjectDetailsResponse(jsonResponse: String): HomeworkDetailsResponse {

        val rootNode = ObjectMapper().readTree(jsonResponse)

        val jsonNodeHomeworkBySubject = rootNode?.get("homework")

        val homeWork = homeworkBySubjectParser(jsonNodeHomeworkBySubject!!)

        return HomeworkDetailsResponse(homeWork)
    }

    fun getAddHomeworkResponse(jsonResponse: String): List<Homework> {

        val rootNode = ObjectMapper().readTree(jsonResponse)

        val jsonNodeHomeworkByDate = rootNode.get("homework")

        val homeworkList: MutableList<Homework> = mutableListOf()

        // This loop expects "homework" to be an array, and a missing key fails here. JSON null
        // elements are skipped, so [{...}, null, {...}] yields two Homework items in input order.
        for (node in jsonNodeHomeworkByDate) {

            val jsonNodeHomework = if (node.isNull) {
                null
            } else {
                node
            }
            val homework = jsonNodeHomework?.let { homeworkBySubjectParser(it) }
            if (homework != null) {
                homeworkList.add(homework)
            }
        }
        return homeworkList
    }
}
