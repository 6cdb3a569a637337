// Stand-in for net.gotev:uploadservice 4.x (observer.request.GlobalRequestObserver), which Maven
// Central does not serve; only the members the app calls.
package net.gotev.uploadservice.observer.request

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registers a delegate that gets the events of every upload of the process for as long as the
 * process lives.
 */
class GlobalRequestObserver(application: Application, delegate: RequestObserverDelegate) {

    /**
     * application goes unused, unlike the library's.
     */
    init {
        delegates.add(delegate)
    }

    internal companion object {
        val delegates = CopyOnWriteArrayList<RequestObserverDelegate>()
    }
}
