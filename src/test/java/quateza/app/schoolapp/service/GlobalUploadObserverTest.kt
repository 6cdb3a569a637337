/*
 * Checks that the shared upload observer starts its counts over when a new batch begins after the
 * last one finished. Two one-file batches run, the first succeeding and the second failing, and
 * the successes and failures then reflect the second batch only.
 */
package quateza.app.schoolapp.service

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalUploadObserverTest {

    @Test
    fun aSecondBatchOfUploadsIsCountedFromItsFirstFile() {
        // The same observer serves both batches.
        val observer = getGlobalObserverInstance()!!
        observer.incrementTotalNumberOfFiles()
        observer.increaseUploadedFilesCounter()

        // The second batch starts after the first has fully finished.
        observer.incrementTotalNumberOfFiles()
        observer.increaseUploadedFilesCounter(isSuccess = false)

        // One file of one done (uploads run one ahead, so the summary shows), and it failed.
        val counter = observer.filesUploadProgressCounter
        assertEquals(listOf(2, 0, 1, 1), with(counter) {
            listOf(numberOfUploads, numberOfSuccessUpload, numberOfFailUpload, totalNumberOfFiles)
        })
    }
}
