/*
 * Wraps the list of message audiences; Jackson builds it through
 * TeachersMessageResponseDeserializer instead of binding fields by name.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.Audience

@JsonDeserialize(using = TeachersMessageResponseDeserializer::class)
data class TeachersMessageResponse(
        var audiences : List<Audience>
)
