/*
 * Document list read by HomeFilesResponseDeserializer from the "documents" array of a home-files
 * payload.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.files.Document

@JsonDeserialize(using = HomeFilesResponseDeserializer::class)
data class HomeFilesResponse (
    val documentList: ArrayList<Document>
)
