/*
 * Reports a failed like request to the caller's Boolean callback with null, deferred through
 * ThreadUtils.postToMain. The null keeps a failure apart from a normal false result from
 * LikeProductResponseListener.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shopping.express.sales.ali.utilities.ThreadUtils;

final class LikeProductErrorListener implements Response.ErrorListener {
   /**
    * Caller's callback, shared with LikeProductResponseListener.
    */
   final Function1 callbackBlock;

   public final void onErrorResponse(VolleyError error) {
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
            // null rather than false, so the caller can tell a failed request from a reply whose
            // result is not 1.
            Boolean result = null;
            LikeProductErrorListener.this.callbackBlock.invoke(result);
         }
      }
      ThreadUtils.postToMain(new FailureCallback());
   }

   LikeProductErrorListener(Function1 callbackBlock) {
      this.callbackBlock = callbackBlock;
   }
}
