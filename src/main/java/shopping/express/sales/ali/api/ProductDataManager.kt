package shopping.express.sales.ali.api

import shopping.express.sales.ali.data.BattleProductObject

/**
 * Pages the battle products (FashionApi.fetchBattleProducts) for the chosen gender. page is the
 * page to load, set by the caller and stepped back when that load fails. Nothing happens while a
 * page is loading (isLoading) or after an empty page (the end) until notifyChanged starts over.
 */
class ProductDataManager(private val dataSource: ProductDataSource) {

    val items: MutableList<BattleProductObject> = ArrayList()
    var page = 0
    var isLoading = false
        private set
    private var endReached = false
    // FashionApi cannot cancel: the answer of a load that is no longer pending is dropped.
    private var pending: Any? = null

    /**
     * An out-of-range position changes nothing and gives false. No listener call is made either
     * way.
     */
    fun remove(position: Int): Boolean {
        if (position !in items.indices) {
            return false
        }
        items.removeAt(position)
        return true
    }

    fun cancel() {
        // Dropping the token makes the answer of a running load be ignored.
        pending = null
        isLoading = false
    }

    fun reload() {
        if (isLoading || endReached) {
            return
        }
        isLoading = true
        dataSource.onLoadingStarted(items.size)
        // A fresh token for each load; the identity check below drops any answer whose token is no
        // longer pending.
        val token = Any()
        pending = token
        (FashionApi.getInstanceLazy().value as FashionApi).fetchBattleProducts(page) {
            if (pending === token) {
                pending = null
                isLoading = false
                // The size from before the page's items are added, where the loading row is.
                dataSource.onDataLoaded(items.size)
                if (it.success) {
                    val oldSize = items.size
                    // An empty page marks the end until notifyChanged.
                    endReached = it.data.isEmpty()
                    items.addAll(it.data)
                    dataSource.onRangeInserted(oldSize, it.data.size)
                } else {
                    // The next scroll asks for this page again.
                    page--
                    dataSource.didReceiveError()
                }
            }
        }
    }

    fun notifyChanged() {
        // Cancelling first clears isLoading, which the reload below needs in order to start.
        cancel()
        items.clear()
        page = 0
        endReached = false
        dataSource.notifyDataChanged()
        reload()
    }
}
