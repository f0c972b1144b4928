/*
 * Receives the parsed JSON reply of the ban request and passes a CreateBanRequestResponse to the
 * caller's callback through ThreadUtils.postToMain. A null reply gets a response built with false,
 * the same object CreateBanErrorListener sends. Otherwise the JSONObject is turned back into text
 * and parsed by Gson into the typed response, inside the posted callback.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import shopping.express.sales.ali.data.CreateBanRequestResponse;
import shopping.express.sales.ali.utilities.ThreadUtils;

final class CreateBanResponseListener<T> implements Response.Listener<JSONObject> {
    /**
     * Caller's callback, shared with CreateBanErrorListener so both outcomes reach one function.
     */
    final Function1 callbackBlock;

    /**
     * response is final because ResultCallback captures it and reads it only after the post.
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
                    CreateBanResponseListener.this.callbackBlock
                            .invoke(new CreateBanRequestResponse(false));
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
                    // Unlike the battle listeners, the Gson instance is created inside deliver, so
                    // all parsing work happens in the posted callback.
                    Gson gson = new Gson();
                    Function1 callback = CreateBanResponseListener.this.callbackBlock;
                    // Volley has already parsed the body into a JSONObject; toString re-serializes
                    // it so Gson can map it onto CreateBanRequestResponse.
                    Object parsed = gson.fromJson(response.toString(),
                            CreateBanRequestResponse.class);
                    // A null result from Gson makes this throw inside the posted callback instead
                    // of reaching the caller as null.
                    Intrinsics.checkExpressionValueIsNotNull(parsed,
                            "gson.fromJson(it.toStrin…uestResponse::class.java)");
                    callback.invoke(parsed);
                }
            }
            ThreadUtils.postToMain(new ResultCallback());
        }
    }

    CreateBanResponseListener(Function1 callbackBlock) {
        this.callbackBlock = callbackBlock;
    }
}
