/*
 * Holds the templates list; Jackson builds it through TemplateResponseDeserializer instead of
 * binding fields by name.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.Templates

@JsonDeserialize(using = TemplateResponseDeserializer::class)
data class TemplateResponse(
        val templates: List<Templates>
)
