// Stand-in for net.gotev:uploadservice 4.x (data.UploadInfo, data.UploadFile), which Maven Central
// does not serve; only the members the app calls.
package net.gotev.uploadservice.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A snapshot of one upload, handed to the observers: its id, how far it got (0..100) and its
 * files.
 */
class UploadInfo(
    val uploadId: String,
    val progressPercent: Int,
    val files: List<UploadFile>
) : Parcelable {

    /**
     * Only the id, percent and files are carried, unlike the library's UploadInfo, which also
     * holds byte counts, start time and retry count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uploadId)
        parcel.writeInt(progressPercent)
        parcel.writeTypedList(files)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadInfo> {
            override fun createFromParcel(parcel: Parcel) = UploadInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createTypedArrayList(UploadFile.CREATOR)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<UploadInfo>(size)
        }
    }
}

/**
 * One file of an upload: its path (a content:// or file:// uri, or a plain path) and its
 * properties, such as "multipartRemoteFileName" (the file name sent to the server).
 */
class UploadFile(
    val path: String,
    val properties: LinkedHashMap<String, String> = LinkedHashMap()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(properties.size)
        properties.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents() = 0

    companion object {
        const val MULTIPART_PARAM_NAME = "multipartParamName"
        const val MULTIPART_REMOTE_FILE_NAME = "multipartRemoteFileName"
        const val MULTIPART_CONTENT_TYPE = "multipartContentType"

        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadFile> {
            override fun createFromParcel(parcel: Parcel): UploadFile {
                val path = parcel.readString()!!
                val properties = LinkedHashMap<String, String>()
                repeat(parcel.readInt()) {
                    properties[parcel.readString()!!] = parcel.readString()!!
                }
                return UploadFile(path, properties)
            }

            override fun newArray(size: Int) = arrayOfNulls<UploadFile>(size)
        }
    }
}
