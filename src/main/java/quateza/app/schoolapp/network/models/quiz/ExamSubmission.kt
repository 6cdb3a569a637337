package quateza.app.schoolapp.network.models.quiz

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.quiz.ExamSubmission.State.NOT_SUBMITTED

/**
 * Defaults let the Parcel constructor build an empty instance and then fill it field by field.
 */
class ExamSubmission(
    var status: State = NOT_SUBMITTED,
    var studentName: String? = "",
    var studentInitials: String? = "",
    var studentId: Int = 0,
    var mark: Float = 0F,
    var submissionDate: DateTime? = null
) : Parcelable {

    enum class State {
        NOT_SUBMITTED, NOT_REVIEWED, REVIEWED, GRADED, NOT_GRADED
    }

    /**
     * Reads must follow the write order in writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        status = State.valueOf(parcel.readString().toString())
        studentName = parcel.readString()
        studentInitials = parcel.readString()
        studentId = parcel.readInt()
        mark = parcel.readFloat()
        // The date is read only when the preceding flag says the writer added it, which it does
        // only when submissionDate is non-null.
        if (parcel.readInt() != 0)
            submissionDate = DateTime(parcel.readLong())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(State.valueOf(status.name).toString())
        parcel.writeString(studentName)
        parcel.writeString(studentInitials)
        parcel.writeInt(studentId)
        parcel.writeFloat(mark)
        // Nothing but the flag is written for a null date. The flag tells the reader whether a long
        // follows.
        parcel.writeInt(if (submissionDate != null) 1 else 0)
        submissionDate?.let { parcel.writeLong(it.toDate().time) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExamSubmission> {
        override fun createFromParcel(parcel: Parcel): ExamSubmission {
            return ExamSubmission(parcel)
        }

        override fun newArray(size: Int): Array<ExamSubmission?> {
            return arrayOfNulls(size)
        }
    }
}
