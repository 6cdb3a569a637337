/*
 * Builds a GradesOfStudentsResponse from a payload that holds an "exam_subject_id" and a
 * "students" array. Each student node is mapped through parseTeacherGrade from GradesParser.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.deserializer.quiz.GradesParser
import quateza.app.schoolapp.network.models.GradeOfStudent

class GradesOfStudentsResponseDeserializer : JsonDeserializer<GradesOfStudentsResponse>() , GradesParser {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): GradesOfStudentsResponse {
        val root = jsonParser.codec.readTree<JsonNode>(jsonParser)

        // A value that is not numeric becomes 0 through asInt rather than raising an error.
        val examSubjectId = root.get("exam_subject_id").asInt()

        val grades: JsonNode = root.get("students")
        val studentGrades = ArrayList<GradeOfStudent>()
        // Every student entry is kept, in array order, and no entries are filtered here, unlike in
        // the home variant.
        for (grade in grades.iterator()){
            studentGrades.add(parseTeacherGrade(grade))
        }

        return GradesOfStudentsResponse(examSubjectId, studentGrades)
    }
}
