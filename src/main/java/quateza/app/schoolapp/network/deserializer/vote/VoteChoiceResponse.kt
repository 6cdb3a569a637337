package quateza.app.schoolapp.network.deserializer.vote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The answer to a vote; nothing in it is read, only that it came.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VoteChoiceResponse
