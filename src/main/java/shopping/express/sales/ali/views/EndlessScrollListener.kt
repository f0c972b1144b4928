/*
 * Checks each scroll event and asks the delegate for the next page once the last visible position
 * comes within a threshold of the item count, unless the delegate reports a load in progress. The
 * threshold is counted in rows and converted to items once, at construction.
 */
package shopping.express.sales.ali.views

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 滚动到接近列表末尾时通知 delegate 加载下一页
 */
class EndlessScrollListener(
    layoutManager: GridLayoutManager,
    private val delegate: ErrorAwareView,
    private var visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private var layoutManager: RecyclerView.LayoutManager = layoutManager

    init {
        // Rows become items: the default of 5 with 3 spans gives 15.
        visibleThreshold *= layoutManager.spanCount
    }

    /**
     * Returns the largest entry, or 0 for an empty array.
     */
    private fun findMax(ints: IntArray): Int {
        val length = ints.size
        var max = 0
        for (i in 0 until length) {
            if (i == 0) {
                max = ints[i]!!
            } else if (ints[i]!! > max) {
                max = ints[i]!!
            }
        }
        return max
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem: Int
        //also for linear layout manager, is possible to lastVisibleItem be -1
        lastVisibleItem = when (layoutManager) {
            is StaggeredGridLayoutManager -> findMax((layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null))
            is GridLayoutManager -> (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            else -> 0
        }
        // With 40 items, last visible position 30 and threshold 15, 45 > 40 fires. This repeats on
        // every scroll event in range, so only isLoading() prevents duplicate requests.
        if (!delegate.isLoading() && lastVisibleItem + visibleThreshold > totalItemCount) {
            delegate.onScrolledToPage(delegate.itemCount + 1, totalItemCount)
        }
    }

}
