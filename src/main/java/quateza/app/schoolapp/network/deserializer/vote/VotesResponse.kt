/*
 * Wraps the parsed list of votes, and Jackson builds it through VotesResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer.vote

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.votes.Vote

@JsonDeserialize(using = VotesResponseDeserializer::class)
data class VotesResponse(
    val voteList: ArrayList<Vote>
)
