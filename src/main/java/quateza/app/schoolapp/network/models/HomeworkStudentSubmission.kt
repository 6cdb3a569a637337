/*
 * Carries one student's homework submission: the student and teacher comments, attachments,
 * submission time, check state, student identity and grade. It is passed between Android
 * components as a Parcel. writeToParcel packs the four parcelable members into a Bundle keyed by
 * the CREATOR constants, then appends the plain fields. The Parcel constructor reads them back in
 * that exact order. Time is written as epoch milliseconds, state as its enum name, and a null
 * grade as -1.
 */
package quateza.app.schoolapp.network.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class HomeworkStudentSubmission(
    var studentComment: HomeworkStudentComment = HomeworkStudentComment(),
    var teacherComment: HomeworkTeacherComment = HomeworkTeacherComment(),
    var studentAttachmentList: ArrayList<HomeworkAttachment>? = null,
    var teacherAttachment: HomeworkAttachment? = null,
    var submittedAt: DateTime = DateTime(),
    var status: State = State.NOT_CHECKED,
    var studentName: String? = "",
    var studentInitials: String? = "",
    var studentId: Long = 0,
    var studentGrade : Float? = null
) : Parcelable {

    enum class State {
        CHECKED,
        NOT_SUBMITTED,
        NOT_CHECKED
    }

    /**
     * Starts from the default values and then overwrites each field. Both comments must be present
     * in the bundle, or the non-null assertions throw.
     */
    constructor(parcel: Parcel) : this() {
        val bundle = parcel.readBundle(this::class.java.classLoader)

        studentComment = bundle?.getParcelable(BUNDLE_HOMEWORK_COMMENT)!!
        teacherComment = bundle.getParcelable(BUNDLE_TEACHER_COMMENT)!!
        studentAttachmentList = bundle.getParcelableArrayList(BUNDLE_STUDENT_ATTACHMENTS_LIST)
        teacherAttachment = bundle.getParcelable(BUNDLE_TEACHER_ATTACHMENT)
        // Rebuilds the instant from epoch milliseconds in the default time zone, so the zone the
        // DateTime had when written is not kept.
        submittedAt = DateTime(parcel.readLong())
        // valueOf throws IllegalArgumentException if the text is not one of the State names.
        status = State.valueOf(parcel.readString().toString())
        studentName = parcel.readString()
        studentInitials = parcel.readString()
        studentId = parcel.readLong()
        studentGrade = parcel.readFloat()
            .let { if (it == -1f) null else it} // -1 marks a missing grade
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val bundle = Bundle().apply {
            putParcelable(BUNDLE_HOMEWORK_COMMENT, studentComment)
            putParcelable(BUNDLE_TEACHER_COMMENT, teacherComment)
            putParcelableArrayList(BUNDLE_STUDENT_ATTACHMENTS_LIST, studentAttachmentList)
            putParcelable(BUNDLE_TEACHER_ATTACHMENT, teacherAttachment)
        }

        parcel.writeBundle(bundle)
        parcel.writeLong(submittedAt.toDate().time)
        parcel.writeString(status.name.toString())
        parcel.writeString(studentName)
        parcel.writeString(studentInitials)
        parcel.writeLong(studentId)
        // A real grade of exactly -1 is therefore read back as null.
        parcel.writeFloat(studentGrade ?: -1f)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeworkStudentSubmission> {
        private const val BUNDLE_HOMEWORK_COMMENT = "homework_comment"
        private const val BUNDLE_TEACHER_COMMENT = "teacher_comment"
        private const val BUNDLE_STUDENT_ATTACHMENTS_LIST = "student_attachments_list"
        private const val BUNDLE_TEACHER_ATTACHMENT = "teacher_attachment"

        override fun createFromParcel(parcel: Parcel): HomeworkStudentSubmission {
            return HomeworkStudentSubmission(parcel)
        }

        override fun newArray(size: Int): Array<HomeworkStudentSubmission?> {
            return arrayOfNulls(size)
        }
    }
}
