/*
 * Describes a downloadable document with its metadata, transfer flags, approval Status and
 * FileType, and carries it between Android components as a Parcel. A Parcel stores no field names,
 * so writeToParcel and the Parcel constructor must keep exactly the same field order. Dates, the
 * uri and the enums travel as strings and are parsed back on read. fileName builds the download
 * item's name from the numeric id and attachmentName.
 */
package quateza.app.schoolapp.network.models.files

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

import quateza.app.schoolapp.ui.shared.downloadFiles.DownloadableItem

open class Document(
    override var attachmentName: String = "",
    override var attachmentId: Int = 0
) : DownloadableItem(), Parcelable {
    var id: Int = 0
    var title: String? = null
    var subjectName: String? = null
    var linkName: String? = null
    var date: DateTime? = null
    var availableFrom: DateTime? = null
    var creatorName: String? = null
    var attachment: String? = null
    var category: Category? = null
    var isImage: Boolean = false
    var isDownloading: Boolean = false
    var isUploading: Boolean = false
    var attachmentType: String? = null
    var creatorId: Long = 0
    var subjectId: Long = 0
    /**
     * Private and only carried through the parcel. setName writes attachmentName, not this field.
     */
    private var name: String? = null
    var link: String? = null
    var uri: Uri? = null
    var status: Status? = null
    var type: FileType = FileType.OTHER
    var availableToId: Int = 0
    var isPinned: Boolean = false
    var isViewed: Boolean = false

    /**
     * For example, id 12 and attachmentName "report.pdf" give "12_report.pdf".
     */
    override fun fileName(): String {
        return "${id}_$attachmentName"
    }

    /**
     * A null argument is stored as an empty string, so attachmentName stays non-null.
     */
    fun setName(name: String?) {
        attachmentName = name ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subjectName)
        parcel.writeString(linkName)
        // A null DateTime is written through toString as the text "null", and the reader maps that
        // back to null.
        parcel.writeString(date.toString())
        parcel.writeString(availableFrom.toString())
        parcel.writeString(creatorName)
        parcel.writeString(attachment)
        parcel.writeParcelable(category, 0)
        parcel.writeByte(if (isImage) 1 else 0)
        parcel.writeByte(if (isDownloading) 1 else 0)
        parcel.writeByte(if (isUploading) 1 else 0)
        parcel.writeString(attachmentType)
        parcel.writeLong(creatorId)
        parcel.writeLong(subjectId)
        parcel.writeString(name)
        parcel.writeString(attachmentName)
        parcel.writeString(link)
        parcel.writeString(uri?.toString())
        // A null status is written as a null string and read back as null. A non-null one is later
        // looked up with Status.valueOf.
        parcel.writeString(status?.toString())
        // Writes the enum by its constant name; valueOf(type.name) returns type itself.
        parcel.writeString(FileType.valueOf(type.name).toString())
        parcel.writeInt(attachmentId)
        parcel.writeInt(availableToId)
        parcel.writeByte(if (isPinned) 1 else 0)
        parcel.writeByte(if (isViewed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString()
        subjectName = parcel.readString()
        linkName = parcel.readString()
        // Accepts both a real null and the literal "null" produced when a null date was written.
        // Any other text goes through DateTime.parse.
        date = parcel.readString().let {
            if (it != null && it != "null")
                DateTime.parse(it)
            else
                null
        }
        availableFrom = parcel.readString().let {
            if (it != null && it != "null")
                DateTime.parse(it)
            else
                null
        }
        creatorName = parcel.readString()
        attachment = parcel.readString()
        // Passes Category's class loader so the nested parcelable can be instantiated.
        category = parcel.readParcelable(Category::class.java.classLoader)
        isImage = parcel.readByte().toInt() != 0
        isDownloading = parcel.readByte().toInt() != 0
        isUploading = parcel.readByte().toInt() != 0
        attachmentType = parcel.readString()
        creatorId = parcel.readLong()
        subjectId = parcel.readLong()
        name = parcel.readString()
        // Falls back to an empty string so the non-null attachmentName is never set to null.
        attachmentName = parcel.readString() ?: ""
        link = parcel.readString()
        uri = parcel.readString()?.let { Uri.parse(it) }
        status = parcel.readString()?.let { Status.valueOf(it) }
        // type is always written by name, so this string should match a FileType constant. valueOf
        // throws IllegalArgumentException on any other text.
        type = FileType.valueOf(parcel.readString().toString())
        attachmentId = parcel.readInt()
        availableToId = parcel.readInt()
        isPinned = parcel.readByte().toInt() != 0
        isViewed = parcel.readByte().toInt() != 0
    }

    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            return Document(parcel)
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }

    enum class Status {
        PENDING,
        APPROVED,
        DECLINED,
        /**
         * NULL is an ordinary constant and is different from a null status reference.
         */
        NULL
    }

    enum class FileType{
        PDF,
        WORD,
        EXCEL,
        IMAGE,
        VIDEO,
        AUDIO,
        LINK,
        ZIP,
        OTHER
    }
}
