/*
 * Turns a home-screen grades payload into a GradesOfStudentsHomeResponse. It reads the "subjects"
 * array of names, then looks each name up as a key in the "exam_subjects" object and hands each
 * matching node to parseStudentGrade from GradesParser. The "subjects" array sets the output
 * order.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.deserializer.quiz.GradesParser
import quateza.app.schoolapp.network.models.GradeOfStudent

class GradesOfStudentsHomeResponseDeserializer : JsonDeserializer<GradesOfStudentsHomeResponse>() , GradesParser {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): GradesOfStudentsHomeResponse {
        val root = jsonParser.getCodec().readTree<JsonNode>(jsonParser)
        val subjects = root.get("subjects")
        val subjectList = ArrayList<String>()
        for (subject in subjects) {
            subjectList.add(subject.asText())
        }

        val gradesJson: JsonNode = root.get("exam_subjects")
        val studentGrades = ArrayList<GradeOfStudent>()
        for (i in subjectList.indices) {
            val grade: JsonNode? = gradesJson.get(subjectList[i])
            // Subjects with no entry under exam_subjects are skipped, so three listed subjects
            // with one graded yield a single GradeOfStudent.
            if(grade != null) studentGrades.add(parseStudentGrade(subjectList[i], grade))
        }

        return GradesOfStudentsHomeResponse(studentGrades)
    }
}
