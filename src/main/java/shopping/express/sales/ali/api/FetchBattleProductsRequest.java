/*
 * String GET request type used by FashionApi.fetchBattleProducts; BattleProductsResponseListener
 * parses the raw body.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import kotlin.jvm.functions.Function1;

public final class FetchBattleProductsRequest extends StringRequest {
   FetchBattleProductsRequest(String url, Function1 callback,
                              int method, String requestUrl,
                              Response.Listener listener,
                              Response.ErrorListener errorListener) {
      // StringRequest passes the body as text to listener, and the listener turns it into a
      // BattleProductsResponse with Gson.
      super(method, requestUrl, listener, errorListener);
   }
}
