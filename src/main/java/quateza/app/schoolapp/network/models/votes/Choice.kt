package quateza.app.schoolapp.network.models.votes

/**
 * One answer of a poll with its share of the votes in percent. A MORE item stands for the choices
 * folded away in a short list.
 */
data class Choice(
    val id: Int,
    val title: String,
    var isSelected: Boolean,
    val totalVote: Float,
    var type: Type = Type.NORMAL
) {
    /**
     * Choice is a data class, so isSelected and type count in equality and toggling selection
     * yields an unequal value.
     */
    enum class Type {
        NORMAL, MORE
    }
}
