/*
 * Holds the result of AbsenceResponseDeserializer. The constructor used decides which fields are
 * filled: the Violation pair for the date-array shape, or the TeacherViolations lists for the
 * statistics shape, with the other pair left null. All fields are set only by the constructors.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.TeacherViolations
import quateza.app.schoolapp.network.models.Violation

@JsonDeserialize(using = AbsenceResponseDeserializer::class)
class AbsencesResponse {
    /**
     * This is null when the object is built from the statistics lists.
     */
    var absence: Violation? = null
        private set
    var delays: Violation? = null
        private set
    var startDate: String = ""
        private set
    var endDate: String = ""
        private set
    /**
     * This is null when the object is built from the Violation pair.
     */
    var absencesList: List<TeacherViolations>? = null
        private set
    var delaysList: List<TeacherViolations>? = null
        private set

    constructor(absences: Violation?, delays: Violation?, startDate: String, endDate: String) {
        this.absence = absences
        this.delays = delays
        this.startDate = startDate
        this.endDate = endDate
    }

    constructor(absencesList: List<TeacherViolations>?, delaysList: List<TeacherViolations>?, startDate: String, endDate: String) {
        this.absencesList = absencesList
        this.delaysList = delaysList
        this.startDate = startDate
        this.endDate = endDate
    }
}
