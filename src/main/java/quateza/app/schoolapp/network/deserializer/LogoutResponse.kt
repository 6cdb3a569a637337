package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The answer to a logout; nothing in it is read, only that it came.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LogoutResponse
