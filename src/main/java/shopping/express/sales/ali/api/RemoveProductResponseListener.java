/*
 * Reduces a removal reply to a Boolean for the caller's callback through ThreadUtils.postToMain.
 * Any non-null JSONObject counts as success without its fields being read, and a null reply counts
 * as failure.
 */
package shopping.express.sales.ali.api;

import com.android.volley.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import shopping.express.sales.ali.utilities.ThreadUtils;

final class RemoveProductResponseListener<T> implements Response.Listener<JSONObject> {
   final Function1 callbackBlock;

   /**
    * Both local classes are defined before the branch, so exactly one is chosen and posted once
    * per reply.
    */
   public final void onResponse(JSONObject response) {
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
            RemoveProductResponseListener.this.callbackBlock.invoke(false);
         }
      }
      final class SuccessCallback extends Lambda implements Function0 {
         SuccessCallback() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.deliver();
            return Unit.INSTANCE;
         }

         public final void deliver() {
            RemoveProductResponseListener.this.callbackBlock.invoke(true);
         }
      }
      Function0 callback;
      // Example: a reply of {} still gives true; only a null reply gives false.
      if (response == null) {
         callback = new FailureCallback();
      } else {
         callback = new SuccessCallback();
      }

      ThreadUtils.postToMain(callback);
   }

   RemoveProductResponseListener(Function1 callbackBlock) {
      this.callbackBlock = callbackBlock;
   }
}
