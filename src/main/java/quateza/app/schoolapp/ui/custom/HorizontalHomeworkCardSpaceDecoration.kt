/*
 * Sets horizontal gaps around homework cards in a RecyclerView. Each card's gap goes on its right,
 * or on its left when the stored language is ar, and the other side is zero. The first and last
 * cards get spaceLastAndFirstItemWidth; every other card gets spaceMiddleItemWidth.
 */
package quateza.app.schoolapp.ui.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.utils.SharedPreferencesManager

class HorizontalHomeworkCardSpaceDecoration(private val spaceLastAndFirstItemWidth:Int, private val spaceMiddleItemWidth:Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no adapter, no offsets are set. The last-item test runs before the first-item test,
        // so a single-card list gets the last-card offsets. The language is read from
        // SharedPreferencesManager on each call rather than cached.
        parent.adapter?.let {
            //last item of recyclerView
            if(parent.getChildAdapterPosition(view) == it.itemCount -1) {
                if (SharedPreferencesManager.getInstance().language == "ar") {
                    outRect.left = spaceLastAndFirstItemWidth
                    outRect.right = 0
                } else {
                    outRect.right = spaceLastAndFirstItemWidth
                    outRect.left = 0
                }
            }
            //first item of recyclerView
            else if(parent.getChildAdapterPosition(view) == 0) {
                if (SharedPreferencesManager.getInstance().language == "ar") {
                    outRect.right = 0
                    outRect.left = spaceLastAndFirstItemWidth
                } else {
                    outRect.left = 0
                    outRect.right = spaceLastAndFirstItemWidth
                }
            }
            else {
                //middle items of recyclerView
                if (SharedPreferencesManager.getInstance().language == "ar") {
                    outRect.right = 0
                    outRect.left = spaceMiddleItemWidth
                } else {
                    outRect.left = 0
                    outRect.right = spaceMiddleItemWidth
                }
            }
        }

    }
}
