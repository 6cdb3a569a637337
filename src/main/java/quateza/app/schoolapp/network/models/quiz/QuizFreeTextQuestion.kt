/*
 * Models a free-text quiz question that holds grading data together with the student's answer,
 * which may be typed text, an uploaded image URL or an uploaded file. Shared fields are passed on
 * to QuizQuestion, and Parcelable support rebuilds the object through CREATOR and the Parcel
 * constructor. isQuestionSynced reports pending work when either the answer data or the attached
 * file has not been synced.
 */
package quateza.app.schoolapp.network.models.quiz

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import quateza.app.schoolapp.extensions.orFalse

class QuizFreeTextQuestion(
    override val id: Int,
    override val title: String,
    override val totalMark: Float = 0f,
    override val imageUrl: String? = null,
    override var isSelected: Boolean = false,
    override var questionAnswerType: QuestionAnswerType = QuestionAnswerType.NONE,
    override var studentMark: Float = Float.MAX_VALUE,
    override var comment: String,
    override var dataSynced: Boolean = true,
    var userUploadedImageUrl: String? = null,
    var userUploadedFileType: String? = null,
    val rightAnswer: String? = null,
    var userAnswer: String? = null,
    var uploadedFileName: String? = null,
    var uploadedFileUri: Uri? = null,
    var isFileSynced: Boolean = true,
    var submissionId: Int = -1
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
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * made on the other too, or every later field is read from the wrong slot. Strings read
     * through orEmpty come back as empty instead of null. uploadedFileUri is not read here, so it
     * is null after recreation.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        title = parcel.readString().toString(),
        totalMark = parcel.readFloat(),
        imageUrl = parcel.readString().orEmpty(),
        isSelected = parcel.readInt() != 0,
        questionAnswerType = QuestionAnswerType.valueOf(parcel.readString().toString()),
        studentMark = parcel.readFloat(),
        comment = parcel.readString().toString(),
        userUploadedImageUrl = parcel.readString(),
        rightAnswer = parcel.readString().orEmpty(),
        userAnswer = parcel.readString().orEmpty(),
        uploadedFileName = parcel.readString().orEmpty(),
        userUploadedFileType = parcel.readString().orEmpty(),
        submissionId = parcel.readInt(),
        dataSynced = ParcelCompat.readBoolean(parcel),
        isFileSynced = ParcelCompat.readBoolean(parcel)
    )

    /**
     * Each boolean is written as 1 or 0 and read back as a non-zero check, so true survives the
     * round trip. Nothing is written when parcel is null.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(id)
        parcel?.writeString(title)
        parcel?.writeFloat(totalMark)
        parcel?.writeString(imageUrl)
        parcel?.writeByte((if (isSelected) 1 else 0).toByte())
        parcel?.writeString(QuestionAnswerType.valueOf(questionAnswerType.name).toString())
        parcel?.writeFloat(studentMark)
        parcel?.writeString(comment)
        parcel?.writeString(userUploadedImageUrl)
        parcel?.writeString(rightAnswer)
        parcel?.writeString(userAnswer)
        parcel?.writeString(uploadedFileName)
        parcel?.writeString(userUploadedFileType)
        parcel?.writeInt(submissionId)
        parcel?.writeByte((if (dataSynced) 1 else 0).toByte())
        parcel?.writeByte((if (isFileSynced) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when both flags are true: dataSynced true with isFileSynced false still counts as
     * unsynced.
     */
    override fun isQuestionSynced(): Boolean {
        return dataSynced && isFileSynced
    }

    /**
     * Blank values count as absent. An answer of only spaces, with no image URL or file name, is
     * not answered, but any one non-blank field is enough.
     */
    val isAnswered get() = userAnswer?.isNotBlank().orFalse() ||
            userUploadedImageUrl?.isNotBlank().orFalse() ||
            uploadedFileName?.isNotBlank().orFalse()

    /**
     * Unlike isAnswered, typed text is ignored here. Only a non-blank file name or image URL
     * counts as an attachment.
     */
    fun hasAttachment() = uploadedFileName?.isNotBlank().orFalse() ||
            userUploadedImageUrl?.isNotBlank().orFalse()

    companion object CREATOR : Parcelable.Creator<QuizFreeTextQuestion> {
        override fun createFromParcel(parcel: Parcel): QuizFreeTextQuestion {
            return QuizFreeTextQuestion(parcel)
        }

        override fun newArray(size: Int): Array<QuizFreeTextQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
