package quateza.app.schoolapp.network.models.user

/**
 * What every signed-in person carries: the school settings that apply to them.
 */
open class Person {
    /**
     * Null until settings are set, so readers must handle its absence.
     */
    var settings: Settings? = null
}
