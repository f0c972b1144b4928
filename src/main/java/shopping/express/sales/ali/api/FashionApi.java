/*
 * Builds and queues this package's HTTP calls on one Volley RequestQueue, reached through the
 * lazily created Companion.getShared instance. Each call method builds a Uri, and JSON-body calls
 * also build a JSONObject. It then pairs a request type with a response and an error listener that
 * share the caller's callback, tags the request and adds it to the queue. It returns a
 * FashionRequest wrapping the same Uri. Results reach callers only through those listeners, after
 * ThreadUtils.postToMain; registerUser reports nothing back.
 */
package shopping.express.sales.ali.api;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.d.ConfigManager;
import shopping.express.sales.ali.data.AuroraPromotionProductsFields;
import shopping.express.sales.ali.data.BattleDetailsResponse;
import shopping.express.sales.ali.data.BattleProductsResponse;
import shopping.express.sales.ali.data.CreateBanRequestResponse;
import shopping.express.sales.ali.data.CreateFashionProductResponse;

public final class FashionApi {

    /**
     * Static entry point; callers use FashionApi.Companion.getShared() instead of constructing
     * FashionApi.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * kotlin lazy with no mode argument is synchronized, so FashionApiFactory.invoke runs at most
     * once even if several threads ask for the instance first.
     */
    private static final Lazy lazyInstance = LazyKt.lazy(FashionApiFactory.INSTANCE);

    /**
     * Single queue shared by every call on the instance; Volley.newRequestQueue also starts it, so
     * added requests begin dispatching at once.
     */
    private final RequestQueue requestQueue;

    /**
     * Accessor that lets the Companion reach the private static lazy holder.
     */
    public static final Lazy getInstanceLazy() {
        return lazyInstance;
    }

    public static final class Companion {
        /**
         * The first call triggers FashionApiFactory, which builds the queue; later calls return
         * that same object.
         */
        public final FashionApi getShared() {
            return (FashionApi) FashionApi.getInstanceLazy().getValue();
        }

        private Companion() { }

        /**
         * The marker argument is ignored; this constructor only makes the private no-argument one
         * reachable from outside the class.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Runs once, on the first getShared call; getAppContext must already return a usable Context
     * by then, because Volley uses it to set up the queue's disk cache.
     */
    private FashionApi() {
        this.requestQueue = Volley.newRequestQueue(FashionApplication.Companion.getAppContext(), new FashionHttpStack());
    }

    /**
     * FashionApiFactory calls this with null to reach the private constructor.
     */
    public FashionApi(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the cast is erased, so the
        // original Throwable leaves unchanged while the compiler sees only an unchecked throw;
        // callers write throw sneakyThrow(...) so the method visibly ends there.
        throw (T) thrown;
    }


    /**
     * API Calls
     *
     */

    public final void enqueue(FashionRequest request) {
        // A null request fails here rather than deep inside Volley.
        Intrinsics.checkParameterIsNotNull(request, "request");
        // FashionRequest is passed straight to RequestQueue.add, so it must itself be a Volley
        // Request.
        this.requestQueue.add(request);
    }


    /**
     * Pages are requested by number; for example, page 3 adds a page parameter with value "3",
     * while page 0 or a negative page adds none, so the server applies its own default.
     */
    public final FashionRequest fetchBattleProducts(int page, final Function1<? super BattleProductsResponse, Unit> callbackBlock) {
        Intrinsics.checkParameterIsNotNull(callbackBlock, "callbackBlock");
        Uri.Builder builder = Uri.parse("https://battle-api.example/getBattleProducts").buildUpon();
        // appendQueryParameter percent-encodes each value, so user ids or gender values with
        // special characters are safe in the URL.
        builder.appendQueryParameter("userId", FashionApplication.Companion.getUserId());
        builder.appendQueryParameter("gender", String.valueOf(ConfigManager.Companion.getInstance().getGender().getValue()));
        if (page > 0) {
            builder.appendQueryParameter(AuroraPromotionProductsFields.Page.getValue(), String.valueOf(page));
        }

        final Uri requestUri = builder.build();
        final String url = requestUri.toString();
        Intrinsics.checkExpressionValueIsNotNull(url, "requestUri.toString()");
        // Both listeners wrap the same callbackBlock, so exactly one of them answers each
        // completed request with a BattleProductsResponse.
        Response.Listener listener = new BattleProductsResponseListener<>(callbackBlock);
        Response.ErrorListener errorListener = new BattleProductsErrorListener(callbackBlock);
        FetchBattleProductsRequest request = new FetchBattleProductsRequest(url, callbackBlock, Request.Method.GET, url, listener, errorListener);
        Intrinsics.checkExpressionValueIsNotNull(requestUri, "requestUri");
        // The tag is a separate FashionRequest from the one returned, though both wrap the same
        // Uri.
        request.setTag(new FashionRequest(requestUri));
        this.requestQueue.add(request);
        return new FashionRequest(requestUri);
    }

