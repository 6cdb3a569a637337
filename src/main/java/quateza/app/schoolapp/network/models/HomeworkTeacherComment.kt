/*
 * Holds a teacher's comment text and an optional attachment as a HomeworkSubmitType, and can be
 * written to an Android Parcel and rebuilt through CREATOR.
 */
package quateza.app.schoolapp.network.models

import android.os.Parcel
import android.os.Parcelable

data class HomeworkTeacherComment(
    var comment: String = "",
    var teacherAttachment: HomeworkAttachment? = null
) : HomeworkSubmitType(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readParcelable(HomeworkAttachment::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        parcel.writeParcelable(teacherAttachment, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeworkTeacherComment> {
        override fun createFromParcel(parcel: Parcel): HomeworkTeacherComment {
            return HomeworkTeacherComment(parcel)
        }

        override fun newArray(size: Int): Array<HomeworkTeacherComment?> {
            return arrayOfNulls(size)
        }
    }
}
