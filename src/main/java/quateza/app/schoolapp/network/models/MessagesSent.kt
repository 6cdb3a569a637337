/*
 * Sent-message model that extends BaseMessage, built with isRead = true, and adds a moderation
 * status and a recipient name. It implements Parcelable: the Parcel constructor reads the fields
 * in the exact order writeToParcel writes them, and CREATOR hands that constructor to the
 * framework.
 */
package quateza.app.schoolapp.network.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.base.BaseMessage

class MessagesSent():
    BaseMessage(isRead = true),
    Parcelable {
    /**
     * Not written to the parcel, so an instance restored from a Parcel has a null status.
     */
    var status: Status? = null
    var sentToName:String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        message  = parcel.readString()
        val dateStr  = parcel.readString()
        dateTime = if(dateStr != null && dateStr != "null"){
            DateTime.parse(dateStr)
        }else{
            DateTime()
        }
        sentToName  = parcel.readString()
        topicName  = parcel.readString()
        shortName  = parcel.readString()
        // The stored string must name a SendingToType constant. A null read becomes "null", and
        // valueOf then throws IllegalArgumentException.
        sendingToType  = SendingToType.valueOf(parcel.readString().toString())
        receiverCanReply = parcel.readByte() > 0
        val arrayList = arrayListOf<Attachment>()
        parcel.readList(arrayList, Attachment::class.java.classLoader)
        attachmentList = arrayList
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(message)
        parcel.writeString(dateTime.toString())
        parcel.writeString(sentToName)
        parcel.writeString(topicName)
        parcel.writeString(shortName)
        // Writes the constant round-tripped through valueOf, which is the string the constructor
        // later passes back to valueOf.
        parcel.writeString(SendingToType.valueOf(sendingToType.name).toString())
        parcel.writeByte((if (receiverCanReply.orFalse()) 1 else 0).toByte())
        parcel.writeList(attachmentList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagesSent> {
        override fun createFromParcel(parcel: Parcel): MessagesSent {
            return MessagesSent(parcel)
        }

        override fun newArray(size: Int): Array<MessagesSent?> {
            return arrayOfNulls(size)
        }
    }

    enum class Status{
        PENDING, APPROVED, DECLINED
    }
}
