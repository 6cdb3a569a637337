/*
 * Builds Retrofit Call objects for calendar data (events, upcoming events, vacations, absences and
 * the teacher-only violated-students list) by choosing the endpoint set that matches the current
 * user's role. Every method reads the shared session values inherited from NetworkServiceUtils,
 * such as accessToken, uid and client, and adds classroomId for teacher calls or studentId for
 * parent calls. Role checks run in a fixed order: teacher first, then parent, and every other user
 * goes to the student endpoints. The calls are only created here, not executed, so callers decide
 * when to run or enqueue them.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.AbsencesResponse
import quateza.app.schoolapp.network.deserializer.EventsResponse
import quateza.app.schoolapp.network.deserializer.TeacherViolatedStudentsResponse
import quateza.app.schoolapp.network.deserializer.UpcomingEventsResponse
import quateza.app.schoolapp.network.deserializer.VacationsResponse
import quateza.app.schoolapp.network.models.EventRequestBody
import retrofit2.Call

interface CalendarNetworkService : NetworkServiceUtils {
    /* Teacher Cases */
    fun getViolatedStudents(date: String?): Call<TeacherViolatedStudentsResponse>? {
        // Returns null instead of a Call whenever the teacher check does not pass, so callers must
        // handle a null result. Only in the teacher case is the date text passed on, unchanged, to
        // the endpoint.
        if (user?.isTeacher.orFalse()) {
            return teacherEndPoints!!.getTeacherViolatedStudents(
                accessToken = accessToken,
                uid = uid,
                client = client,
                classroomId = classroomId,
                selectedDateText = date
            )
        }
        return null
    }

    /* Generic Cases */

    fun getEvents(monthStartDate: String?, monthEndDate: String?): Call<EventsResponse> {
        // Here user is force-unwrapped, so calling this before a user is set throws
        // NullPointerException. A user flagged as both teacher and parent takes the teacher branch
        // because that branch is checked first.
        return when {
            user!!.isTeacher -> {
                teacherEndPoints!!.getEvents(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    classroomId = classroomId,
                    monthStartDateText = monthStartDate,
                    monthEndDateText = monthEndDate
                )
            }
            user!!.isParent -> {
                // Parent requests are scoped by studentId instead of classroomId. The end date
                // goes into a parameter named monthEndTextDate, and that name must match the
                // parent endpoint's declaration for the named argument to compile.
                parentEndPoints!!.getEvents(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    studentId = studentId,
                    monthStartDateText = monthStartDate,
                    monthEndTextDate = monthEndDate
                )
            }
            else -> {
                // Any user who is neither teacher nor parent lands here. The student call carries
                // no classroom or student id, only the session credentials and the month range.
                studentEndPoints!!.getEvents(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    monthStartDateText = monthStartDate,
                    monthEndDateText = monthEndDate
                )
            }
        }
    }

    /**
     * No role check is made, so teacherEndPoints must be set. The shared classroomId and subjectId
     * are sent alongside eventBody.
     */
    fun createEvent(eventBody: EventRequestBody): Call<EventsResponse> {
        return teacherEndPoints!!.createEvent(
            eventReqBody = eventBody,
            accessToken = accessToken,
            uid = uid,
            client = client,
            classroomId = classroomId,
            subjectId = subjectId
        )
    }

    /**
     * deleteAll is forwarded as an Int with no range check. Unlike createEvent, no classroom or
     * subject id is sent, so in this request only the event id and deleteAll describe what to
     * delete.
     */
    fun deleteEvent(id: Int, deleteAll: Int): Call<EventsResponse> {
        return teacherEndPoints!!.deleteEvent(
            accessToken = accessToken,
            uid = uid,
            client = client,
            id = id,
            deleteAll = deleteAll
        )
    }

    /**
     * The shared subjectId goes into the endpoint's subject parameter, and updateAll is passed
     * through unchanged, as deleteAll is in deleteEvent.
     */
    fun updateEvent(eventBody: EventRequestBody, id: Int, updateAll: Int): Call<EventsResponse> {
        return teacherEndPoints!!.updateEvent(
            eventBody = eventBody,
            accessToken = accessToken,
            uid = uid,
            client = client,
            id = id,
            updateAll = updateAll,
            subject = subjectId
        )

    }

    /**
     * Uses the same three-way role routing as getEvents, but no date range is sent.
     */
    fun getUpcomingEvents(): Call<UpcomingEventsResponse> {
        return when {
            user!!.isTeacher -> {
                teacherEndPoints!!.getUpcomingEvents(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    classroomId = classroomId
                )
            }
            user!!.isParent -> {
                parentEndPoints!!.getUpcomingEvents(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    studentId = studentId
                )
            }
            else -> {
                studentEndPoints!!.getUpcomingEvents(
                    accessToken = accessToken,
                    uid = uid,
                    client = client
                )
            }
        }
    }

    /**
     * Mirrors getEvents branch for branch and passes the month start and end text untouched, so
     * null bounds are forwarded as null.
     */
    fun getVacations(monthStartDate: String?, monthEndDate: String?): Call<VacationsResponse> {
        return when {
            user!!.isTeacher -> {
                teacherEndPoints!!.getVacations(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    classroomId = classroomId,
                    monthStartDateText = monthStartDate,
                    monthEndDateText = monthEndDate
                )
            }
            user!!.isParent -> {
                parentEndPoints!!.getVacations(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    studentId = studentId,
                    monthStartDateText = monthStartDate,
                    monthEndDateText = monthEndDate
                )
            }
            else -> {
                studentEndPoints!!.getVacations(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    monthStartDateText = monthStartDate,
                    monthEndDateText = monthEndDate
                )
            }
        }
    }

    /**
     * Takes no arguments: teachers are scoped by classroomId, parents by studentId, and students
     * only by their session credentials.
     */
    fun getAbsences(): Call<AbsencesResponse> {
        return when {
            user!!.isTeacher -> {
                teacherEndPoints!!.getAbsences(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    classroomId = classroomId
                )
            }
            user!!.isParent -> {
                parentEndPoints!!.getAbsences(
                    accessToken = accessToken,
                    uid = uid,
                    client = client,
                    studentId = studentId
                )
            }
            else -> {
                studentEndPoints!!.getAbsences(
                    accessToken = accessToken,
                    uid = uid,
                    client = client
                )
            }
        }
    }
}
