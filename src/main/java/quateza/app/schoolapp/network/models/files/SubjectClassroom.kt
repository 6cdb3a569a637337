/*
 * Parcelable value of a name and two integer ids; CREATOR rebuilds it through the parcel
 * constructor, which reads them in writeToParcel's order.
 */
package quateza.app.schoolapp.network.models.files

import android.os.Parcel
import android.os.Parcelable

data class SubjectClassroom(var name: String = "", var id: Int = 0, var batchId: Int = 0) : Parcelable {
    /**
     * A null name read from the parcel becomes an empty string, so name is never null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeInt(batchId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubjectClassroom> {
        override fun createFromParcel(parcel: Parcel): SubjectClassroom = SubjectClassroom(parcel)
        override fun newArray(size: Int): Array<SubjectClassroom?> = arrayOfNulls(size)
    }
}
