/*
 * Reduces a like reply to a Boolean for the caller's callback, delivered through
 * ThreadUtils.postToMain. A null reply gives null, as LikeProductErrorListener does. Otherwise the
 * JSONObject is re-serialized and parsed by Gson into BattleLikeResponse, and its data.result is
 * compared with 1.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import shopping.express.sales.ali.data.BattleLikeResponse;
import shopping.express.sales.ali.utilities.ThreadUtils;

final class LikeProductResponseListener<T> implements Response.Listener<JSONObject> {
    final Function1 callbackBlock;

    /**
     * response is final so ResultCallback can capture it and parse it after the post.
     */
    public final void onResponse(final JSONObject response) {
        if (response == null) {
            final class FailureCallback extends Lambda implements Function0 {
                FailureCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    this.deliver();
                    return Unit.INSTANCE;
                }

                public final void deliver() {
                    Boolean result = null;
                    LikeProductResponseListener.this.callbackBlock.invoke(result);
                }
            }
            ThreadUtils.postToMain(new FailureCallback());
        } else {
            final class ResultCallback extends Lambda implements Function0 {
                ResultCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    this.deliver();
                    return Unit.INSTANCE;
                }

                public final void deliver() {
                    Function1 callback = LikeProductResponseListener.this.callbackBlock;
                    // Gson maps the re-serialized reply onto BattleLikeResponse; a fresh Gson is
                    // created for each delivery.
                    Object parsed = (new Gson()).fromJson(response.toString(),
                            BattleLikeResponse.class);
                    // Example: data.result 1 gives true, and 0 or 2 give false. If Gson returns
                    // null or the reply has no data, the chained getters throw inside the posted
                    // callback instead of delivering a value.
                    callback.invoke(((BattleLikeResponse) parsed).getData().getResult() == 1);
                }
            }
            ThreadUtils.postToMain(new ResultCallback());
        }
    }

    LikeProductResponseListener(Function1 callbackBlock) {
        this.callbackBlock = callbackBlock;
    }
}
