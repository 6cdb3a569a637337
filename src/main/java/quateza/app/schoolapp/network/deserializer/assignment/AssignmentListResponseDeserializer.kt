/*
 * Turns an assignment-list JSON object into an AssignmentListResponse. The first key under
 * "assignments" picks the subject, and its open and closed exams are parsed by the ExamParser
 * helpers. Then every entry of "subjects" is parsed, and the entry with the same name replaces the
 * name-only placeholder subject.
 */
package quateza.app.schoolapp.network.deserializer.assignment

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

import quateza.app.schoolapp.network.deserializer.ExamParser
import quateza.app.schoolapp.network.models.Subject

class AssignmentListResponseDeserializer : JsonDeserializer<AssignmentListResponse>(), ExamParser {
    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): AssignmentListResponse {
        val jsonNode = jsonParser.codec.readTree<JsonNode>(jsonParser)

        val assignments = jsonNode["assignments"]
        // Starts as a placeholder that holds only a name; if no entry in "subjects" has that name,
        // the placeholder itself is returned.
        var selectedSubject = Subject()
        val subjects = arrayListOf<Subject>()

        var openSubjectionAssignments = arrayListOf<quateza.app.schoolapp.network.models.quiz.Exam>()
        var closedSubjectionAssignments = arrayListOf<quateza.app.schoolapp.network.models.quiz.Exam>()

        // With no "assignments" key, or an empty object, the subject name stays unset and both
        // exam lists stay empty.
        assignments?.apply {
            // Only the first subject listed under "assignments" is used
            val fieldNames = this.fieldNames()
            if (fieldNames.hasNext()) {
                val selectedSubjectName = fieldNames.next()
                selectedSubject.subjectName = selectedSubjectName
                // A missing "open" or "closed" key passes null to the ExamParser helper.
                openSubjectionAssignments = getOpenedExams(assignments.get(selectedSubjectName)?.get("open"))
                closedSubjectionAssignments = getClosedExams(assignments.get(selectedSubjectName)?.get("closed"))
            }
        }

        jsonNode["subjects"]?.forEach{
            val subject = parseSubject(it)
            subjects.add(subject)

            // Matching is by name only; if several entries share the name, the last one wins.
            if (selectedSubject.subjectName == subject.subjectName) {
                selectedSubject = subject
            }
        }

        return AssignmentListResponse(
                selectedSubject,
                subjects,
                openSubjectionAssignments,
                closedSubjectionAssignments)
    }

}
