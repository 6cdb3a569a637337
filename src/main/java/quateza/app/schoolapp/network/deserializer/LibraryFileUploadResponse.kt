/*
 * Pairs the library documents and subject batches read from one response; Jackson builds it
 * through the annotated custom deserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.network.models.files.SubjectBatch

@JsonDeserialize(using = LibraryFileUploadResponseDeserializer::class)
data class LibraryFileUploadResponse(
        val libraryDocuments : List<LibraryDocument>,
        val subjectBatchesList : List<SubjectBatch>
        )
