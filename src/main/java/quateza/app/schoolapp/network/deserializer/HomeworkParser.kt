/*
 * Turns Jackson JsonNode trees from homework responses into Homework and HomeworkStudentSubmission
 * models. The interface holds only default methods, so a deserializer gains them by implementing
 * it and then calls homeworkByImageParser or homeworkBySubjectParser once per homework node.
 * homeworkBySubjectParser passes the submissions array to parseHomeworkSubmissions and attachment
 * nodes to HomeworkAttachmentParser. Two private lookups turn status strings into enum states. The
 * companion holds the JSON keys and the status strings, and some constants serve as both.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode
import org.joda.time.DateTime
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.common.HomeworkAttachmentParser
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.HomeworkStudentComment
import quateza.app.schoolapp.network.models.HomeworkStudentSubmission
import quateza.app.schoolapp.network.models.HomeworkTeacherComment

interface HomeworkParser {

    /**
     * SUBMITTED and ONLINE_SUBMISSION_REQUIRED_FIELD are read as field keys and also matched as
     * status values in getHomeworkStateType, so changing either string affects both uses.
     */
    companion object {
        const val ATTACHMENT = "attachment"
        const val TITLE = "title"
        const val AVAILABLE_TO_ID = "available_to_id"
        const val DATE_OF_HOMEWORK = "date_of_homework"
        const val DESCRIPTION = "description"
        const val AVAILABLE_FROM = "available_from"
        const val DUE_DATE = "due_date"
        const val CREATOR_ID = "creator_id"
        const val FILES_FIELD = "files"
        const val STUDENT_ATTACHMENTS = "student_attachments"
        const val SUBMITTED_AT = "submitted_at"
        const val HOMEWORK_ID = "id"
        const val NOT_SUBMITTED_FIELD = "not_submitted"
        const val ONLINE_SUBMISSION_REQUIRED_FIELD = "online_submission_required"
        const val SUBMITTED = "submitted"
        const val STUDENT_NOTE = "student_note"
        const val TEACHER_NOTE = "teacher_note"
        const val STUDENT_INITIALS = "student_initials"
        const val STUDENT_NAME = "student_name"
        const val SUBJECT_NAME = "subject_name"
        const val SUBJECT_ID = "subject_id"
        const val SUBMITTED_COUNT = "submitted_count"
        const val NOT_SUBMITTED_COUNT = "not_submitted_count"
        const val SUBMISSIONS = "submissions"
        const val TEACHER_ATTACHMENT = "teacher_attachment"
        const val STATUS = "status"
        const val DUE_DATE_PASSED = "due_date_passed"
        const val NOT_CHECKED = "not_checked"
        const val CHECKED = "checked"
        const val SUBJECT_HOMEWORK_GRADE = "subject_homework_grade"
        const val STUDENT_GRADE = "student_grade"
        const val STUDENT_ID = "student_id"
        const val CLASSROOMS_IDS = "classrooms_ids"
    }

    /**
     * id, date_of_homework and attachment must all be present, because a missing key yields a
     * Kotlin null and the chained call throws; date_of_homework must be text that DateTime.parse
     * accepts.
     */
    fun homeworkByImageParser(jsonNodeHomework: JsonNode): Homework {
        return Homework().apply {
            id = jsonNodeHomework[HOMEWORK_ID].asLong()
            availableFrom = DateTime.parse(jsonNodeHomework[DATE_OF_HOMEWORK].asText())
            attachmentLink = jsonNodeHomework[ATTACHMENT].asText()
        }
    }

    /**
     * Most optional keys fall back to defaults here, but id, creator_id and classrooms_ids must be
     * present because they are read without a null check.
     */
    fun homeworkBySubjectParser(jsonNodeHomework: JsonNode): Homework {
        val homework = Homework().apply {
            id = jsonNodeHomework[HOMEWORK_ID].asLong()
            creatorId = jsonNodeHomework[CREATOR_ID].asLong()
            if (jsonNodeHomework[TITLE] != null && !jsonNodeHomework[TITLE].isNull) {
                title = jsonNodeHomework[TITLE].asText()
            }
            if (jsonNodeHomework[DESCRIPTION] != null &&
                    !jsonNodeHomework[DESCRIPTION].isNull) {
                description = jsonNodeHomework[DESCRIPTION].asText()
            }
            // A missing or JSON-null date becomes the current time rather than null, so an absent
            // date looks the same as one set to now.
            availableFrom = if (jsonNodeHomework[AVAILABLE_FROM] != null && !jsonNodeHomework[AVAILABLE_FROM].isNull) {
                DateTime.parse(jsonNodeHomework[AVAILABLE_FROM].asText())
            } else {
                DateTime()
            }
            dueDate = if (jsonNodeHomework[DUE_DATE] != null && !jsonNodeHomework[DUE_DATE].isNull) {
                DateTime.parse(jsonNodeHomework[DUE_DATE].asText())
            } else {
                DateTime()
            }
            // The key may be absent, in which case parseAttachments is handed null.
            val attachmentList = HomeworkAttachmentParser.parseAttachments(jsonNodeHomework[FILES_FIELD])
            val studentAttachmentList =
                    HomeworkAttachmentParser.parseAttachments(jsonNodeHomework[STUDENT_ATTACHMENTS])
            this.attachmentList = attachmentList
            this.studentAttachmentList = studentAttachmentList
            // From here on, get returns null for an absent key, takeUnless turns a JSON null into
            // null as well, and the Elvis operator supplies the default; for example, a missing
            // subject_id gives 0L.
            subjectName = jsonNodeHomework[SUBJECT_NAME]?.takeUnless { it.isNull }?.asText()
            isSubmitted = jsonNodeHomework[SUBMITTED]?.takeUnless { it.isNull }?.asBoolean() ?: false
            isOnlineSubmissionRequired = jsonNodeHomework[ONLINE_SUBMISSION_REQUIRED_FIELD]?.takeUnless { it.isNull }?.asBoolean() ?: false
            // This reads isSubmitted, set on the line above, so the comment's submitted flag
            // matches the homework's own flag.
            studentComment = HomeworkStudentComment(jsonNodeHomework[STUDENT_NOTE]?.takeUnless { it.isNull }?.asText() ?: "", isSubmitted)
            teacherComment = HomeworkTeacherComment(
                    jsonNodeHomework[TEACHER_NOTE]?.takeUnless { it.isNull }?.asText() ?: "",
                    jsonNodeHomework[TEACHER_ATTACHMENT]?.takeUnless { it.isNull }?.let { HomeworkAttachmentParser.parseAttachment(it) })
            subjectId = jsonNodeHomework[SUBJECT_ID]?.takeUnless { it.isNull }?.asLong() ?: 0L
            availableToId = jsonNodeHomework[AVAILABLE_TO_ID]?.takeUnless { it.isNull }?.asInt() ?: 0
            // An empty string stands for a missing status, and getHomeworkStateType maps it to
            // NO_SUBMISSION_REQUIRED.
            status = getHomeworkStateType(jsonNodeHomework[STATUS]?.takeUnless { it.isNull }?.asText() ?: "")
            dueDatePassed = jsonNodeHomework[DUE_DATE_PASSED]?.takeUnless { it.isNull }?.asBoolean()?: false
            submittedCount = jsonNodeHomework[SUBMITTED_COUNT]?.takeUnless { it.isNull }?.asInt() ?: 0
            notSubmittedCount = jsonNodeHomework[NOT_SUBMITTED_COUNT]?.takeUnless { it.isNull }?.asInt() ?: 0
            submissions = parseHomeworkSubmissions(jsonNodeHomework[SUBMISSIONS])
            // There is no takeUnless here: a JSON null reads as 0.0 through asDouble, and only an
            // absent key reaches the 0F default.
            homeworkGrade = jsonNodeHomework[SUBJECT_HOMEWORK_GRADE]?.asDouble()?.toFloat() ?: 0F
            // Unlike homeworkGrade, an absent or JSON-null grade stays null instead of becoming 0.
            studentGrade = jsonNodeHomework[STUDENT_GRADE]?.takeUnless { it.isNull }?.asDouble()?.toFloat() ?: null
            // Each array element becomes an Int through asInt, and an empty array gives an empty
            // list.
            selectedClassrooms = ArrayList(jsonNodeHomework[CLASSROOMS_IDS].map { it.asInt() })
        }
        return homework
    }

    /**
     * Returns one HomeworkStudentSubmission per element, in input order; a null node gives an
     * empty list.
     */
    fun parseHomeworkSubmissions(jsonNodeSubmissions: JsonNode?): ArrayList<HomeworkStudentSubmission> {
        val submissions = ArrayList<HomeworkStudentSubmission>()
        jsonNodeSubmissions?.forEach { jsonNodeSubmission ->
            val status = getHomeworkStudentSubmissionStateType(jsonNodeSubmission[STATUS]?.takeUnless { it.isNull }?.asText() ?: "")
            // The comment counts as submitted for CHECKED and NOT_CHECKED; only NOT_SUBMITTED,
            // which includes an unknown or missing status, marks it unsubmitted.
            val studentComment = HomeworkStudentComment(
                    jsonNodeSubmission[STUDENT_NOTE]?.takeUnless { it.isNull }?.asText() ?: "",
                    status != HomeworkStudentSubmission.State.NOT_SUBMITTED
            )
            val teacherComment = HomeworkTeacherComment(jsonNodeSubmission[TEACHER_NOTE]?.takeUnless { it.isNull }?.asText() ?: "")
            val studentAttachments = HomeworkAttachmentParser.parseAttachments(jsonNodeSubmission[STUDENT_ATTACHMENTS])
            // Absent or JSON null means the teacher attached nothing.
            val teacherAttachment = jsonNodeSubmission[TEACHER_ATTACHMENT]?.takeUnless { it.isNull }?.let { HomeworkAttachmentParser.parseAttachment(it) }
            // A missing submitted_at becomes the current time, so even a not-submitted row carries
            // a timestamp.
            val submittedAt = if (jsonNodeSubmission[SUBMITTED_AT] != null && !jsonNodeSubmission[SUBMITTED_AT].isNull) {
                DateTime.parse(jsonNodeSubmission[SUBMITTED_AT].asText())
            } else {
                DateTime()
            }
            // Name, initials and id are required, because each is dereferenced without a null
            // check.
            val studentName = jsonNodeSubmission[STUDENT_NAME].asText()
            val studentInitials = jsonNodeSubmission[STUDENT_INITIALS].asText()
            val studentId = jsonNodeSubmission[STUDENT_ID].asLong()
            val grade = jsonNodeSubmission[STUDENT_GRADE]?.takeUnless { it.isNull }?.asDouble()?.toFloat() ?: null

            submissions.add(
                    HomeworkStudentSubmission(
                            studentComment,
                            teacherComment,
                            studentAttachments,
                            teacherAttachment,
                            submittedAt,
                            status,
                            studentName,
                            studentInitials,
                            studentId,
                            grade
                    )
            )
        }
        return submissions
    }

    /**
     * For example, "submitted" gives SUBMITTED, while "" or any unknown text gives
     * NO_SUBMISSION_REQUIRED.
     */
    private fun getHomeworkStateType(state: String) =
            when(state) {
                NOT_SUBMITTED_FIELD -> Homework.State.NOT_SUBMITTED
                SUBMITTED -> Homework.State.SUBMITTED
                ONLINE_SUBMISSION_REQUIRED_FIELD -> Homework.State.ONLINE_SUBMISSION_REQUIRED
                else -> Homework.State.NO_SUBMISSION_REQUIRED
            }

    /**
     * Only "not_checked" and "checked" are recognised; anything else, including "", is treated as
     * NOT_SUBMITTED.
     */
    private fun getHomeworkStudentSubmissionStateType(state: String) =
            when(state) {
                NOT_CHECKED -> HomeworkStudentSubmission.State.NOT_CHECKED
                CHECKED -> HomeworkStudentSubmission.State.CHECKED
                else -> HomeworkStudentSubmission.State.NOT_SUBMITTED
            }
}
