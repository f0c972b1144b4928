/*
 * Receives the string body of the battle-products GET and passes a BattleProductsResponse to the
 * caller's callback through ThreadUtils.postToMain. A null body produces the same false-flagged
 * object that BattleProductsErrorListener sends. Other bodies are parsed with Gson inside the
 * posted callback.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import shopping.express.sales.ali.data.BattleProductsResponse;
import shopping.express.sales.ali.utilities.ThreadUtils;

final class BattleProductsResponseListener<T> implements Response.Listener<String> {
   final Function1 callbackBlock;

   /**
    * response is final so the local ResultCallback can capture it for parsing after the post.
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
               BattleProductsResponseListener.this.callbackBlock.invoke(new BattleProductsResponse(false));
            }
         }
         ThreadUtils.postToMain(new FailureCallback());
      } else {
         // Gson is built here, but fromJson runs only when the posted ResultCallback executes.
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
               Function1 callback = BattleProductsResponseListener.this.callbackBlock;
               Object parsed = gson.fromJson(response, BattleProductsResponse.class);
               // Gson yields null for an empty body; this check then throws in the posted callback
               // rather than handing null to a Kotlin callback that expects a non-null value.
               Intrinsics.checkExpressionValueIsNotNull(parsed, "gson.fromJson(it, Battle…uctsResponse::class.java)");
               callback.invoke(parsed);
            }
         }
         ThreadUtils.postToMain(new ResultCallback());
      }

   }

   BattleProductsResponseListener(Function1 callbackBlock) {
      this.callbackBlock = callbackBlock;
   }
}
