/*
 * Bundles a parsed files response: a current subject, its documents and the subject list; Jackson
 * builds it only through FilesResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.files.Document

@JsonDeserialize(using = FilesResponseDeserializer::class)
data class FilesResponse(val subject: Subject, val subjectCategoryDocumentList: ArrayList<Document>, val subjectList: ArrayList<Subject>)
