package quateza.app.schoolapp.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a downward scroll shows one of the last [threshold] items of a list
 * laid out by a LinearLayoutManager (or a GridLayoutManager). Whether a page is already loading,
 * or the last one was reached, is for onLoadMore to decide.
 */
abstract class PagedScrollListener(private val threshold: Int) : RecyclerView.OnScrollListener() {

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls, and layout passes with dy 0, never ask for more.
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        // With 20 items and a threshold of 5, this fires once item 15 is visible, and again on
        // every further downward scroll step.
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - threshold) {
            onLoadMore()
        }
    }
}
