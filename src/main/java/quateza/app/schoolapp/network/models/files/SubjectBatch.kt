/*
 * Adds batch and subject ids and child categories to Category and round-trips them through an
 * Android Parcel; CREATOR rebuilds instances through the parcel constructor.
 */
package quateza.app.schoolapp.network.models.files

import android.os.Parcel
import android.os.Parcelable

class SubjectBatch(id: String = "", name: String? = "") : Category(id, name) {
    var batchId: String = "all"
    var subjectId: String = "all"

    var categoriesList: ArrayList<Category> = ArrayList()

    /**
     * Reads must follow writeToParcel's order exactly; swapping two strings would silently swap
     * their values.
     */
    constructor(parcel: Parcel) : this() {
        id = "${parcel.readString()}"
        name = parcel.readString()
        isSelected = parcel.readByte() > 0
        batchId = "${parcel.readString()}"
        subjectId = "${parcel.readString()}"
        // readList appends into the fresh empty list, loading elements with Category's class
        // loader.
        parcel.readList(categoriesList, Category::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeByte((if (isSelected) 1 else 0).toByte())
        parcel.writeString(batchId)
        parcel.writeString(subjectId)
        parcel.writeList(categoriesList)
    }

    companion object CREATOR : Parcelable.Creator<SubjectBatch> {
        override fun createFromParcel(parcel: Parcel): SubjectBatch = SubjectBatch(parcel)
        override fun newArray(size: Int): Array<SubjectBatch?> = arrayOfNulls(size)
    }
}
