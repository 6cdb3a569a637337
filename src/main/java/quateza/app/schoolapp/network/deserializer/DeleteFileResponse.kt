package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The answer to deleting a file; nothing in it is read, only that it came.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DeleteFileResponse
