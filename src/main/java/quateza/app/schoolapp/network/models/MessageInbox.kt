/*
 * Received-message model that extends BaseMessage with a read count and a replied flag, and
 * implements Parcelable so it can be passed between Android components. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * hands that constructor to the framework.
 */
package quateza.app.schoolapp.network.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.base.BaseMessage

open class MessageInbox():
    BaseMessage(),
    Parcelable {
    var readCount = 0
    var isReplied = false


    /**
     * Reads must mirror writeToParcel exactly; reordering or adding a field on only one side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        message  = parcel.readString()
        authorName  = parcel.readString()
        authorType  = parcel.readString()
        val dateStr  = parcel.readString()
        // A null string, or the text "null" that toString gives for a null dateTime, falls back to
        // the current time instead of being parsed.
        dateTime = if(dateStr != null && dateStr != "null"){
            DateTime.parse(dateStr)
        }else{
            DateTime()
        }
        readCount  = parcel.readInt()
        topicName  = parcel.readString()
        shortName  = parcel.readString()
        isReplied = parcel.readByte() > 0
        receiverCanReply = parcel.readByte() > 0
        // Attachments are read into a fresh list, and Attachment's class loader is passed so its
        // entries can be rebuilt.
        val arrayList = arrayListOf<Attachment>()
        parcel.readList(arrayList, Attachment::class.java.classLoader)
        attachmentList = arrayList
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(message)
        parcel.writeString(authorName)
        parcel.writeString(authorType)
        parcel.writeString(dateTime.toString())
        parcel.writeInt(readCount)
        parcel.writeString(topicName)
        parcel.writeString(shortName)
        parcel.writeByte((if (isReplied.orFalse()) 1 else 0).toByte())
        parcel.writeByte((if (receiverCanReply.orFalse()) 1 else 0).toByte())
        parcel.writeList(attachmentList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageInbox> {
        override fun createFromParcel(parcel: Parcel): MessageInbox {
            return MessageInbox(parcel)
        }

        override fun newArray(size: Int): Array<MessageInbox?> {
            return arrayOfNulls(size)
        }
    }
}
