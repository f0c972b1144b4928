/*
 * Error listener that ignores every failure, shared as a single INSTANCE; FashionApi.registerUser
 * uses it when no caller needs to hear about errors.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {
    static final EmptyErrorListener INSTANCE;
    public void onErrorResponse(VolleyError error) { }

    private EmptyErrorListener() { }

    static {
        INSTANCE = new EmptyErrorListener();
    }

}
