/*
 * Builds an ExamSubmissionsResponse from a JSON object that holds submitted and not-submitted
 * counts and an optional "students" array. The whole tree is read first. Each student element then
 * goes through parseExamSubmission, which uses setExamSubmissionStatus to turn the status text
 * into an ExamSubmission.State.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.quiz.ExamSubmission
import quateza.app.schoolapp.network.models.quiz.ExamSubmissionsResponse

class ExamSubmissionsDeserializer : JsonDeserializer<ExamSubmissionsResponse>() {

    companion object {
        const val SUBMITTED_COUNT = "submitted_count"
        const val NOT_SUBMITTED_COUNT = "not_submitted_count"

        const val STUDENTS = "students"
        const val STUDENT_NAME = "student_name"
        const val STUDENT_INITIALS = "student_initials"
        const val STUDENT_ID = "student_id"
        const val MARK = "mark"
        const val STATUS = "status"
        const val SUBMISSION_DATE = "submission_date"

        const val NOT_REVIEWED = "not_reviewed"
        const val REVIEWED = "reviewed"
        const val GRADED = "graded"
        const val NOT_SUBMITTED = "not_submitted"
    }

    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): ExamSubmissionsResponse {
        val element = jsonParser.codec.readTree<JsonNode>(jsonParser)

        // Both count keys are required: get returns null for an absent key, so asInt is then
        // called on null and throws. A missing "students" key is allowed and gives an empty
        // submission list.
        val submittedCount = element[SUBMITTED_COUNT].asInt()
        val notSubmittedCount = element[NOT_SUBMITTED_COUNT].asInt()

        val submissions = arrayListOf<ExamSubmission>()
        element[STUDENTS]?.forEach {
            submissions.add(parseExamSubmission(it))
        }
        return ExamSubmissionsResponse(submittedCount, notSubmittedCount, submissions)
    }

    private fun parseExamSubmission(it: JsonNode): ExamSubmission {
        val studentName = it[STUDENT_NAME].asText()
        val initials = it[STUDENT_INITIALS].asText()
        val studentId = it[STUDENT_ID].asInt()
        // A missing "mark" key gives 0f. A JSON null mark also ends at 0f, because asDouble on a
        // null node returns 0.0.
        val mark = it[MARK]?.asDouble()?.toFloat() ?: 0f
        val status = setExamSubmissionStatus(it[STATUS].asText())
        // An absent key and an explicit JSON null both give a null date. Any other value goes to
        // Joda's DateTime.parse, which throws on text it cannot parse.
        val date = if (it[SUBMISSION_DATE] == null || it[SUBMISSION_DATE].isNull) null
        else DateTime.parse(it[SUBMISSION_DATE].asText())
        return ExamSubmission(status, studentName, initials, studentId, mark, date)
    }

    /**
     * Any status text outside the four known keys falls back to NOT_GRADED, so an unknown value
     * such as "pending" maps to NOT_GRADED.
     */
    private fun setExamSubmissionStatus(status: String): ExamSubmission.State = when (status) {
        NOT_REVIEWED -> ExamSubmission.State.NOT_REVIEWED
        GRADED -> ExamSubmission.State.GRADED
        REVIEWED -> ExamSubmission.State.REVIEWED
        NOT_SUBMITTED -> ExamSubmission.State.NOT_SUBMITTED
        else -> ExamSubmission.State.NOT_GRADED
    }
}
