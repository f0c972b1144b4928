/*
 * Listener that ignores every JSON reply, shared as a single INSTANCE; FashionApi.registerUser
 * pairs it with EmptyErrorListener, so nothing is reported back.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;

import org.json.JSONObject;

final class EmptyResponseListener implements Response.Listener<JSONObject> {
    static final EmptyResponseListener INSTANCE;
    public void onResponse(JSONObject response) { }

    private EmptyResponseListener() { }

    static {
        INSTANCE = new EmptyResponseListener();
    }

}
