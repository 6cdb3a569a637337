/*
 * Toggles an event's description between shown and hidden with a fade, swapping the arrow icon to
 * match and storing the new state in the event's isDescriptionVisible flag.
 */
package quateza.app.schoolapp.adapters

import android.view.View
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.Event

internal class ExpandDescriptionClickListener(private val holder: quateza.app.schoolapp.adapters.EventsListAdapter.EventViewHolder, private val eventViewHolder: quateza.app.schoolapp.adapters.EventsListAdapter.EventViewHolder, private val event: Event) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (holder.description.visibility == View.VISIBLE) {
            holder.showDescIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
            // The view is set to GONE only in the end action, so it keeps its layout space until
            // the 300 ms fade-out has finished.
            holder.description.animate().alpha(0.0f).setDuration(300).withEndAction {
                holder.description.visibility = View.GONE
            }.start()
            event.isDescriptionVisible = false
        } else {
            // The text is set before the fade-in, and visibility is set in the start action, so
            // the 500 ms fade shows the current description.
            holder.description.text = event.description
            holder.description.animate().alpha(1.0f).setDuration(500).withStartAction {
                holder.description.visibility = View.VISIBLE
            }.start()
            event.isDescriptionVisible = true
            holder.showDescIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
        }
    }
}
