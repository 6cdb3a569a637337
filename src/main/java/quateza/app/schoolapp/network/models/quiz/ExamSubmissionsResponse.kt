/*
 * Carries the submitted and not-submitted counts plus each student's submission. It is built from
 * JSON by ExamSubmissionsDeserializer and passed between Android components as a Parcelable. Both
 * counts are written first, then the list wrapped in a Bundle, and the Parcel constructor reads
 * them back in that same order.
 */
package quateza.app.schoolapp.network.models.quiz

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.deserializer.quiz.ExamSubmissionsDeserializer

@JsonDeserialize(using = ExamSubmissionsDeserializer::class)
class ExamSubmissionsResponse(
    var submittedCount: Int = 0,
    var notSubmittedCount: Int = 0,
    var submissions: ArrayList<ExamSubmission>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        submittedCount = parcel.readInt()
        notSubmittedCount = parcel.readInt()
        // The class loader lets the Bundle rebuild the ExamSubmission items. If no Bundle comes
        // back, submissions stays null.
        parcel.readBundle(this@ExamSubmissionsResponse::class.java.classLoader)?.let {
            submissions = it.getParcelableArrayList(EXAM_SUBMISSIONS)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(submittedCount)
        parcel.writeInt(notSubmittedCount)
        parcel.writeBundle(Bundle().apply {
            putParcelableArrayList(EXAM_SUBMISSIONS, submissions)
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExamSubmissionsResponse> {
        /**
         * The Bundle key must match between the writer and the reader.
         */
        const val EXAM_SUBMISSIONS = "exam_submissions"
        override fun createFromParcel(parcel: Parcel): ExamSubmissionsResponse {
            return ExamSubmissionsResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExamSubmissionsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
