package quateza.app.schoolapp.common

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 *
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update can
 * be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Set on every setValue and cleared by the first observer that sees it, so a value is
     * delivered at most once.
     */
    private val mPending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each observe wraps its own observer, but all share one flag, so only the first wrapper
        // run after a set gets the value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { t: T ->
            if (mPending.compareAndSet(true, false)) {
                // Re-subscription after rotation replays the stored value, but the flag is already
                // false, so it is dropped here.
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Must be set before super.setValue, which dispatches synchronously to active observers
        // that read the flag.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Goes through setValue, so the pending flag is raised and observers receive null as the
        // event.
        setValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
