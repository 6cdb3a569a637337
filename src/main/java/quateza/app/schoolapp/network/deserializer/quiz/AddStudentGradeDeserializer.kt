/*
 * Turns an add-grade JSON body into an AddStudentGradeResponse: the whole body is read as a tree
 * and passed to the shared parseTeacherGrade routine, whose result is wrapped as is.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.AddStudentGradeResponse

class AddStudentGradeDeserializer : JsonDeserializer<AddStudentGradeResponse>(), GradesParser {

    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): AddStudentGradeResponse {
        val jsonNode: JsonNode = jsonParser.codec.readTree(jsonParser)

        val student = parseTeacherGrade(jsonNode)
        return AddStudentGradeResponse(student)
    }
}
