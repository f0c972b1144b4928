/*
 * Pages through products for a category, sort order, filter and optional query, and reports each
 * change to a PagingDelegate. loadMore runs one repository request at a time and appends each
 * successful page, and an empty page marks the end. Changing the query, filter or sort clears the
 * list, resets the flags and starts a fresh load.
 */
package shopping.express.sales.ali.api;

import java.util.ArrayList;

import shopping.express.sales.ali.data.AuroraProductObject;
import shopping.express.sales.ali.data.AuroraProductsResponse;
import shopping.express.sales.ali.data.FilterObject;
import shopping.express.sales.ali.data.ProductCategories;
import shopping.express.sales.ali.data.PromotionProductsSortCriteria;
import shopping.express.sales.ali.utilities.AppDriver;

class ProductPager(val delegate: PagingDelegate,
                                      var category: ProductCategories?,
                                      private var sortCriteria: PromotionProductsSortCriteria?,
                                      private var filterObject: FilterObject) {
    private val itemList = ArrayList<AuroraProductObject>()
    /**
     * Returns the backing list itself as a read-only view, so it reflects later appends and
     * clears.
     */
    val items: List<AuroraProductObject>
        get() = itemList

    private var request: FashionRequest? = null
    private var query: String? = null
    private var endReached: Boolean = false
    var offset = 0
    var isLoading: Boolean = false
        private set
    var isPaused: Boolean = false

    fun cancelRequest() {
        if (request != null) {
            ProductListRepository.instance.cancel(request!!)
            request = null
        }
    }

    /**
     * Returns without calling onCompleted when paused, already loading or at the end, so callers
     * cannot count on the callback firing.
     */
    fun loadMore(onCompleted: ((size: Int) -> Unit)? = null) {
        if (isPaused) {
            return
        }
        if (isLoading) {
            return
        }
        if (endReached) {
            return
        }
        isLoading = true
        // Cancel already running request if there is any.
        cancelRequest()
        delegate.onLoadStarted(itemList.size)
        // The query is captured here so that the callback clears the query this request was made
        // for, even if changeQuery replaces it first.
        val currentQuery = query
        if (currentQuery != null) {
            AppDriver.SHARED.applyCode(currentQuery)
        }

        request = ProductListRepository.instance.loadProducts(
                category,
                sortCriteria,
                offset,
                filterObject,
                query
        ) { it: AuroraProductsResponse ->
            isLoading = false
            // Reports the size before this page is added. For example, with 20 items and a page of
            // 10, this gets 20, and onItemsInserted(20, 10) and onCompleted(10) follow.
            delegate.onLoadFinished(itemList.size)
            request = null
            if (it.success) {
                val oldSize = itemList.size
                // An empty page ends paging, so later loadMore calls return early until a reset.
                // onItemsInserted is still sent, with a size of 0.
                if (it.data.isEmpty()) {
                    endReached = true
                    if (currentQuery != null) {
                        ProductListRepository.instance.clearQuery(currentQuery)
                    }
                    onCompleted?.invoke(0)
                    delegate.onNoMoreItems()
                    delegate.onItemsInserted(oldSize, 0)
                } else {
                    itemList.addAll(it.data)
                    delegate.onItemsInserted(oldSize, it.data.size)
                    onCompleted?.invoke(it.data.size)
                }

            } else {
                // On failure endReached stays false and the offset steps back to the last page
                // loaded, so the next scroll asks for this page again.
                offset--
                delegate.didReceiveError()
            }
        }
    }

    /**
     * Does nothing, and does not call resultListener, when the query is unchanged, including null
     * to null. Resetting isLoading lets loadMore pass its guard, and loadMore then cancels any
     * request still running.
     */
    fun changeQuery(query: String?, resultListener: ((size: Int) -> Unit)? = null) {
        if (this.query != query) {
            this.query = query
            offset = 0

            isLoading = false
            endReached = false

            val oldSize = itemList.size
            itemList.clear()
            delegate.onItemsCleared(oldSize)

            loadMore(resultListener)
        }
    }

    /**
     * Reloads from the start on every call, even for an equal filter, unlike changeQuery and
     * applySortCriteria.
     */
    fun applyFilter(newFilter: FilterObject) {
        filterObject = newFilter;

        offset = 0
        isLoading = false
        endReached = false

        val oldSize = itemList.size
        itemList.clear()
        delegate.onItemsCleared(oldSize)

        loadMore();
    }

    fun applySortCriteria(sortCriteria: PromotionProductsSortCriteria?) {
        if (sortCriteria == this.sortCriteria) {
            return
        }
        offset = 0;
        this.sortCriteria = sortCriteria

        isLoading = false
        endReached = false

        val oldSize = itemList.size
        itemList.clear()
        delegate.onItemsCleared(oldSize)

        loadMore();
    }
}
