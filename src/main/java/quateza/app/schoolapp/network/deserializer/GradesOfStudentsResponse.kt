/*
 * Result of GradesOfStudentsResponseDeserializer: an exam subject id plus the per-student grades
 * read for it.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.GradeOfStudent

@JsonDeserialize(using = GradesOfStudentsResponseDeserializer::class)
data class GradesOfStudentsResponse (
    val examSubjectId: Int,
    val gradeOfStudents: List<GradeOfStudent>,
)
