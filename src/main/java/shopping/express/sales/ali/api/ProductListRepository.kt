/*
 * Searches the product backend. loadProducts turns category, sort, page offset, filter, keyword,
 * currency and language into one request URI, which serves as both the Volley tag and the key of
 * queryPages. A successful keyword reply is stored under its URI. The same request is then
 * answered from the map through postToMain without the network, until clearQuery removes every
 * page of that keyword. cancel drops queued requests by their handle, and removeGroup sends an
 * admin DELETE for one category. One instance is created lazily.
 */
package shopping.express.sales.ali.api

import android.net.Uri
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import shopping.express.sales.ali.FashionApplication
import shopping.express.sales.ali.data.AuroraProductsResponse
import shopping.express.sales.ali.data.AuroraPromotionProductsFields
import shopping.express.sales.ali.data.FilterObject
import shopping.express.sales.ali.data.ProductCategories
import shopping.express.sales.ali.data.PromotionProductsSortCriteria
import shopping.express.sales.ali.utilities.CurrencyController
import shopping.express.sales.ali.utilities.LocaleController
import shopping.express.sales.ali.utilities.ThreadUtils

/**
 * Client of the product search backend. Pages of a keyword search are kept by request until
 * clearQuery drops that keyword (ProductPager does so when the search reaches its end), so a page
 * asked again is answered without a request. Callbacks are posted to the main thread.
 */
class ProductListRepository private constructor() {

    private val requestQueue = Volley.newRequestQueue(FashionApplication.appContext, FashionHttpStack())
    /**
     * Keyed by the full request URI, so a page is reused only when every parameter matches,
     * currency and language included.
     */
    private val queryPages = HashMap<Uri, AuroraProductsResponse>()

    /** A null category searches all categories; a failure answers AuroraProductsResponse(false). */
    fun loadProducts(category: ProductCategories?, sortCriteria: PromotionProductsSortCriteria?, offset: Int,
                     filterObject: FilterObject, query: String?, callbackBlock: (AuroraProductsResponse) -> Unit): FashionRequest {
        val builder = Uri.parse("https://aurora-api.example/products").buildUpon()
        // The offset goes into the page parameter as given; offset 3 sends page=3.
        builder.appendQueryParameter(AuroraPromotionProductsFields.Page.value, offset.toString())
        // Null category, sort or query leave their parameter out of the URI entirely.
        if (category != null) {
            builder.appendQueryParameter(AuroraPromotionProductsFields.CategoryId.value, category.value.toString())
        }
        if (sortCriteria != null) {
            builder.appendQueryParameter(AuroraPromotionProductsFields.Sort.value, sortCriteria.value)
        }
        if (query != null) {
            builder.appendQueryParameter(AuroraPromotionProductsFields.Keywords.value, query)
        }
        // The price range, quality filter, currency and language are sent on every request, so
        // changing any of them makes a new cache key.
        builder.appendQueryParameter(AuroraPromotionProductsFields.OriginalPriceFrom.value, filterObject.originalPriceFrom.toString())
        builder.appendQueryParameter(AuroraPromotionProductsFields.OriginalPriceTo.value, filterObject.originalPriceTo.toString())
        builder.appendQueryParameter(AuroraPromotionProductsFields.HighQualityItems.value, filterObject.highQualityObject.toString())
        builder.appendQueryParameter(AuroraPromotionProductsFields.LocalCurrency.value, CurrencyController.Companion.controller.currency.code)
        builder.appendQueryParameter(AuroraPromotionProductsFields.Language.value, LocaleController.Controller.currentLocale.code)
        val requestUri = builder.build()
        // A stored page is answered asynchronously, like a network reply. No queued request
        // matches the returned handle, so cancel has nothing to drop for it.
        val kept = queryPages[requestUri]
        if (kept != null) {
            ThreadUtils.postToMain { callbackBlock(kept) }
            return FashionRequest(requestUri)
        }
        val request = StringRequest(Request.Method.GET, requestUri.toString(), { response ->
            val parsed = Gson().fromJson(response, AuroraProductsResponse::class.java)
            // Category browsing, where query is null, and replies whose success is false are never
            // stored, so they are fetched again each time.
            if (query != null && parsed.success) {
                queryPages[requestUri] = parsed
            }
            ThreadUtils.postToMain { callbackBlock(parsed) }
        }, {
            ThreadUtils.postToMain { callbackBlock(AuroraProductsResponse(false)) }
        })
        request.tag = FashionRequest(requestUri)
        requestQueue.add(request)
        return FashionRequest(requestUri)
    }

    fun cancel(request: FashionRequest) {
        requestQueue.cancelAll { it.tag == request }
    }

    fun clearQuery(query: String) {
        // Matches each stored URI by its decoded keywords value, so every page, sort and filter of
        // that keyword goes. For example, clearQuery("dress") removes page 1 and page 2 of dress
        // but keeps the pages of dresses.
        queryPages.keys.removeAll { it.getQueryParameter(AuroraPromotionProductsFields.Keywords.value) == query }
    }

    /** Removes every product of the category from the backend (admin). */
    fun removeGroup(categoryValue: Int, callbackBlock: (Boolean) -> Unit) {
        // Only categoryId is sent, and no handle is returned to the caller.
        val builder = Uri.parse("https://aurora-api.example/products").buildUpon()
        builder.appendQueryParameter(AuroraPromotionProductsFields.CategoryId.value, categoryValue.toString())
        val requestUri = builder.build()
        // A null body makes this a plain DELETE; any successful reply counts as done, and its body
        // is not read.
        val request = JsonObjectRequest(Request.Method.DELETE, requestUri.toString(), null, {
            ThreadUtils.postToMain { callbackBlock(true) }
        }, {
            ThreadUtils.postToMain { callbackBlock(false) }
        })
        request.tag = FashionRequest(requestUri)
        requestQueue.add(request)
    }

    companion object {
        /**
         * Created on first use, so the queue is only built once something asks for the repository.
         */
        val instance by lazy { ProductListRepository() }
    }
}
