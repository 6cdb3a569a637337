/*
 * Holds a data-bound header row and, when bound, fills its text from the earlier string resource
 * through the root view's context; the null-safe calls skip this if the binding is null.
 */
package quateza.app.schoolapp.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemHomeWorkEarlierHeaderBinding

class EarlierHeaderViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

    val binding: ItemHomeWorkEarlierHeaderBinding? = DataBindingUtil.bind(view!!)

    fun bindViewHolder() {
        binding?.itemHomeWorkHeaderText?.text = binding?.root?.context?.getString(R.string.earlier)
    }
}
