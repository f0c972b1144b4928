/*
 * Each click sends one createBan request through the shared FashionApi, reading the owner from the
 * product at click time rather than when the listener was built.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import shopping.express.sales.ali.api.FashionApi;
import shopping.express.sales.ali.data.BattleProductObject;

/**
 * Bans the battle product's owner; BanResultCallback shows the outcome.
 */
final class BattleBanClickListener implements View.OnClickListener {
    BattleBanClickListener(BattleProductObject product) {
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        FashionApi instance = FashionApi.Companion.getShared();
        String owner = this.product.getOwner();
        // A null owner throws NullPointerException here, before any request is made.
        if (owner == null) {
            Intrinsics.throwNpe();
        }
        instance.createBan(owner, BanResultCallback.INSTANCE);
    }

    final BattleProductObject product;
}
