/*
 * Owns one ProductPager and acts as its PagingDelegate, so the pager's progress callbacks come
 * back here and become ProductListState values on state. The screen observes state and reads
 * products, page and isLoading straight from the pager. Setting sortCriteria, filter, categories
 * or keyword passes the change on to the pager, and loadNextPage asks it for more items.
 */
package shopping.express.sales.ali.ui.controller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import shopping.express.sales.ali.api.PagingDelegate
import shopping.express.sales.ali.api.ProductPager
import shopping.express.sales.ali.data.AuroraProductObject
import shopping.express.sales.ali.data.FilterObject
import shopping.express.sales.ali.data.ProductCategories
import shopping.express.sales.ali.data.PromotionProductsSortCriteria
import shopping.express.sales.ali.ui.product.AddingLoadingState
import shopping.express.sales.ali.ui.product.ClearDataState
import shopping.express.sales.ali.ui.product.LoadErrorState
import shopping.express.sales.ali.ui.product.NotFoundState
import shopping.express.sales.ali.ui.product.ProductListState
import shopping.express.sales.ali.ui.product.ProductsAppendedState
import shopping.express.sales.ali.ui.product.RemovingLoadingState

/**
 * The products of a category as a view model over ProductPager: each pager callback becomes one
 * state (set, not posted, so none is merged away). The first page loads on creation.
 */
class PromotionDataSource(category: ProductCategories,
                          sortCriteria: PromotionProductsSortCriteria?,
                          filter: FilterObject) : ViewModel(), PagingDelegate {

    private val pager = ProductPager(this, category, sortCriteria, filter)
    /**
     * LiveData.setValue must run on the main thread, so every pager callback below has to arrive
     * there.
     */
    private val mutableState = MutableLiveData<ProductListState>()
    val state: LiveData<ProductListState> = mutableState

    val products: List<AuroraProductObject>
        get() = pager.items
    /**
     * Reads and writes go straight to pager.offset; nothing is kept here.
     */
    var page: Int
        get() = pager.offset
        set(value) {
            pager.offset = value
        }
    val isLoading: Boolean
        get() = pager.isLoading

    /**
     * The backing field keeps the last value, and every assignment, even of an equal value, is
     * passed to applySortCriteria; filter, categories and keyword below work the same way.
     */
    var sortCriteria = sortCriteria
        set(value) {
            field = value
            pager.applySortCriteria(value)
        }
    var filter = filter
        set(value) {
            field = value
            pager.applyFilter(value)
        }
    /** Taken by the next load; null searches every category. */
    var categories: ProductCategories? = category
        set(value) {
            field = value
            pager.category = value
        }
    var keyword: String? = null
        set(value) {
            field = value
            pager.changeQuery(value)
        }

    /**
     * Property initialisers and init run in declaration order, so the first load starts only after
     * pager and mutableState exist, and callbacks that fire at once can still set state.
     */
    init {
        pager.loadMore()
    }

    fun loadNextPage() = pager.loadMore()

    fun cancelPendingRequest() = pager.cancelRequest()

    override fun onLoadStarted(size: Int) {
        // size is passed on unchanged. Each callback replaces the state, so an observer that
        // subscribes later sees only the latest one.
        mutableState.value = AddingLoadingState(size)
    }

    override fun onLoadFinished(size: Int) {
        mutableState.value = RemovingLoadingState(size)
    }

    override fun onItemsInserted(offset: Int, size: Int) {
        mutableState.value = ProductsAppendedState(offset, size)
    }

    override fun onItemsCleared(size: Int) {
        mutableState.value = ClearDataState(size)
    }

    // The pager also reports the empty page after the last one: only an empty list is "not found".
    override fun onNoMoreItems() {
        if (pager.items.isEmpty()) {
            mutableState.value = NotFoundState
        }
    }

    /**
     * Any pager error becomes the single LoadErrorState object, with no details attached.
     */
    override fun didReceiveError() {
        mutableState.value = LoadErrorState
    }
}
