/*
 * Models a multiple-choice or true/false quiz question whose answer is the selection state of its
 * QuestionChoice list. Shared fields are passed to QuizQuestion, and Parcelable support writes and
 * reads the fields, including the choice list, in one fixed order. isAnswered and
 * clearSelectionChoices both work through the isSelected flag on each choice.
 */
package quateza.app.schoolapp.network.models.quiz

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat

class QuizMCQQuestion(
    override val id: Int,
    override val title: String,
    override val totalMark: Float = 0f,
    override val imageUrl: String? = null,
    override var isSelected: Boolean = false,
    override var questionAnswerType: QuestionAnswerType = QuestionAnswerType.NONE,
    override var studentMark: Float = Float.MAX_VALUE,
    override var comment: String,
    override var dataSynced: Boolean = true,
    var questionChoiceList: List<QuestionChoice> = emptyList(),
    val maxAllowedChoices: Int,
    val isTrueFalse: Boolean
) : QuizQuestion(
    id = id,
    title = title,
    totalMark = totalMark,
    imageUrl = imageUrl,
    isSelected = isSelected,
    questionAnswerType = questionAnswerType,
    studentMark = studentMark
),
    Parcelable {

    /**
     * The field order must match writeToParcel exactly. A null imageUrl or comment is restored as
     * an empty string.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        title = parcel.readString().toString(),
        totalMark = parcel.readFloat(),
        imageUrl = parcel.readString().orEmpty(),
        isSelected = ParcelCompat.readBoolean(parcel),
        questionAnswerType = QuestionAnswerType.valueOf(parcel.readString().toString()),
        studentMark = parcel.readFloat(),
        comment = parcel.readString().orEmpty(),
        questionChoiceList = mutableListOf<QuestionChoice>().apply {
            // Fills the new mutable list in place. The class loader is passed so the parcel can
            // rebuild the QuestionChoice elements.
            parcel.readList(this, QuestionChoice::class.java.classLoader)
        },
        maxAllowedChoices = parcel.readInt(),
        isTrueFalse = ParcelCompat.readBoolean(parcel),
        dataSynced = ParcelCompat.readBoolean(parcel)
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(id)
        parcel?.writeString(title)
        parcel?.writeFloat(totalMark)
        parcel?.writeString(imageUrl)
        parcel?.writeByte((if (isSelected) 1 else 0).toByte())
        parcel?.writeString(QuestionAnswerType.valueOf(questionAnswerType.name).toString())
        parcel?.writeFloat(studentMark)
        parcel?.writeString(comment)
        // The list is written before maxAllowedChoices and the two flags, so the reader must take
        // it at the same point.
        parcel?.writeList(questionChoiceList)
        parcel?.writeInt(maxAllowedChoices)
        parcel?.writeByte((if (isTrueFalse) 1 else 0).toByte())
        parcel?.writeByte((if (dataSynced) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True when at least one choice is selected. An empty choice list gives false.
     */
    val isAnswered get() = questionChoiceList.filter { it.isSelected }.any()

    /**
     * Changes the choice objects in place rather than replacing the list, so any other holder of
     * these same choices also sees them cleared.
     */
    fun clearSelectionChoices() {
        questionChoiceList.forEach {
            it.isSelected = false
        }
    }

    companion object CREATOR : Parcelable.Creator<QuizMCQQuestion> {
        override fun createFromParcel(parcel: Parcel): QuizMCQQuestion {
            return QuizMCQQuestion(parcel)
        }

        override fun newArray(size: Int): Array<QuizMCQQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
