/*
 * Volley JSON request type that FashionApi.createProduct builds to POST the new product fields,
 * with callbacks going to CreateProductResponseListener and CreateProductErrorListener.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class CreateProductRequest extends JsonObjectRequest {
    CreateProductRequest(String url, JSONObject body,
                         Function1 callback, int method, String requestUrl,
                         JSONObject requestBody, Response.Listener listener,
                         Response.ErrorListener errorListener) {
        // JsonObjectRequest sends requestBody as the JSON body and parses the reply into the
        // JSONObject given to listener.
        super(method, requestUrl, requestBody, listener,
                errorListener);
    }
}
