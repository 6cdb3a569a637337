/*
 * Parcelable grade category that carries an id, a name, a mark and a total mark between Android
 * components.
 */
package quateza.app.schoolapp.network.models

import android.os.Parcel
import android.os.Parcelable

class GradeCategory(
    var id: Int = 0,
    var name: String? = "",
    var mark: String? = null,
    var totalMark: Int = 0
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them (int, string, string, int), because
     * a Parcel stores no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * The write order must match the Parcel constructor, and name and mark may be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(mark)
        parcel.writeInt(totalMark)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR to rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GradeCategory> {
        override fun createFromParcel(parcel: Parcel): GradeCategory {
            return GradeCategory(parcel)
        }

        override fun newArray(size: Int): Array<GradeCategory?> {
            return arrayOfNulls(size)
        }
    }
}
