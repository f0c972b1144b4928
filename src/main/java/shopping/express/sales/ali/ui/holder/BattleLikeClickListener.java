/*
 * A tap on the like button becomes product.sendLike with a no-argument Kotlin callback that
 * forwards to the delegate's onProductLiked. The listener keeps the product and delegate it was
 * built with, so the callback reaches that delegate even if it runs well after the tap.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shopping.express.sales.ali.data.BattleProductObject;

/**
 * Sends a like for the battle product (LikeClickListener for BattleProductObject). The delegate
 * hears onProductLiked only when sendLike invokes the callback.
 */
final class BattleLikeClickListener implements View.OnClickListener {
    final BattleProductObject product;
    final ProductActionListener delegate;

    BattleLikeClickListener(BattleProductObject product, ProductActionListener delegate) {
        this.product = product;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        // A local class inside onClick; being non-static, it captures this listener and reaches
        // delegate through it.
        final class LikeResultCallback extends Lambda<Unit> implements Function0<Unit> {
            LikeResultCallback() {
                super(0);
            }

            @Override
            public Unit invoke() {
                BattleLikeClickListener.this.delegate.onProductLiked();
                return Unit.INSTANCE;
            }
        }
        product.sendLike(new LikeResultCallback());
    }
}
