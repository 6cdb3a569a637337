/*
 * Describes one homework file by remote url or local uri, id, type and download flag, and acts as
 * a HomeworkSubmitType that supplies a file name. The secondary constructor reads fields in
 * exactly the order writeToParcel writes them.
 */
package quateza.app.schoolapp.network.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import quateza.app.schoolapp.network.models.files.Document

data class HomeworkAttachment(
        override var attachmentName: String = "",
        var url: String? = null,
        var uri: Uri? = null,
        var attachmentType: String? = null,
        override var attachmentId: Int = 0,
        var downloadInProgress: Boolean = false,
        var downloadManagerId: Long? = null,
        var type: Document.FileType = Document.FileType.OTHER
) : HomeworkSubmitType(), Parcelable {
    /**
     * downloadManagerId is not parcelled, so a rebuilt attachment always has it null. The uri
     * travels as its string form and is parsed back.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString(),
            parcel.readString()?.let { Uri.parse(it) },
            parcel.readString().toString(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            type = Document.FileType.valueOf(parcel.readString().toString())
    )

    /**
     * Joins id and name with an underscore. For example, id 12 and name notes.pdf give
     * 12_notes.pdf.
     */
    override fun fileName() = "${attachmentId}_$attachmentName"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attachmentName)
        parcel.writeString(url)
        parcel.writeString(uri?.toString())
        parcel.writeString(attachmentType)
        parcel.writeInt(attachmentId)
        parcel.writeByte(if (downloadInProgress) 1 else 0)
        // The file type is written by enum name and restored with valueOf.
        parcel.writeString(type.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeworkAttachment> {
        override fun createFromParcel(parcel: Parcel): HomeworkAttachment {
            return HomeworkAttachment(parcel)
        }

        override fun newArray(size: Int): Array<HomeworkAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
