/*
 * Wraps the viewer list; Jackson builds it only through FileViewersResponseDeserializer.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = FileViewersResponseDeserializer::class)
data class FileViewersResponse(val fileViewers: List<FileViewer>)
