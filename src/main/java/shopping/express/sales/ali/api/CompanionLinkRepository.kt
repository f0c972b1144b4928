/*
 * Wraps two GET services behind one Volley queue. getLink and translate each build a request URI
 * from their arguments and enqueue a JSON request tagged with a FashionRequest for that URI. They
 * hand the caller another FashionRequest that equals the tag. The reply, or a fixed fallback on
 * any Volley error, reaches the callback through ThreadUtils.postToMain. One instance is made
 * lazily and shared through both the companion and TranslationHolder.
 */
package shopping.express.sales.ali.api

import android.net.Uri
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import shopping.express.sales.ali.FashionApplication
import shopping.express.sales.ali.data.CompanionLinkResponse
import shopping.express.sales.ali.data.CompanionLinkResultCode
import shopping.express.sales.ali.utilities.ThreadUtils

/**
 * Client of the link service (the shop's promotion link for a product URL) and of the translation
 * service. Callbacks are posted to the main thread.
 */
class CompanionLinkRepository private constructor() {

    /**
     * appContext is only set in FashionApplication.onCreate, so building this queue needs that to
     * have run; FashionHttpStack lets a system property redirect the hosts.
     */
    private val requestQueue = Volley.newRequestQueue(FashionApplication.appContext, FashionHttpStack())

    /** A failed request answers CompanionLinkResponse(SystemError). */
    fun getLink(productUri: Uri, callbackBlock: (CompanionLinkResponse) -> Unit): FashionRequest {
        val builder = Uri.parse("https://link-api.example/getPromotionLinks").buildUpon()
        // appendQueryParameter encodes the whole product URL as one value, so its own ? and & do
        // not split the outer query.
        builder.appendQueryParameter("sourceValues", productUri.toString())
        val requestUri = builder.build()
        // The whole JSON reply goes to CompanionLinkResponse to read; any error, whether HTTP or
        // parsing, gives SystemError instead.
        val request = JsonObjectRequest(Request.Method.GET, requestUri.toString(), null, { response ->
            ThreadUtils.postToMain { callbackBlock(CompanionLinkResponse(response)) }
        }, {
            ThreadUtils.postToMain { callbackBlock(CompanionLinkResponse(CompanionLinkResultCode.SystemError)) }
        })
        return add(request, requestUri)
    }

    /** The text in the language lang, or null on failure. */
    fun translate(text: String, lang: String, callbackBlock: (String?) -> Unit): FashionRequest {
        val builder = Uri.parse("https://translate-api.example/translate").buildUpon()
        builder.appendQueryParameter("text", text)
        builder.appendQueryParameter("lang", lang)
        val requestUri = builder.build()
        // optString with a null fallback gives null when the reply has no text key, the same
        // answer a failed request gives.
        val request = JsonObjectRequest(Request.Method.GET, requestUri.toString(), null, { response ->
            ThreadUtils.postToMain { callbackBlock(response.optString("text", null)) }
        }, {
            ThreadUtils.postToMain { callbackBlock(null) }
        })
        return add(request, requestUri)
    }

    /**
     * Tag and result are two separate objects for one URI; because FashionRequest compares by URI,
     * they are equal.
     */
    private fun add(request: Request<*>, requestUri: Uri): FashionRequest {
        request.tag = FashionRequest(requestUri)
        requestQueue.add(request)
        return FashionRequest(requestUri)
    }

    companion object {
        /**
         * Created on first use, so the queue is only built once something asks for this client.
         */
        val instance by lazy { CompanionLinkRepository() }
    }

    /**
     * Gives Java callers a static getter for the same shared instance.
     */
    object TranslationHolder {
        @JvmStatic
        val instance: CompanionLinkRepository
            get() = CompanionLinkRepository.instance
    }
}
