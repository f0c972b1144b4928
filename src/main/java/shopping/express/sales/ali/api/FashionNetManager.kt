/*
 * Talks to the fashion backend through its own Volley queue. Each public call builds a URI, plus a
 * JSON body for writes, and enqueues a request tagged with a FashionRequest for that URI. It
 * returns an equal FashionRequest that cancel uses to drop the request. Replies are parsed with
 * Gson or mapped to a Boolean, and failures turn into a fixed fallback; either way the callback
 * runs through ThreadUtils.postToMain. The per-install user id from FashionApplication goes with
 * product lists, likes and non-admin removals.
 */
package shopping.express.sales.ali.api

import android.net.Uri
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import org.json.JSONObject
import shopping.express.sales.ali.FashionApplication
import shopping.express.sales.ali.d.ConfigManager
import shopping.express.sales.ali.data.CreateFashionLikeAuroraResponse
import shopping.express.sales.ali.data.FashionProductsAuroraResponse
import shopping.express.sales.ali.data.FashionTrendsAuroraResponse
import shopping.express.sales.ali.utilities.ThreadUtils

/**
 * Client of the fashion backend: trends, the products of a trend page by page, likes and removal
 * of those products. Callbacks are posted to the main thread.
 */
class FashionNetManager private constructor() {

    private val requestQueue = Volley.newRequestQueue(FashionApplication.appContext, FashionHttpStack())

    fun fetchTrends(callbackBlock: (FashionTrendsAuroraResponse) -> Unit): FashionRequest {
        val requestUri = Uri.parse("https://fashion-api.example/getTrends")
        // A StringRequest, so Gson maps the raw reply text onto FashionTrendsAuroraResponse; an
        // error gives FashionTrendsAuroraResponse(false) instead.
        val request = StringRequest(Request.Method.GET, requestUri.toString(), { response ->
            ThreadUtils.postToMain { callbackBlock(Gson().fromJson(response, FashionTrendsAuroraResponse::class.java)) }
        }, {
            ThreadUtils.postToMain { callbackBlock(FashionTrendsAuroraResponse(false)) }
        })
        return add(request, requestUri)
    }

    fun fetchProducts(trendId: Int, page: Int = 0, callbackBlock: (FashionProductsAuroraResponse) -> Unit): FashionRequest {
        val builder = Uri.parse("https://fashion-api.example/fashionProducts").buildUpon()
        builder.appendQueryParameter("trendId", trendId.toString())
        builder.appendQueryParameter("userId", FashionApplication.Companion.userId)
        // Page 0 sends no page parameter. For example, trendId 7 and page 2 give trendId=7, userId
        // and page=2, while page 0 gives only trendId and userId.
        if (page > 0) {
            builder.appendQueryParameter("page", page.toString())
        }
        val requestUri = builder.build()
        val request = StringRequest(Request.Method.GET, requestUri.toString(), { response ->
            ThreadUtils.postToMain { callbackBlock(Gson().fromJson(response, FashionProductsAuroraResponse::class.java)) }
        }, {
            ThreadUtils.postToMain { callbackBlock(FashionProductsAuroraResponse(false)) }
        })
        return add(request, requestUri)
    }

    /** true: now liked, false: like taken back, null: failure. */
    fun createLike(productId: Long, callbackBlock: (Boolean?) -> Unit): FashionRequest {
        val requestUri = Uri.parse("https://fashion-api.example/fashionLikes")
        val body = JSONObject()
        body.put("userId", FashionApplication.Companion.userId)
        body.put("productId", productId)
        // A PUT whose JSON body carries the user id and the product id, so the backend knows whose
        // like changes.
        val request = JsonObjectRequest(Request.Method.PUT, requestUri.toString(), body, { response ->
            ThreadUtils.postToMain {
                // A data.result of 1 maps to true and any other value to false; a failed request
                // gives null, so callers can tell a failure from a like taken back.
                callbackBlock(Gson().fromJson(response.toString(), CreateFashionLikeAuroraResponse::class.java).data.result == 1)
            }
        }, {
            ThreadUtils.postToMain { callbackBlock(null) }
        })
        return add(request, requestUri)
    }

    /** true when the backend removed the product, false otherwise (never null). */
    fun removeProduct(productId: Long, callbackBlock: (Boolean) -> Unit): FashionRequest {
        val requestUri = Uri.parse("https://fashion-api.example/fashionProducts")
        val body = JSONObject()
        body.put("productId", productId)
        // Admins remove under the name admin, other users under their own user id.
        body.put("removingBy", if (ConfigManager.Companion.getInstance().isAdmin) "admin" else FashionApplication.Companion.userId)
        // Any successful reply counts as removed, and its body is not read; this DELETE carries a
        // body, so FashionHttpStack sends it through its own path.
        val request = JsonObjectRequest(Request.Method.DELETE, requestUri.toString(), body, {
            ThreadUtils.postToMain { callbackBlock(true) }
        }, {
            ThreadUtils.postToMain { callbackBlock(false) }
        })
        return add(request, requestUri)
    }

    fun cancel(request: FashionRequest) {
        // FashionRequest equality is by URI, so this drops every queued request of this client for
        // that URI; two fetchProducts calls with the same trend, page and user are cancelled
        // together.
        requestQueue.cancelAll { it.tag == request }
    }

    private fun add(request: Request<*>, requestUri: Uri): FashionRequest {
        // Tag and handle are separate objects, equal because they share the URI.
        request.tag = FashionRequest(requestUri)
        requestQueue.add(request)
        return FashionRequest(requestUri)
    }

    companion object {
        /**
         * Created on first use, so the queue is only built when something asks for the manager.
         */
        private val shared by lazy { FashionNetManager() }

        @JvmStatic
        fun getInstance(): FashionNetManager = shared
    }
}
