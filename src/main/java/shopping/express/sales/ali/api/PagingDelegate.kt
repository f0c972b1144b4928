/*
 * Callbacks a ProductPager fires as it loads, inserts and clears items.
 */
package shopping.express.sales.ali.api;

interface PagingDelegate {

    fun onLoadStarted(size: Int)

    fun onLoadFinished(size: Int)

    fun onItemsInserted(offset: Int, size: Int)

    fun onItemsCleared(size: Int)

    fun onNoMoreItems()

    fun didReceiveError()
}
