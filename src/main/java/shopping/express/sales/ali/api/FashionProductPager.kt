package shopping.express.sales.ali.api

import shopping.express.sales.ali.data.FashionProductObject

/**
 * Pages the products of one trend (FashionNetManager.fetchProducts). page is the page to load, set
 * by the caller and stepped back when that load fails; nothing happens while loading or after an
 * empty page (the end) until reset.
 */
class FashionProductPager(private val callback: PagerCallback, private val categoryId: Int) {

    val products: MutableList<FashionProductObject> = ArrayList()
    /**
     * Not advanced here: the caller sets it before calling loadNextPage.
     */
    var page = 0
    var isLoading = false
        private set
    private var endReached = false
    private var request: FashionRequest? = null

    fun cancelRequest() {
        if (request != null) {
            // Only the Volley request is cancelled here.
            FashionNetManager.getInstance().cancel(request!!)
            request = null
        }
        // Cleared even when nothing was pending, so a following loadNextPage can start.
        isLoading = false
    }

    fun loadNextPage() {
        if (isLoading || endReached) {
            return
        }
        isLoading = true
        // products.size is where the loading row goes.
        callback.onLoadStarted(products.size)
        request = FashionNetManager.getInstance().fetchProducts(categoryId, page) {
            isLoading = false
            request = null
            // Called before the items are added, with the old size, so the loading row at that
            // position can go first.
            callback.onLoadFinished(products.size)
            if (it.success) {
                val oldSize = products.size
                // An empty page marks the end; further loads do nothing until reset.
                endReached = it.data.isEmpty()
                products.addAll(it.data)
                callback.onItemsInserted(oldSize, it.data.size)
            } else {
                // The next scroll asks for this page again.
                page--
                callback.didReceiveError()
            }
        }
    }

    fun reset() {
        // Cancelling first clears isLoading, which the loadNextPage below needs in order to start.
        cancelRequest()
        products.clear()
        page = 0
        endReached = false
        callback.onReset()
        loadNextPage()
    }

    /**
     * An out-of-range position changes nothing and gives false. No callback is called either way.
     */
    fun removeProduct(position: Int): Boolean {
        if (position !in products.indices) {
            return false
        }
        products.removeAt(position)
        return true
    }
}
