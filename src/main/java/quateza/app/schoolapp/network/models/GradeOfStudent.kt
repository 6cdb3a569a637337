/*
 * Parcelable per-student grade state that combines mark fields, a list of GradeCategory entries
 * and several mutable flags. The Parcel constructor and writeToParcel must list all ten fields in
 * the same order. A Parcel stores values by position only, so a mismatch in either method shifts
 * every later field.
 */
package quateza.app.schoolapp.network.models

import android.os.Parcel
import android.os.Parcelable

class GradeOfStudent(
    var id: Int = 0,
    var name: String? = null,
    var totalMark: Int = 0,
    var mark: String? = null,
    var isError: Boolean = false,
    var studentPosition: Int = 0,
    var isSelected: Boolean? = null,
    var gradesCategoriesList: ArrayList<GradeCategory> = ArrayList(),
    var isCategoriesVisible: Boolean = false,
    var isComplete: Boolean = false
) : Parcelable {

    /**
     * Booleans are read back as bytes, and any nonzero byte means true. isSelected is read with
     * readValue so that a stored null comes back as null. Categories are rebuilt through
     * GradeCategory.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), // id
        parcel.readString(), // name
        parcel.readInt(), // totalMark
        parcel.readString(), // mark
        parcel.readByte() != 0.toByte(), // isError
        parcel.readInt(), // studentPosition
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean, // isSelected
        parcel.createTypedArrayList(GradeCategory.CREATOR) as ArrayList<GradeCategory>, // gradesCategoriesList
        parcel.readByte() != 0.toByte(), // isCategoriesVisible
        parcel.readByte() != 0.toByte() // isComplete
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(totalMark)
        parcel.writeString(mark)
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (isError) 1 else 0)
        parcel.writeInt(studentPosition)
        // writeValue also records the value's type, so a null isSelected comes back as null.
        parcel.writeValue(isSelected)
        // Each category is written by its own writeToParcel, so the field order in GradeCategory
        // must stay in step as well.
        parcel.writeTypedList(gradesCategoriesList)
        parcel.writeByte(if (isCategoriesVisible) 1 else 0)
        parcel.writeByte(if (isComplete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild single students and arrays of them from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GradeOfStudent> {
        override fun createFromParcel(parcel: Parcel): GradeOfStudent {
            return GradeOfStudent(parcel)
        }

        override fun newArray(size: Int): Array<GradeOfStudent?> {
            return arrayOfNulls(size)
        }
    }
}
