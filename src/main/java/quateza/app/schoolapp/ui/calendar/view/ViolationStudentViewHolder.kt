/*
 * Binds one student row inside an expanded violation group. It looks up the row's data binding
 * once, when the holder is built, and sets the row text on each onBind call.
 */
package quateza.app.schoolapp.ui.calendar.view

import android.view.View
import androidx.databinding.DataBindingUtil
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import quateza.app.schoolapp.databinding.ItemViolationStudentNameBinding

//class represents view holder for student name in violation list
class ViolationStudentViewHolder(itemView: View?) : ChildViewHolder(itemView) {

    var binding: ItemViolationStudentNameBinding? = null

    init {
        // itemView!! throws on a null view, so the adapter must pass an inflated row layout.
        binding = DataBindingUtil.bind(itemView!!)
    }

    fun onBind(sousdoc: String?) {
        binding!!.itemViolationStudentNameText.text = sousdoc
    }

}
