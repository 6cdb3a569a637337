/*
 * Pairs a submissions response with the teacher exam it belongs to, so both travel together.
 */
package quateza.app.schoolapp.ui.exam.viewModel

import quateza.app.schoolapp.network.models.quiz.ExamSubmissionsResponse
import quateza.app.schoolapp.network.models.quiz.TeacherExam

data class ExamSubmissionsData(val examSubmissionsResponse: ExamSubmissionsResponse,
                               val teacherExam: TeacherExam)
