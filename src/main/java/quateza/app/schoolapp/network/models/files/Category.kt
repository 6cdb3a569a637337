/*
 * A Parcelable category made of an id, an optional name and a selection flag, written and read in
 * one fixed order: id, name, then isSelected as a single byte. Equality switches from ids to names
 * when either side has id "0".
 */
package quateza.app.schoolapp.network.models.files

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

open class Category() : Parcelable {

    var id: String = "-1"
    var name: String? = null
    var isSelected: Boolean = false

    /**
     * Starts from the no-arg constructor's defaults, then overwrites id and name with the
     * arguments.
     */
    constructor(
        categoryId: String = "-1",
        categoryName: String? = ""
    ) : this() {
        id = categoryId
        name = categoryName
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Category
        // When either id is "0", only the names decide: ids "0" and "5", both named "Math", are
        // equal. In every other case only ids are compared.
        return  if(this.id == "0" || other.id == "0"){
            this.name == other.name
        }else{
            this.id == other.id
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    /**
     * Must read in the same order writeToParcel writes. A null id string becomes the text "null"
     * through Kotlin's nullable toString.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        name = parcel.readString()
        isSelected = parcel.readByte() > 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
