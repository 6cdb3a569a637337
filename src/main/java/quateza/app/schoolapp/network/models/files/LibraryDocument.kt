/*
 * A library variant of Document that adds creation time, batch id, category id and name, and
 * classroom names, and replaces the parent's parcel format with its own shorter one. Its
 * writeToParcel and Parcel constructor share a field order that differs from Document's, so a
 * LibraryDocument must be read back through its own CREATOR. Inherited fields it does not write,
 * such as status, uri, name and the transfer, pin and view flags, come back with their defaults.
 */
package quateza.app.schoolapp.network.models.files

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

class LibraryDocument(
    override var attachmentName: String = "",
    override var attachmentId: Int = 0
) : Document(){

    var createdAt: DateTime? = null
    var batchId: Long = 0
    var categoryId: String? = null
    var categoryName: String? = null
    var classroomNames: MutableList<String> = mutableListOf()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(linkName)
        parcel.writeString(Document.FileType.valueOf(type.name).toString())
        // Paired with readStringList in the Parcel constructor, at the same position.
        parcel.writeStringList(classroomNames)
        // A null createdAt becomes the text "null", which the reader turns back into null.
        parcel.writeString(createdAt.toString())
        parcel.writeInt(availableToId)
        parcel.writeLong(subjectId)
        parcel.writeLong(batchId)
        parcel.writeParcelable(category, 0)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeInt(attachmentId)
        parcel.writeLong(creatorId)
        parcel.writeString(creatorName)
        parcel.writeString(subjectName)
        parcel.writeString(attachment)
        parcel.writeByte(if (isImage) 1 else 0)
        parcel.writeString(attachmentType)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change to one side must be
     * mirrored in the other.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString()
        link = parcel.readString()
        linkName = parcel.readString()
        // Expects the FileType name written above; valueOf throws if the text matches no constant.
        type = FileType.valueOf(parcel.readString().toString())
        // Fills the list created by the property initializer instead of assigning a new one.
        parcel.readStringList(classroomNames)
        createdAt = parcel.readString().let {
            if (it != null && it != "null")
                DateTime.parse(it)
            else
                null
        }
        availableToId = parcel.readInt()
        subjectId = parcel.readLong()
        batchId = parcel.readLong()
        category = parcel.readParcelable(Category::class.java.classLoader)
        categoryId = parcel.readString()
        categoryName = parcel.readString()
        attachmentId = parcel.readInt()
        creatorId = parcel.readLong()
        creatorName = parcel.readString()
        subjectName = parcel.readString()
        attachment = parcel.readString()
        isImage = parcel.readByte().toInt() != 0
        attachmentType = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<LibraryDocument> {
        override fun createFromParcel(parcel: Parcel): LibraryDocument {
            return LibraryDocument(parcel)
        }

        override fun newArray(size: Int): Array<LibraryDocument?> {
            return arrayOfNulls(size)
        }
    }
}
