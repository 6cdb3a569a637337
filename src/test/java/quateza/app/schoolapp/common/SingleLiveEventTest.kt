/*
 * Drives SingleLiveEvent with a lifecycle owner held at RESUMED, so its observers are active and
 * get values at once.
 */
package quateza.app.schoolapp.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun aValueReachesOneObserverOnceAndCallSendsNull() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String?>()
        val second = mutableListOf<String?>()
        event.observe(owner) { first.add(it) }
        event.value = "open"
        // This observer is added after "open" was set and delivered, so it must not receive the
        // stored value.
        event.observe(owner) { second.add(it) }
        // call() sends null, and only the first observer receives it.
        event.call()
        assertEquals(listOf("open", null), first)
        assertEquals(emptyList<String?>(), second)
    }
}
