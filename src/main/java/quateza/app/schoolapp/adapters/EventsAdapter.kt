/*
 * Shows events as home-screen cards, leaving each row's binding to ItemCardViewHolder, and
 * supplies the context that the EventDateTime formatting reads.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.ui.custom.ItemCardViewHolder

class EventsAdapter(override val context: Context?) :
    RecyclerView.Adapter<ItemCardViewHolder>(),
    EventDateTime {

    private var events: MutableList<Event> = ArrayList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemCardViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_card_home_screen, viewGroup, false)
        return ItemCardViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ItemCardViewHolder, position: Int) {
        val event = events[position]
        viewHolder.bindEventViewHolder(event)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    /**
     * Copies the incoming list, so later changes by the caller do not show up until this is called
     * again. It then redraws every row, since no finer-grained change notification is sent.
     */
    fun setEventList(events: List<Event>) {
        this.events = ArrayList(events)
        notifyDataSetChanged()
    }
}
