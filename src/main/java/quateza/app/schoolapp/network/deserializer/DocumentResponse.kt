/*
 * Wraps one Document; Jackson decodes it with DocumentResponseDeserializer instead of default
 * field binding.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.files.Document

@JsonDeserialize(using = DocumentResponseDeserializer::class)
data class DocumentResponse(val document: Document)
