/*
 * Sends a like for the bound product on click. Its callback tells the delegate the like was
 * toggled so the row can be refreshed.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shopping.express.sales.ali.data.FashionProductObject;

final class LikeClickListener implements View.OnClickListener {
    final FashionProductObject product;
    final FashionProductActionListener delegate;

    LikeClickListener(FashionProductObject product, FashionProductActionListener delegate) {
        this.product = product;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        // Takes no arguments and carries no success flag: the delegate is told on every invocation
        // that sendLike makes.
        final class LikeResultCallback extends Lambda<Unit> implements Function0<Unit> {
            LikeResultCallback() {
                super(0);
            }

            @Override
            public Unit invoke() {
                onResult();
                return Unit.INSTANCE;
            }

            public final void onResult() {
                LikeClickListener.this.delegate.onLikeToggled();
            }
        }
        product.sendLike(new LikeResultCallback());
    }
}
