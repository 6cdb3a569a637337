/*
 * Gives a teacher's view model default calendar logic: it loads per-day absence and delay counts,
 * looks up the count for a selected day, and loads the students behind a date. loadTeacherAbsences
 * fills teacherAbsences and teacherDelays, which getSelectedTeacherAbsence and
 * getSelectedTeacherDelays read, so those lookups return early until that load has succeeded.
 * loadTeacherViolatedStudents publishes a two-element list with absences first and delays second.
 * The implementer must also be a BaseViewModel and a BaseViewModelContract, because each callback
 * casts this to both. Every nullable LiveData property is dereferenced with !!, so each must be
 * non-null.
 */
package quateza.app.schoolapp.ui.calendar.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.prolificinteractive.materialcalendarview.CalendarDay

import java.util.ArrayList
import java.util.Objects

import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.base.BaseViewModelContract
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.NetworkService
import quateza.app.schoolapp.network.deserializer.AbsencesResponse
import quateza.app.schoolapp.network.deserializer.TeacherViolatedStudentsResponse
import quateza.app.schoolapp.network.models.TeacherViolations
import quateza.app.schoolapp.ui.calendar.view.ViolationStudent
import quateza.app.schoolapp.utils.toDateString

import retrofit2.Response

interface TeacherAbsencesViewModel {

    val currentNetworkService: NetworkService

    val currentSuccessDataLoaded: SingleLiveEvent<Boolean>

    val showMessageLiveEvent: SingleLiveEvent<String>

    val teacherViolationsStudentList: MutableLiveData<List<List<ViolationStudent>>>?

    val teacherAbsences: MutableLiveData<List<TeacherViolations>>?

    val teacherDelays: MutableLiveData<List<TeacherViolations>>?

    val selectedTeacherDay: MutableLiveData<Int>?

    val selectedTeacherDelay: MutableLiveData<Int>?

    fun loadTeacherViolatedStudents(date: CalendarDay) {
        // The date is sent as the string from toDateString; if the service returns no call,
        // nothing is enqueued and no LiveData changes.
        val violatedStudents = currentNetworkService.getViolatedStudents(date.toDateString())
        violatedStudents?.enqueue(object : BaseNetworkCallback<TeacherViolatedStudentsResponse>((this as BaseViewModel).getApplication<Application>(),
            this as BaseViewModelContract) {
            override fun onSuccessful(body: Response<TeacherViolatedStudentsResponse>) {
                val teacherViolatedStudent = ArrayList<List<ViolationStudent>>()
                val teacherAbsencesStudents = ArrayList<ViolationStudent>()
                val teacherDelayStudents = ArrayList<ViolationStudent>()


                // A missing body makes requireNonNull throw; each raw entry is wrapped in a
                // ViolationStudent, keeping the order the server sent.
                for (absentStudents in Objects.requireNonNull(body.body())!!.absentStudentsList) {
                    teacherAbsencesStudents.add(ViolationStudent(absentStudents))
                }
                for (delayStudents in body.body()!!.delayStudentsList) {
                    teacherDelayStudents.add(ViolationStudent(delayStudents))
                }
                // The outer list always has two entries, index 0 for absences and index 1 for
                // delays, even when either inner list is empty.
                teacherViolatedStudent.add(teacherAbsencesStudents)//TEACHER ABSENTS
                teacherViolatedStudent.add(teacherDelayStudents)//TEACHER DELAYS

                teacherViolationsStudentList!!.value = teacherViolatedStudent
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessageLiveEvent.value = message
            }
        })
    }

    fun getSelectedTeacherAbsence(selectedDay: CalendarDay?) {
        var isAvailable = false
        if (teacherAbsences!!.value == null) {
            return
        }

        if (selectedDay != null) {
            // Linear search comparing the CalendarDay's day, month and year with each entry's
            // dateTime; the first match wins, so if two entries share a date, the earlier count is
            // published.
            for (i in teacherAbsences!!.value!!.indices) {
                if (selectedDay.day == teacherAbsences!!.value!![i].dateTime.dayOfMonth &&
                    selectedDay.month == teacherAbsences!!.value!![i].dateTime.monthOfYear &&
                    selectedDay.year == teacherAbsences!!.value!![i].dateTime.year
                ) {
                    isAvailable = true
                    selectedTeacherDay!!.value = teacherAbsences!!.value!![i].count
                    break
                }
            }
            // A day with no entry publishes 0 rather than leaving the previous day's count; a null
            // selectedDay changes nothing.
            if (!isAvailable) {
                selectedTeacherDay!!.value = 0
            }
        }
    }

    fun getSelectedTeacherDelays(selectedDay: CalendarDay?) {
        var isAvailable = false
        if (teacherDelays!!.value == null) {
            return
        }

        if (selectedDay != null) {
            // Same lookup as for absences, over the delay entries, writing into
            // selectedTeacherDelay.
            for (i in teacherDelays!!.value!!.indices) {
                if (selectedDay.day == teacherDelays!!.value!![i].dateTime.dayOfMonth &&
                    selectedDay.month == teacherDelays!!.value!![i].dateTime.monthOfYear &&
                    selectedDay.year == teacherDelays!!.value!![i].dateTime.year
                ) {
                    isAvailable = true
                    selectedTeacherDelay!!.value = teacherDelays!!.value!![i].count
                    break
                }
            }
            if (!isAvailable) {
                selectedTeacherDelay!!.value = 0
            }
        }
    }


    fun loadTeacherAbsences(pullToRefresh: Boolean) {
        // Unless refreshing, cached counts are re-emitted at once so the calendar can draw before
        // the new response arrives.
        if (teacherAbsences!!.value != null && !pullToRefresh) {
            notifyTeacherCalendarAbsences()
        }
        currentNetworkService.getAbsences()?.let { it ->
            it.enqueue(object : BaseNetworkCallback<AbsencesResponse>((this as BaseViewModel).getApplication<Application>(),
                this as BaseViewModelContract) {
                override fun onSuccessful(body: Response<AbsencesResponse>) {

                    currentSuccessDataLoaded.value = true

                    // The calendar range is set before the new lists are stored, so
                    // setStartAndEndDateOfCalendar sees the previous teacherAbsences and
                    // teacherDelays if it reads them.
                    if (!pullToRefresh) {
                        setStartAndEndDateOfCalendar()
                    }
                    teacherAbsences!!.value = body.body()!!.absencesList
                    teacherDelays!!.value = body.body()!!.delaysList
                }

                override fun onErrorMessage(code: Int, message: String) {
                    showMessageLiveEvent.value = message
                }
            })
        }
    }

    fun setStartAndEndDateOfCalendar()


    // Re-emits the cached values so observers refresh
    private fun notifyTeacherCalendarAbsences() {
        teacherAbsences!!.value = teacherAbsences!!.value
        teacherDelays!!.value = teacherDelays!!.value
    }
}
