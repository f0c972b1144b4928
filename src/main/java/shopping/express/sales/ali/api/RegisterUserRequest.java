/*
 * JSON request type that FashionApi.registerUser builds to POST the user id and fcmToken; its
 * listeners are the no-op singletons.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public final class RegisterUserRequest extends JsonObjectRequest {
   RegisterUserRequest(String url, JSONObject body, int method,
                       String requestUrl, JSONObject requestBody, Response.Listener listener,
                       Response.ErrorListener errorListener) {
      // JsonObjectRequest serializes requestBody as the JSON body and parses any reply into a
      // JSONObject for listener.
      super(method, requestUrl, requestBody, listener, errorListener);
   }
}
