/*
 * Holds one answer choice of a question: whether the student picked it and whether it is the model
 * answer. It is passed between Android components as a Parcelable, so the writer and the reader
 * keep the same field order.
 */
package quateza.app.schoolapp.network.models.quiz

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat

class QuestionChoice(
    val id: Int,
    val title: String?,
    var isSelected: Boolean = false,
    val imageUrl: String? = null,
    val modelAnswer: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        ParcelCompat.readBoolean(parcel),
        parcel.readString(),
        parcel.readByte() > 0
    )

    /**
     * isSelected goes through ParcelCompat and modelAnswer through a raw byte, and the constructor
     * reads each back the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        ParcelCompat.writeBoolean(parcel, isSelected)
        parcel.writeString(imageUrl)
        parcel.writeByte(if (modelAnswer) 1 else 0)
    }

    /**
     * Toggles the selection, so calling this twice restores the first state.
     */
    fun revertSelection() {
        isSelected = !isSelected
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionChoice> {
        override fun createFromParcel(parcel: Parcel): QuestionChoice {
            return QuestionChoice(parcel)
        }

        override fun newArray(size: Int): Array<QuestionChoice?> {
            return arrayOfNulls(size)
        }
    }
}
