package quateza.app.schoolapp.network.models

/**
 * A group a student can book. A row with id -1 is a list header that shows only headerTitle.
 * status 1 means the booking is confirmed.
 */
class Group {
    var id: Int = 0
    var headerTitle: String? = null
    var subjectName: String? = null
    var creatorName: String? = null
    var groupName: String? = null
    /**
     * Defaults to 0, which is not the confirmed value 1.
     */
    var status: Int = 0
    var isBooked: Boolean = false
    var isDisabled: Boolean = false
}
