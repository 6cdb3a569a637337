/*
 * Request body for updating one student's homework submission with a grade, a note or an
 * attachment.
 */
package quateza.app.schoolapp.network.models

import org.joda.time.DateTime

/**
 * When no value is passed, submitted_at is set to the current time as a Joda ISO string, computed
 * anew at each construction.
 */
data class UpdateHomeworkSubmissionBody (
    val classroom_id: Int,
    val homeworkId: Long? = null,
    val student_id: Long,
    val teacher_note: String = "",
    val checked: Boolean = true,
    val submitted_at: String = DateTime().toString(),
    val teacher_attachment: HomeworkAttachment? = null,
    val ignore_attachment: Boolean = true,
    val grade: Float? = null
)
