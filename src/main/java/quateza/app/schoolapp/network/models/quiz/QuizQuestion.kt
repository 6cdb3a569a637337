/*
 * Abstract base for quiz questions, pairing fixed question data (id, title, total mark, image)
 * with mutable review state: selection, answer type, student mark, comment, and upload and sync
 * flags. Subclasses may override most of these properties, and isQuestionSynced reports dataSynced
 * unless a subclass overrides it.
 */
package quateza.app.schoolapp.network.models.quiz

import android.os.Parcel
import android.os.Parcelable

// todo implement Parcelable
abstract class QuizQuestion(
    open val id: Int,
    open val title: String?,
    open val totalMark: Float = 0f,
    open val imageUrl: String? = null,

    open var isSelected: Boolean = false,
    open var questionAnswerType: QuestionAnswerType,
    open var studentMark: Float = Float.MAX_VALUE,
    open var comment: String = "",
    var uploadingInProgress: Boolean = false,
    open var dataSynced: Boolean = true
) : Parcelable {

    /**
     * Sets id to 0 and answer type to NONE, and leaves every other property at its default value.
     */
    constructor() : this(0, "", questionAnswerType = QuestionAnswerType.NONE)

    /** return uniqueTag for question */
    fun uniqueTag(quizId: Int) = listOf(quizId, id).toString()

    // whether the data of this question has been synced
    open fun isQuestionSynced(): Boolean = dataSynced

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {}

    //teacher exam answer type
    enum class QuestionAnswerType {
        NOT_REVIEWED,
        INCORRECT,
        NEEDS_IMPROVEMENT,
        CORRECT,
        WRONG,
        NONE
    }
}
