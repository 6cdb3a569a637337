/*
 * Holds a subject, its library documents and a list of subjects from one response; Jackson builds
 * it through the annotated LibraryFilesResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.files.LibraryDocument

@JsonDeserialize(using = LibraryFilesResponseDeserializer::class)
data class LibraryFilesResponse(
        val subject : Subject,
        val libraryFilesList : ArrayList<LibraryDocument>,
        val subjectList : ArrayList<Subject>
        )
