/*
 * Holds a student's comment text and a submitted flag as a HomeworkSubmitType, and can be
 * flattened into an Android Parcel and rebuilt from it through CREATOR.
 */
package quateza.app.schoolapp.network.models

import android.os.Parcel
import android.os.Parcelable

data class HomeworkStudentComment(
    var comment: String = "",
    val isSubmitted: Boolean = false
) : HomeworkSubmitType(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Fields are written in the same order the Parcel constructor reads them: the string first,
     * then one byte (1 for true, 0 for false). Changing only one side would misread the data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        parcel.writeByte(if (isSubmitted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeworkStudentComment> {
        override fun createFromParcel(parcel: Parcel): HomeworkStudentComment {
            return HomeworkStudentComment(parcel)
        }

        override fun newArray(size: Int): Array<HomeworkStudentComment?> {
            return arrayOfNulls(size)
        }
    }
}
