/*
 * Sends events to Firebase Analytics, using each event's toString as the name and no parameters.
 * setup must run first, or logEvent fails on the uninitialized lateinit field.
 */
package quateza.app.schoolapp.utils

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun setup(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun logEvent(event: EventInfo) {
        firebaseAnalytics.logEvent(event.toString(), null)
    }
}
