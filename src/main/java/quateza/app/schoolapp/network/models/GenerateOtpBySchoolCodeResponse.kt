/*
 * Holds a response's status, subdomain name and password-setting flag, each of which may be null.
 */
package quateza.app.schoolapp.network.models

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.deserializer.GenerateOtpBySchoolCodeDeserializer

/**
 * Jackson builds this through the named custom deserializer instead of binding the fields
 * directly.
 */
@JsonDeserialize(using = GenerateOtpBySchoolCodeDeserializer::class)
data class GenerateOtpBySchoolCodeResponse(
    val status: String?,
    val subdomain_name: String?,
    val set_password: Boolean?
)
