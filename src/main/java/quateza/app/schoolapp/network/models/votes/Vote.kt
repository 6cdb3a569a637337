package quateza.app.schoolapp.network.models.votes

import org.joda.time.DateTime

/**
 * A poll with its choices, open until endDate.
 */
data class Vote(
    val id: Int,
    val title: String,
    val endDate: DateTime,
    var choiceList: ArrayList<Choice>
)
