/*
 * Sets horizontal gaps around module cards in a RecyclerView, swapping left and right when the
 * stored language is ar. The first card gets spaceMiddleItemWidth on one side and zero on the
 * other. The last card gets spaceMiddleItemWidth on one side and spaceLastAndFirstItemWidth on the
 * other. Every other card gets spaceMiddleItemWidth on both sides.
 */
package quateza.app.schoolapp.ui.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.utils.SharedPreferencesManager

class HorizontalModuleCardSpaceDecoration(private val spaceLastAndFirstItemWidth:Int, private val spaceMiddleItemWidth:Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The first-item test runs before the last-item test, so a single-card list gets the
        // first-card offsets. Between two middle cards the gap is twice spaceMiddleItemWidth, one
        // share from each card.
        parent.adapter?.let {
            //first item of recyclerView
            if(parent.getChildAdapterPosition(view) == 0) {
                if (SharedPreferencesManager.getInstance().language == "ar") {
                    //space in arabic
                    outRect.right = 0
                    outRect.left = spaceMiddleItemWidth
                } else {
                    //space in english
                    outRect.left = 0
                    outRect.right = spaceMiddleItemWidth
                }
            }
            //last item of recyclerView
            else if(parent.getChildAdapterPosition(view) == it.itemCount -1) {
                if (SharedPreferencesManager.getInstance().language == "ar") {
                    outRect.left = spaceLastAndFirstItemWidth
                    outRect.right = spaceMiddleItemWidth
                } else {
                    outRect.right = spaceLastAndFirstItemWidth
                    outRect.left = spaceMiddleItemWidth
                }
            }
            else {
                //middle items of recyclerView
                outRect.right = spaceMiddleItemWidth
                outRect.left = spaceMiddleItemWidth
            }
        }
    }
}
