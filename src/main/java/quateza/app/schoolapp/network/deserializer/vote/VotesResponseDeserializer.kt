/*
 * Builds a VotesResponse by walking the votes array of the response tree and turning each element,
 * with its nested choices, into Vote and Choice models.
 */
package quateza.app.schoolapp.network.deserializer.vote

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import org.joda.time.DateTime
import quateza.app.schoolapp.network.models.votes.Choice
import quateza.app.schoolapp.network.models.votes.Vote

class VotesResponseDeserializer : JsonDeserializer<VotesResponse>()
{
    override fun deserialize(jsonParser: JsonParser?, ctxt: DeserializationContext?): VotesResponse {
        // A null parser or a missing votes key leaves node null, so the result is an empty list.
        val node = jsonParser?.codec?.readTree<JsonNode>(jsonParser)?.get("votes")
        val votes = ArrayList<Vote>()

        node?.forEach {
            // id, title and end_date are read without null checks. end_date must be text that
            // DateTime.parse accepts, or the exception ends the whole deserialization.
            votes.add(
                Vote(
                    it["id"].asInt(),
                    it["title"].asText(),
                    DateTime.parse(it["end_date"].asText()),
                    it["choices"]?.let { choiceNode ->
                        val choices = ArrayList<Choice>()

                        // Each total_votes value is scaled by 100, so 0.25 becomes 25.0. A missing
                        // total_votes gives 0, and a missing choices key gives an empty list.
                        choiceNode.forEach { choice ->
                            choices.add(
                                Choice(
                                    id = choice["id"].asInt(),
                                    title = choice["title"].asText(),
                                    isSelected = choice["is_selected"].asBoolean(),
                                    totalVote = choice["total_votes"]?.let { votes ->
                                        votes.asDouble().toFloat() * 100
                                    } ?: 0f
                                )
                            )
                        }

                        choices
                    } ?: arrayListOf()
                )
            )
        }

        return VotesResponse(votes)
    }
}
