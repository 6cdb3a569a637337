/*
 * Holds one student's display text as a Parcelable item. It writes and reads that single string,
 * so an instance can be rebuilt from a Parcel through CREATOR.
 */
package quateza.app.schoolapp.ui.calendar.view

import android.os.Parcel
import android.os.Parcelable

//class that represents student name in violation list
open class ViolationStudent(var studentDetails: String?) : Parcelable {

    /**
     * Reads back the single string that writeToParcel writes; if fields are added, reads and
     * writes must stay in the same order.
     */
    protected constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViolationStudent> = object : Parcelable.Creator<ViolationStudent> {
            // Used by Parcel readers to rebuild each item, including the items of an expandable
            // group.
            override fun createFromParcel(parcel: Parcel): ViolationStudent {
                return ViolationStudent(parcel)
            }

            override fun newArray(size: Int): Array<ViolationStudent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
