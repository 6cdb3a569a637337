/*
 * Message template id and title, with a mutable selection flag.
 */
package quateza.app.schoolapp.network.models

data class Templates (
    val id:String?,
    val title:String?,
    var isSelected:Boolean = false
)
