/*
 * Notification adds Android Parcelable support to a BaseMessage. writeToParcel writes id, message,
 * authorName, the date as a string, the attachment list and identifier, and the parcel constructor
 * reads them back in that same order. Any field added to one side must be added to the other at
 * the same position. CREATOR is the entry Android uses to rebuild instances.
 */
package quateza.app.schoolapp.network.models.notification

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.network.models.base.BaseMessage

class Notification() : BaseMessage(), Parcelable {

    constructor(parcel: Parcel) : this() {
        // The id is written with writeValue, so a null id comes back as null; the safe cast also
        // gives null for any non-Int value.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        message = parcel.readString()
        authorName = parcel.readString()
        // A missing or "null" date falls back to the current time
        dateTime = parcel.readString()?.takeIf { it != "null" }?.let(DateTime::parse) ?: DateTime()
        attachmentList = ArrayList<Attachment>().apply {
            parcel.readList(this, Attachment::class.java.classLoader)
        }
        identifier = parcel.readString()
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(message)
        parcel.writeString(authorName)
        // The date is written as its string form so the constructor can parse it back.
        parcel.writeString(dateTime.toString())
        parcel.writeList(attachmentList)
        parcel.writeString(identifier)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(parcel)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
