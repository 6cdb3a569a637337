/*
 * Checks that Robolectric starts the manifest's Application class, that its two typefaces are
 * loaded by then, and that the global upload observer is bound to that same instance.
 */
package quateza.app.schoolapp

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import quateza.app.schoolapp.service.getGlobalObserverInstance

@RunWith(RobolectricTestRunner::class)
class SchoolApplicationTest {

    @Test
    fun theManifestsApplicationStartsWithItsFontsAndUploadObserver() {
        val application = RuntimeEnvironment.getApplication()

        assertTrue(application is SchoolApplication)
        assertNotNull(SchoolApplication.sanFransiscoProBoldTypeface)
        assertNotNull(SchoolApplication.sanFransiscoProRegularTypeface)
        // assertSame compares references, so an observer holding any other Application instance
        // fails.
        assertSame(application, getGlobalObserverInstance()!!.application)
    }
}
