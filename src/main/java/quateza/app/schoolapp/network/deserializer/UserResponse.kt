package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.User

/**
 * The signed-in user, built by UserResponseDeserializer from the "data" object.
 */
@JsonDeserialize(using = UserResponseDeserializer::class)
data class UserResponse(val user: User)
