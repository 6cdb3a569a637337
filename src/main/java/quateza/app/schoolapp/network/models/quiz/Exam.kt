/*
 * Holds one exam or assignment with its timing and questions, and derives from the question list
 * whether all questions are graded, ungraded or multiple choice. It travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR ties them together. The question list and subjectName are not written, so a
 * rebuilt copy has an empty list and a null subjectName.
 */
package quateza.app.schoolapp.network.models.quiz

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.quiz.QuizQuestion.QuestionAnswerType.NOT_REVIEWED

class Exam(
    var id: Int,
    var title: String,
    var state: State = State.OPEN,
    val dueToDate: DateTime,
    val duration: Duration?,
    var remainingDuration: Duration? = 0.seconds,
    val teacherName: String? = null,
    val subjectName: String? = null,
    var quizQuestionList: List<QuizQuestion>? = null,
    var isSubmitted: Boolean = false,
    val instructions: String,
    val mark: Float? = 0F,
    val studentTotalMark: Float = Float.MAX_VALUE,
    val gradeFinal: Boolean = false,
    var type: ExamType = ExamType.ASSIGNMENT,
    var isStarted: Boolean = false
) : Parcelable {

    enum class State {
        OPEN, CLOSED
    }

    /**
     * A studentMark of Float.MAX_VALUE marks a question that has no mark yet. This throws
     * NullPointerException when quizQuestionList is null, and an empty list gives true.
     */
    val isAllQuestionNotGraded: Boolean
        get() = quizQuestionList!!.all { it.studentMark == Float.MAX_VALUE }

    val isAllQuestionsGraded: Boolean
        get() = quizQuestionList!!.all(::isQuestionGraded)

    /**
     * A quiz question counts as graded once it has a real mark. For other exam types, it counts
     * once its answer type is no longer NOT_REVIEWED.
     */
    private fun isQuestionGraded(question: QuizQuestion) = when (type) {
        ExamType.QUIZ -> question.studentMark != Float.MAX_VALUE
        else -> question.questionAnswerType != NOT_REVIEWED
    }
    val isAllQuestionsMCQ: Boolean
        get() = quizQuestionList!!.all { it is QuizMCQQuestion }

    /**
     * Reads the fields in the writer's order. The question list starts empty, and a null duration,
     * which is written as 0.0, comes back as zero seconds rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        State.valueOf(parcel.readString().toString()),
        DateTime(parcel.readLong()),
        parcel.readDouble().seconds,
        parcel.readDouble().seconds,
        parcel.readString(),
        null,
        mutableListOf(),
        parcel.readByte() > 0,
        parcel.readString().toString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readByte() > 0,
        // isStarted is written before type
        isStarted = parcel.readByte() > 0,
        type = ExamType.valueOf(parcel.readString().toString())
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(State.valueOf(state.name).toString())
        dest.writeLong(dueToDate.toDate().time)
        dest.writeDouble(duration?.toDouble(DurationUnit.SECONDS) ?: 0.0)
        dest.writeDouble(remainingDuration?.toDouble(DurationUnit.SECONDS) ?: 0.0)
        dest.writeString(teacherName)
        dest.writeByte(if (isSubmitted) 1 else 0)
        dest.writeString(instructions)
        dest.writeFloat(mark ?: 0F)
        dest.writeFloat(studentTotalMark)
        dest.writeByte(if (gradeFinal) 1 else 0)
        dest.writeByte(if (isStarted) 1 else 0)
        // Writes the enum name, such as QUIZ, not the lower-case type string, so that valueOf can
        // match it on read.
        dest.writeString(ExamType.valueOf(type.name).toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Exam> {
        override fun createFromParcel(parcel: Parcel): Exam {
            return Exam(parcel)
        }

        override fun newArray(size: Int): Array<Exam?> {
            return arrayOfNulls(size)
        }
    }

    enum class ExamType(val type: String) {
        ASSIGNMENT("assignment"), QUIZ("quiz")
    }
}
