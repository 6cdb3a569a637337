/*
 * Checks parsing of quiz bodies: a started quiz with its questions and the student's saved
 * answers, a closed quiz with marks and model answers, and refusal of an unknown question type.
 * Each question's question_type chooses its class: mcq and true_false give QuizMCQQuestion, and
 * free_text gives QuizFreeTextQuestion. That is why the tests cast the questions after reading
 * them.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import quateza.app.schoolapp.network.deserializer.read
import quateza.app.schoolapp.network.models.quiz.QuizFreeTextQuestion
import quateza.app.schoolapp.network.models.quiz.QuizMCQQuestion
import quateza.app.schoolapp.network.models.quiz.QuizQuestion
import kotlin.time.Duration.Companion.minutes

class ExamDeserializersTest {

    /**
     * Wraps questions in a quiz body. duration is in seconds and mark is a string, and both are
     * checked after parsing.
     */
    private fun quiz(questions: String) = """{'id':30,'title':'Unit test','available_to':'2024-05-10T12:00:00Z','duration':1800,
        'remaining_duration':600,'instructions':'Answer all','mark':'10','questions':[$questions]}"""

    /**
     * One multiple-choice question with choice 12 already submitted, so its second choice should
     * read as selected.
     */
    private val mcq = """{'id':1,'question_type':'mcq','title':'2 + 2 ?','mark':4,'maximum_allowed_choices':1,'attachment':null,
        'submitted_choices':[12],'choices':[{'id':11,'title':'3','attachment':null},{'id':12,'title':'4','attachment':null}]}"""

    @Test
    fun aStartedQuizHoldsItsQuestionsAndChoices() {
        val exam = read<StartQuizResponse>(quiz("""$mcq,{'id':2,'question_type':'free_text','title':'Explain','mark':6,
            'attachment':null,'submitted_free_text_answer':'Because','submitted_attachment':null,'submitted_file_name':null,
            'submitted_attachment_type':null}""")).exam

        // 1800 seconds reads as 30 minutes, and the string mark '10' reads as 10f.
        assertEquals(30.minutes, exam.duration)
        assertEquals(10f, exam.mark)
        // The questions keep body order: the mcq question first, the free-text question second.
        val (choice, text) = exam.quizQuestionList!!
        choice as QuizMCQQuestion
        assertEquals(listOf("3" to false, "4" to true), choice.questionChoiceList.map { it.title to it.isSelected })
        // A submitted choice makes the question answered; plain mcq is not flagged true/false.
        assertTrue(choice.isAnswered && !choice.isTrueFalse)
        text as QuizFreeTextQuestion
        assertEquals(6f, text.totalMark)
        // A submitted free-text answer alone counts as answered; a null submitted_attachment means
        // no attachment.
        assertTrue(text.isAnswered && !text.hasAttachment())
    }

    @Test
    fun aClosedQuizShowsVerdictsAndModelAnswers() {
        val exam = read<ClosedQuizDetailsResponse>("""{'id':30,'title':'Unit test','available_to':'2024-05-10T12:00:00Z',
            'duration':1800,'instructions':null,'mark':'4','student_total_mark':4,'grade_final':true,'questions':[
            {'id':1,'question_type':'true_false','title':'4 is even','mark':4,'student_mark':4,'comment':null,'attachment':null,
            'maximum_allowed_choices':1,'submitted_choices':[12],'choices':[{'id':11,'title':'False','attachment':null,'model_answer':false},
            {'id':12,'title':'True','attachment':null,'model_answer':true}]}]}""").exam
        // true_false also yields a QuizMCQQuestion, marked by isTrueFalse.
        val question = exam.quizQuestionList!!.single() as QuizMCQQuestion
        // The student has 4 of 4 and submitted the choice whose model_answer is true; the verdict
        // asserted is CORRECT.
        assertEquals(QuizQuestion.QuestionAnswerType.CORRECT, question.questionAnswerType)
        assertTrue(question.isTrueFalse && question.questionChoiceList[1].modelAnswer)
        assertTrue(exam.gradeFinal)
    }

    @Test
    fun anUnknownQuestionTypeFailsTheQuiz() {
        // An unknown type fails the whole parse with a RuntimeException carrying a fixed message;
        // the question is not skipped.
        val error = assertThrows(RuntimeException::class.java) {
            read<StartQuizResponse>(quiz(mcq.replace("'mcq'", "'matching'")))
        }
        assertEquals("Question type is invalid", error.message)
    }
}
