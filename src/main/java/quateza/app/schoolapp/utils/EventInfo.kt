/*
 * Event identifier whose string form joins module, screen and optional key with underscores.
 */
package quateza.app.schoolapp.utils

data class EventInfo(
    val module: String,
    val screen: String,
    val key: String? = null
) {
    override fun toString(): String {
        return listOfNotNull(module, screen, key).joinToString("_")
    }
}
