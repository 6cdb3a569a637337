package quateza.app.schoolapp.ui.examDetails.view.activity

import android.view.MotionEvent
import android.view.View

// Stops the parent from taking over the touch so the view can handle (e.g. scroll) it itself
internal object DisallowInterceptTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        v.onTouchEvent(event)
        // Returning true consumes the event; the view has already received it through onTouchEvent
        // above.
        return true
    }
}
