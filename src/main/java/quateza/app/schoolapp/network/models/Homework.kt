/*
 * Holds one homework item with its attachments, comments, submission state and grades, and
 * converts it to and from an Android Parcel. writeToParcel and the Parcel constructor share one
 * fixed sequence: ids and texts first, then the two dates as epoch milliseconds, then a single
 * Bundle holding every list and both comment objects under the companion's keys, and finally
 * status, flags, counts and grades. The CREATOR companion rebuilds instances through that
 * constructor.
 */
package quateza.app.schoolapp.network.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

class Homework() : Parcelable {
    var id: Long = 0.toLong()
    var subjectId: Long = 0.toLong()
    var creatorId: Long = 0.toLong()
    var availableToId: Int = 0.toInt()
    var subjectName: String? = null
    var title: String? = null
    var description: String? = null
    var attachmentLink: String? = null
    var availableFrom: DateTime = DateTime()
    var dueDate: DateTime = DateTime()

    var attachmentList: ArrayList<HomeworkAttachment>? = null
    var deletedAttachmentsIds: ArrayList<Int> = arrayListOf()

    var studentAttachmentList: ArrayList<HomeworkAttachment>? = null
    var studentComment: HomeworkStudentComment = HomeworkStudentComment()
    var teacherComment: HomeworkTeacherComment = HomeworkTeacherComment()

    var status = State.NO_SUBMISSION_REQUIRED
    var isSubmitted: Boolean = false
    var dueDatePassed: Boolean = false
    var isOnlineSubmissionRequired: Boolean = false
    var submittedCount: Int = 0
    var notSubmittedCount: Int = 0
    var submissions: ArrayList<HomeworkStudentSubmission>? = null
    var homeworkGrade: Float = 0.toFloat()
    var studentGrade: Float? = null

    var selectedClassrooms: ArrayList<Int> = arrayListOf()

    /**
     * Fields are read back in exactly the order writeToParcel writes them, so any added or moved
     * field must change both methods together.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        subjectId = parcel.readLong()
        creatorId = parcel.readLong()
        availableToId = parcel.readInt()
        subjectName = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        attachmentLink = parcel.readString()
        // Dates travel as epoch milliseconds from toDate().time. The original time zone is not
        // carried, so the rebuilt DateTime uses the default zone.
        availableFrom = DateTime(parcel.readLong())
        dueDate = DateTime(parcel.readLong())
        // The class loader lets the Bundle unmarshal the nested Parcelable attachments, comments
        // and submissions. Entries are looked up by key, so they can be fetched at any point
        // between the surrounding stream reads.
        val bundle = parcel.readBundle(Homework::class.java.classLoader)
        attachmentList = bundle?.getParcelableArrayList(ATTACHMENTS)
        studentAttachmentList = bundle?.getParcelableArrayList(STUDENT_ATTACHMENTS)
        // writeToParcel always puts these entries, and the non-null assertions throw
        // NullPointerException if a parcel lacks them.
        deletedAttachmentsIds = bundle?.getIntegerArrayList(DELETED_ATTACHMENTS)!!
        studentComment = bundle!!.getParcelable(STUDENT_HOMEWORK_COMMENT)!!
        teacherComment = bundle.getParcelable(TEACHER_HOMEWORK_COMMENT)!!
        // Status is stored by enum constant name, and valueOf throws IllegalArgumentException for
        // a name that is not in State.
        status = State.valueOf(parcel.readString().toString())
        isSubmitted = parcel.readByte() != 0.toByte()
        dueDatePassed = parcel.readByte() != 0.toByte()
        isOnlineSubmissionRequired = parcel.readByte() != 0.toByte()
        submittedCount = parcel.readInt()
        notSubmittedCount = parcel.readInt()
        submissions = bundle.getParcelableArrayList(SUBMISSIONS)
        homeworkGrade = parcel.readFloat()
        // Reverses the -1 sentinel: null is written as -1f and read back as null, while 7.5f
        // round-trips unchanged. A grade of exactly -1f also reads back as null.
        studentGrade = parcel.readFloat().let { if(it==-1f) null else it}
        // A missing classroom list falls back to an empty list instead of null.
        selectedClassrooms = bundle.getIntegerArrayList(SELECTED_CLASSROOMS) ?: arrayListOf()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(subjectId)
        parcel.writeLong(creatorId)
        parcel.writeInt(availableToId)
        parcel.writeString(subjectName)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(attachmentLink)
        parcel.writeLong(availableFrom.toDate().time)
        parcel.writeLong(dueDate.toDate().time)
        // All collections and comment objects go into one keyed Bundle, matching the single
        // readBundle call in the constructor.
        parcel.writeBundle(Bundle().also {
            with(it){
                putParcelableArrayList(ATTACHMENTS, attachmentList)
                putParcelableArrayList(STUDENT_ATTACHMENTS, studentAttachmentList)
                putParcelable(STUDENT_HOMEWORK_COMMENT, studentComment)
                putParcelable(TEACHER_HOMEWORK_COMMENT, teacherComment)
                putIntegerArrayList(DELETED_ATTACHMENTS, deletedAttachmentsIds)
                putParcelableArrayList(SUBMISSIONS, submissions)
                putIntegerArrayList(SELECTED_CLASSROOMS, selectedClassrooms)
            }
        })
        parcel.writeString(status.toString())
        parcel.writeByte(if (isSubmitted) 1 else 0)
        parcel.writeByte(if (dueDatePassed) 1 else 0)
        parcel.writeByte(if (isOnlineSubmissionRequired) 1 else 0)
        parcel.writeInt(submittedCount)
        parcel.writeInt(notSubmittedCount)
        parcel.writeFloat(homeworkGrade)
        // writeFloat cannot take null, so a missing student grade is encoded as -1f.
        parcel.writeFloat(studentGrade.let { it ?: -1f })
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this object by the name CREATOR. Keys such as ATTACHMENTS and SUBMISSIONS
     * name the Bundle entries shared by both parcel methods.
     */
    companion object CREATOR : Parcelable.Creator<Homework> {
        const val TEACHER_HOMEWORK_COMMENT = "teacher_comment"
        const val STUDENT_HOMEWORK_COMMENT = "homework_comment"
        const val STUDENT_ATTACHMENTS = "student_attachments_list"
        const val DELETED_ATTACHMENTS = "deleted_attachments"
        const val TEACHER_ATTACHMENT = "teacher_attachment"
        const val ATTACHMENTS = "attachments"
        const val SUBMISSIONS = "submissions"
        const val SELECTED_CLASSROOMS = "selected_classrooms"

        override fun createFromParcel(parcel: Parcel): Homework {
            return Homework(parcel)
        }

        override fun newArray(size: Int): Array<Homework?> {
            return arrayOfNulls(size)
        }
    }

    enum class State {
        SUBMITTED,
        NOT_SUBMITTED,
        NO_SUBMISSION_REQUIRED,
        ONLINE_SUBMISSION_REQUIRED
    }
}
