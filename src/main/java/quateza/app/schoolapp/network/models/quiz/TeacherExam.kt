/*
 * Holds an exam's metadata (schedule, creator, subject, batch, type, question count and total
 * mark) and makes it Parcelable so it can pass through Android Parcels. writeToParcel writes the
 * fields in a fixed sequence. The Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in that same sequence. Dates travel as epoch milliseconds, and the exam type
 * travels as its enum name.
 */
package quateza.app.schoolapp.network.models.quiz

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

class TeacherExam(
    var id: Int = 0,
    var title: String = "",
    val availableFrom: DateTime = DateTime.now(),
    val availableTo: DateTime = DateTime.now(),
    val creatorType: String? = null,
    var creatorId: Int = 0,
    var subjectId: Int = 0,
    val subjectName: String? = null,
    var position: String? = null,
    var batchId: Int = 0,
    val createdAt: DateTime = DateTime.now(),
    val updatedAt: DateTime = DateTime.now(),
    val instructions: String = "",
    var educationYearId: Int = 0,
    val creatorName: String? = null,
    var type: Exam.ExamType = Exam.ExamType.ASSIGNMENT,
    var numberOfQuestions: Int = 0,
    var totalMark: Float = 0f

) : Parcelable {

    /**
     * Named arguments are evaluated in the order written, so the reads follow writeToParcel's
     * order even though the parameter list puts type before numberOfQuestions. Moving one argument
     * shifts every later read. valueOf throws if the stored name is not a current Exam.ExamType
     * constant.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        title = parcel.readString().toString(),
        availableFrom = DateTime(parcel.readLong()),
        availableTo = DateTime(parcel.readLong()),
        creatorType = parcel.readString(),
        creatorId = parcel.readInt(),
        subjectId = parcel.readInt(),
        subjectName = parcel.readString(),
        position = parcel.readString(),
        batchId = parcel.readInt(),
        createdAt = DateTime(parcel.readLong()),
        updatedAt = DateTime(parcel.readLong()),
        instructions = parcel.readString().toString(),
        educationYearId = parcel.readInt(),
        creatorName = parcel.readString(),
        numberOfQuestions = parcel.readInt(),
        totalMark = parcel.readFloat(),
        type = Exam.ExamType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        // Only the instant survives the round trip, because DateTime(long) rebuilds it in the
        // default time zone rather than the original one.
        dest.writeLong(availableFrom.toDate().time)
        dest.writeLong(availableTo.toDate().time)
        dest.writeString(creatorType)
        dest.writeInt(creatorId)
        dest.writeInt(subjectId)
        dest.writeString(subjectName)
        dest.writeString(position)
        dest.writeInt(batchId)
        dest.writeLong(createdAt.toDate().time)
        dest.writeLong(updatedAt.toDate().time)
        dest.writeString(instructions)
        dest.writeInt(educationYearId)
        dest.writeString(creatorName)
        dest.writeInt(numberOfQuestions)
        dest.writeFloat(totalMark)
        // Storing the name keeps the value valid if the constants are reordered, but not if one is
        // renamed.
        dest.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<TeacherExam> {
        override fun createFromParcel(parcel: Parcel): TeacherExam {
            return TeacherExam(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, which the framework then fills.
         */
        override fun newArray(size: Int): Array<TeacherExam?> {
            return arrayOfNulls(size)
        }
    }

}
