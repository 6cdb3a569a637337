/*
 * Holds one subject's homework, split into due and earlier lists, along with every listed subject;
 * Jackson builds it through HomeworkBySubjectResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.Subject

@JsonDeserialize(using = HomeworkBySubjectResponseDeserializer::class)
data class HomeworkBySubjectResponse(
    val subject: Subject,
    val dueHomeworks: ArrayList<Homework>,
    val earlierHomeworks: ArrayList<Homework>,
    val subjectList : ArrayList<Subject>
)
