package shopping.express.sales.ali.api

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

/**
 * The tag and the handle of a backend request. The clients tag a request with one instance and
 * return another for the same uri, so two are equal when their uris are; cancel with a filter that
 * compares tags by equals. Enqueued on its own (FashionApi.enqueue) it is a GET of the uri whose
 * answer is dropped.
 */
class FashionRequest(private val uri: Uri) : Request<Any?>(Method.GET, uri.toString(), null) {

    /**
     * The body is dropped; only the cache headers are parsed.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<Any?> =
        Response.success(null, HttpHeaderParser.parseCacheHeaders(response))

    /**
     * Nothing is delivered: the answer is not used.
     */
    override fun deliverResponse(response: Any?) {
    }

    /**
     * Only the uri counts; the method, tag and other Request state are not compared.
     */
    override fun equals(other: Any?): Boolean = other is FashionRequest && other.uri == uri

    /**
     * Matches equals, so equal handles hash alike.
     */
    override fun hashCode(): Int = uri.hashCode()
}
