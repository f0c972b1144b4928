package shopping.express.sales.ali.api

import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.HttpResponse
import com.android.volley.toolbox.HurlStack
import java.net.URL

/**
 * Volley's HttpURLConnection stack, plus two things. When the system property fashion.api.base is
 * set (e.g. http://127.0.0.1:8080), a request for a host under .example goes to that base with the
 * host as the first path segment, path and query kept: https://battle-api.example/getBattleProducts?page=1
 * becomes http://127.0.0.1:8080/battle-api.example/getBattleProducts?page=1. And a DELETE sends its
 * body (HurlStack sends none; FashionApi.removeProduct needs it).
 */
class FashionHttpStack : HurlStack(UrlRewriter { rewrite(it) }) {

    override fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
        val body = request.body
        // Only a DELETE with a body takes this path; everything else is plain HurlStack.
        if (request.method != Request.Method.DELETE || body == null) {
            return super.executeRequest(request, additionalHeaders)
        }
        // createConnection skips HurlStack's UrlRewriter, so the rewrite is applied here by hand.
        val connection = createConnection(URL(rewrite(request.url)))
        connection.connectTimeout = request.timeoutMs
        connection.readTimeout = request.timeoutMs
        // Request headers come after the additional ones, so on a shared name the request's value
        // wins.
        for ((name, value) in additionalHeaders + request.headers) {
            connection.setRequestProperty(name, value)
        }
        connection.requestMethod = "DELETE"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", request.bodyContentType)
        // use closes the stream once the body is written.
        connection.outputStream.use { it.write(body) }
        val code = connection.responseCode
        // HttpURLConnection lists the status line under a null key; it is dropped.
        val headers = connection.headerFields.filterKeys { it != null }.flatMap { (name, values) -> values.map { Header(name, it) } }
        // contentLength is -1 when the server sends no length.
        return HttpResponse(code, headers, connection.contentLength, createInputStream(request, connection))
    }

    companion object {
        private fun rewrite(url: String): String {
            // With the property unset, every URL is left as it is.
            val base = System.getProperty("fashion.api.base") ?: return url
            val target = URL(url)
            // target.file is the path plus the query. The port and any fragment of the original
            // are not carried over.
            return if (target.host.endsWith(".example")) base + "/" + target.host + target.file else url
        }
    }
}
