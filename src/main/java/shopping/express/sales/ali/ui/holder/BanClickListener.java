/*
 * Bans the product's owner when clicked, by passing the owner to the shared FashionApi's
 * createBan; BanResultCallback then shows the outcome as a toast.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import shopping.express.sales.ali.api.FashionApi;
import shopping.express.sales.ali.data.FashionProductObject;

final class BanClickListener implements View.OnClickListener {
    BanClickListener(FashionProductObject product) {
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        FashionApi instance = FashionApi.Companion.getShared();
        String owner = this.product.getOwner();
        // A null owner throws NullPointerException, so no ban request is sent.
        if (owner == null) {
            Intrinsics.throwNpe();
        }
        instance.createBan(owner, BanResultCallback.INSTANCE);
    }

    final FashionProductObject product;
}
