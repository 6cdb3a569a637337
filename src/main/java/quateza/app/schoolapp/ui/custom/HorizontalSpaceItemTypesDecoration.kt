/*
 * Spaces the items of a horizontal RecyclerView: the first and last items get the wider gap on
 * their outer edge and the middle gap on their inner edge, and every other item gets the middle
 * gap on both sides. The language is read on each call, and for "ar" the outer sides are swapped.
 */
package quateza.app.schoolapp.ui.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.utils.SharedPreferencesManager

class HorizontalSpaceItemTypesDecoration(
    private val spaceLastAndFirstItemWidth: Int,
    private val spaceMiddleItemWidth: Int
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no adapter there is no item count, so no offsets are set.
        val adapter = parent.adapter ?: return
        // The last-item check comes first, so a list with one item gets only the last-item
        // spacing.
        if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
            // Arabic is laid out right to left, so the outer edge is mirrored
            if (SharedPreferencesManager.getInstance().language == "ar") {
                outRect.left = spaceLastAndFirstItemWidth
                outRect.right = spaceMiddleItemWidth
            } else {
                outRect.right = spaceLastAndFirstItemWidth
                outRect.left = spaceMiddleItemWidth
            }
        } else if (parent.getChildAdapterPosition(view) == 0) {
            if (SharedPreferencesManager.getInstance().language == "ar") {
                outRect.right = spaceLastAndFirstItemWidth
                outRect.left = spaceMiddleItemWidth
            } else {
                outRect.left = spaceLastAndFirstItemWidth
                outRect.right = spaceMiddleItemWidth
            }
        } else {
            // Two neighbouring middle items leave a gap of twice spaceMiddleItemWidth between
            // them.
            outRect.right = spaceMiddleItemWidth
            outRect.left = spaceMiddleItemWidth
        }
    }
}
