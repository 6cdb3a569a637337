/*
 * Defines a question type with no fields of its own, built from QuizQuestion's no-argument
 * constructor; its Parcel constructor reads nothing, so a recreated instance holds whatever that
 * constructor sets.
 */
package quateza.app.schoolapp.network.models.quiz

import android.os.Parcel
import android.os.Parcelable

class QuizInstructionQuestion() : QuizQuestion() {
    constructor(parcel: Parcel) : this() {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuizInstructionQuestion> {
        override fun createFromParcel(parcel: Parcel): QuizInstructionQuestion {
            return QuizInstructionQuestion(parcel)
        }

        override fun newArray(size: Int): Array<QuizInstructionQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
