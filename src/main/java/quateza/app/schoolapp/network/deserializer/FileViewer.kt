/*
 * Carries one student's viewing status for a file and makes it Parcelable so Android can pass it
 * between components. writeToParcel and the Parcel constructor must keep the same field order;
 * CREATOR is the object the platform looks up to rebuild instances.
 */
package quateza.app.schoolapp.network.deserializer

import android.os.Parcel
import android.os.Parcelable

data class FileViewer(
    val studentName: String,
    val studentInitials: String,
    val studentId: Int,
    val viewed: Boolean,
    val type: String
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null string comes back as empty text.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentName)
        parcel.writeString(studentInitials)
        parcel.writeInt(studentId)
        parcel.writeByte(if (viewed) 1 else 0)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileViewer> {
        override fun createFromParcel(parcel: Parcel): FileViewer {
            return FileViewer(parcel)
        }

        override fun newArray(size: Int): Array<FileViewer?> {
            return arrayOfNulls(size)
        }
    }
}
