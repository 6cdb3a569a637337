/*
 * Holds the documents and categories of an upload response, deserialized through
 * FileUploadResponseDeserializer as the annotation below sets.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document

@JsonDeserialize(using = FileUploadResponseDeserializer::class)
data class FileUploadResponse(val documents: List<Document>, val categoryList: List<Category>)
