/*
 * Wraps a list of GradeOfStudent entries; Jackson deserializes it only through
 * GradesOfStudentsHomeResponseDeserializer, not by default property binding.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.GradeOfStudent

@JsonDeserialize(using = GradesOfStudentsHomeResponseDeserializer::class)
data class GradesOfStudentsHomeResponse(val gradeOfStudents: List<GradeOfStudent>)
