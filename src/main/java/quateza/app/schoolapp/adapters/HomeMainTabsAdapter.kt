/*
 * Shows the home tabs, each with a name, an icon and a notification badge, and reports taps to a
 * HomeViewModel. The view model is fetched once, at construction, from the hosting activity's
 * ViewModelProvider, so it is the instance shared with everything else scoped to that activity.
 * onBindViewHolder fills each row from the tab at its position, and each holder's click listener
 * passes its current position back to the view model.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.home.HomeTab
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel
import quateza.app.schoolapp.utils.DecimalFormatUtils

class HomeMainTabsAdapter(
    private val homeTabList: List<HomeTab>,
    context: Context
) : RecyclerView.Adapter<HomeMainTabsAdapter.HomeTabViewHolder>() {
    var viewModel: HomeViewModel

    init {
        // The context must be an AppCompatActivity; any other Context makes this cast throw a
        // ClassCastException when the adapter is built.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(HomeViewModel::class.java)
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_home_tab, parent, false)
        return HomeTabViewHolder(view)
    }

    override
    fun getItemCount(): Int {
        return homeTabList.size
    }

    override
    fun onBindViewHolder(holder: HomeTabViewHolder, position: Int) {
        holder.nameTextView.text = homeTabList[position].name
        holder.notificationCountTextView.text = (DecimalFormatUtils.getNotificationCountFormat(holder.itemView.context,homeTabList[position].notificationCount))
        holder.tabImageView.setImageResource(homeTabList[position].iconResourceId)
        // A count of zero hides the badge with GONE, so it takes no space; any other count, such
        // as 3, shows the formatted text set above.
        if (homeTabList[position].notificationCount == 0) {
            holder.notificationCountTextView.visibility = View.GONE
        } else {
            holder.notificationCountTextView.visibility = View.VISIBLE
        }
    }

    inner class HomeTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.textView_name)
        val notificationCountTextView: TextView = itemView.findViewById(R.id.textView_notification_count)
        val tabImageView = itemView.findViewById<ImageView>(R.id.imageView_tab)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override
                fun onClick(v: View) =
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        viewModel.onHomeTabClicked(adapterPosition)
                    } else
                        Unit
            })
        }
    }
}
