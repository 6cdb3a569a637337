/*
 * Wraps one GradeOfStudent, which Jackson builds through AddStudentGradeDeserializer instead of
 * default property mapping.
 */
package quateza.app.schoolapp.network.models

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.deserializer.quiz.AddStudentGradeDeserializer

@JsonDeserialize(using = AddStudentGradeDeserializer::class)
data class AddStudentGradeResponse(val gradeOfStudent : GradeOfStudent)
