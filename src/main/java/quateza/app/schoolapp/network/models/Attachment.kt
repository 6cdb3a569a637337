/*
 * Describes a downloadable file or link attachment that can be passed between Android components
 * as a Parcelable. The secondary constructor reads the fields back in the same order that
 * writeToParcel writes them. CREATOR calls that constructor when the system rebuilds an instance.
 */
package quateza.app.schoolapp.network.models

import android.os.Parcel
import android.os.Parcelable
import quateza.app.schoolapp.ui.shared.downloadFiles.DownloadableItem

data class Attachment(
    override val attachmentName: String,
    val url: String,
    val attachmentType: String,
    override val attachmentId: Int,
    val isLink: Boolean = false,
    var downloadManagerId: Long? = null
) : DownloadableItem(), Parcelable {

    var downloading = false
    /**
     * Prefixing the id keeps attachments with the same name apart on disk: id 7 and notes.pdf give
     * 7_notes.pdf.
     */
    override fun fileName(): String {
        return "${attachmentId}_${attachmentName}"
    }


    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readByte() > 0,
        null
    ) {
        // downloading is a body property, so it can only be restored after the primary constructor
        // runs; downloadManagerId is never parceled and comes back null.
        downloading = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attachmentName)
        parcel.writeString(url)
        parcel.writeString(attachmentType)
        parcel.writeInt(attachmentId)
        parcel.writeByte(if (isLink) 1 else 0)
        parcel.writeByte(if (downloading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(parcel)
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }
}
