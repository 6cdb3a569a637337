/*
 * Reads the whole response as a tree and turns each homeworks entry into a Homework through
 * HomeworkParser's homeworkByImageParser.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.Homework

class HomeworkResponseDeserializer : JsonDeserializer<HomeworkResponse>(), HomeworkParser {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): HomeworkResponse? {
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)

        val homeworks = ArrayList<Homework>()
        // The homeworks key must exist; return@forEach skips JSON null entries like continue, and
        // the remaining entries keep their order.
        node["homeworks"].forEach {
            if (it.isNull) {
                return@forEach
            }
            val homework = homeworkByImageParser(it)
            homeworks.add(homework)
        }
        return HomeworkResponse(homeworks)
    }

}
