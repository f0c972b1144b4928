/*
 * Receives the raw string body of the battle-details GET and passes a BattleDetailsResponse to the
 * caller's callback through ThreadUtils.postToMain. A null body gets the same false-flagged
 * response that BattleDetailsErrorListener sends, so callers can treat both alike. Any other body
 * is parsed with Gson, but only when the posted callback runs, not during onResponse.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import shopping.express.sales.ali.data.BattleDetailsResponse;
import shopping.express.sales.ali.utilities.ThreadUtils;

final class BattleDetailsResponseListener<T> implements Response.Listener<String> {
    final Function1 callbackBlock;

    /**
     * response is final because the local ResultCallback class captures it.
     */
    public final void onResponse(final String response) {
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
                    BattleDetailsResponseListener.this.callbackBlock
                            .invoke(new BattleDetailsResponse(false));
                }
            }
            ThreadUtils.postToMain(new FailureCallback());
        } else {
            // The Gson instance is created here, but it is used only inside ResultCallback.deliver
            // after the post.
            final Gson gson = new Gson();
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
                    Function1 callback = BattleDetailsResponseListener.this.callbackBlock;
                    Object parsed = gson.fromJson(response, BattleDetailsResponse.class);
                    // Kotlin null check: Gson returns null for an empty body, and then this throws
                    // inside the posted callback instead of passing null to the caller. Malformed
                    // JSON likewise throws from fromJson at that point.
                    Intrinsics.checkExpressionValueIsNotNull(parsed,
                            "gson.fromJson(it, Battle…ailsResponse::class.java)");
                    callback.invoke(parsed);
                }
            }
            ThreadUtils.postToMain(new ResultCallback());
        }
    }

    BattleDetailsResponseListener(Function1 callbackBlock) {
        this.callbackBlock = callbackBlock;
    }
}
