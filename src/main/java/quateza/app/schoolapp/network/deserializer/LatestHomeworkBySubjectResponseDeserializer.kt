/*
 * Turns a JSON response into a LatestHomeworkBySubjectResponse by reading the whole body as a tree
 * and passing each element of its homeworks array to homeworkBySubjectParser, inherited from
 * HomeworkParser.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.Homework

class LatestHomeworkBySubjectResponseDeserializer : JsonDeserializer<LatestHomeworkBySubjectResponse>(), HomeworkParser {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): LatestHomeworkBySubjectResponse {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)
        val homeworkList: ArrayList<Homework> = arrayListOf()
        // A missing homeworks field gives an empty list rather than an error, and elements keep
        // their array order.
        if(node.get("homeworks")!=null)
        for (homeworkNode in node.get("homeworks")){
                homeworkList.add(homeworkBySubjectParser(homeworkNode))
        }


        return LatestHomeworkBySubjectResponse(homeworkList)

    }
}
