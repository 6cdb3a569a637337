/*
 * Holds a nullable set_password flag, deserialized only by GenerateCodeResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = GenerateCodeResponseDeserializer::class)
data class GenerateCodeResponse(val set_password: Boolean?)
