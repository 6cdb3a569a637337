package quateza.app.schoolapp.network.deserializer

import quateza.app.schoolapp.network.models.Child

/**
 * A student who booked one of the teacher's groups; the booking counts once the school confirms
 * it.
 */
class StudentGroupReservationInfo : Child() {
    /**
     * Starts false; the deserializer sets it from "confirmed".
     */
    var isConfirmed: Boolean = false
}
