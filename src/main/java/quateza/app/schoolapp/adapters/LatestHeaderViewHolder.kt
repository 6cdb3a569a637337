/*
 * Binds a list header row whose text is always the localized "latest" string. The binding is
 * nullable, so when the view has no data binding, the safe calls leave the row unchanged.
 */
package quateza.app.schoolapp.adapters

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemHomeWorkEarlierHeaderBinding

class LatestHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemHomeWorkEarlierHeaderBinding?  = DataBindingUtil.bind(view)

    fun bindViewHolder(){
        binding?.itemHomeWorkHeaderText?.text = binding?.root?.context?.getString(R.string.latest)
    }
}