    /**
     * GET with only productId in the query; the result arrives as a BattleDetailsResponse, which
     * is built with false on a null body or a network error.
     */
    public final FashionRequest fetchBattleDetails(long productId, final Function1<? super BattleDetailsResponse, Unit> callbackBlock) {
        Intrinsics.checkParameterIsNotNull(callbackBlock, "callbackBlock");
        Uri.Builder builder = Uri.parse("https://product-api.example/createFashionProduct").buildUpon();
        builder.appendQueryParameter("productId", String.valueOf(productId));
        final Uri requestUri = builder.build();
        final String url = requestUri.toString();
        Intrinsics.checkExpressionValueIsNotNull(url, "requestUri.toString()");

        Response.Listener listener = new BattleDetailsResponseListener<>(callbackBlock);
        Response.ErrorListener errorListener = new BattleDetailsErrorListener(callbackBlock);
        FetchBattleDetailsRequest request = new FetchBattleDetailsRequest(url, callbackBlock, Request.Method.GET, url, listener, errorListener);
        Intrinsics.checkExpressionValueIsNotNull(requestUri, "requestUri");
        request.setTag(new FashionRequest(requestUri));
        this.requestQueue.add(request);
        return new FashionRequest(requestUri);
    }

    /**
     * The callback gets true when the reply's data.result equals 1 and false for any other value;
     * it gets null when the reply is null or the request fails.
     */
    public final FashionRequest likeProduct(long productId, final Function1<? super Boolean, Unit> callbackBlock) {
        // The try/catch exists only for the checked JSONException that JSONObject.put declares; it
        // is rethrown unchecked through sneakyThrow.
        try {
            Intrinsics.checkParameterIsNotNull(callbackBlock, "callbackBlock");
            Uri.Builder builder = Uri.parse("https://product-api.example/createFashionProduct").buildUpon();
            final JSONObject body = new JSONObject();
            // The user id and productId travel in the PUT body, not the query string.
            body.put("userId", FashionApplication.Companion.getUserId());
            body.put("productId", productId);
            final Uri requestUri = builder.build();
            final String url = requestUri.toString();
            Intrinsics.checkExpressionValueIsNotNull(url, "requestUri.toString()");
            Response.Listener listener = new LikeProductResponseListener<>(callbackBlock);
            Response.ErrorListener errorListener = new LikeProductErrorListener(callbackBlock);
            LikeProductRequest request = new LikeProductRequest(url, body, callbackBlock, Request.Method.PUT, url, body, listener, errorListener);
            Intrinsics.checkExpressionValueIsNotNull(requestUri, "requestUri");
            request.setTag(new FashionRequest(requestUri));
            this.requestQueue.add(request);
            return new FashionRequest(requestUri);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fire-and-forget: the body carries the user id as uuid plus fcmToken, and the empty listeners
     * mean neither success nor failure is reported.
     */
    public final FashionRequest registerUser(String fcmToken) {
        try {
            Intrinsics.checkParameterIsNotNull(fcmToken, "fcmToken");
            Uri.Builder builder = Uri.parse("https://user-api.example/createFashionUser").buildUpon();
            final JSONObject body = new JSONObject();
            body.put("uuid", FashionApplication.Companion.getUserId());
            body.put("fcmToken", fcmToken);
            final Uri requestUri = builder.build();
            final String url = requestUri.toString();
            Intrinsics.checkExpressionValueIsNotNull(url, "requestUri.toString()");
            Response.Listener listener = EmptyResponseListener.INSTANCE;
            Response.ErrorListener errorListener = EmptyErrorListener.INSTANCE;
            RegisterUserRequest request = new RegisterUserRequest(url, body, Request.Method.POST, url, body, listener, errorListener);
            Intrinsics.checkExpressionValueIsNotNull(requestUri, "requestUri");
            request.setTag(new FashionRequest(requestUri));
            this.requestQueue.add(request);
            return new FashionRequest(requestUri);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * POSTs every product field as JSON; the reply arrives as a CreateFashionProductResponse,
     * which is built with false on a null reply or failure.
     */
    public final FashionRequest createProduct(String title, float salePrice, String productUrl, String productImageUrl, int gender, String fcmToken, final Function1<? super CreateFashionProductResponse, Unit> callbackBlock) {
        try {
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(productUrl, "productUrl");
            Intrinsics.checkParameterIsNotNull(productImageUrl, "productImageUrl");
            Intrinsics.checkParameterIsNotNull(fcmToken, "fcmToken");
            Intrinsics.checkParameterIsNotNull(callbackBlock, "callbackBlock");
            Uri.Builder builder = Uri.parse("https://product-api.example/createFashionProduct").buildUpon();
            final JSONObject body = new JSONObject();
            body.put("uuid", FashionApplication.Companion.getUserId());
            body.put("title", title);
            // JSONObject.put rejects NaN and infinite numbers, so a salePrice of Float.NaN throws
            // JSONException here, which the catch rethrows.
            body.put("salePrice", Float.valueOf(salePrice));
            body.put("productUrl", productUrl);
            body.put("productImageUrl", productImageUrl);
            body.put("gender", gender);
            body.put("fcmToken", fcmToken);
            final Uri requestUri = builder.build();
            final String url = requestUri.toString();
            Intrinsics.checkExpressionValueIsNotNull(url, "requestUri.toString()");
            Response.Listener listener = new CreateProductResponseListener<>(callbackBlock);
            Response.ErrorListener errorListener = new CreateProductErrorListener(callbackBlock);
            CreateProductRequest request = new CreateProductRequest(url, body, callbackBlock, Request.Method.POST, url, body, listener, errorListener);
            Intrinsics.checkExpressionValueIsNotNull(requestUri, "requestUri");
            request.setTag(new FashionRequest(requestUri));
            // One attempt with a 30000 ms timeout, 0 retries and a 0 backoff multiplier, so a slow
            // create is not sent twice; the other calls keep Volley's default policy.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 0, 0.0F);
            request.setRetryPolicy(retryPolicy);
            this.requestQueue.add(request);
            return new FashionRequest(requestUri);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The callback gets false on a null reply or a network error and true for any non-null JSON
     * reply, whatever it contains.
     */
    public final FashionRequest removeProduct(long productId, final Function1<? super Boolean, Unit> callbackBlock) {
        try {
            Intrinsics.checkParameterIsNotNull(callbackBlock, "callbackBlock");
            Uri.Builder builder = Uri.parse("https://product-api.example/createFashionProduct").buildUpon();
            final JSONObject body = new JSONObject();
            body.put("productId", productId);
            // For admins the body says "admin" rather than the user id, so the server can tell an
            // admin removal from a user removing their own product.
            body.put("removingBy", ConfigManager.Companion.getInstance().isAdmin() ? "admin" : FashionApplication.Companion.getUserId());
            final Uri requestUri = builder.build();
            final String url = requestUri.toString();
            Intrinsics.checkExpressionValueIsNotNull(url, "requestUri.toString()");
            Response.Listener listener = new RemoveProductResponseListener<>(callbackBlock);
            Response.ErrorListener errorListener = new RemoveProductErrorListener(callbackBlock);
            RemoveProductRequest request = new RemoveProductRequest(url, body, callbackBlock, Request.Method.DELETE, url, body, listener, errorListener);
            Intrinsics.checkExpressionValueIsNotNull(requestUri, "requestUri");
            request.setTag(new FashionRequest(requestUri));
            this.requestQueue.add(request);
            return new FashionRequest(requestUri);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * PUTs the uuid to ban in the JSON body; the reply arrives as a CreateBanRequestResponse,
     * which is built with false on a null reply or failure.
     */
    public final FashionRequest createBan(String uuid, final Function1<? super CreateBanRequestResponse, Unit> callbackBlock) {
        try {
            Intrinsics.checkParameterIsNotNull(uuid, "uuid");
            Intrinsics.checkParameterIsNotNull(callbackBlock, "callbackBlock");
            Uri.Builder builder = Uri.parse("https://user-api.example/createFashionUser").buildUpon();
            final JSONObject body = new JSONObject();
            body.put("uuid", uuid);
            final Uri requestUri = builder.build();
            final String url = requestUri.toString();
            Intrinsics.checkExpressionValueIsNotNull(url, "requestUri.toString()");
            Response.Listener listener = new CreateBanResponseListener<>(callbackBlock);
            Response.ErrorListener errorListener = new CreateBanErrorListener(callbackBlock);
            CreateBanRequest request = new CreateBanRequest(url, body, callbackBlock, Request.Method.PUT, url, body, listener, errorListener);
            Intrinsics.checkExpressionValueIsNotNull(requestUri, "requestUri");
            request.setTag(new FashionRequest(requestUri));
            this.requestQueue.add(request);
            return new FashionRequest(requestUri);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

}
